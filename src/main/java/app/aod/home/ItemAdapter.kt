/*
 * Shows a list of HomeItemBean rows, each with its thumbnail loaded through loadGeneric and a tap
 * that hands the item to the callback. A row is marked selected when its id equals the clock item
 * saved in the AOD settings. That value comes from the external-screen setting when the page was
 * opened from external-screen settings, and from the main one otherwise. A change carrying
 * PAYLOAD_IN_USE rebinds only that selection state, so the thumbnail is not loaded again.
 */
package app.aod.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import aod.binding.HomeItemBinding
import base.BaseViewHolder
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.egview.glide.loadGeneric

/** The recently used styles, the one in use marked: a tap opens the style. */
class ItemAdapter(private val callback: HomeListAdapter.AlbumClickListener?) :
    ListAdapter<HomeItemBean, ItemAdapter.ItemViewHolder>(HomeItemBean.StyleDiffCallBack()) {

    inner class ItemViewHolder(private val binding: HomeItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position)
            binding.setItem(item)
            binding.executePendingBindings()
            loadGeneric(item.thumbnailResource ?: "", binding.thumbnailView)
            itemView.setOnClickListener { callback?.onItemClick(item) }
            // A full bind ends with the selection step, so a full bind and a partial bind leave
            // the same selection state.
            bindPartial(position)
        }

        override fun bindPartial(position: Int) {
            val context = itemView.context
            val inUse = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                AodSettingsValueProxy.getAodExternalClockSelectItem(context)
            } else {
                AodSettingsValueProxy.getAodClockSelectItem(context)
            }
            // For example, if the settings return 5, only the row whose id is 5 is selected and
            // every other row is cleared.
            binding.container.isSelected = getItem(position).id == inUse
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(HomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(position)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload list without PAYLOAD_IN_USE, including an empty one, falls back to a full
        // bind.
        if (payloads.contains(PAYLOAD_IN_USE)) holder.bindPartial(position) else holder.bind(position)
    }

    companion object {
        const val PAYLOAD_IN_USE = "payload_in_use"
    }
}
