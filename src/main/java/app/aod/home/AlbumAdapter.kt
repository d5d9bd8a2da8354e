/*
 * List adapter for the built-in style albums. It binds each row through its data binding, loads
 * the cover with rounded corners and routes taps through onAlbumSelected. The payload overload
 * does all the work and then calls the plain overload, which is left empty for subclasses to
 * adjust the row; getCornerRadii and onAlbumSelected are open for the same reason.
 */
package app.aod.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import aod.binding.HomeAlbumItemBinding2
import aod.res.DimenIds
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners as CornerRadii
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.egview.glide.loadCornerGeneric

/** The albums of the built-in styles: cover, name and number of styles; a tap opens the album. */
open class AlbumAdapter(var clickListener: HomeListAdapter.AlbumClickListener? = null) :
    ListAdapter<HomeAlbumListBean.Album, AlbumAdapter.AlbumViewHolder>(HomeAlbumListBean.AlbumDiffCallBack()) {

    class AlbumViewHolder(val binding: HomeAlbumItemBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlbumViewHolder(HomeAlbumItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * RecyclerView calls this overload for every bind, with or without payloads, so payloads are
     * ignored and the row is fully rebound each time.
     */
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int, payloads: MutableList<Any>) {
        val album = getItem(position)
        holder.binding.setAlbum(album)
        /**
         * Applies the album at once rather than on the next frame, so the row shows its data
         * before the cover loads.
         */
        holder.binding.executePendingBindings()
        loadCornerGeneric(album.thumbnail, getCornerRadii(holder.itemView.context), holder.binding.coverImage)
        holder.itemView.setOnClickListener { onAlbumSelected(it.context, album) }
        onBindViewHolder(holder, position)
    }

    // The sizes of a row: the layout's, unless a list sets its own
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {}

    open fun getCornerRadii(context: Context): CornerRadii {
        // Uses the same radius on all four corners, taken from the border-corner dimension.
        val radius = context.resources.getDimensionPixelSize(DimenIds.aod_item_style_item_border_corner).toFloat()
        return CornerRadii(radius, radius, radius, radius)
    }

    open fun onAlbumSelected(context: Context, album: HomeAlbumListBean.Album) {
        // Sets makeType to 4 on the album object itself before the listener receives it.
        album.makeType = 4
        clickListener?.onAlbumClick(album)
    }
}
