/*
 * Checks that the entry activity, started with the clock-entry action and a settings fragment key,
 * passes that key on in an intent with the home action and then finishes itself.
 */
package com.oplus.aod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AodEntryActivityTest {
    @Test
    public void searchEntryHandsKeyOnToHomeAndFinishes() {
        Intent entry = new Intent("com.oplus.aod.action.AOD_CLOCK_ENTRY")
                .putExtra(":settings:fragment_args_key", "aod_search_for_portrait");
        Activity activity = Robolectric.buildActivity(AodEntryActivity.class, entry).setup().get();
        // The next started intent is popped from what the entry recorded during setup; a null here
        // means nothing was started, and the action check throws.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.oplus.aod.ACTION_AOD_HOME_ACTIVITY", home.getAction());
        assertEquals("aod_search_for_portrait", home.getStringExtra(":settings:fragment_args_key"));
        assertTrue(activity.isFinishing());
    }
}
