/*
 * Shows a list dialog of eight fixed hex colours and hands the tapped one, parsed to an int, to
 * the caller's listener. Each instance holds at most one dialog at a time.
 */
package handpaint;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

/** The colour picker of the hand-paint colour panel: one dialog at a time, answering the picked colour. */
public class ColorPickerHost {
    public static final ColorPickerHost picker = new ColorPickerHost();

    private static final String[] COLORS = {"#FFFFFF", "#FF5252", "#FFAB40", "#FFEB3B", "#69F0AE", "#40C4FF", "#536DFE", "#E040FB"};

    private AlertDialog dialog;

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public void showPicker(Context context, int color, OnColorPickedListener listener) {
        // Dismisses any earlier dialog first, so its reference is not overwritten while it is
        // still showing.
        hidePicker();
        dialog = new AlertDialog.Builder(context)
                .setItems(COLORS, (d, which) -> listener.onColorPicked(Color.parseColor(COLORS[which])))
                .create();
        dialog.show();
    }

    public void hidePicker() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
