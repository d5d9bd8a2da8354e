// Stand-in for the OPlus framework's wallpaper manager (android.app.OplusWallpaperManager, not in AOSP): sets a live
// wallpaper through the framework's hidden WallpaperManager API.
package android.app;

import android.content.ComponentName;
import android.content.Context;

public class OplusWallpaperManager {
    public static boolean setWallpaperComponent(Context context, ComponentName component, int which) {
        try {
            return WallpaperManager.getInstance(context).setWallpaperComponent(component);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
