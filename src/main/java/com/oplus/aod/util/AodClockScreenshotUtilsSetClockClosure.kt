package com.oplus.aod.util

/**
 * Stateless no-op end action, so one shared object serves every caller.
 */
internal object AodClockScreenshotUtilsSetClockClosure : () -> Unit {

    // Default end action that does nothing
    override fun invoke() {

    }

}
