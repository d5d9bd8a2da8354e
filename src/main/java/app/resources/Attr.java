/*
 * Holds seventeen int identifiers as public static fields of an abstract class, read by other code
 * without an instance.
 */
package app.resources;

public abstract class Attr {
  /**
   * Not final, so an assignment anywhere changes the value every reader sees.
   */
  public static int attrA = 0x7f0401a0;
  public static int attrB = 0x7f0401c5;
  public static int attrC = 0x7f0401d5;
  public static int attrD = 0x7f0401d8;
  public static int attrE = 0x7f0402a3;
  public static int attrF = 0x7f0402b8;
  public static int attrG = 0x7f0402bf;
  public static int attrH = 0x7f0402d3;
  public static int attrI = 0x7f0402da;
  public static int attrJ = 0x7f040304;
  public static int attrK = 0x7f040305;
  public static int attrL = 0x7f040361;
  public static int attrM = 0x7f040368;
  public static int attrN = 0x7f04036a;
  public static int attrO = 0x7f04036d;
  public static int attrP = 0x7f040376;
  public static int attrQ = 0x7f040378;
}
