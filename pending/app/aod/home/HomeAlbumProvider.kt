/*
 * Builds the album lists for the AOD home screen through a singleton that needs a context from
 * initialize before any build call. buildCreationAlbumList assembles the creation entries: an
 * optional dynamic clock album, a text album, and an omoji album that is added only when its
 * activity resolves. buildHomeAlbumList then appends one digital album filled from AodHomeItemDao
 * group queries. The isFromSettings flag is read once in initialize and picks which groups feed
 * that digital album.
 */
package app.aod.home

import feature.AodSettingsHolder
import config.AodConfig
import feature.AodSettingsUtils
import android.content.Context
import aod.db.AodHomeItemDao
import com.oplus.aod.activity.ActivityRouter
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.LogUtil

class HomeAlbumProvider {
    /**
     * Only initialize sets these fields. Every build method reads mContext or mAodDBManager, so
     * calling one before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var mAodDBManager: AodHomeItemDao
    private var isFromSettings = false

    companion object {
        /**
         * The instance is created on the first getInstance call. Kotlin's lazy is synchronized by
         * default, so all threads share one instance.
         */
        private val sInstance = lazy { HomeAlbumProvider() }
        fun getInstance(): HomeAlbumProvider {
            return sInstance.value
        }
    }

    private fun isActivityResolvable(): Boolean {
        val pm = mContext.packageManager
        val intent = ActivityRouter.createOmojiMainIntent()
        // This is true when the package manager returns at least one activity for the omoji
        // intent. With no match the list is empty and the omoji album is left out.
        val list = pm.queryIntentActivities(intent, 0)
        return list.size > 0
    }

    private fun buildDigitalAlbum(): HomeAlbumListBean.Album {
        val album = HomeAlbumListBean.Album()
        album.setTitle("aod_style_digital")
        album.setThumbnail("pic_aod_home_album_number_clock")
        album.setType(10)
        if (!this.isFromSettings) {
            // Outside settings the album combines groups 4 and 5. Inside settings it uses group 6
            // alone.
            val pic3ds = mAodDBManager.selectItemListForGroup4(-1)
            val digital = mAodDBManager.selectItemListForGroup5(-1)
            if (pic3ds != null) {
                if (digital != null) {
                    // Digital items are appended to the first group's own list
                    val picBeans = pic3ds.getItemBeans()
                    picBeans.addAll(digital.getItemBeans())
                    // The count is the merged size, so 3 items plus 2 gives 5. pic3ds now holds
                    // the merged list.
                    album.setCount(picBeans.size)
                    pic3ds.setItemBeans(picBeans)
                    album.setHomeItemListBean(pic3ds)
                } else if (pic3ds.getItemBeans() != null) {
                    album.setCount(pic3ds.getItemBeans().size)
                    album.setHomeItemListBean(pic3ds)
                }
            } else if (digital != null && digital.getItemBeans() != null) {
                album.setCount(digital.getItemBeans().size)
                album.setHomeItemListBean(digital)
            }
        } else {
            val bean = mAodDBManager.selectItemListForGroup6(-1)
            if (bean != null && bean.getItemBeans() != null) {
                album.setCount(bean.getItemBeans().size)
                album.setHomeItemListBean(bean)
            }
        }
        // When group 11 has items, only its first item is put at the front of the list chosen
        // above. If no list was chosen, nothing is inserted. The album count set earlier is not
        // updated, but fillDigitalAlbum reads the list size after the insert. So 5 items plus one
        // prepended gives an album count of 5 and a list count of 6.
        val customLocalItemList = mAodDBManager.selectItemListForGroup11(-1)
        if (customLocalItemList != null && customLocalItemList.getItemBeans() != null
            && customLocalItemList.getItemBeans().isNotEmpty()
            && album.homeItemListBean != null && album.homeItemListBean.getItemBeans() != null
        ) {
            album.homeItemListBean.getItemBeans()
                .add(0, customLocalItemList.getItemBeans()[0])
        }
        return album
    }

    private fun fillDigitalAlbum(listBean: HomeAlbumListBean) {
        listBean.setTitle("aod_style_digital")
        listBean.setType(9)
        val digitalAlbum = buildDigitalAlbum()
        // The count is 0 when buildDigitalAlbum found no list. It overwrites the count set by
        // buildCreationAlbumList, just as the title and type above overwrite its header fields.
        listBean.setCount(digitalAlbum.getHomeItemListBean()?.getItemBeans()?.size ?: 0)
        listBean.getAlbums().add(digitalAlbum)
    }

    fun initialize(context: Context) {
        this.mContext = context
        this.mAodDBManager = AodHomeItemDao(context)
        this.isFromSettings = AodSettingsUtils.isFromSettings(mContext)
    }

    fun buildHomeAlbumList(): HomeAlbumListBean {
        // The result keeps the creation albums and ends with the digital album, but it carries the
        // digital title, type 9 and the digital item count.
        val listBean = buildCreationAlbumList()
        fillDigitalAlbum(listBean)
        return listBean
    }

    fun buildCreationAlbumList(): HomeAlbumListBean {
        val listBean = HomeAlbumListBean()
        listBean.setType(2)
        listBean.setTitle("aod_home_list_creation")
        val aodSettingBean = AodSettingsHolder.accessor.settingsOf(
            mContext
        )
        if (aodSettingBean.isEnabled()) {
            val dynamicAlbum = HomeAlbumListBean.Album()
            dynamicAlbum.setTitle("aod_clock_0090017")
            dynamicAlbum.setThumbnail("aod_clock_0090017")
            dynamicAlbum.setCount(0)
            dynamicAlbum.setDynamicThumbnail(
                AodFileUtils.getDynamicProviderFilePath(
                    mContext, "" + AodConfig.shared().resolve("0090017")
                )
            )
            dynamicAlbum.setType(16)
            dynamicAlbum.setFolder("aod/aod_layout_0090017.xml")
            listBean.getAlbums().add(dynamicAlbum)
        }
        val text = HomeAlbumListBean.Album()
        text.setTitle("aod_home_album_text")
        // The external thumbnail variant is used when the screen is opened from external screen
        // settings.
        text.setThumbnail(
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) "pic_aod_home_album_text_external" else "pic_aod_home_album_text"
        )
        text.setCount(0)
        text.setId(262144)
        text.setDynamicThumbnail("aod_clock_personality_text_preview1")
        text.setType(4)
        text.setFolder("aod/aod_layout_0040000.xml")
        listBean.getAlbums().add(text)
        if (isActivityResolvable()) {
            val omoji = HomeAlbumListBean.Album()
            omoji.setTitle("aod_home_album_omoji")
            omoji.setThumbnail(
                if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) "pic_aod_home_album_omoji_external" else "pic_aod_home_album_omoji"
            )
            omoji.setCount(0)
            omoji.setType(8)
            omoji.setFolder("aod/aod_layout_0050000.xml")
            listBean.getAlbums().add(omoji)
        } else {
            LogUtil.normal("AodApk--", "HomeViewModel", "omoji is not installed")
        }
        // The count is the number of albums added, from one to three. With settings enabled and
        // omoji resolvable it is 3.
        listBean.setCount(listBean.getAlbums().size)
        return listBean
    }
}
