package com.oplus.aod.util

import android.content.ContentProviderClient
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.aod.view.RoundRectImageView
import com.oplus.wallpaper.sdk.dao.BuiltInLiveWallpaperDao
import com.oplus.wallpaper.sdk.dao.Wallpaper
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy

object AodFullScreenUtils {
    private const val THIRD_THEME_WALLPAPER = 6
    private const val STICK_WALLPAPER = 5
    private const val WEATHER_WALLPAPER = 4
    private const val CUSTOMIZE_DYNAMIC_WALLPAPER = 3
    private const val CUSTOMIZE_STATIC_WALLPAPER = 2
    private const val SYSTEM_LIVE_WALLPAPER = 1
    private const val SYSTEM_STATIC_WALLPAPER = 0

    private const val METHOD_CURRENT_WINDOW_PREVIEW = "getCurrentAgileWindowPreview"
    private const val TAG = "AodFullScreenUtils"

    private const val SECONDARY_HOME_PROVIDER_AUTHORITIES = "com.oplus.systemui.secondary_home_provider"
    private lateinit var mWallpaperData: MyWindowPreviewEntity

    private fun callProvider(context: Context?, methodName: String?, arg: String?, bundle: Bundle?): Bundle? {
        if (context != null && !TextUtils.isEmpty(methodName)) {
            var providerClient: ContentProviderClient? = null
            var result: Bundle? = null
            var providerClientSc: ContentProviderClient? = null
            try {
                providerClient = context.contentResolver.acquireUnstableContentProviderClient(SECONDARY_HOME_PROVIDER_AUTHORITIES)
                if (providerClient != null) {
                    result = providerClient.call(methodName!!, arg, bundle)
                }
            } catch (remoteException: RemoteException) {
                // Retry once with a freshly acquired client
                LogUtil.normal("AodApk--", TAG, "callProvider try again, remoteException = $remoteException")
                try {
                    providerClientSc = context.contentResolver.acquireUnstableContentProviderClient(SECONDARY_HOME_PROVIDER_AUTHORITIES)
                    if (providerClientSc != null) {
                        result = providerClientSc.call(methodName!!, null, bundle)
                    }
                } catch (remoteExceptionAgain: RemoteException) {
                    LogUtil.normal("AodApk--", TAG, "callProvider remoteExceptionAgain = $remoteExceptionAgain")
                }
            } finally {
                providerClient?.close()
                providerClientSc?.close()
            }
            return result
        }
        LogUtil.normal("AodApk--", TAG, "callProvider context  methodName = $methodName")
        return null
    }

    @JvmStatic
    fun loadImage(context: Context, itemImg: RoundRectImageView, itemWidgetImg: RoundRectImageView) {
        try {
            val wallpaperConfig = mWallpaperData.wallpaperConfig
            val wallpaperType: Int? = wallpaperConfig?.wallpaperType
            when (wallpaperType) {
                STICK_WALLPAPER, SYSTEM_LIVE_WALLPAPER, WEATHER_WALLPAPER, CUSTOMIZE_DYNAMIC_WALLPAPER -> {
                    val mStaticWallpaper = Wallpaper()
                    mStaticWallpaper.setType(wallpaperConfig!!.wallpaperType)
                    if (wallpaperConfig.staticFileUri != null && File(wallpaperConfig.staticFileUri).exists()) {
                        mStaticWallpaper.setStaticFileUri(File(wallpaperConfig.staticFileUri).toURI().toString())
                    }
                    mStaticWallpaper.setLiveComponentName(wallpaperConfig.liveComponentName)
                    mStaticWallpaper.setSubType(wallpaperConfig.subType)
                    val drawable = BuiltInLiveWallpaperDao.getInstance(context)
                        .getThumbnailDrawable(mStaticWallpaper)
                    Glide.with(context).load(drawable).skipMemoryCache(true).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImg)
                }

                SYSTEM_STATIC_WALLPAPER, CUSTOMIZE_STATIC_WALLPAPER, THIRD_THEME_WALLPAPER -> Glide.with(context).load(wallpaperConfig!!.staticFileUri)
                    .skipMemoryCache(true).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImg)
            }
            if (mWallpaperData.widgetGroupConfig.previewFileUri != null) {
                val requestBuilder = Glide.with(context)
                requestBuilder.load(mWallpaperData.widgetGroupConfig.previewFileUri)
                    .skipMemoryCache(true).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(itemWidgetImg)
            }
        } catch (e: Exception) {
            LogUtil.normal("AodApk--", TAG, "load image fail$e")
        }
    }

    @JvmStatic
    fun requestAodFullScreenPreviewData(context: Context) {
        val jsonString = callProvider(context, METHOD_CURRENT_WINDOW_PREVIEW, null, null)?.getString("response")
        LogUtil.normal("AodApk--", TAG, "$jsonString")
        val type = object : TypeToken<MyWindowPreviewEntity>() {}.type
        if (jsonString == null) {
            LogUtil.normal("AodApk--", TAG, "get data fail")
            return
        }
        mWallpaperData = Gson().fromJson<MyWindowPreviewEntity>(jsonString, type)
    }

    data class MyWindowPreviewEntity(
        val id: Int,
        val inUse: Boolean,
        val ranking: Int,
        val wallpaperConfig: MyWindowWallpaperEntity?,
        val widgetGroupConfig: WidgetEntity
    )

    data class MyWindowWallpaperEntity(
        val wallpaperType: Int,
        val type: Int,
        val subType: String,
        val staticFileUri: String,
        val liveComponentName: String
    )

    data class WidgetEntity(
        val style: Int,
        val previewFileUri: String,
        val clockWidgetInfo: ClockWidgetEntity,
        val atomWidgetList: List<AtomWidgetEntity>? = null
    )

    data class ClockWidgetEntity(
        val timeFontFamily: Int,
        val timeType: Int
    )

    data class AtomWidgetEntity(
        val cardId: Int,
        val appName: String,
        val packageName: String,
        val type: Int,
        val widgetName: String
    )
}
