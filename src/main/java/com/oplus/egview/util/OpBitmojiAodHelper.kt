/*
 * Talks to a content provider under one fixed authority to read avatar status and image, drive
 * sticker downloads and settings, and watch three URIs for changes. Reads go through query or
 * ImageDecoder on provider URIs, and commands go through ContentResolver.call on the wildcard URI.
 * The helper is itself the ContentObserver for each registered URI, so onChange routes every
 * notification to the listener stored by the matching register method. unregisterObserver detaches
 * all of them at once.
 */
package com.oplus.egview.util

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log

import com.oplus.egview.R

/**
 * Handler() binds onChange delivery to the looper of the constructing thread, so the helper must
 * be built on a thread that has a Looper.
 */
class OpBitmojiAodHelper(val context: Context) : ContentObserver(Handler()) {

    companion object {
        private const val SYSTEMUI_AUTHORITY = "com.valberen.systemui.aod.bitmoji.ContentProvider"
        const val TAG = "OpBitmojiAodHelper"

        private const val KEY_AVATAR = "bitmojiAvatar"
        const val KEY_DOWNLOAD = "bitmojiDownload"
        const val KEY_DOWNLAOD_SETTINGS = "bitmojiDownloadSettings"
        private const val KEY_DOWNLOAD_STATUS = "bitmojiDownloadStatus"
        const val KEY_STATUS = "bitmojiStatus"
        const val KEY_STICKER = "bitmojiSticker"
        const val KEY_ACTIVE_PACK = "activePack"
        const val KEY_IMAGE = "image"

        const val FOLDER_ID = 589847
        const val STICKER_SIZE = "\u202a27 MB\u202c"

        const val VIA_MOBILE = 1
        const val VIA_WIFI = 2

        /**
         * The two status sets overlap in value (1 is both STATUS_READY and
         * STATUS_DOWNLOAD_TO_USE), so a number means nothing without knowing which URI it came
         * from.
         */
        val STATUS_UNKNOWN = 0
        const val STATUS_NO_DOWNLOAD = 0
        const val STATUS_DOWNLOAD_TO_USE = 1
        const val STATUS_STICKER_UPDATE_NO_CONNECTION = 2
        const val STATUS_STICKER_UPDATING = 3
        val STATUS_READY = 1
        val STATUS_NO_AVATAR = 2
        val STATUS_NO_ACCESS = 3
        val STATUS_DOWNLOADING = 4
        val STATUS_INSTALLING = 5

        val AVATAR_URI = getUri(KEY_AVATAR)
        val DOWNLOAD_STATUS_URI = getUri(KEY_DOWNLOAD_STATUS)
        val TRIGGER_CHANGED_URI = getUri("triggerChanged")

        /**
         * Builds a content URI with the fixed authority and appends each value as one path
         * segment, in order; getUri("*") is the target of every call() command.
         */
        fun getUri(vararg values: String): Uri {
            val builder: Uri.Builder = Uri.Builder()
            builder.scheme("content")
            builder.authority(SYSTEMUI_AUTHORITY)
            for (value in values) {
                builder.appendPath(value)
            }
            return builder.build()
        }
    }

    /**
     * Each listener is stored only when its URI registered without error, and together with its
     * flag it blocks further registration until unregisterObserver clears both.
     */
    private var mAvatarListener: OnBitmojiAvatarChangedListener? = null
    private var mDownloadListener: OnBitmojiDownloadStatusChangedListener? = null
    private var mTriggerListener: OnBitmojiTriggerChangedListener? = null

    private var mAvatarRegistered: Boolean = false
    private var mDownloadRegistered: Boolean = false
    private var mTriggerRegistered: Boolean = false

    interface OnBitmojiAvatarChangedListener {
        fun onBitmojiAvatarChanged()
    }

    interface OnBitmojiDownloadStatusChangedListener {
        fun onBitmojiDownloadStatusChanged(status: Int)
    }

    interface OnBitmojiTriggerChangedListener {
        fun onBitmojiTriggerChanged()
    }

    /**
     * Returns null unless the status query reports STATUS_READY and decoding succeeds.
     */
    private fun getAvatarBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        if (STATUS_READY == getBitmojiStatus()) {
            try {
                val source =
                    ImageDecoder.createSource(context.contentResolver,
                        AVATAR_URI)
                // decodeBitmap returns an immutable bitmap, hardware-backed by default; the copy
                // yields a mutable ARGB_8888 bitmap that a software Canvas can draw.
                bitmap =
                    ImageDecoder.decodeBitmap(source)
                        .copy(Bitmap.Config.ARGB_8888, true)
            } catch (e: Exception) {
                Log.e(TAG, "getAvatar error", e)
                bitmap = null
            }
        }
        return bitmap
    }

    private fun getDownloadStatus(): Int {
        return getStatus(DOWNLOAD_STATUS_URI)
    }

    /**
     * Reads the int column "status" of the first row; a null cursor, an empty result, a missing
     * column or any exception yields 0, and the cursor is closed on every path.
     */
    private fun getStatus(uri: Uri): Int {
        var status = 0
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, null, null)
            if (cursor != null && cursor.moveToNext()) {
                status =
                    cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                return status
            }
        } catch (e: Exception) {
            Log.d(TAG, "getStatus error : " + e.message)
        } finally {
            cursor?.close()
        }
        return status
    }

    /**
     * Registers with notifyForDescendants true; returns false only when the resolver throws, so
     * callers then leave their flags unset.
     */
    private fun registerObserver(uri: Uri): Boolean {
        var result = false
        try {
            context.contentResolver.registerContentObserver(uri, true, this)
            result = true
        } catch (e: Exception) {
            Log.e(TAG, "registerObserver error", e)
        }
        return result
    }

    /**
     * Same call as startDownloadStickers but with the argument "force".
     */
    fun forceDownloadStickers() {
        context.contentResolver.call(getUri("*"), KEY_DOWNLOAD,
            "force", null)
    }

    fun getAvatarDrawable(): Drawable? {
        var avatarDrawable: Drawable? = null
        if (STATUS_READY == getBitmojiStatus()) {
            try {
                val source =
                    ImageDecoder.createSource(context.contentResolver, AVATAR_URI)
                avatarDrawable =
                    ImageDecoder.decodeDrawable(source)
            } catch (e: Exception) {
                Log.e(TAG, "decodeDrawable error", e)
                avatarDrawable = null
            }
        }
        return avatarDrawable
    }

    fun getBitmojiStatus(): Int {
        return getStatus(getUri(KEY_STATUS))
    }

    fun getCurrentSticker(): Bundle? {
        return context.contentResolver.call(getUri("*"), KEY_STICKER,
            null, null)
    }

    /**
     * Returns the int column "result" of the first row, or 2 (VIA_WIFI) when the cursor is null or
     * empty; unlike getStatus, exceptions reach the caller.
     */
    fun getDownloadSettings(): Int {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver
                .query(getUri(KEY_DOWNLAOD_SETTINGS), null, null, null)
            if (cursor != null && cursor.moveToNext()) {
                val result =
                    cursor.getInt(cursor.getColumnIndexOrThrow("result"))
                return result
            }
        } finally {
            cursor?.close()
        }

        return 2
    }

    /**
     * Calls back on the calling thread with the avatar alone and the avatar drawn over the
     * resource folderId; both are null if even the default avatar fails to decode.
     */
    fun makePreviewImage(folderId: Int, callback: OnGenPreviewImageCallback) {
        var avatraBmp = getAvatarBitmap()
        var previewBmp: Bitmap? = null
        var bitmapOnBody: Bitmap? = null
        val options = BitmapFactory.Options()
        options.inTargetDensity =
            android.util.DisplayMetrics.DENSITY_DEVICE_STABLE
        // Falls back to the bundled default avatar when the provider's image is unavailable.
        if (null == avatraBmp) {
            avatraBmp = BitmapFactory.decodeResource(context.resources,
                R.drawable.aod_bmj_default_avatar, options)
        }
        if (null != avatraBmp) {
            previewBmp = Bitmap.createBitmap(avatraBmp.width,
                avatraBmp.height,
                Bitmap.Config.ARGB_8888)
            var canvas: Canvas = Canvas(previewBmp)
            canvas.setDensity(android.util.DisplayMetrics.DENSITY_DEVICE_STABLE)
            // previewBmp has the avatar's width, so this centring offset always computes to 0.
            canvas.drawBitmap(avatraBmp,
                ((previewBmp.width - avatraBmp.width) / 2).toFloat(),
                0f,
                null)
            val aodBmp = BitmapFactory.decodeResource(context.resources, folderId, options)
            bitmapOnBody = Bitmap.createBitmap(aodBmp.width,
                aodBmp.height,
                Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmapOnBody)
            canvas.setDensity(android.util.DisplayMetrics.DENSITY_DEVICE_STABLE)
            canvas.drawBitmap(aodBmp, 0f, 0f, null)
            // Centres the avatar horizontally at the top: a 400-pixel background and a 200-pixel
            // avatar give x = (400 - 200) / 2 = 100.
            canvas.drawBitmap(avatraBmp,
                ((bitmapOnBody!!.width - avatraBmp.width) / 2).toFloat(),
                0f,
                null)
            // Both sources are recycled here; only the two new bitmaps reach the callback.
            aodBmp.recycle()
            avatraBmp.recycle()
        }
        callback.onGenPreviewImageDone(previewBmp, bitmapOnBody)
    }

    /**
     * Only exact matches of the three URIs dispatch, so a change under a descendant path is
     * dropped. Download status is queried again on each notification, so the listener receives the
     * current value.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (AVATAR_URI == uri) {
            if (null != mAvatarListener) {
                mAvatarListener!!.onBitmojiAvatarChanged()
            }
        } else if (DOWNLOAD_STATUS_URI == uri) {
            if (null != mDownloadListener) {
                mDownloadListener!!
                    .onBitmojiDownloadStatusChanged(getDownloadStatus())
            }
        } else if (TRIGGER_CHANGED_URI == uri && null != mTriggerListener) {
            mTriggerListener!!.onBitmojiTriggerChanged()
        }
    }

    /**
     * A repeated call while registered keeps the first listener.
     */
    fun registerAvatarObserver(listener: OnBitmojiAvatarChangedListener) {
        if (!mAvatarRegistered) {
            if (registerObserver(AVATAR_URI)) {
                mAvatarListener = listener
                mAvatarRegistered = true
            }
        }
    }

    fun registerDownloadStatusObserver(listener: OnBitmojiDownloadStatusChangedListener) {
        if (!mDownloadRegistered && registerObserver(DOWNLOAD_STATUS_URI)) {
            mDownloadListener = listener
            mDownloadRegistered = true
            // Pushes the current download status to the new listener at once instead of waiting
            // for the first change.
            onChange(true, DOWNLOAD_STATUS_URI)
        }
    }

    fun registerTriggerChangedObserver(listener: OnBitmojiTriggerChangedListener) {
        if (!mTriggerRegistered && registerObserver(TRIGGER_CHANGED_URI)) {
            mTriggerListener = listener
            mTriggerRegistered = true
        }
    }

    /**
     * The flag travels as the string "true" or "false" in call()'s arg.
     */
    fun setDownloadViaMobile(viaMobile: Boolean) {
        context.contentResolver.call(getUri("*"), KEY_DOWNLAOD_SETTINGS,
            if (viaMobile) "true" else "false", null)
    }

    fun startDownloadStickers() {
        context.contentResolver.call(getUri("*"), KEY_DOWNLOAD,
            null, null)
    }

    fun unregisterObserver() {
        // One unregister detaches this observer from all three URIs, and resetting the flags lets
        // each register method succeed again.
        context.contentResolver.unregisterContentObserver(this)
        mAvatarListener = null
        mDownloadListener = null
        mTriggerListener = null
        mAvatarRegistered = false
        mDownloadRegistered = false
        mTriggerRegistered = false
    }

    interface OnGenPreviewImageCallback {
        fun onGenPreviewImageDone(image: Bitmap?, preview: Bitmap?)
    }
}
