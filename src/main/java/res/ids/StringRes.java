/*
 * Holds three numeric identifiers as public static, non-final fields.
 */
package res.ids;

public abstract class StringRes {
    public static int titleStringId = 2131952094;
    public static int messageStringId = 2131952114;
    public static int hintStringId = 2131952294;
}
