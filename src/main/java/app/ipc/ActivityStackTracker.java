/*
 * Tracks the application's activities in a stack of weak references, through lifecycle callbacks
 * installed by register(). An entry is pushed when an activity is created and one is removed when
 * an activity is destroyed. Both changes are synchronized on the tracker, and nothing is tracked
 * until register receives a non-null application.
 */
package app.ipc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStackTracker {

    /**
     * Raw Stack whose elements are WeakReference<Activity>, newest on top, so the stack itself
     * does not keep any activity reachable.
     */
    private final Stack activityRefs = new Stack<>();

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityStackTracker.this.pushActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStackTracker.this.removeActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    };

    private synchronized void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activityRefs.push(new WeakReference<>(activity));
    }

    // Removes the topmost tracked activity whose class has the same simple name.
    private synchronized void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Example: with entries [A, B, A2] where A and A2 share a class, destroying either one
        // removes A2 at index 2, since the scan stops at the first match from the top.
        for (int i = this.activityRefs.size() - 1; i >= 0; i--) {
            // An exception on one entry is swallowed and the scan moves on to the next lower
            // index.
            try {
                WeakReference weakReference = (WeakReference) this.activityRefs.get(i);
                if (weakReference != null) {
                    Activity activityInfo = (Activity) weakReference.get();
                    if (activityInfo != null && activityInfo.getClass().getSimpleName().equals(activity.getClass().getSimpleName())) {
                        this.activityRefs.remove(i);
                        return;
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }
}
