/*
 * Holds sixteen int identifiers as public static fields, read through the class name without an
 * instance.
 */
package app.resources;

public abstract class Layout2 {
  /**
   * Not final, so readers always get the current value, including any later reassignment.
   */
  public static int layoutA = 0x7f0e00a6;
  public static int layoutB = 0x7f0e00a7;
  public static int layoutC = 0x7f0e00b3;
  public static int layoutD = 0x7f0e00b6;
  public static int layoutE = 0x7f0e00b7;
  public static int layoutF = 0x7f0e00b8;
  public static int layoutG = 0x7f0e00b9;
  public static int layoutH = 0x7f0e00ba;
  public static int layoutI = 0x7f0e00c3;
  public static int layoutJ = 0x7f0e00c4;
  public static int layoutK = 0x7f0e00c8;
  public static int layoutL = 0x7f0e00c9;
  public static int layoutM = 0x7f0e00cc;
  public static int layoutN = 0x7f0e00e0;
  public static int layoutO = 0x7f0e010d;
  public static int layoutP = 0x7f0e010e;
}
