/*
 * Holds four values that the constructor sets in final fields; the getters return them as given.
 * There are no checks, so any reference may be null if the caller passed null.
 */
package com.oplus.wallpaper.sdk.dao;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/** A live wallpaper installed on the device: its service, its thumbnails, and whether it pairs lock and home. */
public class LiveWallpaper {
    private final Drawable smallScreenThumbnail;
    private final Drawable thumbnail;
    private final ComponentName wallpaperComponentName;
    /**
     * Set once and returned by isPairWallpaper; the class attaches no behaviour of its own to it.
     */
    private final boolean pairWallpaper;

    public LiveWallpaper(Drawable smallScreenThumbnail, Drawable thumbnail, ComponentName wallpaperComponentName,
                         boolean pairWallpaper) {
        this.smallScreenThumbnail = smallScreenThumbnail;
        this.thumbnail = thumbnail;
        this.wallpaperComponentName = wallpaperComponentName;
        this.pairWallpaper = pairWallpaper;
    }

    public Drawable getSmallScreenThumbnail() {
        return smallScreenThumbnail;
    }

    public Drawable getThumbnail() {
        return thumbnail;
    }

    public ComponentName getWallpaperComponentName() {
        return wallpaperComponentName;
    }

    public boolean isPairWallpaper() {
        return pairWallpaper;
    }
}
