/*
 * Finds the preinstalled GIF wallpapers listed in an XML manifest and returns the absolute paths
 * of those whose files exist. getGifWallpaperDirPath resolves the product directory's
 * decouping_wallpaper/gif_wallpaper folder and checks that each level exists. getGifFilePaths then
 * parses gif_wallpaper_info.xml from that folder into a map, reads the name list, and turns each
 * name into a path through getGifFilePath. Failures are logged and yield an empty list or null
 * rather than an exception.
 */
package com.oplus.wallpaper.sdk;

import android.os.OplusBaseEnvironment;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GifWallpaperFileUtils {
    private static final String GIF_WALLPAPER_FILE = "gif_wallpaper";
    private static final String GIF_WALLPAPER_XML_FILE = "gif_wallpaper_info.xml";
    /**
     * Map keys that parseGifWallpaperXml stores its results under; each value is a list, even the
     * single version code.
     */
    protected static final String KEY_GIF_WALLPAPER_FILE_NAME_ARRAY = "key_gif_wallpaper_file_name_array";
    protected static final String KEY_VERSION_CODE = "version_code";
    private static final String TAG = "GifWallpaperFileUtils";
    private static final String TAG_GIF = ".gif";
    private static final String TAG_GIF_WALLPAPER_FILE_NAME_ARRAY = "gif_wallpaper_file_name_array";
    private static final String TAG_VERSION_CODE = "versionCode";
    private static final String WALLPAPER_FILE_DIR = "/decouping_wallpaper";

    /**
     * Builds dirPath/fileName.gif and returns its absolute path only if that file exists, else
     * null; for name "snow" in folder D it checks D/snow.gif. An empty dirPath falls back to the
     * resolved wallpaper folder, and null is returned if that cannot be found either.
     */
    private static String getGifFilePath(String dirPath, String fileName) {
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = getGifWallpaperDirPath();
        }
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        File file = new File(dirPath, fileName + ".gif");
        if (isFileExists(file)) {
            return file.getAbsolutePath();
        }
        LogUtils.debugE(TAG, "getGifFilePath[" + fileName + "] fail. file does not exist.");
        return null;
    }

    /**
     * Returns a new list, empty rather than null on failure; names whose .gif file is missing are
     * skipped, so the result can be shorter than the manifest list, and its order follows that
     * list.
     */
    public static List<String> getGifFilePaths() {
        LogUtils.debugD(TAG, "getGifFilePaths()");
        HashMap<String, List<String>> hashMap = new HashMap<>();
        List<String> arrayList = new ArrayList<>();
        String gifWallpaperDirPath = getGifWallpaperDirPath();
        if (TextUtils.isEmpty(gifWallpaperDirPath)) {
            return arrayList;
        }
        File file = new File(gifWallpaperDirPath, GIF_WALLPAPER_XML_FILE);
        if (!isFileExists(file)) {
            LogUtils.debugE(TAG, "getGifFilePaths() fail. File[gif_wallpaper_info.xml] does not exist.");
            return arrayList;
        }
        // Parsing errors are caught inside, so the map may hold only what was read before the
        // failure; an absent name array is handled just below.
        parseGifWallpaperXml(file, hashMap);
        List<String> list = hashMap.get(KEY_GIF_WALLPAPER_FILE_NAME_ARRAY);
        if (list == null) {
            LogUtils.debugE(TAG, "getGifFilePaths() fail because gifWallpaperNames are null. Please check gif_wallpaper_info.xml");
            return arrayList;
        }
        for (String name : list) {
            String gifFilePath = getGifFilePath(gifWallpaperDirPath, name);
            if (!TextUtils.isEmpty(gifFilePath)) {
                arrayList.add(gifFilePath);
            }
        }
        return arrayList;
    }

    /**
     * Each folder level is checked in turn so the log names the first missing one; returns null if
     * any level is absent.
     */
    private static String getGifWallpaperDirPath() {
        File myProductDirectory = OplusBaseEnvironment.getMyProductDirectory();
        if (!isFileExists(myProductDirectory)) {
            LogUtils.debugE(TAG, "getGifWallpaperDirPath() fail. Folder[my_product] does not exist.");
            return null;
        }
        File file = new File(myProductDirectory.getAbsolutePath() + WALLPAPER_FILE_DIR);
        if (!isFileExists(file)) {
            LogUtils.debugE(TAG, "getGifWallpaperDirPath() fail. Folder[decouping_wallpaper] does not exist.");
            return null;
        }
        File file2 = new File(file.getAbsolutePath(), GIF_WALLPAPER_FILE);
        if (!isFileExists(file2)) {
            LogUtils.debugE(TAG, "getGifWallpaperDirPath() fail. Folder[gif_wallpaper] does not exist.");
            return null;
        }
        return file2.getAbsolutePath();
    }

    /**
     * Treats null as not existing, so the product directory result can be passed without its own
     * null check.
     */
    private static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Walks the start tags with a pull parser: a versionCode element's text becomes a one-element
     * list under KEY_VERSION_CODE, and the name-array element is handed to
     * WallpaperFileUtils.parseWallpaperXmlArray with its tag and map key. Any exception ends
     * parsing and is logged, and the stream is closed in finally either way.
     */
    private static void parseGifWallpaperXml(File file, HashMap<String, List<String>> hashMap) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (TAG_VERSION_CODE.equals(name)) {
                        ArrayList<String> list = new ArrayList<>();
                        // nextText reads the element's text and moves to its end tag, so the
                        // loop's next() continues after it.
                        list.add(parser.nextText());
                        hashMap.put(KEY_VERSION_CODE, list);
                    } else if (TAG_GIF_WALLPAPER_FILE_NAME_ARRAY.equals(name)) {
                        WallpaperFileUtils.parseWallpaperXmlArray(hashMap, parser, TAG_GIF_WALLPAPER_FILE_NAME_ARRAY,
                                KEY_GIF_WALLPAPER_FILE_NAME_ARRAY);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getWallpaperFileArray e = " + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // closing failures are ignored
                }
            }
        }
    }
}
