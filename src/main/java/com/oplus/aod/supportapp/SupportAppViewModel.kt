/*
 * Keeps a list of supported apps grouped into two categories (type 0 and type 1), fetched from a
 * remote source, with icons downloaded into a private directory and the list cached there as a
 * JSON array file. requestData compares the remote bizVersion and the current language with what
 * parseLocalData read from the cache, then either publishes the cached list or has parseRemoteData
 * build a fresh one and start icon downloads. When every download succeeds, DownloadHandler
 * filters and publishes the list and saveLocalData rewrites the cache with mRemoteVersion. Results
 * reach observers through mSupportAppData, where null covers both errors and empty results and
 * mRequestSuccessButNoDataReturn tells them apart. parseLocalData should run before requestData,
 * or mLocalVersion and mLocalLanguage stay 0 and null for that comparison.
 */
package com.oplus.aod.supportapp

import feature.AodSettingsHolder
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.SupportAppListBean
import com.oplus.aod.bean.SupportAppListBean.AppData
import com.oplus.aod.supportapp.bean.Resource
import com.oplus.aod.supportapp.bean.Status
import com.oplus.aod.util.AodSupportAppUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.getLanguage
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlin.io.readText
import kotlin.io.use
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.garrobex.NetworkClient
import org.json.JSONArray
import org.json.JSONObject

class SupportAppViewModel : ViewModel() {
    /**
     * Resolved during construction, because the mLocalFileDir initializer reads it.
     */
    val applicationContext: Context by lazy {
        AodApplication.context
    }
    /**
     * Inner class so the download callback can read mRemoteListBean and mRemoteVersion of this
     * view model.
     */
    private inner class DownloadHandler(
        workScope: CoroutineScope,
        networkManager: NetworkClient,
        downloadableResources: List<Downloadable>
    ) : MultiTasksDownloadHandler(workScope, networkManager, downloadableResources) {

        /**
         * Switches to Main because LiveData.value may only be set on the main thread.
         * validateAndPost gets a copy because it removes unsupported categories, while the
         * unfiltered list is what saveLocalData caches. On failure null is posted and the existing
         * cache file is left untouched.
         */
        override suspend fun onDownloadFinish(isSuccess: Boolean) = withContext(Dispatchers.Main) {
            if (isSuccess) {
                LogUtil.normal("AodApk--", TAG, "download finish")
                // Validate and post the data
                validateAndPost(ArrayList(mRemoteListBean))
                saveLocalData(mRemoteListBean, mRemoteVersion)
            } else {
                LogUtil.normal("AodApk--", TAG, "download icon fail")
                mSupportAppData.value = null
            }
        }
    }

    /**
     * Keys of the cached JSON array; MUSIC and TAKEOUT_AND_TAXI are the remote item.type strings
     * that parseRemoteData maps to types 0 and 1.
     */
    companion object {
        const val TAG: String = "SupportAppViewModel"
        const val FILE_NAME: String = "support_app_data"
        const val KEY_VERSION: String = "version"
        const val KEY_LANGUAGE: String = "language"
        const val KEY_TYPE: String = "type"
        const val KEY_TITLE: String = "title"
        const val KEY_SUMMARY: String = "summary"
        const val KEY_PACKAGE_NAME: String = "package_name"
        const val MUSIC: String = "music"
        const val TAKEOUT_AND_TAXI: String = "takeout_and_taxi"
    }

    /**
     * Starts as an empty list rather than null, since null is later used to signal an error or no
     * data.
     */
    val mSupportAppData: MutableLiveData<List<SupportAppListBean>?> =
        MutableLiveData<List<SupportAppListBean>?>(/* value = */ ArrayList())

    private val mSupportAppRequestRunner = CoroutineRunner<Resource<SupportAppRemoteData?>>()
    /**
     * Holds one icon file per package name plus the cache file FILE_NAME.
     */
    private val mLocalFileDir: String = applicationContext.filesDir.absolutePath + "/support_app"
    /**
     * Version read from the cache by parseLocalData; stays 0 until a cache file has been parsed.
     */
    private var mLocalVersion: Int = 0
    /**
     * Set by requestData right after parseRemoteData returns and read by DownloadHandler when it
     * saves the cache.
     */
    private var mRemoteVersion: Int = 0
    private var mLocalLanguage: String? = null
    /**
     * True when a request succeeded but nothing can be shown, so observers can tell a null value
     * apart from a failure.
     */
    var mRequestSuccessButNoDataReturn: Boolean = false

    //The outer loop represents the type, and the inner loop represents the data
    private var mLocalSupportAppData: List<SupportAppListBean>? = null
    private val mRemoteSource: SupportAppRemoteDataSource
    /**
     * Cleared on each parseRemoteData call and filled later inside the coroutine it launches.
     */
    private val mRemoteListBean = ArrayList<SupportAppListBean>()
    //The key is the icon name and the value is the icon url
    private var mRemoteIconMap = HashMap<String, String>()

    init {
        mRemoteSource =
            SupportAppRemoteDataDownloader(applicationContext, NetworkDomainManager.instance)
    }

    /**
     * Deletes only the files directly inside the directory, the cache file included, so a later
     * parseLocalData returns false; the directory itself stays.
     */
    private fun deleteLocalData() {
        val imageDownloadDir = File(mLocalFileDir)
        if (imageDownloadDir.exists() && imageDownloadDir.isDirectory()) {
            for (fileItem in imageDownloadDir.listFiles()) {
                if (!fileItem.delete()) {
                    LogUtil.normal("AodApk--", TAG, "delete " + fileItem.getName() + " fail")
                }
            }
        }
    }

    /**
     * Canonical paths collapse ".." segments and links, so a name counts only if it resolves
     * strictly below the base directory. For example "com.a" gives base/com.a and passes, "../x"
     * resolves to the parent's child and fails, and "." resolves to the base itself, which lacks
     * the trailing separator, and fails.
     */
    private fun isInsideLocalDir(name: String): Boolean {
        val baseDir = File(mLocalFileDir).canonicalFile
        val target = File(baseDir, name).canonicalFile
        return target.path.startsWith(baseDir.path + File.separator)
    }

    /**
     * Gson serializes the element back to JSON text, so a string such as Music comes out as
     * "Music" with quotes, and the substring strips the first and last characters. HTML escaping
     * is disabled so characters like < > & stay as they are; the element must be a JSON string.
     */
    private fun getStringByKey(jsonObject: JsonObject, key: String): String {
        val str: String = GsonBuilder().disableHtmlEscaping().create().toJson(jsonObject.get(key))
        return str.substring(1, str.length - 1)
    }

    /**
     * Type 0 is kept only when music is supported and type 1 only when takeout and taxi is
     * supported; any other type is rejected.
     */
    private fun isValidItem(type: Int): Boolean {
        return (type == 0 && AodSettingsHolder.getInstance(applicationContext).isMusicSupported()) or
                (type == 1 && AodSettingsHolder.getInstance(applicationContext).isTakeoutAndTaxiSupported())
    }

    /**
     * True once parseLocalData has completed, even if the parsed list is empty.
     */
    val localSupportAppData: Boolean
        get() = mLocalSupportAppData != null

    /**
     * Statuses are refreshed against installed packages before the cached list is published; a
     * null cache is published as null.
     */
    fun loadLocalSupportAppData() {
        updateSupportAppDataStatus(mLocalSupportAppData)
        // If the list is empty, it means that the request was successful but there is no data available
        // or that the packages were filtered out and do not appear in the page
        mRequestSuccessButNoDataReturn = (mLocalSupportAppData != null && mLocalSupportAppData!!.isEmpty())
        mSupportAppData.value = mLocalSupportAppData
    }

    /**
     * Expects the array layout written by saveLocalData: index 0 holds the version, index 1 the
     * language, and every later entry one app. For example
     * [{"version":3},{"language":"en"},{"type":0,...}] sets mLocalVersion to 3 and puts the app
     * into the type 0 category. Returns false only when the file is missing.
     */
    fun parseLocalData(): Boolean {
        val localFile = File(mLocalFileDir, FILE_NAME)
        if (!localFile.exists()) {
            LogUtil.normal("AodApk--", TAG, "local data file is not exists")
            return false
        }
        val localDataJson: String = localFile.readText()
        val jsonArray = JsonParser().parse(localDataJson).asJsonArray

        val musicType = SupportAppListBean()
        musicType.type = 0
        val takeOutTaxiType = SupportAppListBean()
        takeOutTaxiType.type = 1
        val tempVersionJson = jsonArray.get(0).asJsonObject
        // A numeric element serializes to its plain text, e.g. 3 becomes "3", which toInt parses.
        mLocalVersion = Gson().toJson(tempVersionJson.get(KEY_VERSION)).toInt()

        val tempLanguageJson = jsonArray.get(1).asJsonObject
        mLocalLanguage = getStringByKey(tempLanguageJson, KEY_LANGUAGE)

        val len = jsonArray.size()
        // The range is empty when the file holds only the version and language entries, leaving an
        // empty list.
        for (i in 2..len - 1) {
            val tempJson = jsonArray.get(i).asJsonObject
            val tempType = Gson().toJson(tempJson.get(KEY_TYPE)).toInt()
            // Items of an invalid type are not added
            if (isValidItem(tempType)) {
                val tempData = AppData()
                tempData.title = getStringByKey(tempJson, KEY_TITLE)
                tempData.summary = getStringByKey(tempJson, KEY_SUMMARY)
                tempData.packageName = getStringByKey(tempJson, KEY_PACKAGE_NAME)
                LogUtil.normal(
                    "AodApk--",
                    TAG,
                    "tempData.title=" + tempData.title + ",tempData.summary=" + tempData.summary
                            + ",tempData.packageName=" + tempData.packageName
                )
                // The icon path is not cached; it is rebuilt from the package name, matching where
                // the download stored it.
                tempData.icon = "$mLocalFileDir/${tempData.packageName}"
                if (tempType == 0) {
                    musicType.appData.add(tempData)
                }

                if (tempType == 1) {
                    takeOutTaxiType.appData.add(tempData)
                }
            }
        }
        // Categories with no apps are left out, so the result can be empty, one or two entries.
        val localArrayList = ArrayList<SupportAppListBean>()
        if (musicType.appData.size > 0) {
            localArrayList.add(musicType)
        }
        if (takeOutTaxiType.appData.size > 0) {
            localArrayList.add(takeOutTaxiType)
        }

        mLocalSupportAppData = localArrayList
        return true
    }

    private suspend fun requestSupportAppData(): Resource<SupportAppRemoteData?> {
        // The remote fetch runs through joinPreviousOrRun on the shared runner.
        return mSupportAppRequestRunner.joinPreviousOrRun {
            mRemoteSource.getSupportAppData()
        }
    }

    /**
     * When no network manager is available nothing is started and mSupportAppData keeps its
     * current value.
     */
    private suspend fun requestIconData(supportAppList: List<Downloadable>) {
        val manager = NetworkDomainManager.instance.getNetworkManager(applicationContext, null)
        manager?.let {
            val downloadHandler = DownloadHandler(
                CoroutineScope(
                    CoroutineName(
                        TAG
                    ) + Dispatchers.IO
                ), manager, supportAppList
            )
            downloadHandler.start()
        }
    }

    /**
     * Runs on Main in GlobalScope, so it is not cancelled with the view model. Remote bizVersion
     * null posts null; -1 or 0 go to updateNoData, which also deletes the cache; otherwise the
     * version and language decide between cached and remote data.
     */
    fun requestData() {
        GlobalScope.launch(Dispatchers.Main) {
            // Reset before each request so a flag left from an earlier result does not carry over.
            mRequestSuccessButNoDataReturn = false
            val responseData = requestSupportAppData()
            // The data was requested from the remote successfully; the local cache is updated when it is outdated
            if (responseData.status == Status.SUCCESS) {
                if (responseData.data != null) {
                    val requireRemoteData = responseData.requireData()
                    LogUtil.normal(
                        "AodApk--",
                        TAG,
                        "remote Version=" + requireRemoteData.bizVersion
                                + ",localVersion=" + mLocalVersion
                    )
                    if (requireRemoteData.bizVersion == null) {
                        mSupportAppData.value = null
                        return@launch
                    }
                    if (requireRemoteData.bizVersion != null && requireRemoteData.bizVersion == -1) {
                        LogUtil.normal("AodApk--", TAG, "remote request data is null")
                        updateNoData()
                        return@launch
                    }

                    if (requireRemoteData.bizVersion != null && requireRemoteData.bizVersion == 0) {
                        LogUtil.normal("AodApk--", TAG, "remote request data is null")
                        updateNoData()
                        return@launch
                    }

                    // For example, with cached version 3 and language "en", a remote version 3 in
                    // "en" reuses the cache, while version 4, or any version after a language
                    // change, parses the remote data.
                    if (requireRemoteData.bizVersion!! <= mLocalVersion
                        && mLocalLanguage == getLanguage(applicationContext)
                    ) {
                        loadLocalSupportAppData()
                    } else {
                        parseRemoteData(requireRemoteData)
                        mRemoteVersion = requireRemoteData.bizVersion!!
                    }
                } else {
                    LogUtil.normal("AodApk--", TAG, "No update response data")
                    mSupportAppData.value = null
                }
            } else {
                LogUtil.normal("AodApk--", TAG, "response status error")
                mSupportAppData.value = null
            }
        }
    }

    /**
     * Reads only the children of the first remote list entry. Items whose package name would
     * resolve outside the local directory are skipped. Each kept item must carry appVersionCode,
     * since the !! throws otherwise.
     */
    private fun parseRemoteData(remoteData: SupportAppRemoteData) {
        val fileHost = remoteData.fileHost?.auto

        // 0: MUSIC  1: TAKEOUT_AND_TAXI
        val musicType = SupportAppListBean()
        musicType.type = 0

        val takeOutTaxiType = SupportAppListBean()
        takeOutTaxiType.type = 1

        // Store icons according to the key for subsequent downloads
        mRemoteIconMap.clear()
        mRemoteListBean.clear()
        val dataArray = remoteData.list?.get(0)?.children
        if (dataArray == null) {
            LogUtil.normal("AodApk--", TAG, "remote request data is null")
            updateNoData()
            return
        }
        for (item in dataArray) {
            LogUtil.normal(
                "AodApk--",
                TAG,
                "item.packageName=" + item.packageName
                        + ",item.icon.filePath=" + item.icon?.filePath
                        + ",item.typeName=" + item.name
                        + ",item.desc=" + item.desc
                        + ",item.appVersionCode=" + item.appVersionCode
                        + ",item.type=" + item.type
            )
            val iconKey = item.packageName
            if (iconKey != null && !isInsideLocalDir(iconKey)) {
                LogUtil.normal("AodApk--", TAG, "invalid package name: $iconKey")
                continue
            }
            val appData = AppData()
            // Items without a package name are still listed but get no icon download.
            if (iconKey != null) {
                // The icon URL is fileHost followed by the item's file path; keying by package
                // name means a repeated package name keeps only the last URL.
                mRemoteIconMap.put(iconKey, fileHost + "${item.icon?.filePath}")
            }
            appData.title = item.name.toString()
            appData.summary = item.desc.toString()
            appData.versionCode = item.appVersionCode!!
            appData.packageName = item.packageName.toString()
            // Local path of the downloaded icon
            appData.icon = "$mLocalFileDir/${item.packageName}"
            // Items whose type matches neither string are dropped.
            if (item.type == MUSIC) {
                musicType.appData.add(appData)
            }

            if (item.type == TAKEOUT_AND_TAXI) {
                takeOutTaxiType.appData.add(appData)
            }
        }
        // Creates the icon directory, which saveLocalData later needs for createNewFile, then
        // starts the downloads. With no icons to fetch, null is posted and the cache is not
        // rewritten.
        GlobalScope.launch(Dispatchers.Main) {
            val imageDownloadDir = File(mLocalFileDir)
            if (!imageDownloadDir.exists()) {
                imageDownloadDir.mkdir()
            }
            if (mRemoteIconMap.isNotEmpty()) {
                val supportAppList = ArrayList<Downloadable>()
                for (entry in mRemoteIconMap.asIterable()) {
                    supportAppList.add(Downloadable(entry.key, entry.value, "$mLocalFileDir/${entry.key}"))
                }
                requestIconData(supportAppList)
            } else {
                LogUtil.normal("AodApk--", TAG, "icon data is null")
                mSupportAppData.value = null
            }

            // Only non-empty categories are added, in the order music then takeout and taxi.
            if (musicType.appData.size > 0) {
                mRemoteListBean.add(musicType)
            }

            if (takeOutTaxiType.appData.size > 0) {
                mRemoteListBean.add(takeOutTaxiType)
            }
            updateSupportAppDataStatus(mRemoteListBean)
        }
    }

    /**
     * Writes the layout parseLocalData reads. Icon path, version code and status are not stored.
     * The current language is recorded, so a later language change makes requestData take the
     * remote path.
     */
    private fun saveLocalData(remoteData: List<SupportAppListBean>, version: Int) {
        val jsonArray = JSONArray()
        jsonArray.put(JSONObject().put(KEY_VERSION, version))
        jsonArray.put(JSONObject().put(KEY_LANGUAGE, getLanguage(applicationContext)))
        for (item in remoteData) {
            for (data in item.appData) {
                val jsonObject = JSONObject()
                jsonObject.put(KEY_TYPE, item.type)
                jsonObject.put(KEY_TITLE, data.title)
                jsonObject.put(KEY_SUMMARY, data.summary)
                jsonObject.put(KEY_PACKAGE_NAME, data.packageName)
                jsonArray.put(jsonObject)
            }
        }
        val localFile = File(mLocalFileDir, FILE_NAME)
        if (!localFile.exists()) {
            localFile.createNewFile()
        } else {
            // Clear the existing file first
            try {
                val formalFile = FileWriter(localFile)
                formalFile.write("")
                formalFile.flush()
                formalFile.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // FileWriter opened without append truncates the file, and use closes it even if write
        // throws.
        val fileWriter = FileWriter(localFile)
        fileWriter.use {
           it.write(jsonArray.toString());
        }
    }

    /**
     * Marks the request as successful but empty, posts null and removes the cache so stale data is
     * not reloaded.
     */
    private fun updateNoData() {
        mRequestSuccessButNoDataReturn = true
        mSupportAppData.value = null
        deleteLocalData()
    }

    /**
     * Filters in place with the iterator so removal during the loop is allowed; an empty result is
     * reported as no data rather than as an empty list.
     */
    private fun validateAndPost(data: ArrayList<SupportAppListBean>) {
        // Filter out the invalid data
        val is_iter = data.iterator()
        while (is_iter.hasNext()) {
            val item = is_iter.next()
            if (!isValidItem(item.type)) {
                is_iter.remove()
            }
        }
        if (data.isEmpty()) {
            mRequestSuccessButNoDataReturn = true
            mSupportAppData.value = null
        } else {
            mSupportAppData.value = data
        }
    }

    /**
     * Mutates each entry in place: installed with a higher versionCode than listed gives 0,
     * installed with an equal or lower one gives 2, and not installed gives 1. For example, listed
     * 10 and installed 12 gives 0, while installed 10 gives 2.
     */
    private fun updateSupportAppDataStatus(appData: List<SupportAppListBean>?) {
        if (appData == null) {
            LogUtil.normal("AodApk--", TAG, "updateSupportAppDataStatus list is null")
            return
        }

        for (item in appData) {
            for (data in item.appData) {
                val packageInfo = AodSupportAppUtils.getPackageInfo(applicationContext, data.packageName)
                // Status depends on whether the package is installed and on its version code
                if (packageInfo != null) {
                    if (packageInfo.versionCode > data.versionCode) {
                        data.status = 0
                    } else {
                        data.status = 2
                    }
                } else {
                    data.status = 1
                }
            }
        }
    }
    // Refresh the status of the current data
    fun updateDataStatus() {
        // Statuses change inside the same list object, so setting it again is what notifies
        // observers.
        if (mSupportAppData.value != null) {
            val appData = mSupportAppData.value
            updateSupportAppDataStatus(appData)
            mSupportAppData.value = appData
        }
    }
}
