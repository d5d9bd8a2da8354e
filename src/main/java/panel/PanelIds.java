package panel;

/** Views of the dialog panels: the frame that holds a dialog's own content view. */
public abstract class PanelIds {
    public static int container = com.oplus.aod.R.id.custom;
}
