package editfragment

import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.fragment.AodBaseEditFragment
import aod.input.InternalOperation

/**
 * The page of the text album: the panel lists the album's text styles; picking one shows it in the preview, and its
 * text, colour and size can then be changed.
 */
class FontFragment : AodBaseEditFragment() {
    override val logTag: String?
        get() = "AodFontEditFragment"

    override fun getWindowFlags(): Int = 512 or 128 or 64

    override fun bindListeners() {
        operationContainer.setupInputListener()
        operationContainer.setInternalItemClickListener(object : InternalOperation.ItemClickCallback {
            override fun onItemSelected(position: Int, itemData: HomeItemBean) {
                viewModel.currentItemBean = itemData
                loadPreview()
            }
        })
    }

    override fun onLoadData() {
        val items = viewModel.getItemBeans() ?: return
        operationContainer.setInternalData(items)
        operationContainer.setInternalItemSelected(0, items.isNotEmpty() && viewModel.currentItemBean == null)
    }
}
