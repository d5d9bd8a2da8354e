/*
 * Adapter for the creation entries, in which each holder binds its album through data binding and
 * gates taps on album.isEnable. A disabled entry stays in the list, drawn at 0.3 alpha, and its
 * taps are ignored.
 */
package app.aod.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import aod.binding.AlbumItemBinding
import base.BaseViewHolder
import com.oplus.aod.bean.HomeAlbumListBean

/** The creation entries (picture, hand paint, text, portrait, Omoji...): a tap starts that creation. */
open class InternalItemAdapter(private val clickListener: HomeListAdapter.AlbumClickListener?) :
    ListAdapter<HomeAlbumListBean.Album, InternalItemAdapter.ItemViewHolder>(HomeAlbumListBean.AlbumDiffCallBack()) {

    inner class ItemViewHolder(private val binding: AlbumItemBinding) : BaseViewHolder(binding.root) {
        /**
         * Reads the item by position at bind time, so the click handler keeps the album that was
         * bound.
         */
        override fun bind(position: Int) {
            val album = getItem(position)
            binding.setAlbum(album)
            binding.executePendingBindings()
            itemView.alpha = if (album.isEnable) 1f else 0.3f
            // The enable check runs at tap time, but on the album captured at bind.
            itemView.setOnClickListener { if (album.isEnable) clickListener?.onAlbumClick(album) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(AlbumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(position)
}
