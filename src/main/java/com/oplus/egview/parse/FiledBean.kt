/*
 * Mutable holder for a name, process, integer type and string value, all null by default.
 */
package com.oplus.egview.parse

data class FiledBean(
    var name: String? = null,
    var process: String? = null,
    var type: Int? = null,
    var value: String? = null
)
