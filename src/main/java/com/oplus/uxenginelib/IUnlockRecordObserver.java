/*
 * Callback signalled when unlock data changes, carrying no details itself.
 */
package com.oplus.uxenginelib;

public interface IUnlockRecordObserver {
    void onUnlockDataChanged();
}
