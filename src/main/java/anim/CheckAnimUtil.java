package anim;

import android.view.View;

/** The check / uncheck animation of a selection mark: it fades and scales in or out. */
public class CheckAnimUtil {
    private static final long DURATION = 200L;

    public static void animateChecked(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().cancel();
        view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(DURATION).start();
    }

    public static void animateUnchecked(View view) {
        view.animate().cancel();
        view.animate().alpha(0.0f).scaleX(0.8f).scaleY(0.8f).setDuration(DURATION).start();
    }
}
