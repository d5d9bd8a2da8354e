/*
 * Drives the settings-reset service by resolving it from its action and package and checking the
 * permission it is declared with. It creates the service through Robolectric and sends a message
 * with what 1 to a Messenger built on its binder. Several Secure keys are first set away from
 * their defaults so the test can see them rewritten. The reply handler runs on the main looper and
 * records each reply's what. The test expects exactly one reply 2 and the default values, and
 * checks that the UI engine can render the clock folder left in Settings.
 */
package com.oplus.aod.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;

import com.oplus.aod.PhoneApps;
import com.oplus.aod.uiengine.UIEngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Settings' "reset settings" binds the reset service by its action and asks it over a Messenger. */
@RunWith(RobolectricTestRunner.class)
public class RecoverySettingsServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @Test
    public void resetMessageWritesTheDefaultsAndReplies2() throws Exception {
        // Runs before any Settings are written, so what it sets up is present both when the
        // service resets and when the folder is rendered at the end.
        PhoneApps.installEngineAndPlatform();
        Settings.Secure.putString(resolver, "Setting_AodClockModeFolder", "aod/aod_layout_0020000.xml");
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1);
        Settings.Secure.putInt(resolver, "Setting_AodSetTimeBeginHour", 3);
        Settings.Secure.putInt(resolver, "Setting_AodApplyTypeInfo", 7);
        Settings.Secure.putInt(resolver, "Setting_AodSceneMusicSwitchEnable", 1);
        Settings.Secure.putString(resolver, "Setting_AodStyleInfo", "{\"type\":1,\"uuid\":\"u\"}");

        Intent intent = new Intent("oplus.intent.action.settings.RECOVERY_SERVICE").setPackage("com.oplus.aod");
        ServiceInfo info = context.getPackageManager().resolveService(intent, 0).serviceInfo;
        assertEquals("oplus.permission.settings.RECOVERY_SETTINGS", info.permission);
        // The class comes from the resolved manifest entry rather than a compile-time reference,
        // so the test also fails if the action stops resolving to a service.
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
        List<Integer> replies = new ArrayList<>();
        Message reset = Message.obtain(null, 1);
        // Replies are recorded only when the main looper is drained, which the loop below does in
        // each round.
        reset.replyTo = new Messenger(new Handler(Looper.getMainLooper(), msg -> replies.add(msg.what)));
        new Messenger(service.onBind(intent)).send(reset);
        // Polls up to 500 rounds of 10 ms, about 5 seconds, and stops at the first reply; each
        // round sleeps for the background work and then runs whatever it posted to the main queue.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            Thread.sleep(10); // the reset runs off the main thread
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A single 2 means no other reply came before the loop ended.
        assertEquals(List.of(2), replies);
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable", -1));
        assertEquals(6, Settings.Secure.getInt(resolver, "Setting_AodSetTimeBeginHour", -1));
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodApplyTypeInfo", -1));
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodSceneMusicSwitchEnable", -1));
        // An empty string, not a missing key, which would read as null and fail this check.
        assertEquals("", Settings.Secure.getString(resolver, "Setting_AodStyleInfo"));
        // the engine's default style, which it renders
        String folder = Settings.Secure.getString(resolver, "Setting_AodClockModeFolder");
        assertEquals("aod/aod_layout_0010006.xml", folder);
        // The select item must match the default folder, so both keys are checked.
        assertEquals(0x10006, Settings.Secure.getInt(resolver, "Setting_AodClockSelectItem", -1));
        assertNotNull(UIEngineManager.getInstance().render(context, folder, null, true));
    }
}
