package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Stand-in for COUI's alert-dialog builder: the AppCompat builder it extends. */
public class DialogBuilder extends AlertDialog.Builder {
    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    private int windowGravity = -1;
    private int windowAnimStyle = 0;

    /** COUI: where the dialog window sits (Gravity). */
    public DialogBuilder setWindowGravity(int gravity) {
        windowGravity = gravity;
        return this;
    }

    /** COUI: the window animation style of the dialog. */
    public DialogBuilder setWindowAnimStyle(int style) {
        windowAnimStyle = style;
        return this;
    }

    @Override
    public DialogBuilder setItems(int itemsId, android.content.DialogInterface.OnClickListener listener) {
        super.setItems(itemsId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        android.view.Window window = dialog.getWindow();
        if (window != null && windowGravity != -1) {
            window.setGravity(windowGravity);
        }
        if (window != null && windowAnimStyle != 0) {
            window.setWindowAnimations(windowAnimStyle);
        }
        return dialog;
    }
}
