/*
 * Holds attribute resource ids as static, non-final ints.
 */
package app.res.ids;

/**
 * 资源属性Id
 */
public abstract class AttrIds {

    public static int attrFirst = 2130969592;

    public static int attrSecond = 2130969593;

    /**
     * Same id as StyleableIds.thirtyAttrs[17].
     */
    public static int attrThird = 2130970563;

    /**
     * Same id as StyleableIds.thirtyAttrs[26].
     */
    public static int attrFourth = 2130970572;
}
