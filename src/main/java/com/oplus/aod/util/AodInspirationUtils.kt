/*
 * Picks the drawable for each AOD clock style's preview and lays out the inspiration-clock
 * preview. getInspirationCurrentFolder reads the system clock-gravity setting and shows the
 * preview container. It positions the image through setGravity and preview padding, loads the
 * inspiration image with Glide, and returns the path of the layout asset to use. isInUser checks a
 * HomeItemBean against the stored selection, reading the external-screen values whenever the
 * external-screen settings flag is set. deleteFile removes a temporarily saved style's folder and
 * then its preference entry.
 */
package com.oplus.aod.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.view.PreviewRootLayout
import app.settings.SettingsApi
import feature.AodSettingsUtils
import app.aod2.AodInternalIdFilter
import aod.res.DimenIds
import aod.res.StringRes
import java.io.File

object AodInspirationUtils {
    private const val TAG = "AodInspirationUtils"
    private const val DRAWABLE = "drawable"

    /**
     * Values of the keyguard_style_aod_clock_gravity setting; any other value, including the
     * default 0, selects the centred inspiration layout.
     */
    private const val INSPIRATION_RIGHT_TYPE = 2

    private const val INSPIRATION_LEFT_TYPE = 1
    @JvmStatic
    fun deleteFile(context: Context) {
        // The safe cast turns a missing or non-String preference into null, which the empty check
        // below treats as nothing to delete.
        val itemBeanStr = SPUtils.getInstance().get(context, "aod_temporarily_style", "") as? String
        LogUtil.normal("AodApk--", TAG, "deleteFile-itemBeanStr：$itemBeanStr")
        if (!itemBeanStr.isNullOrEmpty()) {
            val itemBean: HomeItemBean? = Gson().fromJson(itemBeanStr, object : TypeToken<HomeItemBean>() {})
            AodFileUtils.deleteFolder(File(itemBean?.folder))
            // The preference entry is removed only after the folder deletion, so a crash in
            // between leaves the entry for a later retry.
            SPUtils.getInstance().remove(context, "aod_temporarily_style")
        }
    }

    @JvmStatic
    fun getAocClassicsClock(context: Context): Int {
        val classicsImageName = context.getString(StringRes.aod_clock_classics_image)
        // getIdentifier returns 0 when no drawable with that name exists in this package, and
        // callers get that 0 unchanged.
        return context.resources.getIdentifier(classicsImageName, DRAWABLE, context.packageName)
    }

    @JvmStatic
    fun getAocInspirationClock(context: Context): Int {
        // The string resource holds a drawable name, not an image; the newer name is used when
        // isValbeRenVersionV is true.
        val inspirationImageName = if (CommonUtils.isValbeRenVersionV()) {
            context.getString(StringRes.aod_clock_inspiration_image_new)
        } else {
            context.getString(StringRes.aod_clock_inspiration_image)
        }
        return context.resources.getIdentifier(inspirationImageName, DRAWABLE, context.packageName)
    }

    @JvmStatic
    fun getAodFullClock(context: Context): Int {
        val inspirationImageName = if (CommonUtils.isValbeRenVersionV()) {
            // The fold variant is chosen only when the device has a fold display and the folding
            // mode is also open; otherwise the normal full image is used.
            if (CommonUtils.isFoldDisplay(context) && CommonUtils.isFoldingModeOpen(context)) {
                context.getString(StringRes.aod_clock_full_image_fold_new)
            } else {
                context.getString(StringRes.aod_clock_full_image_new)
            }
        } else {
            if (CommonUtils.isFoldDisplay(context) && CommonUtils.isFoldingModeOpen(context)) {
                context.getString(StringRes.aod_clock_full_image_fold)
            } else {
                context.getString(StringRes.aod_clock_full_image)
            }
        }
        return context.resources.getIdentifier(inspirationImageName, DRAWABLE, context.packageName)
    }

    @JvmStatic
    fun getAodInspirationInsight(context: Context): Int {
        return context.resources.getIdentifier(context.getString(StringRes.aod_clock_inspiration_image_insight), DRAWABLE, context.packageName)
    }

    @JvmStatic
    fun getInspirationCurrentFolder(
        context: Context, rtlInspiration: RelativeLayout, imageView: ImageView, preview: PreviewRootLayout
    ): String {
        // This default right-hand layout is kept for gravity 2 in LTR and gravity 1 in RTL; every
        // other branch overwrites it.
        var currentFolder = "aod/aod_layout_right_inspiration.xml"
        // 为1靠左，为2靠右显示，注意区分RTL
        val mAodClockStyle =
            SettingsApi.getSystemInt(context.contentResolver, "keyguard_style_aod_clock_gravity", 0)
        // The image is centred first; the alignment rules added later are kept on the same
        // LayoutParams.
        rtlInspiration.visibility = View.VISIBLE
        setGravity(context, imageView, RelativeLayout.CENTER_HORIZONTAL)
        LogUtil.normal("AodApk--", TAG, "mAodClockStyle isRtl = ${CommonUtils.isRtl(context)}")
        if (CommonUtils.isRtl(context)) {
            // Forcing LTR on the image makes its start/end rules and margins resolve as
            // left/right. For example, RTL with setting 1 gets right padding, aligns END and keeps
            // the right layout.
            imageView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            if (mAodClockStyle == INSPIRATION_LEFT_TYPE) {
                // 靠左
                preview.setPadding(0, 0, context.resources.getDimensionPixelOffset(DimenIds.aod_inspiration_preview_padding), 0)
                setGravity(context, imageView, RelativeLayout.ALIGN_PARENT_END)
            } else if (mAodClockStyle == INSPIRATION_RIGHT_TYPE) {
                // 靠右
                preview.setPadding(context.resources.getDimensionPixelOffset(DimenIds.aod_inspiration_preview_padding), 0, 0, 0)
                // In RTL, setting 2 mirrors the LTR "left" case: left padding, align START, and
                // the left layout file.
                setGravity(context, imageView, RelativeLayout.ALIGN_PARENT_START)
                currentFolder = "aod/aod_layout_left_inspiration.xml"
            } else {
                currentFolder = "aod/aod_layout_inspiration.xml"
            }
        } else {
            if (mAodClockStyle == INSPIRATION_LEFT_TYPE) {
                preview.setPadding(context.resources.getDimensionPixelOffset(DimenIds.aod_inspiration_preview_padding), 0, 0, 0)
                setGravity(context, imageView, RelativeLayout.ALIGN_PARENT_START)
                currentFolder = "aod/aod_layout_left_inspiration.xml"
            } else if (mAodClockStyle == INSPIRATION_RIGHT_TYPE) {
                preview.setPadding(0, 0, context.resources.getDimensionPixelOffset(DimenIds.aod_inspiration_preview_padding), 0)
                setGravity(context, imageView, RelativeLayout.ALIGN_PARENT_END)
            } else {
                currentFolder = "aod/aod_layout_inspiration.xml"
            }
        }
        LogUtil.normal("AodApk--", TAG, "mAodClockStyle is $mAodClockStyle,currentFolder:$currentFolder")
        // The disk cache is off and the memory cache is skipped, so each call reloads the current
        // inspiration image. The image loads at original size and shows the inspiration clock
        // drawable until the load finishes.
        Glide.with(context).load(AodApplication.getInspirationImage()).apply(
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
        )
            .placeholder(getAocInspirationClock(context)).skipMemoryCache(true)
            .override(Target.SIZE_ORIGINAL).into(imageView)
        return currentFolder
    }

    @JvmStatic
    fun isInUser(context: Context, itemBean: HomeItemBean): Boolean {
        // The external-screen path never counts as a global theme, so only its id and folder
        // checks below can match.
        val globalTheme = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) false
        else AodSettingsValueProxy.getIsGlobalThemeClock(context)

        val currentId = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) AodSettingsValueProxy.getAodExternalClockSelectItem(
            context
        )
        else AodSettingsValueProxy.getAodClockSelectItem(context)

        val currentFolder =
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) AodSettingsValueProxy.getAodExternalScreenClockModeFolder(
                context
            )
            else AodSettingsValueProxy.getAodClockModeFolder(context)

        LogUtil.normal("AodApk--", TAG, "globalTheme: $globalTheme, currentId:$currentId, currentFolder:$currentFolder, itemBean:$itemBean")
        // Under a global theme only the item with id -1 counts as in use. Otherwise a match on id,
        // internalId or folder is enough: selected id 7 matches an item whose id is 3 but whose
        // internalId is 7.
        return (globalTheme && itemBean.id == -1) ||
                ((!globalTheme) && ((currentId == itemBean.id || currentId == itemBean.internalId) || currentFolder == itemBean.folder))
    }

    @JvmStatic
    private fun setGravity(context: Context, imageView: ImageView, verb: Int) {
        // Params that are not RelativeLayout.LayoutParams become null, and the rule and margins
        // are silently skipped.
        val param = imageView.layoutParams as? RelativeLayout.LayoutParams
        param?.addRule(verb)
        // Only the aligned side gets the dp_14 margin; CENTER_HORIZONTAL adds no margin.
        when (verb) {
            RelativeLayout.ALIGN_PARENT_START -> {
                param?.marginStart = context.resources.getDimensionPixelOffset(DimenIds.aod_clock_dp_14)
            }

            RelativeLayout.ALIGN_PARENT_END -> {
                param?.marginEnd = context.resources.getDimensionPixelOffset(DimenIds.aod_clock_dp_14)
            }
        }
    }

    @JvmStatic
    fun setInspirationImageTop(context: Context, imageView: ImageView) {
        // The context must be an AodEditActivity and the image must sit in a RelativeLayout, or
        // these casts throw ClassCastException. The top margin is the toolbar height plus the
        // status bar height, so the image starts below both.
        val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin =
            (context as AodEditActivity).binding.toolbarLayout.root.layoutParams.height + WindowInsetsUtil.getStatusBarHeight(context)
    }
    @JvmStatic
    fun setSettingAodClockModelHZ(context: Context, internalId: Int?) {
        LogUtil.normal("AodApk--", TAG, "setSettingAodClockModelHZ internalId: $internalId")
        // A null internalId leaves both settings unchanged.
        if (internalId != null) {
            // Both the supported flag bit and the hex form of the id are stored; internalId 255 is
            // saved as "ff".
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(context, AodInternalIdFilter.toSupportedFlagBit(internalId))
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(context, Integer.toHexString(internalId))
            LogUtil.normal("AodApk--", TAG, "isStyleSupportOneHZ:${AodInternalIdFilter.toSupportedFlagBit(internalId)},toHexString:" + Integer.toHexString(internalId))
        }
    }
}
