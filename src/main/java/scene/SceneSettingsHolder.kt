package scene

import android.content.Context

/**
 * The AOD scene switches as the scene page last left them (type 1: scene music, 0: scene info), and whether the
 * scene info was ever turned on from the edit page.
 */
class SceneSettingsHolder private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("scene_settings", Context.MODE_PRIVATE)

    fun saveEntryState(enabled: Boolean, type: Int) = prefs.edit().putBoolean("scene_entry_$type", enabled).apply()

    fun markSceneInfoEnabled() = prefs.edit().putBoolean("scene_info_enabled", true).apply()

    companion object {
        @JvmStatic
        fun repositoryFor(context: Context) = SceneSettingsHolder(context.applicationContext ?: context)
    }
}
