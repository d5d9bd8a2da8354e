/*
 * Holds one int identifier; unqualified Integer in this package means this class.
 */
package app.resources;

public abstract class Integer {
  public static int integerA = 0x7f060863;
}
