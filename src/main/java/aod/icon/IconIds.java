/*
 * Holds the hand-paint home indicator drawable id under a short name.
 */
package aod.icon;

public abstract class IconIds {
    public static int home_indicator = com.oplus.aod.R.drawable.hand_paint_home_indicator;
}
