/*
 * Sets up process-wide state when the app starts. attachBaseContext initialises the UI engine and
 * registers a configuration listener. onCreate then stores the application as the shared context,
 * watches the log switch setting, and, in the main process only, uploads statistics and decides
 * whether the queue needs initialising. Background IO coroutines clear the AOD state and change
 * the type when AOD is on in a global store build, and ask the search index provider to sync.
 * onTerminate undoes the listener, observer and engine registrations.
 */
package com.oplus.aod

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import app.aod2.AodInternalIdFilter
import aod.db.AodHomeItemDao
import aod.statistics.AodStatistic
import com.oplus.aod.entry.AodSearchIndexablesProvider
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AODFileLog
import com.oplus.aod.util.AodProviderClientCallUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SettingsUtils
import queue.QueueInitHelper
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AodApplication : Application() {

    /**
     * Non-null once registerConfigCallbacks has run, which is what stops a second call from adding
     * a second listener.
     */
    private var componentCallbacks: ComponentCallbacks? = null

    /**
     * UI 引擎适应：监听配置变化
     */
    private fun registerConfigCallbacks() {
        if (componentCallbacks != null) {
            // 已监听，不再增加监听
            return
        }
        componentCallbacks = ConfigurationListener()
        registerComponentCallbacks(componentCallbacks)
    }

    /**
     * 如果常显已开启且为全球商店版本，则关闭常显并切换常显类型
     */
    private fun resetAodStateIfNeeded() {
        // Runs on the IO dispatcher so the settings reads and the provider call stay off the main
        // thread; the scope is not kept anywhere, so nothing cancels it.
        CoroutineScope(Dispatchers.IO).launch {
                val aodState = SettingsUtils.getAodStateSettings(applicationContext) != 0
                val isStoreGlobal = AodInternalIdFilter.isStoreGlobal(applicationContext)
                LogUtil.normal(
                    "AodApk--",
                    "AodApplication", "aodState:$aodState,isStoreGlobal:$isStoreGlobal"
                )
                // Both conditions must hold: state 1 in a global store build writes 0 and then
                // changes the type, while state 0 leaves everything as it is.
                if (aodState && isStoreGlobal) {
                    SettingsUtils.setAodStateSettings(applicationContext, 0)
                    AodProviderClientCallUtils.changeAodType(applicationContext, 10)
                }
            }
    }

    /**
     * UI 引擎适应：取消监听配置变化
     */
    private fun unregisterConfigCallbacks() {
        componentCallbacks?.let {
            LogUtil.normal("AodApk--", "AodApplication","unRegisterComponentCallback")
            unregisterComponentCallbacks(it)
        }

    }


    /**
     * attachBaseContext runs before onCreate, so the UI engine is ready and configuration changes
     * are watched before any other startup step.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        UIEngineManager.getInstance().init(this)
        registerConfigCallbacks()
    }

    /**
     * Created without a handler; any change to the log switch setting makes LogUtil reload its log
     * status.
     */
    private class LogSwitchObserver(handler: Handler?) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            LogUtil.updateLogStatus()
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.normal("AodApk--", "AodApplication", "AodApplication onCreate")
        // Must be set before anything reads context or getAppContext, because the notNull delegate
        // throws on a read before assignment.
        instance = this
        // Passing false for descendants means only changes to this exact URI are reported.
        instance.contentResolver.registerContentObserver(logSwitchUri, false, logSwitchObserver)
        UIEngineManager.getInstance().registerEngine(this)
        // Only the process whose name equals the package name uploads statistics and checks the
        // queue; other processes of the app skip both.
        if (packageName == getProcessName()) {
            GlobalScope.launch(Dispatchers.IO) {
                AodStatistic.uploadAodInfo(applicationContext)
                coroutineContext.cancel()
            }
            try {
                val initQueue = QueueInitHelper
                val isQueueInit: Boolean = initQueue.isInitialized(this)
                // The need-init flag is only written while the queue is not initialised, and init
                // is needed only when no group list exists: hasGroupList true gives
                // setNeedInit(false).
                if (!isQueueInit) {
                    val hasGroupList: Boolean = AodHomeItemDao(this).hasGroupList()
                    LogUtil.normal("AodApk--", "AodApplication", "hasGroupList: $hasGroupList")
                    initQueue.setNeedInit(this, !hasGroupList)
                }
            } catch (e: Exception) {
                // A failure here is only logged, so startup carries on.
                LogUtil.normal("AodApk--", "AodApplication", "ex: $e")
            }
        }
        // 初始化日志模块
        AODFileLog.getInstance(this)

        // Runs in every process, not only the main one.
        resetAodStateIfNeeded()
        // 通知 system 更新索引
        CoroutineScope(Dispatchers.IO).launch {
            val success =
                AodSearchIndexablesProvider().syncSettingsIntelligence(applicationContext)
            LogUtil.normal("AodApk--", "AodApplication", "notifyToUpdateSettingsIntelligence:$success")
        }
    }

    /**
     * Reverses what attachBaseContext and onCreate registered.
     */
    override fun onTerminate() {
        super.onTerminate()
        unregisterConfigCallbacks()
        instance.contentResolver.unregisterContentObserver(logSwitchObserver)
        UIEngineManager.getInstance().unregisterEngine(this)
    }

    companion object {
        // 存储日志开关的URI
        private val logSwitchUri: Uri? =
            Settings.System.getUriFor("log_switch_type")

        @JvmField
        var LOG_ENABLED: Boolean = false // 内存中日志开关
        /**
         * A single shared instance, so the same object is passed to both register and unregister.
         */
        private val logSwitchObserver = LogSwitchObserver(null)
        var currentTag: String? = null
        private var instance: Context by Delegates.notNull()

        val context: Context
            get() = instance

        fun getAppContext(): Context = instance

        // 灵感主题的时间缩略图，主页读取后供预览加载
        private var inspirationTimeThumbnail: String? = null

        fun setInspirationTimeThumbnail(thumbnail: String?) {
            inspirationTimeThumbnail = thumbnail
        }

        fun getInspirationImage(): String? = inspirationTimeThumbnail

        // 应用样式后关闭经典样式页: the edit page kept the picked style as the temporary style
        @JvmField
        var mCloseClassicsActivity: Boolean = false
    }
}
