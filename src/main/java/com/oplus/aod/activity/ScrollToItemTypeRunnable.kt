/*
 * Reads the search key from the intent extras and maps it to a view type through the home adapter.
 * It then smooth-scrolls to the first matching position. After a 200 ms delay, it posts
 * ScrollToPositionRunnable so the adapter can act on that item.
 */
package com.oplus.aod.activity

import aod.binding.GestureListBinding
import com.oplus.aod.util.LogUtil

class ScrollToItemTypeRunnable(private val activity: AodClassicsActivity) :
    Runnable {

    override fun run() {
        val extras = activity.intent.extras
        // Null when there are no extras or no key, and the null is passed on to the adapter
        // lookup.
        val key = extras?.getString(":settings:fragment_args_key")
        val homeAdapter = activity.homeAdapter
        val viewType = homeAdapter.getAlbumTypeForSearch(key)
        LogUtil.normal(
            "AodApk--", "AodClassicsActivityNew",
            "type=$viewType"
                    + ",count=" + homeAdapter.itemCount
        )
        // -1 means the key matched no type, so nothing scrolls.
        if (viewType == -1) {
            return
        }
        for (position in 0 until homeAdapter.itemCount) {
            if (homeAdapter.getItemViewType(position) == viewType) {
                (activity.getBinding() as GestureListBinding).aodRvList.smoothScrollToPosition(position + 1)
                val aodRvList = (activity.getBinding() as GestureListBinding).aodRvList
                aodRvList.postDelayed(
                    ScrollToPositionRunnable(
                        activity,
                        position,
                        key
                    ), 200
                )
                // Only the first position with a matching type is handled.
                return
            }
        }
    }
}
