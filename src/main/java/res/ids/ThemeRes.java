/*
 * Holds one numeric identifier in a public static, non-final field.
 */
package res.ids;

public abstract class ThemeRes {
    public static int themeId = 2131886085;
}
