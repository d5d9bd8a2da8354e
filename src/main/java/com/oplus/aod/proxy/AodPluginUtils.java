/*
 * Copies files and whole folder trees for the AOD backup plugins, and flattens a folder tree into
 * one ';'-separated string of file paths. copyFolder walks a source tree recursively and passes
 * each regular file to copyFile. copyFile chooses how to open both ends from the type of plugin it
 * is given. listFiles recurses on its own and skips excluded subfolder names. Errors in copyFile
 * and listFiles are only logged; copyFolder throws only when its source is missing.
 */
package com.oplus.aod.proxy;

import com.heytap.backup.sdk.component.plugin.AbstractPlugin;
import com.oplus.aod.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;

public class AodPluginUtils {
    private static final String TAG = "AodPluginUtils";
    /**
     * Delimiter that ends each path in the string listFiles builds, so callers can split that
     * string on it.
     */
    public static final String PATH_SEPARATOR = ";";

    public static void copyFile(File resource, File target, AbstractPlugin context) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;

        try {
            // An AodBackupPlugin opens both files by path; any other plugin is asked for a
            // descriptor for each absolute path, and the same choice is used for the input and the
            // output.
            boolean isBackup = context instanceof AodBackupPlugin;
            LogUtil.normal("AodApk--", TAG, "copyFile resource:" + resource.getAbsolutePath()
                    + ",target:" + target.getAbsolutePath() + ",isBackup:" + isBackup);
            // Backup opens the files directly; otherwise the plugin supplies the descriptors
            if (isBackup) {
                fis = new FileInputStream(resource);
            } else {
                fis = new FileInputStream(context.getFileDescriptor(resource.getAbsolutePath()));
            }

            if (isBackup) {
                fos = new FileOutputStream(target);
            } else {
                fos = new FileOutputStream(context.getFileDescriptor(target.getAbsolutePath()));
            }

            bis = new BufferedInputStream(fis);
            bos = new BufferedOutputStream(fos);

            // Copies in 2048-byte chunks until read returns -1; a 5000-byte file takes reads of
            // 2048, 2048 and 904 bytes.
            byte[] arr = new byte[2048];
            int len = -1;
            while ((len = fis.read(arr)) != -1) {
                bos.write(arr, 0, len);
            }
        } catch (Exception e) {
            // The error is logged and not passed on, so the caller is not told, and the target may
            // be left partly written.
            LogUtil.error("AodApk--", TAG, "copyFile error: " + e.getMessage());
        } finally {
            // Buffered bytes are flushed before any stream is closed so the last chunk reaches the
            // target; each close has its own try so one failure does not stop the rest.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void copyFolder(String resource,String des, AbstractPlugin context) throws Exception
    {
        LogUtil.internal("AodApk--", TAG,"copyFolder resource:" + resource +",target:"+ des);
        File res = new File(resource);
        if (!res.exists())
            throw new Exception("resource not exist,resource\uff1a" + resource);

        File target = new File(des);
        if (!target.exists())
            target.mkdir();
        File[] list = res.listFiles();
        // listFiles returns null when resource is not a readable directory, such as a plain file,
        // and then nothing is copied.
        if (list == null)
            return;
        for (File f : list)
        {
            // Each entry lands under des plus the source folder's own name: copying /a/b with
            // c.txt and d/e.txt into /x gives /x/b/c.txt, and recursing on d with des /x/b gives
            // /x/b/d/e.txt. An empty source folder leaves only des, since the named subfolder is
            // made only when there is an entry to place in it.
            File newTarget = new File(target.getAbsolutePath() + File.separator + res.getName());
            if (f.isFile())
            {
                if (!newTarget.exists())
                    newTarget.mkdirs();
                copyFile(f, new File(newTarget.getAbsolutePath() + File.separator + f.getName()), context);
            }
            if (f.isDirectory())
                copyFolder(f.getAbsolutePath(), newTarget.getAbsolutePath(), context);
        }
    }

    // Returns the absolute paths of all files below dirPath, each followed by ';'
    public static String listFiles(Path dirPath, ArrayList<String> exDirs) {
        File dirFile = dirPath.toFile();
        // An invalid path yields an empty string, which adds nothing when a parent call appends
        // it.
        if (dirFile == null || !dirFile.exists() || !dirFile.isDirectory()) {
            LogUtil.normal("AodApk--", TAG, "saveFolderPathToConfig return, dirPath illegal");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dirPath)) {
                Iterator<Path> it = ds.iterator();
                while (it.hasNext()) {
                    Path pathTmp = it.next();
                    if (Files.isDirectory(pathTmp)) {
                        if (exDirs != null && exDirs.size() > 0) {
                            // Each recursive call passes the subfolder as dirPath, so the stripped
                            // name is the immediate child name: an exDirs entry "cache" skips
                            // every folder named cache at any depth.
                            String tmpStr = pathTmp.toString().replace(dirPath + File.separator, "");
                            if (exDirs.contains(tmpStr)) {
                                LogUtil.normal("AodApk--", TAG, "exclude this folder, skip:" + tmpStr);
                            } else {
                                sb.append(listFiles(pathTmp, exDirs));
                            }
                        } else {
                            sb.append(listFiles(pathTmp, exDirs));
                        }
                    } else {
                        sb.append(pathTmp.toAbsolutePath());
                        sb.append(";");
                    }
                }
            }
        } catch (IOException e) {
            // An IO error ends the walk of this folder but keeps the paths already collected, so
            // the result may be partial.
            LogUtil.normal("AodApk--", TAG, "listFiles exception:" + e.getMessage());
        }
        return sb.toString();
    }
}
