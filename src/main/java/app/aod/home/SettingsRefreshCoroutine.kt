/*
 * Runs the same reload sequence as ExternalScreenRefreshCoroutine, but builds the full album list
 * with makeAlbumList. Every step runs while holding the view model's mutex, so two refreshes
 * cannot interleave their settings load and list post.
 */
package app.aod.home

import data.AodData
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.AodExternalScreenSettingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * 加锁后重新加载设置并刷新首页数据。
 */
internal class SettingsRefreshCoroutine(
    private val viewModel: HomeViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The kotlinx Mutex is not reentrant. Any code inside this block that locks
        // viewModel.mutex again would suspend forever, and other coroutines using it wait until
        // the whole block finishes.
        viewModel.mutex.withLock {
            AodData.getInstance(viewModel.applicationContext).loadSettings()
            viewModel.checkNeedCreatePersonalData()
            val albumList = viewModel.makeAlbumList(index)
            viewModel.postListValue(albumList)

            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings() &&
                AodSettingsValueProxy.getIsFullScreenAod(viewModel.applicationContext) == 1
            ) {
                // Only reached when both conditions hold: the screen came from external screen
                // settings, and the full-screen AOD value is exactly 1.
                viewModel.initialize(viewModel.applicationContext)
                viewModel.updateRecentUseData()
            }
        }
    }
}
