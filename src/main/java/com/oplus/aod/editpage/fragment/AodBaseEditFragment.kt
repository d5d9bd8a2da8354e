/*
 * Shows an always-on-display preview that can be switched between edit mode and a clean preview,
 * and saves its state as files. onViewCreated registers the fragment as the view model's
 * EditCallback and wires taps on the bottom area to applyEditMode, which flips isEditMode and
 * fades the operation container and toolbar in or out. The shared isAnimating flag blocks new
 * toggles until the animator for the last view index has ended. For saving, ensureFolder prepares
 * the item's folder and needsScreenShot decides whether a capture is needed. makeScreenShot
 * renders the preview into a bitmap and writes it as the item thumbnail and, unless the save comes
 * from the source, to the dynamic provider path.
 */
package com.oplus.aod.editpage.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import aod.binding.AodPreviewBinding
import app.aod.edit.AodEditViewModel.EditCallback
import resource.InterpolatorRes
import uikit.IntegerRes
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.editpage.OperationContainerLayout
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodClockScreenshotUtils
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodPersonalBitmapUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.aod.view.PreviewRootLayout
import java.io.File

open class AodBaseEditFragment : AodBaseFragment<AodPreviewBinding>(),
    EditCallback {

    override val logTag: String?
        get() = "AodNormalEditFragment"

    /**
     * 屏幕截图
     *
     * @param context    上下文
     * @param previewRootLayout 传入的预览布局
     * @param currentItemBean      传入的item bean
     * @return 截图是否成功
     */
    override fun makeScreenShot(
        context: Context, previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean
    ): Boolean {

        // The preview must already be laid out: Bitmap.createBitmap rejects a width or height of
        // zero.
        val width = previewRootLayout.width
        val height = previewRootLayout.height
        // Only items of aodType 5 that hold a P3 image get a Display P3 bitmap, so wide-gamut
        // colours survive the draw; every other item uses the default sRGB ARGB_8888 bitmap.
        var bitmap: Bitmap? =
            if (currentItemBean.aodType == 5 && currentItemBean.isImageP3) {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888, true,
                    ColorSpace.get(ColorSpace.Named.DISPLAY_P3))
            } else {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
        val canvas = Canvas(bitmap!!)
        // draw renders the whole preview hierarchy into the off-screen bitmap, whether or not it
        // is visible on screen.
        previewRootLayout.draw(canvas)
        // The helper gets the rendered bitmap and returns the one to save, which may be a
        // different bitmap or null. A null result makes the method return false, but only after
        // the thumbnail copies below have run.
        bitmap = bitmap.let {
            AodPersonalBitmapUtils.getInstance()
                .getPersonalBitmapFromRootView(previewRootLayout,
                    it, currentItemBean, false)
        }
        LogUtil.normal(
            "AodApk--", logTag, "saveCustomLayout" +
                    ":groupIndex:" + currentItemBean.groupIndex + ",position：" + currentItemBean.position +
                    ",Folder:" + currentItemBean.folder
        )
        // In this engine mode the existing thumbnail resource is copied into the item folder as
        // thumbnail.png. When the save is not from the source, it is also copied to the
        // external-screen or normal dynamic provider path. Both copies need a non-empty
        // thumbnailResource and folder.
        if (UIEngineManager.getInstance().isPacManVersion(context)) {
            if (!currentItemBean.thumbnailResource.isNullOrEmpty() &&
                !currentItemBean.folder.isNullOrEmpty()) {
                AodFileUtils.copy(
                    currentItemBean.thumbnailResource,
                    currentItemBean.folder + "/thumbnail.png"
                )
                if (!AodSettingUtils.isFromSource()) {
                    AodFileUtils.copy(
                        currentItemBean.thumbnailResource,
                        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings())
                            AodFileUtils.getExternalScreenDynamicProviderFilePath(requireContext())
                        else
                            AodFileUtils.getDynamicProviderFilePath(requireContext())
                    )
                }
            }
        }
        if (null == bitmap) {
            return false
        }
        // The thumbnail path is folder plus thumbnailFileName; for example, folder "/data/a/17"
        // and name "thumbnail.png" give "/data/a/17/thumbnail.png".
        val thumbnail = File(currentItemBean.folder, currentItemBean.thumbnailFileName)
        Log.d(
            "AodApk--", "currentItemBean.folder：" +
                    currentItemBean.folder + ",thumbnailFileName:" + currentItemBean.thumbnailFileName
        )
        // The same bitmap goes first to the dynamic provider path (skipped when from source), then
        // to the item's thumbnail file.
        saveDynamicBitmap(bitmap)
        AodFileUtils.saveBitmap(thumbnail, bitmap)
        return true
    }

    /**
     * save dynamic preview bitmap
     */
    private fun saveDynamicBitmap(bitmap: Bitmap?) {
        // When isFromSource is true, nothing is written here.
        if (!AodSettingUtils.isFromSource()) {
            AodFileUtils.saveBitmap(
                bitmap,
                if (AodExternalScreenSettingUtils.isFromExternalScreenSettings())
                    AodFileUtils.getExternalScreenDynamicProviderFilePath(requireContext())
                else
                    AodFileUtils.getDynamicProviderFilePath(requireContext())
            )
        }
    }

    /**
     * Each non-null view gets its own ValueAnimator that drives alpha from 1 to 0 when hiding, or
     * from 0 to 1 when showing. Each animator uses the same resource duration and the matching
     * fade interpolator.
     */
    protected open fun animateViews(hide: Boolean, vararg views: View?) {
        val fromAlpha = if (hide) 1f else 0f
        val toAlpha = if (hide) 0f else 1f
        val interpolator =
            if (hide) AnimationUtils.loadInterpolator(requireContext(), InterpolatorRes.fade_out)
            else AnimationUtils.loadInterpolator(requireContext(), InterpolatorRes.fade_in)
        // The loop runs over indices, not elements, because the index tells which animator belongs
        // to the last view and so must clear isAnimating.
        for (index in views.indices) {
            val view = views[index] ?: continue
            // A view is made VISIBLE before its fade-in starts; otherwise an invisible view would
            // animate its alpha without ever being drawn.
            if (!hide) {
                view.visibility = View.VISIBLE
            }

            val anim = ValueAnimator.ofFloat(fromAlpha, toAlpha)
            anim.duration = (resources.getInteger(IntegerRes.animation_duration)).toLong()
            anim.interpolator = interpolator

            anim.addUpdateListener { valueAnimator: ValueAnimator ->
                onAlphaUpdate(
                    view,
                    valueAnimator
                )
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (index == views.size - 1) {
                        isAnimating = false
                    }
                    // A hidden view ends INVISIBLE, not GONE, so it keeps its layout space and the
                    // preview does not shift.
                    view.visibility = if (hide) View.INVISIBLE else View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            anim.start()
        }
    }

    private fun onAlphaUpdate(view: View, valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        view.alpha = value
    }

    /**
     * Callers pass the current isEditMode as isPreview. Example: isEditMode true becomes false,
     * animateEditViews(true) fades out the edit controls, and the status bar is adapted with
     * false.
     */
    protected fun applyEditMode(isPreview: Boolean) {
        isEditMode = !isEditMode
        animateEditViews(isPreview)
        val window = requireActivity().window
        WindowInsetsUtil.adaptStatusBar(window, !isPreview, false, false)
    }

    /**
     * The host activity must be AodEditActivity, or the cast throws. The operation container and
     * the toolbar's button container fade together.
     */
    protected open fun animateEditViews(isPreview: Boolean) {
        val delete = (requireActivity() as AodEditActivity).binding
        val buttons = delete.toolbarLayout.container
        animateViews(
            isPreview,
            operationContainer,
            buttons
        )
    }

    /**
     * 调整预览布局的顶部边距
     */
    override fun adjustPreviewTopMargin(bean: HomeItemBean?) { //调整TopMargin
        val layout = binding.previewLayout
        val lParams = layout.layoutParams as RelativeLayout.LayoutParams
        val edit = requireActivity() as AodEditActivity
        val topNavi =
            edit.binding.toolbarLayout.toolbar
        val height = topNavi.layoutParams.height
        // The top margin is the status bar height plus the toolbar's layout height; for example,
        // 80 px + 168 px gives 248 px, so the preview starts below the toolbar.
        lParams.topMargin = WindowInsetsUtil.getStatusBarHeight(layout.context) + height
    }

    /**
     * These folder hooks do nothing in the base class, and getFolderPath reports no folder;
     * subclasses may override them.
     */
    override fun setUseCustom(useCustom: Boolean) {}

    override fun getFolderPath(): String? {
        return null
    }

    override fun setFolder(folder: String) {}

    /**
     * 内置项只删除 layout.xml 文件，否则删除整个目录并重新创建
     */
    override fun ensureFolder(currentItemBean: HomeItemBean) {
        if (currentItemBean.internalId > 0) {
            AodFileUtils.deleteFile(
                File(
                    currentItemBean.folder +
                            File.separator +
                            "layout.xml"
                )
            )
        } else {
            // The old folder is removed, and a new folder named after the current time in
            // milliseconds is created. The new path is stored on the bean so that later writes go
            // there.
            AodFileUtils.deleteFolder(File(currentItemBean.folder))
            val folder = AodFileUtils.createFolder(requireContext(), System.currentTimeMillis().toString())
            currentItemBean.folder = folder
        }
    }

    override fun needsScreenShot(itemBean: HomeItemBean?): Boolean {
        // This matches ensureFolder: only a non-null item with internalId of 0 or less needs a new
        // screenshot. Positive ids keep their existing thumbnail.
        return itemBean != null && itemBean.internalId <= 0
    }

    override fun makeScreenShotWithCallback(
        context: Context, previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean, callback: () -> Unit) {
        // Before the clock screenshot is taken, the item takes the container's text alignment when
        // one is set. The callback runs when AodClockScreenshotUtils is done.
        operationContainer.aodTextAlignment?.let {
            currentItemBean.textAlignment = it.toInt()
        }
        AodClockScreenshotUtils.setClock(context, previewRootLayout, currentItemBean, editView, callback)
    }

    override val operationContainer: OperationContainerLayout
        get() = binding.operationContainer

    override val previewLayout: PreviewRootLayout
        get() = binding.previewLayout

    override fun onViewCreated() {
        super.onViewCreated()
        // Registration lets the edit view model route save steps back through the EditCallback
        // methods of this fragment.
        editViewModel.callback = this

        // Taps are ignored while an animation runs. A tap that closes an open panel does not
        // toggle the mode. isAnimating is set before the toggle, so extra taps are dropped until
        // the last animator ends.
        binding.bottomLayout.setOnClickListener { v: View? ->
            if (!isAnimating) {
                if (!operationContainer.dismissPanelIfShowing()) {
                    isAnimating = true
                    applyEditMode(isEditMode)
                }
            } else {
                LogUtil.normal("AodApk--", this.logTag, "is still animating")
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AodPreviewBinding {
        // The binding is inflated without attaching it to the container; the fragment framework
        // attaches the returned root.
        return AodPreviewBinding.inflate(
            inflater, container,
            false
        )
    }

    override fun createFolder(): String? {
        // Each call creates a folder whose name is the current time in milliseconds.
        return AodFileUtils.createFolder(requireContext(), System.currentTimeMillis().toString())
    }
}
