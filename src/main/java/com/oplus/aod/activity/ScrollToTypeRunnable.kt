/*
 * Looks up the view type the same way as ScrollToItemTypeRunnable, but leaves the scrolling to the
 * activity's scrollToType with that type and key. A -1 type stops before any call.
 */
package com.oplus.aod.activity

import com.oplus.aod.util.LogUtil

class ScrollToTypeRunnable(private val activity: AodClassicsActivity) :
    Runnable {

    override fun run() {
        val extras = activity.intent.extras
        val key = extras?.getString(":settings:fragment_args_key")
        val homeAdapter = activity.homeAdapter
        val viewType = homeAdapter.getAlbumTypeForSearch(key)
        LogUtil.normal(
            "AodApk--", "AodClassicsActivityNew",
            "type=$viewType"
                    + ",count=" + homeAdapter.itemCount
        )
        if (viewType == -1) {
            return
        }
        activity.scrollToType(viewType, key)
    }
}
