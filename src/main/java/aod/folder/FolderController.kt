package aod.folder

import android.content.Context
import android.view.ViewGroup
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.LogUtil

/** Shows an AOD style folder (its layout file) in a preview root, rendered by the UI engine. */
class FolderController(private val context: Context) {

    fun showFolder(root: ViewGroup, folder: String?, textPx: Boolean) {
        val view = folder?.let { UIEngineManager.getInstance().render(context, it, null, textPx) }
        if (view == null) {
            LogUtil.normal("AodApk--", "FolderController", "no preview for $folder")
            return
        }
        root.removeAllViews()
        root.addView(view)
    }
}
