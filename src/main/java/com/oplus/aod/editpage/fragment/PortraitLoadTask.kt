/*
 * Coroutine block that unpacks the layout behind the view model's homeUri into the portrait temp
 * folder and records where its images are. It deletes the old temp folder, then copies and unzips
 * on the IO dispatcher. Finally it sets portraitImagePath and, when a bean is given, the bean's
 * folder.
 */
package com.oplus.aod.editpage.fragment

import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.LogUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PortraitLoadTask(
    private val fragment: PortraitEditFragment,
    private val bean: HomeItemBean?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a home URI there is nothing to copy, so the old temp folder is left in place.
        if (fragment.viewModel.homeUri == null) {
            return
        }
        val tempPortraitPath = AodFileUtils.getPortraitTempPath(fragment.requireContext())
        tempPortraitPath?.let { AodFileUtils.deleteFolder(File(it)) }
        val copyZipPathReturn = withContext(Dispatchers.IO) {
            StoreDataManager.copyAndUnzipLayout(
                fragment.requireContext(),
                fragment.viewModel.homeUri,
                AodFileUtils.getPortraitTempPath(fragment.requireContext())
            )
        }

        if (copyZipPathReturn != null) {
            // Example: an mLayoutFolder of "/tmp/p/" gives "/tmp/p/layout/". On failure the
            // previous path and the bean folder stay unchanged.
            fragment.viewModel.portraitImagePath =
                "${copyZipPathReturn.mLayoutFolder}layout${File.separator}"
            bean?.folder = fragment.viewModel.portraitImagePath
        } else {
            LogUtil.normal("AodApk--", PortraitEditFragment.TAG, "copy portrait file error")
        }
    }
}
