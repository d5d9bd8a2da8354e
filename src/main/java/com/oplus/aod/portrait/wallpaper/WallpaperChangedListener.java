/*
 * Callback that receives two bitmaps when a texture changes.
 */
package com.oplus.aod.portrait.wallpaper;

import android.graphics.Bitmap;

public interface WallpaperChangedListener {
    void onTextureChanged(Bitmap bitmap, Bitmap bitmap1);
}
