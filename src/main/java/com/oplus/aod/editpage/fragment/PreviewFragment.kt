/*
 * Shows a fixed preview page. showItem makes the preview frame and second wallpaper visible, sets
 * the wallpaper border width from a dimension resource and loads two thumbnails through
 * AodFullScreenUtils. setupLayout makes the operation container non-scrollable and resets it. A
 * custom activity transition is applied when the fragment stops after having started.
 */
package com.oplus.aod.editpage.fragment

import android.content.Context
import android.view.View
import aod.binding.AodPreviewBinding
import aod.res.AnimResources
import aod.res.DimenIds
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.util.AodFullScreenUtils
import com.oplus.aod.view.RoundRectImageView

class PreviewFragment : AodBaseEditFragment() {
    /**
     * Set in onStart and cleared in onStop, so the transition override happens once per start-stop
     * cycle.
     */
    private var mDoTransAnim = false

    override fun onStart() {
        super.onStart()
        mDoTransAnim = true
    }

    override fun onStop() {
        if (mDoTransAnim) {
            // Applied before super.onStop runs.
            requireActivity().overridePendingTransition(AnimResources.transition_enter, AnimResources.transition_exit)
        }
        super.onStop()
        mDoTransAnim = false
    }

    override fun getFlags(): Int {
        // Returns a fixed flag value that is not combined with the base flags.
        return 524288
    }

    override fun showItem(itemBean: HomeItemBean?) {
        getBinding<AodPreviewBinding>().previewFrame.visibility = View.VISIBLE
        getBinding<AodPreviewBinding>().secondWallpaper.visibility = View.VISIBLE
        val context: Context? = getContext()
        if (context != null) {
            val resources = context.getResources()
            if (resources != null) {
                // Both the border width and the thumbnail loading are skipped while no context is
                // attached.
                val dimensionPixelSize: Int = resources.getDimensionPixelSize(DimenIds.aod_external_screen_preview_phone_background_width)
                getBinding<AodPreviewBinding>().secondWallpaper.setBorderWidth(dimensionPixelSize)
            }
        }
        val context1: Context? = getContext()
        if (context1 != null) {
            val imageView: RoundRectImageView = getBinding<AodPreviewBinding>().thumbnailOne
            val imageView2: RoundRectImageView = getBinding<AodPreviewBinding>().thumbnailTwo
            AodFullScreenUtils.loadImage(context1, imageView, imageView2)
        }
    }

    override fun setupLayout() {
        operationContainer.updateLayoutForPanel(false, true)
        operationContainer.setScrollable(false)
        operationContainer.reset()
    }

    /**
     * Empty override, so the base clear has no effect on this page.
     */
    override fun clearPreview() {}

    companion object
}
