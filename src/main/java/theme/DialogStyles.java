package theme;

/** Styles of the edit page's bottom dialogs. */
public abstract class DialogStyles
{
    /**
     * Not final, so callers read the value at runtime instead of inlining it.
     */
    public static int bottom_dialog = com.oplus.aod.R.style.bottom_dialog;
}
