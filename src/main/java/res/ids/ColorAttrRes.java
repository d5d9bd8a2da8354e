/*
 * Holds two numeric identifiers as public static, non-final fields.
 */
package res.ids;

public abstract class ColorAttrRes {
    public static int colorAttrId = 2130969323;
    public static int textAttrId = 2130969557;
}
