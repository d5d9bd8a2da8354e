/*
 * Groups a package name with a url and a file string as one immutable value.
 */
package com.oplus.aod.supportapp

data class Downloadable(
    val packageName: String,
    val url: String,
    val file: String
)
