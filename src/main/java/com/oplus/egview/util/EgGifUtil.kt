/*
 * Detects GIF files by checking the MIME type first and then asking GifDecoder to accept the
 * content, and reports the byte size of a content URI. The MIME lookup mirrors EgBitmapUtil: a
 * content URI's type comes from the ContentResolver, and any other URI's type comes from the
 * path's extension. A GIF MIME type alone is never enough here, because each isGif also requires
 * GifDecoder to accept the data.
 */
package com.oplus.egview.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import com.oplus.aod.util.LogUtil
import com.oplus.decoder.GifDecoder
import java.io.File
import java.io.IOException
import java.util.Locale

object EgGifUtil {
    private const val TAG = "EgGifUtil"
    private const val MIME_TYPE_GIF = "image/gif"

    private fun getMimeType(file: File): String {
        var mimeType: String? = null
        val url: String = file.toString()

        MimeTypeMap.getFileExtensionFromUrl(url)?.let {
            mimeType =
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
        }

        return mimeType ?: "image/*"
    }

    fun isGif(context: Context, uri: Uri): Boolean {
        // The descriptor is opened only when the MIME type already says GIF, and the final answer
        // is left to the decoder's isGifStream.
        if (MIME_TYPE_GIF == getMimeType(context, uri)) {
            val gifDecoder = GifDecoder(context.contentResolver.openFileDescriptor(uri, "r"))
            return gifDecoder.isGifStream
        }
        return false
    }

    fun isGif(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        if (MIME_TYPE_GIF == getMimeType(file)) {
            // The file counts as a GIF only when the decoder can be created from its path.
            val gifDecoder = GifDecoder.createGifDecoder(file.absolutePath)
            return gifDecoder != null
        }
        return false
    }

    private fun getMimeType(context: Context, uri: Uri): String {
        val mimeType: String?
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            mimeType = context.contentResolver.getType(uri)
        } else {
            val file = File(uri.path)
            mimeType = getMimeType(file)
        }
        return mimeType ?: ""
    }

    fun getGifSize(uri: Uri, context: Context): Long {
        var pfd: ParcelFileDescriptor? = null
        try {
            // A null descriptor makes the !! throw, which is caught here like any other failure
            // and leads to the fallback size.
            pfd = context.contentResolver.openFileDescriptor(uri, "r")
            return pfd!!.getStatSize()
        } catch (e: Exception) {
            LogUtil.error("aod", TAG, "getGifSize error: ${e.message}")
        } finally {
            // The finally block closes the descriptor on both the success path and the failure
            // path, after the return value has been computed.
            pfd?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    LogUtil.error("aod", TAG, "pfd close ")
                }
            }
        }
        // 20 MB when the size can't be read
        return 20971520L
    }
}
