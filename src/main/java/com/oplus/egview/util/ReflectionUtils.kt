package com.oplus.egview.util

import com.oplus.aod.util.LogUtil

/** Calls a public method of a view of the UI engine by name (the app can't see the engine's classes). */
object ReflectionUtils {
    @JvmStatic
    fun methodInvoke(target: Any?, name: String, args: Array<Any?>?): Any? {
        target ?: return null
        val params = args ?: emptyArray()
        val method = target.javaClass.methods.firstOrNull { it.name == name && it.parameterTypes.size == params.size }
            ?: return null
        return try {
            method.invoke(target, *params)
        } catch (e: Exception) {
            LogUtil.warning("AodApk--", "ReflectionUtils", "$name e: $e")
            null
        }
    }
}
