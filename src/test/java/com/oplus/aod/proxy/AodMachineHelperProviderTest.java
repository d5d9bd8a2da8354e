/*
 * Calls the machine-helper provider by method name and checks both its answer bundle and the AOD
 * settings it writes. Switching to always mode is checked starting from energy-saving mode,
 * including the local broadcast it sends. The display-mode query is checked for which entry it
 * marks selected, and for code 500 when the mode settings are hidden. A notification switch
 * written by one method is read back by another, and an unknown method returns null.
 */
package com.oplus.aod.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AodMachineHelperProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private final Uri uri = Uri.parse("content://com.oplus.aod.proxy.AodMachineHelperProvider");

    @Test
    public void alwaysModeOverEnergySavingAnswersOldAndNewAndBroadcasts() {
        // Starting in energy saving makes the answer's old and new modes differ.
        AodSettingsValueProxy.setAodUserEnergySavingSet(context, 1);
        List<String> modes = new ArrayList<>();
        // Collects the mode extra of each display-mode broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                modes.add(intent.getStringExtra("mode"));
            }
        }, new IntentFilter("com.oplus.aod.change_display_mode"));

        Bundle result = resolver.call(uri, "set_aod_display_always_mode", null, null);
        // LocalBroadcastManager delivers through the main looper, so without running it the list
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("energy_saving_mode", result.getString("mode_status_old"));
        assertEquals("always_display_mode", result.getString("mode_status_new"));
        assertEquals("Always-on display set to all day", result.getString("apiproxy_biz_text"));
        // Exactly one broadcast, carrying the new mode.
        assertEquals(List.of("always_display_mode"), modes);
        assertEquals(1, AodSettingsValueProxy.getAodAlwaysDisplay(context));
        // Switching to always mode is expected to clear energy saving and turn AOD on.
        assertEquals(0, AodSettingsValueProxy.getAodUserEnergySavingSet(context));
        assertEquals(1, AodSettingsValueProxy.getAodSwitchEnable(context));
    }

    @Test
    public void displayModeCardSelectsTheCurrentModeOr500WithoutModes() throws Exception {
        // With the timing option at 1, the card is expected to mark the second entry of its API
        // list as selected.
        AodSettingsValueProxy.setAodTimingSetTime(context, 1);
        Bundle card = resolver.call(uri, "query_aod_display_mode", null, null);
        // A normal answer carries no biz code; the code appears only as 500 once the mode settings
        // are hidden.
        assertFalse(card.containsKey("apiproxy_biz_code"));
        assertTrue(new org.json.JSONArray(card.getString("apiproxy_biz_api_list_api")).getJSONObject(1).getBoolean("selected"));

        shadowOf(context.getPackageManager()).setSystemFeature("oplus.software.aod.hide_mode_settings", true);
        assertEquals(500, resolver.call(uri, "query_aod_display_mode", null, null).getInt("apiproxy_biz_code"));
    }

    @Test
    public void notificationPageReadsTheSwitchTheFoldSetWrites() {
        shadowOf(context.getPackageManager()).setSystemFeature("oplus.software.aod.notification_info_text", true);
        // The call's answer is ignored; only the switch it writes is checked.
        resolver.call(uri, "set_aod_new_notification_open", null, null);
        assertEquals(1, resolver.call(uri, "query_new_notification_page", null, null).getInt("apiproxy_biz_switch_status"));
    }

    @Test
    public void unknownMethodAnswersNull() {
        // An unknown method gets null, not a bundle with an error code.
        assertNull(resolver.call(uri, "set_aod_brightness", null, null));
    }
}
