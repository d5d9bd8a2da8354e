/*
 * Shows a text-alignment picker. bindData seeds its checked index from the dispatch manager, and
 * each click sends the new index back to that manager. The latest index is also cached locally and
 * read through aodTextAlignment.
 */
package aod.input

import android.content.Context
import aod.binding.SignatureTextBinding
import aod.res.LayoutIds
import com.oplus.aod.view.aod.AodSignatureTextLocationView

class AlignmentItemView(context: Context) : BaseItemView<SignatureTextBinding>(context) {

    override fun getLayoutId(): Int {
        return LayoutIds.text_alignment_item
    }

    override fun bindData() {
        // With no manager attached, bindData changes nothing and the cached index keeps its
        // default of 1.
        dispatchBusinessManager?.let {
            val alignmentIndex = it.alignmentIndex
            // Keeps aodTextAlignment in step with what the picker shows.
            textAlignment = alignmentIndex
            (binding as SignatureTextBinding).signatureText.setCheckIndex(alignmentIndex)
        }
    }

    override fun initViews() {
        bindItemClick()
    }

    private var textAlignment = 1
    val aodTextAlignment: Int?
        get() = textAlignment

    private fun bindItemClick() {
        (binding as SignatureTextBinding).signatureText.setOnItemClick { signatureLocationView, index ->
            onAlignmentItemClick(
                signatureLocationView, index
            )
        }
    }

    private fun onAlignmentItemClick(
        signatureLocationView: AodSignatureTextLocationView, i: Int
    ) {
        // The cache updates even when no manager is attached.
        textAlignment = i
        dispatchBusinessManager?.setAlignmentType(i)

    }
}
