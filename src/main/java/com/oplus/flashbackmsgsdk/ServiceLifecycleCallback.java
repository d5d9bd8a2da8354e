/*
 * Callback pair notified with no arguments on creation and on destruction.
 */
package com.oplus.flashbackmsgsdk;

public interface ServiceLifecycleCallback {
    void onCreated();

    void onDestroyed();
}
