/*
 * Finds one file either inside a .zip archive or under a plain directory and passes an open
 * InputStream for it to a listener. One lookup matches an exact entry name; the other picks a
 * numbered file in the "video" folder, using calculateFileCount to turn a requested, zero or
 * out-of-range index into one between 1 and the count. Archive paths are walked entry by entry
 * with a ZipInputStream, but the stream given to the listener comes from a separate ZipFile. That
 * ZipFile is left open and handed over on success, and closed here otherwise. Directory lookups
 * pass a null ZipFile.
 */
package com.oplus.wallpaper.sdk;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * ZipUtils
 * 此类用于对zip包进行控制
 */
public class ZipUtils {
    private static final String TAG = "ZipUtils";
    private static final String FILE_SUFFIX_ZIP = ".zip";

    /**
     * Called at most once per lookup. zipFile is null when the stream was opened from a plain
     * directory.
     */
    public interface OnGetZipWebpDataListener {
        void onGetWebpDataSuccess(ZipFile zipFile, InputStream inputStream);
    }

    /**
     * Returns nothing; the result arrives through the listener, and nothing is reported when the
     * file is not found or reading fails.
     */
    protected static void getZipFileStream(final String zipName, final String fileName,
                                           final OnGetZipWebpDataListener listener) {
        if (listener == null) {
            LogUtils.debugD(TAG, "getZipFileStream: listener is null.");
            return;
        }
        LogUtils.debugD(TAG, "getZipFileStream: zipName = " + zipName + ", fileName = "
                + fileName);

        ZipInputStream zipInputStream = null;
        ZipFile zipFile = null;
        boolean isGetWebpSuccess = false;
        try {
            // A null, empty or non-".zip" path is treated as a directory.
            if (isZip(zipName)) {
                //zip
                zipFile = new ZipFile(zipName);
                // The sequential stream is only used to scan entry names. Reading goes through
                // zipFile so the listener gets a stream that stays usable after this scan stream
                // is closed.
                zipInputStream = new ZipInputStream(new FileInputStream(zipName));
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    LogUtils.debugD(TAG, "getZipFileStream: entry = " + zipEntry.getName());
                    if (!zipEntry.isDirectory()) {
                        if (zipEntry.getName().equals(fileName)) {
                            // Set before the callback so the finally block leaves zipFile open for
                            // the listener, which now owns it.
                            isGetWebpSuccess = true;
                            //找到此文件名.
                            listener.onGetWebpDataSuccess(zipFile, zipFile.getInputStream(zipEntry));
                            zipInputStream.closeEntry();
                            break;
                        }
                    }
                    // Reached for every entry that is not a match; a match breaks out after its
                    // own closeEntry.
                    zipInputStream.closeEntry();
                }
            } else {
                //文件
                final String videoPath = zipName + "/" + fileName;
                // fileName is joined as a relative path under the directory.
                final File targetFile = new File(videoPath);
                if (!targetFile.exists()) {
                    LogUtils.debugE(TAG, "getZipFileStream: can't find " + videoPath);
                } else {
                    isGetWebpSuccess = true;
                    listener.onGetWebpDataSuccess(null, new FileInputStream(targetFile));
                }
            }
        } catch (IOException e) {
            LogUtils.debugE(TAG, "getZipFileStream() fail. e = " + e.getMessage());
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                // On success, only the scan stream is closed; the ZipFile backing the listener's
                // stream must stay open.
                if (!isGetWebpSuccess && zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                LogUtils.debugE(TAG, "getZipFileStream() fail. e = " + e.getMessage());
            }
        }
    }

    /**
     * Same flow as getZipFileStream, but the target name is "video/<index><fileSuffix>" and the
     * index is normalised against the number of matching files first.
     */
    protected static void getZipFileInputStream(final String zipName, int index,
                                                final String fileSuffix, final OnGetZipWebpDataListener listener) {
        if (listener == null) {
            LogUtils.debugD(TAG, "getZipFileInputStream: listener is null.");
            return;
        }
        LogUtils.debugD(TAG, "getZipFileInputStream: zipName = " + zipName
                + ", index = " + index
                + ", fileSuffix = " + fileSuffix);
        ZipInputStream zipInputStream = null;
        ZipFile zipFile = null;
        boolean isGetWebpSuccess = false;
        try {
            final int videoCount = calculateFileCount(zipName, "video", fileSuffix);
            // No matching files means no callback. The finally block still runs, with both streams
            // null.
            if (videoCount == 0) {
                LogUtils.debugE(TAG, "getZipFileInputStream: videoCount is 0.");
                return;
            }
            //处理下index index默认从1开始   0默认从视频里面选取
            if (index <= 0) {
                //随机选取一个
                index = (int) ((Math.random() * videoCount) + 1);
            } else if (index > videoCount) {
                //对videoCount取余
                //获取真实的需要第几个视频
                index = index % videoCount;
                // An index above the count wraps with a modulo that keeps it 1-based. With
                // videoCount 3, index 7 becomes 1, and index 6 becomes 0 and then 3.
                if (index == 0) {
                    index = videoCount;
                }
            }
            // For index <= 0, Math.random() * 3 + 1 lies in [1, 4), so the cast gives 1 to 3.
            // Every branch ends with index between 1 and videoCount.
            LogUtils.debugD(TAG, "getZipFileInputStream: "
                    + "videoCount = " + videoCount
                    + ", targetIndex = " + index);

            if (isZip(zipName)) {
                //zip
                zipFile = new ZipFile(zipName);
                zipInputStream = new ZipInputStream(new FileInputStream(zipName));
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    LogUtils.debugD(TAG, "getZipFileInputStream: entry = " + zipEntry.getName());
                    if (!zipEntry.isDirectory()) {
                        // Only the count is checked beforehand, so files must be named 1..N. A gap
                        // in the numbering gives no match and no callback.
                        if (zipEntry.getName().equals("video/" + index + fileSuffix)) {
                            isGetWebpSuccess = true;
                            //找到此文件名.
                            listener.onGetWebpDataSuccess(zipFile, zipFile.getInputStream(zipEntry));
                            zipInputStream.closeEntry();
                            break;
                        }
                    }
                    zipInputStream.closeEntry();
                }
            } else {
                //文件
                final String videoPath = zipName + "/video/" + index + fileSuffix;
                // Same 1-based naming is assumed in the directory layout.
                final File targetFile = new File(videoPath);
                if (!targetFile.exists()) {
                    LogUtils.debugE(TAG, "getZipFileInputStream: can't find " + videoPath);
                } else {
                    isGetWebpSuccess = true;
                    listener.onGetWebpDataSuccess(null, new FileInputStream(targetFile));
                }
            }
        } catch (IOException e) {
            LogUtils.debugE(TAG, "getZipWebpInputStream() fail. e = " + e.getMessage());
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                // Same ownership rule as above: a successful match keeps zipFile open for the
                // listener.
                if (!isGetWebpSuccess && zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                LogUtils.debugE(TAG, "scanZipFile() fail. e = " + e.getMessage());
            }
        }
    }

    /**
     * Returns 0 when the folder is missing or empty or nothing matches. An IOException partway
     * through a zip returns the count reached so far.
     */
    protected static int calculateFileCount(final String targetZipPath, final String
            fileFolder, final String fileSurfix) {
        int videoCount = 0;
        try {
            if (isZip(targetZipPath)) {
                ZipInputStream zipInputStream = new ZipInputStream(
                        new FileInputStream(targetZipPath));
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    LogUtils.debugD(TAG, "calculateFileCount: " + zipEntry.getName());
                    if (!zipEntry.isDirectory()) {
                        // Any entry under "<fileFolder>/" counts, including those in nested
                        // subfolders. The directory branch counts only direct children.
                        if (zipEntry.getName().startsWith(fileFolder + "/")) {
                            if (zipEntry.getName().endsWith(fileSurfix)) {
                                //找到此文件名.
                                videoCount++;
                            }
                        }
                    }
                    zipInputStream.closeEntry();
                }
                // Only reached when the scan finishes without an exception.
                zipInputStream.close();
            } else {
                final String videoDirPath = targetZipPath + "/" + fileFolder;
                final File videoDirFile = new File(videoDirPath);
                // Covers both a missing path and a path that exists but is a regular file.
                if (!videoDirFile.isDirectory()) {
                    LogUtils.debugE(TAG, "calculateFileCount: can't find videoDirPath.");
                    return videoCount;
                }
                // listFiles returns null on an I/O error; an empty folder instead gives an empty
                // array and a count of 0.
                final File[] allFiles = videoDirFile.listFiles();
                if (allFiles == null) {
                    LogUtils.debugE(TAG, "calculateFileCount: videoDirPath is empty.");
                    return 0;
                }
                // Subdirectories are skipped even if their names end with the suffix.
                for (File tempFile : allFiles) {
                    LogUtils.debugD(TAG, "calculateFileCount: " + tempFile.getName());
                    if (tempFile.isFile()) {
                        if (tempFile.getName().endsWith(fileSurfix)) {
                            videoCount++;
                        }
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.debugE(TAG, "calculateFileCount() fail. e = " + e.getMessage());
        }
        return videoCount;
    }

    /**
     * The check is case-sensitive, so a name ending in ".ZIP" is treated as a directory.
     */
    private static boolean isZip(String filePath) {
        return !TextUtils.isEmpty(filePath) && filePath.endsWith(FILE_SUFFIX_ZIP);
    }
}
