/*
 * Saves a Bitmap as a favorite wallpaper file in a fixed external-storage folder and passes its
 * record to another app, and reads or writes three integer switches in system settings. A favorite
 * is recorded as one text entry, path:color:lastModified, built by generateFormatString.
 * setPictorialFavoriteWallpaper writes the image first and then sends that entry through a content
 * provider call. addFavoriteWallpaperToFile keeps a shared file with one entry per line in the
 * same format, pruned to a size limit. A single process-wide instance, created on first request,
 * holds the Context all of these use.
 */
package com.oplus.wallpaper.sdk;

import android.content.ContentProviderClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This helper class is used as a bridge for Interaction between Pictorial-App and WallpaperService.
 */
public class PictorialHelper {
    private static final String TAG = "WS.PictorialHelper";
    private static final boolean DEBUG = LogUtils.DEBUG;

    // <favorite dir>/<name>.ppic:<color>:<lastModified>
    private static final String REGEX_FORMAT_FAVORITE_SHARED_INFO_RULE =
            // path
            Environment.getExternalStorageDirectory() + File.separator + Utils.decodeBase64("Q29sb3JPUw==") + File.separator + "Pictorial" + File.separator + ".Favorite" + File.separator + ".+\\"+ PictorialHelper.PICTORIAL_PPIC_FILE_EXTENSION
                    // connector
                    + PictorialHelper.PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR + "[+-]?[0-9]*"
                    // connector
                    + PictorialHelper.PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR + "[0-9]*";
    private static final String PICTORIAL_FAVOURITE_KEY = "favoriteInfo";
    private static final String PICTORIAL_FILE_PATH_BASE_CEODE = "Q29sb3JPUw==";
    /**
     * Same folder as the regex prefix; both are built from the external storage root and a
     * Base64-decoded directory name.
     */
    private static final String PICTORIAL_FAVORITE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + Utils.decodeBase64(PICTORIAL_FILE_PATH_BASE_CEODE)
            + File.separator + "Pictorial"
            + File.separator + ".Favorite";
    private static final String PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR = ":";
    private static final String PICTORIAL_FAVORITE_SHARED_PATH_BASE64_CODE = "L2RhdGEvZGF0YS9jb20uY29sb3Jvcy5waWN0b3JpYWwvZmlsZXMvZmF2b3JpdGUuc2hhcmVk";
    private static final String PICTORIAL_FAVORITE_ATTR_PATH = "path";
    private static final String PICTORIAL_FAVORITE_ATTR_COLOR = "color";
    private static final String PICTORIAL_PPIC_FILE_EXTENSION = ".ppic";
    /**
     * Name of an integer resource looked up in the other app's package and used as the cap on kept
     * favorites.
     */
    private static final String PICTORIAL_FAVORITE_WALLPAPER_MAX_RES_NAME =
            "favorite_photos_max_limit";
    private static final String PICTORIAL_PKG_NAME_BASE64_CODE =
            "Y29tLmNvbG9yb3MucGljdG9yaWFs";
    /**
     * Decoded to the content URI whose provider receives the favorite entry.
     */
    private static final String PICTORIAL_FAVOURITE_STRING_BASE64_CODE =
            "Y29udGVudDovL2NvbS5jb2xvcm9zLnBpY3RvcmlhbC5kYXRhLnByb3ZpZGVyLlBpY3RvcmlhbEZhdm9yaXRlUHJvdmlkZXIvZmF2b3JpdGU=";
    /**
     * getPictorialIntConfig uses these three constants directly as settings keys, and so does
     * putPictorialIntConfig for the first one; putPictorialIntConfig decodes the other two before
     * use.
     */
    private static final String PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE = "b3Bwb19waWN0b3JpYWxfYXBwbHk=";
    private static final String PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE = "b3Bwb19jdGFfdXBkYXRlX3BpY3RvcmlhbA==";
    private static final String PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE = "b3Bwb19waWN0b3JpYWxfYXV0b19wbGF5";
    
    /**
     * Returned by getPictorialIntConfig when the matching setting has not been stored yet.
     */
    private static final int PICTORIAL_CONFIG_KEY_APPLY_SWITCH_DEFAULT_STATE = 1;
    private static final int PICTORIAL_CONFIG_KEY_AUTH_SWITCH_DEFAULT_STATE = 1;
    private static final int PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_DEFAULT_STATE = 1;

    /**
     * Created on the first getPictorialHelper call and reused afterwards; the Context passed then
     * is the one every later call works with.
     */
    private static PictorialHelper sHelper = null;

    private Context mContext;

    private PictorialHelper(Context context) {
        mContext = context;
    }

    /**
     * Context of the other app's package, needed so that addFavoriteWallpaperToFile can look up
     * its integer resource by name.
     */
    private Context getPictorialContext() {
        return Utils.getRemoteContext(mContext, Utils.decodeBase64(PICTORIAL_PKG_NAME_BASE64_CODE));
    }

    /**
     * Once sHelper exists, the context argument of later calls is ignored.
     */
    public static PictorialHelper getPictorialHelper(Context context) {
        if (sHelper == null) {
            sHelper = new PictorialHelper(context);
        }
        return sHelper;
    }

    /**
     * Store the specified Pictorial wallpaper to the favorites folder of the Pictorial application
     *
     * @param fileNamePrefix not used
     * @param bmp the wallpaper which will be stored
     * @param favoriteInfo contains information about: path and color
     */
    public void setPictorialFavoriteWallpaper(String fileNamePrefix, Bitmap bmp,
                                              Map<String, String> favoriteInfo) {
        if (bmp == null) {
            Log.w(TAG, "setPictorialFavoriteWallpaper, bmp is null, just return");
            return;
        }

        if (favoriteInfo == null || favoriteInfo.isEmpty()) {
            Log.w(TAG, "setPictorialFavoriteWallpaper, favoriteInfo is null or has noting, so just return.");
            return;
        }

        // Timestamp-based name, e.g. <folder>/1500.ppic at time 1500 ms. It is written into the
        // caller's map under path, so the map must accept put, and any path already there is
        // replaced.
        String favoriteName = PICTORIAL_FAVORITE_DIR + File.separator + System.currentTimeMillis()
                + PICTORIAL_PPIC_FILE_EXTENSION;
        favoriteInfo.put(PICTORIAL_FAVORITE_ATTR_PATH, favoriteName);

        // The folder is created before saving so that saveBitmap has a place to write.
        File directory = new File(PICTORIAL_FAVORITE_DIR);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        ContentProviderClient client = null;
        try {
            // The provider is contacted only after the image is written, because
            // generateFormatString reads the saved file's lastModified; if saving fails, no entry
            // is sent.
            if (ImageProcess.saveBitmap(bmp, favoriteName)) {
                client = mContext.getContentResolver().acquireContentProviderClient(
                        Uri.parse(Utils.decodeBase64(PICTORIAL_FAVOURITE_STRING_BASE64_CODE)));
                if (client != null) {
                    if (DEBUG) {
                        Log.d(TAG, "setPictorialFavoriteWallpaper, use addFavoriteWallpaperToCP");
                    }
                    addFavoriteWallpaperToCP(client, favoriteInfo);
                }
            }
        } catch (Exception ex) {
            // Catches anything thrown by saving or by the provider, runtime errors included, so
            // these failures are logged rather than thrown to the caller.
            Log.e(TAG, "setPictorialFavoriteWallpaper Exception = " + ex);
            if (DEBUG) {
                ex.printStackTrace();
            }
        } finally {
            // Releases the provider client on every path once it has been acquired.
            if (client != null) {
                client.close();
            }
        }
    }

    /**
     * Sends one entry to the provider's writeFavoriteWallpaper method as a Bundle string under
     * favoriteInfo. A RemoteException is logged and dropped; other exceptions reach the caller's
     * catch.
     */
    private void addFavoriteWallpaperToCP(ContentProviderClient client,
                                          Map<String, String> favoriteInfo) {

        if (favoriteInfo == null || favoriteInfo.isEmpty()) {
            Log.w(TAG, "addFavoriteWallpaperToCP, favoriteInfo is null or has noting, so just return.");
            return;
        }

        if (client == null) {
            Log.w(TAG, "addFavoriteWallpaperToCP, client is null, so just return.");
            return;
        }

        String favoriteInfoStrings = generateFormatString(favoriteInfo);
        // Null means path or color was missing or empty; nothing is sent then.
        if (TextUtils.isEmpty(favoriteInfoStrings)) {
            Log.w(TAG, "addFavoriteWallpaperToCP, can't generate favoriteInfoStrings, so just return.");
            return;
        }

        Bundle params = new Bundle();
        params.putString(PICTORIAL_FAVOURITE_KEY, favoriteInfoStrings);
        try {
            client.call("writeFavoriteWallpaper", null, params);
        } catch (RemoteException ex) {
            Log.e(TAG, "addFavoriteWallpaperToCP, exception ex = " + ex);
        }
    }

    /**
     * Rewrites the shared favorites file: keeps valid earlier lines, trims them to the resource
     * limit minus one by deleting the oldest image files, then appends the new entry. If the
     * shared file cannot be opened for reading, the IOException is logged and nothing is written
     * or deleted.
     */
    private void addFavoriteWallpaperToFile(Map<String, String> favoriteInfo) {
        FileOutputStream fileOutputStream = null;
        BufferedReader bufreader = null;
        
        try {
            final int favoriteWallpaperLimit = Utils.getRemoteIntegerRes(
                    getPictorialContext(), PICTORIAL_FAVORITE_WALLPAPER_MAX_RES_NAME);
            File sharedInfoFile =
                    new File(Utils.decodeBase64(PICTORIAL_FAVORITE_SHARED_PATH_BASE64_CODE));
            List<String> allFavoriteInfo = new ArrayList<String>();
            bufreader = new BufferedReader(new FileReader(sharedInfoFile));
            String infoLine = bufreader.readLine();
            while (infoLine != null) {
                String regexText = infoLine;
                // Lines that do not match the format are left out of the rewritten file.
                if (regexText.matches(REGEX_FORMAT_FAVORITE_SHARED_INFO_RULE)) {
                    String[] infoValue =
                            regexText.split(PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR);
                    String filePath = infoValue[0];
                    File favoriteFile = new File(filePath);
                    long lastModified = Long.valueOf(infoValue[2]);
                    if (favoriteFile.exists()) {
                        // An entry is kept only if its image exists, is non-empty and still has
                        // the recorded lastModified, so entries for images changed since they were
                        // recorded are dropped while their files stay.
                        if (favoriteFile.length() != 0
                                && favoriteFile.lastModified() == lastModified) {
                            allFavoriteInfo.add(regexText + "\n");
                            // Keeps at most limit-1 old entries, oldest first in file order. With
                            // limit 3, the third valid line makes the size 3 > 2, so the first
                            // line's image file is deleted and its entry removed; the new entry
                            // then brings the count back to 3.
                            if (allFavoriteInfo.size() > (favoriteWallpaperLimit - 1)) {
                                String deleteInfo = allFavoriteInfo.get(0);
                                String[] deleteString = deleteInfo.split(":");
                                File deleteFile = new File(deleteString[0]);
                                deleteFile.delete();
                                allFavoriteInfo.remove(0);
                            }
                        }
                    }
                }
                infoLine = bufreader.readLine();
            }
            
            // If the new entry cannot be built, the file is not rewritten, though images pruned
            // above stay deleted.
            String favoriteInfoStrings = generateFormatString(favoriteInfo);
            if (TextUtils.isEmpty(favoriteInfoStrings)) {
                // Do nothing!
            } else {
                allFavoriteInfo.add(favoriteInfoStrings + "\n");
                // Opening for write truncates the file, so the whole kept list plus the new line
                // is written back, encoded with the platform default charset.
                fileOutputStream = new FileOutputStream(sharedInfoFile);
                for (String content : allFavoriteInfo) {
                    fileOutputStream.write(content.getBytes());
                }
            }
        } catch (IOException ex) {
            Log.e(TAG, "addFavoriteWallpaperToFile Exception = " + ex);
            if (DEBUG) {
                ex.printStackTrace();
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "addFavoriteWallpaperToFile close writer Exception = " + ex);
                    if (DEBUG) {
                        ex.printStackTrace();
                    }
                }
            }
            if (bufreader != null) {
                try {
                    bufreader.close();
                } catch (IOException ex) {
                    Log.e(TAG, "addFavoriteWallpaperToFile close reader Exception = " + ex);
                    if (DEBUG) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds path:color:lastModified from the map and returns null if either value is absent or
     * empty. lastModified is read from the file at call time and is 0 if the file does not exist;
     * for example, path /x/1500.ppic and color -1 give /x/1500.ppic:-1:<time>.
     */
    private String generateFormatString(Map<String, String> favoriteInfo) {
        String path = null;
        String color = null;
        if (favoriteInfo.containsKey(PICTORIAL_FAVORITE_ATTR_PATH)) {
            path = favoriteInfo.get(PICTORIAL_FAVORITE_ATTR_PATH);
        }
        if (favoriteInfo.containsKey(PICTORIAL_FAVORITE_ATTR_COLOR)) {
            color = favoriteInfo.get(PICTORIAL_FAVORITE_ATTR_COLOR);
        }
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(color)) {
            Log.w(TAG, "generateFormatString, color or path can't be null");
            return null;
        } else {
            long lastModified = new File(path).lastModified();
            String infoStrings =
                    path + PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR + color + PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR
                            + lastModified;
            return infoStrings;
        }
    }

    /**
     * Gets the specified integer config value from the system settings.
     *
     * @param key String name of a config item.
     *
     * @return int value if the config is set, the default value if it is not set yet,
     * or 0 for an unknown key.
     */
    public int getPictorialIntConfig (String key) {
        // The key must equal the constant text exactly, and that same text is the settings name
        // read; a null key throws NullPointerException.
        if (key.equals(PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE)) {
            return Utils.getSystemIntSettings(mContext,
                                              PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE,
                                              PICTORIAL_CONFIG_KEY_AUTH_SWITCH_DEFAULT_STATE);
        }

        if (key.equals(PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE)) {
             return Utils.getSystemIntSettings(mContext,
                                               PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE,
                                               PICTORIAL_CONFIG_KEY_APPLY_SWITCH_DEFAULT_STATE);
        }

        if (key.equals(PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE)) {
             return Utils.getSystemIntSettings(mContext,
                                               PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE,
                                               PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_DEFAULT_STATE);
        }

        // Unrecognized keys read nothing from settings.
        return 0;
    }

    /**
     * Stores an integer config value in the system settings.
     *
     * @param key String name of a config item.
     * @param value int value to be stored for the config.
     */
    public void putPictorialIntConfig (String key, int value) {
        // Each branch is tested on its own; unmatched keys store nothing, and a null key throws
        // NullPointerException.
        if (key.equals(PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE)) {
            Utils.putSystemIntSettings (mContext,
                                        PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE,
                                        value);
        }

        // This branch and the next compare against, and write under, the Base64-decoded text of
        // the constant rather than the constant itself.
        if (key.equals(Utils.decodeBase64(PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE))) {
            Utils.putSystemIntSettings (mContext,
                                        Utils.decodeBase64(PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE),
                                        value);
        }

        if (key.equals(Utils.decodeBase64(PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE))) {
            Utils.putSystemIntSettings (mContext,
                                        Utils.decodeBase64(PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE),
                                        value);
        }
    }
}
