/*
 * Holds the hand-paint menu resource id under a short name.
 */
package aod.res;

public abstract class MenuIds {
    public static int hand_paint_menu = com.oplus.aod.R.menu.hand_paint_menu;
}
