package panel;

/** The frame that holds a bottom-sheet dialog's content: with the AppCompat dialogs here, the window's content. */
public abstract class PanelIds
{
    public static int panel_container = android.R.id.content;
}
