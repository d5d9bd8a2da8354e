/*
 * Wraps method calls to the wallpaper app's inspiration theme content provider. Two generic
 * helpers acquire an unstable client, run call, always close it, and return null on any exception.
 * The other functions build Bundles on top of upProviderClientResult. setChangeAodType either
 * sends the current inspiration item from an IO coroutine (AOD state 0) or sends an event type
 * code. Before sending, setInspirationCurrentData looks up recent items in the database and grants
 * the wallpapers package read access to the item's private image URI.
 */
package com.oplus.aod.util

import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import aod.db.AodHomeItemDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AodProviderClientCallUtils {
    private const val TAG = "AodProviderClientCallUtils"
    const val INSPIRATION_THEME_PROVIDER = "com.oplus.wallpapers.InspirationThemeProvider"
    const val GET_CURRENT_AOD_DATA = "get_current_aod_data"
    const val SET_CURRENT_AOD_DATA = "set_current_aod_data"
    private const val AOD_CHANGE_TYPE = "aod_change_type"
    const val GET_THEME_MODEL = "get_theme_model"
    const val AOD_PORTRAIT_WALLPAPER = "aod_notify_portrait_wallpaper"
    const val APPLY_THEME_TYPE = "apply_theme_type"

    const val EVENT_AOD_CLASSICS = 10
    const val EVENT_AOD_INSPIRATION = 11
    const val EVENT_AOD_FULL = 12

    const val THEMESTORE_RES_STYLE_LIVE = 2
    const val THEMESTORE_RES_STYLE_THEME = 3

    /**
     * Lazy application context, shared by the DAO and the file lookups so they never hold a
     * caller's context.
     */
    val applicationContext: Context by lazy { AodApplication.getAppContext() }

    /**
     * The DAO is built on first use, after the application context is available.
     */
    private val aodDbManager: AodHomeItemDao by lazy { AodHomeItemDao(applicationContext) }

    @JvmStatic
    fun upProviderClientResult(
        context: Context?,
        url: String,
        methodName: String,
        arg: String?,
        callArgs: Bundle?
    ): Bundle? {
        var resultBundle: Bundle? = null
        var providerClient: ContentProviderClient? = null
        try {
            // An unstable client means a provider crash surfaces as an exception here instead of
            // killing this process. A null context or a missing provider gives a null result.
            providerClient = context?.contentResolver?.acquireUnstableContentProviderClient(url)
            if (providerClient != null) {
                resultBundle = providerClient.call(
                    methodName,
                    arg,
                    callArgs
                )
            }
        } catch (e: Exception) {
            // Any failure is logged and the method returns null; the finally block releases the
            // client in every case.
            LogUtil.error("AodApk--", TAG, "upProviderClientResult e = $e")
        } finally {
            providerClient?.close()
        }
        LogUtil.normal("AodApk--", TAG, "resultBundle:$resultBundle")
        return resultBundle
    }

    @JvmStatic
    fun getProviderClientResult(
        uri: Uri,
        method: String,
        arg: String?,
        callArgs: Bundle?,
        context: Context
    ): Bundle? {
        // Same flow as upProviderClientResult, but it takes a Uri and a non-null context and does
        // not log the result.
        var resultBundle: Bundle? = null
        var providerClient: ContentProviderClient? = null
        try {
            providerClient = context.contentResolver.acquireUnstableContentProviderClient(uri)
            if (providerClient != null) {
                resultBundle = providerClient.call(
                    method,
                    arg,
                    callArgs
                )
            }
        } catch (e: Exception) {
            LogUtil.error("AodApk--", TAG, "getProviderClientResult e = $e")
        } finally {
            providerClient?.close()
        }
        return resultBundle
    }


    @JvmStatic
    fun changeAodType(context: Context, type: Int) {
        // The provider reads the type under the key "aodType"; the value is one of the EVENT_AOD_*
        // codes.
        val args = Bundle()
        args.putInt("aodType", type)
        upProviderClientResult(
            context,
            INSPIRATION_THEME_PROVIDER,
            AOD_CHANGE_TYPE, null,
            args
        )
    }

    /**
     * The first (most recent) item is the default. When currentId is given, the loop keeps the
     * last item whose id or internalId equals it; with ids [5, 7] and currentId 7, item 7 is sent.
     */
    @JvmStatic
    fun setInspirationCurrentData(context: Context, currentId: Int? = null) {        val itemBeans = aodDbManager.selectItemListByUpdateTimeGroupNeg1(-1)?.itemBeans
        var inspiration : HomeItemBean? = null
        if(itemBeans != null && itemBeans.isNotEmpty()) {
            inspiration = itemBeans[0]
            LogUtil.normal("AodApk--", TAG, "setInspirationCurrentData currentId:$currentId")
            if(currentId != null) {
                for(itemBean in itemBeans){
                    if(currentId == itemBean.id || currentId == itemBean.internalId){
                        inspiration = itemBean
                    }
                }
            }
        }
        // With no stored items, nothing is sent to the provider.
        inspiration ?: return
        LogUtil.normal("AodApk--", TAG, "setInspirationCurrentData recentItem:$inspiration")
        // getFileUrl must return non-null here because of the !!; an empty string stops the call.
        val thumbnail = AodFileUtils.getFileUrl(applicationContext,inspiration)!!
        if(thumbnail.isEmpty()) {
            LogUtil.error("AodApk--", TAG, "setInspirationCurrentData thumbnail is null")
            return
        }
        val uri = AodFileUtils.getPrivateImageUri(applicationContext, thumbnail)
        if(uri == null) {
            LogUtil.error("AodApk--", TAG, "setInspirationCurrentData uri is null")
            return
        }
        // Read permission is granted before the URI is passed, so the wallpapers app can open the
        // private image.
        applicationContext.grantUriPermission("com.oplus.wallpapers", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        LogUtil.normal("AodApk--", TAG, "SET_CURRENT_AOD_DATA uri:$uri")
        val args = Bundle()
        // Keys the provider reads: aodId, aodUrl and isStore.
        args.putInt("aodId", inspiration.id)
        args.putString("aodUrl", uri.toString())
        args.putBoolean("isStore", inspiration.isStoreItem)
        upProviderClientResult(
            context,
            INSPIRATION_THEME_PROVIDER,
            SET_CURRENT_AOD_DATA,
            null,
            args
        )
    }

    @JvmStatic
    fun setChangeAodType(context: Context) {
        val aodState = SettingsUtils.getAodStateSettings(context)
        LogUtil.normal("AodApk--", TAG, "setChangeAodType aodState:$aodState")
        // State 0 needs database reads, so it runs on an IO coroutine that nothing waits on. State
        // 1 maps to 11, state 2 to 12, and any other state to 10.
        if (aodState == 0) {
            CoroutineScope(Dispatchers.IO).launch {
                val currentId = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) AodSettingsValueProxy.getAodExternalClockSelectItem(
                    context
                )
                else AodSettingsValueProxy.getAodClockSelectItem(context)
                setInspirationCurrentData(context, currentId)
            }
        } else {
            changeAodType(
                context, when (aodState) {
                    1 -> EVENT_AOD_INSPIRATION
                    2 -> EVENT_AOD_FULL
                    else -> EVENT_AOD_CLASSICS
                }
            )
        }
    }

    @JvmStatic
    fun getIsGlobalTheme(context: Context): Int {
        // Stays 0 when the provider is missing, the call fails, or the key is absent, because
        // getInt returns 0 by default.
        var applyType = 0
        val bundle = upProviderClientResult(
            context,
            INSPIRATION_THEME_PROVIDER,
            GET_THEME_MODEL,
            null,
            null
        )
        if(bundle != null) {
            applyType = bundle.getInt(APPLY_THEME_TYPE)
        }
        LogUtil.normal("AodApk--", TAG, "getIsGlobalTheme applyType：$applyType")
        return applyType
    }
}
