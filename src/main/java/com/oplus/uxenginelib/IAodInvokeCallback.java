/*
 * Declares callbacks that let a caller register observers by kind and run methods chosen by name
 * with an Object array of arguments, each returning an untyped Object the caller must cast.
 */
package com.oplus.uxenginelib;

public interface IAodInvokeCallback {
    void addFingerprintListener(IFingerprintObserver iFingerprintObserver);

    void addMediaListener(IMediaObserver iMediaObserver);

    void addNotificationListener(INotificationObserver iNotificationObserver);

    void addUnlockRecordListener(IUnlockRecordObserver iUnlockRecordObserver);

    void addUpdateNotification(IUpdateNotifyObserver iUpdateNotifyObserver);

    Object invokeClockHelperMethod(String methodName, Object[] args);

    Object invokeDataMethod(String methodName, Object[] args);

    Object invokeManagerMethod(String methodName, Object[] args);

    /**
     * Unlike the other invoke methods, this one names its target as a string and takes an extra
     * flag.
     */
    Object invokeMethod(String target, String methodName, Object[] args, boolean flag);

    Object invokeNotifyHelperMethod(String methodName, Object[] args);

    Object invokeNotifyManagerMethod(String methodName, Object[] args);

    Object invokeUnlockCounterMethod(String methodName, Object[] args);

    Object invokeWeatherSliceMethod(String methodName, Object[] args);

    boolean isFingerprintAuthDetecting();

    /**
     * The remove methods take no observer, so a caller cannot choose which registered one to drop.
     */
    void removeFingerprintListener();

    void removeMediaListener();

    void removeNotificationListener();

    void removeUnlockRecordListener();
}
