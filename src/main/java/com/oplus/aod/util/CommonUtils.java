/*
 * Static helpers for the AOD app: density adaptation and view measurement, font and resource
 * lookups, keyboard and repeat-click handling, device and OS checks, and AOD capability decisions.
 * adapterScreen rewrites display metrics, and getNewContextByFixedDensityDpi builds a context from
 * them; isFoldDisplay picks which density rule applies. getDefaultAodState,
 * isOnlySupportInspirationAod and isSupportFullOrInspirationAod all combine isSupportFullAod, a
 * secure setting, with isSupportInspirationAod, a chain of OS and settings checks. The only shared
 * mutable state is the last-click pair used by checkRepeatClick. updateAodSet writes one
 * energy-saving choice to both the settings proxy and AodData.
 */
package com.oplus.aod.util;

import feature.AodSettingsHolder;
import feature.AodSettingsHolder.AodSettingsAccessor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import feature.AodSettingsUtils;

import app.settings.SettingsApi;

import text.TextScaleUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.os.OplusBuild;
import com.oplus.wrapper.os.SystemProperties;
import com.oplus.wrapper.os.UserHandle;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import data.AodData;

public class CommonUtils {
    private static final int CLICK_TIME_INTERVAL = 500;
    private static final int CUSTOM_THEME_FLAG = 256;
    private static final String FEATURE_DRAGONFLY = "oplus.software.fold_remap_display_disabled";
    public static final int FOLD_SWITCH_CONFIGURATION_INTERVAL = 300;
    public static final int PRODUCT_CUSTOM = 0;
    public static final int REGION_CUSTOM = 1;
    private static final String SYSTEM_PROPERTIES_THEMEFLAG = "persist.sys.themeflag";
    private static final String TAG = "CommonUtils";
    /**
     * Uptime in milliseconds of the last accepted click; only checkRepeatClick reads or writes it,
     * together with sCheckRepeatCode.
     */
    private static Long sLastClickTime = 0L;
    /**
     * Type code of the last accepted click; it starts at 0, so a first call with type 0 goes
     * straight to the 500 ms time check instead of being accepted as a new type.
     */
    private static int sCheckRepeatCode = 0;
    /**
     * Threshold compared with ro.product.first_api_level in isFirstApiLevelOS16.
     */
    private static int sOs16Version = 36;
    /**
     * Lowercase hex digits indexed by a 4-bit value in bytesToHex.
     */
    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();

    /**
     * Asks the input method manager whether the given view is its active input target, which is
     * not the same as measuring whether a keyboard is on screen.
     */
    public static boolean isShowKeyboard(final Context cx, final View view) {
        InputMethodManager imm = (InputMethodManager) cx.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }

    /**
     * Treats the keyboard as shown when the visible frame's bottom is above two thirds of the
     * decor view height; with height 2400 the limit is 1600, so a visible bottom of 1500 gives
     * true and 1700 gives false.
     */
    public static boolean isShowKeyboard(Activity activity) {
        // 获取根布局根View(DecorView)
        View decorView = activity.getWindow().getDecorView();
        // 获取根View的高度
        int contentHeight = decorView.getHeight();
        // 获取根View的显示空间Rect
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);

        // 可见区域底部低于根View高度的2/3时，说明界面显示键盘
        return contentHeight * 2.0F / 3.0F > rect.bottom;
    }


    /**
     * Changes the DisplayMetrics object returned by the context's resources and returns that same
     * object, so the context's own metrics change too.
     */
    public static DisplayMetrics adapterScreen(Context context) {
        DisplayMetrics activityMetrics = context.getResources().getDisplayMetrics();
        //stable值源码文档描述是与具体density无关的初始density
        int stableDensity = DisplayMetrics.DENSITY_DEVICE_STABLE;
        LogUtil.normal("AodApk--", TAG, "stable:" + stableDensity + ", activityMetrics:" + activityMetrics);

        // The shorter side is the portrait width whatever the current orientation.
        int screenWidth = Math.min(activityMetrics.widthPixels, activityMetrics.heightPixels);
        if (isFoldDisplay(context)) {
            // Fold displays keep the device's stable density, for example stable 420 gives density
            // 2.625.
            activityMetrics.densityDpi = stableDensity;
            activityMetrics.density = activityMetrics.densityDpi / 160f;

        } else {
            // Other devices scale so the short side is always 360 dp: 1080 px gives density 3.0
            // and densityDpi 480, and 1440 px gives 4.0 and 640.
            activityMetrics.density = screenWidth / 360f;
            activityMetrics.densityDpi = (int) (activityMetrics.density * 160);
        }

        LogUtil.normal("AodApk--", TAG, "stable:" + stableDensity + "  after calculate, activityMetrics is :" + activityMetrics);
        return activityMetrics;
    }

    /**
     * Produces two lowercase hex characters per byte, high nibble first, so the result is twice
     * the input length.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking drops the sign extension so v is 0..255; byte -1 becomes 255 and is written
            // as two 'f' digits.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Splits the window width into cols equal columns after cols-1 gaps of j and two outer margins
     * of k, rounding down; width 1080, cols 3, j 20, k 40 gives (1080-40-80)/3 = 320, and cols 0
     * throws ArithmeticException.
     */
    public static int calculateSpanWidth(Context context, int cols, int j, int k) {
        return (getRealScreenSize(context)[0] - (j * (cols - 1)) - (k * 2)) / cols;
    }

    /**
     * Returns true when a click should be handled: a new type is always accepted and restarts the
     * timer, while the same type is accepted only more than 500 ms after the last accepted click.
     * Rejected clicks leave the time unchanged, so with type 5 at 1000 ms, a click at 1300 is
     * rejected, one at 1500 is rejected and one at 1501 is accepted.
     */
    public static boolean checkRepeatClick(final int type) {
        long interval = SystemClock.uptimeMillis();
        if (sCheckRepeatCode != type) {
            sCheckRepeatCode = type;
            sLastClickTime = interval;
            return true;
        }
        //判断是否是快速重复点击
        if (Math.abs(interval - sLastClickTime) > CLICK_TIME_INTERVAL) {
            sLastClickTime = interval;
            return true;
        }
        LogUtil.normal("AodApk--", TAG, "click too more");
        return false;
    }

    /**
     * densityDpi/160 is the dp-to-pixel factor; 10 dp at 480 dpi gives 30 px.
     */
    public static float dpToPixels(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }


    /**
     * If loading the asset throws, the default typeface is returned instead.
     */
    public static Typeface getClockNumFont(Context context) {
        Typeface newTypeface;
        String fontPath = "OPPOSANS_Number_Regular.ttf";
        try {
            newTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (Exception e) {
            newTypeface = Typeface.DEFAULT;
        }
        return newTypeface;
    }

    /**
     * Any exception from creating the named family falls back to the default typeface.
     */
    public static Typeface getCommonColorFont(Context context) {
        Typeface newTypeface;
        try {
            newTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        } catch (Exception e) {
            newTypeface = Typeface.DEFAULT;
        }
        return newTypeface;
    }

    /**
     * A null context gives 0. The configured default type is returned only if the device supports
     * it: 2 needs full AOD and 1 needs inspiration AOD. Any other value or unsupported type gives
     * 0, so a default of 2 without full support gives 0 and never falls back to 1.
     */
    public static int getDefaultAodState(Context context) {
        if (context == null) {
            return 0;
        }
        int aodDefaultType = SettingsUtils.getAodDefaultType(context);
        if (aodDefaultType == 2 && isSupportFullAod(context)) {
            return 2;
        } else if (aodDefaultType == 1 && isSupportInspirationAod(context)) {
            return 1;
        }
        return 0;
    }

    /**
     * Measures with both sides UNSPECIFIED so the view reports its wanted size; this runs a
     * measure pass and replaces the view's stored measured size.
     */
    public static int[] getDisplayViewSize(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        return new int[] {v.getMeasuredWidth(), v.getMeasuredHeight()};
    }

    /**
     * Width is measured EXACTLY at 0 and only height is left free, so the height comes from laying
     * content out under a zero-width constraint.
     */
    public static int[] getDisplayViewSizeTimePicker(View v) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(width, height);
        return new int[] {v.getMeasuredWidth(), v.getMeasuredHeight()};
    }

    /**
     * getIdentifier returns 0 when no drawable matches, and any exception is also turned into 0,
     * so callers treat 0 as not found.
     */
    public static int getImageResourceId(Context context, String name) {
        try {
            return context.getResources()
                    .getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same lookup for layouts; 0 means not found or failed.
     */
    public static int getLayoutResourceId(Context context, String name) {
        try {
            return context.getResources()
                    .getIdentifier(name, "layout", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs adapterScreen first, which also changes the given context's metrics, then builds a
     * context whose configuration carries that computed densityDpi.
     */
    public static Context getNewContextByFixedDensityDpi(Context context) {
        DisplayMetrics adaptDisplayMetrics = adapterScreen(context);
        Configuration configuration = new Configuration();
        //复制宽高计算的deneity，当Activity.createConfigurationContext时将参考这个值
        configuration.densityDpi = adaptDisplayMetrics.densityDpi;
        return context.createConfigurationContext(configuration);
    }

    /**
     * Null or empty names come back unchanged. Otherwise the OS release string, "null" if the
     * property is unset, is hashed with SHA-256 to 64 hex chars and appended to the name. That
     * string is hashed again, so the 64-char result changes whenever the release changes. Any
     * exception gives "".
     */
    public static String getPackageNameHash(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return packageName;
        }

        String systemVersion = SystemProperties.get("ro.build.version.release", "null");
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (digest != null) {
                byte[] hashBytes = digest.digest(systemVersion.getBytes(StandardCharsets.UTF_8));
                if (hashBytes != null && hashBytes.length > 0) {
                    String tempStr = packageName + bytesToHex(hashBytes);
                    // digest() resets the MessageDigest after each call, so reusing it here starts
                    // a fresh hash.
                    byte[] hashBytes1 = digest.digest(tempStr.getBytes(StandardCharsets.UTF_8));
                    if (hashBytes1 != null && hashBytes1.length > 0) {
                        return bytesToHex(hashBytes1);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "CatchException getHashPackageName():" + e.toString());
        }
        return "";

    }

    /**
     * Same lookup for raw resources; 0 means not found or failed.
     */
    public static int getRawResourceId(Context context, String name) {
        try {
            return context.getResources()
                    .getIdentifier(name, "raw", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Returns [width, height] in pixels of the current window metrics bounds.
     */
    public static int[] getRealScreenSize(Context context) {
        int[] screenSize = new int[2];
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
        screenSize[0] = metrics.getBounds().width();
        screenSize[1] = metrics.getBounds().height();
        return screenSize;
    }

    /**
     * Same asset loading with a default-typeface fallback as the clock font.
     */
    public static Typeface getStatBatteryNumFont(Context context) {
        Typeface newTypeface;
        String fontPath = "OplusSans2.01_No.ttf";
        try {
            newTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (Exception e) {
            newTypeface = Typeface.DEFAULT;
        }
        return newTypeface;
    }

    public static int getStringeResourceId(Context context, String name) {
        try {
            return context.getResources()
                    .getIdentifier(name, "string", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * elapsedRealtime is in milliseconds, so dividing by 1000 gives whole seconds since boot.
     */
    public static long getSystemClockTimeInMinute() {
        return SystemClock.elapsedRealtime() / 1000;
    }

    /**
     * Hides soft input for the view's window using its window token and no flags.
     */
    public static void hideKeyboard(Context cx, final View view) {
        InputMethodManager imm = (InputMethodManager) cx.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Users above 0 read a per-user property, so user 10 reads persist.sys.themeflag.10. A missing
     * property reads as 0 and gives false. Flag 257 gives 257 & 256 = 256, so true.
     */
    public static boolean isCurrentCustomTheme(Context context) {
        long themeFlag = 0L;
        String persistProperties = SYSTEM_PROPERTIES_THEMEFLAG;
        if (context != null && UserHandle.myUserId() > 0) {
            persistProperties = SYSTEM_PROPERTIES_THEMEFLAG + "." + UserHandle.myUserId();
        }
        themeFlag = SystemProperties.getLong(persistProperties, 0L);
        Log.i(TAG, "isCurrentCustomTheme. themeFlag = " + themeFlag);
        if ((themeFlag & CUSTOM_THEME_FLAG) != 0) {
            return true;
        }

        return false;
    }

    public static boolean isDragonflyDevice() {
        return OplusFeatureConfigManager.getInstance().hasFeature(FEATURE_DRAGONFLY);
    }

    /**
     * Falls back to the running SDK level if the property is unset; true at 36 or higher.
     */
    public static boolean isFirstApiLevelOS16() {
        int firstApiLevel = SystemProperties.getInt("ro.product.first_api_level", Build.VERSION.SDK_INT);
        if (firstApiLevel >= sOs16Version) {
            Log.i(TAG, "first_api_level >= 36");
            return true;
        }
        return false;
    }

    /**
     * Returns true if the framework bool config_lidControlsDisplayFold exists and is true;
     * getIdentifier gives 0 when it is absent, hence the > 0 check. Otherwise the device counts as
     * fold only with the fold hardware feature and without the dragonfly feature.
     */
    public static boolean isFoldDisplay(Context context) {
        int sideFoldConfig = context.getResources().getIdentifier("config_lidControlsDisplayFold", "bool", "android");
        if (sideFoldConfig > 0) {
            boolean sideFoldDisplay = context.getResources().getBoolean(sideFoldConfig);
            if (sideFoldDisplay) {
                return true;
            }
        }
        // 具备折叠屏硬件特性且不是Dragonfly设备时视为折叠屏
        return AodSettingsHolder.ACCESSOR.hasHardwareFeature("oplus.hardware.type.fold")
                && !OplusFeatureConfigManager.getInstance().hasFeature(FEATURE_DRAGONFLY);
    }

    /**
     * Global setting read with default 0, so only an explicit 1 means open.
     */
    public static boolean isFoldingModeOpen(Context context) {
        return SettingsApi.ACCESSOR.getGlobalInt(context.getContentResolver(),
                "oplus_system_folding_mode", 0) == 1;
    }

    /**
     * Queries the gesture guide provider for row id 1 and reads open_type from its first row; only
     * 1 gives true. A null or empty cursor leaves the value 0, any exception gives false, and the
     * cursor is closed in every case.
     */
    @SuppressLint("Range")
    public static boolean isGestureOpen(ContentResolver resolver) {
        int openType = 0;
        Cursor cursor = null;
        Uri uri = Uri.parse("content://com.oplus.gestureguide/black/setting");
        String selection = "id" + " = " + 1;
        try {
            cursor = resolver.query(uri, null, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                openType = cursor.getInt(cursor.getColumnIndex("open_type"));
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occur, e = " + e.toString());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return openType == 1;
    }

    /**
     * Compares the whole default language tag, so a plain "my" tag with no region gives false.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isMyMMLanguage() {
        return TextUtils.equals(Locale.getDefault().toLanguageTag(), "my-MM") || TextUtils.equals(Locale.getDefault().toLanguageTag(), "my-ZG");
    }

    /**
     * True only when inspiration AOD is supported and full AOD is not.
     */
    public static boolean isOnlySupportInspirationAod(Context context) {
        return isSupportInspirationAod(context) && !isSupportFullAod(context);
    }


    /**
     * True when the OS version code is at least 35.
     */
    public static boolean isValbeRenVersionGT16() {
        return OplusBuild.getOplusOSVERSION() >= 35;
    }

    /**
     * True when the OS version code is at least 34.
     */
    public static boolean isValbeRenVersionV() {
        return OplusBuild.getOplusOSVERSION() >= 34;
    }


    /**
     * Gate used by isSupportInspirationAod; SDK_VERSION 34 or higher.
     */
    public static boolean isOs15() {
        return OplusBuild.VERSION.SDK_VERSION >= 34;
    }

    /**
     * Direction comes from the default Locale, not from the context's configuration.
     */
    public static boolean isRtl(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Gives false if no PowerManager is returned.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean interactive = false;
        if (powerManager != null) {
            interactive = powerManager.isInteractive();
        }
        LogUtil.normal("AodApk--", TAG, " screen on: " + interactive);
        return interactive;
    }

    /**
     * Secure setting with default 0, so a missing value means not supported.
     */
    public static boolean isSupportFullAod(Context context) {
        int aodSupport = SettingsApi.ACCESSOR.getSecureInt(context.getContentResolver(),
                "oplus_keyguard_panoramic_aod_support", 0);
        boolean isSupport = aodSupport == 1;
        LogUtil.normal("AodApk--", TAG, "isSupportFullAod: " + isSupport);
        return isSupport;
    }

    /**
     * Both checks run before combining so that each result is logged.
     */
    public static boolean isSupportFullOrInspirationAod(Context context) {
        boolean isSupportInspirationAod = isSupportInspirationAod(context);
        LogUtil.normal("AodApk--", TAG, "isSupportInspirationAod: " + isSupportInspirationAod);
        boolean isSupportFullAod = isSupportFullAod(context);
        LogUtil.normal("AodApk--", TAG, "isSupportFullAod: " + isSupportFullAod);
        return isSupportInspirationAod || isSupportFullAod;
    }

    /**
     * Checks run in order: below OS15, LCD AOD, or blocked inspiration without support each give
     * false. Disable-all-day then gives true even when isSupportInspiration is false. Otherwise
     * true needs no video and support. Each getSettings call fetches the settings again.
     */
    public static boolean isSupportInspirationAod(Context context) {
        if (!isOs15()) {
            LogUtil.normal("AodApk--", TAG, "isValbeRenVersionV ");
            return false;
        }
        AodSettingsAccessor accessor = AodSettingsHolder.ACCESSOR;
        if (accessor.getSettings(context).isLcdAod()) {
            LogUtil.normal("AodApk--", TAG, "lcd aod return false");
            return false;
        }
        boolean isSupportInspiration = accessor.getSettings(context).isSupportInspiration();
        if (AodSettingsUtils.isInspirationBlocked() && !isSupportInspiration) {
            LogUtil.normal("AodApk--", TAG, "is not Support Inspiration return false");
            return false;
        }
        boolean result = false;
        if (accessor.getSettings(context).isDisableAllDay()) {
            LogUtil.normal("AodApk--", TAG, "isDisableAllDay true");
            return true;
        } else {
            boolean isVideo = accessor.getSettings(context).isVideo();
            LogUtil.normal("AodApk--", TAG, "isVideo:" + isVideo + ",isSupportInspiration:" + isSupportInspiration);
            if (!isVideo && isSupportInspiration) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Inverse of dpToPixels: 30 px at 480 dpi gives 10 dp.
     */
    public static float pixelsToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process.
     */
    public static void setBroadCastSuccess(Context cx) {
        Intent intent = new Intent("com.oplus.aod.intent_apply_success");
        LocalBroadcastManager.getInstance(cx).sendBroadcast(intent);
    }


    /**
     * The scaled size is applied as raw pixels, combining scale, the system font scale and
     * baseScale.
     */
    public static void setTextSizeFollowGSize(Float scale, TextView tv, int baseScale) {
        float sysScale = tv.getContext().getResources().getConfiguration().fontScale;
        float scaledTextSize = TextScaleUtils.getScaledTextSize(scale, sysScale, baseScale);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
    }

    /**
     * Acts only while the AOD switch is on and no energy-saving choice is stored (0);
     * always-display or timing mode leaves it unset. Otherwise it stores 2 in energy-saving mode
     * and 1 if not, in both places. Since the stored value is then non-zero, later calls return
     * without changes.
     */
    public static void updateAodSet(Context context) {
        //息屏开关开启且未设置节能选项时，根据节能模式更新设置
        if (AodSettingsValueProxy.getAodSwitchEnable(context) != 0 &&
                AodSettingsValueProxy.getAodUserEnergySavingSet(context) == 0) {
            if (AodSettingsValueProxy.getAodAlwaysDisplay(context) == 1
                    || AodSettingsValueProxy.getAodTimingSet(context) == 1) {
                return;
            }
            int energySaving = AodSettingsHolder.ACCESSOR.getSettings(context).isEnergySavingMode()
                    ? 2 : 1;
            AodSettingsValueProxy.setAodUserEnergySavingSet(context, energySaving);
            AodData.Companion.getInstance(context).setEnergySavingMode(energySaving);
        }
    }
}
