package app.aod.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

import settingsitem.SettingsItemBuilder;
import settingsitem.SettingsItemProvider;

/**
 * Stand-in for the Settings tile library's image tile, written from its callers here: a tile of Settings with a
 * key, an item (category, order, title), an entry intent, extras and an image, which the app's tile host
 * ({@link SettingsItemProvider}) serves under the tile's key.
 */
public abstract class BaseImageProvider {
    private final Context context;

    public BaseImageProvider(Context context) {
        this.context = context;
    }

    public abstract ParcelFileDescriptor openImageFile(Uri uri, String mode) throws FileNotFoundException;

    public abstract Bundle buildExtras();

    public abstract String getKey();

    public abstract SettingsItemBuilder.Builder buildSettingItem();

    public abstract Intent createEntryIntent();

    /** The tile's image: content://(the app's tile host)/(key). */
    public Uri getImageUri() {
        String authority;
        try {
            authority = context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, SettingsItemProvider.class), 0).authority;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no Settings tile host in the manifest", e);
        }
        return new Uri.Builder().scheme("content").authority(authority).appendPath(getKey()).build();
    }
}
