/*
 * Holds child items, a child count and an aid, each nullable.
 */
package com.oplus.aod.supportapp

data class SupportAppFeature(
    val childTotal: Int?,
    val children: List<SupportAppItemRemoteData>?,
    val aid: String?
)
