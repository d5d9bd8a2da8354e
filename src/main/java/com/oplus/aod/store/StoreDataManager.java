/*
 * Takes style packages from a store app and applies them as the always-on display layout, and also
 * lists and opens store albums and pages. copyAndUnzipLayout copies a package from a content URI
 * into a timestamped folder, unzips it and finds the layout folder. applyStoreItem then copies the
 * thumbnail and preview images, creates or updates the personal home item, and calls applySettings
 * to write the layout path and selected item. applySettings also writes secure settings and
 * switches the display on if needed. The layout folder string is expected to end with a separator,
 * because getLayoutXmlPath, getPreviewPicPath and getThumbnailPicPath append names to it directly.
 * The album and online lists return null rather than an empty list when the store is disabled or
 * has no data.
 */
package com.oplus.aod.store;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oplus.aod.AodApplication;
import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.bean.OnlineBean;
import com.oplus.aod.bean.OnlineItemBean;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.AodAuthoritiesUtils;
import com.oplus.aod.util.AodBase64Util;
import com.oplus.aod.util.AodFileUtils;
import com.oplus.aod.util.AodProviderClientCallUtils;
import com.oplus.aod.util.AodProviderPermissionUtils;
import com.oplus.aod.util.AodSettingUtils;
import com.oplus.aod.util.AppEnable;
import com.oplus.aod.util.LogUtil;
import com.oplus.aod.util.SPUtils;
import com.oplus.aod.util.ZipUtils;
import com.oplus.themestore.dtos.AlbumDto;
import com.oplus.themestore.dtos.ProductInfoDto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import config.AodConfig;
import data.AodData;
import aod.db.AodHomeItemDao;
import feature.AodSettingsHolder;
import app.settings.SettingsApi;
import aod.statistics.AodStatistic;
import app.aod3.AodLauncher;

/**
 * Mostly static helpers; only getInstance, the album and online list methods, isPackageInstalled
 * and needRequestStoreData use the singleton instance.
 */
public class StoreDataManager {
    private static final String MODULE_TAG = "AodApk--";
    private static final String TAG = "StoreDataManager";

    private StoreDataManager() {
    }

    /**
     * Adds one entry to jsonObject that maps childPath, relative to par, to a content URI the
     * system UI can read. Nothing is added if the file does not exist.
     */
    private static void putFileUriToMap(Context context, JSONObject jsonObject, String par, String childPath) {
        LogUtil.normal(MODULE_TAG, TAG, "putFileUriToMap: filePath = " + childPath);
        File file = new File(childPath);
        if (!file.exists()) {
            return;
        }

        // Wraps the file in a content URI from the app's FileProvider authority, so another
        // process can open it without a raw file path.
        Uri uri = FileProvider.getUriForFile(context, "com.oplus.aod", file);
        // Read access is granted only to the system UI package, for this one URI.
        context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Requires childPath to start with par plus one separator character; e.g. par "/f" and
        // childPath "/f/a/b.png" give the key "a/b.png".
        String key = childPath.substring(par.length() + 1);
        try {
            jsonObject.put(key, uri.toString());
        } catch (JSONException e) {
            LogUtil.error(MODULE_TAG, TAG, "putFileUriToMap error, key=" + key + " uri=" + uri.toString() + " " + e.getMessage());
        }
    }

    /**
     * 把缩略图保存到动态图片路径
     */
    public static void saveDynamicPics(Context context, String layoutFolder) {
        // Takes the first image in the layout's thumbnailPics folder; an empty path from
        // getThumbnailPicPath fails the exists check, and the method returns.
        String thumbnailImgPath = getThumbnailPicPath(layoutFolder);
        File thumbnailFile = new File(thumbnailImgPath);
        if (!thumbnailFile.exists()) {
            LogUtil.normal(MODULE_TAG, TAG, "saveDynamicPics file not exists");
            return;
        }

        // Decodes the thumbnail as if it were drawn at 640 dpi and scales it to the screen
        // density; e.g. on a 480 dpi screen a 400-pixel-wide image decodes 300 pixels wide.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inScaled = true;
        options.inDensity = 640;
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

        Bitmap bitmap = BitmapFactory.decodeFile(thumbnailImgPath, options);
        String savePath = AodFileUtils.getDynamicProviderFilePath(context);
        // The scaled bitmap overwrites the single dynamic-provider file, so only the most recently
        // applied style's thumbnail is kept there.
        AodFileUtils.saveBitmap(bitmap, savePath);
    }

    /**
     * Stores {"type":type,"uuid":uuid} as JSON in the external-screen style secure setting. With
     * org.json, a null uuid leaves the "uuid" key out.
     */
    public static void setExternalStyleInfo(Context context, int type, String uuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            LogUtil.error(MODULE_TAG, TAG, "setAodStyleInfo error, type= " + type + ", " + e.getMessage());
        }
        // A JSONException is only logged, so the setting is still written with whatever keys were
        // put before the failure.
        SettingsApi.Companion.setSecureString(context.getContentResolver(), "Setting_AodExternalScreenStyleInfo", jsonObject.toString());
    }

    /**
     * Same JSON shape as setExternalStyleInfo, but written to the main display's style secure
     * setting.
     */
    public static void setAodStyleInfo(Context context, int type, String uuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            LogUtil.error(MODULE_TAG, TAG, "setAodStyleInfo error, type= " + type + ", " + e.getMessage());
        }

        SettingsApi.Companion.setSecureString(context.getContentResolver(),
                "Setting_AodStyleInfo", jsonObject.toString());
    }

    /**
     * Sends the id, type and fixed original type of the applied item to statistics; a null item
     * reports an empty map.
     */
    private static void reportAodStyle(Context context, HomeItemBean homeItemBean) {
        AodStatistic.Companion.reportAodStyleInfo(context, buildStyleInfoMap(context, homeItemBean));
    }

    /**
     * Publishes one file under the files directory as a readable URI and marks the style as
     * edited. Always returns 0.
     */
    public static int applyPersonalFiles(Context context, String styleUuid, String filesDir) {
        SettingsApi.Companion settingsApi = SettingsApi.Companion;
        // The current edit counter, default 0; it is incremented below on each apply, e.g. 3
        // becomes 4.
        int styleEdited = settingsApi.getSecureInt(context.getContentResolver(), "Setting_AodStyleEdited", 0);

        JSONObject jsonObject = new JSONObject();
        // The map holds at most one entry, for filesDir itself, keyed by its path relative to the
        // app's files directory.
        putFileUriToMap(context, jsonObject, context.getFilesDir().getAbsolutePath(), filesDir);
        String uriMapToString = jsonObject.toString();
        LogUtil.normal(MODULE_TAG, TAG, "uriMapToString: " + uriMapToString);
        LogUtil.normal(MODULE_TAG, TAG, "mapString.isEmpty: " + !TextUtils.isEmpty(uriMapToString));
        // JSONObject.toString gives at least "{}", so this branch runs even when no URI was added.
        if (!TextUtils.isEmpty(uriMapToString)) {
            setAodStyleInfo(context, 1, styleUuid);
            settingsApi.setSecureString(context.getContentResolver(), "Setting_AodFileUris", uriMapToString);
            // Written after the URI map so that any reader of the new counter value finds the
            // matching URIs already stored.
            settingsApi.setSecureInt(context.getContentResolver(), "Setting_AodStyleEdited", styleEdited + 1);
            // Registers the observer that waits for the copy result through the application
            // context, so it does not hold onto an activity.
            AodProviderPermissionUtils.registerCopyFileResultObserver(context.getApplicationContext());
            AodSettingsValueProxy.setHasUpdateCurrentItem(context, true);
        }
        return 0;
    }

    /**
     * Finds the personal home item for uuid, or makes a new one, fills it with the layout and
     * thumbnail paths, and saves it.
     */
    public static HomeItemBean createPersonalItem(Context context, String uuid, String layoutXmlPath, String thumb, String originalThumb) {
        AodHomeItemDao aodHomeItemDao = new AodHomeItemDao(context);
        // The lookup matches uuid against the stored folder column, while setFolder below stores
        // layoutXmlPath.
        HomeItemBean itemBean = aodHomeItemDao.selectItemByFolder(uuid);
        // The new position is one past the group's last; with no items the default -1 gives
        // position 0.
        int maxPosition = aodHomeItemDao.getGroupLastPositionOrDefault(-1) + 1;
        boolean isExisted = itemBean != null;
        if (itemBean == null) {
            itemBean = new HomeItemBean();
            // New items get a non-positive id taken from the clock, so they stay apart from
            // positive ids; e.g. a remainder of 123456 gives id -123456.
            itemBean.setId((int) (System.currentTimeMillis() % Integer.MAX_VALUE) * -1);
            itemBean.setPosition(maxPosition);
        }
        long systemTime = System.currentTimeMillis();
        // Every personal item goes into group -1 with AOD type 100, whether it is new or already
        // existed.
        itemBean.setGroupIndex(-1);
        itemBean.setUpdateTime(systemTime + "");
        itemBean.setAodType(100);
        itemBean.setFolder(layoutXmlPath);
        itemBean.setThumbnailResource(thumb);
        itemBean.setExtraFolder(originalThumb);
        LogUtil.normal(MODULE_TAG, TAG, "itemBean：" + itemBean + ",isExisted:" + isExisted);
        // When the apply comes from the source flow, a flag is set to close the classics activity
        // and the item is marked personal.
        if (AodSettingUtils.isFromSource()) {
            AodApplication.mCloseClassicsActivity = true;
            itemBean.setPersonal(true);
            itemBean.setLastPosition(itemBean.getPosition());
            SPUtils sp = SPUtils.Companion.getInstance();
            // A JSON snapshot of the item is saved under "aod_temporarily_style" in the
            // "share_data" preferences, before the database write below.
            sp.put(context, "aod_temporarily_style", new Gson().toJson(itemBean), "share_data");
        }
        // isExisted decides whether the DAO updates the matched row or inserts a new one at the
        // item's position.
        aodHomeItemDao.updateOrInsertItem(itemBean, itemBean.getPosition(), isExisted);
        return itemBean;
    }

    /**
     * Makes the layout under selectedFolder the active one: it updates the in-memory data and the
     * secure settings, reports statistics and switches the display on if needed. Always returns 0.
     */
    public static int applySettings(Context context, String selectedFolder, HomeItemBean homeItemBean) {
        // selectedFolder must end with a separator; e.g. "<files>/s/123/" becomes
        // "<files>/s/123/layout".
        String layoutPath = getLayoutXmlPath(selectedFolder);
        AodData aodData = AodData.Companion.getInstance(context);
        aodData.setLayoutPath(layoutPath);
        // Clears the global theme clock flag, so the store layout set here is the one used.
        AodSettingsValueProxy.setIsGlobalThemeClock(context, false);
        LogUtil.normal(MODULE_TAG, TAG, "applySettings itemBean：" + homeItemBean);
        LogUtil.normal(MODULE_TAG, TAG, "applySettings layoutFolder：" + selectedFolder);
        LogUtil.normal(MODULE_TAG, TAG, "applySettings layoutXmlPath：" + layoutPath);
        // A null item still applies the layout path, but leaves the selected item id as it was and
        // reports empty statistics.
        if (homeItemBean != null) {
            AodSettingsValueProxy.setAodClockSelectItem(context, homeItemBean.getId());
            aodData.setSelectedItemId(homeItemBean.getId());
        }
        String filesRootPath = context.getFilesDir().getAbsolutePath();
        SettingsApi.Companion settingsApi = SettingsApi.Companion;
        // Stores the path relative to the files directory, e.g. "<files>/s/123/layout" becomes
        // "s/123/layout". The layout path must sit under getFilesDir, or substring gives a wrong
        // value or throws.
        settingsApi.setSecureString(context.getContentResolver(),
                "Setting_AodClockModeFolder", layoutPath.substring(filesRootPath.length() + 1));
        settingsApi.setSecureInt(context.getContentResolver(), "Setting_AodClockModeOriginalType_ONEHZ", 0);
        // Integer.toHexString(1048576) is "100000"; the same value goes into the statistics map as
        // aod_type_original.
        settingsApi.setSecureString(context.getContentResolver(), "Setting_AodClockModeOriginalType_ONEHZ_Id",
                Integer.toHexString(1048576));
        // Statistics are reported before the switch below is turned on, so they reflect the item
        // even if enabling fails.
        reportAodStyle(context, homeItemBean);
        LogUtil.normal(MODULE_TAG, TAG, "applySettings mAodData.isAodSwitchEnable：" + aodData.isAodSwitchEnable());
        // Turns the display on only when its master switch is off; when it is already on, the
        // user's mode settings are left alone.
        if (!aodData.isAodSwitchEnable()) {
            boolean isAodEnableTimeOpen = aodData.isAodEnableTimeOpen();
            boolean isEnergySavingOpen = aodData.isEnergySavingOpen();
            boolean isAlwaysDisplayOpen = aodData.isAlwaysDisplayOpen();
            LogUtil.normal(MODULE_TAG, TAG, "applySettings isAodEnableTimeOpen：" + isAodEnableTimeOpen);
            LogUtil.normal(MODULE_TAG, TAG, "applySettings isEnergySavingOpen：" + isEnergySavingOpen);
            LogUtil.normal(MODULE_TAG, TAG, "applySettings isAlwaysDisplayOpen：" + isAlwaysDisplayOpen);
            // If no display mode (always on, timed or energy saving) is active, energy saving is
            // picked, so that switching on leaves at least one mode set.
            if (!isAlwaysDisplayOpen && !isAodEnableTimeOpen && !isEnergySavingOpen) {
                // Uses 2 when the settings holder reports the new energy-saving mode, otherwise 1.
                int energyModeSet = AodSettingsHolder.Companion.getSettings(context).isNewEnergySavingMode()
                        ? 2 : 1;
                AodSettingsValueProxy.setAodUserEnergySavingSet(context, energyModeSet);
                aodData.setEnergySavingSet(energyModeSet);
            }
            // Each value is written both to the in-memory AodData and through the settings proxy,
            // so the two stay in step.
            aodData.setAodSwitchEnable(1);
            AodSettingsValueProxy.setAodSwitchEnable(context, 1);
            aodData.setAodEnable(1);
            AodSettingsValueProxy.setAodEnable(context, 1);
        }
        return 0;
    }

    /**
     * Returns an empty map for a null item. For an item the id is written as unsigned hex, e.g. id
     * -123456 gives "fffe1dc0".
     */
    private static HashMap buildStyleInfoMap(Context context, HomeItemBean homeItemBean) {
        HashMap map = new HashMap();
        if (homeItemBean == null) {
            return map;
        }
        map.put("aod_style_info", Integer.toHexString(homeItemBean.getId()));
        map.put("aod_type", String.valueOf(homeItemBean.getAodType()));
        map.put("aod_type_original", Integer.toHexString(1048576));
        return map;
    }

    /**
     * Maps a store album to the home album bean: the data URI becomes the folder and the thumb URL
     * becomes the thumbnail. A null dto gives null.
     */
    private HomeAlbumListBean.Album convertAlbumDto(AlbumDto dto) {
        if (dto == null) return null;
        HomeAlbumListBean.Album album = new HomeAlbumListBean.Album();
        album.setTitle(dto.getTitle());
        album.setCount(dto.getResCount());
        album.setFolder(dto.getDataUri());
        album.setThumbnail(dto.getThumbUrl());
        return album;
    }

    /**
     * Same mapping for an online item: the action parameter becomes the folder and the picture URL
     * becomes the thumbnail. A null item gives null.
     */
    private HomeAlbumListBean.Album convertOnlineItem(OnlineItemBean item) {
        if (item == null) return null;
        HomeAlbumListBean.Album album = new HomeAlbumListBean.Album();
        album.setTitle(item.getTitle());
        album.setCount(item.getResCount());
        album.setFolder(item.getActionParam());
        album.setThumbnail(item.getPicUrl());
        return album;
    }

    /**
     * Builds a product request that carries only the item's folder as its data URI; a null item
     * gives null.
     */
    private static ProductInfoDto toProductInfo(HomeItemBean itemBean) {
        ProductInfoDto productInfoDto = null;
        if (itemBean != null) {
            productInfoDto = new ProductInfoDto();
            productInfoDto.setDataUri(itemBean.getFolder());
        }
        return productInfoDto;
    }

    /**
     * Result of copyAndUnzipLayout. Callers read mErrorCode first; the paths are filled in as far
     * as the copy got.
     */
    public static class StoreCopyItemResult {
        /**
         * 0 means success; copyAndUnzipLayout sets 2 when the copy or the unzip fails.
         */
        public int mErrorCode = 0;

        public String mLayoutFolder = "";
        public String mZipFilePath = "";
        public String mFilePath = "";

        @Override
        public String toString() {
            return "StoreCopyItemResult{" +
                    "mErrorCode=" + mErrorCode +
                    ", mLayoutFolder='" + mLayoutFolder +
                    ", mZipFilePath='" + mZipFilePath +
                    ", mFilePath='" + mFilePath +
                    '}';
        }
    }

    /**
     * Copies the package at uri to "<from>/<millis>.zip" and unzips it into "<from>/<millis>". It
     * then records the folder that holds the layout.
     */
    public static StoreCopyItemResult copyAndUnzipLayout(Context context, Uri uri, String from) {
        StoreCopyItemResult storeCopyItemResult = new StoreCopyItemResult();
        // The millisecond timestamp keeps each copy in its own folder, so two applies at different
        // times do not overwrite each other.
        String filePath = from + File.separator + System.currentTimeMillis();
        storeCopyItemResult.mFilePath = filePath;
        LogUtil.normal(MODULE_TAG, TAG, "start copyFile, filePath:" + filePath);

        ContentResolver contentResolver = context.getContentResolver();
        String zipFilePath = filePath + ".zip";
        storeCopyItemResult.mZipFilePath = zipFilePath;
        try {
            // openFileDescriptor throws FileNotFoundException when the URI cannot be opened; the
            // method then returns early with only mFilePath and mZipFilePath set.
            AodFileUtils.copy(contentResolver.openFileDescriptor(uri, "r"), zipFilePath);
            LogUtil.normal(MODULE_TAG, TAG, "end copyFile, filePath:" + zipFilePath);
        } catch (FileNotFoundException e) {
            storeCopyItemResult.mErrorCode = 2;
            LogUtil.error(MODULE_TAG, TAG, "copy and unzip file error: " + e);
            return storeCopyItemResult;
        }
        try {
            // The zip file is left in place after it is extracted.
            ZipUtils.unzipFile(zipFilePath, filePath);
            // mLayoutFolder is "" when the unzip produces no entries, and applyStoreItem rejects
            // an empty folder with code 5.
            storeCopyItemResult.mLayoutFolder = findLayoutFolder(filePath);
            LogUtil.normal(MODULE_TAG, TAG, "getLayoutFolder, filePath:" + storeCopyItemResult.mLayoutFolder);
        } catch (IOException e) {
            // An unzip failure sets code 2 but still returns the paths, and mLayoutFolder stays
            // "".
            storeCopyItemResult.mErrorCode = 2;
        }

        return storeCopyItemResult;
    }

    //拷贝预览图
    private static boolean copyStorePreview(String layout, String dest) {
        new File(dest).deleteOnExit();
        LogUtil.normal(MODULE_TAG, TAG, "copyStorePreview layoutPath " + layout + ",dest:" + dest);
        // Takes the first image found in the layout's previewPics folder.
        String previewImgPath = getPreviewPicPath(layout);
        File previewFile = new File(previewImgPath);
        if (!previewFile.exists()) {
            LogUtil.normal(MODULE_TAG, TAG, "copyStorePreview file not exists");
            return false;
        }

        // Returns the copy result, so the caller knows whether dest now holds the preview.
        return AodFileUtils.copy(previewImgPath, dest);
    }

    //拷贝缩略图
    private static boolean copyStoreThumbnail(String layout, String dest) {
        new File(dest).deleteOnExit();
        // Takes the first image found in the layout's thumbnailPics folder.
        String thumbnailImgPath = getThumbnailPicPath(layout);
        File thumbnailFile = new File(thumbnailImgPath);
        if (!thumbnailFile.exists()) {
            LogUtil.normal(MODULE_TAG, TAG, "copyStoreThumbnail file not exists");
            return false;
        }

        return AodFileUtils.copy(thumbnailImgPath, dest);
    }

    /**
     * Applies an unzipped store layout. It copies images, creates the personal item and activates
     * it, in that order, and returns 5 for an empty folder or else the code from applySettings.
     */
    public static int applyStoreItem(Context context, String selectedFolder, String styleUuid, String layoutFolder, String defaultThumbnailPath, String originalThumb) {
        if (TextUtils.isEmpty(selectedFolder)) {
            LogUtil.normal(MODULE_TAG, TAG, "apply settings error, layout folder empty");
            return 5;
        }

        // The thumbnail is copied to a file named after styleUuid, so each style keeps its own
        // thumbnail.
        String thumbnailFile = AodFileUtils.getStorePreviewFolderPath(context)
                + File.separator + styleUuid;
        // All styles share one preview file name, so each apply replaces the previous preview.
        String previewFile = AodFileUtils.getStorePreviewFolderPath(context)
                + File.separator + "personality.png";
        LogUtil.normal(MODULE_TAG, TAG, "start saveThumbPics");
        boolean saveThumbPics = copyStoreThumbnail(selectedFolder, thumbnailFile);
        boolean copyPreviewResult = copyStorePreview(selectedFolder, previewFile);

        LogUtil.normal(MODULE_TAG, TAG, "end saveThumbPics: " + saveThumbPics);
        LogUtil.normal(MODULE_TAG, TAG, "end copyPreviewResult: " + copyPreviewResult);
        LogUtil.normal(MODULE_TAG, TAG, "start applyPersonalData");
        // The item points at the copied thumbnail only when the copy worked; otherwise the
        // caller's default path is used.
        HomeItemBean itemBean = createPersonalItem(context, styleUuid, layoutFolder,
                saveThumbPics ? thumbnailFile : defaultThumbnailPath, originalThumb);
        LogUtil.normal(MODULE_TAG, TAG, "end applyPersonalData");
        LogUtil.normal(MODULE_TAG, TAG, "start applySettings");
        // The item must exist before applySettings, because its id becomes the selected item.
        int errorCode = applySettings(context, selectedFolder, itemBean);
        LogUtil.normal(MODULE_TAG, TAG, "end applySettings");
        LogUtil.normal(MODULE_TAG, TAG, "start saveDynamicPics");
        // Runs after the settings are written; if it fails, the returned code is not changed.
        saveDynamicPics(context, selectedFolder);
        LogUtil.normal(MODULE_TAG, TAG, "end saveDynamicPics");
        LogUtil.normal(MODULE_TAG, TAG, "doAfterSystemUICopiedFiles code：" + errorCode);
        return errorCode;
    }

    /**
     * Returns the absolute path of the first child ending in .png, .jpg or .jpeg, in any case, or
     * "" if the folder is missing, empty or has none. File.listFiles gives no fixed order.
     */
    private static String getFirstImagePath(String imagePathFolder) {
        File file = new File(imagePathFolder);
        if (file.exists() && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    String currentFilePath = children[i].getAbsolutePath();
                    // Locale.ENGLISH makes the lower-casing the same on every device locale, e.g.
                    // "IMG.PNG" matches ".png" everywhere.
                    if (currentFilePath.toLowerCase(Locale.ENGLISH).endsWith(".png")
                            || currentFilePath.toLowerCase(Locale.ENGLISH).endsWith(".jpg")
                            || currentFilePath.toLowerCase(Locale.ENGLISH).endsWith(".jpeg")) {
                        return currentFilePath;
                    }
                }
            }
        }

        LogUtil.normal(MODULE_TAG, TAG, "getThumbnailPic,null");
        return "";
    }

    /**
     * Holder class for lazy start-up: INSTANCE is created on the first getInstance call, and class
     * loading makes that thread-safe.
     */
    private abstract static class InstanceHolder {
        private static final StoreDataManager INSTANCE = new StoreDataManager();
    }

    public static StoreDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the folder that holds the layout, with a trailing separator, or "" if rootPath has
     * no children.
     */
    private static String findLayoutFolder(String rootPath) {
        File zipRoot = new File(rootPath);
        if (zipRoot.exists() && zipRoot.isDirectory()) {
            File[] children = zipRoot.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    String path = child.getAbsolutePath().toLowerCase(Locale.ENGLISH);
                    // If any top-level entry's name has "layout" in it, the zip root itself is the
                    // layout folder; e.g. root/layout gives "root/".
                    if (path.contains("layout")) {
                        return rootPath + File.separator;
                    }
                }

                // Otherwise the package is taken to be wrapped in a single folder, and the first
                // child is used, e.g. root/pkg/ gives "root/pkg/".
                return children[0].getAbsolutePath() + File.separator;
            }
        }
        return "";
    }

    /**
     * Appends "layout" directly, so layoutFolder must already end with a separator.
     */
    public static String getLayoutXmlPath(String layoutFolder) {
        return layoutFolder + "layout";
    }

    /**
     * Reads platformVersion from aod_info.xml in the folder, converted through AodConfig. Returns
     * -1 when the file is missing, the parse fails or the tag is absent.
     */
    public static int getVersionCode(String selectedFolder) {
        int currentVersionCode = -1;
        File descriptorFile = new File(selectedFolder + File.separator + "aod_info.xml");

        if (descriptorFile.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(descriptorFile);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(is, "UTF-8");

                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tagName = parser.getName();
                        // If the tag appears more than once, the last value found is the one
                        // returned.
                        if ("platformVersion".equals(tagName)) {
                            // The trimmed tag text is looked up through AodConfig.getInt, with -1
                            // as the default.
                            currentVersionCode = AodConfig.getInstance().getInt(parser.nextText().trim(), -1);
                        }
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
                LogUtil.normal(MODULE_TAG, TAG, "getVersionCode exception, message:" + e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        LogUtil.normal(MODULE_TAG, TAG, "getVersionCode close exception, message:" + e.getMessage());
                    }
                }
            }
        } else {
            LogUtil.normal(MODULE_TAG, TAG, "aod info file not exist");
        }
        // Parse errors are only logged, so a value found before an error is still returned.
        return currentVersionCode;
    }

    /**
     * Returns "" when there is no image; callers check whether the file exists.
     */
    public static String getPreviewPicPath(String layoutFolder) {
        return getFirstImagePath(layoutFolder + "previewPics");
    }

    public static String getThumbnailPicPath(String layoutFolder) {
        return getFirstImagePath(layoutFolder + "thumbnailPics");
    }

    /**
     * Returns null (not an empty list) when the store is disabled or has no albums. A null dto in
     * the list gives a null entry.
     */
    public List<HomeAlbumListBean.Album> getAlbumList(Context context) {
        ArrayList ret = new ArrayList();
        // Passing false checks the store without requiring online use, while the jump methods pass
        // true.
        boolean enable = isThemeStoreEnabled(context, false);
        if (enable) {
            List<AlbumDto> list = AodLauncher.loadAlbums(context);
            if (null == list || list.size() == 0) {
                LogUtil.normal(MODULE_TAG, TAG, "getAlbum data is null");
                return null;
            } else {
                LogUtil.normal(MODULE_TAG, TAG, "getAlbum data size:" + list.size());
                for (AlbumDto dto : list) {
                    ret.add(convertAlbumDto(dto));
                }
                return ret;
            }
        } else {
            LogUtil.normal(MODULE_TAG, TAG, "getAlbum not enable");
            return null;
        }
    }

    public List<HomeAlbumListBean.Album> getOnlineData(Context context, int resType, int resSubType) {
        boolean isThemeStoreEnabled = isThemeStoreEnabled(context, false);
        if (!isThemeStoreEnabled) {
            LogUtil.normal(MODULE_TAG, TAG, "getOnlineData not enable");
            return null;
        }
        List arrayList = new ArrayList();
        Bundle bundle = new Bundle();
        bundle.putInt("resType", resType);
        bundle.putInt("subType", resSubType);
        // Calls the "getOnlineAod" method of the content provider for this app's authority,
        // passing resType and subType in the bundle.
        Uri parse = Uri.parse("content://" + AodAuthoritiesUtils.getAuthority(context));
        BaseBundle providerClientResult = AodProviderClientCallUtils.getProviderClientResult(parse, "getOnlineAod", null, bundle, context);
        if (providerClientResult == null) {
            LogUtil.normal(MODULE_TAG, TAG, "bundleOline is null");
            return null;
        }
        String onlineAod = providerClientResult.getString("onlineAod");
        if (TextUtils.isEmpty(onlineAod)) {
            LogUtil.normal(MODULE_TAG, TAG, "onlineAod is null");
            return null;
        }
        // The "onlineAod" value is a JSON string that Gson parses into an OnlineBean; malformed
        // JSON throws here and is not caught.
        OnlineBean onlineBean = new Gson().fromJson(onlineAod, new TypeToken<OnlineBean>() {
        }.getType());
        // A null bean, null items or an empty item list all give null.
        if (onlineBean != null && onlineBean.getItems() != null && onlineBean.getItems().size() != 0) {
            List<OnlineItemBean> items = onlineBean.getItems();
            for (OnlineItemBean item : items) {
                arrayList.add(convertOnlineItem(item));
            }
            return arrayList;
        } else {
            LogUtil.normal(MODULE_TAG, TAG, "onlineAod to gson is null");
            return null;
        }

    }

    /**
     * Returns true only when the package manager finds the package. A null or empty name, or
     * NameNotFoundException, gives false.
     */
    public boolean isPackageInstalled(Context context, String pkgName) {
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only the check results 1 and 3 count as enabled; every other result returns false.
     */
    public static boolean isThemeStoreEnabled(Context context, boolean onlineEnable) {
        int result = AppEnable.INSTANCE.checkThemeStore(context, onlineEnable);
        // onlineEnable is passed straight to AppEnable.checkThemeStore.
        return result == 1 || result == 3;
    }

    /**
     * Store data is requested when the store is installed, or when the enabled check for the
     * encoded package name returns 2.
     */
    public boolean needRequestStoreData(Context context) {
        boolean isAvailable = AodLauncher.isThemeStoreInstalled(context);
        // The package name is stored Base64-encoded and decoded when the method runs.
        int state = AppEnable.INSTANCE.checkAppIsEnabled(context, AodBase64Util.decode("Y29tLmhleXRhcC50aGVtZXN0b3Jl"));
        boolean storeEnable = state == 2;
        LogUtil.normal(MODULE_TAG, TAG, "needRequestStoreData:" + isAvailable + ", enable:" + storeEnable);
        return isAvailable || storeEnable;
    }

    /**
     * Opens the album page only when the store is enabled for online use. Any exception, including
     * a null albumDto reaching the log line, is caught and logged.
     */
    public static void jumpToAlbumDetailPage(Context context, AlbumDto albumDto) {
        boolean isThemeStoreEnabled = isThemeStoreEnabled(context, true);
        if (isThemeStoreEnabled) {
            try {
                AodLauncher.openAlbum(context, albumDto);
                LogUtil.normal(MODULE_TAG, TAG, "jumpToAlbumDetailPage:" + albumDto.getDataUri());
            } catch (Exception e) {
                LogUtil.normal(MODULE_TAG, TAG, "jumpToAlbumDetailPage:" + e.getMessage());
            }
        }

    }

    /**
     * A null item becomes a null product passed to openProductDetail; an exception it throws is
     * caught and logged.
     */
    public static void jumpToStoreDetailPage(Context context, HomeItemBean itemBean) {
        boolean isThemeStoreEnabled = isThemeStoreEnabled(context, true);
        if (isThemeStoreEnabled) {
            try {
                // The product carries only the item's folder as its data URI.
                AodLauncher.openProductDetail(context, toProductInfo(itemBean));
            } catch (Exception e) {
                LogUtil.normal(MODULE_TAG, TAG, "jumpToStoreDetailPage:" + e.getMessage());
            }
        }
    }

    /**
     * Opens the store page for one AOD type, and does nothing when the store is not enabled for
     * online use.
     */
    public static void jumpToStorePartPage(Context context, int aodType) {
        boolean isThemeStoreEnabled = isThemeStoreEnabled(context, true);
        if (isThemeStoreEnabled) {
            try {
                AodLauncher.openAodStyle(context, aodType);
            } catch (Exception e) {
                LogUtil.normal(MODULE_TAG, TAG, "jumpToStorePartPage:" + e.getMessage());
            }
        }
    }
}
