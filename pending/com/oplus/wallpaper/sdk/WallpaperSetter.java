/*
 * Applies desktop and lock-screen wallpapers and records which named wallpaper is current in
 * system settings. Bitmap requests are cropped, written to a cache file under the files directory,
 * and streamed to WallpaperManager.setStream with FLAG_SYSTEM or FLAG_LOCK. Resource and file-path
 * requests for the keyguard instead copy the image bytes into keyguardwallpaper.png inside the
 * files directory of a context obtained for the systemui package. The keyguard paths share the
 * "festivel" system setting: entering festival mode first backs up the current keyguard file,
 * leaving it empties the backup, and restoreWallpaperFile copies the backup back and clears the
 * flag. One instance is created lazily and reused.
 */
package com.oplus.wallpaper.sdk;

import android.app.OplusWallpaperManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperSetter {
    /**
     * Only the Log.d calls are gated by this flag; Log.i, Log.w and Log.e calls and the TraceUtil
     * entries are always emitted.
     */
    private static final boolean DEBUG = LogUtils.DEBUG;

    /**
     * wallpaper index for desktop
     */
    private static final int WALLPAPER_INDEX_DESKTOP = 0;

    /**
     * wallpaper index for keyguard
     */
    private static final int WALLPAPER_INDEX_KEYGUARD = 1;

    private static final String TAG = "WS.WallpaperSetter";

    /**
     * Holds the application context, or the caller's own context when that context uses
     * device-protected storage, so that storage choice is kept. All settings reads and writes and
     * resource decoding in this class go through it.
     */
    private Context mContext = null;

    /**
     * wallpaper manager
     */
    private WallpaperManager mWallpaperManager = null;

    /**
     * A static instance of WallpaperSetter
     */
    private static WallpaperSetter sWallpaperSetter = null;

    /**
     * Set to true only while the resource-based keyguard overloads run and reset to false right
     * after they return.
     */
    private boolean mNeedRecycle = false;
    private static final String KEYGUARD_PKG_NAME = "com.android.keyguard";
    private static final String SYSTEMUI_PKG_NAME = "com.android.systemui";
    /**
     * Scales the remote clock height limit in getKeyguardColorableTextPositionRect, e.g. a 200 px
     * limit becomes a 300 px tall rect.
     */
    private static final float EXTENSION_FACTOR = 1.5f;
    /**
     * System settings key under which setKeyguardTextColor stores the raw color int.
     */
    private static final String KEYGUARD_COLOR = "KeyguardWallpaperTxtColor";

    public static final String WALLPAPER_DEFAULT = "default_wallpaper";
    public static final String WALLPAPER_IGNORE = "ignore_wallpaper";
    /**
     * File name inside the systemui context's files directory that the resource and file-path
     * keyguard overloads write, and that backup and restore copy to and from.
     */
    private static final String KEYGUARD_WALLPAPER = "keyguardwallpaper.png";
    private static final String KEYGUARDWALLPAPER_BACKUP = "keyguardwallpaper_backup.png";
    /**
     * System settings key holding both names as one string, desktop first, then the separator,
     * then keyguard.
     */
    private static final String KEY_WALLPAPER_SET = "current_wallpaper_name";
    private static final String WALLPAPER_SEPARATOR = ";";
    /**
     * Name written to "currentwallpaper" when a lock wallpaper is applied from a bitmap without a
     * caller-supplied name.
     */
    private static final String UNOFFICIAL_WALLPAPER = "unofficial";
    private static final String WALLPAPER_TEMP_NAME_DESKTOP = "wallpaper_desktop";
    private static final String WALLPAPER_TEMP_NAME_KEYGUARD = "wallpaper_keyguard";

    /**
     * Chooses which half of the stored "desktop;keyguard" pair setWallpaperName replaces; ALL
     * replaces both halves with the same name.
     */
    public enum WallpaperType {
        DESKTOP,
        KEYGUARD,
        ALL,
    }

    /**
     * WallpaperManager is obtained from the context passed in, while mContext may be the
     * application context instead.
     */
    private WallpaperSetter(Context context) {
        mContext = context.getApplicationContext();
        if (context.isDeviceProtectedStorage()) {
            mContext = context;
        }
        mWallpaperManager = WallpaperManager.getInstance(context);
    }

    /**
     * @return the WallpaperSetter instance
     */
    public static WallpaperSetter getWallpaperSetter(Context context) {
        // Lazy singleton: the context given on the first call fixes mContext and the
        // WallpaperManager for the process, and context arguments of later calls are ignored.
        if (sWallpaperSetter == null) {
            sWallpaperSetter = new WallpaperSetter(context);
        }
        return sWallpaperSetter;
    }

    /**
     * restore the normal wallpaper if a festival wallpaper is set.
     */
    private void restoreNormalWallpaper() {
        // The flag is read with default 0 when absent; only the exact value 1 triggers
        // restoreWallpaperFile, which copies the backup over the keyguard file and resets the flag
        // to 0.
        int isFestvalDay = Settings.System.getInt(mContext.getContentResolver(),
                "festivel", 0);
        if (DEBUG) {
            Log.d(TAG, "restoreNormalWallpaper isFestvalDay = " + isFestvalDay);
        }

        if (1 == isFestvalDay) {
            restoreWallpaperFile();
        }
    }

    /**
     * Crops the bitmap for the given index via Utils.generateCroppedBmp and writes the crop to
     * path. When cropping yields null nothing is written, so the file the caller just recreated
     * stays empty.
     */
    private void saveBitmap(Context context, Bitmap bmp, String path, int which) {
        Bitmap croppedBmp = Utils.generateCroppedBmp(context, bmp, which);
        if (null == croppedBmp) {
            LogUtils.debugE(TAG, "saveBitmap. croppedBmp is null.");
            return;
        }
        Log.i(TAG, "saveBitmap. croppedBmp.getAllocationByteCount = "
                + croppedBmp.getAllocationByteCount()
                + " , which = " + which + " , croppedBmp = " + croppedBmp);
        TraceUtil.getInstance(context).logI(TAG, "saveBitmap. croppedBmp.getAllocationByteCount = "
                + croppedBmp.getAllocationByteCount()
                + " , which = " + which + " , croppedBmp = " + croppedBmp);
        boolean resultSave = ImageProcess.saveBitmap(croppedBmp, path);
        Log.i(TAG, "saveBitmap. result = " + resultSave);
        TraceUtil.getInstance(context).logI(TAG, "saveBitmap. result = " + resultSave);
        // Only a newly created crop is recycled; when the cropper returns the input itself it is
        // left alone, so the caller keeps ownership of the bitmap it passed in.
        if (croppedBmp != bmp) {
            croppedBmp.recycle();
        }
    }
    private void setWallpaper(Context context, Bitmap bmp, int which) {
        // Only a single flag is accepted; the combined FLAG_SYSTEM | FLAG_LOCK value (3) is
        // rejected and nothing is written or applied.
        if (which != WallpaperManager.FLAG_LOCK && which != WallpaperManager.FLAG_SYSTEM) {
            Log.w(TAG, "setWallpaper,which wallpaper is not available. which = " + which);
            return;
        }
        // The cache directory is created on demand; the result of mkdirs is not checked, so a
        // failure surfaces later as an exception from createNewFile and is caught below.
        File dir = new File(context.getFilesDir(), "wallpaper_setter_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The same file name is used for both flags, so each call overwrites the image cached by
        // the previous one.
        File f = new File(dir, "wallpaper_keyguard");
        FileInputStream fileInputStream = null;
        try {
            // Deleting and recreating the file guarantees that no bytes from an earlier call
            // remain if cropping produces nothing this time.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            Log.i(TAG, "setWallpaper. bmp.getAllocationByteCount = "
                    + bmp.getAllocationByteCount()
                    + " , which = " + which + " , bmp = " + bmp);
            TraceUtil.getInstance(context).logI(TAG, "setWallpaper. bmp.getAllocationByteCount = "
                    + bmp.getAllocationByteCount()
                    + " , which = " + which + " , bmp = " + bmp);
            saveBitmap(context, bmp, f.getPath(), which);
            fileInputStream = new FileInputStream(f.getPath());
            Log.i(TAG, "setWallpaper. inputStream.available = " + fileInputStream.available());
            TraceUtil.getInstance(context).logI(TAG, "setWallpaper. inputStream.available = "
                    + fileInputStream.available());
            // A null visible-crop hint applies the whole image, allowBackup is false, and which
            // selects the lock or system wallpaper.
            mWallpaperManager.setStream(fileInputStream, null, false, which);
        } catch (Exception e) {
            Log.e(TAG, "setWallpaper e = " + e);
            TraceUtil.getInstance(context).logE(TAG, "setWallpaper e = " + e);
            return;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "setWallpaper ex = " + e);
                TraceUtil.getInstance(context).logE(TAG, "setWallpaper ex = " + e);
            }
        }
        // Only the lock-screen branch records a name; setKeyguardWallpaperBmp then writes its own
        // name right after this call returns.
        if (which == WallpaperManager.FLAG_LOCK) {
            updateWallpaperName(context, UNOFFICIAL_WALLPAPER);
        }
    }

    /**
     * set desktop wallpaper .
     *
     * context context for res
     * bmp desktop wallpaper bitmap
     */
    public void setDesktopWallpaper(Context context, Bitmap bmp) {
        // Uses the same crop, cache and stream pipeline as setWallpaper but with its own cache
        // file, so desktop and keyguard images do not overwrite each other, and always targets
        // FLAG_SYSTEM.
        File dir = new File(context.getFilesDir(), "wallpaper_setter_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, "wallpaper_desktop");
        FileInputStream fileInputStream = null;
        try {
            if (f.exists()) {
                f.delete();
            }
            boolean cFile = f.createNewFile();
            Log.i(TAG, "setDesktopWallpaper. bmp.getAllocationByteCount = "
                    + bmp.getAllocationByteCount()
                    + " , bmp = " + bmp
                    + " createNewFile result = " + cFile);
            TraceUtil.getInstance(context).logI(TAG,
                    "setDesktopWallpaper. bmp.getAllocationByteCount = "
                            + bmp.getAllocationByteCount()
                            + " , bmp = " + bmp);
            saveBitmap(context, bmp, f.getPath(), WALLPAPER_INDEX_KEYGUARD);
            fileInputStream = new FileInputStream(f.getPath());
            Log.i(TAG, "setDesktopWallpaper. inputStream.available = "
                    + fileInputStream.available());
            TraceUtil.getInstance(context).logI(TAG,
                    "setDesktopWallpaper. inputStream.available = "
                            + fileInputStream.available());
            mWallpaperManager.setStream(fileInputStream, null, false,
                    WallpaperManager.FLAG_SYSTEM);
        } catch (Exception e) {
            Log.e(TAG, "setDesktopWallpaper e = " + e);
            TraceUtil.getInstance(context).logE(TAG, "setDesktopWallpaper e = " + e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "setDesktopWallpaper ex = " + e);
                TraceUtil.getInstance(context).logE(TAG, "setDesktopWallpaper ex = " + e);
            }
        }

    }

    /**
     * @param bitmap do not call recycle before setWallpaper
     * @param isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaperBmp(Bitmap bitmap, boolean isFestival, String wallpaperName) {
        // Delegates with parseEffect set to true.
        setKeyguardWallpaperBmp(bitmap, isFestival, wallpaperName, true);
    }

    /**
     * set desktop wallpaper .
     *
     * Bitmap
     */
    public void setDeskWallpaper(Bitmap bitmap) {
        // Hands the bitmap straight to WallpaperManager.setBitmap, with no cropping, cache file or
        // name update; only IOException is caught.
        try {
            if (mWallpaperManager != null) {
                Log.i(TAG, "setDeskWallpaper. bitmap = " + bitmap);
                mWallpaperManager.setBitmap(bitmap);
            }
        } catch (IOException e) {
            Log.e(TAG, "setDeskWallpaper IOException");
        }
    }

    /**
     * set desktop wallpaper .
     *
     * param resid icon id, like R.drawable.ic_launcher
     */
    public void setDeskWallpaper(int resid) {
        // Applies the resource through WallpaperManager.setResource, which reads it from this
        // process's own resources; no name is recorded.
        try {
            if (mWallpaperManager != null) {
                Log.i(TAG, "setDeskWallpaper. resid = " + resid);
                mWallpaperManager.setResource(resid);
            }
        } catch (IOException e) {
            Log.e(TAG, "setDeskWallpaper IOException");
        }
    }

    /**
     * set keyguard wallpaper .
     *
     * resid icon id, like R.drawable.ic_launcher
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaper(int resid, boolean isFestival) {
        // The bitmap is decoded from mContext's resources; if decoding returns null,
        // setKeyguardWallpaperBmp logs and returns without touching the festival flag.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resid);
        mNeedRecycle = true;
        setKeyguardWallpaperBmp(bitmap, isFestival, UNOFFICIAL_WALLPAPER);
        mNeedRecycle = false;
    }

    /**
     * set keyguard wallpaper .
     *
     * resid icon id, like R.drawable.ic_launcher
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaper(int resid, boolean isFestival, String wallpaperName) {
        // Same as the two-argument resource overload but records the caller's name instead of the
        // unofficial one.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resid);
        mNeedRecycle = true;
        setKeyguardWallpaperBmp(bitmap, isFestival, wallpaperName);
        mNeedRecycle = false;
    }


    /**
     * set keyguard wallpaper .
     *
     * Bitmap
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaper(Bitmap bitmap, boolean isFestival) {
        // The caller keeps ownership of the bitmap; it is not recycled on this path.
        setKeyguardWallpaperBmp(bitmap, isFestival, UNOFFICIAL_WALLPAPER);
    }

    /**
     * set keyguard wallpaper .
     *
     * Bitmap
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaper(Bitmap bitmap, boolean isFestival,
            boolean parseEffect) {
        setKeyguardWallpaperBmp(bitmap, isFestival, UNOFFICIAL_WALLPAPER, parseEffect);
    }

    /**
     * Copies keyguardwallpaper.png to keyguardwallpaper_backup.png in the systemui files
     * directory. Returns true only after a complete copy, and false when the remote context is
     * unavailable or any step throws, e.g. when the source file does not exist. The output is
     * closed before the input.
     */
    private boolean backupWallpaperFile() {
        Context keyguardManagerContext = getKeyguardManagerContext();
        FileInputStream srcFileInputStream = null;
        FileOutputStream destFileOutputStream = null;
        File file = (keyguardManagerContext != null) ? keyguardManagerContext.getFilesDir() : null;
        if (DEBUG) {
            Log.d(TAG, "backupWallpaperFile file = " + file);
        }
        if (file != null) {
            try {
                srcFileInputStream = new FileInputStream(file + "/"
                        + KEYGUARD_WALLPAPER);
                destFileOutputStream = keyguardManagerContext.openFileOutput(
                        KEYGUARDWALLPAPER_BACKUP, Context.MODE_PRIVATE);
                Utils.copyFile(srcFileInputStream, destFileOutputStream);
                return true;
            } catch (IOException e) {
                Log.e(TAG, "backupWallpaperFile IOException");
            } catch (Exception e) {
                Log.e(TAG, "backupWallpaperFile Exception");
            } finally {
                try {
                    if (destFileOutputStream != null) {
                        destFileOutputStream.close();
                    }
                    if (srcFileInputStream != null) {
                        srcFileInputStream.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "backupWallpaperFile Exception");
                }

            }
        }

        return false;
    }
    /**
     * Does not remove the file: opening it with MODE_PRIVATE truncates it and writing zero bytes
     * leaves it present but empty. Returns true once the open and write succeed.
     */
    private boolean deleteWallpaperFile(String f) {
        Context keyguardManagerContext = getKeyguardManagerContext();
        FileOutputStream fileOutputStream = null;
        File file = (keyguardManagerContext != null) ? keyguardManagerContext.getFilesDir() : null;
        if (DEBUG) {
            Log.d(TAG, "deleteWallpaperFile file = " + file + " f = " + f);
        }
        if (file != null) {
            try {
                fileOutputStream = keyguardManagerContext.openFileOutput(f,
                        Context.MODE_PRIVATE);
                fileOutputStream.write(new byte[0]);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "deleteWallpaperFile Exception");
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        Log.e(TAG, "deleteWallpaperFile Exception");
                    }
                }
            }
        }

        return false;
    }

    /**
     * May return null; every caller that touches files checks the files directory for null before
     * using it.
     */
    private Context getKeyguardManagerContext() {
        return Utils.getRemoteContext(mContext, SYSTEMUI_PKG_NAME);
    }

    /**
     * Keeps the backup in step with the festival flag: stored 0 with isFestival true backs up the
     * current keyguard file before it changes; a non-zero stored value with isFestival false
     * empties the backup; the other two combinations leave the backup alone. E.g. stored 0,
     * isFestival true: backup, flag becomes 1, image applied.
     */
    private void setKeyguardWallpaperBmp(Bitmap bitmap, boolean isFestival,
            String wallpaperName, boolean parseEffect) {
        if (bitmap == null) {
            Log.w(TAG, "setKeyguardWallpaperBmp bitmap = null");
            return;
        }
        int isFestivalDay = Settings.System.getInt(mContext.getContentResolver(),
                "festivel", 0);
        if (0 == isFestivalDay) {
            if (isFestival) {
                backupWallpaperFile();
            }
        } else {
            if (!isFestival) {
                deleteWallpaperFile(KEYGUARDWALLPAPER_BACKUP);
            }
        }
        // The flag is written before the wallpaper is applied, so it changes even when
        // setWallpaper fails below.
        Settings.System.putInt(mContext.getContentResolver(), "festivel",
                isFestival ? 1 : 0);
        setWallpaper(mContext, bitmap, WallpaperManager.FLAG_LOCK);
        // A null name leaves "currentwallpaper" unchanged, because updateWallpaperName skips null.
        updateWallpaperName(mContext, wallpaperName);
    }

    /**
     * set keyguard wallpaper .
     *
     * context context for res
     * resid icon id, like R.drawable.ic_launcher
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaper(Context context, int resid, boolean isFestival) {
        mNeedRecycle = true;
        // Reads the currently recorded name so that the same name is stored again once the copy
        // succeeds.
        String wallpaperName = Settings.System.getString(mContext.getContentResolver(),
                "currentwallpaper");
        setKeyguardWallpaper(context, isFestival, resid, wallpaperName);
        mNeedRecycle = false;
    }


    /**
     * set keyguard wallpaper .
     *
     * context context for res
     * resid icon id, like R.drawable.ic_launcher
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaper(Context context, boolean isFestival, int resid,
            String wallpaperName) {
        // Unlike the bitmap overloads this never calls WallpaperManager; it copies the raw
        // resource bytes into keyguardwallpaper.png of the systemui context after the same
        // festival backup handling. The name is recorded only when that context is available and
        // the copy completes.
        if (context == null) {
            Log.w(TAG, "setKeyguardWallpaper wallpaperResContext = null");
            return;
        }
        boolean isSucess = false;
        Context keyguardManagerContext = getKeyguardManagerContext();
        int isFestivalDay = Settings.System.getInt(mContext.getContentResolver(),
                "festivel", 0);
        if (DEBUG) {
            Log.d(TAG, "setKeyguardWallpaper isFestivalDay = " + isFestivalDay);
            Log.d(TAG, "setKeyguardWallpaper isFestival = " + isFestival);
        }
        if (0 == isFestivalDay) {
            if (isFestival) {
                backupWallpaperFile();
            }
        } else {
            if (!isFestival) {
                deleteWallpaperFile(KEYGUARDWALLPAPER_BACKUP);
            }
        }
        Settings.System.putInt(mContext.getContentResolver(), "festivel",
                isFestival ? 1 : 0);

        File file = (keyguardManagerContext != null) ? keyguardManagerContext.getFilesDir() : null;
        if (DEBUG) {
            Log.d(TAG, "setKeyguardWallpaper file = " + file);
        }
        if (file != null) {
            InputStream keyguardinputStream = null;
            FileOutputStream destFileOutputStream = null;
            try {
                // The resource is opened from the context argument, so resid must belong to that
                // context's package rather than to mContext.
                keyguardinputStream = context.getResources().openRawResource(resid);
                destFileOutputStream = keyguardManagerContext.openFileOutput(
                        KEYGUARD_WALLPAPER, Context.MODE_PRIVATE);
                Utils.copyFile(keyguardinputStream, destFileOutputStream);
                isSucess = true;
            } catch (Exception e) {
                Log.e(TAG, "setKeyguardWallpaper Exception");
            } finally {
                try {
                    if (destFileOutputStream != null) {
                        destFileOutputStream.close();
                    }
                    if (keyguardinputStream != null) {
                        keyguardinputStream.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "setKeyguardWallpaper Exception");
                }
            }

            if (DEBUG) {
                Log.d(TAG, "setKeyguardWallpaper isSucess  = " + isSucess);
            }
            if (isSucess) {
                // updateWallpaperName writes through mContext's content resolver, not through the
                // context passed here.
                updateWallpaperName(keyguardManagerContext, wallpaperName);
            }
        }
    }

    /**
     * set keyguard wallpaper .
     *
     * context context for res
     * filePath icon pathName
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaper(Context context, boolean isFestival, String filePath,
            String wallpaperName) {
        // Same flow as the resource overload, with the source read from filePath; a missing or
        // unreadable path throws, is caught, and leaves isSucess false so no name is recorded.
        if (context == null) {
            Log.w(TAG, "setKeyguardWallpaper wallpaperResContext = null");
            return;
        }
        boolean isSucess = false;
        Context keyguardManagerContext = getKeyguardManagerContext();
        int isFestivalDay = Settings.System.getInt(mContext.getContentResolver(),
                "festivel", 0);
        if (DEBUG) {
            Log.d(TAG, "setKeyguardWallpaper isFestivalDay = " + isFestivalDay);
            Log.d(TAG, "setKeyguardWallpaper isFestival = " + isFestival);
        }
        if (0 == isFestivalDay) {
            if (isFestival) {
                backupWallpaperFile();
            }
        } else {
            if (!isFestival) {
                deleteWallpaperFile(KEYGUARDWALLPAPER_BACKUP);
            }
        }
        Settings.System.putInt(mContext.getContentResolver(), "festivel",
                isFestival ? 1 : 0);

        File file = (keyguardManagerContext != null) ? keyguardManagerContext.getFilesDir() : null;
        if (DEBUG) {
            Log.d(TAG, "setKeyguardWallpaper file = " + file);
        }
        if (file != null) {
            InputStream keyguardinputStream = null;
            FileOutputStream destFileOutputStream = null;
            try {
                keyguardinputStream = new FileInputStream(filePath);
                destFileOutputStream = keyguardManagerContext.openFileOutput(
                        KEYGUARD_WALLPAPER, Context.MODE_PRIVATE);
                Utils.copyFile(keyguardinputStream, destFileOutputStream);
                isSucess = true;
            } catch (Exception e) {
                Log.e(TAG, "setKeyguardWallpaper Exception");
            } finally {
                try {
                    if (destFileOutputStream != null) {
                        destFileOutputStream.close();
                    }
                    if (keyguardinputStream != null) {
                        keyguardinputStream.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "setKeyguardWallpaper Exception");
                }
            }

            if (DEBUG) {
                Log.d(TAG, "setKeyguardWallpaper isSucess  = " + isSucess);
            }
            if (isSucess) {
                updateWallpaperName(keyguardManagerContext, wallpaperName);
            }
        }
    }

    /**
     * return rect coordinate at keyguard
     */
    public Rect getKeyguardColorableTextPositionRect() {
        // Builds the rect from the clock margins and size limits read from the systemui resources.
        // E.g. top 100, left 40, height limit 200, width limit 600 gives Rect(40, 100, 640, 400);
        // the scaled height is truncated to int.
        final Context keyguardContext = getKeyguardManagerContext();
        int startY = Utils.getRemoteDimensionRes(keyguardContext, "clock_view_margin_top");
        int startX = Utils.getRemoteDimensionRes(keyguardContext, "clock_view_margin_left");
        int heightRes = (int) (EXTENSION_FACTOR
                * Utils.getRemoteDimensionRes(keyguardContext, "clock_time_height_limit"));
        int widthRes = Utils.getRemoteDimensionRes(keyguardContext, "clock_time_width_limit");
        return new Rect(startX, startY, startX + widthRes, startY + heightRes);
    }

    /**
     * set keyguard wallpaper .
     *
     * resid icon id, like R.drawable.ic_launcher
     * isFestival if this wallpaper is festival wallpaper
     */
    public void setKeyguardWallpaperRes(int resid, boolean isFestival) {
        // Behaves exactly like setKeyguardWallpaper(int, boolean).
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resid);
        mNeedRecycle = true;
        setKeyguardWallpaperBmp(bitmap, isFestival, UNOFFICIAL_WALLPAPER);
        mNeedRecycle = false;
    }

    /**
     * store the desktop and keyguard wallpaper names as "desktop;keyguard"
     * in the system settings; an empty name or one containing the separator
     * is replaced by WALLPAPER_IGNORE.
     */
    public void setWallpaperName(WallpaperType wallpaperType,
            String wallpaperName) {
        if (DEBUG) {
            Log.d(TAG, "setWallpaperName. wallpaperType = " + wallpaperType
                    + " , wallpaperName = " + wallpaperName);
        }
        // Empty or null names become WALLPAPER_IGNORE, so the name is non-null from here on.
        if (TextUtils.isEmpty(wallpaperName)) {
            wallpaperName = WALLPAPER_IGNORE;
            Log.w(TAG, "setWallpaperName. wallpaperName is empty!");
        }
        // A separator inside a name would split it into extra fields on the next read and break
        // the two-field format.
        if (wallpaperName.contains(WALLPAPER_SEPARATOR)) {
            wallpaperName = WALLPAPER_IGNORE;
            Log.w(TAG, "setWallpaperName. wallpaperName contains ;!");
        }
        ContentResolver contentResolver = mContext.getContentResolver();
        String currentSettingString = Settings.System.getString(contentResolver,
                KEY_WALLPAPER_SET);
        if (DEBUG) {
            Log.d(TAG, "setWallpaperName. currentSettingString = " + currentSettingString);
        }
        // When the setting has never been written, both halves start as WALLPAPER_DEFAULT.
        String currentDesktopWallpaper = WALLPAPER_DEFAULT;
        String currentKeyguardWallpaper = WALLPAPER_DEFAULT;
        if (null != currentSettingString) {
            // a malformed stored value falls back to WALLPAPER_IGNORE
            currentDesktopWallpaper = WALLPAPER_IGNORE;
            currentKeyguardWallpaper = WALLPAPER_IGNORE;
            // String.split drops trailing empty strings, so "a;" yields one element and both
            // halves fall back to WALLPAPER_IGNORE, while ";b" yields two elements and keeps an
            // empty desktop name.
            String[] currentWallpapers = currentSettingString.split(WALLPAPER_SEPARATOR);
            if (null != currentWallpapers && currentWallpapers.length == 2) {
                currentDesktopWallpaper = currentWallpapers[0];
                currentKeyguardWallpaper = currentWallpapers[1];
            }
        }
        String newDesktopWallpaper = currentDesktopWallpaper;
        String newKeyguardWallpaper = currentKeyguardWallpaper;
        // E.g. stored "a;b" with KEYGUARD and "c" stores "a;c"; with ALL and "c" it stores "c;c".
        if (wallpaperType == WallpaperType.DESKTOP) {
            newDesktopWallpaper = wallpaperName;
        } else if (wallpaperType == WallpaperType.KEYGUARD) {
            newKeyguardWallpaper = wallpaperName;
        } else {
            newDesktopWallpaper = wallpaperName;
            newKeyguardWallpaper = wallpaperName;
        }
        if (DEBUG) {
            Log.d(TAG, "setWallpaperName. newDesktopWallpaper = " + newDesktopWallpaper
                    + " , newKeyguardWallpaper = " + newKeyguardWallpaper);
        }
        Settings.System.putString(contentResolver, KEY_WALLPAPER_SET, newDesktopWallpaper
                + WALLPAPER_SEPARATOR + newKeyguardWallpaper);
    }

    /**
     * Copies the backup over keyguardwallpaper.png, then empties the backup and sets the festival
     * flag to 0; the flag and backup are touched only after the copy succeeds. Returns false if
     * the remote context is unavailable or any step throws.
     */
    private boolean restoreWallpaperFile() {
        Context keyguardManagerContext = getKeyguardManagerContext();
        FileInputStream filesrc = null;
        FileOutputStream fileoutputDst = null;
        File file = (keyguardManagerContext != null) ? keyguardManagerContext.getFilesDir() : null;
        if (DEBUG) {
            Log.d(TAG, "restoreWallpaper file = " + file);
        }
        if (file != null) {
            try {
                filesrc = new FileInputStream(file + "/"
                        + KEYGUARDWALLPAPER_BACKUP);
                fileoutputDst = keyguardManagerContext.openFileOutput(
                        KEYGUARD_WALLPAPER, Context.MODE_PRIVATE);
                Utils.copyFile(filesrc, fileoutputDst);
                deleteWallpaperFile(KEYGUARDWALLPAPER_BACKUP);
                Settings.System.putInt(mContext.getContentResolver(), "festivel", 0);
                return true;
            } catch (IOException e) {
                Log.e(TAG, "restoreWallpaperFile IOException");
            } catch (Exception e) {
                Log.e(TAG, "restoreWallpaperFile Exception");
            } finally {
                try {
                    if (fileoutputDst != null) {
                        fileoutputDst.close();
                    }
                    if (filesrc != null) {
                        filesrc.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "restoreWallpaperFile Exception");
                }

            }
        }

        return false;
    }

    /**
     * The context argument is not read; the name is always written through mContext under
     * "currentwallpaper".
     */
    private void updateWallpaperName(Context context, String wallpaperName) {
        if (DEBUG) {
            Log.d(TAG, "updateWallpaperName wallpaperName = " + wallpaperName);
        }
        if (wallpaperName != null) {
            Settings.System.putString(mContext.getContentResolver(),
                    "currentwallpaper", wallpaperName);
        }
    }

    /**
     * set color for keyguard wallpaper textview.
     *
     * @param color int
     */
    public void setKeyguardTextColor(int color) {
        // The color int is stored unchanged; this log line is written even when DEBUG is off.
        Log.d(TAG, "setKeyguardTextColor, color = " + color);
        Settings.System.putInt(mContext.getContentResolver(), KEYGUARD_COLOR, color);
    }

    /**
     * set wallpaper component for show.
     */
    public void setFoldDisplayDynamicWallpaper(ComponentName wallpaper) {
        // The flags value is passed to OplusWallpaperManager.setWallpaperComponent as given.
        // "settings_live_set_key" is set to "true" only when that call reports success; on failure
        // the setting is left as it was.
        int flags = 32;
        boolean result = OplusWallpaperManager.setWallpaperComponent(mContext, wallpaper, flags);
        Log.d(TAG, "set wallpaper component result: " + result);
        if (result) {
            Settings.System.putString(mContext.getContentResolver(),
                    "settings_live_set_key", "true");
        }
    }
}
