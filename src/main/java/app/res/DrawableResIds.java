/*
 * Holds a single drawable resource id as a static, non-final int field.
 */
package app.res;

public abstract class DrawableResIds {
    public static int drawableDefault = 2131231732;
}
