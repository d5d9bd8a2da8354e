/*
 * Wraps a remote reply's code, trace id, data and success flag.
 */
package com.oplus.aod.supportapp

data class SupportAppRemoteResponse<T>(
    var code: Int? = null,
    var traceId: String? = null,
    var data: SupportAppRemoteData? = null,
    var success: Boolean? = null
) {
    /**
     * A null code counts as neither success nor no-update.
     */
    fun isSuccessful(): Boolean = code != null && code == 200

    fun isNoUpdate(): Boolean = code != null && code == 304
}
