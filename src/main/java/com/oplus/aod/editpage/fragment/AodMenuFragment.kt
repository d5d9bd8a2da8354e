package com.oplus.aod.editpage.fragment

import aod.input.InternalOperation
import com.oplus.aod.bean.HomeItemBean

/**
 * The page of the environmental album: the panel lists the album's scenes (the earth, the animals); picking one
 * shows it in the preview, and "Apply" makes it the AOD.
 */
class AodMenuFragment : AodBaseEditFragment() {
    override val logTag: String?
        get() = "AodEnvironmentalFragment"

    override fun getWindowFlags(): Int = 512

    override fun bindListeners() {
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
        operationContainer.setInternalItemSelected(0, viewModel.currentItemBean == null)
    }
}
