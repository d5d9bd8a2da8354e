/*
 * Holds the data for one home-screen album section: a section type from the TYPE_ constants, a
 * title, a count and a mutable list of Album entries. Album is a Serializable record whose
 * thumbnail getter can swap in a dynamic thumbnail when the value is read. The two DiffUtil
 * callbacks let RecyclerView adapters diff lists of sections and lists of albums.
 */
package com.oplus.aod.bean

import androidx.recyclerview.widget.DiffUtil
import java.io.File
import java.io.Serializable

/**
 * Home 页面专辑列表
 */
class HomeAlbumListBean {

    /**
     * One of the TYPE_ constants below, saying which kind of section this is.
     */
    var type: Int = 0

    var title: String? = ""

    /**
     * Stored separately from albums; nothing here keeps it equal to albums.size.
     */
    var count: Int = 0
    var albums = mutableListOf<Album>()


    companion object {
        const val TYPE_NOTIFIY_ALL = -1
        const val TYPE_SETTINGS = 0 //设置
        const val TYPE_RECENT_USE = 1
        const val TYPE_FREE_CREATION = 2 //自由创作
        const val TYPE_STORE_ONLINE_ALBUM = 3 //商城collection下的所有专辑
        const val TYPE_SYSTEM_INTERNAL = 4 //系统内置
        const val TYPE_STORE_ONLIE_ITEM = 5 // 商城具体选择的专辑
        const val TYPE_PREVIEW = 6 //预览
        const val TYPE_CATEGORY = 7
        const val TYPE_EXTERNAL_SCREEN_SETTINGS = 8 //外屏的设置
        const val TYPE_EXTERNAL_SCREEN_DIGITAL_CLOCK = 9 //外屏的智能数字时间
        const val TYPE_EXTERNAL_FULL_SCREEN_AOD = 10 //外屏缩小熄屏
        const val TYPE_STEALTH_SECURITY_AOD = 11//隐蔽安全

        const val TYPE_INSPIRATION_THEME = 12 // 灵感主题

        const val HOME_INDEX_ZERO: Int = 0
        const val HOME_INDEX_ONE: Int = 1
        const val HOME_INDEX_TWO: Int = 2
        const val HOME_INDEX_THREE: Int = 3
        const val HOME_INDEX_FOUR: Int = 4
        const val HOME_INDEX_FIVE: Int = 5
        const val HOME_INDEX_SEX: Int = 6
        const val HOME_INDEX_SEVEN: Int = 7
        const val HOME_INDEX_EIGHT: Int = 8

    }

    class Album : Serializable {

        var themeStoreMode: Int = 0

        var id: Int = 0
        var title: String = ""

        var count: Int = 0

        var aodLockTemplateType: Int = 0
        var type: Int = 0
        var makeType: Int = 0
        // 动态缩略图存在且类型不为 16 时优先使用动态缩略图
        var thumbnail: String = ""
            get() {
                // The file check runs on every read, so if the dynamic file is deleted the getter
                // falls back to the stored path; for example, type 3 with an existing dynamic file
                // returns dynamicThumbnail, while type 16 always returns the stored value.
                if (dynamicThumbnail.isNotEmpty() && type != 16 && File(
                        dynamicThumbnail
                    ).exists()
                ) {
                    return dynamicThumbnail
                }
                return field
            }
        var folder: String = ""
        var dynamicThumbnail: String = ""
        var inspirationTimeThumbnail: String = "" // 灵感主题缩略图
        var fullscreenInspirationTimeThumbnail: String = "" // 灵感主题全面闭屏(type=16)缩略图
        var fullscreenTimeThumbnail: String = "" // 灵感主题竖屏闭屏(type=3)缩略图
        var fullSquarePreviewThumbnail: String = "" // 正屏固定尺寸预览图
        var isSelectModel: Boolean = false
        var aodFromThemeStore: Boolean = false
        var isEnable: Boolean = true
        var homeItemListBean: HomeItemListBean? = null
    }

    class HomeListDiffCallBack : DiffUtil.ItemCallback<HomeAlbumListBean>() {
        override fun areItemsTheSame(oldItem: HomeAlbumListBean, newItem: HomeAlbumListBean): Boolean {
            // HomeAlbumListBean does not override equals, so this is reference identity: a rebuilt
            // section with identical fields counts as a different item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: HomeAlbumListBean,
            newItem: HomeAlbumListBean
        ): Boolean {
            // This is the same identity test, so contents only match for the very same instance.
            return oldItem.equals(newItem)
        }
    }

    class AlbumDiffCallBack : DiffUtil.ItemCallback<Album>() {
        override fun areItemsTheSame(oldItem: Album, newItem: Album): Boolean {
            // Album has no equals override either, so both checks compare references and a copied
            // Album is never the same item.
            return oldItem.equals(newItem)
        }

        override fun areContentsTheSame(oldItem: Album, newItem: Album): Boolean {
            return oldItem.equals(newItem)
        }
    }

}
