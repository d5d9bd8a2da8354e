/*
 * Static helpers for the app's private file storage. They build and create folder paths under the
 * app's files directory, mostly below "aod", copy data from files, assets, raw resources, file
 * descriptors and whole folders, read and write UTF-8 text and PNG bitmaps, pick which preview
 * image a home item shows, and render preview layouts into personality bitmaps. Most folder
 * getters start from getCacheFolderPath, which creates "<filesDir>/aod" and returns null if that
 * fails. Two trees are used: the plain one and an external-screen one, chosen per call by
 * AodExternalScreenSettingUtils.isFromExternalScreenSettings(). No mutable state is kept, so the
 * methods can be called in any order.
 */
package com.oplus.aod.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.PixelCopy;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.view.PreviewRootLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

import lombok.SneakyThrows;
import app.aod2.AodInternalIdFilter;

/**
 * Holds only constants and static methods. The string constants are the folder and file names that
 * the path builders below join together.
 */
public class AodFileUtils {
    public static final String ROOT_FOLDER_NAME = "aod";
    private static final String THUMBNAIL_FOLDER_NAME = "thumbnail";
    public static final String STORE_APPLY_FOLDER = "store";
    public static final String STORE_PREVIEW_FOLDER = "preview";
    public static final String TEMP_PORTRAIT_DIR = "temp_portrait";
    public static final String TEMP_INSIGHT_DIR = "temp_insight";
    public static final String PREVIEW_TEMP_FILE_DIR = "temp_preview";
    public static final String OMOJI_TEMP_FILE_DIR = "temp_omoji";
    public static final String CANVAS_AOD_PATH = "canvas";
    public static final String CANVAS_AOD_FILENAME = "canvas_aod.png";
    public static final String CANVAS_AOD_WHITE_POINTS_JSON_OBJECT = "canvas_aod.json";
    public static final String STORE_RECENT_PREVIEW_FOLDER_NAME = "store_recent_preview";
    public static final String PERSONALITY_FILE_NAME = "personality.png";
    public static final String THUMBNAIL_FILE_NAME = "thumbnail.png";
    public static final String IMAGE_TEXT_CROPPED_FILE_NAME = "image_text_cropped.png";
    public static final String IMAGE_TEXT_CROPPED_FILE_NAME_ONLY = "image_text_cropped";
    public static final String IMAGE_TEXT_CROPPED_GIF_NAME = "image_text_cropped.gif";
    public static final String OMOJI_RES_FILE_NAME = "res_omoji.gif";
    public static final String DYNAMIC_PROVIDER_FOLDER_NAME = "dynamic";
    private static final String DYNAMIC_PROVIDER_FILE_NAME = "dynamic_provider_12.png";
    private static final String BIT_THUMBNAIL_FOLDER_NAME = "bit_thumbnail.png";
    public static final String DYNAMIC_PROVIDER_THEME_FILE_NAME = "dynamic_provider_theme_12.png";
    public static final String DYNAMIC_THEME_THUMBNAIL_FILE_NAME = "dynamic_theme_thumbnail.png";
    private static final String DYNAMIC_PROVIDER_DEFAULT_FILE_NAME = "dynamic_provider_default_12.png";
    public static final String PNG_SUFFIX = ".png";
    public static final String JPG_SUFFIX = ".jpg";
    public static final String JPEG_SUFFIX = ".jpeg";
    public static final String GIF_SUFFIX = ".gif";
    public static final String TEMP_CANVAS_WALLPAPER_LOCKSCREEN_MASK_FILENAME = "temp_canvas_wallpaper_lockscreen_mask.png";
    public static final String CANVAS_WALLPAPER_HOME_FILENAME = "canvas_wallpaper_homescreen.png";
    public static final String CANVAS_WALLPAPER_LOCKSCREEN_FILENAME = "canvas_wallpaper_lockscreen.png";

    public static final String NAME_LAYOUT = "layout.xml";
    public static final String NAME_EXTERNAL_LAYOUT = "aod_external_omoji_layout.xml";

    /**
     * A relative path, "aod/0/external-screen". createFolder and createExternalScreenAodFolder
     * build the same layout under the files directory.
     */
    public static final String EXTERNAL_SCREEN_AOD_FOLDER = ROOT_FOLDER_NAME + File.separator
            + 0 + File.separator + "external-screen";

    public static final float MINSCREENSIZE = 0.9f;
    public static final float WIDTH = 89f;
    public static final float HEIGHT = 184F;
    public static final float SCREENSIZE = 0.92F;
    public static final float SCREENSIZEBG = 0.98F;
    public static final float SCREENSIZEBG_SIZE = 0.01F;

    /**
     * Passed as the quality argument to Bitmap.compress with PNG. PNG is lossless, so Android does
     * not use this value for that format.
     */
    private static final int QUALITY = 100;

    /**
     * Serves two purposes: it is the FileProvider authority in getPrivateImageUri, and it is the
     * substring that convertToExternalLayoutFolder looks for to leave a path unchanged.
     */
    private static final String FILE_AUTHORITIES = "com.oplus.aod";
    private static final String TAG = "AodFileUtils";
    public static final String EXTERNAL_SCREEN_DYNAMIC_PROVIDER_FOLDER_NAME = "external_screen_dynamic";
    public static final String EXTERNAL_SCREEN_DYNAMIC_FOLDER = "external_screen_dynamic";

    public static final String HANDPAINT_FINISH_BITMAP = "finishBitmap.jpg";
    public static final String HANDPAINT_START_BITMAP = "startBitmap.jpg";
    public static final String HANDPAINT_JSON_TXT = "json.txt";
    public static final String HANDPAINT_ZIP_NAME = "handpaint.zip";
    public static final String HANDPAINT_FOLDER_NAME = "handpaint";

    /**
     * Deletes only an existing regular file. Directories, missing paths and null or empty strings
     * all return false. A runtime failure such as a SecurityException is logged and also gives
     * false.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                return file.delete();
            }
        } catch (Exception e) {
            LogUtil.normal("AodApk--", TAG, "deleteFile(), e=" + e.toString());
        }
        return false;
    }

    /**
     * Streams the source to the destination in 8 KiB chunks, overwriting any existing destination.
     * The destination's parent directory must already exist, otherwise opening the output throws
     * and the method logs and returns false.
     */
    public static boolean copy(String srcPathStr, String desPathStr) {
        if (TextUtils.isEmpty(srcPathStr) || TextUtils.isEmpty(desPathStr)) {
            LogUtil.normal("AodApk--", TAG, "copy srcPathStr null or desPathStr is null");
            return false;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcPathStr);
            fos = new FileOutputStream(desPathStr);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            // The finally block below still closes both streams before this true reaches the
            // caller.
            return true;
        } catch (Exception e1) {
            LogUtil.normal("AodApk--", TAG, "copy error-->" + e1.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing the input cannot stop the
            // output from being closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "copy fis CLOSE error:" + e.getMessage());
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "copy fos CLOSE error:" + e.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * Entries whose absolute path contains any of the excludes strings are skipped, together with
     * everything beneath them.
     */
    public static boolean copyFolder(String srcPathStr, String desPathStr, ArrayList<String> excludes) {
        return copyFolderExcludes(srcPathStr, desPathStr, excludes);
    }

    public static boolean copyFolder(String srcPathStr, String desPathStr) {
        return copyFolderExcludes(srcPathStr, desPathStr, null);
    }

    /**
     * Matches by substring of the absolute path, not by exact name. For example, an exclude of
     * "thumbnail" skips ".../thumbnail.png" and every entry inside a folder whose path contains
     * "thumbnail". Null or empty lists exclude nothing.
     */
    private static boolean checkExcludes(File file, ArrayList<String> excludes) {
        if (file == null) {
            return false;
        }
        if (excludes != null && excludes.size() > 0) {
            for (String path : excludes) {
                if (file.getAbsolutePath().contains(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SneakyThrows
    private static boolean copyFolderExcludes(String srcPathStr, String desPathStr, ArrayList<String> excludes) {
        File srcFile = new File(srcPathStr);
        if (!srcFile.exists()) {
            throw new Exception("resource not exist,resource\uff1a" + srcPathStr);
        }
        File newFile = new File(desPathStr);
        // mkdir creates only the last path element. Nested subfolders are made with mkdirs further
        // down.
        if (!newFile.exists()) {
            newFile.mkdir();
        }

        // listFiles returns null when the source is not a directory or cannot be read. In that
        // case the destination folder may already have been created before false is returned.
        File[] fileArr = srcFile.listFiles();
        if (fileArr == null) {
            return false;
        }

        for (File aFileArr : fileArr) {
            if (checkExcludes(aFileArr, excludes)) {
                LogUtil.warning("AodApk--", TAG, "copyFolderExcludes, checkExcludes, true: " + aFileArr);
                continue;
            }
            // The boolean from copy is not checked here. Per-file results do not change what this
            // method returns.
            if (aFileArr.isFile()) {
                File tempFile = new File(newFile + File.separator + aFileArr.getName());
                copy(aFileArr.getAbsolutePath(), tempFile.getAbsolutePath());
            }

            if (aFileArr.isDirectory()) {
                File temp = new File(newFile.getAbsolutePath() + File.separator + aFileArr.getName());
                if (!temp.exists()) {
                    temp.mkdirs();
                }
                // Recurses with the same excludes list, so a filter applies at every depth. The
                // nested call's return value is not used.
                copyFolderExcludes(aFileArr.getAbsolutePath(), temp.getAbsolutePath(), excludes);
            }
        }
        // True means only that the source directory could be listed and walked, not that every
        // file was copied.
        return true;
    }

    /**
     * srcPath is relative to the APK's assets root. The copy is written to dstPath/name, which is
     * overwritten if present, and the dstPath directory must already exist.
     */
    public static boolean copyAssetsFile(Context context, String srcPath, String dstPath,
            String name) {
        if (TextUtils.isEmpty(dstPath)) {
            LogUtil.normal("AodApk--", TAG, "copyAssetsSingleFile()-->dstPath is emnpt.");
            return false;
        }
        File file = new File(dstPath, name);
        byte[] buffer;
        int byteCount;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getAssets().open(srcPath);
            fileOutputStream = new FileOutputStream(file);
            buffer = new byte[1024];
            byteCount = 0;

            while ((byteCount = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            // Flushes before returning success. The finally block then closes both streams.
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            LogUtil.normal("AodApk--", TAG, "copyAssetsSingleFile() exception-->" + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "copyAssetsFile inputStream CLOSE error:" + e.getMessage());
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "copyAssetsFile fileOutputStream CLOSE error:" + e.getMessage());
                }
            }
        }
        return false;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, false);
    }

    /**
     * Writes the bitmap as PNG to path after removing any existing file there. If that delete
     * fails, nothing is written and false is returned. With isRecycled true, the bitmap is
     * recycled in every case, so the caller must not use it afterwards.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean isRecycled) {
        if (bitmap == null || ((path == null) || path.isEmpty())) {
            LogUtil.normal("AodApk--", TAG, "saveBitmap(), bitmap null.");
            return false;
        }
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                boolean fileDelete = file.delete();
                if (!fileDelete) {
                    LogUtil.normal("AodApk--", TAG, "saveBitmap(), file delete error.");
                    return false;
                }

            }

            fos = new FileOutputStream(file);
            // flush runs only when compress reports success. The method then returns true either
            // way.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, fos)) {
                fos.flush();
            }
            return true;
        } catch (Exception e) {
            LogUtil.normal("AodApk--", TAG, "saveBitmap(), e=" + e.toString());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.normal("AodApk--", TAG, "saveBitmap CLOSE error:" + e.getMessage());
                }
            }
            // This sits in finally, so recycling also happens on the early return after a failed
            // delete and on exceptions. The bitmap is known to be non-null here because of the
            // guard at the top.
            if (isRecycled && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return false;
    }

    /**
     * Replaces the file's whole contents with buf encoded as UTF-8 and creates the file if it is
     * missing; the parent directory must exist. buf must be non-null: a NullPointerException is
     * not an IOException, so it is not caught here.
     */
    public static boolean saveString(Context context, File file, String buf) {
        RandomAccessFile raf = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            raf = new RandomAccessFile(file, "rw");
            // Truncation is needed because RandomAccessFile does not clear old data. For example,
            // writing 4 bytes over a 10-byte file without setLength(0) would leave bytes 5 to 10
            // of the old contents.
            raf.setLength(0);
            raf.seek(0);
            raf.write(buf.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil.normal("AodApk--", TAG, "save error:" + e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    LogUtil.normal("AodApk--", TAG, "saveString save error:" + e.getMessage());
                }
            }
        }

        return false;
    }

    /**
     * Reads the file as UTF-8 line by line and appends "\n" after every line. "a\r\nb" therefore
     * comes back as "a\nb\n", with normalised line ends and a trailing newline. A missing or
     * unreadable file gives "".
     */
    public static String getString(Context context, File file) {
        InputStream in = null;
        BufferedReader reader;
        String line;
        String buf = "";

        try {
            in = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                // String concatenation in a loop copies the whole buffer on each line, so the cost
                // grows quadratically with the number of lines.
                buf += line + "\n";
            }
            return buf;
        } catch (Exception e) {
            LogUtil.normal("AodApk--", TAG, "save error:" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.normal("AodApk--", TAG, "getString error:" + e.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * Decodes the file into an ARGB_8888 bitmap. The result is null when the file cannot be opened
     * or BitmapFactory cannot decode it. file must be non-null, because its path is logged after
     * the try.
     */
    public static Bitmap getBitmap(File file) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (Exception e) {
            LogUtil.normal("AodApk--", TAG, "getBitmap exception:" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.normal("AodApk--", TAG, "getBitmap finaly exception:" + e.getMessage());
                }
            }
        }
        LogUtil.normal("AodApk--", TAG, "getBitmap: " + file.getAbsolutePath());
        return bitmap;
    }

    /**
     * Unlike getCacheFolderPath, this never creates the folder. It returns the "aod" folder only
     * if it already exists, and null otherwise.
     */
    public static File getCacheFolder(Context context) {
        File cacheFolder = null;
        String desPathStr = context.getFilesDir().getAbsolutePath() +
                File.separator + ROOT_FOLDER_NAME;
        File file = new File(desPathStr);
        if (file.exists()) {
            cacheFolder = file;
        }
        return cacheFolder;
    }

    /**
     * Builds "<filesDir>/aod/0/<folderName>", or "<filesDir>/aod/0/external-screen/<folderName>"
     * when the external-screen flag is set, and creates it. For example, folderName "thumbnail"
     * gives ".../files/aod/0/thumbnail". It returns null only when mkdirs fails.
     */
    public static String createFolder(Context context, String folderName) {
        String desPathStr = null;
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            desPathStr = getCacheFolderPath(context)
                    + File.separator + 0
                    + File.separator + "external-screen"
                    + File.separator + folderName;
        } else {
            desPathStr = getCacheFolderPath(context)
                    + File.separator + 0
                    + File.separator + folderName;
        }

        File file = new File(desPathStr);
        // exists() is checked first because mkdirs() also returns false for a directory that
        // already exists, which is not a failure.
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "creatFolder() mkdirs failed.file path-->" + file.getAbsolutePath());
            desPathStr = null;
        }
        return desPathStr;
    }

    /**
     * Always uses the external-screen tree, whatever the flag that createFolder checks says.
     */
    public static String createExternalScreenAodFolder(Context context, String folderName) {
        String desPathStr = getCacheFolderPath(context)
                + File.separator + 0
                + File.separator + "external-screen"
                + File.separator + folderName;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "createExternalScreenAodFolder() mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            desPathStr = null;
        }
        return desPathStr;
    }

    /**
     * True for any existing path, file or directory. False for null, empty, or missing.
     */
    public static boolean exit(String srcPathStr) {
        if (TextUtils.isEmpty(srcPathStr)) {
            return false;
        }
        File file = new File(srcPathStr);
        return file.exists();
    }

    /**
     * Once both arguments pass the check, this method owns pfd and closes it in finally, whether
     * the copy succeeds or fails. With a null path or an empty path it returns before touching
     * pfd, which the caller must then close.
     */
    public static boolean copy(ParcelFileDescriptor pfd, String path) {
        if (pfd == null || TextUtils.isEmpty(path)) {
            return false;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(pfd.getFileDescriptor());
            fos = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            return true;
        } catch (Exception e1) {
            LogUtil.error("AodApk--", TAG, "copy pfd to " + path + " error: " + e1.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "fis close error: " + e.getMessage());
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "fos close error: " + e.getMessage());
                }
            }
            try {
                pfd.close();
            } catch (IOException e) {
                LogUtil.error("AodApk--", TAG, "pfd close error: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Root of most paths in this class: "<filesDir>/aod", created if absent. It returns null only
     * when it cannot be created.
     */
    public static String getCacheFolderPath(Context context) {
        String desPathStr = context.getFilesDir().getAbsolutePath() +
                File.separator + ROOT_FOLDER_NAME;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getCacheFolderPath mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            desPathStr = null;
        }
        return desPathStr;
    }

    /**
     * The canvas folder sits directly under filesDir, beside "aod" rather than inside it.
     */
    public static String getCanvasFolderPath(Context context) {
        String desPathStr = context.getFilesDir().getAbsolutePath()
                + File.separator + CANVAS_AOD_PATH;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getCacheFolderPath mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            desPathStr = null;
        }
        return desPathStr;
    }

    /**
     * Returns null whenever AodSettingUtils.isFromSource() is true. Otherwise it returns the fixed
     * provider file name inside the dynamic folder.
     */
    public static String getDynamicProviderFilePath(Context context) {
        if (AodSettingUtils.isFromSource()) {
            return null;
        }
        return getDynamicProviderFolderPath(context)
                + File.separator + DYNAMIC_PROVIDER_FILE_NAME;
    }

    /**
     * Same path as getDynamicProviderFilePath but without the isFromSource check, so it never
     * returns null for that reason.
     */
    public static String getDynamicClassicsProviderFilePath(Context context) {
        return getDynamicProviderFolderPath(context)
                + File.separator + DYNAMIC_PROVIDER_FILE_NAME;
    }

    public static String getDynamicProviderDefaultFilePath(Context context) {
        return getDynamicProviderFolderPath(context)
                + File.separator + DYNAMIC_PROVIDER_DEFAULT_FILE_NAME;
    }

    public static String getExternalScreenDynamicProviderFilePath(Context context) {
        return getExternalScreenDynamicProviderFolderPath(context)
                + File.separator + DYNAMIC_PROVIDER_FILE_NAME;
    }

    public static String getExternalScreenDynamicProviderDefaultFilePath(Context context) {
        return getExternalScreenDynamicProviderFolderPath(context)
                + File.separator + DYNAMIC_PROVIDER_DEFAULT_FILE_NAME;
    }

    /**
     * Returns "<filesDir>/aod/dynamic". It returns null only if the "aod" root cannot be made. The
     * mkdirs result is not checked, so the path is returned even if the subfolder could not be
     * created.
     */
    public static String getDynamicProviderFolderPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        String desPathStr = cachePath + File.separator + DYNAMIC_PROVIDER_FOLDER_NAME;
        File file = new File(desPathStr);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Passing "" as name gives the folder path with a trailing separator; saveClassicsMakeBitmap
     * uses that form as a parent directory.
     */
    public static String getDynamicProviderFilePath(Context context, String name) {
        return getDynamicProviderFolderPath(context)
                + File.separator + name;
    }

    public static String getExternalScreenDynamicProviderFilePath(Context context, String name) {
        return getExternalScreenDynamicProviderFolderPath(context)
                + File.separator + name;
    }

    /**
     * Deletes depth first: children, then the folder itself. File.delete only removes empty
     * directories, so the folder can only go after its contents. Individual delete failures are
     * not reported.
     */
    public static void deleteFolder(File file) {
        if (!(file != null && file.exists())) {
            return;
        }
        File[] fileArray = file.listFiles();

        // An empty or unlistable entry is deleted directly. This also means that passing a regular
        // file deletes that file.
        if ((fileArray == null) || (fileArray.length == 0)) {
            file.delete();
            return;
        }

        for (File fileTemp :
                fileArray) {
            if (fileTemp.isDirectory()) {
                deleteFolder(fileTemp);
            } else {
                deleteFile(fileTemp);
            }
        }
        file.delete();
    }

    /**
     * Delete file
     */
    public static void deleteFile(File file) {
        // The boolean from delete is discarded. A directory is removed only if it is empty.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Writes the bitmap as PNG into file, which is created if absent and truncated if present. The
     * parent directory must exist. The bitmap is always recycled in finally, even on failure, so
     * callers must not use it again after this call.
     */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            LogUtil.normal("AodApk--", TAG, "saveBitmap: error:" + e.getMessage());
            return false;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        LogUtil.normal("AodApk--", TAG, "saveBitmap: " + file.getAbsolutePath());
        return true;
    }

    /**
     * Copies an asset zip to "<dir>/handpaint.zip", unzips it into dir with ZipUtils, and then
     * deletes the zip. dir must already exist. Failures at any step are logged and the method
     * returns without a result.
     */
    public static void copyAndUnzipAsset(Context context, String path, File dir) {
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(path);
        } catch (IOException io) {
            LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset is error:" + io.getMessage());
        }
        if (inputStream == null) {
            return;
        }
        // The fixed name means any earlier handpaint.zip in dir is overwritten by this copy.
        File zipFile = new File(dir, HANDPAINT_ZIP_NAME);
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset zipFile error:" + e.getMessage());
            }

        }
        try {
            fileOutputStream = new FileOutputStream(zipFile);
        } catch (FileNotFoundException e) {
            LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset fos error:" + e.getMessage());
            try {
                inputStream.close();
            } catch (IOException e1) {
                LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset is close error:" + e1.getMessage());
            }
            return;
        }
        byte[] buffer = new byte[1024];
        try {
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            // The zip is deleted only after unzipFile returns without an IOException. On failure
            // the zip file is left in dir.
            ZipUtils.unzipFile(zipFile.getAbsolutePath(), dir.getAbsolutePath());
            deleteFile(zipFile);
        } catch (IOException e) {
            LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset unzipFile error:" + e.getMessage());
        } finally {
            // Flush and close run in finally, so the streams are released whether copying and
            // unzipping succeeded or threw.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset fos flush error:" + e.getMessage());
                }
            }
            try {
                inputStream.close();
            } catch (IOException e1) {
                LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset is close error:" + e1.getMessage());
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    LogUtil.error("AodApk--", TAG, "copyAndUnzipAsset fos close error:" + e2.getMessage());
                }
            }
        }
    }

    /**
     * The file name is the clock-select item's plain decimal value, with no prefix or extension.
     * For example, item 5 gives ".../aod/dynamic/5".
     */
    public static String getAodSmallStaticPreviewFilePath(Context context) {
        return getDynamicProviderFilePath(context, ""
                + AodSettingsValueProxy.getAodClockSelectItem(context));
    }

    /**
     * Builds a drawable name from the selected clock's id. For example, item 0x1001 becomes id
     * "0001001" and the name "aod_static_preview_0001001". When getClockId gives null, the default
     * clock id from AodInternalIdFilter is converted the same way and used instead.
     */
    public static int getAodStaticPreview(Context context) {
        int aodClockSelectItem = AodSettingsValueProxy.getAodClockSelectItem(context);
        String clockId = getClockId(aodClockSelectItem);
        return CommonUtils.getImageResourceId(context, "aod_static_preview_"
                + (clockId == null ?
                getClockId(AodInternalIdFilter.getDefaultClockId(context)) : clockId));
    }

    /**
     * Unlike getAodStaticPreview, this uses the raw decimal item value, not getClockId. Item
     * 0x1001 gives "aod_static_preview_4097" inside the dynamic folder.
     */
    public static String getAodStaticPreviewFilePath(Context context) {
        return getDynamicProviderFilePath(context, "aod_static_preview_"
                + AodSettingsValueProxy.getAodClockSelectItem(context));
    }

    /**
     * Same id lookup and default fallback as getAodStaticPreview, but with the "aod_clock_"
     * prefix.
     */
    public static int getAodStaticProvidePreview(Context context) {
        int aodClockSelectItem = AodSettingsValueProxy.getAodClockSelectItem(context);
        String clockId = getClockId(aodClockSelectItem);
        return CommonUtils.getImageResourceId(context, "aod_clock_"
                + (clockId == null
                ? getClockId(AodInternalIdFilter.getDefaultClockId(context)) : clockId));
    }

    // The hex digits of the clock code are read as a decimal number and padded to seven digits
    public static String getClockId(int clockCode) {
        // Zero gives null, and callers then fall back to the default clock id.
        if (clockCode != 0) {
            try {
                String hexString = Integer.toHexString(clockCode);
                // Example: 0x12345 gives hex "12345", parsed as 12345, formatted as "0012345". A
                // hex form with letters a to f, as every negative code has, fails to parse and
                // returns null. Longer values keep all their digits, so 0x12345678 gives
                // "12345678".
                return String.format(Locale.US, "%07d", Integer.parseInt(hexString));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Keeps storePath in step with the bitmap. A non-null bitmap is saved as PNG and then
     * recycled. A null bitmap removes any existing file at that path.
     */
    public static void saveOrDelete(Bitmap bitmap, String storePath) {
        if (TextUtils.isEmpty(storePath)) {
            return;
        }

        if (bitmap != null) {
            saveBitmap(bitmap, storePath, true);
        } else {
            File file = new File(storePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Copies a raw resource by id into file, which is created if missing; its parent directory
     * must exist. try-with-resources closes the input before the output. A bad id throws
     * Resources.NotFoundException, which is not an IOException and so is not caught here.
     */
    public static boolean copy(Context context, int id, File file) {
        byte[] buffer;
        int byteCount;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            LogUtil.normal("AodApk--", TAG, "file error-->" + e.getMessage());
            return false;
        }
        try (OutputStream fileOutputStream = Files.newOutputStream(file.toPath())) {
            try (InputStream inputStream = context.getResources().openRawResource(id)) {
                buffer = new byte[8192];
                byteCount = 0;
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteCount);
                }
            }
            return true;
        } catch (IOException e2) {
            LogUtil.normal("AodApk--", TAG, "copy error-->" + e2.getMessage());
        }
        return false;
    }

    /**
     * Returns "<filesDir>/aod/store", or null when either the root or this folder cannot be
     * created.
     */
    public static String getStoreApplyFolder(Context context) {
        String cachePath = getCacheFolderPath(context);
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        String desPathStr = cachePath + File.separator + STORE_APPLY_FOLDER;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getPreviewFolder mkdirs failed."
                    + "file path-->" + desPathStr);
            return null;
        }
        return desPathStr;
    }

    /**
     * If the folder cannot be created, this returns the files directory itself rather than null.
     * Callers always receive a directory path.
     */
    public static String getPreviewTempPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        String desPathStr = cachePath + File.separator + PREVIEW_TEMP_FILE_DIR;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getPreviewTempPath() mkdirs failed.file path-->"
                    + file.getAbsolutePath());
            return context.getFilesDir().getAbsolutePath();
        }
        return desPathStr;
    }


    /**
     * Same pattern as getPreviewTempPath, using the temp_portrait folder.
     */
    public static String getPortraitTempPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        String desPathStr = cachePath + File.separator + TEMP_PORTRAIT_DIR;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getPortraitTempPath() mkdirs failed.file path-->"
                    + file.getAbsolutePath());
            return context.getFilesDir().getAbsolutePath();
        }
        return desPathStr;
    }

    /**
     * Same pattern as getPreviewTempPath, using the temp_omoji folder.
     */
    public static String getOmojiTempPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        String desPathStr = cachePath + File.separator + OMOJI_TEMP_FILE_DIR;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getOmojiTempPath() mkdirs failed.file path-->"
                    + file.getAbsolutePath());
            return context.getFilesDir().getAbsolutePath();
        }
        return desPathStr;
    }

    /**
     * Same pattern as getPreviewTempPath, using the temp_insight folder. It also logs the path
     * when the folder is available.
     */
    public static String getInsightPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        String desPathStr = cachePath + File.separator + TEMP_INSIGHT_DIR;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getPortraitTempPath() mkdirs failed.file path-->"
                    + file.getAbsolutePath());
            return context.getFilesDir().getAbsolutePath();
        }
        LogUtil.normal("AodApk--", TAG, "getInsightPath() mkdirs success.file path-->"
                + desPathStr);
        return desPathStr;
    }

    /**
     * Returns "<filesDir>/aod/store_recent_preview". The mkdirs result is ignored, so the path is
     * returned even if creation failed.
     */
    public static String getStorePreviewFolderPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        String desPathStr = cachePath + File.separator
                + STORE_RECENT_PREVIEW_FOLDER_NAME;

        File file = new File(desPathStr);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Chooses the image a home item displays and falls back step by step. A store item uses
     * store_recent_preview/personality.png. Types 16, 18 and 19 use personality.png in the dynamic
     * folder, or in the external-screen dynamic folder when that flag is set. Any other item uses
     * personality.png in its own folder, then thumbnail.png if that is missing or empty.
     */
    public static String getFileUrl(Context context, HomeItemBean item) {
        if (item == null) {
            return "";
        }

        String imagePath = "";
        if (item.isStoreItem()) {
            imagePath = AodFileUtils.getStorePreviewFolderPath(context)
                    + File.separator + PERSONALITY_FILE_NAME;
        } else if (item.getAodType() == 16 ||
                item.getAodType() == 18 ||
                item.getAodType() == 19) {
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                imagePath = AodFileUtils.getExternalScreenDynamicProviderFilePath(context, PERSONALITY_FILE_NAME);
            } else {
                imagePath = AodFileUtils.getDynamicProviderFilePath(context, PERSONALITY_FILE_NAME);
            }
        } else {
            imagePath = item.getFolder() + File.separator + PERSONALITY_FILE_NAME;

            File file = new File(imagePath);
            // A zero-length file counts as missing, so a partly written personality.png does not
            // hide the thumbnail.
            if (!file.exists()
                    || file.length() == 0L) {
                imagePath = item.getFolder() + File.separator + THUMBNAIL_FILE_NAME;
            }
        }

        // This final check covers every branch. For example, a type-16 item whose personality.png
        // does not exist yet returns item.getThumbnailResource() instead of a file path.
        File file = new File(imagePath);
        if (!file.exists()
                || file.length() == 0L) {
            imagePath = item.getThumbnailResource();
        }
        return imagePath;
    }

    /**
     * Uses the same branch choice as getFileUrl but does no existence or size checks. The returned
     * path may point to a file that does not exist yet, for example as a target to write.
     */
    public static String getClassicsInspirationUrl(Context context, HomeItemBean item) {
        if (item == null) {
            return "";
        }
        String imagePath = "";
        if (item.isStoreItem()) {
            imagePath = getStorePreviewFolderPath(context)
                    + File.separator + PERSONALITY_FILE_NAME;
        } else if (item.getAodType() == 16 ||
                item.getAodType() == 18 ||
                item.getAodType() == 19) {
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                imagePath = AodFileUtils.getExternalScreenDynamicProviderFilePath(context, PERSONALITY_FILE_NAME);
            } else {
                imagePath = AodFileUtils.getDynamicProviderFilePath(context, PERSONALITY_FILE_NAME);
            }
        } else {
            imagePath = item.getFolder() + File.separator + PERSONALITY_FILE_NAME;
        }
        return imagePath;
    }

    /**
     * Same result as exit: true for any existing file or directory.
     */
    public static boolean isFileExist(String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);
            return file.exists();
        }
    }

    /**
     * Returns "<filesDir>/aod/preview", or null when it cannot be created.
     */
    public static String getPreviewFolder(Context context) {
        String cachePath = getCacheFolderPath(context);
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        String desPathStr = cachePath + File.separator + STORE_PREVIEW_FOLDER;

        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getPreviewFolder mkdirs failed."
                    + "file path-->" + desPathStr);
            return null;
        }
        return desPathStr;
    }

    /**
     * Returns a content Uri for an existing file through the FileProvider registered under
     * FILE_AUTHORITIES. It returns null for an empty path or a missing file. filePath must be
     * non-null, and FileProvider throws IllegalArgumentException for a file outside its configured
     * paths.
     */
    public static Uri getPrivateImageUri(Context context, String filePath) {
        if (filePath.isEmpty()) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        return FileProvider.getUriForFile(context, FILE_AUTHORITIES, file);
    }

    /**
     * Returns "<filesDir>/aod/external_screen_dynamic", the external-screen counterpart of
     * getDynamicProviderFolderPath, with the same unchecked mkdirs.
     */
    private static String getExternalScreenDynamicProviderFolderPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        String desPathStr = cachePath + File.separator
                + EXTERNAL_SCREEN_DYNAMIC_PROVIDER_FOLDER_NAME;
        File file = new File(desPathStr);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns "<filesDir>/aod/handpaint", or null when it cannot be created.
     */
    public static String getHandPaintFolderPath(Context context) {
        String cachePath = getCacheFolderPath(context);
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }
        String desPathStr = cachePath + File.separator + HANDPAINT_FOLDER_NAME;
        File file = new File(desPathStr);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.normal("AodApk--", TAG, "getThumbnailFolderPath mkdirs failed."
                    + "file path-->" + desPathStr);
            return null;
        }
        return desPathStr;
    }

    /**
     * Takes the view's pixels from the window through PixelCopy into an RGB_565 bitmap the size of
     * the view, then saves them with isPer true. The copy is asynchronous, so the save happens
     * later in the callback on the main looper, after this method has returned. The view must be
     * laid out with a non-zero size, or createBitmap throws.
     */
    public static void setPixeCopyBitmap(FragmentActivity activity,
            PreviewRootLayout home, HomeItemBean item) {
        Bitmap bitmap = Bitmap.createBitmap(home.getWidth(), home.getHeight(),
                Bitmap.Config.RGB_565);
        Rect mRect = new Rect();
        // PixelCopy reads from window coordinates, so the view's visible rectangle in window space
        // is used as the source area.
        home.getGlobalVisibleRect(mRect);
        PixelCopy.request(activity.getWindow(), mRect, bitmap,
                copyResult -> saveClassicsMakeBitmap(activity, bitmap, home, item, true),
                new Handler(Looper.getMainLooper()));
    }

    /**
     * Draws the view straight into a new bitmap on the calling thread, then saves it the same way
     * as setPixeCopyBitmap. isPer is passed through to the personal-bitmap builder.
     */
    public static void setClassicsMakeScreen(Context context, PreviewRootLayout home,
            HomeItemBean item, Boolean isPer) {
        Bitmap bitmap;
        // For type-5 items marked P3, a Display P3 bitmap is used so wide-gamut colours are not
        // clamped to sRGB. All other items get a plain ARGB_8888 bitmap.
        if (item.getAodType() == 5
                && item.isImageP3()) {
            bitmap = Bitmap.createBitmap(home.getWidth(), home.getHeight(),
                    Bitmap.Config.ARGB_8888, true, ColorSpace.get(ColorSpace.Named.DISPLAY_P3));
        } else {
            bitmap = Bitmap.createBitmap(home.getWidth(), home.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        home.draw(canvas);
        saveClassicsMakeBitmap(context, bitmap, home, item, isPer);
    }

    // Builds the personality bitmap from the preview layout and saves it for the item
    public static void saveClassicsMakeBitmap(Context context, Bitmap bitmap,
            PreviewRootLayout home, HomeItemBean item, Boolean isPer) {
        // The image that is saved is whatever AodPersonalBitmapUtils builds from the view and the
        // captured bitmap, not the captured bitmap itself.
        Bitmap bit = AodPersonalBitmapUtils.getInstance()
                .getPersonalBitmapFromRootView(home, bitmap, item, isPer);

        File file;
        // Only types 16 and 18 are saved into the dynamic folder here. getFileUrl also reads type
        // 19 from that folder.
        if (item.getAodType() == 16
                || item.getAodType() == 18) {
            // Calling the file-path helper with "" gives the folder path with a trailing
            // separator, and File(parent, child) joins it with the item's file name.
            String folderPath = AodExternalScreenSettingUtils.isFromExternalScreenSettings()
                    ? getExternalScreenDynamicProviderFilePath(context, "")
                    : AodFileUtils.getDynamicProviderFilePath(context, "");
            file = new File(folderPath,
                    item.getPersonlityFileName());
        } else {
            file = new File(item.getFolder(), item.getPersonlityFileName());
        }

        // saveBitmap(File, Bitmap) recycles bit once it finishes. Its success flag is not passed
        // back to callers.
        saveBitmap(file, bit);
    }

    /**
     * bit_thumbnail.png inside the external-screen dynamic folder.
     */
    public static String getExternalScreenDynamicBitThumbnailPath(Context context) {
        return getExternalScreenDynamicProviderFolderPath(context)
                + File.separator + BIT_THUMBNAIL_FOLDER_NAME;
    }

    /**
     * Maps a layout path into the external-screen tree. A path containing "com.oplus.aod" comes
     * back unchanged, and null gives null. Otherwise every "aod/" becomes "aod-external-screen/":
     * "/x/aod/layout.xml" gives "/x/aod-external-screen/layout.xml". Because this is a plain
     * substring replace, "/x/myaod/a" also becomes "/x/myaod-external-screen/a".
     */
    public static String convertToExternalLayoutFolder(String oriPath) {
        String externalPath = null;
        if (oriPath != null) {
            if (oriPath.contains(FILE_AUTHORITIES)) {
                externalPath = oriPath;
            } else {
                externalPath = oriPath.replace("aod/", "aod-external-screen/");
            }
        }
        return externalPath;
    }
}
