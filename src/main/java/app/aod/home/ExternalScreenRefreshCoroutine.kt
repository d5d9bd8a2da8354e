/*
 * Reloads AOD settings, ensures personal data exists, then builds and posts the simple album list
 * for the index. When the screen was opened from external screen settings and full-screen AOD is
 * 1, it also reinitializes the view model and updates recent use data. It takes no mutex and uses
 * makeSimpleAlbumList.
 */
package app.aod.home

import data.AodData
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.AodExternalScreenSettingUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 重新加载设置并生成首页数据。
 */
internal class ExternalScreenRefreshCoroutine(
    private val viewModel: HomeViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AodData.getInstance(viewModel.applicationContext).loadSettings()
        viewModel.checkNeedCreatePersonalData()
        val albumList = viewModel.makeSimpleAlbumList(index)
        viewModel.postListValue(albumList)

        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings() &&
            AodSettingsValueProxy.getIsFullScreenAod(viewModel.applicationContext) == 1
        ) {
            // Runs after the post, so observers receive the album list before reinitialization
            // starts.
            viewModel.initialize(viewModel.applicationContext)
            viewModel.updateRecentUseData()
        }
    }
}
