/*
 * Holds one support-app item from the remote response as nullable fields for Gson to fill. The
 * JSON key "package" maps to packageName because package is a reserved word in Kotlin.
 */
package com.oplus.aod.supportapp

import com.google.gson.annotations.SerializedName

data class SupportAppItemRemoteData(
    val id: String?,
    val aid: String?,
    val versionCode: Int?,
    val versionName: String?,
    val parent: String?,
    val status: String?,
    val rid: String?,
    @SerializedName("package")
    val packageName: String?,
    val typeName: String?,
    val name: String?,
    val icon: PackageIconInfo?,
    val appVersionName: String?,
    val type: String?,
    val appVersionCode: Int?,
    val desc: String?
)
