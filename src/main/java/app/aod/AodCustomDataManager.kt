/*
 * Reads optional version and extra-style XML files from fixed company and region folders, then
 * merges the styles they describe into an app-supplied style list. One instance is created per
 * process, and its constructor parses both version files once. Lazy folder properties decide which
 * folder exists, and every file property derives from them. applyCustomData parses the extra
 * lists, merges them into the list by viewIndex, and stores the versions it applied. The
 * is*CacheNewer checks compare those stored versions with the parsed ones.
 */
package app.aod

import android.content.Context
import android.text.TextUtils
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.HomeItemListBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import config.AodConfig
import app.settings.SettingsApi

/**
 * customData，whole process share one object.
 */
class AodCustomDataManager private constructor() {

    /**
     * cache version, file version.
     */
    private val companyVersionCode: Int
    /**
     * -1 when the version file is missing or has no usable version node.
     */
    private val regionVersionCode: Int

    /**
     * store default id in version.xml.
     */
    val companyDefaultId: Int

    /**
     * folder path / subFolder name
     * store default file path in version.xml's defaultFolder.
     */
    val companyFilePath: String

    /**
     * Null when neither version file exists; otherwise holds whatever the XML provided, with
     * defaults for absent nodes.
     */
    private val mCompanyVersion: Version?
    private val mRegionVersion: Version?

    private val companyFolder by lazy {
        // The company folder prefers the first path and falls back to the second; an empty string
        // means neither has a version file, and every file derived from it is then null.
        if (File(FOLDER_CUSTOM_PRODUCT + FILE_XML_VERSION).exists()) {
            FOLDER_CUSTOM_PRODUCT
        } else if (File(FOLDER_CUSTOM_MY_PRODUCT + FILE_XML_VERSION).exists()) {
            FOLDER_CUSTOM_MY_PRODUCT
        } else {
            ""
        }
    }

    /**
     * The region folder has only one candidate, and it is empty when that folder has no version
     * file.
     */
    private val regionFolder by lazy {
        if (File(FOLDER_REGION + FILE_XML_VERSION).exists()) {
            FOLDER_REGION
        } else {
            ""
        }
    }

    /**
     * companyVersionFile, store version info.xml
     * <version>
     * <defaultId>
     * <defaultFolder>
     */
    private val companyVersionFile by lazy {
        // Null, not a missing File, when no folder was found, so callers check for null before
        // calling exists().
        if (TextUtils.isEmpty(companyFolder)) null else File("$companyFolder$FILE_XML_VERSION")
    }

    /**
     * regionVersionFile, store the info of company region file in version.xml
     */
    private val regionVersionFile by lazy {
        if (TextUtils.isEmpty(regionFolder)) null else File("$regionFolder$FILE_XML_VERSION")
    }

    /**
     * companyExtraListFile,import some aod style to aod style list.
     */
    private val companyExtraListFile by lazy {
        if (TextUtils.isEmpty(companyFolder)) null else File("$companyFolder$FILE_XML_ITEM_LIST")
    }

    /**
     * regionExtraListFile,import some aod style to aod style list.
     */
    private val regionExtraListFile by lazy {
        if (TextUtils.isEmpty(regionFolder)) null else File("$regionFolder$FILE_XML_ITEM_LIST")
    }

    companion object {
        private const val LOG_PREFIX = "AodApk--"
        private const val TAG = "AodCustomDataManager"

        /**
         * The folder constants end with a slash, so plain concatenation with these names forms a
         * full path.
         */
        private const val FILE_XML_VERSION = "version.xml"
        private const val FILE_XML_ITEM_LIST = "aod_extra_list.xml"

        private const val FOLDER_CUSTOM_PRODUCT = "/my_company/media/aod/style/"
        private const val FOLDER_CUSTOM_MY_PRODUCT = "/my_product/res/aod/style/"
        private const val FOLDER_REGION = "/my_region/media/aod/style/"

        private const val NODE_VERSION = "version"
        private const val NODE_DEFAULT_ID = "defaultId"
        private const val NODE_DEFAULT_FOLDER = "defaultFolder"

        /**
         * Passed to parseCustomData to choose which extra list to read.
         */
        private const val DATA_COMPANY_CUSTOM = 0
        private const val DATA_REGION_CUSTOM = 1

        fun getInstance(): AodCustomDataManager = instance
        /**
         * Created when the companion is initialized, so getInstance always returns this one
         * object.
         */
        private val instance = AodCustomDataManager()
    }

    /**
     * True only when a version was parsed and it is above the stored cache version; for example,
     * file 5 against stored 3 gives true, and stored 5 gives false.
     */
    fun isCompanyCacheNewer(context: Context): Boolean {
        val curCode = AodSettingsValueProxy.getAodCustomCacheVersion(context)
        LogUtil.normal(
            LOG_PREFIX,
            TAG,
            "version:" + companyVersionCode + ", curCode:" + curCode
        )
        return companyVersionCode != -1 && companyVersionCode > curCode
    }

    /**
     * Same rule as the company check, applied to the region version and its own stored value.
     */
    fun isRegionCacheNewer(context: Context): Boolean {
        val curCodeRegionCustom =
            AodSettingsValueProxy.getAodRegionCustomCacheVersion(context)
        LogUtil.normal(
            LOG_PREFIX,
            TAG,
            "regionCustomVersion:"
                    + regionVersionCode
                    + ", curCode:"
                    + curCodeRegionCustom
        )
        return regionVersionCode != -1 && regionVersionCode > curCodeRegionCustom
    }

    /**
     * The lazy folder and file properties are first resolved here, because parseVersion needs
     * them.
     */
    init {
        mCompanyVersion = parseVersion(companyVersionFile)
        mRegionVersion = parseVersion(regionVersionFile)
        LogUtil.normal(LOG_PREFIX, TAG, "init:$mCompanyVersion, path:$companyFolder")
        // Keeps -1 when nothing was parsed, and isCompanyCacheNewer treats that as "no version".
        companyVersionCode = if (mCompanyVersion != null) mCompanyVersion.version else -1
        regionVersionCode = if (mRegionVersion != null) mRegionVersion.version else -1
        companyDefaultId = if (mCompanyVersion != null) mCompanyVersion.defaultId else -1
        // Joins the folder with only the last segment of defaultFolder; for example, a
        // defaultFolder of "a/clock" yields the company folder followed by "clock".
        companyFilePath = if (mCompanyVersion != null) companyFolder + mCompanyVersion.defaultFolder else ""
    }

    /**
     * exists() is called again on every read, so the value follows the file system rather than the
     * state at construction.
     */
    val hasRegionVersionFile: Boolean
        get() = regionVersionFile != null && regionVersionFile!!.exists()

    fun hasCompanyVersionFile(): Boolean {
        return companyVersionFile != null && companyVersionFile!!.exists()
    }

    /**
     * Parse custom aod data.
     *
     * @param context  context.
     * @param dataFlag flag of CompanyCustom.
     * @return List of parsed styles.
     */
    private fun parseCustomData(context: Context, dataFlag: Int): List<HomeItemListBean> {
        // Both branches are tested, but each needs its own flag, so one call reads at most one
        // list; the other branch only logs.
        var dataList: MutableList<HomeItemListBean> = ArrayList()
        var `is`: InputStream? = null
        try {
            if (dataFlag == DATA_COMPANY_CUSTOM && companyExtraListFile != null
                && companyExtraListFile!!.exists()
            ) {
                `is` = FileInputStream(companyExtraListFile)
                dataList =
                    AodConfig.getInstance().parseXml(`is`, context, companyFolder)
                // Sorting relies on HomeItemListBean's own ordering.
                dataList.sort()
                LogUtil.normal(LOG_PREFIX, TAG, "parseCustomData:$dataList")
            } else {
                LogUtil.normal(LOG_PREFIX, TAG, "parseCustomData list file not exists")
            }
            if (dataFlag == DATA_REGION_CUSTOM && regionExtraListFile != null
                && regionExtraListFile!!.exists()
            ) {
                `is` = FileInputStream(regionExtraListFile)
                val regionDataList: List<HomeItemListBean> =
                    AodConfig.getInstance()
                        .parseXml(`is`, context, regionFolder)
                // With the region flag, dataList is still empty here, so the result is the sorted
                // region list alone.
                dataList.addAll(regionDataList)
                dataList.sort()
                LogUtil.normal(LOG_PREFIX, TAG, "parseCustomRegionData:$dataList")
            } else {
                LogUtil.normal(LOG_PREFIX, TAG, "parseCustomRegionData list file not exists")
            }
        } catch (e: Exception) {
            // On any failure, whatever was collected so far is returned, which is often an empty
            // list.
            LogUtil.normal(LOG_PREFIX, TAG, "parseCustomData exception, message:" + e.message)
        } finally {
            try {
                if (`is` != null) {
                    `is`.close()
                }
            } catch (e: Exception) {
                LogUtil.normal(LOG_PREFIX, TAG, "parseCustomData close exception, message:" + e.message)
            }
        }
        return dataList
    }

    /**
     * Returns the part after the last separator; for example, "a/b/c" gives "c", a name without a
     * separator is returned whole, and empty input gives "".
     */
    private fun fileNameOf(filePath: String) = if (!TextUtils.isEmpty(filePath)) {
        val separator = File.separator
        if (filePath.contains(separator)) {
            filePath.substring(filePath.lastIndexOf(separator) + 1)
        } else {
            filePath
        }
    } else {
        ""
    }

    /**
     * Defaults of -1 and "" mark nodes the XML did not contain.
     */
    data class Version(
        var version: Int = -1,
        var defaultId: Int = -1,
        var defaultFolder: String = ""
    )

    /**
     * Returns null when no version file exists at all, or when opening the file or setting up the
     * parser fails before a Version is created. A failure later in parsing returns a partly filled
     * Version.
     */
    private fun parseVersion(file: File?): Version? {
        LogUtil.normal(LOG_PREFIX, TAG, "parseVersion:")
        if (!hasCompanyVersionFile() && !hasRegionVersionFile) {
            return null
        }
        var `is`: InputStream? = null
        var version: Version? = null
        try {
            `is` = FileInputStream(file)
            val parserFactory = XmlPullParserFactory.newInstance()
            val parser = parserFactory.newPullParser()
            parser.setInput(`is`, "UTF-8")
            var eventType = parser.eventType
            version = Version()
            // nextText() moves the parser to the element's END_TAG, and next() then moves past it
            // to the following event.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> if (NODE_VERSION
                        == parser.name
                    ) {
                        val value = parser.nextText().trim()
                        // A version value that cannot be parsed becomes -1, the same as a missing
                        // node.
                        version.version = AodConfig.getInstance().parseVersionCode(value, -1)
                    } else if (NODE_DEFAULT_ID
                        == parser.name
                    ) {
                        val value = parser.nextText().trim()
                        version.defaultId = AodConfig.getInstance().parseDefaultId(value)
                    } else if (NODE_DEFAULT_FOLDER
                        == parser.name
                    ) {
                        // Only the last path segment is kept, and init later prefixes it with the
                        // company folder.
                        val value = fileNameOf(parser.nextText())
                        version.defaultFolder = value
                    }
                    else -> {}
                }
                eventType = parser.next()
            }
        } catch (e: Exception) {
            LogUtil.normal(LOG_PREFIX, TAG, "getVersionCode exception, message:" + e.message)
        } finally {
            LogUtil.normal(LOG_PREFIX, TAG, "parseVersion:" + version?.defaultFolder)
            try {
                if (`is` != null) {
                    `is`.close()
                }
            } catch (e: Exception) {
                LogUtil.normal(LOG_PREFIX, TAG, "getVersionCode close exception, message:" + e.message)
            }
        }
        return version
    }

    /**
     * When custom list files exist, import their aod styles into the given list
     * and store the custom cache versions.
     *
     * @param internals original list.
     * @return merged list.
     */
    fun applyCustomData(
        context: Context,
        internals: List<HomeItemListBean>
    ): List<HomeItemListBean>? {
        // Company data is merged first and region data after, so region items end up in front of
        // company items for the same viewIndex.
        var appList: List<HomeItemListBean>? = internals
        if (hasCompanyVersionFile()) {
            val customList =
                parseCustomData(context, DATA_COMPANY_CUSTOM)
            // The cache version is stored only when the list is non-empty and the version is
            // known; after that, isCompanyCacheNewer returns false until the file version rises.
            if (customList != null && customList.isNotEmpty() && companyVersionCode != -1) {
                AodSettingsValueProxy.setAodCustomCacheVersion(context, companyVersionCode)
            }
            appList = mergeItems(appList, customList)
        }
        if (hasRegionVersionFile) {
            val customList =
                parseCustomData(context, DATA_REGION_CUSTOM)
            // Same rule for the region version and its stored cache value.
            if (customList != null && customList.isNotEmpty() && regionVersionCode != -1) {
                AodSettingsValueProxy.setAodRegionCustomCacheVersion(context, regionVersionCode)
            }
            appList = mergeItems(appList, customList)
        }
        return appList
    }

    /**
     * merge appList and customList.
     *
     * @param appList    original list.
     * @param customList custom list.
     * @return one list including the items of appList and customList.
     */
    private fun mergeItems(
        appList: List<HomeItemListBean>?,
        customList: List<HomeItemListBean>?
    ): List<HomeItemListBean>? {
        // If the app list is null or empty, the custom list is returned as is, which may be null;
        // if the custom list is empty, the app list is returned unchanged.
        val resultList: MutableList<HomeItemListBean> = ArrayList()
        val indexList: MutableList<Int> = ArrayList()
        if (appList != null && appList.isNotEmpty()) {
            // appList had include viewIndex from APP.
            if (customList != null && customList.isNotEmpty()) {
                var flag: Int
                var index: Int
                // add default items.
                resultList.addAll(appList)
                // add index of default items.
                var i = 0
                val countItems = resultList.size
                while (i < countItems) {
                    // Records the viewIndex of each app entry; custom entries appended later are
                    // not added to this list.
                    indexList.add(resultList[i].viewIndex)
                    i++
                }
                i = 0
                val countInsert = customList.size
                while (i < countInsert) {
                    // An unknown viewIndex appends the custom entry. A known one prepends its
                    // items to every result entry with that viewIndex. For example, app indexes
                    // [0,1] and custom [1,2] give three entries, with entry 1 starting with the
                    // custom items.
                    index = indexList.indexOf(customList[i].viewIndex)
                    if (index == -1) {
                        resultList.add(customList[i])
                    } else {
                        // merge items if same viewIndex.
                        flag = 0
                        val defaultSize = resultList.size
                        while (flag < defaultSize) {
                            if (customList[i].viewIndex == resultList[flag].viewIndex) {
                                val items: List<HomeItemBean> = customList[i].itemBeans
                                // The result list holds the same bean objects as appList, so this
                                // changes the itemBeans of the caller's entries.
                                resultList[flag].itemBeans.addAll(0, items)
                            }
                            flag++
                        }
                    }
                    i++
                }
            } else {
                return appList
            }
        } else {
            return customList
        }
        return resultList
    }

    /**
     * Reads a JSON secure setting and returns its uuid only when its type field is 2; otherwise,
     * or when the setting is empty, it returns "".
     */
    fun getAodStyleUuid(context: Context): String {
        var realUuid = ""
        val lockscreenStyleInfoJson = SettingsApi.getSecureString(
            context.contentResolver, "Setting_AodStyleInfo"
        )
        if (!lockscreenStyleInfoJson.isNullOrEmpty()) {
            val lockscreenStyleInfo = JSONObject(lockscreenStyleInfoJson)
            if (lockscreenStyleInfo.optInt("type", 0) == 2) {
                realUuid = lockscreenStyleInfo.optString("uuid")
            }
        }
        return realUuid
    }

    /**
     * Plain substring test against the region folder; the empty-folder check keeps every path from
     * matching when no region folder exists.
     */
    fun isRegionPath(path: String?): Boolean {
        return path != null && path.isNotEmpty() && regionFolder.isNotEmpty()
                && path.contains(regionFolder)
    }

    /**
     * Same test against whichever company folder was chosen.
     */
    fun isCompanyPath(path: String?): Boolean {
        return path != null && path.isNotEmpty() && companyFolder.isNotEmpty()
                && path.contains(companyFolder)
    }
}
