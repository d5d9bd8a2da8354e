/*
 * Adapts a Preferences flow into a Boolean flow: each emitted snapshot forwards whether the
 * pictorial tip key is set, and a missing key counts as false.
 */
package com.oplus.aod.editpage.fragment

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import prefs.PreferenceKeys

class PictorialFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isShown = value[PreferenceKeys.pictorialTipShown]
        val isAutoPlayerOn = isShown ?: false
        collector.emit(isAutoPlayerOn)
    }
}
