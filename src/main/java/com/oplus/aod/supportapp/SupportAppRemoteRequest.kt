/*
 * Carries a remote request's AId list and optional condition map, and formats both into one
 * readable string.
 */
package com.oplus.aod.supportapp

data class SupportAppRemoteRequest(
    val aids: MutableList<AId>,
    val condition: Map<String, Any>? = null
) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("request = { ")
        sb.append(" aids = [ ")
        for (i in aids.indices) {
            sb.append(
                "{ aid = " + aids[i].aid + " page = " + aids[i].page
                        + "  pageSize = " + aids[i].pageSize + " },"
            )
        }
        sb.append(" ], ")
        // With a null condition, the string ends right after the aid list's closing bracket.
        if (condition != null) {
            for ((key, value) in condition) {
                sb.append("{ $key = $value }")
            }
        }
        sb.append(" }")
        return sb.toString()
    }
}
