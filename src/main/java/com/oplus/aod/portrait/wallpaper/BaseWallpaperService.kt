/*
 * Keeps a wallpaper service bound to a remote service in the system UI package and forwards that
 * service's keyguard and power/display event codes to the current engine. onCreate binds. On
 * connection the binder is linked to a death recipient, wrapped as the proxy and handed the
 * callback stub. Each incoming code is sent to a BaseEngine handler through mEngine, and if the
 * remote process dies the service rebinds and resets the lock flag. onDestroy unregisters the
 * callback before unbinding.
 */
package com.oplus.aod.portrait.wallpaper

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.IBinder
import android.os.RemoteException
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import com.valberen.wallpaperserver.IDyWallpaperProxy
import com.valberen.wallpaperserver.ITaskCallBack

/**
 * BaseWallpaperService: BaseClass For Handling WallpaperService.
 * Binding to A RemoteService("com.android.systemui", "com.valberen.wallpaperserver.DyWallpaperService")
 * which provides callback for notifying engine for further operation
 * ***/
abstract class BaseWallpaperService : WallpaperService() {

    companion object {
        private const val TAG: String = "BaseWallpaperService"

        private const val REMOTE_SERVICE_NAME: String = "com.valberen.wallpaperserver.DyWallpaperService"
        private const val REMOTE_COMPONET_NAME: String = "com.android.systemui"
    }

    /**
     * Null until the connection succeeds, and again after binder death or destruction, so every
     * use goes through a safe call.
     */
    private var mDyWallpaperProxy: IDyWallpaperProxy? = null
    protected var mEngine: BaseEngine? = null

    // lock-state, default locked
    protected var mIsLocked: Boolean = true

    private var mConnection: ServiceConnection = object : ServiceConnection {
        // linkToDeath runs before the proxy is assigned. If it throws RemoteException, the proxy
        // stays null and no callback is registered.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Log.d(TAG, "mConnection: onServiceConnected")
            try {
                service.linkToDeath(mDeathRecipient, 0)
                mDyWallpaperProxy = IDyWallpaperProxy.Stub.asInterface(service)
                mDyWallpaperProxy?.registerCallback(mCallBack)
            } catch (e: RemoteException) {
                Log.d(TAG, "mConnection: " + "e:" + e.message)
            }
        }

        // Only logs. Recovery from a remote crash is left to the death recipient, not to this
        // method.
        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(TAG, "mConnection: onServiceDisConnected")
        }
    }

    // ITaskCallBack: receive callback from RemoteService
    // transfer callback to BaseEngine for further operation
    private var mCallBack: ITaskCallBack = object : ITaskCallBack.Stub() {
        // Codes 1, 2 and 3 map to normal unlock, rapid unlock and lock, and any other code is
        // ignored. Events that arrive while mEngine is null are dropped, not queued.
        override fun onKeyguardEvent(eventType: Int) {
            if (mEngine == null) {
                Log.d(TAG, "mCallBack_onKeyguardEvent: mEngine = null: return")
                return
            }
            when (eventType) {
                1 ->
                    mEngine?.onNormalUnLock()
                2 ->
                    mEngine?.onRapidUnLock()
                3 ->
                    mEngine?.onLock()
            }
        }

        // Codes 1 to 4 map to going to sleep, waking up, screen on and screen off. Other values do
        // nothing.
        override fun onPowerDisplayEvent(eventType: Int) {
            if (mEngine == null) {
                Log.d(TAG, "mCallBack_onPowerDisplayEvent: mEngine = null: return")
                return
            }
            when (eventType) {
                1 ->
                    mEngine?.onGoingSleep()
                2 ->
                    mEngine?.onWakingUp()
                3 ->
                    mEngine?.onScreenOn()
                4 ->
                    mEngine?.onScreenOff()
            }
        }
    }

    var mDeathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {
        // Unlinks from the dead binder, clears the proxy and rebinds, so a fresh
        // onServiceConnected registers the callback again. The lock flag goes back to its locked
        // default.
        override fun binderDied() {
            Log.d(TAG, "mDeathRecipient: binder died")
            mDyWallpaperProxy?.asBinder()?.unlinkToDeath(this, 0)
            mDyWallpaperProxy = null
            bindRemoteService()
            mIsLocked = true
        }
    }

    private fun bindRemoteService() {
        val intent = Intent(applicationContext, IDyWallpaperProxy::class.java)
        // The explicit component set here decides which service is bound.
        intent.component = ComponentName(REMOTE_COMPONET_NAME, REMOTE_SERVICE_NAME)
        // BIND_AUTO_CREATE starts the remote service if it is not running. The boolean result is
        // only logged, so a failed bind leaves the proxy null with no retry here.
        val result = bindService(intent, mConnection, BIND_AUTO_CREATE)
        Log.d(TAG, "bindRemoteService result: $result")
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate: ")
        bindRemoteService()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        try {
            // Unregistering before unbinding lets the remote side drop this stub while the binder
            // is still reachable. A RemoteException is logged and teardown continues.
            mDyWallpaperProxy?.unregisterCallback(mCallBack)
        } catch (e: RemoteException) {
            Log.d(TAG, "onDestroy: " + "e:" + e.message)
        }
        unbindService(mConnection)
        mDyWallpaperProxy = null
    }

    /**
     * As an inner class, the engine can read the outer service's mIsLocked, and mCallBack reaches
     * it through mEngine. Every listener method here only logs, so subclasses override the ones
     * they need.
     */
    abstract inner class BaseEngine : Engine(),
            KeyGuardAndScreenListener, WallpaperChangedListener {
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            Log.d(TAG, "BaseEngine - onCreate: ")
            super.onCreate(surfaceHolder)
        }

        override fun onDestroy() {
            Log.d(TAG, "BaseEngine - onDestroy: ")
            super.onDestroy()
        }

        override fun onNormalUnLock() {
            Log.d(TAG, "BaseEngine - onNormalUnLock: mIsLocked = $mIsLocked")
        }

        override fun onRapidUnLock() {
            Log.d(TAG, "BaseEngine - onRapidUnLock: mIsLocked = $mIsLocked")
        }

        override fun onLock() {
            Log.d(TAG, "BaseEngine - onLock: mIsLocked = $mIsLocked")
        }

        override fun onWakingUp() {
            Log.d(TAG, "BaseEngine - onWakingUp: mIsLocked = $mIsLocked")
        }

        override fun onScreenOn() {
            Log.d(TAG, "BaseEngine - onScreenOn: mIsLocked = $mIsLocked")
        }

        override fun onGoingSleep() {
            Log.d(TAG, "BaseEngine - onGoingSleep: mIsLocked = $mIsLocked")
        }

        override fun onScreenOff() {
            Log.d(TAG, "BaseEngine - onScreenOff: mIsLocked = $mIsLocked")
        }

        /**
         * Logs only the bitmaps' hash codes, which tells successive textures apart without dumping
         * pixel data.
         */
        override fun onTextureChanged(lockWallpaper: Bitmap, launcherWallpaper: Bitmap) {
            Log.d(TAG, "onTextureChanged: " +
                    "lock - ${lockWallpaper.hashCode()}, launcher - ${launcherWallpaper.hashCode()}")
        }
    }
}
