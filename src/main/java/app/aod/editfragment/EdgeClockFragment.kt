/*
 * Edit page for edge clock styles that keeps a selected clock index in step across the operation
 * panel's internal list, the stored setting and the preview. bindListeners loads the album items
 * into the panel and listens for item clicks. When shouldRestoreSelection allows, it also
 * re-selects the stored clock and its preview text colour. Colours saved in onPageSelected are
 * re-applied by whichever of onFragmentShown or onPreviewReady runs first. makeScreenShot builds
 * the preview image from the item's thumbnail, either by copying a file or by decoding a named
 * resource, and saveClockBitmap adds a personality image for group 10 items.
 */
package app.aod.editfragment

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import aod.callback.SaveCallback
import aod.input.InternalOperation
import aod.res.ResourceIds
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.fragment.AodClockEditFragment
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.PreviewRootLayout
import java.io.File

open class EdgeClockFragment : AodClockEditFragment() {

    /**
     * Zero-based position in the panel's internal list. It is written on each accepted click and
     * re-selected after page changes.
     */
    var clockIndex = 0 // 当前选中的边缘时钟索引。

    /**
     * Set on each accepted click; makeScreenShot reads the bean's own thumbnailResource instead.
     */
    var thumbnailResource: String? = "" // 当前选中样式的缩略图资源。

    /**
     * Added by computeSelectedIndex, so outside external screen settings a clockIndex of 2 is
     * stored as 3.
     */
    private val indexOffset: Int = 1 // 选中索引需要加上的偏移量。

    /**
     * Starts true so the first click is handled even when it repeats clockIndex, for example index
     * 0. It is cleared after a handled click or when the selection is restored.
     */
    var refreshPending = true // 标记是否需要等待新选择更新。

    private var savedColors: Array<String>? = null // 当前页面保存的颜色列表。

    override fun onItemSelected(bean: HomeItemBean?) {
        // Only pages opened from external screen settings get the rewritten folder; a null bean is
        // passed on unchanged.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings() && bean != null) {
            bean.folder = AodFileUtils.convertToExternalLayoutFolder(bean.folder) // 将文件夹路径指向外屏配置目录。
        }

        super.onItemSelected(bean)
    }

    override val logTag: String?
        get() = "AodEdgeClockFragment"

    override fun onLoadData() {
        super.onLoadData()

        // No click has been handled yet, so clockIndex is still 0 here. The stored value is
        // therefore 1, or 0 when opened from external screen settings.
        saveSelectedClock() // 将当前选中的位置写入设置。
    }

    override fun onPageSelected(position: Int) {
        // Captured before super.onPageSelected and cleared again once re-applied.
        savedColors = operationContainer.getSelectedColors()
        super.onPageSelected(position)
        operationContainer.setInternalItemSelected(clockIndex, false) // 恢复之前的选中索引。
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // Clearing the field makes a later onPreviewReady skip its colour step, so the colours are
        // applied once per page switch.
        savedColors?.let {
            operationContainer.setColor(it) // 页面显示时重新应用颜色。
            savedColors = null
        }
    }

    override fun onPreviewReady() {
        previewController.cropOperationView?.let {
            UIEngineManager.getInstance().aodAlbumFragmentOnRenderFinished(it) // 通知引擎渲染完成。
        }

        savedColors?.let {
            operationContainer.setColor(it) // 页面准备好后恢复颜色。
            savedColors = null
        }

        applyClockIndex(readSelectedIndex())
    }

    override fun getExtraFlags(): Int {
        // Both branches set 0x200, which equals 512. This one style key gets that bit alone; every
        // other style keeps the base flags with the bit added.
        return if (styleData.styleKey == "aod_style_flavorone_clock") {
            512 // 该样式只返回固定标志位。
        } else {
            super.getExtraFlags() or 0x200
        }
    }

    override fun needsScreenShot(bean: HomeItemBean?): Boolean {
        return true // 默认需要生成截屏缩略图。
    }

    override fun makeScreenShot(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean
    ): Boolean {
        val thumbnail = currentItemBean.thumbnailResource
        // The thumbnail comes from the bean passed in rather than a stored field, so no earlier
        // selection is needed.
        if (!TextUtils.isEmpty(thumbnail)) {
            // An empty extraFolder means the thumbnail is an image resource name; a non-empty one
            // means it is a file path to copy.
            if (TextUtils.isEmpty(currentItemBean.extraFolder)) {
                val resId = CommonUtils.getImageResourceId(context, thumbnail)
                // A name that resolves to no resource saves nothing, and true is still returned
                // below.
                if (resId > 0) {
                    val bitmap = BitmapFactory.decodeResource(resources, resId) // 从资源中读取缩略图。
                    val destFile = File(currentItemBean.folder ,currentItemBean.thumbnailFileName)
                    // On the external screen both dynamic provider paths get the bitmap; otherwise
                    // only one does, picked by the external-settings flag.
                    if (isExternalScreen) {
                        AodFileUtils.saveBitmap(bitmap, AodFileUtils.getExternalScreenDynamicProviderFilePath(requireContext()))
                        AodFileUtils.saveBitmap(bitmap, AodFileUtils.getDynamicProviderFilePath(requireContext()))
                    } else {
                        val dynamicPath = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                            AodFileUtils.getExternalScreenDynamicProviderFilePath(requireContext())
                        } else {
                            AodFileUtils.getDynamicProviderFilePath(requireContext())
                        }
                        AodFileUtils.saveBitmap(bitmap, dynamicPath) // 保存动态资源缩略图。
                    }
                    AodFileUtils.saveBitmap(destFile, bitmap) // 输出到对应文件夹。
                }
            } else {
                // The result of this first copy is ignored.
                AodFileUtils.copy(thumbnail, AodFileUtils.getDynamicProviderFilePath(requireContext()))
                // The second copy runs only when the copy into the item folder failed and the path
                // starts with one of the three preset style directories.
                if (!AodFileUtils.copy(thumbnail, File(currentItemBean.folder, currentItemBean.thumbnailFileName).absolutePath) &&
                    (thumbnail != null && thumbnail.startsWith("/my_product/res/aod/style/") ||
                        thumbnail != null && thumbnail.startsWith("/my_region/media/aod/style/") ||
                        thumbnail != null && thumbnail.startsWith("/my_company/media/aod/style/"))
                ) {
                    AodFileUtils.copy(
                        thumbnail,
                        File(currentItemBean.folder, currentItemBean.thumbnailFileName).absolutePath
                    ) // 将系统预置缩略图复制到目标目录。
                }
            }
            return true
        } else {
            return super.makeScreenShot(context, previewRootLayout, currentItemBean) // 没有缩略图则使用基类处理。
        }
    }

    override fun saveClockBitmap(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean,
        callback: SaveCallback
    ) {
        // 分组 10 需要按缩略图额外保存个性化图片。
        if (currentItemBean.groupIndex == 10) {
            // The two known thumbnail names each pick their own personality image; any other name,
            // including null, uses the default. Items outside group 10 save nothing here.
            val bitmap = if (currentItemBean.thumbnailResource == "aod_clock_flavoroneow_edge_1") {
                BitmapFactory.decodeResource(resources, ResourceIds.edgeClockPersonality1)
            } else if (currentItemBean.thumbnailResource == "aod_clock_flavoroneow_edge_2") {
                BitmapFactory.decodeResource(resources, ResourceIds.edgeClockPersonality2)
            } else {
                BitmapFactory.decodeResource(resources, ResourceIds.edgeClockPersonalityDefault)
            }
            // Which dynamic directory receives the file depends only on whether the page came from
            // external screen settings.
            val dynamicPath = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                AodFileUtils.getExternalScreenDynamicProviderFilePath(context, "")
            } else {
                AodFileUtils.getDynamicProviderFilePath(context, "")
            }
            AodFileUtils.saveBitmap(File(dynamicPath, currentItemBean.personlityFileName), bitmap)
        }
    }

    private fun saveSelectedClock() {
        // Outside external screen settings the stored value is offset by computeSelectedIndex;
        // from external screen settings the raw index is stored.
        if (!AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            AodSettingsValueProxy.setAodSelectClock(requireContext(), computeSelectedIndex())
        } else {
            AodSettingsValueProxy.setAodSelectClock(requireContext(), clockIndex)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        val operationContainer = this.operationContainer

        // 监听操作点击事件保持选中位置同步。
        operationContainer.setInternalItemClickListener(object : InternalOperation.ItemClickCallback {
            override fun onItemSelected(index: Int, itemBean: HomeItemBean) {
                // Clicks on the index already selected are ignored unless refreshPending is still
                // set.
                if (index != clockIndex || refreshPending) {
                    // The fields are assigned after prepareItemChange, so it still sees the
                    // previous clockIndex and thumbnail.
                    prepareItemChange()
                    clockIndex = index
                    thumbnailResource = itemBean.thumbnailResource
                    onItemSelected(itemBean) // 通知上层数据切换。
                    refreshPending = false
                }
            }
        })

        // 将最新的专辑数据加载到操作区。
        if (styleData.albumItems.isNullOrEmpty()) {
            // Null or empty album items leave the panel's data untouched and are only logged.
            LogUtil.normal(
                "AodApk--",
                operationContainer.getLogTag(),
                "album empty",
            )
        } else {
            // The !! is reached only after the null-or-empty check has passed.
            operationContainer.setInternalData(styleData.albumItems!!)
        }

        // Selection comes after the data load, so the index refers to the list just set.
        operationContainer.setInternalItemSelected(clockIndex, true) // 更新操作面板为当前索引。

        if (shouldRestoreSelection()) {
            // Clearing this first means a repeated click on clockIndex is no longer forced
            // through.
            refreshPending = false
            restoreClockSelection()
        }
    }

    private fun restoreClockSelection() {
        // Selects the index read from settings as it is and applies the stored preview text
        // colour.
        operationContainer.setInternalItemSelected(
            AodSettingsValueProxy.getAodSelectClock(requireContext()),
            true,
        )

        operationContainer.setColor(AodSettingsValueProxy.getAodPreviewTextColor(requireContext()))
    }

    private fun computeSelectedIndex(): Int {
        return clockIndex + indexOffset
    }
}
