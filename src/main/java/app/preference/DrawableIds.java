/*
 * Holds one drawable id in a non-final static int field.
 */
package app.preference;

public abstract class DrawableIds {

    public static int drawableA = 2131232003;

}
