/*
 * Binds clock album cells in a grid where the first cell is taller and spans two columns. A chosen
 * album is tagged with makeType 5 and then passed to the click listener. The span rule is
 * installed in onAttachedToRecyclerView, so it takes effect only if a GridLayoutManager is already
 * set on the list when the adapter is attached.
 */
package app.aod.home

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aod.res.DimenIds
import com.oplus.aod.bean.HomeAlbumListBean
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners as CornerRadii

class ClockAlbumAdapter(clickListener: HomeListAdapter.AlbumClickListener?) : AlbumAdapter(clickListener) {

    override fun onBindViewHolder(holder: AlbumAdapter.AlbumViewHolder, position: Int) {
        // The cover and the container get the same height: the first-cell height at position 0 and
        // the normal height elsewhere. The width is the same for every position.
        val container = holder.binding.contentLayout
        val ivSystem = holder.binding.coverImage
        if (position == 0) {
            ivSystem.layoutParams.height = holder.itemView.resources.getDimensionPixelSize(DimenIds.aod_item_style_height_store_first)
        } else {
            ivSystem.layoutParams.height = holder.itemView.resources.getDimensionPixelSize(DimenIds.aod_item_style_height_store)
        }
        container.layoutParams.width = holder.itemView.resources.getDimensionPixelSize(DimenIds.aod_item_style_item_width)
        if (position == 0) {
            container.layoutParams.height = holder.itemView.resources.getDimensionPixelSize(DimenIds.aod_item_style_height_store_first)
        } else {
            container.layoutParams.height = holder.itemView.resources.getDimensionPixelSize(DimenIds.aod_item_style_height_store)
        }
    }

    override fun getCornerRadii(context: Context): CornerRadii {
        val cornerRadius = context.resources.getDimensionPixelSize(DimenIds.aod_item_style_item_border_corner).toFloat()
        // All four corners use the same radius from aod_item_style_item_border_corner, read in
        // pixels and converted to float.
        return CornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.setSpanSizeLookup(ClockSpanSizeLookup())
        }
    }

    override fun onAlbumSelected(context: Context, album: HomeAlbumListBean.Album) {
        // makeType is set before the listener runs, so the listener sees 5. With no listener the
        // album is still tagged.
        album.makeType = 5
        if (clickListener != null) {
            clickListener!!.onAlbumClick(album)
        }
    }

    // The first item spans two columns
    class ClockSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) 2 else 1
        }
    }
}
