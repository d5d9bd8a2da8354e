/*
 * Loads bitmaps from URIs and checks how bright they are. loadFixedSizeFromUri reads the EXIF
 * rotation, measures the image bounds and derives a sample size from the target size. It then
 * decodes in sRGB and rotates the result upright. isBitmapBright and isBitmapRectBright compare an
 * ImageProcess brightness value with one shared threshold. The first measures a screen-clipped
 * top-left area, the second a given rectangle. calculateBackRegion maps a rectangle from a
 * center-cropped target frame back to source-bitmap coordinates.
 */
package com.oplus.aod.portrait.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.oplus.aod.util.LogUtil
import com.oplus.wallpaper.sdk.ImageProcess
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.roundToInt

object LoadBitmapUtil {
    private const val TAG = "LoadBitmapUtil"

    // 亮图亮度阈值
    private const val BRIGHT_BITMAP_BRIGHTNESS = 196

    /**
     * 计算位图的平均亮度
     *
     * @param context
     * @param bitmap
     */
    private fun calculateBitmapAvgBrightness(context: Context, bitmap: Bitmap): Int {
        // Example: a 1080x2400 display and a 4000x3000 bitmap give a measured region from (0,0) to
        // (1080,2400).
        val hStatus = context.resources.displayMetrics
        val widthPixels = hStatus.widthPixels
        val heightPixels = hStatus.heightPixels
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // 计算区域不超过屏幕宽高
        val averageValue = ImageProcess.getBitmapBrightnessValue(
            bitmap, 0, 0, minOf(widthPixels, bitmapWidth), minOf(heightPixels, bitmapHeight)
        )
        LogUtil.normal(
            "AodApk--", TAG, "widthPixels: " + widthPixels +
                    ", heightPixels: " + heightPixels +
                    ", bitmapWidth: " + bitmapWidth +
                    ", bitmapHeight: " + bitmapHeight +
                    ", averageValue: " + averageValue
        )
        return averageValue
    }

    private fun getRotationFromExifHelper(contentResolver: ContentResolver, inputUri: Uri): Int {
        // Stays 0 unless the EXIF orientation is one of the three plain rotations. Flips, a
        // missing tag (read as normal) or an IOException or NullPointerException all give 0.
        var orientation = 0
        var inputStream: InputStream? = null
        var bufferedInputStream: BufferedInputStream? = null
        try {
            inputStream = contentResolver.openInputStream(inputUri)
            bufferedInputStream = BufferedInputStream(inputStream)
            val exif = ExifInterface(bufferedInputStream)
            val ori = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (ori) {
                ExifInterface.ORIENTATION_ROTATE_90 -> orientation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> orientation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> orientation = 270
                else -> orientation = 0
            }
        } catch (e: IOException) {
            LogUtil.normal(
                "AodApk--",
                TAG,
                "Getting exif data failed, uri: $inputUri, Exception: $e"
            )
        } catch (e: NullPointerException) {
            LogUtil.normal(
                "AodApk--",
                TAG,
                "Getting exif data failed, uri: $inputUri, Exception: $e"
            )
        } finally {
            // A failure while closing is only logged and does not change the returned orientation.
            try {
                bufferedInputStream?.close()
                inputStream?.close()
            } catch (e: IOException) {
                LogUtil.error("AodApk--", TAG, "Error closing input stream(s) $e")
            }
        }
        return orientation
    }

    private fun rotateBitmap(bm: Bitmap, degrees: Int): Bitmap {
        // Zero degrees returns the same instance rather than a copy.
        if (degrees == 0) {
            return bm
        }
        val width = bm.width
        val height = bm.height
        LogUtil.normal("AodApk--", TAG, "rotate: degrees=$degrees")
        val matrix = Matrix()
        // Rotation is about the center, and createBitmap sizes the output to the rotated bounds.
        // So 90 or 270 degrees swaps the sides, for example 2000x1500 becomes 1500x2000.
        matrix.setRotate(degrees.toFloat(), width / 2.0f, height / 2.0f)
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }

    /**
     * 当因为铺满屏幕被剪切后的坐标映射为原图坐标
     *
     * @param bmpWidth     当前位图的宽
     * @param bmpHeight    当前位图的高
     * @param real         当前被剪切后的位图需要映射为未剪切前的矩形坐标
     */
    fun calculateBackRegion(
        bmpWidth: Int, bmpHeight: Int, targetWeight: Int,
        targetHeight: Int, real: RectF
    ) {
        val bitmapWidth = 1.0f * bmpWidth
        val bitmapHeight = 1.0f * bmpHeight
        val weight = 1.0f * targetWeight
        val height = 1.0f * targetHeight
        val matrix = Matrix()
        // If the source is relatively wider than the target, it was scaled to match heights and
        // cropped left and right. Otherwise it was scaled to match widths and cropped top and
        // bottom.
        if (bitmapWidth / bitmapHeight > weight / height) {
            val scale = bitmapHeight / height
            matrix.postScale(scale, scale)
            // Example: a 4000x3000 source and a 1080x2400 target give scale 1.25 and shift (4000 -
            // 1350)/2 = 1325. So (0,0,1080,2400) maps to (1325,0,2675,3000).
            matrix.postTranslate((bitmapWidth - weight * scale) / 2, 0f)
        } else {
            val scale = bitmapWidth / weight
            matrix.postScale(scale, scale)
            matrix.postTranslate(0f, (bitmapHeight - height * scale) / 2)
        }
        // The mapped rectangle is written back into real; nothing is returned.
        matrix.mapRect(real)
        LogUtil.normal(
            "AodApk--",
            TAG,
            "bmpWith=$bmpWidth, bmpHeight=$bmpHeight, realRect=$real"
        )
    }

    /**
     * 是否是亮图
     *
     * @param context
     * @param bitmap
     */
    fun isBitmapBright(context: Context, bitmap: Bitmap): Boolean {
        // Only the screen-sized top-left area is measured, not the whole bitmap.
        val averageValue = calculateBitmapAvgBrightness(context, bitmap)
        val isBright = averageValue >= BRIGHT_BITMAP_BRIGHTNESS
        LogUtil.normal(
            "AodApk--", TAG, "averageValue: " + averageValue + ", isBright: " + isBright
        )
        return averageValue >= BRIGHT_BITMAP_BRIGHTNESS
    }



    fun isBitmapRectBright(sourceBitmap: Bitmap?, region: RectF): Boolean {
        if (sourceBitmap == null) {
            return false
        }
        // toInt truncates the float edges toward zero, so a left edge of 10.9 becomes 10.
        val averageValue = ImageProcess.getBitmapBrightnessValue(
            sourceBitmap,
            region.left.toInt(),
            region.top.toInt(),
            region.right.toInt(),
            region.bottom.toInt()
        )
        LogUtil.normal("AodApk--", TAG, "isBitmapRectBright, averageValue=$averageValue")
        return averageValue >= BRIGHT_BITMAP_BRIGHTNESS
    }





    /**
     * 加载固定大小的原图
     *
     * @param uri 图片Uri
     * @return 位图
     */
    fun loadFixedSizeFromUri(
        ctx: Context,
        targetWidth: Int,
        targetHeight: Int,
        uri: Uri
    ): Bitmap? {
        LogUtil.normal(
            "AodApk--",
            TAG,
            "startLoadFixedSizeFromUri " + System.currentTimeMillis()
        )
        // Non-positive targets return null before any I/O, which also keeps the ratio divisors
        // nonzero.
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null
        }
        var fd: ParcelFileDescriptor? = null
        var bitmap: Bitmap? = null
        try {
            val contentResolver = ctx.contentResolver
            // EXIF is read through its own stream, so a failure there only means no rotation.
            val degree = getRotationFromExifHelper(contentResolver, uri)
            fd = contentResolver.openFileDescriptor(uri, "r")
            if (fd == null) {
                return null
            }
            var options = BitmapFactory.Options()
            // 只进行大小判断
            options.inJustDecodeBounds = true
            // The bounds-only decode allocates no pixels; it just fills in outWidth and outHeight.
            BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
            // 以targetWidth、targetHeight为基准
            val widthRatio: Float = options.outWidth * 1.0f / (targetWidth * 1.1f)
            val heightRatio: Float = options.outHeight * 1.0f / (targetHeight * 1.1f)
            // The larger ratio wins and is rounded, so 3.37 becomes 3. BitmapFactory treats values
            // of 1 or less as 1 and rounds others down to a power of two, so 3 decodes at half
            // size, 2000x1500.
            var inSampleSize: Int = widthRatio.coerceAtLeast(heightRatio).roundToInt()
            // 按计算出的采样率解码
            options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
            bitmap = BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
            bitmap = rotateBitmap(bitmap, degree)
        } catch (e: Exception) {
            // The exception is logged and the method returns whatever bitmap was assigned before
            // it, possibly null.
            LogUtil.error("AodApk--", TAG, "loadFixedSizeFromUri error: $e")
        } finally {
            // The descriptor is closed once opened, whether decoding succeeded or failed; a close
            // error is only logged.
            if (fd != null) {
                try {
                    fd.close()
                } catch (e: IOException) {
                    LogUtil.error("AodApk--", TAG, "close stream error: $e")
                }
            }
        }
        LogUtil.normal(
            "AodApk--",
            TAG,
            "startLoadFixedSizeFromUri " + System.currentTimeMillis()
        )
        return bitmap
    }
}
