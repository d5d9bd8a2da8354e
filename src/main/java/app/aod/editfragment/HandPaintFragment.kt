/*
 * Edit page for hand-painted layouts. onViewCreated copies the colours and shape index from the
 * view model into styleData, and onPreviewReady applies those colours. onPageSelected stores the
 * current colours and flags a colour change. setFolder chooses the hand paint index, either by
 * scanning engine views or through HandPaintSaveUtil, and writes it to secure settings.
 * makeScreenShot copies the on-screen preview with PixelCopy and saves the result later on the
 * main thread, while saveClockBitmap passes clock capture to AodClockScreenshotUtils.
 */
package app.aod.editfragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.widget.Button
import aod.binding.AodPreviewBinding
import aod.callback.SaveCallback
import app.settings.SettingsApi
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.fragment.AodBaseEditFragment
import com.oplus.aod.uiengine.DispatchBusinessManager
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodClockScreenshotUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodPersonalBitmapUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.AodTypeUtils
import com.oplus.aod.util.HandPaintSaveUtil
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.PreviewRootLayout
import java.io.File

class HandPaintFragment : AodBaseEditFragment() {
    /**
     * Starts at -1 and is overwritten by every setFolder call.
     */
    private var handPaintIndex = -1 // 当前自定义画布的索引。

    /**
     * Set by onPageSelected and consumed by the next setFolder, which then takes the scan path
     * even for non-personal styles.
     */
    private var colorsChanged = false // 记录是否切换过颜色方案。

    override val logTag: String?
        get() = "AodHandPaintFragment"

    /** The colours and the shape painted on the hand-paint screen, which started this page. */
    override fun onViewCreated() {
        super.onViewCreated()
        styleData.savedColors = viewModel.itemColors
        styleData.handPaintIndex = viewModel.handPaintShapeIndex
    }

    override fun onPreviewReady() {
        super.onPreviewReady()

        styleData.savedColors?.let {
            operationContainer.setColor(it) // 恢复保存的颜色。
            previewController.setTextColor(it)
        }
    }

    override fun setFolder(folder: String) {
        if (AodTypeUtils.isPersonal(currentStyle) || colorsChanged) {
            if (colorsChanged) {
                colorsChanged = false // 消耗颜色变化标记。
            }

            // If several HandPaintLayout views appear, the last one found wins; if there are none,
            // the index stays -1.
            var foundIndex = -1
            for (view in DispatchBusinessManager.getListView("supportIndex")) {
                if (UIEngineManager.getInstance().isViewType(view, "HandPaintLayout") == true) {
                    foundIndex = UIEngineManager.getInstance().isHandPaintLayoutIndex(view)
                }
            }

            // Only positive indexes are written to settings, but handPaintIndex below takes the
            // found value even when it is -1 or 0.
            if (foundIndex > 0) {
                SettingsApi.accessor.setSecureInt(
                    requireContext().contentResolver,
                    "Setting_AodHandPaintIndex",
                    foundIndex,
                ) // 写入新的画面索引。
                LogUtil.normal(
                    "AodApk--",
                    logTag,
                    "getHandPaintIndex = $foundIndex",
                )
            }

            handPaintIndex = foundIndex
        } else {
            // Non-personal styles with no pending colour change get their index from
            // HandPaintSaveUtil. That index is written to settings and then pushed to the engine.
            val newHandPaintIndex = HandPaintSaveUtil.updateHandPaintIndex(requireContext(), currentStyle)
            SettingsApi.accessor.setSecureInt(
                requireContext().contentResolver,
                "Setting_AodHandPaintIndex",
                newHandPaintIndex,
            ) // 持久化自定义画板的编号。

            UIEngineManager.getInstance().updateLayoutValues(newHandPaintIndex) // 同步更新引擎状态。

            handPaintIndex = newHandPaintIndex
        }
    }

    override fun onPageSelected(position: Int) {
        colorsChanged = true
        // Read before super.onPageSelected, so the colours from before the switch reach
        // onPreviewReady.
        styleData.savedColors = operationContainer.getSelectedColors() // 保存最新的颜色配置。
        super.onPageSelected(position)
    }

    override fun onButtonClick(button: Button) {
        // Posting through the title view runs the click on the UI thread even when the delay is 0.
        val delay = if (previewController.checkNeedSkipAnimation()) {
            LogUtil.normal("AodApk--", logTag, "animating, delay")
            50L // 动画未完成时稍微延迟执行点击。
        } else {
            0L
        }
        (binding as AodPreviewBinding).titleText.postDelayed({
            performButtonClick(button)
        }, delay)
    }

    override fun getStatParams(): HashMap<String, String> {
        val params = super.getStatParams()
        // Reports styleData.handPaintIndex, the shape index from the view model, not the field set
        // by setFolder.
        params["aod_hand_paint_index"] = styleData.handPaintIndex.toString() // 添加画布索引统计字段。
        return params
    }

    override fun makeScreenShot(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean,
    ): Boolean {
        // The root must already be laid out, because a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
            previewRootLayout.width,
            previewRootLayout.height,
            Bitmap.Config.RGB_565,
        )

        val bounds = Rect()
        // The source rect is the view's visible area in window coordinates, so the copied pixels
        // match what is on screen.
        previewRootLayout.getGlobalVisibleRect(bounds)

        // The copy finishes later and its callback runs on the main looper, so saving happens
        // after this method has returned.
        PixelCopy.request(
            requireActivity().window,
            bounds,
            bitmap,
            { status ->
                saveHandPaintBitmap(previewRootLayout, bitmap, currentItemBean, status)
            },
            Handler(Looper.getMainLooper()),
        )

        // Returns true before the bitmap has been saved.
        return true
    }

    override fun saveClockBitmap(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean,
        callback: SaveCallback,
    ) {
        AodClockScreenshotUtils.setClock(requireActivity(), previewRootLayout, currentItemBean, previewController)
    }

    /**
     * Lets the delayed runnable reach the base click handling without going back through this
     * override and its delay.
     */
    private fun performButtonClick(button: Button) {
        super.onButtonClick(button)
    }

    private fun saveHandPaintBitmap(
        previewRootLayout: PreviewRootLayout,
        bitmap: Bitmap,
        currentItemBean: HomeItemBean,
        status: Int,
    ) {
        LogUtil.normal("AodApk--", logTag, "request screen bitmap status:$status")
        // The window copy is combined with the root view and item to build the bitmap that is
        // actually written.
        val personalBitmap = AodPersonalBitmapUtils.getInstance().getPersonalBitmapFromRootView(
            previewRootLayout,
            bitmap,
            currentItemBean,
            false,
        )

        LogUtil.normal(
            "AodApk--",
            logTag,
            "saveCustomLayout:groupIndex:${currentItemBean.groupIndex},position\uff1a${currentItemBean.position},Folder:${currentItemBean.folder}",
        )

        val destFile = File(currentItemBean.folder, currentItemBean.thumbnailFileName)
        // The dynamic directory copy is skipped when isFromSource is true.
        if (!AodSettingUtils.isFromSource()) {
            AodFileUtils.saveBitmap(
                personalBitmap,
                AodFileUtils.getDynamicProviderFilePath(requireContext())
            ) // 非 source 来源时额外保存一份到动态目录。
        }

        // Always written into the item folder under its thumbnail file name, after the optional
        // dynamic-directory copy.
        AodFileUtils.saveBitmap(destFile, personalBitmap) // 写入文件系统。
    }
}
