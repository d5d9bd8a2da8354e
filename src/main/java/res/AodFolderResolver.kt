package res

import android.content.Context
import com.google.gson.Gson
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.util.SPUtils

/**
 * The folder the AOD preview shows while a style edited "from its source" (another app's style) waits to be saved:
 * the edit page keeps that style in the preferences ("aod_temporarily_style") instead of the database.
 */
object AodFolderResolver {
    @JvmStatic
    fun isEnabled(): Boolean = AodApplication.mCloseClassicsActivity

    @JvmStatic
    fun folderFor(context: Context): String? {
        val json = SPUtils.getInstance().get(context, "aod_temporarily_style", "") as? String
        if (json.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(json, HomeItemBean::class.java)?.folder
    }
}
