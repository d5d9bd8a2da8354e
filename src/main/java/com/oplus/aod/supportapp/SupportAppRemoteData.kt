/*
 * Carries the validated support-app payload: business version and id, file host, feature list and
 * flow-govern flag, all nullable. The custom toString produces the text the downloader logs for
 * new data.
 */
package com.oplus.aod.supportapp

data class SupportAppRemoteData(
    val bizVersion: Int?,
    val bizId: String?,
    val fileHost: FileHost?,
    val list: List<SupportAppFeature>?,
    val flowGovernFlag: Boolean?
) {

    /**
     * Only the first feature's children are printed. The downloader's toData builds this object
     * only after it has rejected an empty list.
     */
    override fun toString(): String = "bizVersion = $bizVersion" +
            ", fileHost.auto = ${fileHost?.auto}, " +
            " fileHost.manual = ${fileHost?.manual}, " +
            " bizId = $bizId, " +
            " list.children = ${list?.get(0)?.children}, " +
            " flowGovernFlag = $flowGovernFlag, " +
            ""
}
