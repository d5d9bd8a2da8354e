/*
 * Resolves the device's built-in wallpaper and inspects wallpaper files meant for a main and a sub
 * display. getBuiltInDrawable checks a chain of override images: the COTA directory, the carrier
 * and big-ball directories, then an operator-specific product file. If any of them exists, it
 * returns the static default. Otherwise it tries the thumbnail of the default live wallpaper and
 * falls back to the static default. The live component comes from a reflected platform helper or
 * from a phone-colour XML map. Shared state is a lazily created singleton holding the application
 * context, plus a static cache of the component names read from that map.
 */
package com.oplus.wallpaper.sdk;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.OplusBaseEnvironment;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Xml;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.wrapper.os.SystemProperties;
import com.oplus.wrapper.os.UserHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Obtained only through getInstance. Every instance method that takes no Context uses the
 * application context captured when the singleton was built.
 */
public class WallpaperGetter {
    /**
     * MAIN_DISPLAY = 默认主屏
     * SUB_DISPLAY = 副屏
     * INVALID_DISPLAY = 不是主屏也不是副屏--无效
     */
    public enum WallpaperDisplayType { MAIN_DISPLAY, SUB_DISPLAY, INVALID_DISPLAY }

    private static final String TAG = "WS." + WallpaperGetter.class.getSimpleName();
    /**
     * Names of public static no-argument methods on android.os.Environment. They are looked up by
     * name in invokeEnvironmentGetMethod, and each returns a root directory File.
     */
    private static final String METHOD_GET_PRODUCT_DIR_R = "getOplusProductDirectory";
    private static final String METHOD_GET_CUSTOM_DIR_R = "getOplusCustomDirectory";
    private static final String METHOD_GET_COTA_DIR_R = "getOplusCotaDirectory";
    private static final String DEFAULT_LOCK_WALLPAPER_NAME = "default_wallpaper_lock";
    private static final String DEFAULT_WALLPAPER_NAME = "default_wallpaper";

    /**
     * File-name prefix that marks a sub-display image. getPairedWallpaperFile adds it to a main
     * file name or strips it from a sub file name to find the counterpart.
     */
    private static final String SUB_DISPLAY_PREFIX = "sub_display_";

    /**
     * Appended to a root directory path. For example, PRODUCT_DIR + BASE_PRODUCT_DEFAULT_DIR +
     * "default_wallpaper" + ".png" gives
     * <product>/decouping_wallpaper/default/default_wallpaper.png.
     */
    private static final String BASE_WALLPAPER_DEFAULT_DIR = "/decouping_wallpaper/";
    private static final String BASE_PRODUCT_DEFAULT_DIR = BASE_WALLPAPER_DEFAULT_DIR + "default/";
    private static final int DEFAULT_WALLPAPER_FILE_NAME_LENGTH = 2;
    private static final String CUSTOM_LOCK_WALLPAPER_NAME = "default_wallpaper_lock";
    private static final String CUSTOM_WALLPAPER_NAME = "default_wallpaper";
    private static final String WALLPAPER_SUFFIX = ".png";
    private static final String WALLPAPER_CUSTOM_FILE_DIR = "/media/wallpaper/default";

    /**
     * Alternate file and tag names used where Utils.isAboveOS113() or Utils.isAboveOS121() is
     * false, and as second-choice names in getNoColorDefaultWallpaper. They are decoded once when
     * the class loads.
     */
    private static final String DEFAULT_LOCK_WALLPAPER_NAME_BELOW_OS_11_2 = Utils.decodeBase64("b3Bwb19kZWZhdWx0X3dhbGxwYXBlcl9sb2Nr");
    private static final String DEFAULT_WALLPAPER_NAME_BELOW_OS_11_2 = Utils.decodeBase64("b3Bwb19kZWZhdWx0X3dhbGxwYXBlcg==");
    private static final String DEFAULT_MULTI_SYS_WALLPAPER_NAME_BELOW_OS_11_2 = Utils.decodeBase64("b3Bwb19kZWZhdWx0X211bHRpX3N5c193YWxscGFwZXI=");
    private static final String TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2 = Utils.decodeBase64("b3Bwb19kZWZhdWx0X2R5bmFtaWNfd2FsbHBhcGVyX3BhY2thZ2VfbmFtZQ==");
    private static final String TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2 = Utils.decodeBase64("b3Bwb19kZWZhdWx0X2R5bmFtaWNfd2FsbHBhcGVyX2NsYXNzX25hbWU=");
    /**
     * Bit tested against the persist.sys.themeflag property in isCurrentCustomTheme. Any flag
     * value with this bit set counts as a custom theme.
     */
    private static final int CUSTOM_THEME_FLAG = 0x100;

    /**
     * Base names of the XML colour-to-component map. The dynamic name is the default, and the
     * plain name replaces it when Utils.isAboveOS113() is true.
     */
    private static final String PHONE_COLOR_MAPS_FILE_NAME = "phone_color_default_theme_maps";
    private static final String PHONE_COLOR_MAPS_DYNAMIC_FILE_NAME = "phone_color_dynamic_default_theme_maps";
    private static final String PHONE_COLOR_MAPS_FILE_SUFFIX = ".xml";
    private static final String TAG_PHONE_COLOR = "PhoneColor";
    private static final String TAG_DEFAULT_WALLPAPER_COMPONENT = "DefaultWallpaperComponent";
    /**
     * The value of this system property selects which PhoneColor entry of the map applies to the
     * device.
     */
    private static final String PROP_HW_PHONE_COLOR = "ro.hw.phone.color";
    private static final String XML_ENCODING = "UTF-8";

    /**
     * These roots are resolved once at class load through invokeEnvironmentGetMethod, so they stay
     * fixed for the life of the process.
     */
    private static final String PRODUCT_DIR = getProductDirectory().getAbsolutePath();
    private static final String CUSTOM_DIR = getCustomDirectory().getAbsolutePath();
    private static final String COTA_DIR = getCotaDirectory().getAbsolutePath();

    private static final String OPERATOR = "operator";
    private static final String METHOD_GET_VERSION_DIR_R = "getOplusVersionDirectory";
    /**
     * Extra roots passed to getCarrierOrBigballFileName, in the order carrier first, then
     * big-ball.
     */
    private static final String CARRIER_DIR = OplusBaseEnvironment.getMyOperatorDirectory().getAbsolutePath();
    private static final String BIGBALL_DIR = Utils.getBigBallDirectoryPath();


    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WallpaperGetter sWallpaperGetter = null;
    /**
     * Keyed by the two *_BELOW_OS_11_2 tag constants. It is written by
     * getDynamicColorComponentName on a successful map lookup and read by
     * getDefaultDyWallpaperByComponentName, so later calls can skip parsing the XML again.
     */
    private static Map<String, String> sDefaultFileNameCache = new ArrayMap<>();
    private Context mContext = null;

    private static boolean isAboveR() {
        return true;
    }

    /**
     * which is WallpaperManager.FLAG_SYSTEM or FLAG_LOCK; any other value is treated like the
     * system flag by the file lookups. Any Throwable is logged and ends the method, returning
     * whatever drawable was assigned before it, usually null.
     */
    public Drawable getBuiltInDrawable(int which) {
        Drawable drawable = null;
        try {
            // Each override found below only decides that a static image wins over the live
            // default. The path is just logged, and the image itself comes from
            // getDefaultWallpaper.
            String cotaFileName = getCotaFileName(mContext, which);
            if (cotaFileName != null) {
                Log.d(TAG, "getDefaultDyWallpaperComponentName: cota wallpaper " + cotaFileName + " exists, ignore DyWallpaper");
                return getDefaultWallpaper(mContext, which);
            }
            String carrierFileName = getCarrierOrBigballFileName(mContext, which, CARRIER_DIR);
            if (carrierFileName != null) {
                Log.d(TAG, "getDefaultDyWallpaperComponentName: carrier wallpaper " + carrierFileName + " exists, ignore DyWallpaper");
                return getDefaultWallpaper(mContext, which);
            }
            String bigballFileName = getCarrierOrBigballFileName(mContext, which, BIGBALL_DIR);
            if (bigballFileName != null) {
                Log.d(TAG, "getDefaultDyWallpaperComponentName: bigball wallpaper " + bigballFileName + " exists, ignore DyWallpaper");
                return getDefaultWallpaper(mContext, which);
            }
            String operatorFileName = getOperatorFileName(mContext, which);
            if (operatorFileName != null) {
                Log.d(TAG, "getDefaultDyWallpaperComponentName: operator wallpaper " + operatorFileName + " exists, ignore DyWallpaper");
                return getDefaultWallpaper(mContext, which);
            }
            // Reached only when no override file exists. The live-wallpaper thumbnail is tried
            // first, and a null result falls through to the static default.
            drawable = getDefaultDyWallpaperByComponentName(mContext, which);
            if (drawable == null) {
                drawable = getDefaultWallpaper(mContext, which);
            }
        } catch (Throwable e) {
            Log.e(TAG, "getDefaultDyWallpaperByComponentName: error " + e);
        }
        return drawable;
    }

    /**
     * Convenience form for the home-screen wallpaper.
     */
    public Drawable getBuiltInDrawable() {
        return getBuiltInDrawable(WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * Storing the application context rather than the caller's keeps the long-lived singleton from
     * holding a shorter-lived context.
     */
    private WallpaperGetter(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns null only when the map file is missing. Otherwise it returns a two-element array
     * {package, class}, where either element may be null if no usable entry was found or parsing
     * failed part way. An empty colour name is only logged.
     */
    private String[] findPhoneColorDefaultDynamicWallpaper(String phoneColorName){
        if (TextUtils.isEmpty(phoneColorName)) {
            Log.d(TAG, "findPhoneColorDefaultDynamicWallpaper: The phoneColorName is empty!");
        }
        InputStream inputStream = null;
        String[] result = new String[2];

        try {
            // ***wallpaper/decouping_wallpaper/default***/phone_color_dynamic_default_theme_maps.xml
            String dynamicColorTag = PHONE_COLOR_MAPS_DYNAMIC_FILE_NAME;
            if (Utils.isAboveOS113()) {
                dynamicColorTag = PHONE_COLOR_MAPS_FILE_NAME;
            }

            // Root from getDefaultWallpaperPath, then /decouping_wallpaper/default/, then the
            // chosen base name and ".xml".
            final File phoneColorMapFile = new File(getDefaultWallpaperPath().getAbsolutePath() +
                    BASE_PRODUCT_DEFAULT_DIR + dynamicColorTag + PHONE_COLOR_MAPS_FILE_SUFFIX);
            if (!phoneColorMapFile.exists()) {
                Log.e(TAG, "findPhoneColorDefaultDynamicWallpaper: The phone color map file is not exists!");
                return null;
            }
            LogUtils.debugI(TAG, "findPhoneColorDefaultDynamicWallpaper: phoneColorMapFile = " + phoneColorMapFile +
                    ", phoneColorName = " + phoneColorName);
            inputStream = new FileInputStream(phoneColorMapFile);
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, XML_ENCODING);
            String currentPhoneColorName = null;
            boolean isParseInnerTag = false;
            // The labelled loop lets the switch leave the whole parse as soon as a complete pair
            // has been collected.
            re_parse: for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        final String tagName = parser.getName();
                        if (TAG_PHONE_COLOR.equals(tagName)) {
                            // The first attribute is taken as the colour name whatever its
                            // attribute name is.
                            currentPhoneColorName = new String(parser.getAttributeValue(0));
                            // A non-matching PhoneColor discards any half-collected pair and sets
                            // currentPhoneColorName to null, so the legacy tags inside it are
                            // ignored.
                            if (!phoneColorName.equals(currentPhoneColorName)) {
                                result[0] = null;
                                result[1] = null;
                                currentPhoneColorName = null;
                            }
                            // Marks that parsing is inside a PhoneColor element, whether it
                            // matches or not. Only the END_TAG of PhoneColor clears it.
                            isParseInnerTag = true;
                        } else if (TAG_DEFAULT_WALLPAPER_COMPONENT.equals(tagName)) {
                            // a component outside any PhoneColor tag, or inside the matching one
                            if (currentPhoneColorName != null || !isParseInnerTag) {
                                // The text is a flattened "package/class" string. For example,
                                // "com.example/.Live" unflattens to package com.example and class
                                // com.example.Live.
                                String dynamicWallpaperComponentName = parser.nextText();
                                if (!TextUtils.isEmpty(dynamicWallpaperComponentName)) {
                                    try {
                                        ComponentName cn = ComponentName.unflattenFromString(dynamicWallpaperComponentName);
                                        if (cn == null) {
                                            // Thrown and caught straight away, so a malformed
                                            // string is logged and skipped without ending the
                                            // parse.
                                            throw new IllegalStateException("Fail to inflate component str: " + dynamicWallpaperComponentName);
                                        }
                                        result[0] = cn.getPackageName();
                                        result[1] = cn.getClassName();
                                    } catch (Exception e) {
                                        Log.e(TAG, "findPhoneColorDefaultDynamicWallpaper: e = " + e);
                                    }
                                }
                            }
                        } else if (currentPhoneColorName != null) {
                            // The separate package and class tags are honoured only while
                            // currentPhoneColorName holds the matching colour.
                            if (TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2.equals(tagName)) {
                                result[0] = parser.nextText();
                            } else if (TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2.equals(tagName)) {
                                result[1] = parser.nextText();
                            }
                        }
                        // The first complete pair wins; later entries in the file are never read.
                        if (!TextUtils.isEmpty(result[0]) && !TextUtils.isEmpty(result[1])) {
                            break re_parse;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (TAG_PHONE_COLOR.equals(parser.getName())) {
                            isParseInnerTag = false;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "findPhoneColorDefaultDynamicWallpaper: e = " + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    Log.e(TAG, "findPhoneColorDefaultDynamicWallpaper: Closing inputStream. e = " + ex);
                }
            }
        }
        Log.i(TAG, "findPhoneColorDefaultDynamicWallpaper: defaultTheme = " + result[1]);
        return result;
    }

    /**
     * Returns null when Utils.isAboveOS121() is false or the file is absent. Otherwise it returns
     * dirPath + "/decouping_wallpaper/default/default_wallpaper_lock.png" for FLAG_LOCK, or
     * default_wallpaper.png for any other flag.
     */
    private String getCarrierOrBigballFileName(Context context, int which, String dirPath) {
        if (!Utils.isAboveOS121()) {
            return null;
        }
        Log.d(TAG, "pathDir = " + dirPath);
        String targetFilePath = null;
        if (which == WallpaperManager.FLAG_LOCK) {
            targetFilePath = dirPath + BASE_PRODUCT_DEFAULT_DIR + CUSTOM_LOCK_WALLPAPER_NAME + WALLPAPER_SUFFIX;
        } else {
            targetFilePath = dirPath + BASE_PRODUCT_DEFAULT_DIR + CUSTOM_WALLPAPER_NAME + WALLPAPER_SUFFIX;
        }

        File targetFile = new File(targetFilePath);
        Log.d(TAG, "getCarrierOrBigballFileName fileName = " + targetFilePath);
        if (!targetFile.exists()) {
            Log.d(TAG, "getCarrierOrBigballFileName not exist ");
            targetFilePath = null;
        }
        return targetFilePath;
    }

    /**
     * Lists the services in packageName that answer WallpaperService.SERVICE_INTERFACE and parses
     * each one into a WallpaperInfo. It returns the thumbnail of the first whose package and
     * service name both equal the arguments; that thumbnail can itself be null. Returns null when
     * nothing matches.
     */
    private Drawable getComponentDrawable(Context context, String packageName, String className) {
        PackageManager pm = context.getPackageManager();

        // Meta-data is requested because WallpaperInfo reads the service's wallpaper description
        // from it.
        int flags = PackageManager.GET_META_DATA;

        final Intent liveWallpaperintent = new Intent(WallpaperService.SERVICE_INTERFACE);
        liveWallpaperintent.setPackage(packageName);
        List<ResolveInfo> componentList = pm.queryIntentServices(liveWallpaperintent, flags);
        int count = componentList == null ? 0 : componentList.size();
        for (int i = 0; i < count; i++) {
            ResolveInfo info = componentList.get(i);
            final ServiceInfo service = info.serviceInfo;
            WallpaperInfo wpInfo = null;
            try {
                // A service whose wallpaper XML cannot be read or parsed is skipped, so one broken
                // entry does not hide a later match.
                wpInfo = new WallpaperInfo(context, info);
            } catch (XmlPullParserException e) {
                Log.w(TAG, "findLiveWallpapers Skipping wallpaper " + service, e);
                continue;
            } catch (IOException e) {
                Log.w(TAG, "findLiveWallpapers Skipping wallpaper " + service, e);
                continue;
            }
            final String infoPackageName = wpInfo.getPackageName();
            final String infoClassName = wpInfo.getServiceName();
            LogUtils.debugI(TAG, "getComponentDrawable: infoPackageName = " + infoPackageName +
                    " , infoClassName = " + infoClassName);
            // className must be the fully qualified service name, as ComponentName.getClassName
            // gives.
            if (packageName.equals(infoPackageName) && className.equals(infoClassName)) {
                return wpInfo.loadThumbnail(pm);
            }
        }
        return null;
    }

    private static File getCotaDirectory(){
        return invokeEnvironmentGetMethod(METHOD_GET_COTA_DIR_R);
    }

    /**
     * Returns the absolute path of COTA_DIR + /media/wallpaper/default/default_wallpaper_lock.png
     * for FLAG_LOCK, or default_wallpaper.png otherwise. Returns null if that file does not exist.
     */
    private static String getCotaFileName(Context context, int which) {
        File cotaWallpaperDir = new File(COTA_DIR + WALLPAPER_CUSTOM_FILE_DIR);
        if (which == WallpaperManager.FLAG_LOCK) {
            File cotaWallpaperLock = new File(cotaWallpaperDir, CUSTOM_LOCK_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (cotaWallpaperLock.exists()) {
                Log.d(TAG, "getCotaFileName cotaWallpaperLock exist");
                return cotaWallpaperLock.getAbsolutePath();
            } else {
                Log.d(TAG, "getCotaFileName cotaWallpaperLock not exist");
            }
        } else {
            File cotaWallpaperSystem = new File(cotaWallpaperDir, CUSTOM_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (cotaWallpaperSystem.exists()) {
                Log.d(TAG, "getCotaFileName cotaWallpaperSystem exist");
                return cotaWallpaperSystem.getAbsolutePath();
            } else {
                Log.d(TAG, "getCotaFileName cotaWallpaperSystem not exist ");
            }
        }
        return null;
    }

    private static File getCustomDirectory(){
        return invokeEnvironmentGetMethod(METHOD_GET_CUSTOM_DIR_R);
    }

    /**
     * Same lookup as getCotaFileName, but under CUSTOM_DIR.
     */
    private static String getCustomFileName(Context context, int which) {
        File customWallpaperDir = new File(CUSTOM_DIR + WALLPAPER_CUSTOM_FILE_DIR);
        if (which == WallpaperManager.FLAG_LOCK) {
            File customWallpaperLock = new File(customWallpaperDir, CUSTOM_LOCK_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (customWallpaperLock.exists()) {
                Log.d(TAG, "getCustomFileName customWallpaperLock exist");
                return customWallpaperLock.getAbsolutePath();
            } else {
                Log.d(TAG, "getCustomFileName customWallpaperLock not exist");
            }
        } else {
            File customWallpaperSystem = new File(customWallpaperDir, CUSTOM_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (customWallpaperSystem.exists()) {
                Log.d(TAG, "getCustomFileName customWallpaperSystem exist");
                return customWallpaperSystem.getAbsolutePath();
            } else {
                Log.d(TAG, "getCustomFileName customWallpaperSystem not exist ");
            }
        }
        return null;
    }

    /**
     * Returns null for a null context or a multi-system user. When Utils.isAboveOS113() is true,
     * the component comes from getDefaultWallpaperComponent. Otherwise it comes from the cache,
     * and on a cache miss from the XML map. Both names must be non-empty before
     * getComponentDrawable is tried.
     */
    private Drawable getDefaultDyWallpaperByComponentName(Context context, int which) {
        if (context == null) {
            LogUtils.debugE(TAG, "getDefaultDyWallpaperByComponentName: context is null ");
            return null;
        }
        if (Utils.isMultiSystem(context)) {
            Log.i(TAG, "getDefaultDyWallpaperByComponentName: isMultiSystemUserId " + UserHandle.myUserId());
            return null;
        }
        String[] componentNames = new String[2];
        if (Utils.isAboveOS113()) {
            ComponentName affiliatedComponentName = getDefaultWallpaperComponent(context);
            if (affiliatedComponentName != null) {
                componentNames[0] = affiliatedComponentName.getPackageName();
                componentNames[1] = affiliatedComponentName.getClassName();
            }
        } else {
            // read the component package and class name from the cache first
            componentNames[0] = sDefaultFileNameCache.get(TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2);
            componentNames[1] = sDefaultFileNameCache.get(TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2);

            if (TextUtils.isEmpty(componentNames[0]) || TextUtils.isEmpty(componentNames[1])) {
                // On a miss, the XML is parsed and the cache is filled for next time. A null
                // result here is tolerated by the check below.
                componentNames = getDynamicColorComponentName(context);
            }
        }
        Drawable defaultDyWallpaperDrawable = null;
        try {
            // Any exception while resolving the thumbnail is logged and yields null, so the caller
            // falls back to the static default.
            if (componentNames != null && !TextUtils.isEmpty(componentNames[0]) && !TextUtils.isEmpty(componentNames[1])) {
                defaultDyWallpaperDrawable = getComponentDrawable(context, componentNames[0],
                        componentNames[1]);
            }
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getDefaultDyWallpaperByComponentName: Exception e =  " + e);
        }
        return defaultDyWallpaperDrawable;
    }

    /**
     * When the custom-theme bit is set, an image file from the product directory is tried first.
     * If that fails, or without the bit, it uses WallpaperManager's built-in drawable for the same
     * flag.
     */
    private Drawable getDefaultWallpaper(Context context, int which) {
        if (context == null) {
            Log.e(TAG, "getDefaultWallpaper: context is null ");
            return null;
        }
        if (isCurrentCustomTheme(context)) {
            Drawable drawableNoColor = getNoColorDefaultWallpaper(context, which);
            if (drawableNoColor != null) {
                return drawableNoColor;
            }
        }
        if (WallpaperManager.getInstance(context) == null) {
            Log.e(TAG, "getDefaultWallpaper: WallpaperManager.getInstance is null ");
            return null;
        }
        return WallpaperManager.getInstance(context).getBuiltInDrawable(which);
    }

    /**
     * Prefers the version directory when it contains /decouping_wallpaper/, and uses the product
     * directory otherwise.
     */
    private File getDefaultWallpaperPath(){
        File defaultPkgDir = getVersionDirectory();
        if (!(new File(defaultPkgDir.getAbsolutePath() + BASE_WALLPAPER_DEFAULT_DIR).exists())) {
            defaultPkgDir = getProductDirectory();
        }
        return defaultPkgDir;
    }

    /**
     * Looks up the map entry for the ro.hw.phone.color value. Both names are cached only when both
     * are non-empty; an incomplete result is turned into null.
     */
    private String[] getDynamicColorComponentName(Context context) {
        String[] componentNames = findPhoneColorDefaultDynamicWallpaper(Utils.getSystemPropties(PROP_HW_PHONE_COLOR));
        if (componentNames == null
                || TextUtils.isEmpty(componentNames[0]) || TextUtils.isEmpty(componentNames[1])) {
            LogUtils.debugI(TAG, "DynamicWallpaper not exist");
            componentNames = null;
        } else {
            String packageName = componentNames[0];
            String className = componentNames[1];
            setDefaultFileNameCache(TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2, packageName);
            setDefaultFileNameCache(TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2, className);
        }
        return componentNames;
    }

    /**
     * The singleton is built from the first caller's context, and the context passed on later
     * calls is ignored.
     */
    public static WallpaperGetter getInstance(Context context) {
        if (sWallpaperGetter == null) {
            sWallpaperGetter = new WallpaperGetter(context);
        }
        return sWallpaperGetter;
    }

    /**
     * Tries candidate files in order, all under <product>/decouping_wallpaper/default/. For a
     * multi-system user on the system flag it first tries default_multi_sys_wallpaper.png and its
     * alternate name. Next it tries default_wallpaper or default_wallpaper_lock with any
     * extension, then the alternate .png name. It returns null when no file exists or decoding
     * fails.
     */
    private static Drawable getNoColorDefaultWallpaper(Context context, int which) {
        if (context == null) {
            Log.e(TAG, "getNoColorDefaultWallpaper: context is null");
            return null;
        }
        File defaultWallapperFile = null;
        if ((which == WallpaperManager.FLAG_SYSTEM) && Utils.isMultiSystem(context)) {
            Log.i(TAG, "getNoColorDefaultWallpaper: isMultiSystemUserId " + UserHandle.myUserId());
            defaultWallapperFile = new File(getProductDirectory().getAbsolutePath() + BASE_PRODUCT_DEFAULT_DIR +
                    "default_multi_sys_wallpaper" + WALLPAPER_SUFFIX);
            if (!defaultWallapperFile.exists()) {
                defaultWallapperFile = new File(getProductDirectory().getAbsolutePath() +
                        BASE_PRODUCT_DEFAULT_DIR + DEFAULT_MULTI_SYS_WALLPAPER_NAME_BELOW_OS_11_2 + WALLPAPER_SUFFIX);
            }
        }
        // Also reached when neither multi-system file exists, so the ordinary default is still
        // tried.
        if (defaultWallapperFile == null || !defaultWallapperFile.exists()) {
            final String defaultFileName = getWallpaperFileName(getProductDirectory().getAbsolutePath() +
                    BASE_PRODUCT_DEFAULT_DIR, ((which == WallpaperManager.FLAG_LOCK) ?
                    DEFAULT_LOCK_WALLPAPER_NAME : DEFAULT_WALLPAPER_NAME));
            defaultWallapperFile = new File(defaultFileName);
        }
        // getWallpaperFileName may hand back a .png path that does not exist, so existence is
        // checked again before the alternate name is tried.
        if (!defaultWallapperFile.exists()) {
            String defaultWallpaperName = DEFAULT_WALLPAPER_NAME_BELOW_OS_11_2 + WALLPAPER_SUFFIX;
            if (which == WallpaperManager.FLAG_LOCK) {
                defaultWallpaperName = DEFAULT_LOCK_WALLPAPER_NAME_BELOW_OS_11_2 + WALLPAPER_SUFFIX;
            }
            defaultWallapperFile = new File(getProductDirectory().getAbsolutePath() +
                    BASE_PRODUCT_DEFAULT_DIR + defaultWallpaperName);
        }
        if (defaultWallapperFile.exists()) {
            Bitmap defaultBitmap = null;

            try {
                // decodeFile gives null rather than throwing for undecodable data, and both
                // outcomes lead to a null return.
                defaultBitmap = BitmapFactory.decodeFile(defaultWallapperFile.getAbsolutePath());
            } catch (Exception e) {
                Log.e(TAG, "getNoColorDefaultWallpaper: e = " + e);
            }

            if (defaultBitmap != null) {
                return new BitmapDrawable(context.getResources(), defaultBitmap);
            }
        } else {
            Log.w(TAG, "getNoColorDefaultWallpaper: defaultWallpaperFile is not exist");
        }
        return null;
    }

    /**
     * Returns the path of <product>/decouping_wallpaper/default/<name>_operator_<operator>.png if
     * it exists, else null. For example, a property value " ABC " becomes "abc", giving
     * default_wallpaper_operator_abc.png for the system flag.
     */
    private static String getOperatorFileName(Context context, int which) {
        String sysOperatorName = SystemProperties.get("ro.vendor.oplus.operator");
        if (TextUtils.isEmpty(sysOperatorName)) {
            // Used only when the property is empty. The first matching feature flag, in the order
            // shown, supplies the operator name.
            if (OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.wallpaper_carrier_tim")) {
                sysOperatorName = "tim";
            } else if (OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.wallpaper_carrier_claro")) {
                sysOperatorName = "claro";
            } else if (OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.wallpaper_carrier_telcel")) {
                sysOperatorName = "telcel";
            }
            Log.d(TAG, "sysOperatorName is " + sysOperatorName);
        }
        String targetFilePath = null;
        if (!TextUtils.isEmpty(sysOperatorName)) {
            // Trimming and lower-casing make the property value line up with the lower-case
            // operator part of the file names.
            sysOperatorName = sysOperatorName.trim().toLowerCase();
            if (which == WallpaperManager.FLAG_LOCK) {
                String name = DEFAULT_LOCK_WALLPAPER_NAME;
                if (!Utils.isAboveOS113()) {
                    name = DEFAULT_LOCK_WALLPAPER_NAME_BELOW_OS_11_2;
                }
                targetFilePath = PRODUCT_DIR + BASE_PRODUCT_DEFAULT_DIR + name + "_" + OPERATOR + "_" +
                        sysOperatorName + WALLPAPER_SUFFIX;
            } else {
                String name = DEFAULT_WALLPAPER_NAME;
                if (!Utils.isAboveOS113()) {
                    name = DEFAULT_WALLPAPER_NAME_BELOW_OS_11_2;
                }
                targetFilePath = PRODUCT_DIR + BASE_PRODUCT_DEFAULT_DIR + name + "_" + OPERATOR + "_" +
                        sysOperatorName + WALLPAPER_SUFFIX;
            }
            File targetFile = new File(targetFilePath);
            Log.d(TAG, "getOperatorFileName operator fileName = " + targetFilePath);
            if (!targetFile.exists()) {
                Log.d(TAG, "getOperatorFileName operator not exist ");
                targetFilePath = null;
            }
        } else {
            Log.d(TAG, "getOperatorFileName valid operator  " + sysOperatorName);
        }

        return targetFilePath;
    }

    private static File getProductDirectory(){
        return invokeEnvironmentGetMethod(METHOD_GET_PRODUCT_DIR_R);
    }

    /**
     * getMethod finds only public methods, and invoke(null) works because the target is static. A
     * missing method, an invocation failure or a non-File result all give null.
     */
    private static File invokeEnvironmentGetMethod(String methodName) {
        try {
            Method method = Environment.class.getMethod(methodName);
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof File) {
                return (File) result;
            }
        } catch (Exception e) {
            Log.e(TAG, "invokeEnvironmentGetMethod: e = " + e);
        }
        return null;
    }

    private static File getVersionDirectory(){
        return invokeEnvironmentGetMethod(METHOD_GET_VERSION_DIR_R);
    }

    /**
     * pathDir must end with a separator, as BASE_PRODUCT_DEFAULT_DIR does. The exact .png name is
     * returned first if it exists. When nothing matches, the .png path is returned even though it
     * is absent, so callers must check that it exists.
     */
    private static String getWallpaperFileName(String pathDir, String fileName) {
        String defaultFileName = pathDir + fileName + WALLPAPER_SUFFIX;
        if (new File(defaultFileName).exists()) {
            Log.d(TAG, "getWallpaperFileName, png wallpaper has exists");
            return defaultFileName;
        }
        final File file = new File(pathDir);
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            if (files == null) {
                return defaultFileName;
            }
            for (File f : files) {
                if (!f.isDirectory()) {
                    String wallpaperFileName = f.getName();
                    // accept any extension whose base name matches
                    String[] arrayStr = wallpaperFileName.split("\\.");
                    // Only names with exactly one dot are considered. For example,
                    // "default_wallpaper.jpg" matches, but "default_wallpaper.v2.jpg" splits into
                    // three parts and is skipped.
                    if (arrayStr != null && arrayStr.length == 2) {
                        if (fileName.equals(arrayStr[0])) {
                            Log.d(TAG, "getWallpaperFileName: " + pathDir + wallpaperFileName);
                            return pathDir + wallpaperFileName;
                        }
                    }
                }
            }
        }
        return defaultFileName;
    }

    /**
     * Reads persist.sys.themeflag.<userId> for a non-null context with a user id above 0, and the
     * global persist.sys.themeflag otherwise, defaulting to 0. For example, flag 0x101 gives true
     * and 0x001 gives false.
     */
    private static boolean isCurrentCustomTheme(Context context) {
        long flag = SystemProperties.getLong(context != null
                && UserHandle.myUserId() > 0 ? "persist.sys.themeflag." + UserHandle.myUserId()
                : "persist.sys.themeflag", 0L);
        Log.i(TAG, "isCurrentCustomTheme. themeFlag = " + flag);
        return (flag & CUSTOM_THEME_FLAG) != 0L;
    }

    /**
     * Writes are serialised on the singleton instance.
     */
    private synchronized void setDefaultFileNameCache(String key, String value) {
        sDefaultFileNameCache.put(key, value);
    }

    /**
     * Calls a static getDefaultWallpaperComponent(Context) on a platform helper through
     * reflection. If the class or method is missing or the call throws, it falls back to the
     * phone-colour XML map. A null return from the helper is passed through without that fallback.
     */
    public ComponentName getDefaultWallpaperComponent(Context context) {
        ComponentName affiliatedComponentName = null;

        try {
            // Call the method in OplusWallpaperManagerHelper
            Class<?> clazz = Class.forName("android.app.OplusWallpaperManagerHelper");
            Method method = clazz.getDeclaredMethod("getDefaultWallpaperComponent", new Class<?>[] {Context.class});
            if (method != null) {
                // The class is passed as the receiver, which invoke ignores for a static method.
                affiliatedComponentName = (ComponentName) method.invoke(clazz, new Object[] {context});
            }
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getDefaultWallpaperComponent failed. error = " + e.getMessage());
            try {
                // Get dynamic color component name
                String[] componentNames = getDynamicColorComponentName(context);
                if (componentNames != null
                        && !TextUtils.isEmpty(componentNames[0]) && !TextUtils.isEmpty(componentNames[1])) {
                    affiliatedComponentName = new ComponentName(componentNames[0], componentNames[1]);
                }
            } catch (Exception ex) {
                Log.e(TAG, "getDefaultWallpaperComponent: e = " + ex);
            }
        }

        return affiliatedComponentName;
    }

    /**
     * Maps a name to its counterpart in the same directory. For example, /a/sub_display_x.jpg
     * gives /a/x.jpg, and /a/x.jpg gives /a/sub_display_x.jpg. The counterpart path is returned
     * only if that file exists.
     */
    public String getPairedWallpaperFile(String wallpaperFile){
        File wallpaperFileObject = new File(wallpaperFile);

        // If this file does not exist or it is a directory, return null immediately.
        if (!wallpaperFileObject.exists() || wallpaperFileObject.isDirectory()) {
            LogUtils.debugE(TAG, "getPairedWallpaperFile failed, wallpaperFile: "+ wallpaperFile + " is illegal");
            return null;
        }

        String fileName = wallpaperFileObject.getName();
        String filePath = wallpaperFileObject.getParent();
        if (filePath == null) {
            filePath = "";
        }

        String pairedWallpaperFile;
        if (fileName.startsWith(SUB_DISPLAY_PREFIX)){
            // if name of wallpaperFile file have prefix "sub_display_", find mainWallpaperFile whose name to remove prefix
            pairedWallpaperFile =  filePath + File.separator + fileName.substring(SUB_DISPLAY_PREFIX.length());
        } else {
            // if name of wallpaperFile file does not contains prefix "sub_display_", find subDisplayWallpaperFile whose name contains prefix
            pairedWallpaperFile = filePath + File.separator + SUB_DISPLAY_PREFIX + fileName;
        }

        if (new File(pairedWallpaperFile).exists()) {
            LogUtils.debugD(TAG, "getPairedWallpaperFile succeed, wallpaperFile: "+ wallpaperFile
                    + " pairedWallpaperFile: " + pairedWallpaperFile);
            return pairedWallpaperFile;
        } else {
            LogUtils.debugE(TAG, "getPairedWallpaperFile failed, wallpaperFile: "+ wallpaperFile
                    + " pairedWallpaperFile: " + pairedWallpaperFile);
            return null;
        }
    }

    /**
     * Each listed file is replaced by its counterpart, so a main file yields its sub file and a
     * sub file yields its main file. A file without a pair is added as itself only when
     * needUnPairedWallpaperFile is true. The order of the input list is kept, and null is returned
     * when the file list is null.
     */
    public List<String> getSubDisplayWallpaperFiles(boolean needUnPairedWallpaperFile){
        List<String> folderWallpaperFileList = getWallpaperFiles();
        if (folderWallpaperFileList == null) {
            return null;
        } else {
            List<String> pairedWallpaperFileList = new ArrayList<String>();
            for (int j = 0; j < folderWallpaperFileList.size(); j++){
                String wallpaperFile = folderWallpaperFileList.get(j);
                if (wallpaperFile == null) {
                    // Ignore invalid wallpaperFile.
                    continue;
                }

                String pairedWallpaperFile = getPairedWallpaperFile(wallpaperFile);
                if (pairedWallpaperFile == null || pairedWallpaperFile.isEmpty()) {
                    if (needUnPairedWallpaperFile) {
                        // Use wallpaperFile instead of pairedWallpaperFile
                        pairedWallpaperFile = wallpaperFile;
                        pairedWallpaperFileList.add(pairedWallpaperFile);
                    } else {
                        continue;
                    }
                } else {
                    pairedWallpaperFileList.add(pairedWallpaperFile);
                }
            }
            return pairedWallpaperFileList;
        }
    }

    /**
     * Judged only by existence and by the file-name prefix. The file contents are never read.
     */
    public WallpaperDisplayType getWallpaperDisplayType(String wallpaperFile){
        File wallpaperFileObject = new File(wallpaperFile);
        if (!wallpaperFileObject.exists() || wallpaperFileObject.isDirectory()) {
            return WallpaperDisplayType.INVALID_DISPLAY;
        }

        String fileName = wallpaperFileObject.getName();
        if (fileName.startsWith(SUB_DISPLAY_PREFIX)){
            return WallpaperDisplayType.SUB_DISPLAY;
        } else {
            return WallpaperDisplayType.MAIN_DISPLAY;
        }
    }

    /**
     * Returns the "key_wallpaper_file_path" list from WallpaperFileUtils.getWallpaperResource. It
     * returns null when the resource map is null, when the key is absent, or on any exception.
     */
    public List<String> getWallpaperFiles(){
        List<String> wallpaperFileList ;
        try {
            HashMap<String, List<String>> map = WallpaperFileUtils.getWallpaperResource(mContext,0,0);
            if(map == null) {
                LogUtils.debugW(TAG, "getWallpaperFiles. wallpaperResource null");
                return null;
            }
            wallpaperFileList = map.get("key_wallpaper_file_path");
            LogUtils.debugI(TAG, "getWallpaperFiles. wallpaperFiles = " + wallpaperFileList);
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getWallpaperFiles: e = " + e);
            return null;
        }
        return wallpaperFileList;
    }

    /**
     * Parses the first "version_code" entry as an int. The result is -1 when the map is null, the
     * list is missing or empty, or parsing throws.
     */
    public int getWallpaperVersion(){
        int wallpaperVersion = -1;
        try {
            HashMap<String, List<String>> map = WallpaperFileUtils.getWallpaperResource(mContext,0,0);
            if (map == null) {
                LogUtils.debugW(TAG, "getWallpaperVersion. wallpaperResource null");
                return wallpaperVersion;
            }
            List<String> wallpaperVersionStringList = map.get("version_code");
            if (wallpaperVersionStringList != null && !wallpaperVersionStringList.isEmpty()){
                wallpaperVersion = Integer.parseInt(wallpaperVersionStringList.get(0));
            }
            LogUtils.debugI(TAG, "getWallpaperVersion. wallpaperVersion = " + wallpaperVersion);
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getWallpaperVersion: e = " + e);
        }
        return wallpaperVersion;
    }

    /**
     * True exactly when getPairedWallpaperFile finds an existing counterpart.
     */
    public boolean hasPairedWallpaper(String wallpaperFile){
        String pairedWallpaperFile =  getPairedWallpaperFile(wallpaperFile);
        if(pairedWallpaperFile != null){
            return true;
        }
        return false;
    }

    /**
     * True as soon as the reflected helper returns a non-null component. If the helper fails or
     * returns null, the answer depends on whether the live-wallpaper thumbnail for the system flag
     * can be loaded.
     */
    public boolean isDefaultLiveWallpaper() {
        try {
        // Call the method in OplusWallpaperManagerHelper
            Class<?> clazz = Class.forName("android.app.OplusWallpaperManagerHelper");
            Method method = clazz.getDeclaredMethod("getDefaultWallpaperComponent", new Class<?>[] {Context.class});
            if (method != null) {
                Object obj = method.invoke(clazz, new Object[] {mContext});
                if (obj != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isDefaultLiveWallpaper. e = " + e);
        }
        if (getDefaultDyWallpaperByComponentName(mContext, WallpaperManager.FLAG_SYSTEM) != null) {
            return true;
        }
        return false;
    }
}
