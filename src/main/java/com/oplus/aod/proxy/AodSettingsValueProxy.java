/*
 * Reads and writes always-on-display settings through the static SETTINGS API, using one fixed key
 * string per setting. Most values go to the secure table; a few gesture, clock-type, smart-display
 * and colour flags go to the system table. Flags are plain ints, and boolean setters store them as
 * 1 or 0. Main-screen and external-screen options live under parallel keys marked by "Sub" or
 * "_External", with matching defaults. The clock-folder getters turn stored values into paths
 * under the app files directory and write fallbacks back when a file is missing, while the enable
 * setters check the other screen's switch and seed default layout files.
 */
package com.oplus.aod.proxy;

import static app.settings.SettingsApi.SETTINGS;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oplus.aod.util.AodDarkModeUtil;
import com.oplus.aod.util.AodExternalScreenSettingUtils;
import com.oplus.aod.util.LogUtil;
import com.oplus.wrapper.os.SystemProperties;

import java.io.File;

import feature.AodSettingsHolder;
import app.aod2.AodInternalIdFilter;
import res.AodIntegerRes;

/**
 * 统一读写AOD相关的系统设置项
 *
 */
@SuppressWarnings("unused")
public class AodSettingsValueProxy {
    /**
     * System property that isFactoryMode reads; only an exact match with FACTORY_STATE counts as
     * factory mode, and getBlackScreenGesture uses that result to pick its default mask.
     */
    private static final String FACTORY_FEATURE = "ro.oplus.image.my_engineering.type";
    private static final String FACTORY_STATE = "factory";

    /**
     * 获取AOD显示的时间样式触发点
     *
     * @param context Context
     * @return int
     */
    public static int getAodDateMode(@NonNull Context context) {
        // Passes 1 as the default, so a device where the key was never written reports date mode
        // 1; the value is returned as a raw int with no range check.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodEnableDateMode", 1);
    }

    /**
     * 保存AOD显示的时间样式触发点的设定
     *
     * @param context Context
     * @param aIsDateMode int
     */
    public static void setAodDateMode(@NonNull Context context, int aIsDateMode) {
        // Stores whatever int is passed, with no validation; getAodDateMode returns it unchanged.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodEnableDateMode", aIsDateMode);
    }

    /**
     * 获取AOD的自定义模式设定
     *
     * @param context Context
     * @return int
     */
    public static int getAodClockMode(@NonNull Context context) {
        // The default comes from AodInternalIdFilter.getDefaultClockId. Java evaluates that
        // argument on every call, even when the key already holds a value.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodClockMode", AodInternalIdFilter.getDefaultClockId(context));
    }

    /**
     * 保存AOD的自定义模式的设定
     *
     * @param context   Context
     * @param mClockMode int
     */
    public static void setAodClockMode(@NonNull Context context, int mClockMode) {
        // Same key as getAodClockMode; the value is written as given.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodClockMode",
                mClockMode);
    }

    /**
     * 获取高精度AOD页面选中时钟项的id
     *
     * @param context Context
     * @return id Int
     */
    public static int getAodClockSelectItem(@NonNull Context context) {
        // Uses the same default clock id as getAodClockMode and getAodPreviewClockMode, so all
        // three agree on a fresh device but can drift apart once any of them is written.
        return SETTINGS.getSecureInt(
                context.getContentResolver(),
                "Setting_AodClockSelectItem",
                AodInternalIdFilter.getDefaultClockId(context));
    }

    /**
     * 设置AOD选中时钟项
     *
     * @param context Context
     * @param mSelectItem int
     */
    public static void setAodClockSelectItem(@NonNull Context context, int mSelectItem) {
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodClockSelectItem", mSelectItem);
    }

    /**
     * Returns 0 when unset; setHasUpdateCurrentItem only ever writes 0 or 1, so callers can test
     * for == 1.
     */
    public static int getHasUpdateCurrentItem(@NonNull Context context) {
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_HasUpdateCurrentItem", 0);
    }

    /**
     * Converts the boolean to 1 or 0 for the int-typed key.
     */
    public static void setHasUpdateCurrentItem(@NonNull Context context, boolean aIsHasUpdate) {
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_HasUpdateCurrentItem", aIsHasUpdate ? 1 : 0);
    }

    /**
     * 获取AOD 高精度模式时钟实时预览时钟类型
     *
     * @param context Context
     * @return int
     */
    public static int getAodPreviewClockMode(@NonNull Context context) {
        // Falls back to the default clock id, like the selected-item getter.
        return SETTINGS.getSecureInt(
                context.getContentResolver(),
                "Setting_AodPreviewClockMode",
                AodInternalIdFilter.getDefaultClockId(context));
    }

    /**
     * 保存AOD实时预览时钟类型的设定
     *
     * @param context Context，mClockType int
     */
    public static void setAodPreviewClockMode(@NonNull Context context, int mClockType) {
        // Kept under its own key, so writing a preview type leaves Setting_AodClockMode and
        // Setting_AodClockSelectItem untouched.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodPreviewClockMode", mClockType);
    }

    /**
     * 获取高精度AOD页面选中时钟文件地址
     *
     * @param context Context
     * @return string
     */
    public static String getAodClockModeFolder(@NonNull Context context) {
        // Delegates with AodInternalIdFilter.getDefaultClockFolder as the fallback; that default
        // is computed before the stored value is read, even if it ends up unused.
        return getAodClockModeFolder(context, AodInternalIdFilter.getDefaultClockFolder(context));
    }

    /**
     * 获取高精度AOD页面选中时钟文件地址
     *
     * @param context Context
     * @return string
     */
    public static String getAodClockModeFolder(@NonNull Context context, String id) {
        // The stored value can take one of four forms, and the branches below test them in this
        // order: empty, containing "systemui", lacking ".xml" (a folder relative to the files
        // dir), or otherwise returned as is.
        String mSelectFolder = SETTINGS.getSecureString(
                context.getContentResolver(), "Setting_AodClockModeFolder");
        // Logs the stored and fallback values on every call, including calls that end up rewriting
        // the setting.
        LogUtil.normal(
                "AodApk--", "AodSettingsValueProxy", "AodClockModeFolder=" + mSelectFolder + ",default:" + id);
        // TextUtils.isEmpty treats null and "" alike; either way the fallback id is persisted
        // before it is returned, so the next read takes a non-empty branch.
        if (TextUtils.isEmpty(mSelectFolder)) {
            setAodClockModeFolder(context, id);
            return id;
        } else if (mSelectFolder.contains("systemui")) {
            // A "systemui" value is re-rooted: everything from "aod/0/" onward is kept and placed
            // under this app's files dir. Example: for "p/systemui/q/aod/0/c", indexOf finds
            // "/aod/0/", +1 skips the leading slash, the suffix is "aod/0/c" and the path becomes
            // filesDir + "/aod/0/c".
            String mIntComponent = "/aod/0/";
            // If "/aod/0/" is absent, indexOf gives -1, the +1 makes it 0, and the whole stored
            // string becomes the suffix.
            int str = mSelectFolder.indexOf(mIntComponent) + 1;
            String mSuffixSettingFolder = mSelectFolder.substring(str);
            String mPath = context.getFilesDir().getAbsolutePath()
                    + File.separator
                    + mSuffixSettingFolder;
            File file = new File(mPath);
            // If the re-rooted path does not exist on disk, the stored value is replaced by the
            // fallback id and the fallback is returned instead of the path.
            if (!file.exists()) {
                setAodClockModeFolder(context, id);
                return id;
            }
            // Writes back the relative suffix, not the absolute path. The next call then skips the
            // "systemui" branch and rebuilds the same absolute path in the folder branch, as long
            // as the suffix holds no ".xml".
            setAodClockModeFolder(context, mSuffixSettingFolder);
            return mPath;
        } else if (!mSelectFolder.contains(".xml")) {
            mSelectFolder = context.getFilesDir().getAbsolutePath()
                    + File.separator
                    + mSelectFolder;
            File file = new File(mSelectFolder);
            // A missing folder resets the setting to the fallback id, so a deleted folder is never
            // returned.
            if (!file.exists()) {
                setAodClockModeFolder(context, id);
                return id;
            }
            return mSelectFolder;
        }
        // Values containing ".xml" and not "systemui" are returned exactly as stored; for example
        // "aod/aod_layout_0010000.xml", which setDefaultAodTypeIfNeed seeds, comes back unchanged.
        return mSelectFolder;
    }

    /**
     * 获取外屏选中时钟文件地址
     *
     * @param context Context
     * @return String
     */
    public static String getAodExternalScreenClockModeFolder(@NonNull Context context) {
        // Uses the same fallback layout path that setDefaultExternalScreenAodTypeIfNeed seeds, so
        // a fresh read and a freshly enabled external screen both end up on that one layout.
        return getAodExternalScreenClockModeFolder(
                context, "aod-external-screen/aod_layout_0010006.xml");
    }

    /**
     * 获取外屏选中时钟文件地址
     * @param context Context
     */
    public static String getAodExternalScreenClockModeFolder(
            @NonNull Context context, String id) {
        // Same four-way normalisation as getAodClockModeFolder, but it reads and rewrites the
        // external-screen key through setAodExternalScreenClockModeFolder.
        String mSelectFolder = SETTINGS.getSecureString(
                context.getContentResolver(), "Setting_AodExternalScreenClockModeFolder");
        LogUtil.normal(
                "AodApk--", "AodSettingsValueProxy", "AodExternalScreenClockMode=" + mSelectFolder + ",default:" + id);
        // An empty value persists the fallback id and returns it.
        if (TextUtils.isEmpty(mSelectFolder)) {
            setAodExternalScreenClockModeFolder(context, id);
            return id;
        } else if (mSelectFolder.contains("systemui")) {
            String mIntComponent = "/aod/0/";
            // Same re-rooting arithmetic: the substring starts just after the slash of "/aod/0/",
            // or at 0 when that marker is absent.
            int str = mSelectFolder.indexOf(mIntComponent) + 1;
            String mSuffixSettingFolder = mSelectFolder.substring(str);
            String mPath = context.getFilesDir().getAbsolutePath()
                    + File.separator
                    + mSuffixSettingFolder;
            File file = new File(mPath);
            // A missing re-rooted file resets the external key to the fallback id.
            if (!file.exists()) {
                setAodExternalScreenClockModeFolder(context, id);
                return id;
            }
            // Stores the relative suffix so the next read takes the relative-folder branch.
            setAodExternalScreenClockModeFolder(context, mSuffixSettingFolder);
            return mPath;
        } else if (!mSelectFolder.contains(".xml")) {
            mSelectFolder = context.getFilesDir().getAbsolutePath()
                    + File.separator
                    + mSelectFolder;
            File file = new File(mSelectFolder);
            if (!file.exists()) {
                setAodExternalScreenClockModeFolder(context, id);
                return id;
            }
        }
        // Returns either the untouched ".xml" value or the rebuilt absolute folder path.
        return mSelectFolder;
    }

    /**
     * 设置AOD外屏样式类型
     *
     * @param context Context
     * @param style   int
     */
    public static void setAodExternalScreenStyleType(@NonNull Context context, int style) {
        // Goes to the system table, unlike the secure external folder key; nothing in this class
        // reads it back.
        SETTINGS.setSystemInt(
                context.getContentResolver(), "aod_external_screen_using_style", style);
    }

    /**
     * 设置外屏选中时钟文件地址
     *
     * @param context Context
     * @param folder  String
     */
    public static void setAodExternalScreenClockModeFolder(
            @NonNull Context context, String folder) {
        // Raw write; normalisation happens only when the getter reads the value.
        SETTINGS.setSecureString(context.getContentResolver(),
                "Setting_AodExternalScreenClockModeFolder",
                folder);
    }

    /**
     * 设置AOD当前选中时钟文件地址(高精度)
     *
     * @param context Context，mClockFolder String
     */
    public static void setAodClockModeFolder(@NonNull Context context, String mClockFolder) {
        // Besides direct callers, the folder getter uses this to persist fallbacks and re-rooted
        // suffixes, and setDefaultAodTypeIfNeed uses it to seed the default layout.
        SETTINGS.setSecureString(context.getContentResolver(),
                "Setting_AodClockModeFolder",
                mClockFolder);
    }

    /**
     * 获取Ramless模式下选中时钟文件地址
     *
     * @param context Context
     * @return String
     */
    public static String getAodClockModeFolderRamless(@NonNull Context context) {
        // Ramless variant: the fallback is the fixed path "aod/aod_layout_ramless.xml" rather than
        // a parameter, and every fallback branch ends at the final return of that constant.
        String mSelectFolder = SETTINGS.getSecureString(
                context.getContentResolver(), "Setting_AodClockModeFolderRamless");
        // An empty value stores the fallback and does not return here; control falls through to
        // the final return.
        if (TextUtils.isEmpty(mSelectFolder)) {
            setAodClockModeFolderRamless(context, "aod/aod_layout_ramless.xml");
        } else if (mSelectFolder.contains("systemui")) {
            // Same re-rooting as the other folder getters: the suffix starts after the slash of
            // "/aod/0/", or at 0 when the marker is absent.
            String mIntComponent = "/aod/0/";
            int str = mSelectFolder.indexOf(mIntComponent) + 1;
            String mSuffixSettingFolder = mSelectFolder.substring(str);
            String mPath = context.getFilesDir().getAbsolutePath()
                    + File.separator
                    + mSuffixSettingFolder;
            File file = new File(mPath);
            // A missing file stores the fallback path and falls through to return it.
            if (!file.exists()) {
                setAodClockModeFolderRamless(context, "aod/aod_layout_ramless.xml");
            } else {
                // The relative suffix is persisted and the absolute path is returned, matching the
                // main-screen getter.
                setAodClockModeFolderRamless(context, mSuffixSettingFolder);
                return mPath;
            }
        } else if (!mSelectFolder.contains(".xml")) {
            mSelectFolder = context.getFilesDir().getAbsolutePath()
                    + File.separator
                    + mSelectFolder;
            File file = new File(mSelectFolder);
            if (!file.exists()) {
                setAodClockModeFolderRamless(context, "aod/aod_layout_ramless.xml");
            } else {
                return mSelectFolder;
            }
        } else {
            // Values containing ".xml" are returned as stored, without touching the setting.
            return mSelectFolder;
        }
        // Reached only after one of the branches above has written the fallback, so the returned
        // and stored values agree.
        return "aod/aod_layout_ramless.xml";
    }

    /**
     * 保存Ramless模式下选中时钟文件地址
     *
     * @param context      Context，mClockFolder String
     * @param mClockFolder 字符串
     */
    public static void setAodClockModeFolderRamless(
            @NonNull Context context, String mClockFolder) {
        // Raw write of the ramless path; no check that the file exists.
        SETTINGS.setSecureString(context.getContentResolver(),
                "Setting_AodClockModeFolderRamless",
                mClockFolder);
    }

    /**
     * 获取当前的flash时钟的前缀
     *
     * @param aContext Context
     * @return int
     */
    public static int getAodClockModeOriginalTypeOneHZ(@NonNull Context aContext) {
        // Defaults to 0; returned as a raw int.
        return SETTINGS.getSecureInt(
                aContext.getContentResolver(), "Setting_AodClockModeOriginalType_ONEHZ", 0);
    }

    /**
     * 设置当前的flash时钟的前缀
     *
     * @param aContext Context， aClockModeOriginalTypeInt int
     */
    public static void setAodClockModeOriginalTypeOneHZ(
            @NonNull Context aContext, int aClockModeOriginalTypeInt) {
        // Stores the int unchanged under the ONEHZ key read by getAodClockModeOriginalTypeOneHZ.
        SETTINGS.setSecureInt(aContext.getContentResolver(),
                "Setting_AodClockModeOriginalType_ONEHZ",
                aClockModeOriginalTypeInt);
    }

    /**
     * 获取AOD显示的时间ID设定
     *
     * @param aContext Context
     * @return String
     */
    public static String getAodClockModeOriginalTypeOneHZId(@NonNull Context aContext) {
        // Unlike the int getters, no fallback is passed, so the result for an unset key is
        // whatever SETTINGS.getSecureString yields.
        return SETTINGS.getSecureString(
                aContext.getContentResolver(), "Setting_AodClockModeOriginalType_ONEHZ_Id");
    }

    /**
     * 设置AOD显示的时间ID的设定
     *
     * @param aContext Context
     * @param mSelectId    String
     */
    public static void setAodClockModeOriginalTypeOneHZId(
            @NonNull Context aContext, String mSelectId) {
        // Raw string write to the key read by getAodClockModeOriginalTypeOneHZId.
        SETTINGS.setSecureString(aContext.getContentResolver(),
                "Setting_AodClockModeOriginalType_ONEHZ_Id",
                mSelectId);
    }

    /**
     * 设置外屏是否使用默认样式
     *
     * @param context T Context
     */
    public static void setExternalScreenUsingDefaultStyle(
            @NonNull Context context, Boolean isDefault) {
        // isDefault is a boxed Boolean that the ternary unboxes, so it must be non-null; true
        // stores 1 and false stores 0.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "aod_external_screen_using_default_style",
                isDefault ? 1 : 0);
    }

    /**
     * 获取是否支持AOD音乐场景
     *
     * @param aContext Context
     * @return Boolean
     */
    public static boolean getAodSceneMusicSupport(@NonNull Context aContext) {
        // True only when the stored value is exactly 1; an unset key (default 0) and any other
        // value give false.
        return (SETTINGS.getSecureInt(
                aContext.getContentResolver(), "aod_media_support", 0) == 1);
    }

    /**
     * Tri-state read: -1 is passed as the default so that a key that was never written can be told
     * apart from an explicit 0 stored by setIsGlobalThemeClock.
     */
    public static boolean getIsGlobalThemeClock(@NonNull Context context) {
        int mIsGlobalTheme =
                SETTINGS.getSecureInt(
                        context.getContentResolver(),
                        "Setting_AodIsGlobalThemeClock",
                        -1);
        boolean isUseGlobalTheme;
        // In the unset case night mode is ignored, so a nonzero resource integer yields true even
        // in dark mode.
        if (mIsGlobalTheme == -1) {
            // 未设置时读取资源中的默认配置
            isUseGlobalTheme =
                    context.getResources().getInteger(AodIntegerRes.global_theme_clock_default)
                            != 0;
        } else {
            // An explicit setting is overridden by night mode. Example: stored 1 gives true in
            // light mode and false in night mode, and stored 0 gives false either way.
            AodDarkModeUtil.Companion darkHelper = AodDarkModeUtil.Companion;
            boolean nightMode = darkHelper.isNightMode(context);
            isUseGlobalTheme =
                    mIsGlobalTheme != 0 && !nightMode;
        }
        return isUseGlobalTheme;
    }

    /**
     * 设置是否使用 AOD全局主题时钟
     *
     * @param context Context
     */
    public static void setIsGlobalThemeClock(
            @NonNull Context context, boolean isGlobalThemeClock) {
        // Writes only 0 or 1, never -1, so after the first call the resource default in
        // getIsGlobalThemeClock no longer applies.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodIsGlobalThemeClock",
                isGlobalThemeClock ? 1 : 0);
    }

    /**
     * 设置是否使用AOD亮色页面
     * true 为亮色OS
     * @param context Context
     */
    public static void setIsLightOs(@NonNull Context context, boolean isLightOs) {
        // Stores 1 for true and 0 for false; nothing in this class reads it back.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_is_aod_light_os",
                isLightOs ? 1 : 0);
    }

    /**
     * 获取配置的AOD 开启和关闭状态
     *
     * @param context Context
     * @return Integer
     */
    public static int getAodEnable(@NonNull Context context) {
        // Defaults to 0, so an unset device reads as disabled.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodEnable", 0);
    }

    /**
     * 保存AOD的开启和关闭设置
     *
     * @param context Context
     * @param enable  int
     */
    public static void setAodEnable(@NonNull Context context, int enable) {
        // Setting_AodEnable is also written by setAodEnableFromExternalOption. A request to turn
        // it off while the external switch (Setting_Sub_AodSwitchEnable) reads 1 is stored as 1
        // instead. Example: enable=0 with external switch 1 stores 1 and still seeds the default
        // clock files.
        if (enable == 0 && AodSettingsValueProxy.getAodExternalSwitchEnable(context) == 1) {
            SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnable", 1);
            AodSettingsValueProxy.setDefaultAodTypeIfNeed(context);
            return;
        }
        // Any other request is stored as given. Only enable == 1 seeds the default files, so other
        // values such as 2 are stored without seeding.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnable", enable);
        if (enable == 1) {
            AodSettingsValueProxy.setDefaultAodTypeIfNeed(context);
        }
    }

    /**
     * 从外屏设置项保存AOD的开启和关闭设置
     *
     * @param context Context
     * @param enable  int
     */
    public static void setAodEnableFromExternalOption(@NonNull Context context, int enable) {
        // Mirror of setAodEnable from the external side: turning off while Setting_AodSwitchEnable
        // reads 1 keeps the key at 1. Unlike setAodEnable, this forced-on path returns without
        // seeding default clock files.
        if (enable == 0 && AodSettingsValueProxy.getAodSwitchEnable(context) == 1) {
            SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnable", 1);
            return;
        }
        // Stores the requested value; seeding follows only for enable == 1.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnable", enable);
        if (enable == 1) {
            AodSettingsValueProxy.setDefaultAodTypeIfNeed(context);
        }
    }

    /**
     * 获取AOD隐私性测试开关
     *
     * @param context Context
     * @return Int
     */
    public static int getAodSecureEnableForTest(@NonNull Context context) {
        // Defaults to 0; it is a separate key from Setting_AodEnable and nothing here links the
        // two.
        return SETTINGS.getSecureInt(
                context.getContentResolver(),
                "Setting_AodSecureEnable_For_Test",
                0);
    }

    /**
     * 保存AOD隐私性测试开关
     *
     * @param context Context
     * @param enable  int
     */
    public static void setAodSecureForTestEnable(@NonNull Context context, int enable) {
        // Raw int write; no normalisation to 0 or 1.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodSecureEnable_For_Test",
                enable);
    }

    /**
     * 获取AOD关闭状态
     *
     * @param context Context
     * @return Integer
     */
    public static int getAodOff(@NonNull Context context) {
        // Defaults to 1, while Setting_AodEnable defaults to 0; the two keys are written
        // independently and nothing in this class keeps them consistent.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodOff", 1);
    }

    /**
     * 保存AOD关闭状态
     *
     * @param context Context, mIsAodOff int
     */
    public static void setAodOff(@NonNull Context context, int mIsAodOff) {
        // Stores the int as given.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodOff", mIsAodOff);
    }

    /**
     * 获得开启“有通知时显示”状态
     *
     * @param context Context
     * @return Int
     */
    public static int getAodEnableNotification(@NonNull Context context) {
        // Defaults to 0; a separate key from the Additional notification option, which defaults to
        // 1.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodEnableNotification", 0);
    }

    /**
     * 保存 AOD开启“有通知时显示”状态
     *
     * @param context Context
     * @param enable  int
     */
    public static void setAodEnableNotification(@NonNull Context context, int enable) {
        // Raw int write; callers choose the encoding.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnableNotification", enable);
    }

    /**
     * 获取AOD中是否只显示时钟的状态
     *
     * @param context Application
     * @return int
     */
    public static int getAodEnableClockOnly(@NonNull Context context) {
        // Defaults to 0 when unset.
        return SETTINGS
                .getSecureInt(context.getContentResolver(), "Setting_AodEnableClockOnly", 0);
    }

    /**
     * 保存 AOD中只显示时钟的开关状态
     *
     * @param context Context
     * @param status  Status
     */
    public static void setAodEnableClockOnly(@NonNull Context context, int status) {
        // Stores the status int unchanged.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnableClockOnly", status);
    }

    /**
     * 获取AOD的电量信息的状态
     *
     * @param context Context
     * @return Int
     */
    public static int getAodEnableBattery(@NonNull Context context) {
        // Main battery switch, defaulting to 0, unlike Setting_AodAdditionalBattery, which
        // defaults to 1.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodEnableBattery", 0);
    }

    /**
     * 保存AOD的电量信息的状态
     *
     * @param context Context
     * @param status  Status
     */
    public static void setAodEnableBattery(@NonNull Context context, int status) {
        // Raw int write for the battery switch.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnableBattery", status);
    }

    /*********************************
     * 灭屏手势 *****************
     ************************************/

    /**
     * 获取手势唤醒AOD状态
     *
     * @param context Context
     * @return int
     */
    public static int getAodPickupEnable(@NonNull Context context) {
        // System-table key defaulting to 1, so pickup wake reads as enabled until it is explicitly
        // written.
        return SETTINGS.getSystemInt(context.getContentResolver(), "prox_wake_enabled", 1);
    }

    /**
     * 设置是否开启手势唤醒AOD状态
     *
     * @param context   Context
     * @param isEnabled boolean
     */
    public static void setAodPickupEnable(@NonNull Context context, boolean isEnabled) {
        // Writes 1 or 0 into the same system key.
        SETTINGS.setSystemInt(context.getContentResolver(), "prox_wake_enabled", isEnabled ? 1 : 0);
    }

    /**
     * 读取当前是否是工程模式
     *
     * @return boolean
     */
    public static boolean isFactoryMode() {
        // Calls equals on the constant, so a null property value gives false instead of throwing.
        return FACTORY_STATE.equals(SystemProperties.get(FACTORY_FEATURE));
    }

    /**
     * 设置双击唤醒AOD的状态
     *
     * @param context  Context
     * @param isEnable boolean
     */
    public static void setAodSingleTapEnable(@NonNull Context context, boolean isEnable) {
        // Only bit 11 of the shared gesture mask is changed; enabling leaves every other bit
        // intact.
        int index = 11;
        // Starts from getBlackScreenGesture, so on an unset device the starting mask is 2048 (bit
        // 11 already set) outside factory mode and 0 in factory mode.
        int value = getBlackScreenGesture(context);
        int bit = 1 << index;
        if (isEnable) {
            // Example: a mask of 1 becomes 1 | 2048 = 2049.
            value = value | bit;
        } else {
            // Clearing also masks the value to its low 16 bits. Example: 2049 & 0xffff & ~2048
            // gives 1. Bits above 15 are dropped on this path but kept on the enable path.
            value = value & 0xffff & (~bit);
        }
        // The key string must stay identical to the one in getBlackScreenGesture, since both
        // address the same system entry.
        SETTINGS.setSystemInt(context.getContentResolver(), "oem_acc_blackscreen_gestrue_enable",
                value);
    }

    /**
     * 获取灭屏AOD手势详细配置
     *
     * @param context Context
     * @return int
     */
    public static int getBlackScreenGesture(@NonNull Context context) {
        // 工程模式下默认不开启，否则默认开启双击(bit 11)
        return SETTINGS.getSystemInt(context
                .getContentResolver(), "oem_acc_blackscreen_gestrue_enable", isFactoryMode() ? 0 : 2048);
    }

    /**
     * 设置当前是否为数字时钟
     *
     * @param context  Context
     * @param isDigitClock boolean
     */
    public static void setIsDigitClock(@NonNull Context context, boolean isDigitClock) {
        // System-table flag, 1 for digit clock and 0 otherwise; nothing in this class reads it.
        SETTINGS.setSystemInt(context.getContentResolver(), "is_digit_clock", isDigitClock ? 1 : 0);
    }

    /**
     * 设置当前是否为文字时钟
     *
     * @param context  Context
     * @param isTextClock boolean
     */
    public static void setIsTextTimeClock(@NonNull Context context, boolean isTextClock) {
        // Independent of is_digit_clock; nothing here stops both flags from being 1.
        SETTINGS.setSystemInt(
                context.getContentResolver(), "is_text_time_clock", isTextClock ? 1 : 0);
    }

    /**
     * 获取UI传递的选中时钟字符
     *
     * @param context Context
     * @return Int
     */
    public static int getAodSelectClock(@NonNull Context context) {
        // System-table int that defaults to 0.
        return SETTINGS.getSystemInt(context.getContentResolver(), "select_clock", 0);
    }

    /**
     * 设置UI传递的选中时钟字符
     *
     * @param context Context
     * @param select  int
     */
    public static void setAodSelectClock(@NonNull Context context, int select) {
        // Stores the selection int unchanged.
        SETTINGS.setSystemInt(context.getContentResolver(), "select_clock", select);
    }

    /**
     * 获取AOD Canvas 动画资源类型
     *
     * @param context Context
     * @return String
     */
    public static String getAodClassicalType(@NonNull Context context) {
        // No fallback is passed; callers get whatever the settings API returns for an unset key.
        return SETTINGS.getSecureString(context.getContentResolver(), "aod_classical_type");
    }

    /**
     * 设置Canvas动画资源类型
     *
     * @param context Context
     * @param id      String
     */
    public static void setAodClassicalType(@NonNull Context context, String id) {
        // Raw string write of the id.
        SETTINGS.setSecureString(context.getContentResolver(), "aod_classical_type", id);
    }

    /**
     * 获取AOD描述信息
     *
     * @param context Context
     * @return String
     */
    public static String getAodDisplayMessage(@NonNull Context context) {
        // No fallback is passed for the display text.
        return SETTINGS.getSecureString(context.getContentResolver(), "aod_display_text");
    }

    /**
     * 设置AOD描述信息
     *
     * @param context Context， mText String
     */
    public static void setAodDisplayMessage(@NonNull Context context, String mText) {
        // Stores the text as given, without trimming or checks.
        SETTINGS.setSecureString(context.getContentResolver(), "aod_display_text", mText);
    }

    /**
     * 获取AOD显示模式
     *
     * @param context Context
     * @return String
     */
    public static String getAodDisplayMode(@NonNull Context context) {
        // No fallback is passed; the mode is kept as a string, not an int.
        return SETTINGS.getSecureString(context.getContentResolver(), "aod_display_mode");
    }

    /**
     * 设置AOD显示模式
     *
     * @param context Context， mText String
     */
    public static void setAodDisplayMode(@NonNull Context context, String mText) {
        // Raw string write for the display mode.
        SETTINGS.setSecureString(context.getContentResolver(), "aod_display_mode", mText);
    }

    /**
     * 获取旧数据是否已被重置
     *
     * @param context Context
     * @return int
     */
    public static int hasBeenResetOldData(@NonNull Context context) {
        // Defaults to 0, so an unset key reads as not yet reset.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodOldDataHasBeenReset", 0);
    }

    /**
     * 设置旧数据是否已被重置
     *
     * @param context  Context
     * @param isFinish int
     */
    public static void setOldDataHasBeenReset(@NonNull Context context, int isFinish) {
        // Stores the int as given; the getter compares against whatever encoding the caller uses.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodOldDataHasBeenReset", isFinish);
    }

    /**
     * 当前AOD是否全面屏AOD
     *
     * @param context Context
     * @return Int
     */
    public static int getIsFullScreenAod(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_Sub_AodFullScreen", 0);
    }

    /**
     * 当前AOD是否全面屏AOD
     *
     * @param context  Context
     * @param isFullAod 影响判断逻辑
     */
    public static void setIsFullScreenAod(@NonNull Context context, int isFullAod) {
        // Raw int write to the same key.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_Sub_AodFullScreen", isFullAod);
    }

    /*********************************************** 用户配置项 ************************************/

    /**
     * 获取用户设置中 阴历选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getAdditionalLunarEnable(Context context) {
        // Defaults to 0, while battery, notification, time and date below default to 1.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalLunar", 0);
    }

    /**
     * 保存 用户设置中 阴历选项的状态
     *
     * @param context Context，enable boolean
     */
    public static void setAdditionalLunarEnable(Context context, boolean enable) {
        // Stores 1 or 0.
        SETTINGS.setSecureInt(
                context.getContentResolver(),
                "Setting_AodAdditionalLunar",
                enable ? 1 : 0);
    }

    /**
     * 获取用户设置中 紫外线指数选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getAdditionalUVEnable(Context context) {
        // Always reads the main key, even during the external-screen settings flow; the external
        // value comes from getExternalAdditionalUVEnable.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalUV", 0);
    }

    /**
     * 保存 用户设置中紫外线指数选项的状态
     *
     * @param context Context， enable boolean
     */
    public static void setAdditionalUVEnable(Context context, boolean enable) {
        // The only additional-option setter that routes by caller: inside the external-screen
        // settings flow it writes the _External key, otherwise the main key. The other options
        // have their own external setters.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            SETTINGS.setSecureInt(
                    context.getContentResolver(),
                    "Setting_AodAdditionalUV_External",
                    enable ? 1 : 0);
        } else {
            SETTINGS.setSecureInt(
                    context.getContentResolver(), "Setting_AodAdditionalUV", enable ? 1 : 0);
        }
    }

    /**
     * 获取 用户设置中 电量选项的状态
     *
     * @param context Application
     * @return int
     */
    public static int getAdditionalBatteryEnable(Context context) {
        // Defaults to 1, unlike the main battery switch key, which defaults to 0.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalBattery", 1);
    }

    /**
     * 保存 用户设置中 电量选项的状态
     *
     * @param context Context
     * @param enable  boolean
     */
    public static void setAdditionalBatteryEnable(Context context, boolean enable) {
        // Stores 1 or 0.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalBattery", enable ? 1 : 0);
    }

    /**
     * 获取 用户设置中 通知信息选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getAdditionalNotificationEnable(Context context) {
        // Defaults to 1.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalNotification", 1);
    }

    /**
     * 保存 用户设置中 通知信息选项的状态
     *
     * @param context Context， enable boolean
     */
    public static void setAdditionalNotificationEnable(Context context, boolean enable) {
        // Stores 1 or 0 into the main notification option.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalNotification", enable ? 1 : 0);
    }

    /**
     * 获取 用户设置中 时间信息选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getAdditionalTimeEnable(Context context) {
        // Defaults to 1.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalTime", 1);
    }

    /**
     * 保存 用户设置中 时间信息选项的状态
     *
     * @param context Context，enable  boolean
     */
    public static void setAdditionalTimeEnable(Context context, boolean enable) {
        // Stores 1 or 0.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalTime", enable ? 1 : 0);
    }

    /**
     * 获取 用户设置中 日期信息选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getAdditionalDateEnable(Context context) {
        // Defaults to 1.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalDate", 1);
    }

    /**
     * 保存 用户设置中 日期信息选项的状态
     *
     * @param context Context， enable boolean
     */
    public static void setAdditionalDateEnable(Context context, boolean enable) {
        // Stores 1 or 0 into the main date option.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalDate", enable ? 1 : 0);
    }

    /**
     * 获取外屏 时间信息选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getExternalAdditionalTimeEnable(Context context) {
        // The external time option defaults to 1, like the main one, while the external date and
        // notification options default to 0.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalTime_External", 1);
    }

    /**
     * 保存外屏 时间信息选项的状态
     *
     * @param context Context， enable boolean
     */
    public static void setExternalAdditionalTimeEnable(Context context, boolean enable) {
        // Writes only the external time key; the main time option is left unchanged.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalTime_External", enable ? 1 : 0);
    }

    /**
     * 获取外屏 紫外线指数选项的状态
     *
     * @param context T Context
     * @return Int
     */
    public static int getExternalAdditionalUVEnable(Context context) {
        // Defaults to 0. It has no dedicated setter and is written through setAdditionalUVEnable
        // when the external-screen flow is active.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalUV_External", 0);
    }

    /**
     * 获取外屏 日期信息选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getExternalAdditionalDateEnable(Context context) {
        // Defaults to 0, unlike the main date option, which defaults to 1, so a fresh external
        // screen hides the date.
        int defaultValue = 0;
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodAdditionalDate_External",
                defaultValue);
    }

    /**
     * 获取外屏 通知信息选项的状态
     *
     * @param context Context
     * @return int
     */
    public static int getExternalAdditionalNotificationEnable(Context context) {
        // Defaults to 0, unlike the main notification option, which defaults to 1.
        int defaultValue = 0;
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodAdditionalNotification_External",
                defaultValue);
    }

    /**
     * 保存外屏 日期信息选项的状态
     *
     * @param context Context，enable boolean
     */
    public static void setExternalAdditionalDateEnable(Context context, boolean enable) {
        // Writes only the external date key.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalDate_External", enable ? 1 : 0);
    }

    /**
     * 保存外屏 通知信息选项的状态
     *
     * @param context Context， enable boolean
     */
    public static void setExternalAdditionalNotificationEnable(Context context, boolean enable) {
        // Writes only the external notification key.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodAdditionalNotification_External", enable ? 1 : 0);
    }

    /**
     * 获得 用户是否开启了 AOD设置中的 新通知提示 的开关状态
     *
     * @param context Context
     * @return int
     */
    public static int getAodNewNotificationEnable(Context context) {
        // Defaults to 1.
        return SETTINGS.getSecureInt(context.getContentResolver(),
                "notification_wake_enabled", 1);
    }

    /**
     * 保存用户新通知提示开关状态
     *
     * @param status Context,status boolean
     */
    public static void setAodNewNotificationEnable(Context context, boolean status) {
        // Stores 1 or 0.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "notification_wake_enabled", status ? 1 : 0);
    }

    /**
     * 获取精准信息的设定
     *
     * @param context Context
     * @return String[]
     */
    public static String[] getAodPreviewTextColor(Context context) {
        // Builds a new two-element array on each call: index 0 is the start colour and index 1 the
        // end colour, each defaulting to "#FFFFFF".
        String[] colors = new String[2];
        colors[0] =
                SETTINGS.getSystemString(context.getContentResolver(), "aod_preview_text_color_start",
                        "#FFFFFF");
        colors[1] =
                SETTINGS.getSystemString(context.getContentResolver(), "aod_preview_text_color_end",
                        "#FFFFFF");
        return colors;
    }

    /**
     * 保存精准信息的颜色设定
     *
     * @param context Context
     * @param colors  String[]
     */
    public static void setAodPreviewTextColor(Context context, String[] colors) {
        // colors needs at least two elements, or indexing throws. The two keys are written
        // separately, so a reader between the writes can see a new start colour with the old end
        // colour.
        SETTINGS.setSystemString(context.getContentResolver(), "aod_preview_text_color_start",
                colors[0]);
        SETTINGS.setSystemString(context.getContentResolver(), "aod_preview_text_color_end",
                colors[1]);
    }

    /**
     * 设置默认颜色
     *
     * @param context Context
     */
    public static void setAodDefaultTextColor(Context context) {
        // Writes the same "#FFFFFF" pair the getter falls back to, so after this call the getter
        // returns {"#FFFFFF", "#FFFFFF"}.
        SETTINGS.setSystemString(context.getContentResolver(), "aod_preview_text_color_start",
                "#FFFFFF");
        SETTINGS.setSystemString(context.getContentResolver(), "aod_preview_text_color_end",
                "#FFFFFF");
    }

    /**
     * 获取多场景显示信息的变量
     *
     * @param context Context
     * @return int
     */
    public static int getAodSceneInfoSwitchEnable(Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(context.getContentResolver(),
                "Setting_AodSceneInfoSwitchEnable", 0);
    }

    public static void setAodSceneInfoSwitchEnable(Context context, int enable) {
        // Raw int write to the scene-info key.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodSceneInfoSwitchEnable", enable);
    }

    /**
     * 获取配置 是否打开点亮时常显 即自定义
     *
     * @param context Context
     * @return int
     */
    public static int getAodAlwaysDisplay(@NonNull Context context) {
        // Defaults to 0; setAodAlwaysDisplay writes the same key.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodEnableImmediate", 0);
    }

    /**
     * 获取多场景music显示信息的变量
     *
     * @param context Context
     * @return int
     */
    public static int getAodSceneMusicSwitchEnable(Context context) {
        // Defaults to 0; a separate key from Setting_AodSceneMusicUseAoN.
        return SETTINGS.getSecureInt(context.getContentResolver(),
                "Setting_AodSceneMusicSwitchEnable", 0);
    }

    /**
     * 保存多场景显示music信息的开启和关闭
     *
     * @param context Context
     * @param enable  int
     */
    public static void setAodSceneMusicSwitchEnable(Context context, int enable) {
        // Stores the int as given.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodSceneMusicSwitchEnable", enable);
    }

    /**
     * 保存多场景显示music信息的开启和关闭
     *
     * @param context Context
     * @param use     int
     */
    public static void setAodSceneMusicUseAon(Context context, int use) {
        // Writes Setting_AodSceneMusicUseAoN, which getAodSceneMusicUseAon reads back, and not the
        // music switch key.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodSceneMusicUseAoN", use);
    }

    /**
     * 保存 点亮时常显信息的状态
     *
     * @param context Context
     * @param enable  int
     */
    public static void setAodAlwaysDisplay(@NonNull Context context, int enable) {
        // Raw int write to the key getAodAlwaysDisplay reads.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodEnableImmediate", enable);
    }

    /**
     * 获取 是否设置 定时开关定时状态
     *
     * @param context Context
     * @return int
     */
    public static int getAodSwitchEnable(@NonNull Context context) {
        // Defaults to 0. setAodEnableFromExternalOption reads this to decide whether a turn-off
        // request is stored as 1.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodSwitchEnable", 0);
    }

    /**
     * 保存 定时开关定时状态
     *
     * @param context Context
     * @param enable  int
     */
    public static void setAodSwitchEnable(@NonNull Context context, int enable) {
        // Changing this alters how later setAodEnableFromExternalOption calls treat enable == 0.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodSwitchEnable", enable);
    }

    /**
     * 获取 是否设置 智能省电状态
     *
     * @param context Context
     * @return int
     */
    public static int getAodUserEnergySavingSet(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodUserEnergySavingSet", 0);
    }

    /**
     * 保存 智能省电状态
     *
     * @param context Context
     * @param set     int
     */
    public static void setAodUserEnergySavingSet(@NonNull Context context, int set) {
        // Stores the int as given.
        SETTINGS.setSecureInt(
                context.getContentResolver(), "Setting_AodUserEnergySavingSet", set);
    }

    /**
     * 获取 是否设置 定时开启
     *
     * @param context Context
     * @return int
     */
    public static int getAodTimingSet(@NonNull Context context) {
        // Reads Setting_AodUserSetTime, the same key setAodTimingSetTime writes, despite the
        // differing method names.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodUserSetTime", 0);
    }

    /**
     * 保存 定时开启状态
     *
     * @param context Context，set int
     */
    public static void setAodTimingSetTime(@NonNull Context context, int set) {
        // Raw int write to Setting_AodUserSetTime.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodUserSetTime", set);
    }

    /**
     * 获取定时开始设定的 时
     *
     * @param context Context
     * @return Int
     */
    public static int getBeginHour(@NonNull Context context) {
        // The frozen flag from AodSettingsHolder only chooses the default, but it is looked up on
        // every call, even when the key is already set.
        boolean isAodFrozen =
                AodSettingsHolder.Companion.getInstance(context).isAodFrozen();
        // Example: with the key unset, the result is 8 when frozen and 6 otherwise; a stored value
        // wins either way.
        return SETTINGS.getSecureInt(context.getContentResolver(),
                "Setting_AodSetTimeBeginHour", isAodFrozen ? 8 : 6);
    }

    /**
     * 保存定时开始设定时的时间
     *
     * @param context   Context，hour int
     */
    public static void setAodSetTimeBeginHour(@NonNull Context context, int hour) {
        // Stores the hour without range checks.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodSetTimeBeginHour", hour);
    }

    /**
     * 获取定时开始设定的 分
     *
     * @param context Context
     * @return Int
     */
    public static int getBeginMin(@NonNull Context context) {
        // Defaults to 0 regardless of the frozen flag.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodSetTimeBeginMin", 0);
    }

    /**
     * 保存定时开始设定时的分钟
     *
     * @param context Context， min int
     */
    public static void setAodSetTimeBeginMin(@NonNull Context context, int min) {
        // Stores the minute without range checks.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodSetTimeBeginMin", min);
    }

    /**
     * 获取定时结束设定的 时
     *
     * @param context Context
     * @return Int
     */
    public static int getEndHour(@NonNull Context context) {
        // Same pattern as getBeginHour, but with 23 as the frozen default and 0 otherwise.
        boolean isAodFrozen =
                AodSettingsHolder.Companion.getInstance(context).isAodFrozen();
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_AodSetTimeEndHour", isAodFrozen ? 23 : 0);
    }

    /**
     * 保存 定时结束设定时的时间
     *
     * @param context Context，hour int
     */
    public static void setAodSetTimeEndHour(@NonNull Context context, int hour) {
        // Raw hour write.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodSetTimeEndHour", hour);
    }

    /**
     * 获取定时结束设定的 分
     *
     * @param context Context
     * @return Int
     */
    public static int getEndMin(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodSetTimeEndMin", 0);
    }

    /**
     * 保存定时结束设定时的分钟
     *
     * @param context  Context， min int
     */
    public static void setAodSetTimeEndMin(@NonNull Context context, int min) {
        // Raw minute write.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_AodSetTimeEndMin", min);
    }

    /**
     * 当前AOD是否AOD设置页更新了其他配置项
     *
     * @param context T Context
     * @return Int
     */
    public static int getHasUpdateAdditionalValues(Context context) {
        // Defaults to 0.
        int defaultValue = 0;
        return SETTINGS.getSecureInt(context.getContentResolver(),
                "Setting_HasUpdateAdditionalValues", defaultValue);
    }

    public static void setHasUpdateAdditionalValues(Context context,
            boolean aIsHasUpdateAdditionalValues) {
        // Stores 1 or 0, so the getter's result can be tested against 1.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_HasUpdateAdditionalValues",
                aIsHasUpdateAdditionalValues ? 1 : 0);
    }

    /**
     * 保存已经迁移Canvas数据到设置
     *
     * @param context Context
     * @param value   boolean
     */
    public static void setHasMigrateCanvas(Context context, boolean value) {
        // Stores 1 or 0; nothing in this class reads it back.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodHasMigrateCanvas", value ? 1 : 0);
    }

    /**
     * 开启AOD时，若未设置时钟文件则写入默认值
     *
     * @param context Context
     */
    private static void setDefaultAodTypeIfNeed(@NonNull Context context) {
        // The external layout is seeded only when AodSettingsHolder reports external-screen
        // support; the main layout check below runs every time.
        if (AodSettingsHolder.Companion.getInstance(context).supportsExternalScreen()) {
            setDefaultExternalScreenAodTypeIfNeed(context);
        }
        // Reads the raw stored value rather than calling getAodClockModeFolder, so no re-rooting
        // or write-back happens here and only an empty string triggers the default.
        String path = SETTINGS.getSecureString(context.getContentResolver(), "Setting_AodClockModeFolder");
        if (path.isEmpty()) {
            // The seeded path contains ".xml", so getAodClockModeFolder later returns it
            // unchanged.
            setAodClockModeFolder(context, "aod/aod_layout_0010000.xml");
        }
    }

    /**
     * Reached only through setDefaultAodTypeIfNeed, and only on devices that support an external
     * screen.
     */
    private static void setDefaultExternalScreenAodTypeIfNeed(@NonNull Context context) {
        String externalFolder = SETTINGS.getSecureString(
                context.getContentResolver(), "Setting_AodExternalScreenClockModeFolder");
        // Folder and default-style flag are written together, and only when the folder is empty;
        // an existing folder leaves the style flag untouched.
        if (externalFolder.isEmpty()) {
            setAodExternalScreenClockModeFolder(
                    context, "aod-external-screen/aod_layout_0010006.xml");
            setExternalScreenUsingDefaultStyle(context, true);
        }
    }

    /**
     * Defaults to -1 so that a cache version that was never written differs from any stored
     * version.
     */
    public static int getAodRegionCustomCacheVersion(@NonNull Context aContext) {
        return SETTINGS.getSecureInt(aContext.getContentResolver(),
                "Settings_aod_region_custom_version_cache", -1);
    }

    public static void setAodRegionCustomCacheVersion(@NonNull Context aContext, int version) {
        // Stores the version as given.
        SETTINGS.setSecureInt(aContext.getContentResolver(),
                "Settings_aod_region_custom_version_cache", version);
    }

    /**
     * Defaults to -1, like the region cache version, but under its own key.
     */
    public static int getAodCustomCacheVersion(@NonNull Context aContext) {
        return SETTINGS.getSecureInt(aContext.getContentResolver(),
                "Settings_aod_custom_version_cache", -1);
    }

    public static void setAodCustomCacheVersion(@NonNull Context aContext, int version) {
        // Raw int write.
        SETTINGS.setSecureInt(aContext.getContentResolver(),
                "Settings_aod_custom_version_cache", version);
    }

    /**
     * 获取息屏时是否显示屏下指纹
     *
     * @param aContext Context
     * @return Int
     */
    public static int getAodFodShowEnable(@NonNull Context aContext) {
        // Defaults to 1.
        return SETTINGS.getSecureInt(aContext.getContentResolver(),
                "show_fingerprint_when_screen_off", 1);
    }

    /**
     * 设置息屏时是否显示屏下指纹
     *
     * @param aContext     Context
     * @param aIsFodShow boolean
     */
    public static void setAodFodShowEnable(@NonNull Context aContext,
            boolean aIsFodShow) {
        // Stores 1 or 0.
        SETTINGS.setSecureInt(aContext.getContentResolver(),
                "show_fingerprint_when_screen_off", aIsFodShow ? 1 : 0);
    }

    /**
     * 获取息屏时是否继续使用指纹
     *
     * @param aContext Context
     * @return Integer
     */
    public static int getShowFpContinue(@NonNull Context aContext) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(aContext.getContentResolver(),
                "continue_using_fp_while_screen_off", 0);
    }

    /**
     * 设置息屏时是否继续使用指纹
     *
     * @param aContext        Context
     * @param aIsShowingFpContinue true
     */
    public static void setShowFpContinue(@NonNull Context aContext,
            boolean aIsShowingFpContinue) {
        // Stores 1 or 0.
        SETTINGS.setSecureInt(aContext.getContentResolver(),
                "continue_using_fp_while_screen_off", aIsShowingFpContinue ? 1 : 0);
    }

    public static int getAodSmartCalendarEnable(@NonNull Context context) {
        // System-table key defaulting to 1.
        return SETTINGS.getSystemInt(
                context.getContentResolver(), "aod_smart_display_calendar_enabled", 1);
    }

    public static void setAodSmartCalendarEnable(@NonNull Context context, boolean enable) {
        // Stores 1 or 0.
        SETTINGS.setSystemInt(context.getContentResolver(),
                "aod_smart_display_calendar_enabled",
                enable ? 1 : 0);
    }

    public static int getAodSmartDisplayEnable(@NonNull Context context) {
        // System-table key defaulting to 1.
        return SETTINGS.getSystemInt(
                context.getContentResolver(), "aod_smart_display_cur_state", 1);
    }

    public static void setAodSmartDisplayEnable(@NonNull Context context, boolean enable) {
        // Stores 1 or 0.
        SETTINGS.setSystemInt(context.getContentResolver(), "aod_smart_display_cur_state",
                enable ? 1 : 0);
    }

    public static int getAodSmartMusicEnable(@NonNull Context context) {
        // System-table key defaulting to 1.
        return SETTINGS.getSystemInt(
                context.getContentResolver(), "aod_smart_display_music_info_enabled", 1);
    }

    public static void setAodSmartMusicEnable(@NonNull Context context, boolean enable) {
        // Stores 1 or 0.
        SETTINGS.setSystemInt(context.getContentResolver(),
                "aod_smart_display_music_info_enabled",
                enable ? 1 : 0);
    }

    /**
     * 获取AOD样式
     */
    public static String getAodStyle(@NonNull Context aContext) {
        // No fallback is passed for the style string.
        return SETTINGS.getSecureString(aContext.getContentResolver(), "aod_style");
    }

    public static void setAodStyle(@NonNull Context aContext, String style) {
        // Raw string write.
        SETTINGS.setSecureString(aContext.getContentResolver(), "aod_style", style);
    }

    public static int getAodExternalSwitchEnable(@NonNull Context context) {
        // Defaults to 0. setAodEnable reads this to decide whether a turn-off request is stored as
        // 1.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_Sub_AodSwitchEnable", 0);
    }

    public static void setAodExternalSwitchEnable(@NonNull Context context, int enable) {
        // Changing this alters how later setAodEnable calls treat enable == 0.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodSwitchEnable", enable);
    }

    public static void setAodExternalEnable(@NonNull Context context, int enable) {
        // Writes Setting_Sub_AodEnable, a separate key from Setting_AodEnable.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodEnable", enable);
        // Enabling seeds the same defaults as the main switch, including the main-screen layout
        // folder.
        if (enable == 1) {
            setDefaultAodTypeIfNeed(context);
        }
    }

    /* =====================  外屏相关配置   ========================*/
    public static int getAodExternalAlwaysDisplay(@NonNull Context context) {
        // External counterpart of getAodAlwaysDisplay, under a Sub key with the same default of 0.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_Sub_AodEnableImmediate", 0);
    }

    public static void setAodExternalAlwaysDisplay(@NonNull Context context, int value) {
        // Raw int write.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodEnableImmediate", value);
    }

    public static int getAodExternalClockSelectItem(@NonNull Context context) {
        // Uses the same default clock id as the main getters, but the key has no Sub prefix.
        return SETTINGS.getSecureInt(context
                .getContentResolver(), "Setting_AodExternalClockSelectItem", AodInternalIdFilter.getDefaultClockId(
                context));
    }

    public static void setAodExternalClockSelectItem(@NonNull Context context, int item) {
        // Stores the item id unchanged.
        SETTINGS.setSecureInt(context.getContentResolver(),
                "Setting_AodExternalClockSelectItem",
                item);
    }

    public static int getAodExternalTimingSet(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(
                context.getContentResolver(), "Setting_Sub_AodUserSetTime", 0);
    }

    public static void setAodExternalTimingSetTime(@NonNull Context context, int set) {
        // Raw int write to the Sub timing key.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodUserSetTime", set);
    }

    public static int getExternalBeginHour(@NonNull Context context) {
        // Same frozen-dependent defaults as getBeginHour: 8 when frozen, 6 otherwise.
        boolean isAodFrozen =
                AodSettingsHolder.Companion.getInstance(context).isAodFrozen();
        return SETTINGS.getSecureInt(context.getContentResolver(),
                "Setting_Sub_AodSetTimeBeginHour", isAodFrozen ? 8 : 6);
    }

    public static void setAodExternalSetTimeBeginHour(@NonNull Context context, int hour) {
        // Stores the hour without range checks.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodSetTimeBeginHour", hour);
    }

    public static int getExternalBeginMin(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_Sub_AodSetTimeBeginMin",
                0);
    }

    public static void setAodExternalSetTimeBeginMin(@NonNull Context context, int min) {
        // Raw minute write.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodSetTimeBeginMin", min);
    }

    public static int getExternalEndHour(@NonNull Context context) {
        // Same defaults as getEndHour: 23 when frozen, 0 otherwise.
        boolean isAodFrozen =
                AodSettingsHolder.Companion.getInstance(context).isAodFrozen();
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_Sub_AodSetTimeEndHour",
                isAodFrozen ? 23 : 0);
    }

    public static void setAodExternalSetTimeEndHour(@NonNull Context context, int hour) {
        // Raw hour write.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodSetTimeEndHour", hour);
    }

    public static int getExternalEndMin(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_Sub_AodSetTimeEndMin", 0);
    }

    public static void setAodExternalSetTimeEndMin(@NonNull Context context, int min) {
        // Raw minute write.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodSetTimeEndMin", min);
    }

    public static int getAodExternalUserEnergySavingSet(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_Sub_AodUserEnergySavingSet", 0);
    }

    public static void setAodExternalUserEnergySavingSet(@NonNull Context context, int set) {
        // Stores the int as given.
        SETTINGS.setSecureInt(context.getContentResolver(), "Setting_Sub_AodUserEnergySavingSet", set);
    }

    public static int getAodCurvedDisplayNotificationSwitch(@NonNull Context context) {
        // The default comes from AodInternalIdFilter.getDefaultCurvedNotificationSwitch, evaluated
        // on every call.
        return SETTINGS.getSecureInt(context.getContentResolver(), "oplus_customize_aod_curved_display_notification_switch",
                AodInternalIdFilter.getDefaultCurvedNotificationSwitch(context));
    }

    public static void setAodCurvedDisplayNotificationSwitch(@NonNull Context context, int value) {
        // Raw int write.
        SETTINGS.setSecureInt(context.getContentResolver(), "oplus_customize_aod_curved_display_notification_switch", value);
    }

    public static String getAodCurvedDisplayNotificationColor(@NonNull Context context) {
        // A different key from the switch above, and no fallback is passed.
        return SETTINGS.getSecureString(context.getContentResolver(),
                "oplus_customize_comm_incallui_curved_display_notification_color");
    }

    public static void setAodCurvedDisplayNotificationColor(@NonNull Context context, String color) {
        // Stores the colour string as given.
        SETTINGS.setSecureString(context.getContentResolver(),
                "oplus_customize_comm_incallui_curved_display_notification_color", color);
    }

    /**
     * 设置Canvas AOD是否开启
     */
    public static void setCanvasEnable(Context context, boolean enable) {
        // Stores 1 or 0; nothing in this class reads it back.
        int value = enable ? 1 : 0;
        SETTINGS.setSecureInt(context.getContentResolver(), "canvas_aod_enabled", value);
    }

    /**
     * 获取AOD 音乐钟表功能开关
     *
     * @param context Context
     * @return int
     */
    public static int getAodSceneMusicUseAon(@NonNull Context context) {
        // Defaults to 0; setAodSceneMusicUseAon writes this key.
        return SETTINGS.getSecureInt(context.getContentResolver(), "Setting_AodSceneMusicUseAoN", 0);
    }

    /**
     * 获取Fluid Seeding状态
     *
     * @param context Context
     * @return int
     */
    public static int getAodFluidSeedingEnable(@NonNull Context context) {
        // Defaults to 0.
        return SETTINGS.getSecureInt(context.getContentResolver(), "fluid_seeding_enable", 0);
    }

    /**
     * 设置aod是否为Fluid Seeding状态
     *
     * @param context Context
     */
    public static void setAodFluidSeedingEnable(@NonNull Context context, int enable) {
        // Stores the int as given.
        SETTINGS.setSecureInt(context.getContentResolver(), "fluid_seeding_enable", enable);
    }

    /**
     * 获取AOD是否是Fluid Seeding协议
     *
     * @param context Context
     * @return int
     */
    public static int getAodFluidSeedingAgreementEnable(@NonNull Context context) {
        // Defaults to 0; independent of fluid_seeding_enable.
        return SETTINGS.getSecureInt(context.getContentResolver(), "fluid_seeding_agreement", 0);
    }
    /**
     * 设置AOD是否是Fluid Seeding协议
     *
     * @param context Context
     * @param enable Int
     */
    public static void setAodFluidSeedingAgreementEnable(@NonNull Context context, int enable) {
        // Raw int write.
        SETTINGS.setSecureInt(context.getContentResolver(), "fluid_seeding_agreement", enable);
    }

}
