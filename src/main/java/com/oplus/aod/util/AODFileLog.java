/*
 * Writes timestamped log lines to a text file in the app's external cache directory, but only when
 * the persist.sys.alwayson.enable system property is true. getInstance builds the singleton once.
 * Its constructor starts a background HandlerThread, prunes older files, creates a file named
 * after the current minute, opens an append-mode writer and then sets sInit. logToFile formats
 * each line on the caller's thread and posts the write to that handler thread, so writes and
 * closes run in order on one thread. The writer is closed 5 seconds after a write and reopened by
 * the next write.
 */
package com.oplus.aod.util;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;

public class AODFileLog {
    /**
     * Set only after the constructor finishes its setup; logToFile drops every message while this
     * is false.
     */
    public static boolean sInit = false;
    /**
     * Read once when the class loads; when false, the constructor does nothing and logging stays
     * off for the whole process.
     */
    public final static boolean ALWAYS_ON = getBooleanSystemProperty(
            "persist.sys.alwayson.enable", false);
    public static String FILE_NAME = "Aod";
    /**
     * Milliseconds between a write and the closeWrite call that the write schedules.
     */
    private final static long CLOSE_DELAY = 5000;
    public static FileWriter sWriter;
    public static Handler sHandler;
    public static File sLogFile;
    /**
     * Number of newest regular files kept in each directory before a new log file is created.
     */
    private static final int MAX_FILE_SIZE_5 = 5;
    private static volatile AODFileLog sInstance;
    private final static SimpleDateFormat DATE_FORMAT_TEMPORARY =
        new SimpleDateFormat("yyyy-MM-dd_HH-mm");

    private AODFileLog(Application application) {
        // The instance is still created and returned when this returns early; only the file setup
        // is skipped.
        if (sInit || !ALWAYS_ON) {
            return;
        }
        File externalCacheFile = application.getExternalCacheDir();
        if (externalCacheFile  == null || TextUtils.isEmpty(externalCacheFile .getPath())) {
            Log.e("AodApk--", "WallpaperFileLog externalCacheFile is null");
            return;
        }
        createHandler();
        createFile(externalCacheFile);
        createWriter();
        sInit = true;
    }

    public static AODFileLog getInstance(Application application) {
        if (sInstance == null) {
            synchronized (AODFileLog.class) {
                if (sInstance == null) {
                    sInstance = new AODFileLog(application);
                }
            }
        }
        return sInstance;
    }

    /**
     * Calls android.os.SystemProperties.getBoolean by reflection with key and def, and returns
     * false when the class is missing or the call gives no Boolean.
     */
    private static boolean getBooleanSystemProperty(String key, boolean def) {
        boolean propertyValue = false;
        String mapName = "android.os.SystemProperties";
        try {
            Class<?> map = Class.forName(mapName);
            Object obj = ReflectUtil.processStaticFun(map, "getBoolean", key, def);
            if (obj instanceof Boolean) {
                propertyValue = (Boolean) obj;
            }
        } catch (ClassNotFoundException e) {
            Log.e("", "getBooleanSystemProperty, e = " + e.toString());
        }
        return propertyValue;
    }

    private static void createHandler() {
        if (sHandler != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("FileLog");
        handlerThread.start();
        sHandler = new Handler(handlerThread.getLooper());
    }

    private static void createFile(File externalCacheFile) {
        String time = getFileTime();
        sLogFile = new File(externalCacheFile, time + ".txt");
        // File names have minute resolution, so a second start within the same minute finds the
        // file and leaves sLogFile null; createWriter then opens nothing and later writes append
        // nothing.
        if (sLogFile.exists()) {
            sLogFile = null;
            return;
        } try {
            // Pruning runs before the new file exists, so up to six files remain afterwards.
            deleteOldFiles(externalCacheFile);
            sLogFile.createNewFile();
        } catch (IOException e) {
            Log.e("AodApk--", "createFile: fail");
        }
    }

    /**
     * Sorts each directory newest first by lastModified, keeps the first five regular files and
     * deletes the rest, and recurses into subdirectories with a fresh count; for example, with
     * seven files the two oldest are deleted.
     */
    private static void deleteOldFiles(File file) {
        if (file == null || !file.isDirectory()) {
            return;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }
        Arrays.sort(listFiles, new FileComparator());
        int fileCount = 0;
        for (File listFile : listFiles) {
            if (listFile.isDirectory()) {
                deleteOldFiles(listFile);
            } else {
                fileCount++;
                if (fileCount > MAX_FILE_SIZE_5) {
                    listFile.delete();
                }
            }
        }
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe.
     */
    public synchronized static String getFileTime() {
        return DATE_FORMAT_TEMPORARY.format(System.currentTimeMillis());
    }

    private static void createWriter() {
        if (sWriter != null || sLogFile == null || !sLogFile.exists()) {
            return;
        } try {
            sWriter = new FileWriter(sLogFile, StandardCharsets.UTF_8, true);
        } catch (IOException e) {
            Log.e("AodApk--", "createWriter error: " + e.getMessage());
        }
    }

    public static String getTime() {
        return LocalDateTime.now().format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * pid and tid are read here, so they identify the calling thread rather than the handler
     * thread; fields are joined by single spaces and the line ends with a newline.
     */
    public static void logToFile(String priority, String tag, String message) {
        if (!sInit || sHandler == null) {
            return;
        }
        String time = getTime();
        int pid = android.os.Process.myPid();
        int tid = android.os.Process.myTid();
        String logMsg = time + " " + pid + " " + tid + " "
                + priority + " " + tag + " " + message + "\n";
        sHandler.post(() -> writeToFilePath(logMsg));
    }

    /**
     * Runs on the handler thread: reopens the writer if an earlier closeWrite closed it, appends
     * the line and schedules a close. Each write posts its own close, and extra closes return
     * early once sWriter is null.
     */
    private static void writeToFilePath(String logMsg) {
        try {
            createWriter();
            if (sWriter != null) {
                sWriter.append(logMsg);
            }
            if (sHandler != null) {
                sHandler.postDelayed(AODFileLog::closeWrite, CLOSE_DELAY);
            }
            System.out.println("Successfully wrote to the sLogFile.");
        } catch (Exception e) {
            Log.e("AodApk--", "writeToFilePath e:" + e.getMessage());
        }
    }

    /**
     * Setting sWriter to null lets createWriter reopen the file in append mode on the next write.
     */
    public static void closeWrite() {
        if (sWriter == null) {
            return;
        }
        try {
            sWriter.close();
            sWriter = null;
        } catch (Exception e) {
            Log.e("AodApk--", "closeWrite  error: " + e.getMessage());
        }
    }

    /**
     * Orders files by descending lastModified, so the newest come first and the oldest are the
     * ones past the keep limit.
     */
    private static final class FileComparator implements Comparator<File>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(File file1, File file2) {
            if (file1.lastModified() < file2.lastModified()) {
                return 1;
            } else if (file1.lastModified() == file2.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
