// Stand-in for OPlus's pocket-studio helper: tells a window in the floating "pocket studio" mode when its soft
// keyboard shows or hides. This device has no such mode, so nothing is ever reported.
package pocketstudio;

import android.app.Activity;

public class PocketStudioUtils {
    public static void listen(boolean listen, Activity activity, Callback callback) {
    }

    public interface Callback {
        boolean isEnabled();

        void onShow();

        void onHide();

        void onStartChange(int x, int y, int z);

        void onEndChange(int x, int y, int z);
    }
}
