/*
 * Edit page for a digital clock style. onLoadData reads the clock position from the launching
 * intent and stores it in settings. onItemSelected records the chosen item's thumbnail, and
 * makeScreenShot turns that thumbnail into the saved preview image instead of capturing the
 * screen. Colours in use before a page switch are kept in savedColors by onPageSelected and put
 * back once onPreviewReady runs; the field is then cleared, so they are applied only once. If no
 * thumbnail has been recorded, screenshots fall back to the base class.
 */
package app.aod.editfragment

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.fragment.AodClockEditFragment
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.view.PreviewRootLayout
import com.oplus.aod.util.LogUtil
import java.io.File

class DigitalClockFragment : AodClockEditFragment() {
    private val tag = "AodDigitalClockFragment" // 日志标识。

    private val indexOffset: Int = 1 // 索引偏移量。

    /**
     * Defaults to 0 until loadClockPosition overwrites it; onPageSelected re-selects this index
     * after every page change.
     */
    private var clockPosition = 0 // 当前数字钟位置索引。

    /**
     * Set only in onItemSelected, so makeScreenShot uses the base capture until an item has been
     * selected.
     */
    private var thumbnailResource: String? = "" // 缩略图资源路径。

    /**
     * Non-null only between onPageSelected and the next onPreviewReady.
     */
    private var savedColors: Array<String>? = null // 当前保存的操作颜色。

    override val logTag: String?
        get() = tag

    override fun onLoadData() {
        super.onLoadData()
        loadClockPosition() // 读取并保存钟表位置。
    }

    override fun onItemSelected(bean: HomeItemBean?) {
        // The folder is rewritten only when the page was opened from external screen settings. A
        // null bean skips the rewrite but still clears thumbnailResource below.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings() && bean != null) {
            bean.folder = AodFileUtils.convertToExternalLayoutFolder(bean.folder) // 将文件夹替换为外屏目录。
        }

        // 记录缩略图，便于生成截屏。
        thumbnailResource = bean?.thumbnailResource
        super.onItemSelected(bean)
    }

    override fun onPageSelected(position: Int) {
        // Read before super.onPageSelected, so the colours from before the switch are not lost.
        savedColors = operationContainer.getSelectedColors() // 记录当前颜色配置。
        super.onPageSelected(position)
        operationContainer.setInternalItemSelected(clockPosition, false) // 还原钟表选中位置。
    }

    override fun onPreviewReady() {
        previewController.cropOperationView?.let { cropOperationView ->
            UIEngineManager.getInstance().aodAlbumFragmentOnRenderFinished(cropOperationView) // 通知引擎渲染完成。
        }
        // Clearing the field after use means later preview-ready events leave the colours alone.
        savedColors?.let {
            operationContainer.setColor(it) // 恢复之前的颜色。
            savedColors = null
        }
    }

    override fun needsScreenShot(bean: HomeItemBean?): Boolean {
        return true // 需要生成截屏。
    }

    override fun makeScreenShot(context: Context, previewRootLayout: PreviewRootLayout, currentItemBean: HomeItemBean): Boolean {
        // There are three outcomes. An empty thumbnail goes to the base capture. A non-empty
        // extraFolder outside external screen settings treats the thumbnail as a file path to
        // copy. Any other case treats it as an image resource name.
        if (!TextUtils.isEmpty(thumbnailResource)) {
            if (!TextUtils.isEmpty(currentItemBean.extraFolder) && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                // The result of this first copy is ignored; only the copy into the item folder
                // decides whether the fallback runs.
                AodFileUtils.copy(
                    thumbnailResource,
                    AodFileUtils.getDynamicProviderFilePath(requireContext())
                ) // 复制缩略图到动态目录。
                val copied = AodFileUtils.copy(
                    thumbnailResource,
                    File(currentItemBean.folder, currentItemBean.thumbnailFileName).absolutePath
                )
                if (!copied) {
                    // A null thumbnail gives false. The fallback covers only paths under one of
                    // the three preset style directories, and it repeats the copy to the same
                    // destination.
                    val shouldCopy = thumbnailResource?.let { resource ->
                        resource.startsWith("/my_product/res/aod/style/") ||
                            resource.startsWith("/my_region/media/aod/style/") ||
                            resource.startsWith("/my_company/media/aod/style/")
                    } ?: false

                    if (shouldCopy) {
                        val destination = File(
                            currentItemBean.folder,
                            currentItemBean.thumbnailFileName
                        )
                        AodFileUtils.copy(thumbnailResource, destination.absolutePath)
                    }
                }
            } else {
                val resourceId = CommonUtils.getImageResourceId(context, thumbnailResource)
                // A name that resolves to no resource (id 0 or less) writes nothing, yet the
                // method still returns true.
                if (resourceId > 0) {
                    val bitmap = BitmapFactory.decodeResource(resources, resourceId) // 读取系统资源生成位图。
                    val destFile = File(currentItemBean.folder, currentItemBean.thumbnailFileName)
                    // On the external screen the bitmap goes to both dynamic provider paths.
                    // Otherwise it goes to one path, chosen by whether the page came from external
                    // screen settings.
                    if (isExternalScreen) {
                        AodFileUtils.saveBitmap(
                            bitmap,
                            AodFileUtils.getExternalScreenDynamicProviderFilePath(requireContext())
                        )
                        AodFileUtils.saveBitmap(
                            bitmap,
                            AodFileUtils.getDynamicProviderFilePath(requireContext())
                        )
                    } else {
                        val savePath = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                            AodFileUtils.getExternalScreenDynamicProviderFilePath(requireContext())
                        } else {
                            AodFileUtils.getDynamicProviderFilePath(requireContext())
                        }
                        AodFileUtils.saveBitmap(bitmap, savePath)
                    }
                    // Every resolved resource is also written into the item folder under its
                    // thumbnail file name.
                    AodFileUtils.saveBitmap(destFile, bitmap)
                }
            }
        } else {
            return super.makeScreenShot(context, previewRootLayout, currentItemBean) // 缩略图为空时走默认流程。
        }
        return true
    }

    private fun loadClockPosition() {
        // A missing extra yields 0. A null intent leaves clockPosition unchanged, and that value
        // is still written to settings below.
        requireActivity().intent?.let { intent ->
            clockPosition = intent.getIntExtra("aod_digital_clock_position", 0) // 读取外部传入的钟表位置。
        } ?: run {
            LogUtil.error("aod", tag, "failed to get clock position") // intent 为空时记录错误日志。
        }
        AodSettingsValueProxy.setAodSelectClock(requireContext(), clockPosition)
    }
}
