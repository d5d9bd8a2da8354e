package com.oplus.aod.portrait.wallpaper

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File

/**
 * The live wallpaper the portrait AOD style sets on the lock and home screens: it shows the picture the edit page
 * saved in the device-protected files/wallpaper folder (the lock picture).
 */
class PortraitWallpaper : WallpaperService() {

    override fun onCreateEngine(): Engine = PortraitEngine()

    inner class PortraitEngine : Engine() {
        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
            super.onSurfaceRedrawNeeded(holder)
            draw(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                draw(surfaceHolder)
            }
        }

        private fun draw(holder: SurfaceHolder) {
            val dir = createDeviceProtectedStorageContext().filesDir
            val bitmap = BitmapFactory.decodeFile(File(dir, "wallpaper/lock_wallpaper").path) ?: return
            val canvas = holder.lockCanvas() ?: return
            try {
                canvas.drawBitmap(bitmap, null, Rect(0, 0, canvas.width, canvas.height), null)
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }

    companion object {
        /** The thumbnail shared with the system apps that show the wallpaper. */
        @JvmStatic
        var mFileUri: Uri? = null

        /** The packages that may read [mFileUri]. */
        @JvmField
        val GRANT_PKG_LIST: List<String> = listOf("com.android.systemui", "com.oplus.wallpapers")
    }
}
