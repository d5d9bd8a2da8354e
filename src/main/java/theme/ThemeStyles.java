package theme;

/** Styles of the edit page's bottom-sheet dialogs. */
public abstract class ThemeStyles
{
    /**
     * Not final, so callers read the value at runtime instead of inlining it.
     */
    public static int dialogStyle = com.oplus.aod.R.style.dialogStyle;
}
