package res;

/**
 * Static field holding the integer resource id of the default global-theme clock.
 */
public abstract class AodIntegerRes {
    public static int global_theme_clock_default = com.oplus.aod.R.integer.global_theme_clock_default;
}
