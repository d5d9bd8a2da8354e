package app.aod.edit

import android.content.Context
import aod.db.AodHomeItemDao
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.PreviewItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the style of a preview page (Bitmoji, insight, homeland, environmental: the pages opened with a
 * [PreviewItemBean]) in step with the database: with [refresh] the stored item is read back into the view model,
 * otherwise the shown item is stored in the user's styles. [runnable] runs afterwards, on the caller's thread.
 */
suspend fun saveWithCallbackTask(
    previewBean: PreviewItemBean?,
    context: Context,
    runnable: Runnable?,
    viewModel: AodEditViewModel,
    refresh: Boolean
) {
    val bean = viewModel.currentItemBean
    if (previewBean != null && bean != null) {
        val stored: HomeItemBean? = withContext(Dispatchers.IO) {
            val dao = AodHomeItemDao(context)
            if (refresh) {
                dao.selectItemById(bean.id)
            } else {
                // -1 means the item has no place in the user's group.
                val position = dao.getPositionInMineGroup(bean.id)
                // The last argument is true only when a place was found; otherwise -1 is passed as
                // the position.
                dao.updateOrInsertItem(bean, position, position != -1)
                null
            }
        }
        // Runs after withContext returns, so the view model is written on the caller's context,
        // not the IO thread.
        stored?.let { viewModel.currentItemBean = it }
    }
    // Runs even when nothing was read or stored (null preview or no current item).
    runnable?.run()
}

/** Reads the shown item of a preview page back from the database, after the store or the engine changed it. */
suspend fun updateItemTask(previewBean: PreviewItemBean?, context: Context, viewModel: AodEditViewModel) {
    val bean = viewModel.currentItemBean ?: return
    if (previewBean == null) {
        return
    }
    // A null row leaves the current item as it was.
    withContext(Dispatchers.IO) { AodHomeItemDao(context).selectItemById(bean.id) }
        ?.let { viewModel.currentItemBean = it }
}
