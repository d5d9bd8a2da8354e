/*
 * Writes a generated preview bitmap to the places that the fragment's orientation and the launch
 * source call for. In portrait mode the bitmap always goes to the dynamic provider path. It goes
 * either to the external-screen provider path or to the fragment's thumbnail, depending on the
 * source. Otherwise it goes to one provider path or the thumbnail. In every case, the thumbnail
 * file in the bean's folder is written last.
 */
package com.oplus.aod.editpage.fragment

import android.graphics.Bitmap
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.egview.util.OpBitmojiAodHelper
import java.io.File

class PreviewSaveCallback internal constructor(
    private val bean: HomeItemBean,
    private val fragment: AodBmjFragment,
) : OpBitmojiAodHelper.OnGenPreviewImageCallback {
    override fun onGenPreviewImageDone(bitmap: Bitmap?, bitmapIn: Bitmap?) {
        val file = File(bean.folder, bean.thumbnailFileName)
        if (fragment.isPortraitMode) {
            if (!AodSettingUtils.isFromSource()) {
                AodFileUtils.saveBitmap(bitmap, AodFileUtils.getExternalScreenDynamicProviderFilePath(fragment.requireContext()))
            } else {
                fragment.saveThumbnail(bitmap)
            }
            AodFileUtils.saveBitmap(bitmap, AodFileUtils.getDynamicProviderFilePath(fragment.requireContext()))
        } else if (!AodSettingUtils.isFromSource()) {
            // The provider path here is chosen from the external-screen flag, unlike the portrait
            // branch, which writes the ordinary provider path unconditionally.
            val path = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                AodFileUtils.getExternalScreenDynamicProviderFilePath(fragment.requireContext())
            } else {
                AodFileUtils.getDynamicProviderFilePath(fragment.requireContext())
            }
            AodFileUtils.saveBitmap(bitmap, path)
        } else {
            fragment.saveThumbnail(bitmap)
        }
        AodFileUtils.saveBitmap(file, bitmap)
    }
}
