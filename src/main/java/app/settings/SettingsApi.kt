/*
 * Wraps reads and writes of Settings.Global, Secure and System so that no call throws. A failing
 * call is logged: a read then returns its default, or an empty string for getSecureString, and a
 * write is dropped. The class is abstract, and all access goes through the companion object, which
 * callers also hold as a value under several alias fields.
 */
package app.settings

import android.content.ContentResolver
import android.provider.Settings
import com.oplus.aod.util.LogUtil

abstract class SettingsApi {

    companion object {
        /** The same settings access, under the names the callers use. */
        @JvmField val accessor = this
        @JvmField val ACCESSOR = this
        @JvmField val SETTINGS = this
        @JvmField val holder = this

        fun getGlobalInt(cr: ContentResolver, key: String, def: Int): Int {
            return try { Settings.Global.getInt(cr, key, def) }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "getGlobalIntValue" + key + ", " + e.message); def }
        }

        fun getSecureInt(cr: ContentResolver, key: String, def: Int): Int {
            return try { Settings.Secure.getInt(cr, key, def) }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "getSecureIntValue" + key + ", " + e.message); def }
        }

        /**
         * Settings.Secure.getString returns null for a missing key. Assigning that to a non-null
         * String throws, and the throw is caught, so a missing key reads as an empty string.
         */
        fun getSecureString(cr: ContentResolver, key: String): String {
            return try {
                val value: String = Settings.Secure.getString(cr, key)
                value
            }
            catch (e: Exception) {
                LogUtil.error("AodApk--", "SettingsNativeApi", "getSecureStringValue key=$key error: ${e.message}")
                ""
            }
        }

        fun getSystemInt(cr: ContentResolver, key: String, def: Int): Int {
            return try { Settings.System.getInt(cr, key, def) }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "getSystemIntValue" + key + ", " + e.message); def }
        }

        /**
         * Same null handling as getSecureString, but a missing key yields def.
         */
        fun getSystemString(cr: ContentResolver, key: String, def: String): String {
            return try {
                val value: String = Settings.System.getString(cr, key)
                value
            }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "getSystemStringValue" + key + ", " + e.message); def }
        }

        /**
         * The result of putInt is ignored. A SecurityException, such as one from a missing write
         * permission, is logged and swallowed, so callers cannot tell that a write failed.
         */
        fun setSecureInt(cr: ContentResolver, key: String, value: Int) {
            try { Settings.Secure.putInt(cr, key, value) }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "setSecureIntValue" + key + ", " + e.message) }
        }

        fun setSecureString(cr: ContentResolver, key: String, value: String) {
            try { Settings.Secure.putString(cr, key, value) }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "setSecureStringValue" + key + ", " + e.message) }
        }

        fun setSystemInt(cr: ContentResolver, key: String, value: Int) {
            try { Settings.System.putInt(cr, key, value) }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "setSystemIntValue" + key + ", " + e.message) }
        }

        fun setSystemString(cr: ContentResolver, key: String, value: String) {
            try { Settings.System.putString(cr, key, value) }
            catch (e: Exception) { LogUtil.error("AodApk--", "SettingsNativeApi", "setSystemStringValue" + key + ", " + e.message) }
        }
    }
}
