package migration

import android.content.Context
import aod.db.AodHomeItemDao
import com.oplus.aod.util.LogUtil
import config.AodConfig
import queue.QueueInitHelper

/**
 * Brings the style database up to the built-in style list that ships in the assets: groups and styles are
 * added or updated, styles no longer in the list are removed (the user's own styles stay).
 */
class MigrationExecutor {
    fun migrate(context: Context, dao: AodHomeItemDao): Boolean {
        val lists = context.assets.open(AOD_HOME_LIST_XML).use {
            AodConfig.getInstance().parseXml(it, context, "")
        }
        LogUtil.normal("AodApk--", TAG, "migrate built-in groups: ${lists.size}")
        val done = lists.isNotEmpty() && dao.forceUpdateDefaultDatas2(lists)
        if (done) {
            QueueInitHelper.setNeedInit(context, false)
        }
        return done
    }

    companion object {
        private const val TAG = "MigrationExecutor"
        private const val AOD_HOME_LIST_XML = "aod/aod_home_list_exp.xml"
    }
}
