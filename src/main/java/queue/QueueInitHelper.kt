package queue

import android.content.Context
import com.oplus.aod.util.SPUtils

/**
 * Whether the style queue still has to be filled with the default data: set once at the first start, from
 * whether the style database already holds groups.
 */
object QueueInitHelper {
    private const val KEY_NEED_INIT = "queue_need_init"

    fun isInitialized(context: Context): Boolean = SPUtils.getInstance().contains(context, KEY_NEED_INIT)

    fun setNeedInit(context: Context, needInit: Boolean) = SPUtils.getInstance().put(context, KEY_NEED_INIT, needInit)
}
