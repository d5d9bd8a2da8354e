/*
 * Builds the digital clock style album for the home list by merging two repository item lists:
 * group 4 items come first, then group 5 items. Album count is the size of the merged list. A new
 * empty mutable album list is also supplied.
 */
package app.aod.home

import com.oplus.aod.bean.HomeAlbumListBean

/**
 * 创建单个专辑列表项。
 */
fun HomeViewModel.createAlbum(type: Int): HomeAlbumListBean.Album {
    val album = HomeAlbumListBean.Album()
    album.title = "aod_style_digital"
    album.thumbnail = "pic_aod_home_album_number_clock"
    album.type = type

    val mHomeItemListBean = repository.selectItemListForGroup4(-1)
    val mDigitalHomeItemListBean = repository.selectItemListForGroup5(-1)

    // With no group 4 list, group 5 alone fills the album. If both are null, count keeps its
    // default and no item list is attached.
    if (mHomeItemListBean == null) {
        if (mDigitalHomeItemListBean != null && mDigitalHomeItemListBean.itemBeans != null) {
            album.count = mDigitalHomeItemListBean.itemBeans.size
            album.homeItemListBean = mDigitalHomeItemListBean
        }
    } else {
        val listBeans = mHomeItemListBean.itemBeans
        // Appends group 5 items to the list held by group 4, then reattaches that list. For
        // example, 3 items plus 2 items give a count of 5.
        if (mDigitalHomeItemListBean != null) listBeans.addAll(mDigitalHomeItemListBean.itemBeans)
        album.count = listBeans.size
        mHomeItemListBean.itemBeans = listBeans
        album.homeItemListBean = mHomeItemListBean
    }

    return album
}

fun HomeViewModel.newAlbumList(): MutableList<HomeAlbumListBean.Album> = ArrayList()
