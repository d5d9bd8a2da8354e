package cleanup

import android.content.Context
import aod.db.AodHomeItemDao
import com.oplus.aod.util.LogUtil
import java.io.File

/** Deletes a style folder of the app's own files that no style in the database uses any more. */
class FolderCleaner(private val context: Context) {
    fun clean(folder: String?) {
        if (folder.isNullOrEmpty() || !folder.startsWith(context.filesDir.absolutePath)) {
            return
        }
        if (AodHomeItemDao(context).selectItemByFolder(folder) == null) {
            LogUtil.normal("AodApk--", "FolderCleaner", "delete unused folder $folder")
            File(folder).deleteRecursively()
        }
    }
}
