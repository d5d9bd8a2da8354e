/*
 * Callback receiving a change in a boolean running state.
 */
package com.oplus.uxenginelib;

public interface IFingerprintObserver {
    void onRunningStateChanged(boolean running);
}
