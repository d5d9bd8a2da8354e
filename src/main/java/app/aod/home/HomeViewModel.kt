/*
 * Builds the ordered list of sections shown on the AOD home screen and publishes copies of it
 * through listLiveData. Each section is a HomeAlbumListBean identified by an integer type.
 * makeAlbumList or makeSimpleAlbumList fill the shared homeDatas cache in a fixed order; the
 * update methods later remove one section with findAndRemoveOld and put a newly built one back at
 * the old index or at a computed default index. Database reads and writes go through the lazily
 * created AodHomeItemDao, and online content comes from StoreDataManager.
 * checkNeedCreatePersonalData copies the applied clock into the recent-used group once, after
 * which the recent and inspiration sections are rebuilt. Heavy building runs in external coroutine
 * blocks on Dispatchers.IO, and within this class only updateAlbumsAsync takes mutex.
 */
package app.aod.home

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.aod.edit.AodEditViewModel
import cleanup.FolderCleaner
import app.aod2.AodInternalIdFilter
import com.oplus.aod.AodApplication
import com.oplus.aod.activity.ActivityRouter
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.HomeItemListBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodInspirationUtils
import com.oplus.aod.util.AodProviderClientCallUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.AodTypeUtils
import com.oplus.aod.util.AppEnable
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.ConfidentialUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SPUtils
import com.oplus.aod.util.SettingsUtils
import com.oplus.aod.view.aod.GestureRecyclerView
import config.AodConfig
import app.aod.AodCustomDataManager
import aod.db.AodHomeItemDao
import feature.AodSettingsHolder
import migration.MigrationExecutor
import online.OnlineContentPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Home页面ViewModel - 管理AOD主页的数据加载和状态
 */
class HomeViewModel : ViewModel() {

    // ==================== 数据与状态 ====================

    /**
     * 主页列表数据LiveData
     */
    val listLiveData = MutableLiveData(ArrayList<HomeAlbumListBean>())

    /**
     * 操作标志LiveData，默认数据准备完成后置为true
     */
    val flagLiveData = MutableLiveData(false)

    /**
     * 事件LiveData
     */
    val eventLiveData = MutableLiveData<Any?>()

    /**
     * 在线商店数据是否已加载标志
     */
    private var storeDataLoaded = false

    /**
     * 艺术相册数据是否已加载标志
     */
    private var artAlbumLoaded = false

    // ==================== 线程同步 ====================

    /**
     * 互斥锁 - 串行执行灵感主题板块的更新
     */
    internal val mutex = Mutex()

    // ==================== 依赖 ====================

    /**
     * 应用程序上下文 - 使用Lazy延迟初始化
     */
    private val applicationContextLazy: Lazy<Context> = lazy { AodApplication.getAppContext() }
    /**
     * Resolved from AodApplication on first read and then cached for the lifetime of this view
     * model.
     */
    val applicationContext: Context get() = applicationContextLazy.value

    /**
     * 应用商店数据是否需要请求
     */
    private val storeEnabledLazy: Lazy<Boolean> = lazy {
        // Evaluated once, on the first read of isStoreEnabled. Later changes in what
        // StoreDataManager reports are not seen by this view model.
        StoreDataManager.getInstance().needRequestStoreData(applicationContext)
    }

    /**
     * Gates the art album (type 3) and store online (type 5) sections in makeAlbumList, and both
     * IfNeeded update methods.
     */
    internal val isStoreEnabled: Boolean get() = storeEnabledLazy.value

    /**
     * 数据访问层实例 - 使用Lazy延迟初始化
     */
    private val repositoryLazy: Lazy<AodHomeItemDao> = lazy { AodHomeItemDao(applicationContext) }
    /**
     * Created on first use with the application context. The section builders and
     * checkNeedCreatePersonalData all query and write through this one DAO instance.
     */
    val repository: AodHomeItemDao get() = repositoryLazy.value

    // ==================== 内部数据缓存 ====================

    /**
     * 内部数据缓存数组
     *
     * 用于构建主页列表数据，包含所有板块条目
     */
    internal val homeDatas = ArrayList<HomeAlbumListBean>()

    // ==================== 初始化 ====================

    /**
     * 初始化主页数据，并刷新最近使用板块
     */
    fun initialize(context: Context) {
        // Runs synchronously on the caller's thread before the recent-used refresh is launched, so
        // the full-screen AOD record is written before that coroutine queries the database.
        repository.insertOrUpdateFullScreenAodData(context)
        updateRecentUseData()
    }

    // ==================== 公开方法 ====================

    /**
     * 异步加载主页相册列表
     */
    fun loadAlbumsAsync(filterType: Int) {
        // viewModelScope starts on the main dispatcher. The SettingsRefreshCoroutine block, given
        // this view model and filterType, is then run on Dispatchers.IO and is cancelled together
        // with the view model.
        viewModelScope.launch {
            withContext(
                Dispatchers.IO,
                SettingsRefreshCoroutine(
                    this@HomeViewModel,
                    filterType
                )
            )
        }
    }

    /**
     * 刷新外屏相册数据
     */
    fun refreshAlbumsAsync(filterType: Int) {
        // Same pattern as loadAlbumsAsync, but it runs the ExternalScreenRefreshCoroutine block;
        // filterType is passed through unchanged.
        viewModelScope.launch {
            withContext(
                Dispatchers.IO,
                ExternalScreenRefreshCoroutine(this@HomeViewModel,
                    filterType
                )
            )
        }
    }

    /**
     * 异步准备初始化数据，完成后更新flagLiveData
     */
    fun prepareDefaultDataAsync() {
        // flagLiveData only becomes true after migrate completes. If migrate throws, the post
        // below is never reached and the flag stays false.
        viewModelScope.launch {
            val migrationExecutor = MigrationExecutor()
            migrationExecutor.migrate(AodApplication.getAppContext(), repository)
            flagLiveData.postValue(true)
        }
    }

    /**
     * 更新灵感主题板块
     *
     * @param filterType 过滤类型
     * @param isCurrentState 为true时不更新
     */
    fun updateAlbumsAsync(filterType: Int?, isCurrentState: Boolean) {
        // The method returns without touching the type 12 section in three cases: on the external
        // screen, when the caller reports the current state, or when the device supports neither
        // full nor inspiration AOD.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            return
        }
        if (isCurrentState) {
            return
        }
        val supportInspirationAod = CommonUtils.isSupportFullOrInspirationAod(applicationContext)
        if (!supportInspirationAod) {
            return
        }
        // Launched on Main. Holding mutex across both the removal below and the IO block means two
        // overlapping calls cannot interleave their removal and reinsertion of the type 12
        // section.
        viewModelScope.launch(Dispatchers.Main) {
            mutex.withLock {
                // The old section's index, or -1, is wrapped in an AtomicReference so the value
                // chosen here can be handed to the IO block and read or changed there. Example:
                // homeDatas types [11, 0, 12, 1] give 2 and leave [11, 0, 1].
                val insertPosition = AtomicReference<Int?>(findAndRemoveOld(12))
                // With no old section, the default slot is the place makeAlbumList gives type 12
                // after type 0. That is index 2 when the type 11 section leads the list, and 1
                // otherwise.
                if (insertPosition.get()!! < 0) {
                    // CONFIDENTIAL_KEY defaults to true when unset, so in that case stealth mode
                    // alone decides. The same check recurs wherever type 11 is considered.
                    val confidentialAod =
                        SPUtils.getInstance().get(applicationContext, "CONFIDENTIAL_KEY", true)

                    if (ConfidentialUtils.stealthMode(applicationContext) && confidentialAod == true) {
                        insertPosition.set(2)
                    } else {
                        insertPosition.set(1)
                    }
                }
                // The AlbumIndexUpdateCoroutine block runs on Dispatchers.IO with this view model,
                // the position reference and the possibly null filterType.
                withContext(
                    Dispatchers.IO,
                    AlbumIndexUpdateCoroutine(
                        this@HomeViewModel,
                        insertPosition,
                        filterType
                    )
                )
            }
        }
    }

    /**
     * 更新最近使用数据
     */
    fun updateRecentUseData() {
        // Runs on the main dispatcher, including the database query below.
        viewModelScope.launch {
            // Removing first and remembering the index lets the rebuilt recent-used section return
            // to exactly the slot of the old one.
            var index = findAndRemoveOld(1)
            // Recent items for the external screen are read from group -2, and phone items from
            // group -1.
            val resultBundle = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                repository.selectItemListByUpdateTimeGroupNeg2(-1)
            } else {
                repository.selectItemListByUpdateTimeGroupNeg1(-1)
            }
            // If the recent list is missing or empty, the old section stays removed and the list
            // is still posted, so the section disappears.
            if (resultBundle != null && !resultBundle.itemBeans.isNullOrEmpty()) {
                // The default position is after type 11 when present, after type 0, and after type
                // 12 when inspiration AOD is supported. Example: no stealth and inspiration
                // supported gives 1 + 1 = 2, matching types [0, 12, 1, ...].
                if (index < 0) {
                    val confidentialAod =
                        SPUtils.getInstance().get(applicationContext, "CONFIDENTIAL_KEY", true)

                    if (ConfidentialUtils.stealthMode(applicationContext) && confidentialAod == true) {
                        index = 2
                    } else {
                        index = 1
                    }
                    if (CommonUtils.isSupportFullOrInspirationAod(applicationContext)) {
                        index += 1
                    }
                }
                // The section is only inserted when index is strictly below the current size;
                // otherwise it is not added.
                if (homeDatas.size > index) {
                    homeDatas.add(index, makeRecentUsedHomeBean(resultBundle))
                }
            }
            LogUtil.normal("AodApk--", "HomeViewModel", "updateRecentUseData->homeDatas:" + homeDatas.size)
            // Posts even when nothing changed, so observers always receive a fresh copy after this
            // call.
            postListValue(homeDatas)
        }
    }

    /**
     * 需要创建个人化数据时，刷新最近使用和灵感主题板块。
     */
    fun refreshRecentAndAlbums() {
        // checkNeedCreatePersonalData runs on the main dispatcher and may write settings, database
        // rows and files. Only when it reports that it created or updated personal data are the
        // two sections rebuilt.
        viewModelScope.launch {
            val isFirstAod = checkNeedCreatePersonalData()
            if (isFirstAod) {
                // Each of these calls launches its own coroutine. The inspiration update
                // additionally waits for mutex.
                updateRecentUseData()
                updateAlbumsAsync(null, false)
            }
        }
    }

    /**
     * 艺术相册尚未加载时，计算插入位置并加载
     */
    fun updateArtAlbumIfNeeded(forceRefresh: Boolean) {
        // Returns without work when the art album is already loaded, when forceRefresh is true, or
        // when store data is not requested.
        viewModelScope.launch {
            if (artAlbumLoaded || forceRefresh || !isStoreEnabled) {
                return@launch
            }
            // Computing the index also removes any old type 3 section on the main dispatcher. The
            // AlbumInsertCoroutine block then runs on Dispatchers.IO with that index.
            val insertIndex = calcArtAlbumPosition()
            withContext(Dispatchers.IO, AlbumInsertCoroutine(this@HomeViewModel, insertIndex))
        }
    }

    /**
     * 在线商店数据尚未加载时，加载并插入在线商店板块
     */
    fun updateStoreOnlineIfNeeded(forceRefresh: Boolean) {
        viewModelScope.launch {
            // Same three early exits as the art album update, using storeDataLoaded instead.
            if (storeDataLoaded || forceRefresh || !isStoreEnabled) {
                return@launch
            }
            LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedUpdateStoreOnlineData")
            // Building the bean performs the store request. storeDataLoaded is checked again
            // because makeStoreOnlineHomeBean sets it only when data came back and online content
            // is not restricted. Otherwise the placeholder bean is dropped and nothing is posted.
            val onlineBean = makeStoreOnlineHomeBean()
            if (storeDataLoaded) {
                // Uses the old type 5 index when one existed, else the computed default. An index
                // at or past the end falls back to appending.
                val insertPosition = calcStoreOnlinePosition()
                if (homeDatas.size > insertPosition) {
                    homeDatas.add(insertPosition, onlineBean)
                } else {
                    homeDatas.add(onlineBean)
                }
                LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedUpdateStoreOnlineData->homeDatas:" + homeDatas.size)
                postListValue(homeDatas)
            }
        }
    }

    /**
     * 移除旧的隐私板块；隐私模式下在顶部重新加入并滚动到顶部
     */
    fun scrollToTopAfterUpdate(recyclerView: GestureRecyclerView?) {
        viewModelScope.launch {
            // Any existing type 11 section is removed first, so at most one exists after this
            // call.
            val index = findAndRemoveOld(11)
            val confidentialAod =
                SPUtils.getInstance().get(applicationContext, "CONFIDENTIAL_KEY", true)

            // In stealth mode with the confidential preference on (default true), a new empty type
            // 11 section is placed at index 0 and the list is scrolled there.
            if (ConfidentialUtils.stealthMode(applicationContext) && confidentialAod == true) {
                val confidentialBean = HomeAlbumListBean()
                confidentialBean.type = 11
                homeDatas.add(0, confidentialBean)
                postListValue(homeDatas)
                // The scroll is queued on the view's message queue. When recyclerView is null,
                // only the list is posted.
                recyclerView?.post {
                    recyclerView.smoothScrollToPosition(0)
                }
            } else {
                // Outside stealth mode the list is re-posted only if a type 11 section was
                // actually removed.
                if (index >= 0) {
                    postListValue(homeDatas)
                }
            }
        }
    }

    /**
     * 检查主页数据中是否包含指定类型的板块
     */
    fun hasAlbumOfType(type: Int): Boolean {
        // Reads the internal cache, not the last posted list, so it reflects changes that have not
        // yet been delivered to observers.
        return homeDatas.any { it.type == type }
    }

    // ==================== 私有方法 ====================

    /**
     * 构建主页板块列表，filterType为-1时重建全部，否则只追加指定类型
     */
    internal fun makeAlbumList(filterType: Int): List<HomeAlbumListBean> {
        // -1 rebuilds from scratch. Any other value keeps the cache and adds only the matching
        // section, which is appended at the end except in the external recent-used case.
        if (filterType == -1) {
            homeDatas.clear()
        }
        val confidentialAod =
            SPUtils.getInstance().get(applicationContext, "CONFIDENTIAL_KEY", true)
        // Type 11 comes first when present, which is why every default index computed elsewhere
        // adds one for it.
        if (matchesType(filterType, 11)
            && ConfidentialUtils.stealthMode(applicationContext) && confidentialAod == true) {
            val confidentialBean = HomeAlbumListBean()
            confidentialBean.type = 11
            homeDatas.add(confidentialBean)
        }
        val isExternal = AodExternalScreenSettingUtils.isFromExternalScreenSettings()
        // External screen order is 11 (optional), 8, 1, 10, 2, 9. The phone order below is 11, 0,
        // 12, 1, 2, 3, 4, 5, with optional sections skipped.
        if (isExternal) {
            if (matchesType(filterType, 8)) {
                val homeAlbumListBean = HomeAlbumListBean()
                homeAlbumListBean.type = 8
                homeDatas.add(homeAlbumListBean)
            }
            if (matchesType(filterType, 1)) {
                val resultBundle = repository.selectItemListByUpdateTimeGroupNeg2(-1)
                if (resultBundle != null && !resultBundle.itemBeans.isNullOrEmpty()) {
                    // Without type 11 the recent section is inserted at index 1, right after type
                    // 8. With type 11 at index 0 and type 8 at index 1, appending already places
                    // it at index 2.
                    if (ConfidentialUtils.stealthMode(applicationContext) && confidentialAod == true) {
                        homeDatas.add(makeRecentUsedHomeBean(resultBundle))
                    } else {
                        homeDatas.add(1, makeRecentUsedHomeBean(resultBundle))
                    }
                }
            }

            if (matchesType(filterType, 10)) {
                val homeAlbumListBean = HomeAlbumListBean()
                homeAlbumListBean.type = 10
                homeDatas.add(homeAlbumListBean)
            }

            if (matchesType(filterType, 2)) {
                homeDatas.add(makeCreationHomeBean())
            }
            if (matchesType(filterType, 9)) {
                homeDatas.add(makeDigitalStyleHomeBean())
            }

        } else {

            if (matchesType(filterType, 0)) {
                val homeAlbumListBean = HomeAlbumListBean()
                homeAlbumListBean.type = 0
                homeDatas.add(homeAlbumListBean)
            }

            // The inspiration section needs full or inspiration AOD support; without it, every
            // later section sits one index lower.
            if (matchesType(filterType, 12)
                && CommonUtils.isSupportFullOrInspirationAod(applicationContext)) {
                homeDatas.add(makeInspirationThemeHomeBean(null))
            }

            if (matchesType(filterType, 1)) {
                val bundle = repository.selectItemListByUpdateTimeGroupNeg1(-1)
                // An empty recent group produces no type 1 section at all.
                if (bundle != null && !bundle.itemBeans.isNullOrEmpty()) {
                    homeDatas.add(makeRecentUsedHomeBean(bundle))
                }
            }

            if (matchesType(filterType, 2)) {
                homeDatas.add(makeCreationHomeBean())
            }

            // Both online sections require isStoreEnabled. The art album is also left out when
            // makeArtAlbumHomeBean returns null.
            if (isStoreEnabled && matchesType(filterType, 3)) {
                val artAlbum = makeArtAlbumHomeBean()
                if (artAlbum != null) {
                    homeDatas.add(artAlbum)
                }
            }

            if (matchesType(filterType, 4)) {
                LogUtil.normal("AodApk--", "HomeViewModel", "makeAlbumList->system internal")
                homeDatas.add(makeSystemInternalHomeBean())
            }

            if (isStoreEnabled && matchesType(filterType, 5)) {
                LogUtil.normal("AodApk--", "HomeViewModel", "makeAlbumList->store online items")
                homeDatas.add(makeStoreOnlineHomeBean())
            }

            LogUtil.normal("AodApk--", "HomeViewModel", "makeAlbumList->homeDatas：" + homeDatas.size)
        }
        // Returns the shared homeDatas instance itself, not a copy.
        return homeDatas
    }

    /**
     * A reduced variant. It clears on -1 like makeAlbumList, but adds nothing on the external
     * screen. On the phone it only builds the filtered recent-used, creation and system internal
     * sections, in that order.
     */
    internal fun makeSimpleAlbumList(filterType: Int): List<HomeAlbumListBean> {
        if (filterType == -1) {
            homeDatas.clear()
        }
        val isExternal = AodExternalScreenSettingUtils.isFromExternalScreenSettings()
        if (isExternal) {
            return homeDatas
        } else {

            if (matchesType(filterType, 1)) {
                val bundle = repository.selectItemListByUpdateTimeGroupNeg1(-1)
                if (bundle != null && !bundle.itemBeans.isNullOrEmpty()) {
                    // Uses the filtered builder, which drops store items, aodType 7 and id -1
                    // entries and keeps at most 10 items.
                    homeDatas.add(makeRecentUsedFilteredBean(bundle))
                }
            }

            if (matchesType(filterType, 2)) {
                homeDatas.add(makeCreationHomeBean())
            }

            if (matchesType(filterType, 4)) {
                LogUtil.normal("AodApk--", "HomeViewModel", "makeAlbumList->system internal")
                homeDatas.add(makeSystemInternalHomeBean())
            }

            LogUtil.normal("AodApk--", "HomeViewModel", "makeAlbumList->homeDatas：" + homeDatas.size)
        }
        return homeDatas
    }

    /**
     * 从灵感主题Provider读取当前AOD数据，制作主题灵感板块
     */
    internal fun makeInspirationThemeHomeBean(type: Int?): HomeAlbumListBean {
        // Asks the InspirationThemeProvider for the current AOD data. A null bundle leads to the
        // defaults below: 0, false and empty strings.
        val resultBundle =
            AodProviderClientCallUtils.upProviderClientResult(applicationContext, "com.oplus.wallpapers.InspirationThemeProvider", "get_current_aod_data", null, null)
        LogUtil.normal("AodApk--", "HomeViewModel", "makeInspirationThemeHomeBean resultBundle = " + resultBundle?.getInt("aodType"))
        // The setting reads as -1 when it is missing. Any value outside 0, 1 and 2 is replaced by
        // the device default and written back, unless extra AOD states are allowed. Example: a
        // stored 3 with extras disallowed becomes CommonUtils.getDefaultAodState and is saved.
        var aodType = SettingsUtils.getAodStateSettings(applicationContext, -1)
        if (aodType != 0 && aodType != 1 && aodType != 2) {
            if (!AodSettingsHolder.getInstance(applicationContext).isExtraAodStateAllowed()) {
                aodType = CommonUtils.getDefaultAodState(applicationContext)
                SettingsUtils.setAodStateSettings(applicationContext, aodType)
            }
        }
        LogUtil.normal("AodApk--", "HomeViewModel", "makeInspirationThemeHomeBean aodType = $aodType")
        // The lock template type is 0 and the theme store flag is false when the bundle or the key
        // is missing.
        val lockTemplateType = resultBundle?.getInt("lock_template_type") ?: 0
        val aodFromThemeStore = resultBundle?.getBoolean("aodFromThemeStore") ?: false
        val timeInspirationThumbnail = resultBundle?.getString("aodInspirationTimeThumbnail")?.let { it } ?: ""
        // Side effect: the inspiration time thumbnail is also handed to AodApplication, even when
        // it is empty.
        AodApplication.setInspirationTimeThumbnail(timeInspirationThumbnail)
        val fullscreenTimeThumbnail = resultBundle?.getString("aodFullscreenTimeThumbnail")?.let { it } ?: ""
        val fullSquarePreviewThumbnail = resultBundle?.getString("aodFullSquarePreviewThumbnail")?.let { it } ?: ""
        val fullscreenInspirationTimeThumbnail = resultBundle?.getString("aodFullscreenInspirationTimeThumbnail")?.let { it } ?: ""
        return makeThemeAlbumBean(aodType, lockTemplateType, timeInspirationThumbnail, fullscreenInspirationTimeThumbnail, fullscreenTimeThumbnail, fullSquarePreviewThumbnail, aodFromThemeStore)
    }

    /**
     * 判断是否匹配指定类型
     * @param filterType 过滤类型，-1表示全部
     * @param targetType 目标类型
     */
    private fun matchesType(filterType: Int, targetType: Int): Boolean {
        // Example: filterType 2 matches only target 2, while -1 matches every target.
        return filterType == -1 || filterType == targetType
    }

    /**
     * 制作最近使用板块
     */
    internal fun makeRecentUsedHomeBean(resultBundle: HomeItemListBean): HomeAlbumListBean {
        // The section and album counts come from the passed bundle, but the album's list is then
        // replaced by a second query called with 10 instead of -1. That query uses group -2 on the
        // external screen and group -1 otherwise.
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 1
        homeAlbumListBean.title = "aod_home_list_recent_used"
        val newAlbum = HomeAlbumListBean.Album()
        newAlbum.homeItemListBean = resultBundle
        newAlbum.count = resultBundle.itemBeans.size
        homeAlbumListBean.count = resultBundle.itemBeans.size
        val isExternal = AodExternalScreenSettingUtils.isFromExternalScreenSettings()
        newAlbum.homeItemListBean = if (isExternal) {
            repository.selectItemListByUpdateTimeGroupNeg2(10)
        } else {
            repository.selectItemListByUpdateTimeGroupNeg1(10)
        }
        homeAlbumListBean.albums.add(newAlbum)
        return homeAlbumListBean
    }

    /**
     * 过滤最近使用数据（不含商店项、类型7和id为-1的项，最多10项）
     */
    private fun makeRecentUsedFilteredBean(resultBundle: HomeItemListBean): HomeAlbumListBean {
        // The passed bundle is only a first value for the album list. The items actually shown
        // come from a fresh query of the recent group: -2 on the external screen, -1 otherwise.
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 1
        homeAlbumListBean.title = "aod_home_list_recent_used"
        val newAlbum = HomeAlbumListBean.Album()
        newAlbum.homeItemListBean = resultBundle
        val isExternal = AodExternalScreenSettingUtils.isFromExternalScreenSettings()
        val allItems = if (isExternal) {
            repository.selectItemListByUpdateTimeGroupNeg2(-1)
        } else {
            repository.selectItemListByUpdateTimeGroupNeg1(-1)
        }
        val filteredList = ArrayList<HomeItemBean>()
        if (allItems != null && allItems.itemBeans != null) {
            val size = allItems.itemBeans.size
            // Store items, aodType 7 and id -1 entries are skipped before the size check. At most
            // 10 remaining items are kept, and the loop ends at the eleventh. Example: 15
            // qualifying items give a count of 10.
            for (i in 0 until size) {
                val item = allItems.itemBeans[i]
                if (item.isStoreItem) {
                    continue
                }
                if (item.aodType == 7) {
                    continue
                }
                if (item.id == -1) {
                    continue
                }
                if (filteredList.size >= 10) {
                    break
                }
                filteredList.add(item)
            }
        }
        val homeItemListBean = HomeItemListBean()
        homeItemListBean.itemBeans = filteredList
        newAlbum.count = filteredList.size
        homeAlbumListBean.count = filteredList.size
        newAlbum.homeItemListBean = homeItemListBean
        homeAlbumListBean.albums.add(newAlbum)
        return homeAlbumListBean
    }

    /**
     * 从主题商店获取并制作艺术相册板块，无数据时返回null
     */
    internal fun makeArtAlbumHomeBean(): HomeAlbumListBean? {
        // Returns null, leaving artAlbumLoaded false, when the store has no albums or online
        // content is restricted.
        val albums = StoreDataManager.getInstance().getAlbumList(applicationContext)
        if (albums == null || albums.isEmpty() || OnlineContentPolicy.isOnlineRestricted(applicationContext)) {
            LogUtil.normal("AodApk--", "HomeViewModel", "online albums is empty")
            return null
        }
        // Set before the bean is built. updateArtAlbumIfNeeded checks this flag to stop
        // re-requesting.
        artAlbumLoaded = true
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 3
        homeAlbumListBean.title = "aod_home_list_art_album"
        homeAlbumListBean.albums.addAll(albums)
        // The count is the number of store albums added.
        homeAlbumListBean.count = homeAlbumListBean.albums.size
        return homeAlbumListBean
    }

    /**
     * 从主题商店获取并制作在线商店板块
     */
    internal fun makeStoreOnlineHomeBean(): HomeAlbumListBean {
        LogUtil.normal("AodApk--", "HomeViewModel", "makeStoreOnlineItemsHomeBean")
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 5
        homeAlbumListBean.title = "aod_style_store_online"
        // The online request happens here, on whatever thread calls this builder.
        val storeData = StoreDataManager.getInstance().getOnlineData(
            applicationContext, 2,
            4)
        // On success, count is the number of returned entries and storeDataLoaded becomes true.
        // Otherwise one empty Album is added as a placeholder, count keeps its default and the
        // flag is unchanged.
        if (storeData != null && !OnlineContentPolicy.isOnlineRestricted(applicationContext)) {
            homeAlbumListBean.count = storeData.size
            storeDataLoaded = true
            homeAlbumListBean.albums.addAll(storeData)
        } else {
            homeAlbumListBean.albums.add(HomeAlbumListBean.Album())
        }
        return homeAlbumListBean
    }

    /**
     * 制作内置主题板块
     */
    private fun makeSystemInternalHomeBean(): HomeAlbumListBean {
        // The albums are added in this order: hidden groups bucketed by view index, environmental,
        // homeland, insight, the createAlbum(2) entry, dial, the entries from newAlbumList, and
        // picture. The section count is the number of albums, not of items.
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 4
        homeAlbumListBean.title = "aod_home_list_internal"

        // Null when there are no hidden groups, in which case the fixed albums start the list.
        val groupAlbums = groupAlbumsByViewIndex()
        if (groupAlbums != null) {
            for (album in groupAlbums) {
                homeAlbumListBean.albums.add(album)
            }
        }

        val albums = homeAlbumListBean.albums
        Log.d("HomeViewModel", "albums" + albums.forEach { item ->
            Log.d("HomeViewModel", "item" + item)
        })

        val newAlbumEnvironmental = HomeAlbumListBean.Album()
        newAlbumEnvironmental.title = "aod_environmental_title"
        newAlbumEnvironmental.thumbnail = "aod_environmental_default"
        newAlbumEnvironmental.type = 26
        val resultEnvironmental = repository.selectItemListForGroup13(-1)
        // When the group query returns nothing, the album is still added with its default count
        // and no item list; a log entry is the only trace.
        if (resultEnvironmental != null && resultEnvironmental.itemBeans != null) {
            newAlbumEnvironmental.count = resultEnvironmental.itemBeans.size
            newAlbumEnvironmental.homeItemListBean = resultEnvironmental
        } else {
            LogUtil.normal("AodApk--", "HomeViewModel", "makeSystemInternalHomeBean()-->type_environmental from db is null")
        }
        homeAlbumListBean.albums.add(newAlbumEnvironmental)

        val newAlbumHomeland = HomeAlbumListBean.Album()
        newAlbumHomeland.title = "aod_homeland_title"
        newAlbumHomeland.thumbnail = "aod_homeland_polar_bear_default"
        newAlbumHomeland.type = 25
        val resultHomeland = repository.selectItemListForGroup9(-1)
        if (resultHomeland != null && resultHomeland.itemBeans != null) {
            newAlbumHomeland.count = resultHomeland.itemBeans.size
            newAlbumHomeland.homeItemListBean = resultHomeland
        } else {
            LogUtil.normal("AodApk--", "HomeViewModel", "makeSystemInternalHomeBean()-->type_homeland from db is null")
        }
        homeAlbumListBean.albums.add(newAlbumHomeland)

        val newAlbumInsight = HomeAlbumListBean.Album()
        newAlbumInsight.title = "aod_clock_0090011"
        newAlbumInsight.thumbnail = "aod_clock_0090011"
        newAlbumInsight.type = 18
        val resultInsight = repository.selectItemListForGroup8(-1)
        if (resultInsight != null && resultInsight.itemBeans != null) {
            newAlbumInsight.count = resultInsight.itemBeans.size
            newAlbumInsight.homeItemListBean = resultInsight
        } else {
            LogUtil.normal("AodApk--", "HomeViewModel", "makeSystemInternalHomeBean()-->type_insight from db is null")
        }
        homeAlbumListBean.albums.add(newAlbumInsight)

        val newAlbumLofter = createAlbum(2)
        homeAlbumListBean.albums.add(newAlbumLofter)

        val newAlbumDial = HomeAlbumListBean.Album()
        newAlbumDial.title = "aod_style_dial"
        newAlbumDial.thumbnail = "pic_aod_home_album_analog_clock"
        newAlbumDial.type = 3
        val resultDial = repository.selectItemListForGroup3(-1)
        // The dial and picture albums follow the same pattern but do not log the empty case.
        if (resultDial != null && resultDial.itemBeans != null) {
            newAlbumDial.count = resultDial.itemBeans.size
            newAlbumDial.homeItemListBean = resultDial
        }
        homeAlbumListBean.albums.add(newAlbumDial)

        val newAlbumNews = newAlbumList()
        homeAlbumListBean.albums.addAll(newAlbumNews)

        val newAlbumPic = HomeAlbumListBean.Album()
        newAlbumPic.title = "aod_home_album_pic"
        newAlbumPic.thumbnail = "pic_aod_home_album_creation_pic"
        newAlbumPic.type = 5
        val resultPic = repository.selectItemListForGroup2(-1)
        if (resultPic != null && resultPic.itemBeans != null) {
            newAlbumPic.count = resultPic.itemBeans.size
            newAlbumPic.homeItemListBean = resultPic
        }
        homeAlbumListBean.albums.add(newAlbumPic)

        homeAlbumListBean.count = homeAlbumListBean.albums.size
        return homeAlbumListBean
    }

    /**
     * 制作创意表盘板块
     */
    private fun makeCreationHomeBean(): HomeAlbumListBean {
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 2
        homeAlbumListBean.title = "aod_home_list_creation"

        val aodSettings = AodSettingsHolder
        // When their conditions hold, albums appear in this order: drawing (16), hand painted (6),
        // text (4), text image (5), omoji (8). Portrait (7) goes last or first, depending on the
        // version check.
        val drawingAodState = aodSettings.getInstance(applicationContext).supportsBitmoji()
        if (drawingAodState) {
            val newAlbumDrawing = HomeAlbumListBean.Album()
            newAlbumDrawing.title = "aod_clock_0090017"
            newAlbumDrawing.thumbnail = "aod_clock_0090017"
            newAlbumDrawing.count = 0
            newAlbumDrawing.dynamicThumbnail = AodFileUtils.getDynamicProviderFilePath(
                applicationContext,
                "" + AodConfig.getInstance().getVersion("0090017")
            )
            newAlbumDrawing.type = 16
            newAlbumDrawing.folder = "aod/aod_layout_0090017.xml"
            homeAlbumListBean.albums.add(newAlbumDrawing)
        }

        // The hand painted and text image albums are phone-only; the text album is always present.
        if (!AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            val newAlbumHandPaint = HomeAlbumListBean.Album()
            newAlbumHandPaint.title = "aod_hand_painted_creation"
            newAlbumHandPaint.thumbnail = "pic_aod_home_album_handpaint"
            newAlbumHandPaint.count = 0
            newAlbumHandPaint.type = 6
            newAlbumHandPaint.folder = "aod/aod_layout_0060001.xml"
            homeAlbumListBean.albums.add(newAlbumHandPaint)
        }

        val newAlbumText = HomeAlbumListBean.Album()
        newAlbumText.title = "aod_home_album_text"
        newAlbumText.thumbnail = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            "pic_aod_home_album_text_external"
        } else {
            "pic_aod_home_album_text"
        }
        newAlbumText.count = 0
        newAlbumText.id = 1024 * 256
        newAlbumText.dynamicThumbnail = "aod_clock_personality_text_preview1"
        newAlbumText.type = 4
        newAlbumText.folder = "aod/aod_layout_0040000.xml"
        homeAlbumListBean.albums.add(newAlbumText)

        if (!AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            val newAlbumTextImage = HomeAlbumListBean.Album()
            newAlbumTextImage.title = "aod_style_text_image"
            newAlbumTextImage.thumbnail = "pic_aod_home_album_text_image"
            newAlbumTextImage.count = 0
            newAlbumTextImage.type = 5
            newAlbumTextImage.folder = "aod/aod_layout_0050000.xml"
            homeAlbumListBean.albums.add(newAlbumTextImage)
        }

        // The omoji album needs both a resolvable Omoji entry activity and settings support;
        // otherwise only a log line is written.
        val supportThemeAndOmoji = hasThemeActivity()
        if (supportThemeAndOmoji && aodSettings.getInstance(applicationContext).supportsOmoji()) {
            val newAlbumImage = HomeAlbumListBean.Album()
            newAlbumImage.title = "aod_home_album_omoji"
            newAlbumImage.thumbnail = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                "pic_aod_home_album_omoji_external"
            } else {
                "pic_aod_home_album_omoji"
            }
            newAlbumImage.count = 0
            newAlbumImage.type = 8
            newAlbumImage.folder = "aod/aod_layout_0050000.xml"
            homeAlbumListBean.albums.add(newAlbumImage)
        } else {
            LogUtil.normal("AodApk--", "HomeViewModel", "omoji is not installed")
        }

        // Despite its name, isFoldDisplay is true only when not on the external screen and
        // CommonUtils.isFoldDisplay returns false.
        val isFoldDisplay = !AodExternalScreenSettingUtils.isFromExternalScreenSettings() && !CommonUtils.isFoldDisplay(applicationContext)
        if (isFoldDisplay && AppEnable.checkPortraitAfterOS16(applicationContext) && !AodSettingUtils.isFromSource()) {
            val support = aodSettings.getInstance(applicationContext).supportsPortrait()
            if (support) {
                val newAlbumPortrait = HomeAlbumListBean.Album()
                newAlbumPortrait.title = "aod_portrait"
                newAlbumPortrait.thumbnail = "pic_aod_home_album_portrait"
                newAlbumPortrait.count = 0
                newAlbumPortrait.id = 393217
                newAlbumPortrait.type = 7
                newAlbumPortrait.folder = "aod/aod_layout_0050000.xml"

                // When isValbeRenVersionGT16 is false, portrait is put at index 0, ahead of every
                // other creation album.
                if (CommonUtils.isValbeRenVersionGT16()) {
                    homeAlbumListBean.albums.add(newAlbumPortrait)
                } else {
                    homeAlbumListBean.albums.add(0, newAlbumPortrait)
                }
            }
        }

        // The count is the number of creation albums actually added.
        homeAlbumListBean.count = homeAlbumListBean.albums.size
        return homeAlbumListBean
    }

    /**
     * 制作数字表盘板块
     */
    private fun makeDigitalStyleHomeBean(): HomeAlbumListBean {
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 9
        homeAlbumListBean.title = "aod_style_digital"

        // The digital album comes from createAlbum(10). If group 11 has items, its first item is
        // put at the front of that album's list.
        val newAlbumDigital = createAlbum(10)
        val digitalFromLastUsed = repository.selectItemListForGroup11(-1)
        val digitalList = newAlbumDigital.homeItemListBean
        if (digitalFromLastUsed != null && !digitalFromLastUsed.itemBeans.isNullOrEmpty()
            && digitalList != null && digitalList.itemBeans != null
        ) {
            digitalList.itemBeans.add(0, digitalFromLastUsed.itemBeans[0])
        }
        // Unlike the other sections, this count is the number of items in the digital list, not
        // the number of albums. Example: 5 items plus the prepended item gives 6.
        homeAlbumListBean.count = if (digitalList != null
                && digitalList.itemBeans != null
        ) {
            digitalList.itemBeans.size
        } else 0
        homeAlbumListBean.albums.add(newAlbumDigital)

        return homeAlbumListBean
    }

    /**
     * Read-only view of the flag set by makeArtAlbumHomeBean.
     */
    val isArtAlbumLoaded: Boolean get() = artAlbumLoaded

    /**
     * 在线商店数据是否已加载
     */
    fun isStoreDataLoaded(): Boolean = storeDataLoaded

    /**
     * 发布列表数据，list为空时发布空列表
     */
    internal fun postListValue(list: List<HomeAlbumListBean?>?) {
        LogUtil.normal("AodApk--", "HomeViewModel", "postListValue->homeDatas:$homeDatas,lists" + list?.size)
        // The list argument only decides between posting a copy of homeDatas and posting an empty
        // list; its own contents are never posted. A new ArrayList keeps observers from holding
        // the instance this view model keeps changing, and postValue may be called from any
        // thread.
        if (list != null && !list.isEmpty()) listLiveData.postValue(ArrayList<HomeAlbumListBean>(homeDatas))
        else listLiveData.postValue(ArrayList<HomeAlbumListBean>())
    }

    /**
     * 对指定文件夹执行清理
     */
    private fun cleanUpFolder(folder: String?) {
        // A new FolderCleaner is created for each call, with the application context.
        FolderCleaner(applicationContext).clean(folder)
    }

    /**
     * 保存单个主页项目到数据库
     *
     * isUpdate为false时，非个人化项目会被分配新的负数id并放入最近使用分组
     */
    private fun saveHomeItem(item: HomeItemBean, isUpdate: Boolean) {
        // The position is captured before any change, so the DAO receives the item's original
        // position alongside the new values.
        val oldPosition = item.position
        // isCompanyFile is taken from AodTypeUtils.isPersonal and is also passed to the DAO.
        val isCompanyFile = AodTypeUtils.isPersonal(item)
        if (isUpdate) {
            // An update only refreshes the timestamp; all other fields keep their values.
            item.updateTime = "" + System.currentTimeMillis()
        } else {
            item.updateTime = "" + System.currentTimeMillis()

            // For aodType 100 the existing thumbnailResource is kept; otherwise it is rebuilt as
            // folder + separator + thumbnailFileName.
            if (item.aodType != 100) {
                item.thumbnailResource = item.folder + File.separator +
                        item.thumbnailFileName
            }
            val isExternal = AodExternalScreenSettingUtils.isFromExternalScreenSettings()
            // External screen items go to group -2 and phone items to group -1, one position after
            // the group's last position. Items for which isPersonal is true keep their id,
            // position and group.
            if (isExternal) {
                val groupIndex = -2
                val position = repository.getGroupLastPositionOrDefault(groupIndex) + 1
                if (!isCompanyFile) {
                    item.position = position
                    item.groupIndex = groupIndex
                    // A positive id is kept in internalId before id is replaced by the negated
                    // randomId() result. This lets the row still be matched by internalId, as
                    // selectItemByInternalIdAndGroup does.
                    if (item.id > 0) {
                        item.internalId = item.id
                    }
                    item.id = AodEditViewModel.randomId() * -1
                }
            } else {
                val position = repository.getGroupLastPositionOrDefault(-1) + 1
                if (!isCompanyFile) {
                    item.position = position
                    item.groupIndex = -1
                    if (item.id > 0) {
                        item.internalId = item.id
                    }
                    item.id = AodEditViewModel.randomId() * -1
                }
            }
        }
        // A single DAO call handles both the update and the insert case.
        repository.updateOrInsertItem(item, oldPosition, isCompanyFile)
    }

    /**
     * 保存缩略图文件
     *
     * 自定义样式时复制源缩略图，否则用缩略图资源生成位图后保存
     */
    private fun saveThumbnail(item: HomeItemBean, destItem: HomeItemBean, isCompanyFile: Boolean) {
        // For company files, the source thumbnail file is copied to the item folder and to the
        // dynamic provider path, and nothing happens if it does not exist. Otherwise a drawable
        // resource is decoded and saved to both places.
        if (isCompanyFile) {
            val file = File(destItem.thumbnailResource)
            if (file.exists()) {
                AodFileUtils.copy(destItem.thumbnailResource,
                    item.folder + File.separator + "thumbnail.png")
                AodFileUtils.copy(destItem.thumbnailResource,
                    AodFileUtils.getDynamicProviderFilePath(applicationContext))
            }
        } else {
            // An empty name and a name that resolves to no resource (id <= 0) both fall back to
            // aod_clock_digital_little_bg_1. Only the empty-name case also changes
            // item.thumbnailResource.
            if (TextUtils.isEmpty(item.thumbnailResource)) {
                item.thumbnailResource = "aod_clock_digital_little_bg_1"
            }
            var drawId = CommonUtils.getImageResourceId(applicationContext, item.thumbnailResource)
            if (drawId <= 0) {
                drawId = CommonUtils.getImageResourceId(applicationContext,
                    "aod_clock_digital_little_bg_1")
            }
            val bitmap = BitmapFactory.decodeResource(applicationContext.resources, drawId)
            // A null bitmap from decodeResource is only logged; no thumbnail file is written.
            if (bitmap != null) {
                AodFileUtils.saveBitmap(bitmap,
                    item.folder + File.separator + "thumbnail.png")
                AodFileUtils.saveBitmap(bitmap,
                    AodFileUtils.getDynamicProviderFilePath(applicationContext))
            } else {
                LogUtil.normal("AodApk--", "HomeViewModel",
                    "checkNeedCreatePersonalData, save thumbnail is null")
            }
        }
    }

    /**
     * 按视图索引对表盘分组并转换为相册列表，无数据时返回null
     */
    private fun groupAlbumsByViewIndex(): List<HomeAlbumListBean.Album>? {
        // Each hidden group becomes one album. Groups are bucketed by viewIndex in a
        // LinkedHashMap, so buckets keep the order in which each viewIndex first appears. Example:
        // view indexes [2, 1, 2] for groups a, b, c yield albums a, c, b.
        val hiddenGroupItems = repository.selectHiddenGroups()
        if (hiddenGroupItems != null && hiddenGroupItems.size > 0) {
            val dir10Albums = ArrayList<HomeAlbumListBean.Album>()
            val groupedByViewIndex = LinkedHashMap<Int?, ArrayList<HomeItemListBean>>()

            for (item in hiddenGroupItems) {
                val viewIndex = item.viewIndex
                var list = groupedByViewIndex[viewIndex]
                if (list == null) {
                    list = ArrayList<HomeItemListBean>()
                    groupedByViewIndex[viewIndex] = list
                }
                list.add(item)
            }

            for ((key, value) in groupedByViewIndex) {
                val groupItemsList = value
                for (groupItems in groupItemsList) {
                    val album = HomeAlbumListBean.Album()
                    album.title = groupItems.titleResource
                    val itemBeans = groupItems.itemBeans
                    album.thumbnail = if (itemBeans != null && itemBeans.size > 0) {
                        // A non-empty group must have a non-null thumbnailResource on its first
                        // item. Empty groups use the default thumbnail name.
                        itemBeans[0].thumbnailResource!!
                    } else {
                        "aod_clock_digital_little_bg_1"
                    }
                    // A group without an item list keeps the album's default count and gets no
                    // list.
                    if (groupItems.itemBeans != null) {
                        album.count = groupItems.itemBeans.size
                        album.homeItemListBean = groupItems
                    }
                    dir10Albums.add(album)
                }
            }
            return dir10Albums
        } else {
            return null
        }
    }

    /**
     * 检查是否需要创建个人化数据 - 检查AOD当前表盘是否需要恢复或创建个人化配置
     *
     * 可能修改设置项和数据库记录，并执行文件操作
     */
    internal fun checkNeedCreatePersonalData(): Boolean {
        // Equals 1 once this method has finished its work for the current item (see
        // setHasUpdateCurrentItem below). After that, later calls take the final else branch and
        // return false.
        val hasUpdate = AodSettingsValueProxy.getHasUpdateCurrentItem(applicationContext) == 1
        LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedCreatePersonalData, hasUpdated:$hasUpdate")
        // Does nothing for the external screen.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            return false
        }
        val isGlobalThemeClock = AodSettingsValueProxy.getIsGlobalThemeClock(applicationContext)
        // Does nothing for global theme clocks.
        if (!hasUpdate && !isGlobalThemeClock) {
            val isAodSwitchOpened = AodSettingsValueProxy.getAodSwitchEnable(applicationContext) == 1
            val aodClockFolder: String =
                AodSettingsValueProxy.getAodClockModeFolder(applicationContext)
            var currentItem: Int =
                AodSettingsValueProxy.getAodClockSelectItem(applicationContext)
            val defaultClockPath: String = AodInternalIdFilter.getDefaultClockFolder(applicationContext)
            val defaultClockId = AodInternalIdFilter.getDefaultClockId(applicationContext)
            // The applied clock counts as default if its folder path contains the default folder,
            // or if its id equals the default id.
            val isDefault = (aodClockFolder.contains(
                defaultClockPath) || defaultClockId == currentItem
            )
            // Two lookups decide whether the clock already has a recent-used entry: either the
            // item itself is in group -1, or another group -1 row has an internalId equal to the
            // current id.
            val queryCurrentItem = repository.queryItemById(currentItem, true)
            val updateTimeGroupNeg1 = repository.selectItemByInternalIdAndGroup(currentItem, -1)
            val recentUsedIsCustom = (queryCurrentItem != null
                    && queryCurrentItem.groupIndex == -1) || updateTimeGroupNeg1 != null

            val customDataManager = AodCustomDataManager
            // isCustomStyle decides where the layout and the thumbnail are copied from later on.
            val isCustomStyle = customDataManager.getInstance().isCompanyPath(aodClockFolder)
            LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedCreatePersonalData, aodOpen:"
                    + isAodSwitchOpened + ", aodClockFolder:" + aodClockFolder + ", isDefault:"
                    + isDefault + ", defaultFolder:" + defaultClockPath + ", aodCurrentId:" + currentItem
                    + ", hasPersonalData:" + recentUsedIsCustom + ",isCustomStyle:" + isCustomStyle + " ")
            // Case: default clock, AOD switched off, and no group -1 row. The settings are pointed
            // at the company default when a company version file exists, or else at the built-in
            // default, and false is returned without creating data. When a group -1 row exists,
            // the method continues.
            if (isDefault && !isAodSwitchOpened) {
                if (updateTimeGroupNeg1 != null) {
                    LogUtil.normal("AodApk--", "HomeViewModel",
                        "checkNeedCreatePersonalData, is default and aod is close")
                } else {
                    LogUtil.normal("AodApk--", "HomeViewModel",
                        "checkNeedCreatePersonalData, recentUsedIsDefault is null")
                    if (customDataManager.getInstance().hasCompanyVersionFile()) {
                        if (!aodClockFolder.contains(
                                customDataManager.getInstance().companyFilePath)
                        ) {
                            AodSettingsValueProxy.setAodClockModeFolder(applicationContext,
                                customDataManager.getInstance().companyFilePath)
                        }
                        // The folder and the id are each written only when they differ. Changing
                        // the id also rewrites the original type and its hex form.
                        if (currentItem != customDataManager.getInstance().companyDefaultId) {
                            AodSettingsValueProxy.setAodClockSelectItem(applicationContext,
                                customDataManager.getInstance().companyDefaultId)
                            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(applicationContext,
                                AodInternalIdFilter.getOriginalType(customDataManager.getInstance().companyDefaultId))
                            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(applicationContext,
                                Integer.toHexString(customDataManager.getInstance().companyDefaultId))
                        }
                    } else {
                        if (!aodClockFolder.contains(
                                defaultClockPath)
                        ) {
                            AodSettingsValueProxy.setAodClockModeFolder(applicationContext,
                                defaultClockPath)
                        }
                        if (currentItem != defaultClockId) {
                            AodSettingsValueProxy.setAodClockSelectItem(applicationContext,
                                defaultClockId)
                            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(applicationContext,
                                AodInternalIdFilter.getOriginalType(defaultClockId))
                            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(applicationContext,
                                Integer.toHexString(defaultClockId))
                        }
                    }
                    return false
                }
            }
            // This reset happens after the two lookups, so they still used the original id; the
            // values written from here on use the reset id.
            if (isDefault && currentItem <= 0) {
                currentItem = AodInternalIdFilter.getDefaultClockId(applicationContext)
                LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedCreatePersonalData, reset current:$currentItem")
            }
            LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedCreatePersonalData, currentItem:"
                    + queryCurrentItem + " , aodCurrentId:" + currentItem + " ")
            // The id is stored as lowercase hex. Example: 255 is written as ff.
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(applicationContext,
                AodInternalIdFilter.getOriginalType(currentItem))
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(applicationContext,
                Integer.toHexString(currentItem))
            if (queryCurrentItem != null) {
                // A default item whose internalId is not positive takes the current id as
                // internalId.
                if (isDefault && queryCurrentItem.internalId <= 0) {
                    queryCurrentItem.internalId = currentItem
                }
                // No recent-used entry yet: the clock is copied into its own editable folder and
                // inserted as a new recent item.
                if (!recentUsedIsCustom) {
                    val currentFolder = queryCurrentItem.folder
                    val newFolder: String
                    // Personal items reuse their folder after deleting the old layout and
                    // thumbnail. Other items get a new folder named by the current time in
                    // milliseconds.
                    if (AodTypeUtils.isPersonal(queryCurrentItem)) {
                        newFolder = queryCurrentItem.folder
                        AodFileUtils.deleteFile(File(newFolder + File.separator + "layout.xml"))
                        AodFileUtils.deleteFile(File(newFolder + File.separator + "thumbnail.png"))
                    } else {
                        newFolder = AodFileUtils.createFolder(applicationContext, System.currentTimeMillis().toString())
                    }
                    queryCurrentItem.allowEdit = 1
                    queryCurrentItem.folder = newFolder

                    // The thumbnail and layout are written into the new folder before the row
                    // pointing at it is saved.
                    saveThumbnail(queryCurrentItem, queryCurrentItem, isCustomStyle)

                    // Custom styles copy layout.xml from the applied clock folder; other styles
                    // copy it from assets under the item's previous folder.
                    if (isCustomStyle) {
                        AodFileUtils.copy(aodClockFolder + File.separator +
                                "layout.xml", queryCurrentItem.folder +
                                File.separator + "layout.xml")
                    } else {
                        AodFileUtils.copyAssetsFile(applicationContext, currentFolder,
                            newFolder, "layout.xml")
                    }
                    // Saved as an insert, so saveHomeItem moves it to group -1 with a new negative
                    // id unless isPersonal is true for it.
                    saveHomeItem(queryCurrentItem, false)
                    // The old applied folder is cleaned unless its path contains the default clock
                    // folder.
                    if (!aodClockFolder.contains(
                            defaultClockPath)
                    ) {
                        cleanUpFolder(aodClockFolder)
                    }
                } else if (queryCurrentItem.aodType == 18) {
                    saveHomeItem(queryCurrentItem, true)
                    cleanUpFolder(queryCurrentItem.folder)
                } else {
                    // The thumbnail source, in order of priority: thumbnail.png in the applied
                    // folder; then, for aodType 100, the store's dynamic pictures; else
                    // saveThumbnail.
                    val thumbnailPath = aodClockFolder + File.separator + "thumbnail.png"
                    val thumbnailFileExist = File(thumbnailPath).exists()
                    if (thumbnailFileExist) {
                        LogUtil.normal("AodApk--",
                            "HomeViewModel", "checkNeedCreatePersonalData, thumbnailFileExist:$thumbnailFileExist")
                        AodFileUtils.copy(thumbnailPath, AodFileUtils.getDynamicProviderFilePath(applicationContext))
                    } else if (queryCurrentItem.aodType == 100) {
                        // Every occurrence of layout in the folder path is removed before the
                        // store call.
                        var text: String = aodClockFolder
                        if (aodClockFolder.contains(
                                "layout")
                        ) {
                            text = aodClockFolder.replace(
                                "layout", "")
                        }
                        LogUtil.normal("AodApk--", "HomeViewModel",
                            "checkNeedCreatePersonalData, store type, layoutFile:$text")
                        StoreDataManager.saveDynamicPics(applicationContext, text)
                    } else {
                        saveThumbnail(queryCurrentItem, queryCurrentItem, isCustomStyle)
                    }
                    // If no group -1 row matched by internalId, the current item is inserted as
                    // new. Otherwise that existing row is only re-timestamped, so the same clock
                    // does not get a second recent entry.
                    if (updateTimeGroupNeg1 == null) {
                        saveHomeItem(queryCurrentItem, false)
                        cleanUpFolder(queryCurrentItem.folder)
                    } else {
                        saveHomeItem(updateTimeGroupNeg1, true)
                        cleanUpFolder(updateTimeGroupNeg1.folder)
                    }
                }
                // Only this path sets the flag and returns true. A null current item leaves the
                // flag unset, so the next call runs the checks again.
                AodSettingsValueProxy.setHasUpdateCurrentItem(applicationContext, true)
                return true
            } else {
                LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedCreatePersonalData, current item is null")
            }
        } else {
            LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedCreatePersonalData, hasUpdated:"
                    + hasUpdate + ", or isGlobalThemeClock:" + isGlobalThemeClock)
        }
        return false
    }

    /**
     * 制作主题灵感板块
     * @param aodType AOD状态类型
     * @param lockTemplateType 锁屏模板类型
     * @param inspirationTimeThumbnail 时间相关缩略图路径
     * @return 包含主题灵感相册的板块
     */
    private fun makeThemeAlbumBean(aodType: Int, lockTemplateType: Int, inspirationTimeThumbnail: String, fullscreenInspirationTimeThumbnail: String, fullscreenTimeThumbnail: String, fullSquarePreviewThumbnail: String, aodFromThemeStore: Boolean): HomeAlbumListBean {
        // Builds the type 12 section with a single album whose type is the AOD state. isEnable is
        // false when AodInternalIdFilter reports the global store.
        val homeAlbumListBean = HomeAlbumListBean()
        homeAlbumListBean.type = 12
        homeAlbumListBean.title = "aod_home_list_model_theme"

        val isStoreGlobal = AodInternalIdFilter.isStoreGlobal(applicationContext)
        val isGlobalTheme = AodProviderClientCallUtils.getIsGlobalTheme(applicationContext)
        LogUtil.normal("AodApk--", "HomeViewModel", "isStoreGlobal:$isStoreGlobal")

        val newAlbumInspiration = HomeAlbumListBean.Album()
        newAlbumInspiration.type = aodType
        newAlbumInspiration.themeStoreMode = isGlobalTheme
        newAlbumInspiration.aodFromThemeStore = aodFromThemeStore
        newAlbumInspiration.aodLockTemplateType = lockTemplateType
        newAlbumInspiration.fullscreenTimeThumbnail = fullscreenTimeThumbnail
        newAlbumInspiration.fullSquarePreviewThumbnail = fullSquarePreviewThumbnail
        newAlbumInspiration.inspirationTimeThumbnail = inspirationTimeThumbnail
        newAlbumInspiration.fullscreenInspirationTimeThumbnail = fullscreenInspirationTimeThumbnail
        newAlbumInspiration.isEnable = !isStoreGlobal

        // The thumbnail and the list always come from the phone recent group (-1). With no recent
        // items, the album gets neither a thumbnail nor a list.
        val recentUsedBundle = repository.selectItemListByUpdateTimeGroupNeg1(-1)
        LogUtil.normal("AodApk--", "HomeViewModel", "recentbean resultBundle = $recentUsedBundle")
        if (recentUsedBundle != null && !recentUsedBundle.itemBeans.isNullOrEmpty()) {
            val items = recentUsedBundle.itemBeans
            var hasUserTheme = false
            var firstUserTheme: HomeItemBean? = null

            for (i in 0 until items.size) {
                val item = items[i]
                // The loop visits every item but keeps only the first one for which isInUser is
                // true; if none matches, the first recent item is used. Example: matches at
                // indexes 2 and 4 select item 2.
                if (AodInspirationUtils.isInUser(applicationContext, item) && !hasUserTheme) {
                    hasUserTheme = true
                    firstUserTheme = item
                }
            }

            if (!hasUserTheme) {
                firstUserTheme = items[0]
            }
            newAlbumInspiration.thumbnail = AodFileUtils.getFileUrl(applicationContext, firstUserTheme)
            LogUtil.normal("AodApk--", "HomeViewModel", "getInspiration thumbnail = " + newAlbumInspiration.thumbnail)
            newAlbumInspiration.homeItemListBean = recentUsedBundle
        }

        homeAlbumListBean.albums.add(newAlbumInspiration)
        return homeAlbumListBean
    }

    /**
     * 检查Omoji入口Activity是否存在
     *
     * @return true-存在，false-不存在
     */
    private fun hasThemeActivity(): Boolean {
        val packageManager = applicationContext.packageManager
        val aodIntent = ActivityRouter.createOmojiMainIntent()
        // An empty query result makes makeCreationHomeBean leave out the omoji album.
        val list = packageManager.queryIntentActivities(aodIntent, 0)
        return list.size > 0
    }

    /**
     * 查找并移除指定类型的旧板块
     *
     * @param type 板块类型
     * @return 找到的旧板块索引，-1表示未找到
     */
    internal fun findAndRemoveOld(type: Int): Int {
        // Only the first section of the given type is removed. The returned index is its position
        // before removal, so add(index, bean) puts a replacement back in the same slot.
        var index = -1
        for ((i, homeAlbum) in homeDatas.withIndex()) {
            if (homeAlbum.type == type) {
                index = i
                break
            }
        }
        if (index >= 0) homeDatas.removeAt(index)
        LogUtil.normal("AodApk--", "HomeViewModel", "findAndRemoveOld->homeDatas:$homeDatas")
        return index
    }

    /**
     * 计算艺术相册应插入的位置索引
     *
     * @return 优先使用旧板块位置，否则根据隐私板块和最近使用板块计算
     */
    internal fun calcArtAlbumPosition(): Int {
        // The default slot is 3, plus 1 when type 11 leads the list and plus 1 when a recent
        // section exists. Example: no stealth with a recent section gives 4, matching types [0,
        // 12, 1, 2, 3].
        var pos = findAndRemoveOld(3)
        if (pos < 0) {
            pos = 3
            val confidentialAod = SPUtils.getInstance().get(applicationContext, "CONFIDENTIAL_KEY", true)
            if (ConfidentialUtils.stealthMode(applicationContext) && confidentialAod == true) {
                pos = 4
            }
            // Runs after the old type 3 section is removed. Since that section has a different
            // type, this check sees only recent-used sections.
            if (homeDatas.any { it.type == 1 }) {
                pos += 1
            }
        }
        return pos
    }

    /**
     * 计算在线商店应插入的位置索引
     *
     * @return 优先使用旧板块位置，否则根据隐私板块和最近使用板块计算
     */
    internal fun calcStoreOnlinePosition(): Int {
        // The default slot is 5, with the same two adjustments. Example: stealth on with a recent
        // section gives 7, matching types [11, 0, 12, 1, 2, 3, 4, 5].
        var pos = findAndRemoveOld(5)
        if (pos < 0) {
            pos = 5
            val confidentialAod = SPUtils.getInstance().get(applicationContext, "CONFIDENTIAL_KEY", true)
            if (ConfidentialUtils.stealthMode(applicationContext) && confidentialAod == true) {
                pos = 6
            }
            if (homeDatas.any { it.type == 1 }) {
                pos += 1
            }
        }
        return pos
    }

    companion object
}
