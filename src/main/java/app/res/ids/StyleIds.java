/*
 * Holds three style resource ids as static, non-final ints.
 */
package app.res.ids;

/**
 * 资源风格Id
 */
public abstract class StyleIds {

    public static int styleFirst = 2132018557;

    public static int styleSecond = 2132018586;

    public static int styleThird = 2132018587;

}
