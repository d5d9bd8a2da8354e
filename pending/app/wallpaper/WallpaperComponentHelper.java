/*
 * Asks the Epona router to run WallpaperManager's setWallpaperComponent, passing the given
 * component under the key component_name. If the call succeeds, it returns the boolean stored as
 * result in the response data. Otherwise it logs the response message and returns false.
 */
package app.wallpaper;

import android.content.ComponentName;
import android.util.Log;

import com.oplus.epona.Epona;
import com.oplus.epona.Request;
import com.oplus.epona.Response;

public abstract class WallpaperComponentHelper {

    public static boolean setWallpaperComponent(ComponentName componentName) {
        Response response = Epona.findRoute(
                new Request.Builder()
                        .className("android.app.WallpaperManager")
                        .action("setWallpaperComponent")
                        .withParam("component_name", componentName)
                        .build()
        ).execute();

        if (response.isSuccessful()) {
           return response.getData().getBoolean("result");
        } else {
            Log.e("WallpaperManagerNative", "setWallPaperComponent: " + response.getMessage());
        }
        return false;
    }

}
