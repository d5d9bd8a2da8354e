/*
 * Edit block for a preferences update that sets the PrefKeys portrait-saved key to true.
 */
package com.oplus.aod.editpage.fragment

import androidx.datastore.preferences.core.MutablePreferences
import prefs.PrefKeys

class MarkSavedAction() : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p: MutablePreferences) {
        p[PrefKeys.portraitSavedKey()] = true
    }
}
