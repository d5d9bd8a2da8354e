/*
 * Turns the currently selected home item into an editable personal copy and publishes it to secure
 * settings, and also holds two helpers that act only for specific package names.
 * createPersonalItem picks or creates a target folder and points the item at it. It then copies a
 * thumbnail and layout.xml there and hands off to saveItem, which reorders and stores the database
 * row. saveItem then calls applyItemToSettings, which writes the selection, the relative folder,
 * the original type and a JSON map of readable content URIs. The item's folder field links these
 * steps: it is set before any copy and read by each later step.
 */
package app.evsatix

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils

import androidx.core.content.FileProvider

import data.AodData
import aod.db.AodHomeItemDao
import feature.AodSettingsUtils
import app.settings.SettingsApi
import app.aod.AodCustomDataManager
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.util.AodBase64Util
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodProviderPermissionUtils
import com.oplus.aod.util.AodTypeUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil

import app.aod2.AodInternalIdFilter

import java.io.File
import manager.ParentTypeManager

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields; everything it changes lives in the item database, in files and in secure
 * settings.
 */
object EvsaTixManager {
    /**
     * Marks the item selected in both the settings proxy and the in-memory AodData, then publishes
     * its files. An exception other than SettingNotFoundException, such as one from the substring
     * below, propagates and skips the final folder update.
     */
    private fun applyItemToSettings(context: Context, aodData: AodData, item: HomeItemBean) {
        AodSettingsValueProxy.setAodClockSelectItem(context, item.id)
        aodData.selectedItemId = item.id
        AodSettingsValueProxy.setIsGlobalThemeClock(context, false)
        aodData.setUseGlobalTheme(false)
        try {
            val aodType = item.aodType
            val settingsApi = SettingsApi
            // Read first so it can be bumped by one at the end, e.g. 0 becomes 1, giving each
            // publish a new value.
            val styleEdited = settingsApi.getSecureInt(context.contentResolver, "Setting_AodStyleEdited", 0)
            val currentFolder = item.folder
            val rootPath = context.filesDir.absolutePath
            LogUtil.normal("AodApk--", "AodEvsaTixManager", "currentFolder: $currentFolder, rootPath: $rootPath")
            // Stores the folder relative to filesDir by dropping the root and one separator: root
            // "/r" with folder "/r/17" gives "17". The folder must lie under filesDir, or the cut
            // is wrong or throws.
            settingsApi.setSecureString(context.contentResolver, "Setting_AodClockModeFolder",
                currentFolder.substring(rootPath.length + 1))
            // The original type is written before the URI map and the edit counter.
            saveOriginalType(context, item)
            val uriJson = buildFileUriJson(context, rootPath, currentFolder, aodType)
            LogUtil.normal("AodApk--", "AodEvsaTixManager", "uriMapToString: $uriJson")
            if (!TextUtils.isEmpty(uriJson)) {
                // Custom styles record style info 2 with their extra folder; all other items reset
                // it to 0 and an empty string.
                if (item.isIsCustomStyle) {
                    StoreDataManager.setAodStyleInfo(context, 2, item.extraFolder)
                } else {
                    StoreDataManager.setAodStyleInfo(context, 0, "")
                }
                settingsApi.setSecureString(context.contentResolver, "Setting_AodFileUris", uriJson)
                settingsApi.setSecureInt(context.contentResolver, "Setting_AodStyleEdited", styleEdited + 1)
                AodProviderPermissionUtils.registerCopyFileResultObserver(context.applicationContext)
                AodSettingsValueProxy.setHasUpdateCurrentItem(context, true)
            }
            // Written whether or not a URI map was published.
            settingsApi.setSecureInt(context.contentResolver, "Setting_AodApplyTypeInfo", aodType)
        } catch (e: Settings.SettingNotFoundException) {
            LogUtil.error("AodApk--", "AodEvsaTixManager", e.message)
        }
        // Also reached after a caught SettingNotFoundException, so the in-memory folder is still
        // updated then.
        aodData.folder = item.folder
        AodSettingsValueProxy.setIsGlobalThemeClock(context, false)
    }

    /**
     * Writes one thumbnail both into the target folder and to the dynamic provider path. For isApk
     * sources, the source file is copied only if it exists, and otherwise nothing is written. For
     * built-in items, a drawable is resolved by name and re-encoded.
     */
    private fun copyThumbnail(context: Context, targetItem: HomeItemBean, sourceItem: HomeItemBean, isApk: Boolean) {
        if (isApk) {
            if (File(sourceItem.thumbnailResource).exists()) {
                AodFileUtils.copy(sourceItem.thumbnailResource, "${targetItem.folder}${File.separator}thumbnail.png")
                AodFileUtils.copy(sourceItem.thumbnailResource, AodFileUtils.getDynamicProviderFilePath(context))
            }
        } else {
            if (TextUtils.isEmpty(targetItem.thumbnailResource)) {
                // The default is stored on the target item itself, not just used locally.
                targetItem.thumbnailResource = "aod_clock_digital_little_bg_1"
            }
            var resId = CommonUtils.getImageResourceId(context, targetItem.thumbnailResource)
            // A non-positive id counts as unresolved and falls back to the same default drawable.
            if (resId <= 0) {
                resId = CommonUtils.getImageResourceId(context, "aod_clock_digital_little_bg_1")
            }
            val bitmap = BitmapFactory.decodeResource(context.resources, resId)
            // If decoding fails, neither file is written.
            if (bitmap != null) {
                AodFileUtils.saveBitmap(bitmap, "${targetItem.folder}${File.separator}thumbnail.png")
                AodFileUtils.saveBitmap(bitmap, AodFileUtils.getDynamicProviderFilePath(context))
            } else {
                LogUtil.normal("AodApk--", "AodEvsaTixManager", "checkNeedCreatePersonalData, save thumbnail is null")
            }
        }
    }

    /**
     * Returns a JSON object string that maps each file's path, relative to rootPath, to a content
     * URI. Under root "/r", "/r/17/layout.xml" becomes key "17/layout.xml". layout.xml is always
     * attempted, then the type adds its own files. Missing files are left out, so an unlisted type
     * yields at most the layout entry.
     */
    fun buildFileUriJson(context: Context, rootPath: String, currentFolder: String, aodType: Int): String {
        val uriJson = JSONObject()
        val sep = File.separator
        putFileUri(context, uriJson, rootPath, currentFolder + sep + "layout.xml")
        when (aodType) {
            // Only the first existing file of cropped PNG, cropped GIF, then omoji GIF is added;
            // if none exists, only the layout is published.
            5, 8 -> {
                var animFile = "image_text_cropped.png"
                if (!AodFileUtils.isFileExist(currentFolder + sep + "image_text_cropped.png")) {
                    animFile = "image_text_cropped.gif"
                    if (!AodFileUtils.isFileExist(currentFolder + sep + "image_text_cropped.gif")) {
                        animFile = "res_omoji.gif"
                        if (!AodFileUtils.isFileExist(currentFolder + sep + "res_omoji.gif")) animFile = ""
                    }
                }
                if (!TextUtils.isEmpty(animFile)) {
                    putFileUri(context, uriJson, rootPath, currentFolder + sep + animFile)
                } else {
                    LogUtil.normal("AodApk--", "AodEvsaTixManager", "changeSettingsAndFinish, file not exist")
                }
                return uriJson.toString()
            }
            6 -> {
                val settingsApi = SettingsApi
                // Hand-paint files come from a numbered subfolder chosen by a secure setting
                // (default 1), not from currentFolder, and their keys still assume that folder
                // lies under rootPath.
                val handPaintIndex = settingsApi.getSecureInt(context.contentResolver, "Setting_AodHandPaintIndex", 1)
                // With index 1 this is "<handPaintFolder>/1/", and the three files below are read
                // from there.
                val handPaintPath = AodFileUtils.getHandPaintFolderPath(context) + sep + handPaintIndex + sep
                putFileUri(context, uriJson, rootPath, handPaintPath + "startBitmap.jpg")
                putFileUri(context, uriJson, rootPath, handPaintPath + "finishBitmap.jpg")
                putFileUri(context, uriJson, rootPath, handPaintPath + "json.txt")
                return uriJson.toString()
            }
            7 -> {
                putFileUri(context, uriJson, rootPath, currentFolder + sep + "canvas_aod.json")
                putFileUri(context, uriJson, rootPath, currentFolder + sep + "canvas_aod.png")
                return uriJson.toString()
            }
            else -> return uriJson.toString()
        }
    }

    /**
     * Adds an entry only if the file exists: it gets a FileProvider content URI, grants system UI
     * read access to it, and keys it by the relative path. JSON errors are logged, not thrown;
     * FileProvider's IllegalArgumentException for a file outside its configured paths is not
     * caught here.
     */
    private fun putFileUri(context: Context, uriJson: JSONObject, rootPath: String, filePath: String) {
        LogUtil.normal("AodApk--", "AodEvsaTixManager", "putFileUriToMap: filePath = $filePath")
        val file = File(filePath)
        if (!file.exists()) {
            LogUtil.normal("AodApk--", "AodEvsaTixManager", "putFileUriToMap: file not exist")
            return
        }
        val uri = FileProvider.getUriForFile(context, "com.oplus.aod", file)
        context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val key = filePath.substring(rootPath.length + 1)
        try { uriJson.put(key, uri.toString()) }
        catch (e: JSONException) { LogUtil.error("AodApk--", "AodEvsaTixManager", "putFileUriToMap error, key=$key uri=$uri ${e.message}") }
    }

    /**
     * Returns true when the provider holds at least one row with a matching package_name; a null
     * cursor counts as not found.
     */
    private fun queryEvsaTix(context: Context, packageName: String): Boolean {
        val uri = Uri.withAppendedPath(Uri.parse("content://com.color.provider.evsatix"), "evsatix")
        val cursor = context.contentResolver.query(uri, null, "package_name=?", arrayOf(packageName), null)
        var installed = false
        if (cursor != null) {
            if (cursor.count > 0) { installed = true }
            LogUtil.normal("AodApk--", "AodEvsaTixManager", "queryAppInfo result = $installed")
            cursor.close()
        }
        return installed
    }

    /**
     * Type 7 stores a fixed original type 1 and id Integer.toHexString(458752), which is "70000".
     * Every other type derives both values from internalId, e.g. internalId 255 is stored as "ff".
     */
    private fun saveOriginalType(context: Context, item: HomeItemBean) {
        if (item.aodType == 7) {
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(context, 1)
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(context, Integer.toHexString(458752))
        } else {
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(context, AodInternalIdFilter.getOriginalType(item.internalId))
            AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(context, Integer.toHexString(item.internalId))
        }
    }

    /**
     * Current millis modulo Int.MAX_VALUE, so it fits an Int and is never negative, e.g.
     * 2147483650 gives 3. Two calls in the same millisecond return the same value.
     */
    fun newId(): Int = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

    /**
     * Queries the provider only when packageName equals one of the two decoded constants; any
     * other name returns false without a query.
     */
    fun wasAppRemoved(context: Context, packageName: String): Boolean {
        val hleapper = AodBase64Util.decode("Y29tLmNvbG9yb3MuZ2FsbGVyeTNk")
        val sChargeAnim = AodBase64Util.decode("Y29tLmhleXRhcC50aGVtZXN0b3Jl")
        if (hleapper.equals(packageName) || sChargeAnim.equals(packageName)) {
            LogUtil.normal("AodApk--", "AodEvsaTixManager", "hadRemoveApp  $packageName ")
            return queryEvsaTix(context, packageName)
        }
        return false
    }

    /**
     * Acts only for the exact literal packageName: it starts an implicit activity carrying the
     * function name and key_jump_gallery=false, and logs instead of throwing when no activity
     * handles it.
     */
    fun startGalleryFunction(context: Context, packageName: String, functionName: String) {
        if (packageName == "Y29tLmNvbG9yb3MuZ2FsbGVyeTNk") {
            try {
                val intent = Intent("oplus.intent.action.RESTORE_GALLERY")
                intent.putExtra("extra_function_flag", functionName)
                intent.putExtra("key_jump_gallery", false)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                LogUtil.normal("AodApk--", "AodEvsaTixManager", "startActivity gallery error $e")
            }
        }
    }

    /**
     * sourceId is captured before the position can change, so the row is passed to the DAO with
     * its original position.
     */
    private fun saveItem(context: Context, sourceItem: HomeItemBean, isInsert: Boolean, dbHelper: AodHomeItemDao) {
        val sourceId = sourceItem.position
        val isFrequently = AodTypeUtils.isPersonal(sourceItem)
        if (isInsert) {
            sourceItem.updateTime = "" + System.currentTimeMillis()
        } else {
            sourceItem.updateTime = "" + System.currentTimeMillis()
            // Type 100 items and items that need store data keep their thumbnailResource; all
            // others point it at the thumbnail file in their own folder.
            if (sourceItem.aodType == 100 || AodSettingsUtils.isStoreDataNeeded(context)) { }
            else { sourceItem.thumbnailResource = "${sourceItem.folder}${File.separator}${sourceItem.thumbnailFileName}" }
            // An empty group gives the default -1, so the first item lands at position 0; a last
            // position of 4 gives 5.
            val needPosition = dbHelper.getGroupLastPositionOrDefault(-1) + 1
            // A non-personal item is moved to the end of group -1 and given a fresh id.
            if (!isFrequently) {
                sourceItem.position = needPosition
                sourceItem.groupIndex = -1
                // Only a positive id is copied to internalId, so an id already made non-positive
                // by the next line never overwrites it.
                if (sourceItem.id > 0) { sourceItem.internalId = sourceItem.id }
                sourceItem.id = newId() * -1
            }
        }
        // The flag tells updateOrInsertItem whether a group -1 row with the same internalId
        // already exists.
        val itemFound = dbHelper.selectItemByInternalIdAndGroup(sourceItem.internalId, -1)
        dbHelper.updateOrInsertItem(sourceItem, sourceId, itemFound != null)
        applyItemToSettings(context, AodData.getInstance(context), sourceItem)
    }

    /**
     * Uses the group -1 copy of the current item when one exists, otherwise the current row
     * itself, then refreshes it and notifies ParentTypeManager.
     */
    fun createPersonalItem(context: Context) {
        val dbHelper = AodHomeItemDao(context)
        val sourceItem = dbHelper.selectItemById(AodInternalIdFilter.getCurrentItemId(context))
        val currentSelected = dbHelper.selectItemByInternalIdAndGroup(AodInternalIdFilter.getCurrentItemId(context), -1) ?: sourceItem
        var targetFolder: String
        // Captured before currentSelected.folder is reassigned below. When currentSelected falls
        // back to sourceItem they are the same object, and the original folder would otherwise be
        // lost for the asset copy.
        val sourceFolder = sourceItem.folder
        // a theme-store row keeps the store's data url as its folder: its layout is the applied one, in the unzipped package
        val storeLayout = if (sourceItem.aodType == 100) AodInternalIdFilter.getCurrentFolderPath(context) else null
        // An existing personal folder is reused, with its layout and thumbnail deleted first so
        // the fresh copies replace them. Store items and non-personal items get a new folder named
        // by the current millis.
        if (AodTypeUtils.isPersonal(currentSelected) && storeLayout == null) {
            targetFolder = currentSelected.folder
            AodFileUtils.deleteFile(File(targetFolder + File.separator + "layout.xml"))
            AodFileUtils.deleteFile(File(targetFolder + File.separator + "thumbnail.png"))
        } else {
            targetFolder = AodFileUtils.createFolder(context, System.currentTimeMillis().toString())
        }
        currentSelected.allowEdit = 1
        // Must be set before copyThumbnail and the layout copy, since both write into this folder.
        currentSelected.folder = targetFolder
        // Store items, and items whose current folder isCompanyPath accepts, use plain file
        // copies; all others copy from assets.
        val isApk = storeLayout != null || AodCustomDataManager.Companion.getInstance().isCompanyPath(AodInternalIdFilter.getCurrentFolderPath(context))
        copyThumbnail(context, currentSelected, sourceItem, isApk)
        if (isApk) {
            AodFileUtils.copy(storeLayout ?: (AodInternalIdFilter.getCurrentFolderPath(context) + File.separator + "layout.xml"), currentSelected.folder + File.separator + "layout.xml")
        } else {
            AodFileUtils.copyAssetsFile(context, sourceFolder, currentSelected.folder, "layout.xml")
        }
        // isInsert false selects saveItem's update path, which also applies the item to settings.
        saveItem(context, currentSelected, false, dbHelper)
        ParentTypeManager.getInstance().notifyDataChanged()
    }
}
