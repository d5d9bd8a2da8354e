package online

import android.content.Context
import feature.AodSettingsUtils

/** Online (theme store) content is not offered in the lite version. */
object OnlineContentPolicy {
    fun isOnlineRestricted(context: Context) = AodSettingsUtils.isLiteVersion(context)
}
