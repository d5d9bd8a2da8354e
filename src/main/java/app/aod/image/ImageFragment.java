/*
 * Holds the image requests started for one activity and tells each registered listener when the
 * fragment's view is created or destroyed. Creating the view clears the destroyed flag and calls
 * onShown on every listener. Destroying it sets the flag, calls onHidden, drops all listeners,
 * then cancels and drops every tracked request. The request list is handed out live through
 * getRequests, so the loader and the requests add and remove entries in it directly.
 */
package app.aod.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends Fragment {
    private List<ImageRequest> requests = new ArrayList<>();
    private List<LifecycleListener> pendingListeners = new ArrayList<>();
    private boolean                destroyed;

    public ImageFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        destroyed = false;
        dispatchLifecycle(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        dispatchLifecycle(false);
        // Cleared before the cancel loop, so each cancel's removeListener call works on an already
        // empty list.
        pendingListeners.clear();
        for (ImageRequest request : requests) {
            request.cancel();
        }
        requests.clear();
        super.onDestroyView();
    }

    private void dispatchLifecycle(boolean start) {
        for (LifecycleListener listener : pendingListeners) {
            if (listener == null)
                continue;
            if (start) {
                listener.onShown();
            } else {
                listener.onHidden(this);
            }
        }
    }

    public void addListener(LifecycleListener requestBuilder) {
        // Listeners offered after the view is destroyed are dropped and will never be notified.
        if(isDestroyed()) return;
        pendingListeners.add(requestBuilder);
    }

    public void removeListener(LifecycleListener requestBuilder) {
        pendingListeners.remove(requestBuilder);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public List<ImageRequest> getRequests() {
        return requests;
    }

    public interface LifecycleListener {
        void onShown();
        void onHidden(ImageFragment owner);
    }
}
