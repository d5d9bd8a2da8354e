/*
 * Holds two int identifiers as public static, non-final fields.
 */
package app.resources;

public abstract class Style {
  public static int styleA = 0x7f1301cb;
  public static int styleB = 0x7f13020d;
}
