/*
 * Stands in another app's file provider during tests. serve registers an instance under a given
 * authority through Robolectric, and openFile maps a URI's path onto a file below root. The file
 * is opened read-only whatever mode the caller asks for. Each other operation returns null or
 * zero.
 */
package com.oplus.aod;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

/** Another app's file provider (the theme store's, SystemUI's): a URI's path names a file under its folder. */
public class HostFileProvider extends ContentProvider {
    /**
     * root is a "host" folder beside the app's cache folder, so it sits in the app's own data
     * directory.
     */
    public final File root = new File(RuntimeEnvironment.getApplication().getCacheDir().getParentFile(), "host");

    public static HostFileProvider serve(String authority) {
        return Robolectric.setupContentProvider(HostFileProvider.class, authority);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A URI path begins with "/", and new File(root, "/a/b") resolves to root/a/b; a missing
        // file makes ParcelFileDescriptor.open throw FileNotFoundException.
        return ParcelFileDescriptor.open(new File(root, uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
