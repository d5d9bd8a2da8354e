/*
 * Each PortraitEngine decodes the lock and home pictures and hands them to a WallpaperRenderer.
 * The renderer draws on a GL view that paints onto the engine's own surface, only when a render is
 * requested. Lock and unlock callbacks set the renderer's scale and alphas or start its animation.
 * A visible engine reloads the pictures when the lock file is newer than its last load. The
 * service keeps the engine it created last in mEngine.
 */
package com.oplus.aod.portrait.wallpaper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.opengl.GLSurfaceView
import android.view.SurfaceHolder
import java.io.File

/**
 * The live wallpaper the portrait AOD style sets on the lock and home screens: it draws with [WallpaperRenderer] the
 * pictures the edit page saved in the device-protected files/wallpaper folder, the lock picture while locked, and
 * fades it into the home picture on unlock.
 */
class PortraitWallpaper : BaseWallpaperService() {

    override fun onCreateEngine(): Engine = PortraitEngine().also { mEngine = it }

    inner class PortraitEngine : BaseEngine() {
        private var glView: WallpaperGLSurfaceView? = null
        var renderer: WallpaperRenderer? = null
        private var loadedAt = 0L

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            loadedAt = System.currentTimeMillis()
            // Without a decodable lock picture no GL view or renderer is made, so every later
            // glView and renderer call does nothing.
            val lock = load("lock_wallpaper") ?: return
            glView = WallpaperGLSurfaceView().apply {
                setEGLContextClientVersion(2)
                // A missing home picture falls back to the lock picture, so both textures then
                // show the same image.
                renderer = WallpaperRenderer(this@PortraitWallpaper, this, lock, load("home_wallpaper") ?: lock)
                setRenderer(renderer)
                renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            }
            // If the device is already locked when the engine is created, the locked look is
            // applied at once.
            if (mIsLocked) onLock()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                val lock = File(folder(), "lock_wallpaper")
                // lastModified is 0 for a missing file, so a deleted picture never triggers a
                // reload; a file written at 1000 after a load at 900 does.
                if (lock.lastModified() > loadedAt) {
                    loadedAt = System.currentTimeMillis()
                    // If either picture fails to decode, the return leaves onVisibilityChanged
                    // before onResume, though loadedAt has already moved on.
                    onTextureChanged(load("lock_wallpaper") ?: return, load("home_wallpaper") ?: return)
                }
                glView?.onResume()
            } else {
                glView?.onPause()
            }
        }

        override fun onDestroy() {
            glView?.onDestroy()
            super.onDestroy()
        }

        override fun onLock() {
            super.onLock()
            mIsLocked = true
            // Locked look: the lock picture fully shown at scale 1.1 and the home picture hidden.
            show(1.1f, 1f, 0f)
        }

        override fun onNormalUnLock() {
            super.onNormalUnLock()
            mIsLocked = false
            renderer?.doAnimate()
        }

        override fun onRapidUnLock() {
            super.onRapidUnLock()
            mIsLocked = false
            // A rapid unlock switches straight to the home picture at scale 1, without the
            // renderer's animation.
            show(1f, 0f, 1f)
        }

        override fun onTextureChanged(lockWallpaper: Bitmap, launcherWallpaper: Bitmap) {
            super.onTextureChanged(lockWallpaper, launcherWallpaper)
            renderer?.apply {
                mLockBm = lockWallpaper
                mDeskBm = launcherWallpaper
                mChangedTex = true
            }
            glView?.requestRender()
        }

        private fun show(scale: Float, lockAlpha: Float, deskAlpha: Float) {
            renderer?.apply {
                mScale = scale
                mLockAlpha = lockAlpha
                mDeskAlpha = deskAlpha
            }
            glView?.requestRender()
        }

        private fun folder() = File(createDeviceProtectedStorageContext().filesDir, "wallpaper")

        private fun load(name: String): Bitmap? = BitmapFactory.decodeFile(File(folder(), name).path)

        /** A GL view drawing on the engine's surface. */
        inner class WallpaperGLSurfaceView : GLSurfaceView(this@PortraitWallpaper) {
            // Returning the engine's surfaceHolder makes the GL view render onto the wallpaper
            // surface instead of a window of its own.
            override fun getHolder(): SurfaceHolder = surfaceHolder

            // The view is never attached to a window, so its detach path is called directly to end
            // its GL thread.
            fun onDestroy() = super.onDetachedFromWindow()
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
