/*
 * Edit fragment that always asks for a screenshot but builds its images from resources and files
 * instead of capturing the preview. The personality image is decoded from a resource and written
 * to the dynamic provider folder, which depends on whether the screen came from external screen
 * settings. Thumbnails are copied from a file or decoded from a named drawable, with the base
 * capture as the fallback. The fragment also removes the preview's top margin.
 */
package app.aod.editfragment

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.RelativeLayout
import aod.binding.AodPreviewBinding
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.fragment.AodBaseEditFragment
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodInspirationUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.view.PreviewRootLayout
import java.io.File

class InsightEditFragment : AodBaseEditFragment() {

    private val insightPathProvider = lazy {
        AodFileUtils.getInsightPath(requireContext())
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    private var selectedFolder: String? = null

    override fun onItemBeanChanged(itemBean: HomeItemBean?) {
        // The folder is recorded before super runs, so it already matches the new item while the
        // base class handles the change.
        selectedFolder = itemBean?.folder
        super.onItemBeanChanged(itemBean)
    }

    override fun onSave() {
        viewModel.saveWithCallback(requireContext(), viewModel.previewBean, false, null)
    }

    override fun onDestroyView() {
        // Releases the operation container while the view hierarchy still exists, before the base
        // class tears it down.
        operationContainer.release()
        super.onDestroyView()
    }

    override fun createFolder(): String? {
        return super.createFolder()
    }

    override fun needsScreenShot(itemBean: HomeItemBean?): Boolean {
        // Returning true makes the screenshot path run for every item.
        return true
    }

    override fun makeScreenShotWithCallback(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        itemBean: HomeItemBean,
        afterMake: () -> Unit
    ) {
        // The image comes from the resource id returned by getAodInspirationInsight;
        // previewRootLayout is never drawn.
        val bitmap = BitmapFactory.decodeResource(
            resources,
            AodInspirationUtils.getAodInspirationInsight(context)
        )
        val fileRoot = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            AodFileUtils.getExternalScreenDynamicProviderFilePath(context, "")
        } else {
            AodFileUtils.getDynamicProviderFilePath(context, "")
        }
        AodFileUtils.saveBitmap(File(fileRoot, itemBean.personlityFileName), bitmap)
        // Runs synchronously, only after saveBitmap has returned.
        afterMake()
    }

    override fun adjustPreviewTopMargin(itemBean: HomeItemBean?) {
        val paramLayout = (binding as AodPreviewBinding).secondPreview.layoutParams as RelativeLayout.LayoutParams
        // The top margin is set to zero whatever the item is.
        paramLayout.topMargin = 0
    }

    override fun makeScreenShot(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        itemBean: HomeItemBean
    ): Boolean {
        val fileUrl = itemBean.thumbnailResource
        // With no thumbnail resource, the base class captures the preview.
        if (TextUtils.isEmpty(fileUrl)) {
            return super.makeScreenShot(context, previewRootLayout, itemBean)
        }
        // A non-empty extraFolder means fileUrl is used as a file path and copied. Otherwise
        // fileUrl is looked up as a drawable name.
        if (!TextUtils.isEmpty(itemBean.extraFolder)) {
            // The provider copy is skipped when isFromSource is true; the copy into the item's
            // folder always happens.
            if (!AodSettingUtils.isFromSource()) {
                AodFileUtils.copy(fileUrl, AodFileUtils.getDynamicProviderFilePath(requireContext()))
            }
            AodFileUtils.copy(fileUrl, File(itemBean.folder, itemBean.thumbnailFileName).absolutePath)
        } else {
            val resId = CommonUtils.getImageResourceId(context, fileUrl)
            // A non-positive id means the name resolved to nothing, so the base capture is used
            // instead.
            if (resId > 0) {
                val bitmap = BitmapFactory.decodeResource(resources, resId)
                val file = File(itemBean.folder, itemBean.thumbnailFileName)
                if (!AodSettingUtils.isFromSource()) {
                    AodFileUtils.saveBitmap(
                        bitmap, AodFileUtils.getDynamicProviderFilePath(requireContext())
                    )
                }
                AodFileUtils.saveBitmap(file, bitmap)
            } else {
                return super.makeScreenShot(context, previewRootLayout, itemBean)
            }
        }
        // True is returned only when this method wrote the thumbnail itself.
        return true
    }
}
