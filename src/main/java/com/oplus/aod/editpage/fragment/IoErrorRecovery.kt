/*
 * Error handler for a Preferences flow that turns an IOException into one emission of empty
 * preferences, so collectors receive a value instead of the error. Any other throwable is rethrown
 * unchanged.
 */
package com.oplus.aod.editpage.fragment

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class IoErrorRecovery() : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        if (error is IOException) {
            collector.emit(emptyPreferences())
        } else {
            throw error
        }
    }
}
