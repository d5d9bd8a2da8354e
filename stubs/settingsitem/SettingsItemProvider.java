package settingsitem;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.aod.provider.BaseImageProvider;

/**
 * Stand-in for the Settings tile library's content provider, which hosts an app's tiles: the tile classes named
 * (comma-separated) in its manifest meta-data {@code settingsitem.providers}, each built with the app's Context.
 * Settings queries it for one row per tile (key, category, order, title, entry intent as an intent URI, the
 * dynamic image's URI or resource id) and opens each tile's image at content://(authority)/(key).
 */
public class SettingsItemProvider extends ContentProvider {
    public static final String KEY = "key";
    public static final String CATEGORY = "category";
    public static final String ORDER = "order";
    public static final String TITLE = "title";
    public static final String INTENT = "intent";
    public static final String IMAGE_URI = "com.oplus.settings.dynamic_image_uri";
    public static final String IMAGE_ID = "com.oplus.settings.dynamic_image_id";
    /** The columns of the image's URI and resource id (a cursor's column name can't hold a dot). */
    public static final String IMAGE_URI_COLUMN = "dynamic_image_uri";
    public static final String IMAGE_ID_COLUMN = "dynamic_image_id";

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<BaseImageProvider> tiles() {
        List<BaseImageProvider> tiles = new ArrayList<>();
        try {
            ProviderInfo info = getContext().getPackageManager()
                    .getProviderInfo(new ComponentName(getContext(), getClass()), PackageManager.GET_META_DATA);
            String names = info.metaData == null ? null : info.metaData.getString("settingsitem.providers");
            if (names == null) {
                return tiles;
            }
            for (String name : names.split(",")) {
                tiles.add((BaseImageProvider) Class.forName(name.trim())
                        .getConstructor(android.content.Context.class).newInstance(getContext()));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Settings tile host: " + e, e);
        }
        return tiles;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{KEY, CATEGORY, ORDER, TITLE, INTENT, IMAGE_URI_COLUMN, IMAGE_ID_COLUMN});
        for (BaseImageProvider tile : tiles()) {
            Bundle item = tile.buildSettingItem().build();
            Bundle extras = tile.buildExtras();
            cursor.addRow(new Object[]{tile.getKey(), item.getString(CATEGORY), item.getInt(ORDER),
                    item.getString(TITLE), tile.createEntryIntent().toUri(Intent.URI_INTENT_SCHEME),
                    extras.getString(IMAGE_URI), extras.containsKey(IMAGE_ID) ? extras.getInt(IMAGE_ID) : null});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (BaseImageProvider tile : tiles()) {
            if (tile.getKey().equals(uri.getLastPathSegment())) {
                return tile.openImageFile(uri, mode);
            }
        }
        throw new FileNotFoundException("no tile " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
