package com.oplus.aod.util

/**
 * Stateless no-op callback, so one shared object serves every caller.
 */
internal object AodClockScreenshotUtilsMCallbackClosure : () -> Unit {
    // Default callback that does nothing
    override fun invoke() {

    }
}
