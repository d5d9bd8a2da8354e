/*
 * Migrates data exposed by a system UI file provider into this app's private storage.
 * startMigration first copies a database file named "0" into the app's databases directory. It
 * then copies a zip into the cache directory, unzips it into files/aod and deletes the zip.
 * copyFileFromFileProvider does each copy by recreating the target file and streaming the content
 * URI into it. Any failure is logged and returns false, so a failed database copy stops migration
 * before the zip is fetched.
 */
package com.oplus.aod.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal class FileMigrationUtil {
    companion object {
        private const val TAG: String = "FileMigrationUtil"
        private const val FILE_NAME: String = "temp.zip"
        /**
         * Both URIs share the same provider path and differ only in file name.
         */
        private const val URI_FILE: String = "content://com.android.systemui.fileprovider/aod_file/$FILE_NAME"
        private const val DATABASE_NAME: String = "0"
        private const val URI_DATA: String = "content://com.android.systemui.fileprovider/aod_file/$DATABASE_NAME"
        private const val AOD_SOURCE_PATH: String = "aod"
        private const val DATABASE_PATH: String = "databases"

        /**
         * 从 file provider 复制文件到私有目录下
         *
         * @param uriStr 源文件的 uri
         * @param targetDir 目标文件的文件夹
         * @param fileName 目标文件的文件名
         * @param activity context
         * @return 是否复制成功
         */
        private fun copyFileFromFileProvider(
            uriStr: String?,
            targetDir: String?,
            fileName: String?,
            activity: Context
        ): Boolean {
            // Any null argument fails before the file system is touched.
            if (uriStr == null || targetDir == null  || fileName == null ) {
                LogUtil.error("AodApk--", TAG, "copy file not exit")
                return false
            }
            val uri = Uri.parse(uriStr)
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val dirFile = File(targetDir)
                // Fails only when the directory is absent and cannot be created.
                if (!dirFile.exists() && !dirFile.mkdirs()) {
                    LogUtil.error("AodApk--", TAG, "make directory file failed")
                    return false
                }
                val targetFile = File(targetDir + File.separator + fileName)
                // An existing target is deleted and recreated, so the copy starts from an empty
                // file instead of overlaying old content.
                if (targetFile.exists() && !targetFile.delete()) {
                    LogUtil.error("AodApk--", TAG, "delete destination file failed")
                    return false
                }
                if (!targetFile.createNewFile()) {
                    LogUtil.error("AodApk--", TAG, "make destination file failed")
                    return false
                }
                outputStream = FileOutputStream(targetFile)
                inputStream = activity.contentResolver.openInputStream(uri)
                // A null stream from the resolver returns false; the finally block still closes
                // the output stream.
                if (inputStream == null) {
                    return false
                }
                // Copies in 1024-byte chunks, writing only the count read each time, until read
                // returns -1.
                val data = ByteArray(1024)
                var read: Int
                while ((inputStream.read(data).also { read = it }) != -1) {
                    outputStream.write(data, 0, read)
                }
                return true
            } catch (ex: Exception) {
                LogUtil.error("AodApk--", TAG, "copy file failed ex: $ex")
                return false
            } finally {
                // Runs on every return path, including the early ones; a close failure is only
                // logged and does not change the returned result.
                try {
                    if (inputStream != null) {
                        inputStream.close()
                    }
                    if (outputStream != null) {
                        outputStream.flush()
                        outputStream.close()
                    }
                } catch (e: Exception) {
                    LogUtil.error("AodApk--", TAG, "copy file close stream failed ex: $e")
                }
            }
        }

        /**
         * 执行迁移流程
         *
         * @param activity 上下文
         * @return 是否成功
         */
        fun startMigration(activity: Context): Boolean {
            //获取应用私有数据目录
            val parentDir = activity.cacheDir.parentFile
            // The parent of the cache directory is used as the app data directory, so the database
            // lands in its databases folder.
            val databasePath = if ((parentDir == null || !parentDir.exists())) {
                ""
            } else {
                parentDir.absolutePath + File.separator + DATABASE_PATH
            }
            // The database copy must succeed first; on failure the zip is never fetched.
            if (!copyFileFromFileProvider(URI_DATA, databasePath, DATABASE_NAME, activity)) {
                LogUtil.error("AodApk--", TAG, "copy database from file provider failed")
                return false
            }
            val targetDir = activity.filesDir.absolutePath + File.separator + AOD_SOURCE_PATH
            val cachePath: String = activity.cacheDir.absolutePath
            // The zip is staged in the cache directory before it is unzipped into files/aod.
            if (copyFileFromFileProvider(URI_FILE, cachePath, FILE_NAME, activity)) {
                try {
                    ZipUtils.unzipFile(cachePath + File.separator + FILE_NAME, targetDir)
                } catch (e: IOException) {
                    LogUtil.error("AodApk--", TAG, "copy file from file provider failed ex: $e")
                    return false
                }
                // Failure to delete the temp zip only logs a warning, and migration still counts
                // as successful.
                if (!File(cachePath + File.separator + FILE_NAME).delete()) {
                    LogUtil.warning("AodApk--", TAG, "delete temp file from failed")
                }
                return true
            }
            LogUtil.error("AodApk--", TAG, "copy file from file provider failed")
            return false
        }
    }
}
