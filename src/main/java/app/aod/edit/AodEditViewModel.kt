/*
 * Backs the always-on-display style editor. It reads the style being edited from the launching
 * Intent and, on apply, saves it as one of two kinds of item: a main-screen item in repository
 * group -1 (applyAod → applyFile → prepareFolder → screenshot → saveStyle → assignPosition →
 * applySettings), or an external-screen item in group -2 (applyAodAsync → applyExternalFile →
 * prepareExternalFolder → prepareThumbnail → saveCustomStyle → applyExternalSettings). For either
 * kind it writes a layout folder, gets a thumbnail through EditCallback, stores the item and
 * publishes folder paths and FileProvider URIs to secure settings. Each successful apply bumps
 * counter and posts it to applyResult. initDataFromIntent resets that counter and the shared
 * updating flag. Set callback before applying, because with no callback new items get no folder
 * and no screenshot is taken.
 */
package app.aod.edit

import aod.db.AodHomeItemDao
import aod.statistics.AodStatistic
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsApi
import com.google.gson.Gson
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.PreviewItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodProviderPermissionUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.AodTypeUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SPUtils
import com.oplus.aod.view.PreviewRootLayout
import data.AodData
import app.aod2.AodInternalIdFilter
import aod.clock.adapter.EmbellishAdapter.EmbellishData
import feature.AodSettingsHolder
import feature.AodSettingsUtils
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

open class AodEditViewModel : ViewModel() {
    private val applicationContext: Context by lazy { AodApplication.context }
    /**
     * Created on first use with the application context, so it never holds an Activity.
     */
    private val aodData: AodData by lazy {
        AodData.getInstance(applicationContext)
    }


    /**
     * Data access for group positions, lookups of existing items and the final insert or update of
     * saved styles.
     */
    private val repository: AodHomeItemDao by lazy {
        AodHomeItemDao(applicationContext)
    }

    // ---- Page data ----
    var album: HomeAlbumListBean.Album? = null
        private set
    /**
     * Public setter, so the screen can swap the bean after init. Every save path writes its id,
     * position and folder into the bean it is given.
     */
    var currentItemBean: HomeItemBean? = null
    /**
     * A non-null value makes getCurrentAodType return 25 while an album is present.
     */
    var previewBean: PreviewItemBean? = null
        private set
    var homeUri: Uri? = null
        private set
    /**
     * Supplies folders and screenshots for every apply path. onCleared sets it back to null.
     */
    var callback: EditCallback? = null
    /**
     * Starts as an empty string, but initDataFromIntent replaces it with null when the extra is
     * missing.
     */
    var needHighLight: String? = ""
        private set
    var itemTitle: String? = null
        private set
    var itemColors: Array<String>? = null
    var lineColors: Array<String>? = null
        private set
    /**
     * Falls back to 0 when the Intent has no shape index.
     */
    var handPaintShapeIndex: Int = 0
        private set
    var portraitImagePath: String? = null
    var jumpFromPortrait = false
        private set
    /**
     * The field starts as true, but initDataFromIntent falls back to false when the extra is
     * missing, so after init the value comes from the Intent.
     */
    var hasHumanPortrait = true
        private set
    /**
     * Set only when the Intent carries an item bean, so without one it keeps its earlier value.
     * prepareThumbnail reads this field, not the bean.
     */
    var isPersonal = false
        private set
    /**
     * Null when the Intent carries no item bean.
     */
    var aodType: Int? = 0
        private set
    private var lastPortraitImagePath: String? = null
    /**
     * True only when the item's folder path contains the default layout file name. A null folder
     * gives false.
     */
    var hasDefaultLayout = false
        private set

    // ---- Styles ----
    var thumbnailUri: Uri? = null
        private set

    // ---- Observable state ----
    val styleStatus: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts at 0. applyFile posts 0 on failure; every success posts the counter after
     * incrementing it, so after resetCounter successes read 1, 2, 3… and stay apart from the
     * failure value. styleStatus is posted only by syncCurrentAodType, with 100 or 7.
     */
    val applyResult: MutableLiveData<Int> = MutableLiveData(0)

    // ---- Apply counter ----
    val counter = AtomicInteger()

    // ===== Initialization =====

    fun initDataFromIntent(intent: Intent) {
        // The cast throws if the extra holds some other Serializable type.
        intent.getSerializableExtra("aod_album")?.let {
            album = it as HomeAlbumListBean.Album
        }
        // A missing or empty extra leaves any earlier homeUri in place instead of clearing it.
        if (!TextUtils.isEmpty(intent.getStringExtra("aod_home_extra_uri"))) {
            homeUri = Uri.parse(intent.getStringExtra("aod_home_extra_uri"))
        }
        intent.getSerializableExtra("aod_home_item_bean")?.let {
            currentItemBean = it as HomeItemBean
        }
        // Assigned even when absent, so a second init can turn previewBean back to null and change
        // getCurrentAodType's result.
        previewBean = intent.getParcelableExtra("aod_home_preview_bean")
        itemTitle = intent.getStringExtra("aod_home_item_title")
        itemColors = intent.getStringArrayExtra("aod_home_item_color")
        lineColors = intent.getStringArrayExtra("aod_home_line_color_str")
        handPaintShapeIndex = intent.getIntExtra("aod_hand_paint_shape_index", 0)
        portraitImagePath = intent.getStringExtra("aod_portrait_image_path")
        jumpFromPortrait = intent.getBooleanExtra("jump_from_portrait_pre", false)
        hasHumanPortrait = intent.getBooleanExtra("whether_has_human_portrait", false)
        lastPortraitImagePath = intent.getStringExtra("aod_portrait_image_path")

        needHighLight = intent.getStringExtra("aod_home_need_high_light")
        val uri = intent.getStringExtra("aodthumbnail")
        // Same rule as homeUri: thumbnailUri is replaced only by a non-empty string.
        if (!TextUtils.isEmpty(uri)) {
            thumbnailUri = Uri.parse(uri)
        }

        // Auto-derive type from currentItemBean
        val bean = currentItemBean
        aodType = bean?.aodType
        // With a bean, aodType and isPersonal both come from it; without one, aodType is already
        // null and isPersonal is left unchanged.
        if (bean != null) {
            aodType = bean.aodType
            isPersonal = AodTypeUtils.isPersonal(bean)
        }

        LogUtil.normal("AodApk--", TAG, "initData from intent, HomeItemBean: $currentItemBean")

        hasDefaultLayout = currentItemBean?.folder?.contains("aod_layout_0010006.xml") == true
        // Both resets make each edit session start with a counter of 0 and updating set to false.
        // updating lives in the companion object, so every instance shares it.
        resetCounter()
        updating = false
    }

    open fun resetCounter() {
        counter.set(0)
    }

    /**
     * Null when the album, its list bean or its item list is missing.
     */
    fun getItemBeans(): List<HomeItemBean>? = album?.homeItemListBean?.itemBeans
    /**
     * True only when a bean exists and its allowEdit equals 0. A null bean gives false.
     */
    fun canEdit(): Boolean = currentItemBean?.run { allowEdit == 0 } == true

    val titleText: String
        get() {
            // itemTitle is resolved to a string resource id by name. A result of 0 or less gives
            // an empty title instead of throwing.
            val res = CommonUtils.getStringeResourceId(applicationContext, itemTitle)
            return if (res > 0) applicationContext.getString(res) else ""
        }

    // ===== Save / Apply =====

    private fun saveStyle(current: HomeItemBean, screenshotSucceed: Boolean) {
        // The current time in milliseconds, stored as a string.
        current.updateTime = System.currentTimeMillis().toString() + ""
        var lastPosition: Int
        var isPersonal: Boolean
        // For these five types the position comes from the item's slot in the mine group, where -1
        // means not found. Being found is what marks the item as personal, and it is always moved
        // to group -1.
        if (current.aodType == 16
            || current.aodType == 18
            || current.aodType == 25
            || current.aodType == 26 || current.aodType == 19) {
            lastPosition = repository.getPositionInMineGroup(current.id)
            if (lastPosition != -1) {
                current.position = lastPosition
            }
            isPersonal = (lastPosition != -1)

            current.groupIndex = -1
        } else {
            // Other types point thumbnailResource at the thumbnail file inside their folder only
            // if the screenshot worked or the edit came from source mode. Otherwise the old
            // thumbnail path stays.
            if (screenshotSucceed || AodSettingUtils.isFromSource()) {
                current.thumbnailResource =
                    current.folder + File.separator + current.thumbnailFileName
            }
            lastPosition = current.position
            isPersonal = AodTypeUtils.isPersonal(current)
        }

        // isPersonal is passed as assignPosition's newItem. For example, a type-16 item missing
        // from the mine group has isPersonal false, so it is appended and given a new id.
        assignPosition(current, isPersonal)

        // Type 5 edited while the album-list mode (266) is active gets allowEdit set to 1.
        if (current.aodType == 5 && getCurrentAodType() == 266) {
            current.allowEdit = 1
        }

        // In source mode the repository is not touched. The bean, with lastPosition and isPersonal
        // copied onto it, is stored as JSON in preferences under aod_temporarily_style, and the
        // close flag on AodApplication is raised.
        if (AodSettingUtils.isFromSource()) {
            current.lastPosition = lastPosition
            current.isPersonal = isPersonal
            AodApplication.mCloseClassicsActivity = true
            SPUtils.getInstance().put(
                applicationContext,
                "aod_temporarily_style",
                Gson().toJson(current)
            )
        } else {
            // Passes the old position and personal flag along with the bean, so the repository can
            // decide between updating and inserting.
            repository.updateOrInsertItem(current, lastPosition, isPersonal)
        }
    }

    /**
     * Uses the last position in group -1 plus one. For example, if the group's last position is 4,
     * a non-personal item lands at 5.
     */
    private fun assignPosition(current: HomeItemBean, newItem: Boolean) {
        val maxTimeFromRecent: Int = repository.getGroupLastPositionOrDefault(-1)
        val nextPosition = maxTimeFromRecent + 1
        if (!newItem) {
            current.position = nextPosition
            current.groupIndex = -1

            // In album-list mode the item's current id is kept as internalId before the id may be
            // replaced below.
            if (getCurrentAodType() == 266) {
                current.internalId = current.id
            }

            if (current.aodType != 16 && current.aodType != 18
                && current.aodType != 25 && current.aodType != 26 && current.aodType != 19
            ) {
                // randomId is in [0, Int.MAX_VALUE), so negating it keeps custom ids out of the
                // positive range. For example, millis 2147483650 gives 3, so the id becomes -3.
                // The five listed types keep their ids.
                current.id = randomId() * -1 // mark id as custom, id < 0
            }
        }
    }

    /**
     * Runs the main-screen apply in order: write the layout into a folder, get a thumbnail, save
     * the item, publish settings, then post the result. Stopping at the first step posts 0.
     */
    private fun applyFile(context: Context, bean: HomeItemBean?, layout: PreviewRootLayout) {
        // 1. 构建文件夹
        if (!prepareFolder(context, bean, layout)) {
            applyResult.postValue(0)
            LogUtil.normal("AodApk--", TAG, "convertBeanToXml fail")
            return
        }

        // prepareFolder already returns false for a null bean. This check only gives the compiler
        // a non-null bean.
        val current = bean
        if (current == null) {
            applyResult.postValue(0)
            LogUtil.normal("AodApk--", TAG, "convertBeanToXml fail, bean is null")
            return
        }

        var screenshotSucceed = true
        // With no callback this counts as needing a screenshot, but none is taken, so
        // screenshotSucceed stays true.
        val needMakeScreenShot = callback?.needsScreenShot(current) ?: true
        LogUtil.normal("AodApk--", TAG, "setApplyFile-needMakeScreenShot:$needMakeScreenShot")
        if (needMakeScreenShot) {
            callback?.let { screenshotSucceed = it.makeScreenShot(context, layout, current) }
        } else {
            LogUtil.normal("AodApk--", TAG, "do not need to clip thumbnail")
            // When no screenshot is needed, the existing thumbnail file is copied to the dynamic
            // provider path instead.
            AodFileUtils.copy(
                current.thumbnailResource,
                AodFileUtils.getDynamicProviderFilePath(context)
            )
        }

        if (AodSettingUtils.isFromSource()) {
            LogUtil.normal(
                "AodApk--",
                TAG,
                "setApplyFile-mOldFilePath:${AodSettingUtils.getOldFilePath()}"
            )
            // Types 7 and 8 copy the whole old folder but leave out layout.xml, so the layout just
            // written by prepareFolder is not replaced. Type 4 copies nothing. Every other type
            // copies its thumbnail to thumbnail.png inside the folder.
            if (current.aodType != 7 && current.aodType != 8) {
                if (current.aodType != 4) {
                    AodFileUtils.copy(
                        current.thumbnailResource,
                        current.folder + "/thumbnail.png"
                    )
                }
            } else {
                val exclude = arrayListOf("layout.xml")
                AodFileUtils.copyFolder(AodSettingUtils.getOldFilePath(), current.folder, exclude)
            }
            // Type 26 saves and posts only from inside the screenshot callback. With no callback
            // it never saves and applyResult is not posted. Other types start the screenshot and
            // save at once, without waiting.
            if (current.aodType == 26) {
                callback?.makeScreenShotWithCallback(context, layout, current) {
                    saveAndNotify(current, screenshotSucceed)
                }
                return
            }
            callback?.makeScreenShotWithCallback(context, layout, current)
            saveAndNotify(current, screenshotSucceed)
        } else {
            callback?.makeScreenShotWithCallback(context, layout, current)
            saveStyle(current, screenshotSucceed)
            LogUtil.normal("AodApk--", TAG, "setApplyFile-currentItemBean:$current")
            applySettings(context, aodData, current)
            // A result is posted unless all three hold: a screenshot was needed, the type is 7 and
            // the screenshot worked. In that single case nothing is posted here.
            if (!needMakeScreenShot || current.aodType != 7 || !screenshotSucceed) {
                applyResult.postValue(counter.addAndGet(1))
            }
        }
    }

    /**
     * Used only on the source-mode path: save, then post the next counter value.
     */
    private fun saveAndNotify(current: HomeItemBean, screenshotSucceed: Boolean) {
        saveStyle(current, screenshotSucceed)
        LogUtil.normal("AodApk--", TAG, "setApplyFile-currentItemBean:$current")
        applyResult.postValue(counter.addAndGet(1))
    }

    // ===== File preparation =====

    private fun prepareFolder(
        context: Context,
        bean: HomeItemBean?,
        layout: PreviewRootLayout
    ): Boolean {
        // A null bean fails before any folder work happens.
        if (bean == null) {
            LogUtil.normal("AodApk--", TAG, "convertBeanToXml: current is null")
            return false
        }
        LogUtil.normal("AodApk--", TAG, "isPersonal: " + AodTypeUtils.isPersonal(bean))
        // A personal item outside source mode keeps its own folder, which the callback creates if
        // needed. Every other item either reuses the folder of a stored item with the same id in
        // group -1 or gets a new folder from the callback.
        val folder = if (AodTypeUtils.isPersonal(bean) && !AodSettingUtils.isFromSource()) {
            callback?.ensureFolder(bean)
            bean.folder
        } else {
            // Non-positive ids, which include the negative custom ids from assignPosition, and
            // source mode skip the lookup and always get a new folder.
            val existBean: HomeItemBean? = if (bean.id <= 0 || AodSettingUtils.isFromSource()) null
            else repository.selectItemByInternalIdAndGroup(bean.id, -1)
            LogUtil.normal("AodApk--", TAG, "existBean:$existBean")
            if (existBean != null) {
                // The bean takes on the stored row's id, slot, internal id and edit flag, so
                // saveStyle works on that row rather than creating a second one.
                bean.id = existBean.id
                bean.groupIndex = existBean.groupIndex
                bean.position = existBean.position
                bean.internalId = existBean.internalId
                bean.allowEdit = existBean.allowEdit
                val existFolder = existBean.folder
                // The stored layout.xml is deleted before convertToXml writes the new one into the
                // same folder.
                AodFileUtils.deleteFile(File(existBean.folder + File.separator + "layout.xml"))
                existFolder
            } else {
                // With no callback the folder is null.
                callback?.createFolder()
            }
        }
        bean.folder = folder
        callback?.setFolder(bean.folder)
        // The step succeeds only if the layout converts into the chosen folder.
        return layout.convertToXml(folder)
    }

    private fun prepareThumbnail(
        context: Context,
        bean: HomeItemBean,
        layout: PreviewRootLayout
    ): Boolean {
        // Reads the isPersonal field set from the Intent, not the bean. A non-personal item whose
        // callback says no screenshot is needed has its old thumbnail copied to the
        // external-screen provider path, and this counts as success.
        if (!isPersonal && callback != null && !callback!!.needsScreenShot(bean)) {
            LogUtil.normal("AodApk--", TAG, "do not need to clip thumbnail")
            AodFileUtils.copy(
                bean.thumbnailResource,
                AodFileUtils.getExternalScreenDynamicProviderFilePath(
                    context,
                )
            )
            return true
        }
        // With no callback, no screenshot is taken and the step still reports success.
        val cb = callback ?: return true
        return cb.makeScreenShot(context, layout, bean)
    }

    /**
     * The external-screen version of prepareFolder. Existing items are looked up in group -2, new
     * folders are named after the current time in milliseconds, and hasScreenShot picks between
     * external and plain layout conversion.
     */
    private fun prepareExternalFolder(context: Context, bean: HomeItemBean?, layout: PreviewRootLayout, hasScreenShot: Boolean): Boolean {
        if (bean == null) {
            LogUtil.normal("AodApk--", TAG, "convertBeanToXml: current is null")
            return false
        }
        val folder = if (AodTypeUtils.isExternalPersonal(bean)) {
            callback?.ensureFolder(bean)
            bean.folder
        } else {
            // Only ids above 0 are looked up, and there is no source-mode exception here.
            val existBean: HomeItemBean? = if (bean.id <= 0) null
            else repository.selectItemByInternalIdAndGroup(bean.id, -2)
            LogUtil.normal("AodApk--", TAG, "existBean:$existBean")
            if (existBean != null) {
                bean.id = existBean.id
                bean.groupIndex = existBean.groupIndex
                bean.position = existBean.position
                bean.internalId = existBean.internalId
                bean.allowEdit = existBean.allowEdit
                val existFolder = existBean.folder
                AodFileUtils.deleteFile(File(existBean.folder + File.separator + "layout.xml"))
                existFolder
            } else {
                AodFileUtils.createExternalScreenAodFolder(
                    context,
                    System.currentTimeMillis().toString()
                )
            }
        }

        bean.folder = folder
        callback?.setFolder(bean.folder)
        // applyExternalFile passes isOutside in this parameter.
        return if (hasScreenShot) {
            layout.convertToExternalXml(folder)
        } else {
            layout.convertToXml(folder)
        }
    }

    /**
     * The external-screen version of saveStyle, working on group -2. It always writes straight to
     * the repository, with no source-mode path. styleEdit receives the thumbnail step's result.
     */
    private fun saveCustomStyle(style: HomeItemBean, styleEdit: Boolean) {
        style.updateTime = System.currentTimeMillis().toString() + ""
        val isPersonal: Boolean
        var oldPosition = 0
        if (style.aodType == 16
            || style.aodType == 18
            || style.aodType == 25
            || style.aodType == 26 || style.aodType == 19) {
            // For the five listed types, being found in the recent list marks the item personal
            // and keeps its old position. The group is set to -2 either way.
            oldPosition = repository.getPositionInRecent(style.id)
            if (oldPosition != -1) {
                style.position = oldPosition
            }
            isPersonal = (oldPosition != -1)
            style.groupIndex = -2
        } else {
            if (styleEdit) {
                style.thumbnailResource =
                    style.folder + File.separator + style.thumbnailFileName
            }
            isPersonal = AodTypeUtils.isExternalPersonal(style)
            oldPosition = style.position
        }
        // Same append rule as assignPosition, but for group -2. For example, if the last position
        // is 7, a non-personal item gets 8.
        val maxTimeFromRecent: Int = repository.getGroupLastPositionOrDefault(-2)
        val newPosition = maxTimeFromRecent + 1
        if (!isPersonal) {
            style.position = newPosition
            style.groupIndex = -2

            // Here the id is kept as internalId in modes 266, 2 and 1, not only 266.
            if (getCurrentAodType() == 266
                || getCurrentAodType() == 2
                || getCurrentAodType() == 1
            ) {
                style.internalId = style.id
            }

            if (style.aodType != 16 && style.aodType != 18
                && style.aodType != 25 && style.aodType != 26 && style.aodType != 19
            ) {
                style.id = randomId() * -1 // mark id as custom, id < 0
            }
        }

        if (style.aodType == 5 && getCurrentAodType() == 266) {
            style.allowEdit = 1
        }
        // Stores the item with its old position and personal flag, as saveStyle does for group -1.
        repository.updateOrInsertItem(style, oldPosition, isPersonal)
    }

    // ===== Apply settings =====
    private fun applyExternalFile(context: Context, bean: HomeItemBean?, layout: PreviewRootLayout, isOutside: Boolean) {
        // Unlike applyFile, a failure here only logs, so observers of applyResult see no change.
        if (!prepareExternalFolder(context, bean, layout, isOutside)) {
            LogUtil.normal("AodApk--", TAG, "convertBeanToXml fail")
            return
        }
        val current = bean
        if (current == null) {
            LogUtil.normal("AodApk--", TAG, "convertBeanToXml fail, bean is null")
            return
        }

        // The thumbnail result goes on to saveCustomStyle and decides whether thumbnailResource is
        // pointed into the folder.
        val screenshotSucceed = prepareThumbnail(context, current, layout)

        saveCustomStyle(current, screenshotSucceed)
        LogUtil.normal("AodApk--", TAG, "setApplyFile-currentItemBean:$current")
        applyExternalSettings(context, aodData, current, callback)
        applyResult.postValue(counter.addAndGet(1))
    }

    /**
     * With an album: list viewIndex 13 gives 26, viewIndex 10 gives 19, then a previewBean gives
     * 25, then any list bean gives 266, else 3. Without an album: a bean with id -1 gives 268, any
     * other bean gives its own aodType, and no bean gives 3. For example, an album whose list has
     * viewIndex 5 and no previewBean gives 266.
     */
    fun getCurrentAodType(): Int {
        album?.let {
            it.homeItemListBean?.let { listBean ->
                if (listBean.viewIndex == 13) {
                    return 26
                }
                if (listBean.viewIndex == 10) {
                    return 19
                }
            }
            if (previewBean != null) {
                return 25
            }
            return if (it.homeItemListBean != null) 266 else 3
        }
        currentItemBean?.let { item ->
            // id -1 marks an item without a stored style
            return if (item.id == -1) 268 else item.aodType
        }
        return 3
    }

    // ===== Topic save with callback =====

    fun saveWithCallback(context: Context, previewbean: PreviewItemBean?, b : Boolean, runnable: Runnable?) {
        // The task runs on viewModelScope, so it is cancelled when the ViewModel is cleared. Note
        // that the task receives its arguments in a different order from this method's parameters.
        viewModelScope.launch { saveWithCallbackTask(previewbean, context, runnable, this@AodEditViewModel, b) }
    }

    // ===== Apply AOD =====

    fun applyAod(
        context: Context,
        bean: HomeItemBean?,
        previewRootLayout: PreviewRootLayout,
    ) {
        // syncCurrentAodType is started right after this launch. It does not wait for applyFile to
        // finish.
        viewModelScope.launch {
            applyFile(context, bean, previewRootLayout)
        }

        // Source mode and external-screen-settings mode return without syncing the style status.
        if (AodSettingUtils.isFromSource()) {
            return
        }

        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            return
        }
        syncCurrentAodType(context)
    }

    fun applyAodAsync(
        context: Context,
        bean: HomeItemBean?,
        previewRootLayout: PreviewRootLayout,
        isOutside: Boolean
    ) {
        viewModelScope.launch {
            applyExternalFile(context, bean, previewRootLayout, isOutside)
        }
    }

    // ===== Update item =====

    fun updateItem(context: Context, previewbean: PreviewItemBean?) {
        // Runs the update only when store data is needed or the current type is 18. Otherwise the
        // call does nothing.
        if (AodSettingsUtils.isStoreDataNeeded(context) || getCurrentAodType() == 18) {
            viewModelScope.launch { updateItemTask(previewbean, context, this@AodEditViewModel) }
        }

    }

    // ===== Style/status queries =====

    fun syncCurrentAodType(context: Context) {
        // Reads the single most recently updated item in group -1. A store item posts 100 and a
        // type-7 item posts 7; both reset the current type to 0 and turn off UV. Any other type
        // only allows UV. With no item, nothing is posted.
        viewModelScope.launch {
            val item = repository.selectItemListByUpdateTimeGroupNeg1(1)
            val itemBean: HomeItemBean? =
                if (item != null && item.itemBeans != null && item.itemBeans.size > 0) item.itemBeans[0] else null
            LogUtil.normal("AodApk--", TAG, "getCurrentUseAODType is: " + itemBean?.aodType)
            if (itemBean != null) {
                if (itemBean.isStoreItem) {
                    styleStatus.postValue(100)
                    AodData.getInstance(context).setCurrentAodType(0)
                    AodSettingsValueProxy.setAdditionalUVEnable(context, false)
                    EmbellishData.get(context).setShouldShowUvIfAllowed(false)
                } else {
                    if (itemBean.aodType == 7) {
                        styleStatus.postValue(7)
                        AodData.getInstance(context).setCurrentAodType(0)
                        AodSettingsValueProxy.setAdditionalUVEnable(context, false)
                        EmbellishData.get(context).setShouldShowUvIfAllowed(false)
                    } else {
                        EmbellishData.get(context).setShouldShowUvIfAllowed(true)
                    }
                }
            }
        }
    }

    /**
     * Drops the callback and the URIs so they are not kept past the ViewModel's lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        callback = null
        thumbnailUri = null
        homeUri = null
    }

    /**
     * Lets the screen supply folders and screenshots to the apply paths. needsScreenShot chooses
     * between taking a new screenshot and copying the existing thumbnail, makeScreenShot reports
     * whether the screenshot worked, and createFolder returns the folder path for a new item.
     */
    interface EditCallback {
        fun getFolderPath(): String? = null
        fun createFolder(): String?
        fun setFolder(styleFolderPath: String)
        fun makeScreenShot(
            context: Context,
            layout: PreviewRootLayout,
            currentItemBean: HomeItemBean
        ): Boolean
        fun setUseCustom(useCustom: Boolean)
        fun ensureFolder(bean: HomeItemBean)
        fun needsScreenShot(bean: HomeItemBean?): Boolean
        /**
         * The trailing callback defaults to a no-op. Type 26 in source mode relies on it being
         * called to save and post its result.
         */
        fun makeScreenShotWithCallback(
            context: Context,
            layout: PreviewRootLayout,
            bean: HomeItemBean,
            callback: () -> Unit = {}
        )
    }


    companion object {
        private val TAG = "AodEditViewModel"

        /**
         * Companion state shared by every instance. applySettings sets it to true when it turns on
         * an AOD switch that was 0; initDataFromIntent sets it back to false.
         */
        private var updating = false
        private val firstPreviewPrefsName = "aod_clock_first_preview_prefs"

        /**
         * The remainder of the current time in milliseconds divided by Int.MAX_VALUE, so the
         * result is always in [0, Int.MAX_VALUE).
         */
        fun randomId(): Int = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        /**
         * Publishes a saved main-screen item: the selected id, the folder path relative to
         * filesDir, the internal-id flags, a JSON map of file URIs, a bump to the edit counter and
         * the apply type. Afterwards it may turn AOD on. Any exception inside the try block is
         * only logged, and the steps after it still run.
         */
        fun applySettings(context: Context, aodData: AodData, bean: HomeItemBean) {
            AodSettingsValueProxy.setAodClockSelectItem(context, bean.getId())
            aodData.selectedItemId = bean.getId()
            AodSettingsValueProxy.setIsGlobalThemeClock(context, false)
            aodData.setUseGlobalTheme(false)

            try {
                val aodType = bean.getAodType()
                // Read before any writes and written back plus one, so each apply that publishes
                // URIs stores a new counter value.
                val styleEdit = SettingsApi.getSecureInt(
                    context.contentResolver,
                    "Setting_AodStyleEdited",
                    0
                )
                val uriMap = JSONObject()
                val currentFolder = bean.getFolder()
                val rootPath = context.filesDir.absolutePath
                LogUtil.normal(
                    "AodApk--",
                    TAG,
                    "currentFolder: $currentFolder, rootPath: $rootPath"
                )

                // Paths under filesDir are stored relative to it. For example, with filesDir
                // /r/files and folder /r/files/aod/1, the stored value is aod/1. Folders elsewhere
                // are stored unchanged. A null folder throws at the !!, which skips the rest of
                // the try block.
                SettingsApi.setSecureString(
                    context.contentResolver,
                    "Setting_AodClockModeFolder",
                    if (currentFolder!!.startsWith(rootPath)) currentFolder.substring(rootPath.length + 1) else currentFolder
                )

                // Type 7 writes fixed values. Every other type writes a flag bit and a hex id,
                // both derived from the item's internal id.
                if (bean.getAodType() == 7) {
                    AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(context, 1)
                    AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(
                        context,
                        Integer.toHexString(458752)
                    )
                } else {
                    AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(
                        context,
                        AodInternalIdFilter.toSupportedFlagBit(bean.getInternalId())
                    )
                    AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(
                        context,
                        Integer.toHexString(bean.getInternalId())
                    )
                }

                // layout.xml is always attempted. putFileUriToMap skips files that do not exist.
                putFileUriToMap(
                    context,
                    uriMap,
                    rootPath,
                    "$currentFolder${File.separator}layout.xml"
                )

                // Hand-paint files come from the shape folder named by the index setting, which
                // defaults to 1. For example, index 3 reads 3/startBitmap.jpg, 3/finishBitmap.jpg
                // and 3/json.txt under the hand-paint folder.
                if (aodType == 6) {
                    val shapeIdx = SettingsApi.getSecureInt(
                        context.contentResolver,
                        "Setting_AodHandPaintIndex",
                        1
                    )
                    val shapeFileRootPath =
                        "${AodFileUtils.getHandPaintFolderPath(context)}${File.separator}$shapeIdx${File.separator}"
                    putFileUriToMap(context, uriMap, rootPath, "${shapeFileRootPath}startBitmap.jpg")
                    putFileUriToMap(
                        context,
                        uriMap,
                        rootPath,
                        "${shapeFileRootPath}finishBitmap.jpg"
                    )
                    putFileUriToMap(context, uriMap, rootPath, "${shapeFileRootPath}json.txt")
                } else if (aodType == 7) {
                    putFileUriToMap(
                        context,
                        uriMap,
                        rootPath,
                        "${currentFolder}${File.separator}canvas_aod.json"
                    )
                    putFileUriToMap(
                        context,
                        uriMap,
                        rootPath,
                        "${currentFolder}${File.separator}canvas_aod.png"
                    )
                } else if (aodType == 5 || aodType == 8) {
                    // Takes the first of the three image files that exists, checked in the listed
                    // order. If none exists, nothing is added and a line is logged.
                    val omojiFileRootPath = when {
                        AodFileUtils.isFileExist("${currentFolder}${File.separator}image_text_cropped.png") -> "image_text_cropped.png"
                        AodFileUtils.isFileExist("${currentFolder}${File.separator}image_text_cropped.gif") -> "image_text_cropped.gif"
                        AodFileUtils.isFileExist("${currentFolder}${File.separator}res_omoji.gif") -> "res_omoji.gif"
                        else -> ""
                    }
                    if (!TextUtils.isEmpty(omojiFileRootPath)) {
                        putFileUriToMap(
                            context,
                            uriMap,
                            rootPath,
                            "${currentFolder}${File.separator}${omojiFileRootPath}"
                        )
                    } else {
                        LogUtil.normal("AodApk--", TAG, "changeSettingsAndFinish, file not exist")
                    }
                }

                val uri2Map = uriMap.toString()
                LogUtil.normal("AodApk--", TAG, "uriMapToString: $uri2Map")
                if (!TextUtils.isEmpty(uri2Map)) {
                    // Custom styles record store info kind 2 with their extra folder. All others
                    // record kind 0 with an empty string.
                    if (bean.isIsCustomStyle) {
                        StoreDataManager.setAodStyleInfo(
                            context,
                            2,
                            bean.extraFolder
                        )
                    } else {
                        StoreDataManager.setAodStyleInfo(context, 0, "")
                    }
                    SettingsApi.setSecureString(
                        context.contentResolver,
                        "Setting_AodFileUris",
                        uri2Map
                    )
                    SettingsApi.setSecureInt(
                        context.contentResolver,
                        "Setting_AodStyleEdited",
                        styleEdit + 1
                    )
                    AodProviderPermissionUtils.registerCopyFileResultObserver(context.applicationContext)
                    AodSettingsValueProxy.setHasUpdateCurrentItem(context, true)
                }

                // Written whether or not the URI block ran, as long as nothing in the try block
                // threw before this line.
                SettingsApi.setSecureInt(
                    context.contentResolver,
                    "Setting_AodApplyTypeInfo",
                    aodType
                )
            } catch (e: Exception) {
                LogUtil.error("AodApk--", TAG, e.message)
            }

            // The folder is copied into aodData only when non-null.
            if (bean.getFolder() != null) {
                aodData.folder = bean.getFolder()
            }

            AodSettingsValueProxy.setIsGlobalThemeClock(context, false)

            // Only when the AOD switch is off, store data is not needed and no other app is
            // applying AOD. Inside, the energy-saving value is written only when no custom style,
            // portrait or default layout is in use: 2 in energy-saving mode, else 1.
            if (!aodData.isAodSwitchEnable() && !AodSettingsUtils.isStoreDataNeeded(context)
                && !AodSettingUtils.issIsOtherApplyAod()
            ) {
                val portraitApplied = aodData.isPortraitApplied()
                val usingDefaultLayout = aodData.isUsingDefaultLayout()
                if (!aodData.isUsingCustomStyle() && !portraitApplied && !usingDefaultLayout) {
                    val energySavingSet =
                        if (AodSettingsHolder.getInstance(context)
                                .isEnergySavingMode()
                        ) 2 else 1
                    AodSettingsValueProxy.setAodUserEnergySavingSet(context, energySavingSet)
                    aodData.setEnergySavingSet(energySavingSet)
                }
                // updating becomes true exactly when the stored switch was 0 before it is set to 1
                // below.
                setUpdatingOf(AodSettingsValueProxy.getAodSwitchEnable(context) == 0)
                aodData.setAodSwitchEnable(1)
                AodSettingsValueProxy.setAodSwitchEnable(context, 1)
                aodData.setAodEnable(1)
                AodSettingsValueProxy.setAodEnable(context, 1)
            }
        }

        /**
         * The external-screen version of applySettings. It has no type-7 branch, looks up images
         * only for type 8, and always records store info kind 0. It always turns the external
         * switch and AOD on, clears full-screen mode and reports the AOD configuration statistic.
         */
        fun applyExternalSettings(
            context: Context,
            aodData: AodData,
            itembean: HomeItemBean,
            callback: EditCallback?
        ) {
            AodSettingsValueProxy.setAodExternalClockSelectItem(context, itembean.getId())
            try {
                val aodType = itembean.getAodType()
                val editNums = SettingsApi.getSecureInt(
                    context.contentResolver,
                    "Setting_AodExternalScreenStyleEdited",
                    0
                )
                val uriMap = JSONObject()
                val currentFolder = itembean.getFolder()
                val rootPath = context.filesDir.absolutePath
                LogUtil.normal(
                    "AodApk--",
                    TAG,
                    "currentFolder: $currentFolder, rootPath: $rootPath"
                )
                // Same relative-path rule as applySettings, written to the external-screen folder
                // setting.
                SettingsApi.setSecureString(
                    context.contentResolver,
                    "Setting_AodExternalScreenClockModeFolder",
                    if (currentFolder!!.startsWith(rootPath)) currentFolder.substring(rootPath.length + 1) else currentFolder
                )
                AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(
                    context,
                    AodInternalIdFilter.toSupportedFlagBit(itembean.getInternalId())
                )
                AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(
                    context,
                    Integer.toHexString(itembean.getInternalId())
                )
                putFileUriToMap(
                    context,
                    uriMap,
                    rootPath,
                    currentFolder + File.separator + "layout.xml"
                )
                if (aodType == 8) {
                    val omojiFileRootPath =
                        if (AodFileUtils.isFileExist(currentFolder + File.separator + "image_text_cropped.png")) {
                            "image_text_cropped.png"
                        } else if (AodFileUtils.isFileExist(currentFolder + File.separator + "image_text_cropped.gif")) {
                            "image_text_cropped.gif"
                        } else if (AodFileUtils.isFileExist(currentFolder + File.separator + "res_omoji.gif")) {
                            "res_omoji.gif"
                        } else {
                            ""
                        }
                    if (!TextUtils.isEmpty(omojiFileRootPath)) {
                        putFileUriToMap(
                            context,
                            uriMap,
                            rootPath,
                            currentFolder + File.separator + omojiFileRootPath
                        )
                    } else {
                        LogUtil.normal("AodApk--", TAG, "changeSettingsAndFinish, file not exist")
                    }
                }

                val uri2Map = uriMap.toString()
                LogUtil.normal("AodApk--", TAG, "uriMapToString: $uri2Map")
                if (!TextUtils.isEmpty(uri2Map)) {
                    StoreDataManager.setExternalStyleInfo(context, 0, "")
                    SettingsApi.setSecureString(context.contentResolver, "Setting_AodExternalScreenFileUris", uri2Map)
                    SettingsApi.setSecureInt(context.contentResolver, "Setting_AodExternalScreenStyleEdited", editNums + 1)
                    AodProviderPermissionUtils.registerCopyFileResultObserver(context.applicationContext)
                    AodSettingsValueProxy.setHasUpdateCurrentItem(context, true)
                }
            } catch (e: Exception) {
                LogUtil.error("AodApk--", TAG, e.message)
            }
            // Called even when the folder is null, unlike the null check in applySettings.
            aodData.setItemFolder(itembean.getFolder())
            // The external energy-saving value is written only when the external switch is not 0,
            // no user value is stored (0), and neither always-display nor timing is set to 1.
            if (AodSettingsValueProxy.getAodExternalSwitchEnable(context) != 0
                && AodSettingsValueProxy.getAodExternalUserEnergySavingSet(context) == 0
                && AodSettingsValueProxy.getAodExternalAlwaysDisplay(context) != 1
                && AodSettingsValueProxy.getAodExternalTimingSet(context) != 1
            ) {
                val energySavingSet =
                    if (AodSettingsHolder.getInstance(context)
                            .isEnergySavingMode()
                    ) 2 else 1
                AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, energySavingSet)
                AodData.getInstance(context).setExternalEnergySavingSet(energySavingSet)
            }
            aodData.setExternalSwitchEnable(1)
            AodSettingsValueProxy.setAodExternalSwitchEnable(context, 1)
            aodData.setAodEnable(1)
            AodSettingsValueProxy.setAodEnable(context, 1)
            AodSettingsValueProxy.setIsFullScreenAod(context, 0)

            AodStatistic.reportAodConfig(context)
        }

        /**
         * Adds one file to the URI map and grants the system UI package read access to it. A
         * missing file adds nothing. The key is the path relative to sandBoxPath: for example,
         * sandbox /r/files and path /r/files/aod/1/layout.xml give the key aod/1/layout.xml.
         * Exceptions from FileProvider are not caught here and reach the callers' try blocks.
         */
        fun putFileUriToMap(
            context: Context,
            map: JSONObject,
            sandBoxPath: String,
            pathWithFilename: String
        ) {
            LogUtil.normal("AodApk--", TAG, "putFileUriToMap: filePath = $pathWithFilename")
            val file = File(pathWithFilename)
            if (!file.exists()) {
                return
            }
            val contentUri = FileProvider.getUriForFile(context, "com.oplus.aod", file)
            context.grantUriPermission("com.android.systemui", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val key = pathWithFilename.substring(sandBoxPath.length + 1)
            try {
                // Only a JSONException from put is caught and logged. The grant above has already
                // been made by then.
                map.put(key, contentUri.toString())
            } catch (e: JSONException) {
                LogUtil.error(
                    "AodApk--",
                    TAG,
                    "putFileUriToMap error, key=$key uri=$contentUri ${e.message}"
                )
            }
        }

        /**
         * Read-only access to the shared flag and constants for other classes.
         */
        fun getUpdating() = updating

        fun setUpdatingOf(state: Boolean) {
            updating = state
        }

        fun getPrefsNameOf() = firstPreviewPrefsName

        fun getTagOf() = TAG

    }
}
