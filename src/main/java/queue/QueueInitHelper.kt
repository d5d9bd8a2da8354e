package queue

import android.content.Context
import android.provider.Settings

/**
 * Whether the style queue still has to be filled with the built-in styles: decided once at the first start, from
 * whether the style database already holds groups. The home fills it while the Secure flag it reads is 1.
 */
object QueueInitHelper {
    private const val KEY_NEED_INIT = "flag_has_migration_aod_data"

    fun isInitialized(context: Context): Boolean =
        Settings.Secure.getString(context.contentResolver, KEY_NEED_INIT) != null

    fun setNeedInit(context: Context, needInit: Boolean) =
        Settings.Secure.putInt(context.contentResolver, KEY_NEED_INIT, if (needInit) 1 else 0)
}
