/*
 * Builds the list of live wallpapers offered by a fixed set of installed packages and resolves
 * thumbnails for stored wallpaper records. getWallpapers asks the package manager for wallpaper
 * services in each listed package and parses each into a WallpaperInfo. It drops services marked
 * invisible or on the hidden list, and wraps the rest with their small and large thumbnails.
 * Lookup by component, thumbnail resolution and the pair-wallpaper filter all rebuild that list on
 * every call. One instance is shared process-wide and holds only the application context.
 */
package com.oplus.wallpaper.sdk.dao;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class BuiltInLiveWallpaperDao {
    /**
     * Queried only when hidden entries are requested, and also on the hidden list, so its services
     * appear only through getWallpapers(true).
     */
    private static final String COLOR_FUL_ENGINE_PKG = "com.heytap.colorfulengine";
    private static final String IS_VISIBLE = "isVisible";
    private static final String IS_PAIR_WALLPAPER = "is_pair_wallpaper";
    /**
     * Type codes compared against Wallpaper.getType() in getThumbnailDrawable; any value not
     * listed here gets no thumbnail.
     */
    private static final int WEATHER_WALLPAPER = 4;
    private static final int CUSTOM_LIVE_WALLPAPER = 3;
    private static final int CUTE_PET_WALLPAPER = 5;
    private static final int SYSTEM_LIVE_WALLPAPER = 1;
    private static final String THUMBNAIL_SMALL_URI = "thumbnail_small_uri";
    private static BuiltInLiveWallpaperDao sBuiltInLiveWallpaperDao;
    private static final String TAG = "BuiltInLiveWallpaperDao";
    /**
     * Packages scanned for wallpaper services, in this order; the list from Arrays.asList is
     * fixed-size, so getWallpapers copies it before adding to it.
     */
    private final List<String> mApkPackageName = Arrays.asList("com.oneplus.wallpaper", "com.android.wallpaper.livepicker");

    /**
     * Entries are matched exactly against either a service's package name or its full class name,
     * so a package entry hides every service of that package and a class entry hides one service.
     */
    private final List<String> mHidePackageAndClassList = Arrays.asList(
            "com.google.android.apps.maps",
            COLOR_FUL_ENGINE_PKG,
            "com.android.wallpaper.livepicker.service.video.OnLineFoldWallpaperService"
    );

    private Context mAppContext;

    private BuiltInLiveWallpaperDao(Context context) {
        this.mAppContext = context;
    }

    /**
     * Lazily creates the single instance under the class lock; the context passed on later calls
     * is ignored, and only the application context is kept so no activity is retained.
     */
    public static BuiltInLiveWallpaperDao getInstance(Context context) {
        synchronized (BuiltInLiveWallpaperDao.class) {
            if (null == sBuiltInLiveWallpaperDao) {
                sBuiltInLiveWallpaperDao = new BuiltInLiveWallpaperDao(context.getApplicationContext());
            }
            return sBuiltInLiveWallpaperDao;
        }
    }

    /**
     * 获取所有内置动态壁纸.
     * @return 数据
     */
    public List<LiveWallpaper> getWallpapers() {
        return getWallpapers(false);
    }

    /**
     * 获取动态壁纸.
     * @param isFilter 是否包含黑名单中的壁纸
     * @return 壁纸列表
     */
    public List<LiveWallpaper> getWallpapers(boolean isFilter) {
        List<LiveWallpaper> wallpaperList = new ArrayList<>();
        List<String> targetPackageName = mApkPackageName;
        // Passing true also scans COLOR_FUL_ENGINE_PKG and skips the hidden-list check below, so
        // hidden-list entries are returned too.
        if (isFilter) {
            targetPackageName = new ArrayList<>(mApkPackageName);
            targetPackageName.add(COLOR_FUL_ENGINE_PKG);
        }
        List<ResolveInfo> actives = getResolveInfo(targetPackageName);
        PackageManager packageManager = mAppContext.getPackageManager();
        for (ResolveInfo ri : actives) {
            WallpaperInfo info = getWallpaperInfo(ri);
            // Services whose wallpaper metadata fails to parse are dropped.
            if (info == null) {
                continue;
            }
            // A service is hidden only when its metadata sets isVisible to false; missing metadata
            // or a missing key leaves it visible.
            if (ri.serviceInfo != null && ri.serviceInfo.metaData != null
                    && !ri.serviceInfo.metaData.getBoolean(IS_VISIBLE, true)) {
                continue;
            }
            String pkg = info.getPackageName();
            String cls = info.getServiceName();
            if (!isFilter && isLiveWallpaperBlackList(pkg, cls, mHidePackageAndClassList)) {
                continue;
            }
            // The small thumbnail is a resource id in the wallpaper's own package; the default of
            // -1 or a zero means none, and the small thumbnail then stays null.
            int smallUriResId = info.getServiceInfo().metaData.getInt(THUMBNAIL_SMALL_URI, -1);
            Drawable smallUri = null;
            if (smallUriResId > 0) {
                try {
                    // The resource id belongs to the wallpaper package, so it has to be resolved
                    // through a context for that package; if the package is not found the small
                    // thumbnail stays null.
                    Context context = mAppContext.createPackageContext(info.getServiceInfo().packageName, 0);
                    smallUri = context.getDrawable(smallUriResId);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            Drawable bigUri = info.loadThumbnail(packageManager);
            // Bitmap thumbnails get dithering enabled on their paint before being handed out.
            if (bigUri instanceof BitmapDrawable) {
                ((BitmapDrawable) bigUri).getPaint().setDither(true);
            }
            // Absent metadata or key means the wallpaper is not a pair wallpaper.
            boolean isPairWallpaper = ri.serviceInfo != null && ri.serviceInfo.metaData != null
                    && ri.serviceInfo.metaData.getBoolean(IS_PAIR_WALLPAPER, false);
            LiveWallpaper liveWallpaper = new LiveWallpaper(smallUri, bigUri, info.getComponent(), isPairWallpaper);
            wallpaperList.add(liveWallpaper);
        }
        return wallpaperList;
    }

    /**
     * Concatenates the services of each package in list order, so a package listed twice would
     * yield its services twice.
     */
    private List<ResolveInfo> getResolveInfo(List<String> targetPackageList) {
        List<ResolveInfo> resolveInfoList = new ArrayList<>();
        PackageManager pm = mAppContext.getPackageManager();
        Intent wallpaperServiceIntent = new Intent(WallpaperService.SERVICE_INTERFACE);
        for (String s : targetPackageList) {
            // One intent is reused and retargeted to each package in turn.
            wallpaperServiceIntent.setPackage(s);
            // GET_META_DATA is needed so serviceInfo.metaData is filled in for the isVisible, pair
            // and thumbnail checks in getWallpapers.
            List<ResolveInfo> list = pm.queryIntentServices(wallpaperServiceIntent,
                    PackageManager.GET_META_DATA);
            resolveInfoList.addAll(list);
        }
        return resolveInfoList;
    }

    /**
     * Parses the service's wallpaper description; XML or IO failures are logged and give null,
     * which getWallpapers treats as a skip.
     */
    private WallpaperInfo getWallpaperInfo(ResolveInfo ri) {
        try {
            return new WallpaperInfo(mAppContext, ri);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isLiveWallpaperBlackList(String packageName, String clsName, List<String> blackList) {
        // A null or empty list hides nothing.
        if (blackList != null && blackList.size() > 0) {
            return blackList.contains(packageName) || blackList.contains(clsName);
        }
        return false;
    }

    /**
     * 根据包组件名获取壁纸.
     * @param componentName 组件名
     * @return 壁纸
     */
    public LiveWallpaper getLiveWallpaperByComponentName(ComponentName componentName) {
        // Uses getWallpapers(true) so components on the hidden list can still be found; returns
        // the first entry whose package and class names both equal the argument's, or null, and
        // the argument must not be null.
        List<LiveWallpaper> liveWallpaperList = getWallpapers(true);
        for (LiveWallpaper wallpaper : liveWallpaperList) {
            if (wallpaper.getWallpaperComponentName().getPackageName().equals(componentName.getPackageName())
                    && wallpaper.getWallpaperComponentName().getClassName().equals(componentName.getClassName())) {
                return wallpaper;
            }
        }
        return null;
    }

    /**
     * 根据图片路径获取Drawable.
     * @param uriStr 图片路径
     * @return 图
     */
    private Drawable createDrawable(String uriStr) {
        if (TextUtils.isEmpty(uriStr)) {
            Log.e(TAG, "createDrawable: uriStr isEmpty ");
            return null;
        }
        Bitmap bitmap = null;
        try {
            // The string must be an absolute file URI, since File(URI) rejects other forms; a bad
            // URI, a missing file or an undecodable image all end in null with an error log.
            File previewFile = new File(new URI(uriStr));
            if (previewFile.exists()) {
                bitmap = BitmapFactory.decodeFile(previewFile.getAbsolutePath());
            } else {
                Log.e(TAG, "createDrawable: file ! exists uriStr: " + uriStr);
            }
        } catch (Exception e) {
            Log.e(TAG, "createDrawable: e = " + e);
        }
        if (bitmap != null) {
            return new BitmapDrawable(mAppContext.getResources(), bitmap);
        } else {
            Log.e(TAG, "createDrawable: bitmap is null ");
            return null;
        }
    }

    /**
     * 根据壁纸信息获取缩略图.
     * @param wallpaper 壁纸信息
     * @return 缩略图
     */
    public Drawable getThumbnailDrawable(Wallpaper wallpaper) {
        // For example, type 4 goes through the component lookup and type 5 decodes the file at its
        // static URI.
        switch (wallpaper.getType()) {
            case WEATHER_WALLPAPER:
            case CUSTOM_LIVE_WALLPAPER:
            case SYSTEM_LIVE_WALLPAPER:
                return getThumbnailDrawable(wallpaper.getLiveComponentName());
            case CUTE_PET_WALLPAPER:
                return createDrawable(wallpaper.getStaticFileUri());
            default:
                return null;
        }
    }

    /**
     * 根据组件包名获取缩略图.
     * @param componentNameStr 组件名
     * @return 缩略图
     */
    private Drawable getThumbnailDrawable(String componentNameStr) {
        if (TextUtils.isEmpty(componentNameStr)) {
            return null;
        }
        // Expects the flattened form package/class, such as com.example/.Service, where a leading
        // dot is expanded with the package name; other forms give null.
        ComponentName componentName = ComponentName.unflattenFromString(componentNameStr);
        if (componentName == null) {
            return null;
        }
        LiveWallpaper liveWallpaper = getLiveWallpaperByComponentName(componentName);
        if (liveWallpaper == null) {
            return null;
        }
        // Prefers the small-screen thumbnail and falls back to the large one.
        return (liveWallpaper.getSmallScreenThumbnail() != null) ? liveWallpaper.getSmallScreenThumbnail() : liveWallpaper.getThumbnail();
    }

    /**
     * 获取双面屏动态壁纸
     * @return 壁纸列表
     */
    public List<LiveWallpaper> getPairWallpapers() {
        List<LiveWallpaper> pairWallpaperList = new ArrayList<>();
        // Built from getWallpapers(), so hidden-list entries are never included; only services
        // whose metadata sets is_pair_wallpaper to true are kept.
        List<LiveWallpaper> allList = getWallpapers();
        for (LiveWallpaper wallpaper: allList) {
            if (wallpaper.isPairWallpaper()) {
                pairWallpaperList.add(wallpaper);
            }
        }
        return pairWallpaperList;
    }
}
