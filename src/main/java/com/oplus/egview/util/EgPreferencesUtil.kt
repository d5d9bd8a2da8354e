/*
 * Keeps a single EgPreferencesUtil around the "egview_sp" private SharedPreferences file.
 */
package com.oplus.egview.util

import android.content.Context
import android.content.SharedPreferences

class EgPreferencesUtil {
    companion object {
        private const val EGVIEW_SP_NAME = "egview_sp"
        lateinit var sharedPreferences: SharedPreferences

        @Volatile
        private var instance: EgPreferencesUtil? = null
        fun getInstance(context: Context): EgPreferencesUtil {
            // Runs on every call, so the shared preferences follow the most recent context. If
            // nothing has called getInstance yet, any use of this lateinit property throws.
            sharedPreferences = context.getSharedPreferences(EGVIEW_SP_NAME, Context.MODE_PRIVATE)
            return instance ?: synchronized(this) {
                instance ?: EgPreferencesUtil().also {
                    instance = it
                }
            }
        }
    }

    fun getEgSharedPreferences(): SharedPreferences {
        return sharedPreferences
    }

    fun putString(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // apply updates memory immediately but writes to disk asynchronously and reports no
        // result.
        editor.apply()
    }
}
