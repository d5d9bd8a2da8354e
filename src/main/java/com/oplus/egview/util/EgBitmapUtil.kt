/*
 * Detects MIME types and GIF files and decodes images. Types are found either from a file's
 * extension through MimeTypeMap or, for content URIs, from the ContentResolver. isGif compares
 * that type with "image/gif", and getBitmap decodes a file into an ARGB_8888 bitmap.
 */
package com.oplus.egview.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import com.oplus.aod.util.LogUtil
import java.io.File
import java.io.FileInputStream
import java.util.Locale

object EgBitmapUtil {
    private const val TAG = "EgBitmapUtil"
    private const val MIME_TYPE_GIF = "image/gif"

    fun getMimeType(file: File): String {
        var mimeType: String? = null
        val url: String = file.toString()

        MimeTypeMap.getFileExtensionFromUrl(url)?.let {
            mimeType =
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
        }

        return mimeType ?: "image/*"
    }

    /**
     * Only the content-scheme branch can yield "", when the resolver reports no type; other
     * schemes are treated as plain file paths.
     */
    fun getMimeType(context: Context, uri: Uri): String {
        var mimeType: String?
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = context.contentResolver
            mimeType = cr.getType(uri)
        } else {
            val file = File(uri.path)
            mimeType = getMimeType(file)
        }
        return mimeType ?: ""
    }

    fun isGif(context: Context, uri: Uri): Boolean {
        return MIME_TYPE_GIF == getMimeType(context, uri)
    }

    fun isGif(file: File): Boolean {
        // An existing file is required here, whereas the Uri overload does no existence check.
        if (!file.exists()) {
            return false
        }
        return MIME_TYPE_GIF == getMimeType(file)
    }

    /**
     * Returns null if opening or decoding fails; the path is logged in every case.
     */
    fun getBitmap(file: File): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val opts = BitmapFactory.Options()
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888
            val inputStream = FileInputStream(file)
            bitmap = BitmapFactory.decodeStream(inputStream, null, opts)
            inputStream.close()
        } catch (e: Exception) {
            LogUtil.error("aod", TAG, "getBitmap error: ${e.message}")
        }

        LogUtil.normal("aod", TAG, "getBitmap: ${file.absoluteFile}")
        return bitmap
    }
}
