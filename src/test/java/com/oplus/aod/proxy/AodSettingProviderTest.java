/*
 * Checks the AOD settings provider's call interface through the ContentResolver, sending a method
 * name to its content URI and reading the answer Bundle's "code" and "result" keys. The first test
 * sets the external switch and always-display values to 1 and confirms display mode 3 with no
 * full-screen style. It then calls setFullScreen and checks the new mode and style, the Secure
 * flag, the external value and a home item's group. The second test sends an unknown method name.
 */
package com.oplus.aod.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aod.db.AodDatabaseHelper;
import aod.db.AodHomeItemDao;

@RunWith(RobolectricTestRunner.class)
public class AodSettingProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private final Uri uri = Uri.parse("content://com.oplus.aod.proxy.AodSettingProvider");

    @Before
    public void freshDatabase() throws Exception {
        // The helper sits in a static field, so each test clears it here rather than reuse a
        // helper built for an earlier test's database.
        java.lang.reflect.Field instance = AodDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void setFullScreenTurnsOnTheCoverScreenInEnergySaving() {
        AodSettingsValueProxy.setAodExternalSwitchEnable(context, 1);
        AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, 1);
        assertEquals(3, resolver.call(uri, "getDisplayMode", null, null).getInt("result"));
        assertFalse(resolver.call(uri, "isFullScreenStyle", null, null).getBoolean("result"));

        // A known method answers code 0, unlike the 2 in the other test; afterwards the mode goes
        // from 3 to 1, the external always-display value from 1 to 0, and item 629145 is in group
        // -2.
        assertEquals(0, resolver.call(uri, "setFullScreen", null, null).getInt("code"));

        Bundle mode = resolver.call(uri, "getDisplayMode", null, null);
        assertEquals(0, mode.getInt("code"));
        assertEquals(1, mode.getInt("result"));
        assertTrue(resolver.call(uri, "isFullScreenStyle", null, null).getBoolean("result"));
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodEnable", 0));
        assertEquals(0, AodSettingsValueProxy.getAodExternalAlwaysDisplay(context));
        assertEquals(-2, new AodHomeItemDao(context).selectItemById(629145).getGroupIndex());
    }

    @Test
    public void unknownMethodAnswersCodeTwo() {
        Bundle result = resolver.call(uri, "closeEverything", null, null);
        assertEquals(2, result.getInt("code"));
        // An unknown method gets only a code, so reading "result" would give the Bundle default
        // rather than a real answer.
        assertFalse(result.containsKey("result"));
    }
}
