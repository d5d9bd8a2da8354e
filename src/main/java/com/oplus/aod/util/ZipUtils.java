/*
 * unzipFile extracts every entry of a zip file under destDir, creating folders as needed. It
 * streams each file's bytes through copy in 8 KB blocks.
 */
package com.oplus.aod.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.Enumeration;
import java.util.zip.ZipFile;

/** Unpacks style packages. */
public class ZipUtils {
    private ZipUtils() {
    }

    public static void unzipFile(String zipPath, String destDir) throws IOException {
        // destDir is made canonical once so each entry's canonical path can be compared with it.
        File dest = new File(destDir).getCanonicalFile();
        // ZipFile reads the central directory: a file that isn't a zip fails here instead of holding no entries
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File file = new File(dest, entry.getName()).getCanonicalFile();
                // An entry such as ../x whose resolved path leaves destDir aborts the whole unzip
                // with an IOException. Entries written before it stay on disk.
                if (!file.toPath().startsWith(dest.toPath())) {
                    throw new IOException("entry outside of " + destDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
