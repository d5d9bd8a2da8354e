package app.res;

/** Style resources, by name. */
public abstract class StyleRes {
    public static int alertDialogTheme = com.oplus.aod.R.style.alertDialogTheme;
}
