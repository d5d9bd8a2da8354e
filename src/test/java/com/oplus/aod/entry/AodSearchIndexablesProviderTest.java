/*
 * Checks the search indexables provider against device features that each test turns on through
 * Robolectric's package manager shadow. query returns non-indexable keys, and the test expects
 * their first column to carry a ";enable" or ";disable" suffix that follows the features.
 * queryIndexables returns index rows: none without the AOD support feature, and more once the
 * external screen feature is also set. Every query goes to a provider instance set up just for it.
 */
package com.oplus.aod.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;

import com.oplus.aod.activity.AodEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AodSearchIndexablesProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call sets up a new provider instance, so a query made after a feature change never
     * reuses a provider created before the change.
     */
    private AodSearchIndexablesProvider provider() {
        return Robolectric.setupContentProvider(AodSearchIndexablesProvider.class);
    }

    /**
     * Walks from the cursor's current position to its end and so uses the cursor up; call it at
     * most once per cursor.
     */
    private static List<String> column(Cursor cursor, int index) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(index));
        }
        return values;
    }

    @Test
    public void nonIndexableKeysFollowDeviceFeatures() {
        shadowOf(context.getPackageManager()).setSystemFeature("oplus.software.aod.bitmoji", true);
        List<String> keys = column(provider().query(null), 0);
        assertTrue(keys.contains("aod_search_for_bitmoji;enable"));
        assertTrue(keys.contains("aod_search_scene_info_fluid;disable"));
        assertTrue(keys.contains("aod_search_for_full_screen_digital;disable"));
    }

    @Test
    public void indexRowsOpenTheEntryOnlyWhereAodIsSupported() {
        // Without the AOD support feature the provider is expected to answer with no rows at all.
        assertEquals(0, provider().queryIndexables(null).getCount());

        shadowOf(context.getPackageManager()).setSystemFeature("oplus.software.display.aod_support", true);
        Cursor rows = provider().queryIndexables(null);
        // The threshold only asserts that many rows come back, not an exact count; every row's
        // column 7 must then hold the entry activity's class name.
        assertTrue(rows.getCount() > 30);
        List<String> targets = column(rows, 7);
        assertTrue(targets.stream().allMatch(AodEntryActivity.class.getName()::equals));
    }

    @Test
    public void externalScreenRowsNeedTheExternalScreen() {
        shadowOf(context.getPackageManager()).setSystemFeature("oplus.software.display.aod_support", true);
        // Counts the rows with AOD support alone, then again with the external screen feature
        // added; the second count must be the larger.
        int phoneRows = provider().queryIndexables(null).getCount();
        shadowOf(context.getPackageManager()).setSystemFeature("oplus.software.aod.external_screen", true);
        assertTrue(provider().queryIndexables(null).getCount() > phoneRows);
    }
}
