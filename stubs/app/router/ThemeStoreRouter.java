package app.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the theme store's router SDK. The theme store app is not on this device: it has no data to
 * hand out, and a page link opens whatever activity handles it.
 */
public class ThemeStoreRouter {
    private ThemeStoreRouter() {
    }

    public static <T> List<T> queryData(Context context, Class<T> type) {
        return new ArrayList<>();
    }

    public static void startByUri(Context context, String uri, Object extras) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.w("ThemeStoreRouter", "no handler for " + uri);
        }
    }
}
