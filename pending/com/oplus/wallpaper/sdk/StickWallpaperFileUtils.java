/*
 * Finds the bundled stick wallpaper resources on the product partition and reads data from them. A
 * top-level XML file lists wallpaper names, and each name maps to a folder holding preview images
 * plus an animation resource, which is either a "wallpaper" directory or "wallpaper.zip".
 * Name-based lookups go through getStaticPreviewFilePath, and the preview image path it returns is
 * the anchor for every sibling-file lookup, including the resource lookup in
 * getWallpaperFilePathFromName. Background color and repeat counts are parsed from manifest.xml
 * inside the resource through ZipUtils callbacks. No state is kept between calls, so every method
 * re-reads the file system.
 */
package com.oplus.wallpaper.sdk;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.OplusBaseEnvironment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public class StickWallpaperFileUtils {
    private static final String FILE_SUFFIX_PAG = ".pag";
    private static final String STICK_WALLPAPER_XML_FILE = "stick_wallpaper_info.xml";
    private static final String TAG = "StickWallpaperFileUtils";
    private static final String WALLPAPER_FILE_DIR = "/decouping_wallpaper";
    private static final String STICK_WALLPAPER_IMG_FILE = "stick_wallpaper";
    private static final String KEY_IS_STICK_WALLPAPER = "isStickWallpaper";
    private static final String KEY_REPEAT_COUNT_MAP = "repeatCountMap";
    private static final String KEY_STICK_BACKGROUND = "background";
    private static final String MANIFEST_XML_TAG_VAR = "Var";
    private static final String MANIFEST_XML_TAG_ITEM = "Item";
    private static final String MANIFEST_XML_ATTR_NAME = "name";
    private static final String MANIFEST_XML_ATTR_VALUE = "value";
    private static final String MANIFEST_XML_ATTR_EXPRESSION = "expression";
    private static final String NAME_LIST_PREVIEW_JPG = "list_preview.jpg";
    private static final String NAME_AOD_PREVIEW_WEBP = "stick_aod_preview.webp";
    private static final String NAME_LOCK_PREVIEW_WEBP = "stick_lock_preview.webp";
    private static final String NAME_PREVIEW_JPG = "preview.jpg";
    private static final String NAME_PREVIEW_PNG = "preview.png";
    private static final String NAME_PREVIEW_LIVE_GIF = "preview_live.gif";
    private static final String NAME_PREVIEW_LIVE_WEBP = "preview_live.webp";
    /**
     * The animation resource may be an unpacked directory or a zip archive;
     * getRelativeStickWallpaperFilePtah checks the directory first.
     */
    private static final String NAME_STICK_WALLPAPER_RES_DIR = "wallpaper";
    private static final String NAME_STICK_WALLPAPER_RES_ZIP = "wallpaper.zip";
    /**
     * Settings.System key holding the name of the stick wallpaper currently applied;
     * getCurrentStickWallpaperName reads it.
     */
    private static final String STICK_WALLPAPER_NAME = "oplus_stick_wallpaper_name";
    private static final String TAG_VERSION_CODE = "versionCode";
    private static final String TAG_STICK_WALLPAPER_FILE_NAME_ARRAY = "stick_wallpaper_file_name_array";
    /**
     * Only a wallpaper whose component belongs to this package is checked further for the stick
     * flag in its service metadata.
     */
    private static final String LIVE_WALLPAPER_PKG_NAME = "com.heytap.colorfulengine";
    private static final String FILE_SUFFIX_WEBP = ".webp";
    private static final String FILE_MANIFEST_XML = "manifest.xml";
    /**
     * Keys of the dataMap that parseStickWallpaperXml fills; they are protected so same-package
     * code can read the map with them.
     */
    protected static final String KEY_VERSION_CODE = "version_code";
    protected static final String KEY_STICK_WALLPAPER_FILE_NAME_ARRAY = "key_stick_wallpaper_file_name_array";
    protected static final String KEY_STICK_WALLPAPER_FILE_PATH = "key_stick_wallpaper_file_path";


    /**
     * Chooses which suffix, .webp or .pag, is counted or loaded inside the animation resource's
     * files.
     */
    enum StickAnimFileType {
        WEBP,
        PAG
    }

    /**
     * isSuccess is false with color 0 when the resource or manifest stream is missing; a true
     * result can still carry 0 if parsing found no usable color.
     */
    public interface OnLoadStickBackgroundColorListener {
        void onFinish(boolean isSuccess, int color);
    }

    /**
     * isSuccess true only means the manifest stream was found; the list is null if parsing threw
     * and empty if no repeatCountMap Var appeared.
     */
    public interface OnLoadStickRepeatCountListener {
        void onFinish(boolean isSuccess, ArrayList<Float> repeatCountList);
    }

    /**
     * A null or empty path returns null; otherwise the path is wrapped in a File and handled by
     * the File overload.
     */
    public static String getRelativeAodPreviewFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getRelativeAodPreviewFilePath(new File(path));
    }

    /**
     * file is any file inside a wallpaper folder, normally its preview image, and the AOD preview
     * is looked up beside it. For example, .../stick_wallpaper/foo/preview.jpg gives
     * .../stick_wallpaper/foo/stick_aod_preview.webp. The result is an absolute path, or null when
     * either file is missing.
     */
    public static String getRelativeAodPreviewFilePath(File file) {
        if (!isFileExists(file)) {
            return null;
        }
        String relativeFilePath = null;
        File stickWallpaperDir = file.getParentFile();
        File listPreviewImgFile = new File(stickWallpaperDir, NAME_AOD_PREVIEW_WEBP);
        if (isFileExists(listPreviewImgFile)) {
            relativeFilePath = listPreviewImgFile.getAbsolutePath();
        }
        return relativeFilePath;
    }

    public static String getRelativeListPreviewFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getRelativeListPreviewFilePath(new File(path));
    }

    /**
     * Same sibling lookup as the AOD variant, but for list_preview.jpg; it returns an absolute
     * path or null.
     */
    public static String getRelativeListPreviewFilePath(File file) {
        if (!isFileExists(file)) {
            return null;
        }
        String relativeFilePath = null;
        File stickWallpaperDir = file.getParentFile();
        File listPreviewImgFile = new File(stickWallpaperDir, NAME_LIST_PREVIEW_JPG);
        if (isFileExists(listPreviewImgFile)) {
            relativeFilePath = listPreviewImgFile.getAbsolutePath();
        }
        return relativeFilePath;
    }

    public static String getRelativeLivePreviewFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getRelativeLivePreviewFilePath(new File(path));
    }

    public static String getRelativeLivePreviewWebpFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getRelativeLivePreviewWebpFilePath(new File(path));
    }

    public static String getRelativeLockPreviewFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getRelativeLockPreviewFilePath(new File(path));
    }

    /**
     * Sibling lookup for stick_lock_preview.webp in the folder that holds file.
     */
    public static String getRelativeLockPreviewFilePath(File file) {
        if (!isFileExists(file)) {
            return null;
        }
        String relativeFilePath = null;
        File stickWallpaperDir = file.getParentFile();
        File lockPreviewImgFile = new File(stickWallpaperDir, NAME_LOCK_PREVIEW_WEBP);
        if (isFileExists(lockPreviewImgFile)) {
            relativeFilePath = lockPreviewImgFile.getAbsolutePath();
        }
        return relativeFilePath;
    }

    /**
     * Sibling lookup for the GIF live preview; getLivePreviewFilePath reaches it through the
     * static preview path.
     */
    public static String getRelativeLivePreviewFilePath(File file) {
        if (!isFileExists(file)) {
            return null;
        }
        String relativeFilePath = null;
        File stickWallpaperDir = file.getParentFile();
        File previewImgFile = new File(stickWallpaperDir, NAME_PREVIEW_LIVE_GIF);
        if (isFileExists(previewImgFile)) {
            relativeFilePath = previewImgFile.getAbsolutePath();
        }
        return relativeFilePath;
    }

    /**
     * Sibling lookup for the WebP live preview; getLivePreviewWebpFilePath reaches it through the
     * static preview path.
     */
    public static String getRelativeLivePreviewWebpFilePath(File file) {
        if (!isFileExists(file)) {
            return null;
        }
        String relativeFilePath = null;
        File stickWallpaperDir = file.getParentFile();
        File previewImgFile = new File(stickWallpaperDir, NAME_PREVIEW_LIVE_WEBP);
        if (isFileExists(previewImgFile)) {
            relativeFilePath = previewImgFile.getAbsolutePath();
        }
        return relativeFilePath;
    }

    public static String getRelativeStickWallpaperFilePtah(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getRelativeStickWallpaperFilePtah(new File(path));
    }

    /**
     * If both a "wallpaper" directory and "wallpaper.zip" sit beside file, the directory wins. For
     * the zip only existence is checked, so callers get whichever path form is present and must
     * handle both.
     */
    public static String getRelativeStickWallpaperFilePtah(File file) {
        if (!isFileExists(file)) {
            return null;
        }
        File stickWallpaperPkgDir = file.getParentFile();
        File stickWallpaperResDir = new File(stickWallpaperPkgDir, NAME_STICK_WALLPAPER_RES_DIR);
        if (stickWallpaperResDir.isDirectory()) {
            return stickWallpaperResDir.getAbsolutePath();
        }
        File stickWallpaperResZip = new File(stickWallpaperPkgDir, NAME_STICK_WALLPAPER_RES_ZIP);
        if (isFileExists(stickWallpaperResZip)) {
            return stickWallpaperResZip.getAbsolutePath();
        }
        return null;
    }

    /**
     * The public entry always resolves against the default stick wallpaper directory by passing a
     * null base path.
     */
    public static String getStaticPreviewFilePath(String stickWallpaperName) {
        if (TextUtils.isEmpty(stickWallpaperName)) {
            return null;
        }
        return getStaticPreviewFilePath(null, stickWallpaperName);
    }


    /**
     * path lets getStaticPreviewFilePaths reuse one resolved base directory instead of resolving
     * the product partition again for every name. The named folder must exist and be a directory,
     * and preview.jpg is preferred over preview.png.
     */
    private static String getStaticPreviewFilePath(String path, String stickWallpaperName) {
        if (TextUtils.isEmpty(path)) {
            path = getStickWallpaperDirPath();
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File wallpaperFileDir = new File(path, stickWallpaperName);
        String result = null;
        // Both a missing entry and a plain file with the wallpaper's name fail here and yield
        // null.
        if (!isFileExists(wallpaperFileDir) || !wallpaperFileDir.isDirectory()) {
            LogUtils.debugE(TAG, "getStaticPreviewFilePath[" + stickWallpaperName + "] fail. Folder does not exist.");
            return result;
        }

        File previewFileJPG = new File(wallpaperFileDir.getAbsolutePath(), NAME_PREVIEW_JPG);
        File preiviewFilePNG = new File(wallpaperFileDir.getAbsolutePath(), NAME_PREVIEW_PNG);
        if (isFileExists(previewFileJPG)) {
            result = previewFileJPG.getAbsolutePath();
        } else if (isFileExists(preiviewFilePNG)) {
            result = preiviewFilePNG.getAbsolutePath();
        } else {
            LogUtils.debugE(TAG, "getStaticPreviewFilePath[" + stickWallpaperName + "] fail. No image resources found for " + stickWallpaperName);
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when the base directory or XML file is missing or the file
     * has no name array. This differs from getStaticPreviewFilePaths.
     */
    public static List<String> getAllDefaultStickWallpaperNames() {
        LogUtils.debugD(TAG, "getAllDefaultStickWallpaperNames()");
        List<String> stickWallpaperNames = null;
        HashMap<String, List<String>> dataMap = new HashMap<>();
        String resultPath = getStickWallpaperDirPath();
        if (TextUtils.isEmpty(resultPath)) {
            return stickWallpaperNames;
        }
        File stickWallpaperXmlFile = new File(resultPath, STICK_WALLPAPER_XML_FILE);
        if (!isFileExists(stickWallpaperXmlFile)) {
            LogUtils.debugE(TAG, "getAllDefaultStickWallpaperNames() fail. File[" + STICK_WALLPAPER_XML_FILE + "] does not exist.");
            return stickWallpaperNames;
        }
        // Parse errors are handled inside parseStickWallpaperXml, so a malformed file just leaves
        // the key absent and leads to the null return below.
        parseStickWallpaperXml(stickWallpaperXmlFile, dataMap);
        stickWallpaperNames = dataMap.get(KEY_STICK_WALLPAPER_FILE_NAME_ARRAY);
        if (stickWallpaperNames == null) {
            LogUtils.debugE(TAG, "getAllDefaultStickWallpaperNames() fail because stickWallpaperNames are null. Please check " + STICK_WALLPAPER_XML_FILE);
            return null;
        }
        return stickWallpaperNames;
    }

    /**
     * Returns 0 when the name cannot be resolved to a resource. Otherwise it passes the resource
     * path, the "video" folder name and the chosen suffix to ZipUtils.calculateFileCount.
     */
    private static int getAnimFileCount(String stickWallpaperName, StickAnimFileType animFileType) {
        int fileCount = 0;
        String wallpapreFilePath = getWallpaperFilePathFromName(stickWallpaperName);
        if (TextUtils.isEmpty(wallpapreFilePath)) {
            LogUtils.debugE(TAG, "getAnimFileCount() fail. Cannot find WallpaperFile[" + wallpapreFilePath + "].");
            return fileCount;
        }
        if (animFileType == StickAnimFileType.WEBP) {
            fileCount = ZipUtils.calculateFileCount(wallpapreFilePath, "video", FILE_SUFFIX_WEBP);
        } else {
            fileCount = ZipUtils.calculateFileCount(wallpapreFilePath, "video", FILE_SUFFIX_PAG);
        }
        return fileCount;
    }

    /**
     * If no stick wallpaper is showing, the name is null, and getStickBackgroundColor reports
     * onFinish(false, 0) at once through getWallpaperFilePathFromName.
     */
    public static void getCurrentStickBackgroundColor(Context context, WallpaperInfo wallpaperInfo, OnLoadStickBackgroundColorListener onLoadStickBackgroundColorListener) {
        String currentStickWallpaperName = getCurrentStickWallpaperName(context, wallpaperInfo);
        getStickBackgroundColor(currentStickWallpaperName, onLoadStickBackgroundColorListener);
    }

    /**
     * Returns null when no stick wallpaper is showing or when the named folder lacks a preview.
     */
    public static String getCurrentStickPreviewFilePath(Context context, WallpaperInfo wallpaperInfo) {
        String currentStickWallpaperName = getCurrentStickWallpaperName(context, wallpaperInfo);
        return getStaticPreviewFilePath(currentStickWallpaperName);
    }

    /**
     * Both conditions must hold: the live wallpaper's metadata flags it as a stick wallpaper, and
     * the setting holds a non-empty name. An empty setting is turned into null.
     */
    public static String getCurrentStickWallpaperName(Context context, WallpaperInfo wallpaperInfo) {
        if (!isStickWallpaperShowing(wallpaperInfo)) {
            return null;
        }
        String stickWallpaperName = Settings.System.getString(context.getContentResolver(), STICK_WALLPAPER_NAME);
        if (TextUtils.isEmpty(stickWallpaperName)) {
            return null;
        }
        return stickWallpaperName;
    }

    /**
     * The static preview path is needed only as an anchor, so a folder with a GIF but without
     * preview.jpg or preview.png still returns null.
     */
    public static String getLivePreviewFilePath(String name) {
        String staticPreviewFilePath = getStaticPreviewFilePath(name);
        if (TextUtils.isEmpty(staticPreviewFilePath)) {
            return null;
        }
        return getRelativeLivePreviewFilePath(staticPreviewFilePath);
    }

    /**
     * As with the GIF variant, the WebP live preview is found only through an existing static
     * preview.
     */
    public static String getLivePreviewWebpFilePath(String name) {
        String staticPreviewFilePath = getStaticPreviewFilePath(name);
        if (TextUtils.isEmpty(staticPreviewFilePath)) {
            return null;
        }
        return getRelativeLivePreviewWebpFilePath(staticPreviewFilePath);
    }

    /**
     * Counts .pag entries under "video" in the named wallpaper's resource.
     */
    public static int getPagAnimFileCount(String name) {
        return getAnimFileCount(name, StickAnimFileType.PAG);
    }

    /**
     * The index is drawn uniformly from [0, size); for example, three names make nextInt(3) pick
     * 0, 1 or 2. A new Random is built for each call.
     */
    public static String getRandomStickWallpaperName() {
        List<String> allStickWallpaperNames = getAllDefaultStickWallpaperNames();
        if (allStickWallpaperNames == null || allStickWallpaperNames.size() == 0) {
            LogUtils.debugE(TAG, "getRandomStickWallpaperName() fail because stickWallpaperNames are null. Please check " + STICK_WALLPAPER_XML_FILE);
            return null;
        }
        Random random = new Random();
        String randomStickWallpaperName = allStickWallpaperNames.get(random.nextInt(allStickWallpaperNames.size()));
        return randomStickWallpaperName;
    }

    /**
     * Never returns null; every failure gives an empty list. Names whose folder or preview image
     * is missing are skipped, so positions in the result need not match positions in the name
     * array.
     */
    public static List<String> getStaticPreviewFilePaths() {
        LogUtils.debugD(TAG, "getStaticPreviewFilePaths()");
        HashMap<String, List<String>> dataMap = new HashMap<>();
        List<String> stickStaticPreviewFilePathList = new ArrayList<>();
        List<String> stickWallpaperNames = null;
        String resultPath = getStickWallpaperDirPath();
        if (TextUtils.isEmpty(resultPath)) {
            return stickStaticPreviewFilePathList;
        }
        File stickWallpaperXmlFile = new File(resultPath, STICK_WALLPAPER_XML_FILE);
        if (!isFileExists(stickWallpaperXmlFile)) {
            LogUtils.debugE(TAG, "getStaticPreviewFilePaths() fail. File[" + STICK_WALLPAPER_XML_FILE + "] does not exist.");
            return stickStaticPreviewFilePathList;
        }
        parseStickWallpaperXml(stickWallpaperXmlFile, dataMap);
        stickWallpaperNames = dataMap.get(KEY_STICK_WALLPAPER_FILE_NAME_ARRAY);
        if (stickWallpaperNames == null) {
            LogUtils.debugE(TAG, "getStaticPreviewFilePaths() fail because stickWallpaperNames are null. Please check " + STICK_WALLPAPER_XML_FILE);
            return stickStaticPreviewFilePathList;
        }
        for (String stickWallpaperName : stickWallpaperNames) {
            // Passing resultPath avoids resolving the product directory again for each name.
            String stickPreviewImgPath = getStaticPreviewFilePath(resultPath, stickWallpaperName);
            if (!TextUtils.isEmpty(stickPreviewImgPath)) {
                stickStaticPreviewFilePathList.add(stickPreviewImgPath);
            }
        }
        return stickStaticPreviewFilePathList;
    }

    /**
     * 联动效果的重复次数列表
     *
     * @param stickWallpaperName 联动壁纸在系统中注册的名字
     * @param loadStickRepeatCountListener 回调
     */
    public static void getStickAnimRepeatCount(String stickWallpaperName, OnLoadStickRepeatCountListener loadStickRepeatCountListener) {
        // The listener must be non-null because it is called directly. An unresolved name reports
        // onFinish(false, null) without touching ZipUtils.
        String wallpaperFilePath = getWallpaperFilePathFromName(stickWallpaperName);
        if (TextUtils.isEmpty(wallpaperFilePath)) {
            LogUtils.debugE(TAG, "getStickAnimRepeatCount() fail. WallpaperFilePath must not be null.");
            loadStickRepeatCountListener.onFinish(false, null);
            return;
        }
        // The callback receives the open ZipFile together with the manifest stream. The parser
        // closes the stream, and this callback closes the zip after reporting.
        ZipUtils.getZipFileStream(wallpaperFilePath, FILE_MANIFEST_XML, new ZipUtils.OnGetZipWebpDataListener() {
            @Override
            public void onGetWebpDataSuccess(ZipFile zipFile, InputStream is) {
                // A null stream means manifest.xml was not obtained, and this is reported as
                // failure.
                if (is == null) {
                    loadStickRepeatCountListener.onFinish(false, null);
                } else {
                    loadStickRepeatCountListener.onFinish(true, parseStickManifestXmlToGetRepeatCountList(is));
                }
                // The zip is closed after the listener returns, so the listener must not keep
                // reading from it.
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (Exception e) {
                        LogUtils.debugE(TAG, "getStickBackgroundColor e = " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 通过联动壁纸的名字，在manifest.xml文件中获取背景颜色
     *
     * @param stickWallpaperPackageName 联动壁纸在系统中注册的名字
     * @param loadBackgroundColorListener 回调
     */
    public static void getStickBackgroundColor(String stickWallpaperPackageName, OnLoadStickBackgroundColorListener loadBackgroundColorListener) {
        // Same flow as getStickAnimRepeatCount, but it parses the background color. An unresolved
        // name reports onFinish(false, 0).
        String wallpaperFilePath = getWallpaperFilePathFromName(stickWallpaperPackageName);
        if (TextUtils.isEmpty(wallpaperFilePath)) {
            LogUtils.debugE(TAG, "getStickBackgroundColor() fail. WallpaperFilePath must not be null.");
            loadBackgroundColorListener.onFinish(false, 0);
            return;
        }
        ZipUtils.getZipFileStream(wallpaperFilePath, FILE_MANIFEST_XML, new ZipUtils.OnGetZipWebpDataListener() {
            @Override
            public void onGetWebpDataSuccess(ZipFile zipFile, InputStream is) {
                if (is == null) {
                    loadBackgroundColorListener.onFinish(false, 0);
                } else {
                    // A true result can still carry 0, because the parser returns 0 when it finds
                    // nothing or fails.
                    loadBackgroundColorListener.onFinish(true, parseStickManifestXmlToGetBackgroundValue(is));
                }
                // The zip is closed after reporting, whichever branch ran.
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (Exception e) {
                        LogUtils.debugE(TAG, "getStickBackgroundColor e = " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取联动壁纸资源目录路径
     */
    private static String getStickWallpaperDirPath() {
        // Builds <product dir>/decouping_wallpaper/stick_wallpaper and checks that each level
        // exists. Only existence is tested here, not whether each level is a directory.
        File my_product = OplusBaseEnvironment.getMyProductDirectory();
        if (!isFileExists(my_product)) {
            LogUtils.debugE(TAG, "getStickWallpaperDirPath() fail. Folder[my_product] does not exist.");
            return null;
        }
        File decoupingFile = new File(my_product.getAbsolutePath() + WALLPAPER_FILE_DIR);
        if (!isFileExists(decoupingFile)) {
            LogUtils.debugE(TAG, "getStickWallpaperDirPath() fail. Folder[decouping_wallpaper] does not exist.");
            return null;
        }
        File stickWallpaperFileDir = new File(decoupingFile.getAbsolutePath(), STICK_WALLPAPER_IMG_FILE);
        if (!isFileExists(stickWallpaperFileDir)) {
            LogUtils.debugE(TAG, "getStickWallpaperDirPath() fail. Folder[stick_wallpaper] does not exist.");
            return null;
        }
        return stickWallpaperFileDir.getAbsolutePath();
    }

    /**
     * Maps a name to its resource: name, then folder preview image, then the sibling "wallpaper"
     * directory or zip. A folder without preview.jpg or preview.png cannot yield a resource even
     * if wallpaper.zip is present.
     */
    private static String getWallpaperFilePathFromName(String stickWallpaperName) {
        if (TextUtils.isEmpty(stickWallpaperName)) {
            LogUtils.debugE(TAG, "getZipFilePathFromName() fail. Name must not be null.");
            return null;
        }
        String imgFilePath = getStaticPreviewFilePath(stickWallpaperName);
        if (TextUtils.isEmpty(imgFilePath)) {
            LogUtils.debugE(TAG, "getZipFilePathFromName() fail. Cannot find preview file[" + imgFilePath + "].");
            return null;
        }
        String wallpapreFilePath = getRelativeStickWallpaperFilePtah(imgFilePath);
        if (TextUtils.isEmpty(wallpapreFilePath)) {
            LogUtils.debugE(TAG, "getZipFilePathFromName() fail. Cannot find zip[" + wallpapreFilePath + "].");
            return null;
        }
        return wallpapreFilePath;
    }

    public static int getWebpAnimFileCount(String name) {
        return getAnimFileCount(name, StickAnimFileType.WEBP);
    }

    /**
     * Tolerates null, so callers can pass results such as getParentFile() without checking them.
     */
    private static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Returns true only when the component's package matches, the service metadata exists, and its
     * isStickWallpaper boolean is true. A missing key defaults to false.
     */
    public static boolean isStickWallpaperShowing(WallpaperInfo wallpaperInfo) {
        boolean isStich = false;
        if (wallpaperInfo == null) {
            LogUtils.debugE(TAG, "isStickWallpaperShowing: WallpaperInfo is null.");
            return isStich;
        }
        ComponentName componentName = wallpaperInfo.getComponent();
        LogUtils.debugD(TAG, "isStickWallpaperShowing: componentName = " + componentName);
        if (componentName == null) {
            return isStich;
        }
        String packageName = componentName.getPackageName();
        if (!TextUtils.equals(packageName, LIVE_WALLPAPER_PKG_NAME)) {
            return isStich;
        }
        ServiceInfo serviceInfo = wallpaperInfo.getServiceInfo();
        if (serviceInfo == null) {
            LogUtils.debugD(TAG, "isStickWallpaperShowing: ServiceInfo is null.");
            return isStich;
        }
        // The declared type only needs getBoolean, which BaseBundle provides.
        BaseBundle metaDate = serviceInfo.metaData;
        if (metaDate == null) {
            LogUtils.debugD(TAG, "isStickWallpaperShowing: metaData is null.");
            return isStich;
        }
        isStich = metaDate.getBoolean(KEY_IS_STICK_WALLPAPER, false);
        return isStich;
    }

    /**
     * 获取指定zip文件中的动画文件数据流
     *
     * @param name zip文件在系统中的别名
     * @param index zip文件中动画文件的序号
     * @param animType 联动文件类型,get StickAnimFileType
     * @param onGetZipWebpDataListener data回调
     */
    public static void loadAnimFileInputStream(String name, int index, StickAnimFileType animType, ZipUtils.OnGetZipWebpDataListener onGetZipWebpDataListener) {
        // Index 0 is accepted. A negative index, a null listener or an unresolved name returns
        // without calling the listener, so callers cannot count on a callback.
        if (index < 0) {
            LogUtils.debugE(TAG, "loadWebpFileInputStream() fail. Index must be greater than 0.");
            return;
        }

        if (onGetZipWebpDataListener == null) {
            LogUtils.debugE(TAG, "loadWebpFileInputStream() fail. OnGetZipWebpDataListener must not be null.");
            return;
        }

        String stickWallpaperFilePath = getWallpaperFilePathFromName(name);
        if (TextUtils.isEmpty(stickWallpaperFilePath)) {
            LogUtils.debugE(TAG, "loadWebpFileInputStream() fail. Cannot find wallpaper[" + stickWallpaperFilePath + "].");
            return;
        }
        // Any value other than WEBP, null included, takes the .pag branch.
        if (animType == StickAnimFileType.WEBP) {
            ZipUtils.getZipFileInputStream(stickWallpaperFilePath, index, FILE_SUFFIX_WEBP, onGetZipWebpDataListener);
        } else {
            ZipUtils.getZipFileInputStream(stickWallpaperFilePath, index, FILE_SUFFIX_PAG, onGetZipWebpDataListener);
        }

    }

    /**
     * Wrapper that fixes the type to PAG; the same silent-return cases apply.
     */
    public static void loadPagFileInputStream(String name, int index, ZipUtils.OnGetZipWebpDataListener onGetZipWebpDataListener) {
        loadAnimFileInputStream(name, index, StickAnimFileType.PAG, onGetZipWebpDataListener);
    }

    /**
     * Wrapper that fixes the type to WEBP; the same silent-return cases apply.
     */
    public static void loadWebpFileInputStream(String name, int index, ZipUtils.OnGetZipWebpDataListener onGetZipWebpDataListener) {
        loadAnimFileInputStream(name, index, StickAnimFileType.WEBP, onGetZipWebpDataListener);
    }

    /**
     * Skips start tags until a Var named repeatCountMap, then parses the value attribute of each
     * later Item as a float. For example, <Var name="repeatCountMap"><Item value="2"/><Item
     * value="1.5"/></Var><Var/> gives [2.0, 1.5].
     */
    private static ArrayList<Float> parseStickManifestXmlToGetRepeatCountList(InputStream in) {
        ArrayList<Float> repeatCount = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            boolean isRepeatCountMap = false;
            int type = parser.getEventType();
            // The list is created before the loop, so a manifest with no matching Var yields an
            // empty list rather than null.
            repeatCount = new ArrayList<>();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        String attributeValue = parser.getAttributeValue(null, MANIFEST_XML_ATTR_NAME);
                        if (MANIFEST_XML_TAG_VAR.equals(tagName) && KEY_REPEAT_COUNT_MAP.equals(attributeValue)) {
                            isRepeatCountMap = true;
                        } else if (isRepeatCountMap && MANIFEST_XML_TAG_ITEM.equals(tagName)) {
                            String value = parser.getAttributeValue(null, MANIFEST_XML_ATTR_VALUE);
                            LogUtils.debugD(TAG, "parseRepeatCountList: " + value);
                            // An Item without a value attribute passes null to Float.parseFloat,
                            // which throws. The catch below then turns the whole result into null.
                            repeatCount.add(Float.parseFloat(value));
                        } else if (isRepeatCountMap && MANIFEST_XML_TAG_VAR.equals(tagName)) {
                            return repeatCount;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
            return repeatCount;
        } catch (Exception e) {
            LogUtils.debugE(TAG, "parseStickManifestXmlToGetRepeatCountList e = " + e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Returns the color of the first Var named "background" that has a non-empty expression.
     * Single quotes are stripped first, so "'#FF112233'" becomes "#FF112233" before
     * Color.parseColor turns it into an ARGB int.
     */
    private static int parseStickManifestXmlToGetBackgroundValue(InputStream in) {
        int backgroundColor = 0;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");

            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        String attributeName = parser.getAttributeValue(null, MANIFEST_XML_ATTR_NAME);
                        if (MANIFEST_XML_TAG_VAR.equals(tagName) && KEY_STICK_BACKGROUND.equals(attributeName)) {
                            String expressionValue = parser.getAttributeValue(null, MANIFEST_XML_ATTR_EXPRESSION);
                            // A matching Var with an empty expression does not end the search, and
                            // later Vars are still checked.
                            if (!TextUtils.isEmpty(expressionValue)) {
                                expressionValue = expressionValue.replaceAll("'", "");
                                LogUtils.debugD(TAG, "parseStickManifestXmlToGetBackground: " + expressionValue);
                                // Color.parseColor throws IllegalArgumentException for an unknown
                                // color string. The catch below then leaves the result at 0.
                                return Color.parseColor(expressionValue);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            LogUtils.debugE(TAG, "parseStickManifestXmlToGetBackgroundValue e = " + e);
        } finally {
            // Closing happens on every path, including the early return from inside the loop.
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return backgroundColor;
    }

    /**
     * Fills dataMap in place: versionCode text becomes a one-element list, and the name array is
     * read by WallpaperFileUtils.parseWallpaperXmlArray while the parser sits on its start tag.
     * Exceptions are only logged, so dataMap may be partly filled or empty.
     */
    private static void parseStickWallpaperXml(File stickWallpaperXmlFile, HashMap<String, List<String>> dataMap) {
        InputStream in = null;
        try {
            in = new FileInputStream(stickWallpaperXmlFile);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");

            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (TAG_VERSION_CODE.equals(tagName)) {
                            ArrayList<String> versionCode = new ArrayList<>();
                            // nextText reads the element text and leaves the parser on the
                            // matching end tag, so the next() call below continues after it.
                            String text = parser.nextText();
                            versionCode.add(text);
                            dataMap.put(KEY_VERSION_CODE, versionCode);
                        } else if (TAG_STICK_WALLPAPER_FILE_NAME_ARRAY.equals(tagName)) {
                            WallpaperFileUtils.parseWallpaperXmlArray(dataMap, parser, tagName, KEY_STICK_WALLPAPER_FILE_NAME_ARRAY);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getWallpaperFileArray e = " + e);
        } finally {
            // in stays null if opening the file threw, hence the check before closing.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                }
            }
        }
    }
}
