// Stand-in for the renderer of the UI-engine APK com.oplus.uiengine (com.oplus.aodimpl.EGRender), which the app
// loads by reflection (UIEngineManager.render): it inflates a style's layout file into the views of the preview.
package com.oplus.aodimpl;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class EGRender {
    /**
     * Renders the layout of a style: {@code folder} is a saved style's folder (its layout.xml), a layout file, or a
     * built-in layout among the assets ("aod/aod_layout_xxx.xml"). Null when there is no such layout.
     */
    public static View renderLayout(Context context, String folder, String customFolder, boolean textPx) {
        File dir = new File(folder);
        File file = dir.isDirectory() ? new File(dir, "layout.xml") : dir;
        try (InputStream in = file.isFile() ? new FileInputStream(file) : openAsset(context, folder)) {
            return AodLayout.parse(context, in);
        } catch (Exception e) {
            Log.w("EGRender", "renderLayout " + folder + ": " + e);
            return null;
        }
    }

    /** A built-in layout: among the engine's assets, or among the app's, which the app adds to the engine's. */
    private static InputStream openAsset(Context context, String path) throws java.io.IOException {
        try {
            return context.getAssets().open(path);
        } catch (java.io.FileNotFoundException e) {
            return android.app.ActivityThread.currentApplication().getAssets().open(path);
        }
    }
}
