/*
 * Runs migration jobs on a dedicated background thread, driven by messages that clients send
 * through the Messenger binder returned from onBind. onCreate starts the HandlerThread before it
 * builds the Messenger on that thread's looper, and onDestroy quits the thread. Message codes 0 to
 * 3 each run one MigrationExecutor job and then stop the service. Any other code is passed to the
 * base class's processMessage.
 */
package com.oplus.aod.migration;

import migration.BaseMigrationService;
import migration.MigrationExecutor;

import feature.AodSettingsHolder;

import aod.db.AodHomeItemDao;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.LogUtil;

public class MigrationService extends BaseMigrationService {
    private Messenger messenger;
    /**
     * Created together with the service but started only in onCreate; its looper backs every
     * handled message.
     */
    private final HandlerThread handlerThread = new HandlerThread("MigrationService");

    @Override
    public IBinder onBind(Intent intent) {
        // messenger is assigned in onCreate, which Android runs before onBind, so a binder is
        // available once the service exists.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        LogUtil.normal("AodApk--", "MigrationService", "onCreate, currentTimeMillis = " + System.currentTimeMillis());
        super.onCreate();
        // The thread must be started before getLooper, or there is no looper for the handler to
        // bind to.
        handlerThread.start();
        this.messenger = new Messenger(new MigrationHandler(handlerThread.getLooper()));
    }

    @Override
    public void onDestroy() {
        LogUtil.normal("AodApk--", "MigrationService", "onDestroy, currentTimeMillis = " + System.currentTimeMillis());
        // quitSafely lets messages already due finish before the looper stops, then the base
        // cleanup runs.
        handlerThread.quitSafely();
        super.onDestroy();
    }

    private class MigrationHandler extends Handler {
        public MigrationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each of codes 0 to 3 ends with stopSelf, so one such message finishes the service's
            // work.
            int what = msg.what;
            if (what == 0) {
                LogUtil.normal("AodApk--", "MigrationService", "start migration file, currentTimeMillis = " + System.currentTimeMillis());
                MigrationExecutor executor = new MigrationExecutor();
                // Code 0 copies data with a fresh AodHomeItemDao bound to this service's context.
                executor.migrateFiles(MigrationService.this, new AodHomeItemDao(MigrationService.this));
                LogUtil.normal("AodApk--", "MigrationService", "migration end, stopSelf, currentTimeMillis = " + System.currentTimeMillis());
                MigrationService.this.stopSelf();
            } else if (what == 1) {
                // Code 1: when the global theme clock flag is set, the flag is only cleared and no
                // theme clock update runs.
                if (AodSettingsValueProxy.getIsGlobalThemeClock(MigrationService.this)) {
                    AodSettingsValueProxy.setIsGlobalThemeClock(MigrationService.this,false);
                } else {
                    new MigrationExecutor().updateThemeClock(MigrationService.this);
                }
                MigrationService.this.stopSelf();
            } else if (what == 2) {
                // Code 2 resets the theme clock only while the global theme clock flag is off.
                if (!AodSettingsValueProxy.getIsGlobalThemeClock(MigrationService.this)) {
                    new MigrationExecutor().resetThemeClock(MigrationService.this);
                }
                MigrationService.this.stopSelf();
            } else if (what == 3) {
                new MigrationExecutor().clearOldData(MigrationService.this);
                MigrationService.this.stopSelf();
            } else {
                // Codes other than 0 to 3 are handled by the base class, which may not stop the
                // service.
                MigrationService.this.processMessage(msg);
            }
        }
    }
}
