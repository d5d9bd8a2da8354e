/*
 * Holds one numeric identifier in a public static, non-final field.
 */
package res.ids;

public abstract class StyleRes {
    public static int styleId = 2131624180;
}
