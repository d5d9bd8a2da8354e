/*
 * Callbacks for screen power changes and keyguard lock and unlock events.
 */
package com.oplus.aod.portrait.wallpaper;

public interface KeyGuardAndScreenListener {
    void onGoingSleep();

    void onLock();

    void onNormalUnLock();

    void onRapidUnLock();

    void onScreenOff();

    void onScreenOn();

    void onWakingUp();
}
