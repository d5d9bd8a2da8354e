// Stand-in for OPlus's activity wrapper (com.oplus.wrapper.app.Activity): the activity's hidden state, here from
// its lifecycle.
package com.oplus.wrapper.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Activity {
    private final android.app.Activity activity;

    public Activity(android.app.Activity activity) {
        this.activity = activity;
    }

    public boolean isResumed() {
        return activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
