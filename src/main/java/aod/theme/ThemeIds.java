/*
 * Holds the hand-paint centred dialog animation style id under a short name.
 */
package aod.theme;

public abstract class ThemeIds {
    public static int dialog_animation_center = com.oplus.aod.R.style.HandPaintDialogAnimationCenter;
}
