package prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's small preference store (the portrait page's one-time tips). */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "prefs")

/** Whether the portrait page has shown its "Pictorial" tip: written by the page, read when it opens. */
object PrefKeys {
    private val PICTORIAL_TIP_SHOWN = booleanPreferencesKey("pictorial_tip_shown")

    fun portraitSavedKey(): Preferences.Key<Boolean> = PICTORIAL_TIP_SHOWN
}

/** The same key, under the name the reading side uses. */
object PreferenceKeys {
    val pictorialTipShown: Preferences.Key<Boolean>
        get() = PrefKeys.portraitSavedKey()
}
