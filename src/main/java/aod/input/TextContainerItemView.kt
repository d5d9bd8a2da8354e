/*
 * Places an alignment picker on the left and a text-space control on the right. The left pane is
 * hidden when the screen is opened from external screen settings. bindData gives each child the
 * same dispatch manager and then lets that child bind.
 */
package aod.input

import android.content.Context
import aod.binding.FramePairBinding
import aod.res.LayoutIds
import com.oplus.aod.util.AodExternalScreenSettingUtils

class TextContainerItemView(context: Context) : BaseItemView<FramePairBinding>(context) {

    override fun getLayoutId(): Int {
        return LayoutIds.text_container_item
    }

    override fun bindData() {
        // The manager must be handed over first, because each child's bindData reads it. A null
        // child is skipped.
        textAlignment?.let {
            it.dispatchBusinessManager = dispatchBusinessManager
            it.bindData()
        }
        textSpace?.let {
            it.dispatchBusinessManager = dispatchBusinessManager
            it.bindData()
        }
    }

    var textAlignment: AlignmentItemView? = null
    var textSpace: TextSpaceOperation? = null

    override fun initViews() {
        // Only the left frame is hidden; the alignment view is still created and added to it.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            (binding as FramePairBinding).left.visibility = GONE
        }

        textAlignment = AlignmentItemView(context)
        textSpace = TextSpaceOperation(context)
        (binding as FramePairBinding).left.addView(textAlignment)
        (binding as FramePairBinding).right.addView(textSpace)
    }

    /**
     * Null whenever there is no alignment child.
     */
    val aodTextAlignment: Int?
        get() = textAlignment?.aodTextAlignment
}
