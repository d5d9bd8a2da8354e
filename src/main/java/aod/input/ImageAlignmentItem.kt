/*
 * Lets the user place an image group with two three-choice selectors, a top one and a bottom one.
 * bindData reads the group gravity from dispatchBusinessManager and checks the matching pair of
 * indexes. A click does the reverse: it combines the two indexes through
 * AodConvertUtils.getGroupGravity. It then stores that group gravity, plus a text gravity derived
 * from it, back on the manager. Nothing happens until dispatchBusinessManager is set.
 */
package aod.input

import android.content.Context
import com.oplus.aod.util.AodConvertUtils
import com.oplus.aod.util.LogUtil
import aod.res.LayoutIds
import aod.binding.SignatureLocationBinding

class ImageAlignmentItem(context: Context) : BaseItemView<SignatureLocationBinding>(context) {
    /**
     * Returns early when the manager is unset or reports no gravity, so the selectors keep their
     * current checks.
     */
    override fun bindData() {
        val gravity =
            dispatchBusinessManager?.getGroupGravity() ?: return
        LogUtil.normal("AodApk--", logTag, "gravity =" + gravity)
        val binding = binding as SignatureLocationBinding
        // Map the group gravity to the check indexes of both location selectors.
        when (gravity) {
            1 -> {
                binding.textLocationTop.checkIndex = 0
                binding.textLocationBottom.checkIndex = 1
            }
            2 -> {
                binding.textLocationTop.checkIndex = 1
                binding.textLocationBottom.checkIndex = 0
            }
            3 -> {
                binding.textLocationTop.checkIndex = 2
                binding.textLocationBottom.checkIndex = 1
            }
            4 -> {
                binding.textLocationTop.checkIndex = 1
                binding.textLocationBottom.checkIndex = 2
            }
            5 -> {
                binding.textLocationTop.checkIndex = 0
                binding.textLocationBottom.checkIndex = 0
            }
            6 -> {
                binding.textLocationTop.checkIndex = 2
                binding.textLocationBottom.checkIndex = 0
            }
            7 -> {
                binding.textLocationTop.checkIndex = 0
                binding.textLocationBottom.checkIndex = 2
            }
            8 -> {
                binding.textLocationTop.checkIndex = 2
                binding.textLocationBottom.checkIndex = 2
            }
            9 -> {
                binding.textLocationTop.checkIndex = 1
                binding.textLocationBottom.checkIndex = 1
            }
            else -> {
            }
        }
    }

    override fun initViews() {
        val binding = binding as SignatureLocationBinding
        // The clicked index is used for the top selector, together with the bottom selector's
        // current check.
        binding.textLocationTop.setOnItemClick { _, index ->
            val gravity =
                AodConvertUtils.getGroupGravity(index, binding.textLocationBottom.checkIndex)
            LogUtil.normal(
                "AodApk--",
                logTag,
                "onPositionItemClick index =" + index + ",getCheckIndex=" + binding.textLocationBottom.checkIndex + ",gravity =" + gravity
            )
            dispatchBusinessManager?.setGroupGravity(
                "supportGroupChangeGravity",
                gravity
            )
            // The text gravity is derived from the new group gravity, so the two always change
            // together. When the manager is null, the safe call skips the whole call, so the !! is
            // never reached.
            dispatchBusinessManager?.setTextGravity(
                "supportAlignment",
                dispatchBusinessManager!!.geTextGravity(gravity)
            )
        }
        // Mirrors the top handler: the top selector's current check is used with the clicked
        // bottom index.
        binding.textLocationBottom.setOnItemClick { _, index ->
            val gravity1 =
                AodConvertUtils.getGroupGravity(binding.textLocationTop.checkIndex, index)
            LogUtil.normal(
                "AodApk--",
                logTag,
                "onPositionItemClick index =" + index + ",getCheckIndex=" + binding.textLocationBottom.checkIndex + ",gravity1 =" + gravity1
            )
            dispatchBusinessManager?.setGroupGravity(
                "supportGroupChangeGravity",
                gravity1
            )
            dispatchBusinessManager?.setTextGravity(
                "supportAlignment",
                dispatchBusinessManager!!.geTextGravity(gravity1)
            )
        }
    }

    override fun getLayoutId(): Int = LayoutIds.image_alignment_item

    /**
     * A fixed tag for this item's log lines.
     */
    val logTag: String
        get() = "ImageAlignmentOperation"
}
