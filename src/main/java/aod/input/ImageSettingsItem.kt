/*
 * Places an ImageAlignmentItem on the left and a TextSpaceOperation on the right of one row.
 * initViews must run first, because it creates both children; before that, bindData does nothing.
 */
package aod.input

import android.content.Context
import aod.res.LayoutIds
import aod.binding.FramePairBinding

class ImageSettingsItem(context: Context) : BaseItemView<FramePairBinding>(context) {
    var imageAlignment: ImageAlignmentItem? = null
    var textSpace: TextSpaceOperation? = null
    /**
     * Passes the shared manager to each child before asking that child to bind.
     */
    override fun bindData() {
        if (imageAlignment != null) {
            imageAlignment!!.dispatchBusinessManager = dispatchBusinessManager
        }
        if (imageAlignment != null) {
            imageAlignment!!.bindData()
        }
        if (textSpace != null) {
            textSpace!!.dispatchBusinessManager = dispatchBusinessManager
        }
        if (textSpace != null) {
            textSpace!!.bindData()
        }
    }

    override fun initViews() {
        val binding = binding as FramePairBinding
        // Each child's views are set up before it is added to the row.
        imageAlignment = ImageAlignmentItem(context)
        imageAlignment!!.initViews()
        textSpace = TextSpaceOperation(context)
        textSpace!!.initViews()
        binding.left.addView(imageAlignment)
        binding.right.addView(textSpace)
    }

    override fun getLayoutId(): Int = LayoutIds.image_settings_item
}
