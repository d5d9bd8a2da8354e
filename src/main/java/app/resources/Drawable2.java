/*
 * Holds one int identifier as a public static, non-final field.
 */
package app.resources;

public abstract class Drawable2 {
  public static int drawableA = 0x7f0804eb;
}
