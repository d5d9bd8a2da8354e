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
}
