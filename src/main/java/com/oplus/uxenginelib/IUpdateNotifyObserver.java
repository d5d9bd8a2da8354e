/*
 * Callback handed a single StatusBarNotification, with no surrounding array.
 */
package com.oplus.uxenginelib;

import android.service.notification.StatusBarNotification;

public interface IUpdateNotifyObserver {
    void updateNotification(StatusBarNotification notification);
}
