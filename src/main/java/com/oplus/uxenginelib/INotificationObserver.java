/*
 * Callbacks receiving the full notification array, and for adds and removes also the single
 * notification involved.
 */
package com.oplus.uxenginelib;

import android.service.notification.StatusBarNotification;

public interface INotificationObserver {
    void onActiveNotifications(StatusBarNotification[] notifications);

    void onReceiveNotification(StatusBarNotification[] notifications, StatusBarNotification notification);

    void onRemoveNotification(StatusBarNotification[] notifications, StatusBarNotification notification);
}
