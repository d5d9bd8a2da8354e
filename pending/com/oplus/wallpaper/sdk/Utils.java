/*
 * Static helpers for a wallpaper SDK: reading and writing system settings, properties and small
 * files, stream copying, Base64 decoding, loading resources from another package's context, and
 * reflective lookups of the OS version code and an Environment directory. getOSVersionCode feeds
 * isAboveOS121 and isAboveOS113, which decide whether getBigBallDirectory asks Environment for a
 * directory at all. generateCroppedBmp fits a wallpaper bitmap to the display, or to the wallpaper
 * manager's desired height, by scale-to-cover plus centred cropping. Failures are logged and
 * turned into null, -1, 0, an empty string or the input bitmap rather than thrown, except where a
 * method declares IOException.
 */
package com.oplus.wallpaper.sdk;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.wrapper.os.SystemProperties;
import com.oplus.wrapper.os.UserHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

class Utils {

    /**
     * Gates stack traces and extra debug logs throughout the class.
     */
    protected static final boolean DEBUG = LogUtils.DEBUG;

    /**
     * Version-code thresholds compared with getOSVersionCode; a failed lookup yields 0, so both
     * checks are then false.
     */
    protected static final int ValbeRen_12_1 = 24;
    protected static final int ValbeRen_11_3 = 22;
    protected static final int ANDROID_R = Build.VERSION_CODES.R;
    protected static final int ANDROID_O = 27;
    protected static final int ANDROID_N = 24;
    /**
     * Prefix shared by this SDK's log tags.
     */
    protected static final String HEAD_TAG = "WS.";
    private static final String TAG = HEAD_TAG + "Utils";
    private static final String CLASS_SYSTEM_PROPERTIES_NATIVE = "Y29tLmhleXRhcC5jb21wYXQub3MuU3lzdGVtUHJvcGVydGllc05hdGl2ZQ==";
    private static final String METHOD_GET_BIGBALL_DIR_S = "getMyBigballDirectory";
    private static final String CLASS_BUILD = "Y29tLmNvbG9yLm9zLkNvbG9yQnVpbGQ=";
    private static final String METHOD_GET_OS_VERSION = "Z2V0Q29sb3JPU1ZFUlNJT04=";

    /**
     * Returns defaultValue when the setting is absent or its stored value cannot be parsed as an
     * int, since Settings.System.getInt reports both cases with SettingNotFoundException.
     */
    protected static int getSystemIntSettings(Context context, String name, int defaultValue) {
        try {
            return Settings.System.getInt(context.getContentResolver(), name);
        } catch (Settings.SettingNotFoundException e) {
            return  defaultValue;
        }
    }

    /**
     * Writing Settings.System needs the caller to hold write-settings permission; a refusal
     * surfaces as an unchecked exception, which is not caught here.
     */
    protected static void putSystemIntSettings(Context context, String name, int value) {
        Settings.System.putInt(context.getContentResolver(), name, value);
    }

    protected static String getSystemPropties(String key) {
        return SystemProperties.get(key);
    }

    /**
     * Returns null for a missing or zero-length file, and otherwise the text gathered before any
     * read error, which is logged and swallowed. The whole file is read into one buffer sized from
     * File.length cast to int.
     */
    protected static String readFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || file.length() == 0) {
            return  null;
        }
        int len = (int) (file.length());
        StringBuffer sb = new StringBuffer();

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[len];
            while (in.read(bytes) != -1){
                sb.append(new String(bytes));
            }

        } catch (Exception ex) {
            Log.e(TAG, "readFile catch exception = " + ex);
            if (DEBUG) {
                ex.printStackTrace();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    Log.e(TAG, "readFile finally colse catch exception = " + ex);
                    if (DEBUG) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Creates or truncates the file and writes content as UTF-8; errors are logged, not thrown, so
     * the caller cannot tell if the write failed. A null content ends in the catch block as well.
     */
    protected static void writeFile(String filePath, String content) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            out.write(content.getBytes("utf-8"));
        } catch (Exception ex) {
            Log.e(TAG, "writeFile catch Exception = " + ex);
            if (DEBUG) {
                ex.printStackTrace();
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ex) {
                    Log.e(TAG, "writeFile finally catch Exception = " + ex);
                    if (DEBUG) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null for null or empty input and for text that is not valid Base64, since
     * Base64.decode throws IllegalArgumentException in that case.
     */
    protected static String decodeBase64(String plaintext) {
        if (!TextUtils.isEmpty(plaintext)) {
            try {
               return new String(Base64.decode(plaintext, Base64.DEFAULT));
            } catch (Exception e) {
                LogUtils.debugE(TAG, "decodeBase64 e" + e);
            }
        }
        return null;
    }
    
    /**
     * Looks up a public no-argument method of Environment by name and calls it statically with a
     * null receiver. The method returns the result only when it is a File; a missing method, a
     * failed call or any other result type gives null.
     */
    protected static File invokeEnvironmentGetMethod(String methodName) {
        LogUtils.debugD(TAG, "methodName:" + methodName);
        File ret = null;
        try {
            Method m = Environment.class.getMethod(methodName);

            m.setAccessible(true);
            Object result = m.invoke((Object)null);
            if (result instanceof File) {
                LogUtils.debugD(TAG, "result path:" + ((File) result).getAbsolutePath());
                ret = (File)result;
            }

        } catch (Exception e) {
            Log.e(TAG, "invokeEnvironmentGetMethod: e = " + e);
        }
        return ret;
    }

    protected static boolean isAboveOS121() {
        return getOSVersionCode() >= ValbeRen_12_1;
    }

    protected static boolean isAboveOS113() {
        return getOSVersionCode() >= ValbeRen_11_3;
    }

    /**
     * Only asks Environment for the directory when the version code is at least ValbeRen_12_1
     * (24); below that, or when the lookup fails, the result is null.
     */
    protected static File getBigBallDirectory() {
        LogUtils.debugD("WS.Utils", "VersionCode = " + getOSVersionCode());
        if (isAboveOS121()) {
            return invokeEnvironmentGetMethod(METHOD_GET_BIGBALL_DIR_S);
        }
        return null;
    }

    /**
     * Maps a null directory to an empty string, so callers must test for "" rather than null.
     */
    protected static String getBigBallDirectoryPath() {
        File dir = getBigBallDirectory();
        return dir != null ? dir.getAbsolutePath() : "";
    }

    /**
     * Reports whether the current user id is a multi-system user. Catching Throwable also turns a
     * missing OplusMultiUserManager class, which raises an Error rather than an Exception, into
     * false.
     */
    static boolean isMultiSystem(Context context) {
        if (context == null) {
            return false;
        }

        boolean multiSystem;
        try {
            OplusMultiUserManager oplusMultiUserManager = OplusMultiUserManager.getInstance();
            multiSystem = oplusMultiUserManager.isMultiSystemUserId(UserHandle.myUserId());
        } catch (Throwable throwable) {
            Log.e(TAG, "isMultiSystem: error " + throwable);
            multiSystem = false;
        }
        return multiSystem;
    }

    /**
     * Copies in 32 KiB chunks until read returns 0 or -1. Neither stream is closed here, so the
     * caller owns both. An empty source only logs a warning and writes nothing.
     */
    protected static void copyFile(InputStream in, FileOutputStream out)
            throws IOException {
        byte[] buffer = new byte[32768];
        int amt = in.read(buffer);
        if (DEBUG) Log.d(TAG, "copyFile start amt = " + amt);
        if (amt <= 0) {
            Log.w(TAG, "copyFile not process because no files");
        }
        while (amt > 0) {
            out.write(buffer, 0, amt);
            amt = in.read(buffer);
        }
        if (DEBUG) Log.d(TAG, "copyFile amt end");
    }

    /**
     * Returns null for a null bitmap, and the input unchanged for a which other than FLAG_LOCK or
     * FLAG_SYSTEM, for a non-positive target size, or when the size already matches. Otherwise it
     * draws into a new ARGB_8888 bitmap at the display's density.
     */
    protected static Bitmap generateCroppedBmp(Context context, Bitmap bmp, int which) {
        Bitmap cropped = null;
        if (bmp != null) {

            if (which != WallpaperManager.FLAG_LOCK && which != WallpaperManager.FLAG_SYSTEM) {
                Log.w(TAG, "generateCroppedBmp,which wallpaper is not available. which = " + which);
                return bmp;
            }

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

            com.oplus.wrapper.util.DisplayMetrics displayMetricsWrapper =
                    new com.oplus.wrapper.util.DisplayMetrics(displayMetrics);

            // The source gets the same density as the output bitmap, so density scaling does not
            // change its size when it is drawn.
            bmp.setDensity(displayMetricsWrapper.getNoncompatDensityDpi());

            // The longer display side is the target height and the shorter side the base width,
            // whatever the current orientation.
            int maxWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            int minWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            int desiredMinimumWidth = 0;
            int desiredMinimumHeight = 0;
            if ( wallpaperManager != null) {
                desiredMinimumWidth = wallpaperManager.getDesiredMinimumWidth();
                desiredMinimumHeight = wallpaperManager.getDesiredMinimumHeight();
            }

            // A positive desired minimum height from the wallpaper manager replaces the display's
            // long side as the target height; the desired width is only logged.
            if (desiredMinimumHeight > 0) {
                maxWidth = desiredMinimumHeight;
                if (DEBUG) {
                    Log.i(TAG, "generateCroppedBmp desiredMinimumWidth = " + desiredMinimumWidth + " ,desiredMinimumHeight = " + desiredMinimumHeight);
                }
            }

            int bmWidth = bmp.getWidth();
            int bmHeight = bmp.getHeight();

            int desiredWidth = minWidth;
            // Integer ratio of the target height to the bitmap height, 1 when the bitmap is tall enough
            float heightScale = bmHeight < maxWidth ? maxWidth / bmHeight : 1.0F;

            // Only the system wallpaper can get a double-width target, and only when its width,
            // times the integer height ratio, exceeds the short display side. Example with a
            // 1080x2400 display: a 2160x2400 bitmap has ratio 1 and 2160 > 1080, so desiredWidth
            // becomes 2160.
            if (which != WallpaperManager.FLAG_LOCK && heightScale * bmWidth > minWidth) {
                desiredWidth = minWidth*2;
            }

            int desiredHeight = maxWidth;

            if (desiredWidth > 0 && desiredHeight > 0) {
                if (bmp.getWidth() != desiredWidth || bmp.getHeight() != desiredHeight) {

                    Log.d(TAG, "generateCroppedBmp desiredWidth = " + desiredWidth + " desiredHeight = " + desiredHeight +
                                      " bmWidth = " + bmWidth + " bmHeight = " + bmHeight);

                    try {
                        cropped = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
                        cropped.setDensity(displayMetricsWrapper.getNoncompatDensityDpi());
                        Canvas c = new Canvas(cropped);
                        Rect dest = new Rect();
                        dest.right = bmp.getWidth();
                        dest.bottom = bmp.getHeight();
                        float dx = desiredWidth - dest.right;
                        float dy = desiredHeight - dest.bottom;
                        // When the bitmap is smaller than the target on either side, it is scaled
                        // by the larger of the two ratios so it covers the target. Example: a
                        // 1080x1920 bitmap into 1080x2400 gives ratios 1.0 and 1.25, so it becomes
                        // 1350x2400, with dx = -270 and dy = 0.
                        if (dx > 0 || dy > 0) {
                            float scale = (desiredWidth / (float) dest.right);
                            float scale2 = (desiredHeight / (float) dest.bottom);
                            if (scale <= scale2) {
                                scale = scale2;
                            }
                            // The compound assignment narrows the float product back to int,
                            // truncating any fraction.
                            dest.right *= scale;
                            dest.bottom *= scale;
                            dx = desiredWidth - dest.right;
                            dy = desiredHeight - dest.bottom;
                        }
                        // Centres the image: half of any overflow is pushed off each edge. In the
                        // example above the offset is -135, cropping 135 px from each side. A
                        // bitmap larger on both sides is not scaled, only centre-cropped;
                        // 3000x3000 into 1080x2400 is offset by (-960, -300).
                        dest.offset((int) (dx / 2), (int) (dy / 2));
                        Paint paint = new Paint();
                        paint.setFilterBitmap(true);
                        // SRC mode copies the source pixels, alpha included, without blending them
                        // with the blank canvas.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        c.drawBitmap(bmp, null, dest, paint);
                        // Detaches the canvas from the output bitmap once drawing is done.
                        c.setBitmap(null);
                    } catch (Exception e) {
                        Log.w(TAG, "generateCroppedBmp Can't generate default bitmap", e);
                        cropped =  bmp;
                    }
                } else {
                    cropped = bmp;
                }
            } else {
                cropped = bmp;
            }
        } else {
            Log.d(TAG, "generateCroppedBmp return bmp = null");
        }

        return cropped;
    }

    /**
     * Loads the other package with its code and with security checks ignored. Returns null only
     * when the package is not installed; other exceptions from createPackageContext still
     * propagate.
     */
    protected static Context getRemoteContext(Context context, String pkg) {
        Context remote = null;
        try {
            remote = context.createPackageContext(pkg, Context.CONTEXT_INCLUDE_CODE |
                     Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getRemoteContext NameNotFoundException = " + e);
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return remote;
    }



    /**
     * Gets a dimension from an arbitrary resource that does not need to be declared in a public
     * attrs.xml.
     *
     * @param resourceApk Package to resolve the id in.
     * @param res String for the dimension's identifier.
     * @return Dimension size in pixel, or -1 if it cannot be resolved.
     */
    protected static int getRemoteDimensionRes(Context resourceApk, String res) {
        if (resourceApk != null) {
            Resources r = resourceApk.getResources();
            String packageName = resourceApk.getPackageName();
            // getIdentifier returns 0 when no dimen of that name exists in the package, which
            // leads to the -1 result.
            int resID = r.getIdentifier(res,
                    "dimen", packageName);
            if (DEBUG) {
                Log.d(TAG, "getRemoteDimensionRes, resName = " + res + ", resID = " + resID);
            }

            if (resID != 0) {
                // getDimension returns pixels as a float; the cast truncates any fraction, so 10.7
                // px becomes 10.
                return (int) r.getDimension(resID);
            }
        }

        return -1;
    }

    /**
     * Gets an integer from an arbitrary resource that does not need to be declared in a public
     * attrs.xml.
     *
     * @param resourceApk Package to resolve the id in.
     * @param res String for the integer's identifier.
     * @return Integer value, or -1 if it cannot be resolved.
     */
    protected static int getRemoteIntegerRes(Context resourceApk, String res) {
        if (resourceApk != null) {
            Resources r = resourceApk.getResources();
            String packageName = resourceApk.getPackageName();
            // As with dimensions, an unknown name gives id 0, and a null context or id 0 returns
            // -1. That cannot be told apart from a real value of -1.
            int resID = r.getIdentifier(res,
                    "integer", packageName);
            if (DEBUG) {
                Log.d(TAG, "getRemoteIntegerRes, resName = " + res + ", resID = " + resID);
            }
            if (resID != 0) {
                return r.getInteger(resID);
            }
        }

        return -1;
    }

    /**
     * Reads the version code by reflection from com.oplus.os.OplusBuild.getOplusOSVERSION. The
     * method is called with the class object as receiver, which a static method ignores. A missing
     * class or method, a failed call or a null result all leave the code at 0.
     */
    protected static int getOSVersionCode() {
        int versionCode = 0;
        try {
            Class<?> buildClz = Class.forName("com.oplus.os.OplusBuild");
            Method method = buildClz.getDeclaredMethod("getOplusOSVERSION");
            versionCode = (Integer) method.invoke(buildClz);
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getOSVersionCode failed. error = " + e.getMessage());
        }
        return versionCode;
    }
}
