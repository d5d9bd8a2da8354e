/*
 * Holds two int identifiers as public static, non-final fields.
 */
package app.resources;

public abstract class Bool {
  public static int boolA = 0x7f05000c;
  public static int boolB = 0x7f050016;
}
