/*
 * Builds an inspiration theme home entry off the main thread and inserts it into the view model's
 * home list at the shared index. It then posts the list. Only the insert and the post switch to
 * Dispatchers.Main. The index comes from an AtomicReference that is read twice and must hold a
 * non-null value, or the !! throws.
 */
package app.aod.home

import com.oplus.aod.util.LogUtil
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新首页灵感主题模型数据。
 */
internal class AlbumIndexUpdateCoroutine(
    private val viewModel: HomeViewModel,
    private val index: AtomicReference<Int?>,
    private val themeIndex: Int?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogUtil.normal(
            "AodApk--",
            "HomeViewModel",
            "updateAodModelData homeDatas.size = ${viewModel.homeDatas.size}，index：${index.get()}"
        )
        // Inserts only when the index is strictly below the size. With size 4 and index 4 nothing
        // is added, even though add would accept that position.
        if (viewModel.homeDatas.size > index.get()!!) {
            val inspirationData = viewModel.makeInspirationThemeHomeBean(themeIndex)
            LogUtil.normal("AodApk--", "HomeViewModel", "updateAodModelData inspirationData = $inspirationData")

            withContext(Dispatchers.Main) {
                // Reads the reference again, so a value changed after the size check is the one
                // used here.
                viewModel.homeDatas.add(index.get()!!, inspirationData)
                viewModel.postListValue(viewModel.homeDatas)
            }
        }
    }
}
