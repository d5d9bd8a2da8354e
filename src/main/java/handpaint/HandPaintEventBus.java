/*
 * Keeps a process-wide list of hand-paint listeners and passes each event to all of them.
 * Registering is synchronized and ignores duplicates. Dispatch copies the list under the lock and
 * calls the listeners outside it, so a listener may register or unregister during a dispatch
 * without disturbing the loop.
 */
package handpaint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Hands the picks of the hand-paint panels to every registered listener. */
public class HandPaintEventBus {
    private static final HandPaintEventBus INSTANCE = new HandPaintEventBus();
    private final List<HandPaintListener> listeners = new ArrayList<>();

    public static HandPaintEventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(HandPaintListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(HandPaintListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(Consumer<HandPaintListener> event) {
        List<HandPaintListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (HandPaintListener listener : copy) {
            event.accept(listener);
        }
    }
}
