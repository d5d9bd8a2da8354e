package download

import android.content.Context
import androidx.lifecycle.LiveData
import com.oplus.uxsupportlib.solnetra.internal.NetworkDatabase
import dao.DownloadDao

/**
 * Room-backed store that persists download metadata and marks interrupted jobs as paused.
 *
 * @param dao The room dao associated with this database store.
 * @param resetInterrupted True if upon starting this store should reset interrupted download task status.
 */
internal class DownloadInfoStore private constructor(
    private val dao: DownloadDao,
    resetInterrupted: Boolean = false
) : DownloadInfoRepository {

    /**
     * Runs in the constructor on the calling thread and reads every row. Only getInstance passes
     * true.
     */
    init {
        if (resetInterrupted) {
            // If there are any downloads requests that have been in the middle of downloading and
            // have not completed, it might have been interrupts due to the process exit.
            // So mark them as paused.
            for (downloadInfo in dao.getAll()) {
                // Rows still at 1 or 2 had no task left to finish them, so they become 3.
                if (2 == downloadInfo.status
                    || 1 == downloadInfo.status
                ) {
                    // Byte counts are kept so a later resume continues from them. lastModifyTime
                    // is written back unchanged, so the reset does not count as a modification.
                    dao.updateProgress(
                        downloadInfo._id,
                        3,
                        downloadInfo.downloadedByte,
                        downloadInfo.totalByte,
                        downloadInfo.lastModifyTime
                    )
                }
            }
        }
    }

    /**
     * Update download progress when current status is match from given status.
     *
     * @param id The download info id that will be updated.
     * @param status The current download status as predicted.
     * @param downloadedByte The actual downloaded size.
     * @param lastModifyTime The last modify timestamp.
     * @return True if update successfully.
     */
    override fun updateProgressIfStatus(
        id: Long,
        status: Int,
        downloadedByte: Long,
        totalByte: Long,
        lastModifyTime: Long,
        vararg filterStatuses: Int
    ): Boolean {
        // Conditional write: the dao should change the row only while its current status is one of
        // filterStatuses.
        val count = dao.updateProgressIfStatus(
            id,
            status,
            downloadedByte,
            totalByte,
            lastModifyTime,
            *filterStatuses
        )
        // Zero rows means the id is gone or its status no longer matched. Callers treat that as
        // another writer having won.
        return count > 0
    }

    /**
     * Update download status when current status is match from given status.
     *
     * @param id The download info id.
     * @param status The current download status as predicted.
     * @param lastModifyTime The last modify timestamp.
     * @param isErrorCode The status is represent an error code.
     * @return True if update successfully.
     */
    override fun updateStatusIfMatch(
        id: Long,
        status: Int,
        lastModifyTime: Long,
        isErrorCode: Boolean,
        vararg filterStatuses: Int
    ): Boolean {
        // Error codes go through their own dao query.
        val count = if (isErrorCode) {
            dao.updateErrorStatusIfMatch(
                id,
                status,
                lastModifyTime,
                *filterStatuses
            )
        } else {
            dao.updateStatusIfMatch(
                id,
                status,
                lastModifyTime,
                *filterStatuses
            )
        }
        return count > 0
    }

    /**
     * Insert a download info to store.
     *
     * @param downloadInfo The download info to be stored.
     * @return The generated row id.
     */
    fun insert(downloadInfo: DownloadInfo): Long {
        return dao.insert(downloadInfo)
    }

    /**
     * Obtain a download info from store by id.
     *
     * @param id Download id.
     * @return The download info.
     */
    fun getById(id: Long): DownloadInfo? {
        return dao.getById(id)
    }

    /**
     * Observe the download info.
     *
     * @param id Download id.
     * @return An observable download info.
     */
    fun observeById(id: Long): LiveData<DownloadInfo?> {
        return dao.observeById(id)
    }

    /**
     * Delete download info by ids from store.
     *
     * @param id Download task ids.
     * @return Number of rows deleted.
     */
    fun deleteByIds(vararg id: Long): Int {
        // The vararg arrives as a LongArray, and the dao takes boxed Array<Long>.
        return dao.deleteByIds(id.toTypedArray())
    }

    /**
     * getInstance uses the shared NetworkDatabase and resets interrupted rows to 3. createInstance
     * opens a new database instance and leaves statuses untouched.
     */
    companion object {

        /**
         * Init a [DownloadInfoStore] from a [Context].
         *
         * @param context [Context].
         * @return [DownloadInfoStore]
         *
         * Any running or pending download records are marked as paused.
         */
        fun getInstance(context: Context): DownloadInfoStore {
            val dao = NetworkDatabase.getInstance(context).downloadInfoDao()
            return DownloadInfoStore(dao, true)
        }

        /**
         * Create a [DownloadInfoStore] from a [Context] without touching stored statuses.
         *
         * @param context [Context].
         * @return [DownloadInfoStore]
         */
        fun createInstance(context: Context): DownloadInfoStore {
            val dao = NetworkDatabase.newInstance(context).downloadInfoDao()
            return DownloadInfoStore(dao)
        }
    }
}
