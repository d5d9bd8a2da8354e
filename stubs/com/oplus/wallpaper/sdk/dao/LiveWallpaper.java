/* Stand-in for the wallpaper SDK's live-wallpaper record, written from its callers in this project: a live
 * wallpaper service with its thumbnails. */
package com.oplus.wallpaper.sdk.dao;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class LiveWallpaper {
    private final Drawable smallScreenThumbnail;
    private final Drawable thumbnail;
    private final ComponentName componentName;
    private final boolean pairWallpaper;

    public LiveWallpaper(Drawable smallScreenThumbnail, Drawable thumbnail, ComponentName componentName,
            boolean pairWallpaper) {
        this.smallScreenThumbnail = smallScreenThumbnail;
        this.thumbnail = thumbnail;
        this.componentName = componentName;
        this.pairWallpaper = pairWallpaper;
    }

    public Drawable getSmallScreenThumbnail() {
        return smallScreenThumbnail;
    }

    public Drawable getThumbnail() {
        return thumbnail;
    }

    public ComponentName getWallpaperComponentName() {
        return componentName;
    }

    public boolean isPairWallpaper() {
        return pairWallpaper;
    }
}
