/*
 * Serves always-on-display clock styles to other apps through ContentProvider.call. The query,
 * insert, update, delete and getType methods do nothing, so every request arrives as a method name
 * plus a Bundle of extras. Reads resolve the current style with getRecentItem, which scans the
 * DAO's recent list and falls back to getAodDefaultResult. The chosen item's thumbnail path is
 * then turned into a content Uri that one fixed package is granted read access to. Applying a
 * style first consumes a pending item stored as JSON in shared preferences by updatePersonalData,
 * and otherwise re-applies a recent item.
 */
package com.oplus.aod.proxy

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.aod.edit.AodEditViewModel
import aod.db.AodHomeItemDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.HomeItemListBean
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodInspirationUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.AodTypeUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SPUtils
import java.io.File
import java.io.IOException
import data.AodData
import app.aod2.AodInternalIdFilter
import feature.AodSettingsHolder

class AodDynamicClassicsProvider : ContentProvider() {

    /**
     * Falls back to AodApplication.context when the provider has no context attached yet; computed
     * once on first access.
     */
    val applicationContext : Context by lazy { context?.applicationContext?:AodApplication.context }

    /**
     * Built on first use rather than in onCreate, so the DAO and AodData below exist only once a
     * call needs them.
     */
    private val aodDbManager: AodHomeItemDao by lazy {
        AodHomeItemDao(applicationContext)
    }

    private val aodData: AodData by lazy {
        AodData.getInstance(applicationContext)
    }

    /**
     * Does no setup; all dependencies are the lazy properties above.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * The cursor-based interface is not served; callers must use call.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    /**
     * Every branch returns a Bundle made by feedbackResult, so the "code" key is always present.
     * An unknown method name skips the when and gets code 2 (RESULT_NOT_SUPPORT); for example,
     * method "foo" returns {code: 2}.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        LogUtil.normal(AOD_TYPE, TAG, "call method:$method,arg:$arg")
        when (method) {

            METHOD_SET_AOD_SCREEN_STYLE -> {
                // With no extras or no aodId key this is 0, which getRecentItem treats as "no id
                // filter".
                val aodId = extras?.getInt(KEY_AOD_ID) ?: 0
                // The flag is raised only while applyAodStyle runs and lowered right after it
                // returns.
                AodSettingUtils.setIsOtherApplyAod(true)
                val putResult: Bundle? = feedbackResult(RESULT_SUCCESS)
                // applyAodStyle returns true on every path, so this flag is true whenever the call
                // completes.
                putResult?.putBoolean(KEY_IS_APPLY_AOD_SUCCESS, applyAodStyle(aodId))
                AodSettingUtils.setIsOtherApplyAod(false)
                return putResult
            }

            METHOD_GET_AOD_SCREEN_STYLE -> {
                return getAodResult()
            }

            METHOD_CLOSE_AOD_SCREEN_STYLE -> {
                val closeResult: Bundle? = feedbackResult(RESULT_SUCCESS)
                // Success is reported without checking the outcome of the delete.
                AodInspirationUtils.deleteFile(applicationContext)
                closeResult?.putBoolean(KEY_IS_CLOSE_AOD_SUCCESS, true)
                return closeResult
            }

            METHOD_GET_IS_SUPPORT_RAMLESS -> {
                val putResult: Bundle? = feedbackResult(RESULT_SUCCESS)
                putResult?.putBoolean(
                    KEY_IS_SUPORT_RAMLESS,
                    AodSettingsHolder.getSettings(applicationContext).isRamlessSupported()
                )
                return putResult
            }

            METHOD_GET_AOD_IS_FILE -> {
                // The caller may pass its own thumbnail path; it is only reused after the checks
                // below.
                var thumbnail = extras?.getString(KEY_AOD_THUMBNAIL)
                val aodId = extras?.getInt(KEY_AOD_ID) ?: 0
                // When the global theme clock flag is set, the caller's id is ignored and the most
                // recent usable item is taken.
                val hostId = if (AodSettingsValueProxy.getIsGlobalThemeClock(applicationContext)) null else aodId
                val selectItem = getRecentItem(hostId)
                LogUtil.normal(
                    AOD_TYPE,
                    TAG,
                    "thumbnail：$thumbnail,aodId:$aodId selectItem:$selectItem"
                )
                return if (selectItem != null && selectItem.folder != null) {
                    val putResult: Bundle? = feedbackResult(RESULT_SUCCESS)
                    // The caller's path is kept only if it names the item's folder, mentions
                    // personality.png and, once canonicalized, lies strictly inside that folder.
                    // Example: with folder /d/123, the path /d/123/../999/personality.png passes
                    // both substring checks but resolves to /d/999/personality.png, so it is
                    // replaced by the item's own file URL.
                    if (thumbnail != null
                        && thumbnail.contains(selectItem.folder) && thumbnail.contains("personality.png")
                        && isInsideFolder(thumbnail, selectItem.folder)
                    ) {
                    } else {
                        thumbnail = AodFileUtils.getFileUrl(applicationContext, selectItem)
                    }
                    val uri = AodFileUtils.getPrivateImageUri(applicationContext, thumbnail)
                    // If no Uri can be made, the answer falls back to the unfiltered most recent
                    // item instead of failing.
                    if (uri == null) {
                        LogUtil.error(AOD_TYPE, TAG, "METHOD_GET_AOD_IS_FILE uri is null")
                        return getAodResult()
                    }
                    // Read access must be granted before the Uri string is returned, or the
                    // receiving package cannot open it.
                    applicationContext.grantUriPermission(
                        INCALL_APP_PACKAGE,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    LogUtil.normal(AOD_TYPE, TAG, "call uri:$uri,id:${selectItem.id}")
                    putResult?.putInt(KEY_AOD_ID, selectItem.id)
                    putResult?.putString(KEY_AOD_URL, uri.toString())
                    putResult
                } else {
                    // No item, or an item without a folder, gets the same answer as
                    // getAodScreenStyle.
                    getAodResult()
                }
            }

            else -> {}
        }
        return feedbackResult(RESULT_NOT_SUPPORT)
    }

    /**
     * Works in two phases. A pending item in preferences, written by updatePersonalData, wins and
     * ends the method. Otherwise the recent item matching aodId is re-applied. A pending store
     * item returns true without applying anything and leaves the key in place.
     */
    private fun applyAodStyle(aodId: Int): Boolean {
        val itemBeanStr: String? = SPUtils.getInstance().get(
            applicationContext,
            KEY_AOD_TEMPORARILY_STYLE, "") as? String
        LogUtil.normal(
            AOD_TYPE,
            TAG,
            "applyAodStyle-id:${aodId},itemBeanStr：$itemBeanStr"
        )
        // Malformed JSON makes Gson throw, and the exception leaves call uncaught.
        if (!itemBeanStr.isNullOrEmpty()) {
            val itemBean: HomeItemBean? = Gson().fromJson(itemBeanStr, object : TypeToken<HomeItemBean>() {})
            LogUtil.normal(
                AOD_TYPE,
                TAG,
                "applyAodStyle-itemBean：$itemBean"
            )
            itemBean?.let { itemBean1 ->
                if (!itemBean1.isAodStore) {
                    // lastPosition and isPersonal were stored in the JSON by updatePersonalData
                    // before it reassigned the position and id.
                    aodDbManager.updateOrInsertItem(itemBean1, itemBean1.lastPosition, itemBean1.isPersonal)
                    AodEditViewModel.applySettings(applicationContext, aodData, itemBean1)
                    // The preview is copied to the shared provider file before the old folder may
                    // be deleted below.
                    savePreviewBitmap(itemBean1, itemBean1.folder + "/" + THUMBNAIL)
                    LogUtil.normal(
                        AOD_TYPE,
                        TAG,
                        "applyAodStyle-mOldFilePath：${AodSettingUtils.getOldFilePath()}"
                    )
                    // Deletes the previously applied folder only when it differs from the new
                    // item's folder, so the style just applied keeps its files.
                    if (itemBean1.folder != AodSettingUtils.getOldFilePath()) {
                        AodFileUtils.deleteFolder(File(AodSettingUtils.getOldFilePath()))
                    }
                    // Removing the key makes the next apply go through the recent-items path.
                    SPUtils.getInstance().remove(applicationContext, KEY_AOD_TEMPORARILY_STYLE)
                    AodInspirationUtils.setSettingAodClockModelHZ(applicationContext, itemBean1.internalId)
                    CommonUtils.setBroadCastSuccess(applicationContext)
                }
                return true
            }
        }
        // Second phase: aodId 0 means "most recent usable item".
        val selectItem: HomeItemBean? = getRecentItem(aodId)
        LogUtil.normal(
            AOD_TYPE,
            TAG,
            "applyAodStyle-selectItem：$selectItem"
        )
        // A global theme clock whose current item has id -1 is left as it is.
        if (AodSettingsValueProxy.getIsGlobalThemeClock(applicationContext) && selectItem?.id == -1) {
            LogUtil.normal(AOD_TYPE, TAG, "applyAodStyle getIsGlobalThemeClock is true")
            return true
        }
        selectItem?.let {
            savePreviewBitmap(it, it.folder + "/" + THUMBNAIL)
            // The update time is refreshed to the current millis, stored as a string.
            it.updateTime = System.currentTimeMillis().toString()
            // For these aodType values the position comes from the mine group and groupIndex is
            // forced to -1. The Boolean, named lastPosition here, is true only when the item is
            // found there. Example: getPositionInMineGroup returns 3, so position 3 and true are
            // passed. If it returns -1, the item keeps its old position field, but -1 and false
            // are passed to updateOrInsertItem.
            val isMyLikeGroup = selectItem.aodType == 16
                    || selectItem.aodType == 18
                    || selectItem.aodType == 25
                    || selectItem.aodType == 26
                    || selectItem.aodType == 19
            val position: Int
            val lastPosition =
                if (isMyLikeGroup) {
                    position = aodDbManager.getPositionInMineGroup(selectItem.id)
                    if (position != -1) {
                        selectItem.position = position
                    }
                    selectItem.groupIndex = -1
                    position != -1
                } else {
                    position = selectItem.position
                    // Other types keep their stored position and take the personal flag from
                    // AodTypeUtils.
                    AodTypeUtils.isPersonal(selectItem)
                }
            LogUtil.normal(
                AOD_TYPE,
                TAG,
                "selectItem-lastPosition：$position，$lastPosition"
            )
            aodDbManager.updateOrInsertItem(it, position, lastPosition)
            // Store items skip applySettings and only clear the global theme clock flag.
            if (!it.isStoreItem) {
                AodEditViewModel.applySettings(applicationContext, aodData, it)
            } else {
                AodSettingsValueProxy.setIsGlobalThemeClock(applicationContext,false)
            }
            AodInspirationUtils.setSettingAodClockModelHZ(applicationContext, selectItem.internalId)
            CommonUtils.setBroadCastSuccess(applicationContext)
        }
        return true
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The appended separator
     * keeps a sibling such as /a/bc from matching base /a/b. A path equal to the folder itself is
     * rejected, and any IOException counts as outside.
     */
    private fun isInsideFolder(path: String, folder: String): Boolean {
        return try {
            val base = File(folder).canonicalFile
            val target = File(path).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Returns a fresh Bundle holding only the result code; callers add the other keys.
     */
    private fun feedbackResult(result: Int): Bundle {
        val bundle = Bundle()
        bundle.putInt(KEY_RESULT_CODE, result)
        return bundle
    }

    /**
     * Always reports the unfiltered most recent item. When no thumbnail or Uri is available,
     * aodUrl is an empty string and neither aodId nor isStore is set. Because getRecentItem can
     * fall through to getAodDefaultResult, even this read may create a folder and write the
     * pending preference.
     */
    private fun getAodResult(): Bundle? {
        val putResult: Bundle? = feedbackResult(RESULT_SUCCESS)
        val selectItem: HomeItemBean? = getRecentItem(null)
        val thumbnail: String
        val id: Int
        val isStore: Boolean
        if (selectItem != null) {
            thumbnail = AodFileUtils.getFileUrl(
                applicationContext,
                selectItem
            )
            id = selectItem.id
            isStore = selectItem.isStoreItem
            LogUtil.normal(AOD_TYPE, TAG, "AodDefault folder： $selectItem,thumbnail:$thumbnail")
        } else {
            thumbnail = ""
            id = 0
            isStore = false
        }
        if (thumbnail.isEmpty()) {
            LogUtil.error(AOD_TYPE, TAG, "getAodResult thumbnail is null")
            putResult?.putString(KEY_AOD_URL, "")
            return putResult
        } else {
            val uri = AodFileUtils.getPrivateImageUri(applicationContext, thumbnail)
            if (uri == null) {
                LogUtil.error(AOD_TYPE, TAG, "getAodResult uri is null")
                putResult?.putString(KEY_AOD_URL, "")
                return putResult
            } else {
                applicationContext.grantUriPermission(
                    INCALL_APP_PACKAGE,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                LogUtil.normal(AOD_TYPE, TAG, "uri：$uri, aodId:$id")
                putResult?.putString(KEY_AOD_URL, uri.toString())
                putResult?.putInt(KEY_AOD_ID, id)
                putResult?.putBoolean(KEY_IS_STORE, isStore)
            }
        }
        return putResult
    }

    /**
     * A store item qualifies only at index 0, and only if it matches the id filter and passes
     * validCustomRes. A non-store item qualifies at any index on the id filter alone. Example:
     * list [store 5, local 7, local 9] with aodId 9 skips 5 and 7 and picks 9; with aodId 0 it
     * picks 5 if its resource is valid, else 7. Never returns null, because the fallback always
     * yields an item.
     */
    private fun getRecentItem(aodId: Int?): HomeItemBean? {
        var selectItem: HomeItemBean? = null
        val homeBean: HomeItemListBean? = aodDbManager.selectItemListByUpdateTimeGroupNeg1(-1)
        val listItems: List<HomeItemBean>? = homeBean?.itemBeans
        listItems?.let { listItems ->
            if (listItems.isNotEmpty()) {
                val size = listItems.size
                for (i in 0 until size) {
                    val recentBean = listItems[i]
                    // A store entry past index 0 fails this test and also the non-store test
                    // below, so it is never chosen.
                    if (i == 0
                        && recentBean.isAodStore
                        && (aodId == null || aodId == 0 || recentBean.id == aodId)
                    ) {
                        if (!validCustomRes(recentBean)) {
                            continue
                        }
                        selectItem = recentBean
                        break
                    }
                    if (!recentBean.isAodStore) {
                        LogUtil.normal(
                            AOD_TYPE,
                            TAG,
                            "getRecentItem-aodId：$aodId,recentBean：$recentBean"
                        )
                        if (aodId == null || aodId == 0 || recentBean.id == aodId) {
                            selectItem = recentBean
                            break
                        }
                    }
                }
            }
        }
        // Reached when the list is null, empty or has no match.
        return selectItem ?: getAodDefaultResult()
    }

    /**
     * 最近列表中没有可用项时，返回默认aod样式
     */
    fun getAodDefaultResult(): HomeItemBean? {
        // Takes the first entry whose id or internalId equals the default clock id, or whose
        // aodType is 0, provided it passes validCustomRes. Otherwise it builds a new item from the
        // default clock folder.
        var selectItem: HomeItemBean? = null
        val homeBean: HomeItemListBean? = aodDbManager.selectItemListByUpdateTimeGroupNeg1(-1)
        val listItems: List<HomeItemBean>? = homeBean?.itemBeans
        val id: Int = AodInternalIdFilter.getDefaultClockId(applicationContext)
        LogUtil.normal(
            AOD_TYPE,
            TAG,
            "getAodDefaultResult id： $id"
        )
        listItems?.let { listItems ->
            if (listItems.isNotEmpty()) {
                val size = listItems.size
                for (i in 0 until size) {
                    val recentBean = listItems[i]
                    if ((id == recentBean.id || id == recentBean.internalId) || recentBean.aodType == 0) {
                        if (!validCustomRes(recentBean)) {
                            continue
                        }
                        selectItem = recentBean
                        break
                    }
                    LogUtil.normal(
                        AOD_TYPE,
                        TAG,
                        "getAodDefaultResult item： $recentBean"
                    )
                }
            }
        }
        // emptyBean becomes the new item. tempItemBean is only read, in checkAndUpdateThumbFile,
        // as the source of the thumbnail to copy; when the id is unknown both are blank beans.
        return selectItem ?: run {
            val emptyBean = aodDbManager.queryItemById(id, true) ?: HomeItemBean()

            val tempItemBean = aodDbManager.queryItemById(id, true) ?: HomeItemBean()
            LogUtil.normal(AOD_TYPE, TAG, "itemBean itemBean： $emptyBean")
            val defaultFolder = AodInternalIdFilter.getDefaultClockFolder(applicationContext)
            LogUtil.normal(AOD_TYPE, TAG, "getAodDefaultResult defaultFolder： $defaultFolder")
            // The new item's folder is named after the current millis, so each fallback gets its
            // own folder.
            val folderPath = AodFileUtils.createFolder(applicationContext, System.currentTimeMillis().toString())
            LogUtil.normal(AOD_TYPE, TAG, "folderPath, $folderPath")
            emptyBean.allowEdit = 1
            emptyBean.folder = folderPath
            val isCustom = CommonUtils.isCurrentCustomTheme(applicationContext)
            // Under a custom theme with no stored thumbnail, the default clock folder's
            // thumbnail.png is used as the source.
            if (isCustom && TextUtils.isEmpty(tempItemBean.thumbnailResource)) {
                tempItemBean.thumbnailResource = defaultFolder + File.separator + THUMBNAIL
            }
            LogUtil.normal(AOD_TYPE, TAG, "folderPath, $folderPath")
            checkAndUpdateThumbFile(emptyBean, tempItemBean, isCustom)
            // Copies layout.xml from the default clock folder into the new folder.
            AodFileUtils.copyAssetsFile(
                applicationContext,
                defaultFolder,
                emptyBean.folder,
                LAYOUT_XML_FILE_NAME
            )
            LogUtil.normal(AOD_TYPE, TAG, "itemBean, $emptyBean")
            // Passing false assigns group, position and id, and stores the item as pending JSON.
            // The next setAodScreenStyle therefore applies this item through the first phase of
            // applyAodStyle.
            updatePersonalData(emptyBean, false)
        }
    }

    /**
     * Returns false only when a custom theme is active and the item has a non-null
     * thumbnailResource lacking the fixed media path. Null thumbnails and non-custom themes always
     * pass.
     */
    private fun validCustomRes(item : HomeItemBean) : Boolean {
        val customTheme = CommonUtils.isCurrentCustomTheme(applicationContext)
        if (customTheme) {
            item.thumbnailResource?.let {
                if (!it.contains("/my_company/media")) {
                    return false
                }
            }
        }
        return true
    }
    /**
     * With isSelectFlag true, only updateTime changes. With false, the thumbnail path is rebuilt
     * from folder and thumbnailFileName unless aodType is 100. Non-personal items are appended to
     * group -2 (from external screen settings) or -1 at the group's last position plus one; for
     * example, a last position of 4 gives 5. A positive id moves to internalId, and the id becomes
     * randomId() negated.
     */
    private fun updatePersonalData(itemBean: HomeItemBean, isSelectFlag: Boolean): HomeItemBean {
        // The position is read before any reassignment and saved below as lastPosition.
        val lastPosition = itemBean.position
        val isPersonal = AodTypeUtils.isPersonal(itemBean)
        if (isSelectFlag) {
            itemBean.updateTime = "" + System.currentTimeMillis()
        } else {
            itemBean.updateTime = "" + System.currentTimeMillis()
            if (itemBean.aodType != 100) {
                itemBean.thumbnailResource = itemBean.folder + File.separator + itemBean.thumbnailFileName
            }
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                val position = aodDbManager.getGroupLastPositionOrDefault(-2) + 1
                if (!isPersonal) {
                    itemBean.position = position
                    itemBean.groupIndex = -2
                    if (itemBean.id > 0) {
                        itemBean.internalId = itemBean.id
                    }
                    itemBean.id = AodEditViewModel.randomId() * -1
                }
            } else {
                val position = aodDbManager.getGroupLastPositionOrDefault(-1) + 1
                if (!isPersonal) {
                    itemBean.position = position
                    itemBean.groupIndex = -1
                    if (itemBean.id > 0) {
                        itemBean.internalId = itemBean.id
                    }
                    itemBean.id = AodEditViewModel.randomId() * -1
                }
            }
        }

        itemBean.lastPosition = lastPosition
        itemBean.isPersonal = isPersonal
        val json = Gson().toJson(itemBean)
        // Overwrites any earlier pending item; applyAodStyle reads and removes this key.
        SPUtils.getInstance().put(applicationContext, KEY_AOD_TEMPORARILY_STYLE, json)
        return itemBean
    }

    /**
     * Under a custom theme, copies the source thumbnail, if the file exists, into the new folder
     * and the shared provider file. Otherwise it resolves a drawable by name, falling back to
     * PREVIEW_DEFAULT_NO_ID when the name is empty or resolves to an id of zero or less. It
     * decodes the drawable and saves it to both places.
     */
    private fun checkAndUpdateThumbFile(
        emptyBean: HomeItemBean,
        tempItemBean: HomeItemBean,
        currentCustomTheme: Boolean
    ) {
        if (currentCustomTheme) {
            //如果是自定义主题
            val thumbFile = File(tempItemBean.thumbnailResource)
            if (thumbFile.exists()) {
                val desPath: String = emptyBean.folder + File.separator + THUMBNAIL
                AodFileUtils.copy(tempItemBean.thumbnailResource, desPath)
                //保存到公共位置
                AodFileUtils.copy(
                    tempItemBean.thumbnailResource,
                    AodFileUtils.getDynamicClassicsProviderFilePath(applicationContext)
                )
            }
        } else {
            if (TextUtils.isEmpty(emptyBean.thumbnailResource)) {
                emptyBean.thumbnailResource = PREVIEW_DEFAULT_NO_ID
            }
            var pictureResourceId: Int =
                CommonUtils.getImageResourceId(applicationContext, emptyBean.thumbnailResource)
            if (pictureResourceId <= 0) {
                pictureResourceId = CommonUtils.getImageResourceId(
                    applicationContext,
                    PREVIEW_DEFAULT_NO_ID
                )
            }
            val idBitmap: Bitmap? =
                BitmapFactory.decodeResource(applicationContext.resources, pictureResourceId)
            // When decoding yields null, only a log line is written and no thumbnail file is
            // created.
            idBitmap?.let {
                //本地files
                AodFileUtils.saveBitmap(
                    idBitmap,
                    emptyBean.folder + File.separator + THUMBNAIL
                )
                AodFileUtils.saveBitmap(
                    idBitmap,
                    AodFileUtils.getDynamicClassicsProviderFilePath(applicationContext)
                )
            } ?: run {
                LogUtil.normal(AOD_TYPE, "HomeViewModel", "checkNeedCreatePersonalData, save thumbnail is null")
            }
        }
    }

    /**
     * Only store items are handled. It applies settings from extraFolder and saves its dynamic
     * pictures. It then passes the last path segment of thumbnailResource and extraFolder plus
     * ".zip" to applyPersonalFiles. Example: thumbnailResource a/b/u1 with extraFolder /x/s gives
     * u1 and /x/s.zip.
     */
    private fun setApplyStore(itemBean : HomeItemBean) {
        if (itemBean.isAodStore) {
            val aodSettingsFile = itemBean.extraFolder + File.separator
            StoreDataManager.applySettings(context, aodSettingsFile, itemBean)
            LogUtil.normal(AOD_TYPE, TAG, "end applySettings itemBean :$itemBean")
            StoreDataManager.saveDynamicPics(context, aodSettingsFile)
            val uuid = itemBean.thumbnailResource?.split("/")?.last()
            val zipFile = itemBean.extraFolder + ".zip"
            LogUtil.normal(AOD_TYPE, TAG, "uuid：$uuid, zipFile: ${zipFile}")
            uuid?.let { StoreDataManager.applyPersonalFiles(applicationContext, it, zipFile) }
        }
    }

    /**
     * Copies into the shared provider file the image matching the item's kind. Store items copy
     * thumbnailResource, types 18 and 19 use their thumbnail file or a named drawable, and type 16
     * uses the external screen thumbnail. savePath is used only by the last branch.
     */
    private fun savePreviewBitmap(itemBean: HomeItemBean, savePath: String?) {
        if (itemBean.isAodStore) {
            AodFileUtils.copy(
                itemBean.thumbnailResource,
                AodFileUtils.getDynamicClassicsProviderFilePath(requireContext())
            )
        } else if (itemBean.aodType == 18
            || itemBean.aodType == 19
        ) {
            val imgName: String? =
                itemBean.thumbnailResource
            if (!TextUtils.isEmpty(imgName)) {
                // With an extraFolder, thumbnailResource is copied as a file path; without one, it
                // is treated as a drawable name.
                if (!TextUtils.isEmpty(itemBean.extraFolder)) {
                    AodFileUtils.copy(
                        itemBean.thumbnailResource,
                        AodFileUtils.getDynamicClassicsProviderFilePath(requireContext())
                    )
                } else {
                    val pictureResourceId = CommonUtils.getImageResourceId(context, imgName)
                    // A drawable name that resolves to 0 or below leaves the shared file
                    // untouched.
                    if (pictureResourceId > 0) {
                        val idBitmap = BitmapFactory.decodeResource(
                            applicationContext.resources,
                            pictureResourceId
                        )
                        AodFileUtils.saveBitmap(
                            idBitmap,
                            AodFileUtils.getDynamicClassicsProviderFilePath(requireContext())
                        )
                    }
                }
            }
        } else if (itemBean.aodType == 16) {
            AodFileUtils.copy(
                AodFileUtils.getExternalScreenDynamicBitThumbnailPath(requireContext()),
                AodFileUtils.getDynamicClassicsProviderFilePath(requireContext())
            )
        } else {
            AodFileUtils.copy(
                savePath,
                AodFileUtils.getDynamicClassicsProviderFilePath(requireContext())
            )
        }
    }

    companion object {

        private const val AOD_TYPE = "AodApk--"
        private const val TAG = "AodDynamicClassicsProvider"
        private const val KEY_AOD_ID = "aodId"
        private const val KEY_AOD_URL = "aodUrl"
        private const val KEY_AOD_THUMBNAIL = "aodThumbnail"
        private const val KEY_RESULT_CODE = "code"
        private const val KEY_IS_STORE = "isStore"
        private const val KEY_IS_APPLY_AOD_SUCCESS = "isApplyAodSuccess"
        private const val METHOD_GET_AOD_IS_FILE = "getAodIsFile"
        private const val METHOD_SET_AOD_SCREEN_STYLE = "setAodScreenStyle"
        private const val METHOD_GET_AOD_SCREEN_STYLE = "getAodScreenStyle"
        private const val METHOD_CLOSE_AOD_SCREEN_STYLE = "closeAodScreenStyle"
        private const val METHOD_GET_IS_SUPPORT_RAMLESS = "getIsSupportRamless"
        /**
         * Result codes placed under the "code" key: 0 means handled, 2 means the method name is
         * not recognized.
         */
        private const val RESULT_SUCCESS = 0x00
        private const val RESULT_NOT_SUPPORT = 0x02
        private const val THUMBNAIL = "thumbnail.png"
        private const val LAYOUT_XML_FILE_NAME = "layout.xml"
        private const val PREVIEW_DEFAULT_NO_ID = "aod_clock_digital_little_bg_1"
        /**
         * Preference key holding the pending item JSON, written by updatePersonalData and removed
         * by applyAodStyle once applied.
         */
        private const val KEY_AOD_TEMPORARILY_STYLE = "aod_temporarily_style"
        private const val KEY_IS_CLOSE_AOD_SUCCESS = "isCloseAodSuccess"
        private const val KEY_IS_SUPORT_RAMLESS = "isSuportRamless"
        /**
         * Package granted read permission on every image Uri returned by call.
         */
        private const val INCALL_APP_PACKAGE = "com.oplus.wallpapers"
    }
}
