/*
 * Holds five color resource ids as static, non-final ints, so none is a compile-time constant.
 */
package app.res.ids;

/**
 * 资源颜色Id
 */
public abstract class ColorIds {

    public static int colorFirst = 2131427746;

    public static int colorSecond = 2131427755;

    public static int colorThird = 2131427756;

    public static int colorFourth = 2131427780;

    public static int colorFifth = 2131427781;

}
