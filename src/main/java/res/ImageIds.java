package res;

/** The image the cover-screen tile in Settings shows by default. */
public abstract class ImageIds {
    /**
     * Not final, so callers read the value at runtime instead of inlining it.
     */
    public static int defaultDynamicImage = com.oplus.aod.R.drawable.aod_external_screen_dynamic_default;
}
