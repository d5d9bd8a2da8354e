/*
 * Second step of the search scroll: passes the stored position and the key's item type to the
 * adapter's scrollToType.
 */
package com.oplus.aod.activity

class ScrollToPositionRunnable(
    private val activity: AodClassicsActivity,
    private val position: Int,
    private val key: String?
) : Runnable {

    override fun run() {
        activity.homeAdapter.scrollToType(position, activity.homeAdapter.getItemTypeForSearch(key))
    }
}
