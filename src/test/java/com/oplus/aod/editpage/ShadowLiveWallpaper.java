// Stand-in for the system wallpaper service behind WallpaperManager, as far as a live wallpaper goes: it takes a
// component that its package declares as a wallpaper service, and clears nothing. (Robolectric's own shadow of
// WallpaperManager needs SDK 36 classes, robolectric/robolectric#11520.)
package com.oplus.aod.editpage;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowLiveWallpaper {
    /**
     * The last component accepted by setWallpaperComponent.
     */
    static ComponentName component;

    @Implementation
    protected boolean setWallpaperComponent(ComponentName name) {
        Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(name);
        // A component not declared as a wallpaper service fails the call, so a missing manifest
        // declaration fails the test.
        if (RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(service, 0).isEmpty()) {
            throw new IllegalArgumentException("not a wallpaper service: " + name);
        }
        component = name;
        return true;
    }

    @Implementation
    protected void clear(int which) {
    }
}
