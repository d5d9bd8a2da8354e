package download

/** Writes of a download's record that apply only while it is in one of the given statuses. */
internal interface DownloadInfoRepository {
    fun updateProgressIfStatus(
        id: Long, status: Int, downloadedByte: Long, totalByte: Long, lastModifyTime: Long, vararg filterStatuses: Int
    ): Boolean

    fun updateStatusIfMatch(
        id: Long, status: Int, lastModifyTime: Long, isErrorCode: Boolean, vararg filterStatuses: Int
    ): Boolean
}
