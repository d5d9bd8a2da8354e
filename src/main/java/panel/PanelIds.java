package panel;

/** The frames that hold a dialog's own content: the AppCompat alert dialog's custom frame, a panel's window content. */
public abstract class PanelIds {
    public static int container = com.oplus.aod.R.id.custom;
    public static int panel_container = android.R.id.content;
}
