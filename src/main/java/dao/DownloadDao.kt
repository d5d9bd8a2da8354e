package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import download.DownloadInfo

/** The download records; [DownloadDao_Impl] runs the queries. A status filter matches any of the given statuses. */
@Dao
internal interface DownloadDao {
    fun getAll(): List<DownloadInfo>

    fun updateProgress(id: Long, status: Int, downloadedByte: Long, totalByte: Long, lastModifyTime: Long): Int

    fun updateProgressIfStatus(
        id: Long, status: Int, downloadedByte: Long, totalByte: Long, lastModifyTime: Long, vararg filterStatuses: Int
    ): Int

    fun updateStatusIfMatch(id: Long, status: Int, lastModifyTime: Long, vararg filterStatuses: Int): Int

    /** As [updateStatusIfMatch], and also over a record that ended with an HTTP error code. */
    fun updateErrorStatusIfMatch(id: Long, status: Int, lastModifyTime: Long, vararg filterStatuses: Int): Int

    fun insert(downloadInfo: DownloadInfo): Long

    fun getById(id: Long): DownloadInfo?

    /** Emits the record again after each write to the table. */
    fun observeById(id: Long): LiveData<DownloadInfo?>

    fun deleteByIds(ids: Array<Long>): Int
}
