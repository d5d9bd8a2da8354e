/*
 * Shows a grid of HomeItemBean rows through the grid data-binding layout, diffed by
 * HomeItemBean.StyleDiffCallBack. A tap reports the item to the callback with the external-screen
 * digital-clock type and its position. Only the full bind path exists, because no payload overload
 * is overridden.
 */
package app.aod.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import aod.binding.HomeGridItemBinding
import base.BaseViewHolder
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.bean.HomeItemBean

/** The cover screen's digital clocks: a tap opens the clock at its place in the list. */
class PreviewGridAdapter(private val callback: HomeListAdapter.AlbumClickListener?) :
    ListAdapter<HomeItemBean, PreviewGridAdapter.ItemViewHolder>(HomeItemBean.StyleDiffCallBack()) {

    inner class ItemViewHolder(private val binding: HomeGridItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position)
            binding.setItem(item)
            binding.executePendingBindings()
            itemView.setOnClickListener {
                // The position is the one captured when the row was bound, not read at tap time.
                callback?.onItemAction(HomeAlbumListBean.TYPE_EXTERNAL_SCREEN_DIGITAL_CLOCK, item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(HomeGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(position)
}
