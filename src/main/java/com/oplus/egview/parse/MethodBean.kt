/*
 * Mutable record pairing an XML attribute and its value with a view method name and a value,
 * printed by a custom toString.
 */
package com.oplus.egview.parse

import java.util.Arrays

data class MethodBean(
    var xmlAttribute: String? = null,//属性名
    var xmlValue: Any? = null,//属性值
    var methodName: String? = null,//view 中的方法名称
    var value: Any? = null//value值
) {
    /**
     * Null gives an empty string; an IntArray prints its elements, such as [1, 2], rather than the
     * array's identity.
     */
    private fun transferString(obj: Any?): String {
        var string = StringBuilder().apply {
            if (obj != null) {
                append(if (obj is IntArray) Arrays.toString(obj) else obj.toString())
            }
        }.toString()

        return string
    }

    override fun toString(): String {
        return "MethodBean{" + "mXmlAttribute='" + xmlAttribute + '\''.toString() + ", mXmlValue=" + transferString(
            xmlValue
        ) + ", mMethodName='" + methodName + '\''.toString() + ", mValue=" + transferString(value) + '}'.toString()
    }
}
