/*
 * Builds an art album and places it in the home list at the given index, appending it when the
 * index is past the end. It then posts the updated list.
 */
package app.aod.home

import com.oplus.aod.util.LogUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 在指定位置插入专辑并刷新首页数据列表。
 */
internal class AlbumInsertCoroutine(
    private val viewModel: HomeViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val artAlbum = viewModel.makeArtAlbumHomeBean()
        // With no art album, nothing is inserted and nothing is posted.
        if (artAlbum == null) {
            return
        }
        // With size 2 and index 5, the album is appended at position 2 instead of throwing.
        if (viewModel.homeDatas.size > index) {
            viewModel.homeDatas.add(index, artAlbum)
        } else {
            viewModel.homeDatas.add(artAlbum)
        }
        LogUtil.normal("AodApk--", "HomeViewModel", "checkNeedUpdateStoreAlbumData->homeDatas:${viewModel.homeDatas.size}")
        viewModel.postListValue(viewModel.homeDatas)
    }
}
