/*
 * Migrates the clock set in settings into the personal center database and renders bitmoji
 * previews. The init block builds a context whose density is scaled so that the screen's shorter
 * side spans 360 dp, and preview rendering uses this context. updatePersonalData reads the
 * selected clock, finds it in the style list parsed from an asset XML, and stores it at its
 * existing position or appends it. Bitmoji items get their preview files created before the
 * database write.
 */
package com.oplus.aod.util

import config.AodConfig
import aod.db.AodHomeItemDao
import aod.res.ResourceIds
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.WindowManager
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.HomeItemListBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.egview.util.OpBitmojiAodHelper
import java.io.IOException
import java.io.InputStream

/**
 *  Migration helper
 */
class MigrationHelper(val context: Context) {

    /** Migration database manager  */
    private val aodDbManager: AodHomeItemDao by lazy { AodHomeItemDao(context) }

    /**
     * Set in init, so it is ready before any preview call.
     */
    private lateinit var mBuildContext: Context

    init {
        val sysDisplay = Resources.getSystem().displayMetrics
        val dm = context.resources.displayMetrics
        // The shorter screen side in pixels, so portrait and landscape scale the same way.
        val widthScale = minOf(dm.widthPixels, dm.heightPixels)
        val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm2 = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm2)
        // For example, 1080 px / 360 gives density 3.0.
        dm2.density = widthScale / WIDTH_DESIGNED
        // Keeps the system font scale ratio: a system scaledDensity/density of 1.15 at density 3.0
        // gives 3.45.
        dm2.scaledDensity = sysDisplay.scaledDensity / sysDisplay.density * dm2.density
        // 160 × 3.0 gives 480 dpi.
        dm2.densityDpi = (160 * dm2.density).toInt()
        val config = Configuration(context.resources.configuration)
        config.densityDpi = dm2.densityDpi
        mBuildContext = context.createConfigurationContext(config)
        // Applies the scaled metrics to the new context's resources, which the configuration copy
        // alone does not carry.
        mBuildContext.resources.updateConfiguration(config, dm2)
    }

    /**
     * Migrate the clock currently selected in settings into the personal center, if it is found in the style list
     */
    fun updatePersonalData() {
        val sharedPreferences = AodSettingsValueProxy.getAodClockModeFolder(context)
        // With no selected clock, nothing is migrated.
        if (sharedPreferences == null || sharedPreferences.isEmpty()) return
        var oldHomeItemBean: HomeItemBean? = null
        val styleList = getClockStyleList()
        // The first style list whose findItemBean matches wins, in sorted list order.
        for (itemListBean in styleList) {
            oldHomeItemBean = itemListBean.findItemBean(sharedPreferences)
            if (oldHomeItemBean != null) {
                break
            }
        }
        oldHomeItemBean?.let {
            LogUtil.normal("AodApk--", TAG, "find data to migrate")
            updatePersonalData(it)
        }
    }

    /**
     * Migrate the item into the personal center, an existing entry keeps its position, otherwise it is appended
     */
    fun updatePersonalData(itemBean: HomeItemBean) {
        var itemPosition = -1
        itemBean.updateTime = (System.currentTimeMillis()).toString()
        // getPositionInMineGroup gives -1 when the item is absent, and also stores the result in
        // itemPosition.
        if (aodDbManager.getPositionInMineGroup(itemBean.id).also { itemPosition = it } != -1) {
            itemBean.groupIndex = -1
        } else {
            itemBean.groupIndex = -1
        }
        createPreviewIfNeeded(itemBean)
        if (itemPosition == -1) {
            // Appended one past getGroupLastPositionOrDefault(-1), e.g. 4 gives 5.
            itemBean.position = aodDbManager.getGroupLastPositionOrDefault(-1) + 1
            itemBean.groupIndex = -1
        } else {
            itemBean.position = itemPosition
        }
        // The last argument is true when the item already exists, so that entry is updated in
        // place.
        aodDbManager.updateOrInsertItem(itemBean, itemPosition, itemPosition != -1)
    }

    /**
     * create preview if need.
     * @param itemBean the data to migrate
     */
    private fun createPreviewIfNeeded(itemBean: HomeItemBean) {
        // bitmoji avatar
        if (itemBean.aodType == 16) {
            // The null endAction means nothing runs after the previews are saved.
            createBitmojiPreview(null)
        }
    }

    /**
     * Get the AOD style list.
     * @return List of AOD style
     */
    private fun getClockStyleList(): List<HomeItemListBean> {
        var inputStream: InputStream? = null
        var itemListBeans: List<HomeItemListBean> = ArrayList()
        // Any failure, including a null parse result hitting !!, yields an empty list, and the
        // finally block closes the stream in every case.
        try {
            inputStream = context.assets.open(AOD_CLOCK_LIST_XML)
            itemListBeans = AodConfig.getInstance().parseXml(inputStream, context, "")!!
            // sorted returns a new list in the natural order of HomeItemListBean.
            itemListBeans = itemListBeans.sorted()
        } catch (ex: Exception) {
            LogUtil.normal("AodApk--", TAG, ("Exception-->" + ex.message))
            itemListBeans = ArrayList()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                LogUtil.normal("AodApk--", TAG, ("close input Exception-->" + e.message))
            }
        }
        return itemListBeans
    }

    /** Create bitmoji preview.*/
    fun createBitmojiPreview(endAction: Runnable?) {
        // Renders with mBuildContext, so previews use the 360 dp scaled density.
        var opBitmojiAodHelper = OpBitmojiAodHelper(mBuildContext)
        opBitmojiAodHelper.makePreviewImage(ResourceIds.BITMOJI_PREVIEW_STYLE, object : OpBitmojiAodHelper.OnGenPreviewImageCallback {
            override fun onGenPreviewImageDone(dynamicBmp: Bitmap?, staticBmp: Bitmap?) {
                // The dynamic and static bitmaps go to separate provider file paths before
                // endAction runs.
                AodFileUtils.saveOrDelete(dynamicBmp, AodFileUtils.getDynamicProviderFilePath(mBuildContext, "589847"))
                AodFileUtils.saveOrDelete(staticBmp, AodFileUtils.getDynamicProviderFilePath(mBuildContext, "aod_static_preview_589847"))
                endAction?.run()
            }
        })
    }

    companion object {
        private const val TAG = "MigrationHelper"
        /**
         * Asset path of the style list XML that getClockStyleList parses.
         */
        private const val AOD_CLOCK_LIST_XML = "aod/aod_home_list_exp.xml"
        /* design width */
        private const val WIDTH_DESIGNED = 360F
    }
}
