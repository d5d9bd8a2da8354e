/*
 * The alert dialog theme id, kept in a changeable static field.
 */
package app.res;

public abstract class StyleRes {
    public static int alertDialogTheme = com.oplus.aod.R.style.ThemeOverlay_AppCompat_Dialog_Alert;
}
