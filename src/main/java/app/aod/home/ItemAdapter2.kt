package app.aod.home

import android.content.Context
import com.oplus.aod.bean.HomeAlbumListBean

/** The theme store's art albums: a tap opens the album in the store. */
class ItemAdapter2(clickListener: HomeListAdapter.AlbumClickListener?) : AlbumAdapter(clickListener) {
    override fun onAlbumSelected(context: Context, album: HomeAlbumListBean.Album) {
        album.makeType = 3
        clickListener?.onAlbumClick(album)
    }
}
