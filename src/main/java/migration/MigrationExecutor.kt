package migration

import android.content.Context
import aod.db.AodDatabaseHelper
import aod.db.AodHomeItemDao
import app.aod2.AodInternalIdFilter
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.FileMigrationUtil
import com.oplus.aod.util.LogUtil
import config.AodConfig
import queue.QueueInitHelper
import java.io.File

/**
 * Brings the style database up to the built-in style list that ships in the assets: groups and styles are
 * added or updated, styles no longer in the list are removed (the user's own styles stay).
 */
class MigrationExecutor {
    /**
     * True only when the asset list parsed to at least one group and the dao took it.
     */
    fun migrate(context: Context, dao: AodHomeItemDao): Boolean {
        val lists = context.assets.open(AOD_HOME_LIST_XML).use {
            AodConfig.getInstance().parseXml(it, context, "")
        }
        LogUtil.normal("AodApk--", TAG, "migrate built-in groups: ${lists.size}")
        // An empty list never reaches the dao, so a missing or unparsable asset leaves the
        // database as it was.
        val done = lists.isNotEmpty() && dao.forceUpdateDefaultDatas(lists)
        if (done) {
            // Only a successful update clears the need-init flag; after an empty or failed
            // migration the flag keeps its value.
            QueueInitHelper.setNeedInit(context, false)
        }
        return done
    }

    /** Takes over the styles the user made while the AOD lived in SystemUI: its database and files, paths moved here. */
    fun migrateFiles(context: Context, dao: AodHomeItemDao): Boolean {
        AodDatabaseHelper.getInstance(context).close() // the copied database replaces the file the helper may hold open
        val done = FileMigrationUtil.startMigration(context)
        if (done) {
            // Package names are rewritten only when the files came over, so rows never point at
            // files that were not moved.
            dao.updatePackageNameForMigration()
        }
        LogUtil.normal("AodApk--", TAG, "migrate files: $done")
        return done
    }

    /** The global theme's clock becomes the AOD's clock. */
    fun updateThemeClock(context: Context) {
        AodSettingsValueProxy.setIsGlobalThemeClock(context, true)
        CommonUtils.setBroadCastSuccess(context)
    }

    /** The theme's clock is gone: the AOD goes back to the default style. */
    fun resetThemeClock(context: Context) {
        AodSettingsValueProxy.setIsGlobalThemeClock(context, false)
        AodSettingsValueProxy.setAodClockSelectItem(context, AodInternalIdFilter.getDefaultClockId(context))
        AodSettingsValueProxy.setAodClockModeFolder(context, AodInternalIdFilter.getDefaultClockFolder(context))
        StoreDataManager.setAodStyleInfo(context, 0, "")
        CommonUtils.setBroadCastSuccess(context)
    }

    /** Drops the styles that came over from SystemUI (rows and files of the user's own group) and records it. */
    fun clearOldData(context: Context) {
        val dao = AodHomeItemDao(context)
        // Group -1 holds the user's own styles; a null result deletes nothing.
        dao.selectItemListByUpdateTimeGroupNeg1(-1)?.itemBeans?.forEach { dao.deleteItem(it) }
        AodFileUtils.deleteFolder(File(AodFileUtils.getCacheFolderPath(context), "0"))
        // Recorded last, after the rows and files are gone.
        AodSettingsValueProxy.setOldDataHasBeenReset(context, 1)
    }

    companion object {
        private const val TAG = "MigrationExecutor"
        private const val AOD_HOME_LIST_XML = "aod/aod_home_list_exp.xml"
    }
}
