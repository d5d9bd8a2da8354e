/*
 * Checks that Robolectric starts the manifest's application class. Its start must set the queue's
 * initialized flag and write a non-index list, naming at least two search keys, into the
 * "share_data" preferences.
 */
package com.oplus.aod;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import queue.QueueInitHelper;

@RunWith(RobolectricTestRunner.class)
public class AodApplicationTest {
    @Test
    public void startFromManifestSyncsSearchIndexAndQueueFlag() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AodApplication);
        assertTrue(QueueInitHelper.INSTANCE.isInitialized(app));
        SharedPreferences prefs = app.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // Polls up to 500 times at 10 ms, about five seconds, and stops early once the key
        // appears.
        for (int i = 0; i < 500 && !prefs.contains("aod_search_non_index"); i++) {
            Thread.sleep(10); // the sync runs on Dispatchers.IO
        }
        // The stored list doubles as the assertion message, so a failure shows what was written.
        String nonIndexed = prefs.getString("aod_search_non_index", "");
        assertTrue(nonIndexed, nonIndexed.contains("aod_search_for_bitmoji"));
        assertTrue(nonIndexed, nonIndexed.contains("aod_search_scene_info_fluid"));
    }
}
