/*
 * Icon file record: name, path and MD5, each nullable.
 */
package com.oplus.aod.supportapp

data class PackageIconInfo(
    val fileName: String?,
    val filePath: String?,
    val md5: String?
)
