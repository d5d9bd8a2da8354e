/*
 * Holds a single color resource id as a static, non-final int field.
 */
package app.res;

public abstract class ColorResIds {
    public static int colorSurface = 2131101674;
}
