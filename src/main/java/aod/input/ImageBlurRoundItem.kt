/*
 * Holds two seek bars, one for image blur and one for corner rounding, and acts as their callback.
 * bindData sets each bar's maximum first, then its progress from dispatchBusinessManager. Progress
 * changes go to setCropBlur or setCropRound, and touch down/up goes to the matching touch handler.
 * The two bars are told apart by view id.
 */
package aod.input

import android.content.Context
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.aod.AodSeekBarTextView
import aod.res.LayoutIds
import aod.res.ViewIds
import aod.binding.SeekBarTextBinding

class ImageBlurRoundItem(context: Context) : BaseItemView<SeekBarTextBinding>(
    context
), AodSeekBarTextView.SeekBarCallback {
    private val MAX_BLUR_PROGRESS: Int = 50
    private val MAX_ROUND_PROGRESS: Int = 75

    /**
     * Uses the view id to pick a handler; events from any other id are ignored.
     */
    override fun onSeekBarTouchChanged(view: AodSeekBarTextView?, isTouchDown: Boolean) {
        LogUtil.normal("AodApk--", logTag, "onSeekBarTouchDownOrUp isTouchDown =" + isTouchDown)
        val id = view!!.id
        if (id == ViewIds.blur_seek_bar) {
            dispatchBusinessManager?.onBlurBarTouchChanged(isTouchDown)
        } else if (id == ViewIds.round_seek_bar) {
            dispatchBusinessManager?.onRoundBarTouchChanged(isTouchDown)
        }
    }

    override fun onSeekBarDragStart(seekBarTextView: AodSeekBarTextView?) {
    }

    override fun onSeekBarDragStop(seekBarTextView: AodSeekBarTextView?) {
    }

    override fun bindData() {
        val dispatchBusinessManager = dispatchBusinessManager
        if (dispatchBusinessManager != null) {
            val binding = binding as SeekBarTextBinding
            // Maximums are set before the progress, so a stored value is not held back by an old
            // maximum.
            binding.startText.max = MAX_BLUR_PROGRESS

            val height: Int =
                this.dispatchBusinessManager?.cropLayoutRectSize ?: -1
            // The rounding maximum is half the crop rect size, using integer division, so a size
            // of 301 gives 150. When the size is unavailable (-1), it is 75.
            val roundMac: Int = if (height == -1) MAX_ROUND_PROGRESS else height / 2
            binding.endText.max = roundMac
            val blurSize: Int =
                dispatchBusinessManager.cropBlurRadius
            LogUtil.normal("AodApk--", logTag, "blurSize = $blurSize")
            binding.startText.progress = blurSize

            val imageRoundSize: Int =
                dispatchBusinessManager.cropRoundRadius
            LogUtil.normal("AodApk--", logTag, "imageRoundSize = $imageRoundSize")
            binding.endText.progress = imageRoundSize
        }
    }

    /**
     * Both bars report to this one callback.
     */
    override fun initViews() {
        val binding = binding as SeekBarTextBinding
        binding.endText.setOnSeekBarChangeListener(this)
        binding.startText.setOnSeekBarChangeListener(this)
    }

    override fun getLayoutId(): Int = LayoutIds.image_blur_round_item

    val logTag: String
        get() = "ImageAlignmentOperation"

    /**
     * Sets the blur bar's progress directly and leaves its maximum as it is.
     */
    fun setInitBlurRadius(height: Int) {
        (binding as SeekBarTextBinding).startText.progress = height
    }

    fun setInitImageRoundSize(width: Int) {
        (binding as SeekBarTextBinding).endText.progress = width
    }

    /**
     * fromUser is not checked, so every change the bar reports is passed to the manager.
     */
    override fun onProgressChanged(view: AodSeekBarTextView?, progress: Int, fromUser: Boolean) {
        val id = view!!.id
        LogUtil.normal("AodApk--", logTag, "onPositionItemClick size =$progress")
        if (id == ViewIds.blur_seek_bar) {
            dispatchBusinessManager?.setCropBlur(progress)
        } else if (id == ViewIds.round_seek_bar) {
            dispatchBusinessManager?.setCropRound(progress)
        }
    }
}
