/*
 * Holds three layout resource ids as static, non-final int fields.
 */
package app.res;

public abstract class LayoutResIds {
    public static int layoutDialogMain = 2131624042;
    public static int layoutDialogItem = 2131624166;
    public static int layoutDialogButtons = 2131624167;
}
