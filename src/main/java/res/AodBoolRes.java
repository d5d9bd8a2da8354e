/*
 * Exposes two of the app's boolean resource ids as static fields.
 */
package res;

public abstract class AodBoolRes
{
    public static int IMMERSIVE_THEME = com.oplus.aod.R.bool.immersive_theme;
    public static int STATUS_BAR_WHITE = com.oplus.aod.R.bool.status_bar_white;
}
