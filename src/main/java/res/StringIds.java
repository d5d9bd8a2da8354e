package res;

/** The title of the cover-screen tile in Settings. */
public abstract class StringIds {
    public static int externalScreenAodTitle = com.oplus.aod.R.string.external_screen_home_title;
}
