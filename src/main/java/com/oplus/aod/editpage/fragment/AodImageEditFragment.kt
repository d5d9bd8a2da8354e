/*
 * Builds an image edit screen on top of the base edit fragment, centred on a crop view taken from
 * the edit view. initCropView loads the picture from the view model's home URI or, failing that,
 * reads the P3 flag from a saved cropped image. It then registers crop-layout callbacks that
 * toggle preview mode, track whether a picture is present and open the gallery. A gallery pick
 * returns through onActivityResult with request code 1, goes to loadImage, and then shows the
 * dashed crop border again for three seconds. loadImage also keeps homeItemBean.isImageP3 up to
 * date, which makeScreenShot later reads to choose the bitmap colour space.
 */
package com.oplus.aod.editpage.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.aod.image.ImageLoader
import app.aod.image.MemoryCache
import app.evsatix.EvsaTixManager
import aod.res.StringRes
import com.oplus.aod.activity.ActivityRouter
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.uiengine.IScropListenerCall
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AppEnable
import com.oplus.aod.util.BitMapUtils
import com.oplus.aod.util.LogUtil
import com.oplus.egview.util.EgGifUtil
import com.oplus.egview.util.ReflectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.io.InputStream

class AodImageEditFragment : AodBaseEditFragment() {

    /**
     * AodEdit 界面的裁剪组件
     */
    private var cropView: View? = null

    /**
     * isImageP3 is reset first, so a failed or GIF load leaves the item marked as non-P3. Three
     * paths follow: GIFs go to the crop view directly, files up to 70 MiB are decoded at crop
     * size, and larger files use a media-store thumbnail.
     */
    private fun loadImage(aodImageSavePath: Uri?) {
        LogUtil.normal("AodApk--", this.logTag, "loadAodImage,uri:$aodImageSavePath")
        homeItemBean?.isImageP3 = false
        if (cropView == null) {
            LogUtil.normal("AodApk--", this.logTag, "mAodCropView = null")
            return
        }
        if (aodImageSavePath != null) {
            // Apply is enabled before any checks, and only the oversized-GIF branch turns it off
            // again.
            operationContainer.setDownloadApplyEnable(true)
            UIEngineManager.getInstance().aodCropLayoutSetImageManualSelected(cropView, true)
            if (requireContext().let { EgGifUtil.isGif(it, aodImageSavePath) }) {
                // The limit is 20 MiB, which is 20,971,520 bytes. A GIF of exactly that size is
                // already rejected, because the comparison is greater-or-equal.
                if (EgGifUtil.getGifSize(aodImageSavePath, requireContext()) >= GIF_SIZE_LIMIT) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(StringRes.gif_size_tips),
                        Toast.LENGTH_SHORT
                    ).show()
                    operationContainer.setDownloadApplyEnable(false)
                    return
                }
                UIEngineManager.getInstance().loadGif(cropView, aodImageSavePath)
            } else {
                var inputStream: InputStream? = null
                try {
                    inputStream = requireContext().contentResolver.openInputStream(aodImageSavePath)
                    if (inputStream == null) {
                        return
                    }
                    // The byte count from available() decides the load path; 70 * 1024 * 1024 =
                    // 73,400,320 bytes is the largest size that still goes through ImageLoader.
                    val size = inputStream.available()
                    LogUtil.normal("AodApk--", this.logTag, "loadImage,size:$size")
                    if (size <= 70 * 1024 * 1024) {
                        (ImageLoader.load(requireActivity())
                            .setSize(
                                UIEngineManager.getInstance().getCropWidth(cropView),
                                UIEngineManager.getInstance().getCropHeight(cropView)
                            )).load(aodImageSavePath) { result ->
                            val bitmap = result as? android.graphics.Bitmap
                            // This runs when ImageLoader delivers the result. A bitmap decoded in
                            // Display P3 marks the item, so that the later screenshot keeps the
                            // wide gamut.
                            homeItemBean?.isImageP3 = bitmap?.colorSpace ==
                                    ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
                            UIEngineManager.getInstance()
                                .setImageBitmap(
                                    cropView,
                                    bitmap
                                )
                        }

                    } else {
                        if (aodImageSavePath === Uri.EMPTY) {
                            return
                        }
                        // Oversized pictures are not decoded in full; the image's media id is
                        // looked up and its thumbnail is shown instead.
                        val id = BitMapUtils.getImageIdFromPath(
                            requireContext(),
                            requireContext().contentResolver,
                            aodImageSavePath
                        )
                        val bitmap = BitMapUtils.getThumbnailsFromImageId(
                            requireContext().contentResolver,
                            id
                        )
                        UIEngineManager.getInstance().setImageBitmap(cropView, bitmap)
                    }
                    // The crop view is marked as changed right after the load starts, which may be
                    // before ImageLoader's callback has delivered the bitmap.
                    UIEngineManager.getInstance().setImageChanged(cropView, true)
                } catch (e: Exception) {
                    LogUtil.normal("AodApk--", this.logTag, "loadImage:" + e.message)
                } finally {
                    try {
                        // The stream is opened only to measure the size and is closed in finally.
                        // This also holds for the early return when the stream is null, and for
                        // exceptions.
                        inputStream?.close()
                    } catch (e: IOException) {
                        LogUtil.normal("AodApk--", this.logTag, "close input :" + e.message)
                    }
                }
            }
        } else {
            LogUtil.normal("AodApk--", this.logTag, "mAodCropView = null")
        }
    }

    private fun initCropView() {
        cropView = editView.cropOperationView

        if (cropView == null) {
            LogUtil.normal("AodApk--", this.logTag, "mAodCropView = null")
            return
        }
        // A home URI takes priority. Without one, only the P3 flag is restored, from the
        // image_text_cropped.png saved in the item's folder.
        editViewModel.homeUri?.let {
            loadImage(it)
        }
        if (editViewModel.homeUri == null) {
            val file = File(
                editViewModel.currentItemBean?.folder +
                        File.separator +
                        "image_text_cropped.png"
            )
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                homeItemBean?.isImageP3 = bitmap?.colorSpace ==
                        ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
            }
        }
        cropView?.let {
            UIEngineManager.getInstance()
                .setAllowOperation(it, editViewModel.canEdit())
            if (!editViewModel.canEdit()) {
                ReflectionUtils.methodInvoke(it, "hideDashBorderImmediately", null)
            }
            UIEngineManager.getInstance().addCropLayoutListener(
                it, editViewModel.canEdit(), object : IScropListenerCall {
                    override fun isOnPreViewShowing(): Boolean {
                        // The crop layout treats any state outside edit mode as the preview
                        // showing.
                        return !isEditMode
                    }

                    // As with a tap on the bottom area, a tap that closes a panel does nothing
                    // else. After the toggle, isEditMode false means preview, and a GIF is
                    // replayed from the start.
                    override fun onAodPreview() {
                        if (operationContainer.dismissPanelIfShowing()) {
                            return
                        }
                        applyEditMode(isEditMode)
                        if ((ReflectionUtils.methodInvoke(cropView, "isGif", null) as Boolean?)!!) {
                            if (!isEditMode) {
                                ReflectionUtils.methodInvoke(cropView, "replayGif", null)
                            }
                        }
                    }

                    override fun onHideKeyboard() {}

                    // Picture-present changes are ignored during mode animations and for items
                    // that cannot be edited. The other messages are shown only while there is no
                    // picture.
                    override fun onOperationPic(hasPic: Boolean) {
                        if (isAnimating) {
                            return
                        }
                        if (!editViewModel.canEdit()) {
                            return
                        }
                        editView.setOtherMsgVisiable(!hasPic)
                    }

                    override fun selectPicture() {
                        operationContainer.dismissPanelIfShowing()
                        // 延迟后打开图库
                        GlobalScope.launch(Dispatchers.Main) {
                            // The panel is dismissed at once, and the gallery opens 150 ms later
                            // on the main thread. The isAdded check keeps requireActivity in
                            // openGallery from throwing if the fragment was detached in the
                            // meantime.
                            delay(150)
                            if (isAdded) {
                                openGallery()
                            }
                        }
                    }
                })
        }
    }

    private fun openGallery() {
        // Only a result of 1 launches the picker. A result of 3 starts the gallery function with
        // the gallery-disabled tip, and any other value does nothing.
        val checkGallery = AppEnable.checkGallery(requireActivity())
        if (checkGallery != 1) {
            if (checkGallery == 3) {
                EvsaTixManager.startGalleryFunction(
                    requireActivity(),
                    AppEnable.galleryPackageEncode,
                    getString(StringRes.gallery_disabled_tips)
                )
            }
        } else {
            // Request code 1 must match the check in onActivityResult, which loads the picked
            // image.
            startActivityForResult(ActivityRouter.createPickImageIntent(), 1)
            if (cropView != null) {
                UIEngineManager.getInstance().getCropImageMatrix(cropView)
            }
        }
    }

    private fun showDashBorderFor(duration: Long) {
        editView.showDashBorder(duration)
    }

    override val logTag: String?
        get() = "AodImageFragment"

    override fun onViewCreated() {
        super.onViewCreated()
        editViewModel.callback = this
    }
    override fun onInitView() {
        initCropView()

        if (editViewModel.canEdit()) {
            showDashBorderFor(TIME_SHOW_DOTTED_BORDER)
        }
    }

    override fun onButtonClick(button: Button) {
        var delay: Long = 0
        // While the dashed border shows, the crop view first switches to its final preview, and
        // the click is delayed 50 ms; otherwise the click is posted with no delay.
        if (cropView != null && UIEngineManager.getInstance().isShowingDashBorder(cropView)) {
            UIEngineManager.getInstance().showFinalPreview(cropView)
            delay = 50
        }
        operationContainer.postDelayed({ performDelayedClick(button) }, delay)
    }


    private fun performDelayedClick(button: Button) {
        // The qualified super call reaches the base onButtonClick; a plain call would re-enter
        // this override and repeat the delay.
        super@AodImageEditFragment.onButtonClick(button)
    }

    /**
     * The base setFolder does nothing. An empty folder or a missing crop view is logged and
     * skipped. Otherwise the crop layout reloads its values from that folder.
     */
    override fun setFolder(folder: String) {
        super.setFolder(folder)
        if (TextUtils.isEmpty(folder)) {
            LogUtil.normal("AodApk--", this.logTag, "screenImageView(),savedFolder is empty")
            return
        }
        if (cropView == null) {
            LogUtil.normal("AodApk--", this.logTag, "screenImageView(),mAodCropView = null")
            return
        }
        UIEngineManager.getInstance()
            .updateLayoutValues(cropView, folder)
    }
    override fun onResetOperation() {
        super.onResetOperation()
        operationContainer.reset()
    }

    override fun onDestroy() {
        // The image memory cache is cleared when the fragment is destroyed, so bitmaps it holds
        // are not kept beyond this screen.
        MemoryCache.getInstance().clearCache()
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (cropView != null) {
            // The crop layout is cleared while cropView still refers to it, before the base class
            // tears down the view.
            UIEngineManager.getInstance().aodCropLayoutClear(cropView)
        }
        super.onDestroyView()
    }

    /**
     * Unlike the base class, neither branch deletes or replaces the folder. Items with a positive
     * internalId lose only layout.xml; others also lose thumbnail.png, and the other files in the
     * folder, such as a cropped image, stay.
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
            AodFileUtils.deleteFile(
                File(
                    currentItemBean.folder +
                            File.separator +
                            "layout.xml"
                )
            )
            AodFileUtils.deleteFile(
                File(
                    currentItemBean.folder +
                            File.separator +
                            "thumbnail.png"
                )
            )
        }
    }

    override fun getWindowFlags(): Int {
        var flags = super.getWindowFlags()
        // 可编辑时追加的窗口标志
        if (editViewModel.canEdit()) {
            // The extra window flags are OR-ed in only for editable items; the base flags are kept
            // in every case.
            flags = flags or 0x21c4
        }

        return flags
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1 loads an image; a missing intent is just
        // logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                val uri = data.data
                loadImage(uri)
            } else {
                LogUtil.normal("AodApk--", this.logTag, "onActivityResult, data is null")
            }
        }
        // The border is shown for any result of request code 1, including a cancelled pick, so the
        // crop area is marked again after the gallery closes.
        if (requestCode == 1) {// 处理裁剪框的显隐状态
            showDashBorderFor(TIME_SHOW_DOTTED_BORDER)
        }
    }

    companion object {

        /**
         * The dashed border shows for 3000 ms, which is three seconds.
         */
        private const val TIME_SHOW_DOTTED_BORDER: Long = 3000

        /**
         * 20L * 1024 * 1024 = 20,971,520 bytes. The Long literal keeps the product in Long, so it
         * matches the Long returned by getGifSize.
         */
        private const val GIF_SIZE_LIMIT: Long = 20L * 1024 * 1024
    }
}
