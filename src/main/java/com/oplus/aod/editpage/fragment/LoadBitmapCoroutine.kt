/*
 * Decodes the file at path into a Bitmap when invoked as a suspend function, yielding null when
 * decoding fails.
 */
package com.oplus.aod.editpage.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope

internal class LoadBitmapCoroutine(
    private val path: String
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = BitmapFactory.decodeFile(path)
}
