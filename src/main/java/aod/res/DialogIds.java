/*
 * Holds the hand-paint exit dialog's item array id under a short name.
 */
package aod.res;

public abstract class DialogIds {
    public static int exit_dialog_items = com.oplus.aod.R.array.hand_paint_exit_dialog_items;
}
