/*
 * Suspend lambda object that ignores its coroutine scope and saves the item's bitmap through
 * AodClockScreenshotUtils.saveBitmap.
 */
package com.oplus.aod.util

import android.content.Context
import com.oplus.aod.bean.HomeItemBean
import kotlinx.coroutines.CoroutineScope

internal class AodClockScreenshotUtilsSetPixelCopyClosure1x1(
    private val context: Context,
    private val itemBean: HomeItemBean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AodClockScreenshotUtils.saveBitmap(context, itemBean)
    }
}
