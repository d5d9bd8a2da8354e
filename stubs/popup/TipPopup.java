/* Stand-in for COUI's tool-tip popup, written from its callers in this project: a text in a PopupWindow shown
 * beside a view (direction 4: below it). */
package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TipPopup {
    private final PopupWindow window;
    private final TextView text;

    public TipPopup(Context context, int style) {
        text = new TextView(context);
        window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDismissible(boolean dismissible) {
        window.setOutsideTouchable(dismissible);
        window.setFocusable(dismissible);
    }

    public void setText(CharSequence tip) {
        text.setText(tip);
    }

    public void showAt(View anchor, int direction) {
        if (direction == 4) {
            window.showAsDropDown(anchor);
        } else {
            window.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
