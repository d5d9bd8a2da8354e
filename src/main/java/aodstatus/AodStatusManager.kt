package aodstatus

import android.content.Context
import com.oplus.aod.util.LogUtil

/** Whether the AOD edit page is in front: set while the edit activity is shown, cleared when it stops or ends. */
class AodStatusManager private constructor() {
    var isAodStatus = false
        private set

    fun setIsAodStatus(status: Boolean) {
        LogUtil.normal("AodApk--", TAG, "setIsAodStatus: $status")
        isAodStatus = status
    }

    fun reset() = setIsAodStatus(false)

    companion object {
        private const val TAG = "AodStatusManager"
        private val instance = AodStatusManager()

        @JvmStatic
        fun getInstance(context: Context): AodStatusManager = instance
    }
}
