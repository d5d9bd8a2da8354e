/*
 * Holds four color ids in non-final static ints, read at run time.
 */
package app.preference;

public abstract class ColorIds {

    public static int colorA = 2131624202;

    public static int colorB = 2131624297;

    public static int colorC = 2131624306;

    public static int colorD = 2131624308;

}
