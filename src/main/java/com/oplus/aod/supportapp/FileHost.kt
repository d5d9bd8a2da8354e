/*
 * Holds two nullable strings, auto and manual, either of which may be null.
 */
package com.oplus.aod.supportapp

data class FileHost(
    val auto: String?,
    val manual: String?
)
