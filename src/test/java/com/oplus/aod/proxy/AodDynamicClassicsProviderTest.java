/*
 * Calls the dynamic classics provider through ContentResolver.call with a method name and an
 * extras bundle, as another app would. getAodScreenStyle creates a temporary style and answers its
 * id and a content URL to its thumbnail. setAodScreenStyle applies it, which the tests check in
 * the database row and the clock settings, and closeAodScreenStyle deletes the temporary folder.
 * Further tests cover the path check in getAodIsFile, the ramless answer and the code for an
 * unknown method. Each test starts with a new database helper and an emptied FileProvider root
 * cache.
 */
package com.oplus.aod.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.oplus.aod.bean.HomeItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import aod.db.AodDatabaseHelper;
import aod.db.AodHomeItemDao;

@RunWith(RobolectricTestRunner.class)
public class AodDynamicClassicsProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    /**
     * The provider is reached at this authority, and the method name alone selects what it does.
     */
    private final Uri uri = Uri.parse("content://com.oplus.aod.proxy.AodDynamicClassicsProvider");

    @Before
    public void freshDevice() throws Exception {
        // the database helper and FileProvider's roots are process-wide: each test starts on a new device
        java.lang.reflect.Field instance = AodDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider keeps its roots per authority in this static map; clearing it makes the
        // roots come from the current test's files folder.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private Bundle call(String method, Bundle extras) {
        return resolver.call(uri, method, null, extras);
    }

    private Bundle id(int aodId) {
        Bundle extras = new Bundle();
        extras.putInt("aodId", aodId);
        return extras;
    }

    private HomeItemBean applyFreshStyle() {
        // Gets a new style and applies it, failing the test if applying is refused.
        int aodId = call("getAodScreenStyle", null).getInt("aodId");
        assertTrue(call("setAodScreenStyle", id(aodId)).getBoolean("isApplyAodSuccess"));
        return new AodHomeItemDao(context).selectItemById(aodId);
    }

    @Test
    public void freshStyleOpensAndApplies() throws Exception {
        Bundle style = call("getAodScreenStyle", null);
        assertEquals(0, style.getInt("code"));
        assertTrue(style.getString("aodUrl").startsWith("content://com.oplus.aod/"));
        // The URL must open, so it is served by the app's own provider.
        assertNotNull(resolver.openInputStream(Uri.parse(style.getString("aodUrl"))));

        assertTrue(call("setAodScreenStyle", id(style.getInt("aodId"))).getBoolean("isApplyAodSuccess"));

        HomeItemBean applied = new AodHomeItemDao(context).selectItemById(style.getInt("aodId"));
        assertEquals(-1, applied.getGroupIndex());
        assertEquals(applied.getId(), AodSettingsValueProxy.getAodClockSelectItem(context));
        assertEquals(applied.getFolder(), AodSettingsValueProxy.getAodClockModeFolder(context));
        // Asking again after applying returns the same URL rather than one for another new style.
        assertEquals(style.getString("aodUrl"), call("getAodScreenStyle", null).getString("aodUrl"));
    }

    @Test
    public void closeDeletesTheTemporaryStyle() {
        Uri thumbnail = Uri.parse(call("getAodScreenStyle", null).getString("aodUrl"));
        // The URL path is /files/ followed by the path under the files folder, so stripping that
        // prefix and taking the parent gives the style folder, for example
        // /files/aod/x/thumbnail.png to files/aod/x.
        File folder = new File(context.getFilesDir(), thumbnail.getPath().substring("/files/".length())).getParentFile();
        assertTrue(folder.exists());

        assertTrue(call("closeAodScreenStyle", null).getBoolean("isCloseAodSuccess"));
        assertFalse(folder.exists());
    }

    @Test
    public void aodIsFileTakesOnlyAPersonalityPictureInsideTheStylesFolder() throws Exception {
        HomeItemBean item = applyFreshStyle();
        File inside = new File(item.getFolder(), "part/personality.png");
        // The "/../other" part resolves to a sibling of the style folder, outside it.
        File outside = new File(item.getFolder() + "/../other/personality.png");
        // Both mkdirs calls must succeed, so neither folder existed beforehand.
        assertTrue(inside.getParentFile().mkdirs() && outside.getParentFile().mkdirs());
        assertTrue(inside.createNewFile() && outside.createNewFile());

        Bundle extras = id(item.getId());
        // A picture outside the folder is expected to fall back to the style's own thumbnail.png,
        // still under the same id.
        extras.putString("aodThumbnail", outside.getPath());
        Bundle answer = call("getAodIsFile", extras);
        assertEquals(item.getId(), answer.getInt("aodId"));
        assertTrue(answer.getString("aodUrl").endsWith(new File(item.getFolder()).getName() + "/thumbnail.png"));

        extras.putString("aodThumbnail", inside.getPath());
        assertTrue(call("getAodIsFile", extras).getString("aodUrl").endsWith("/part/personality.png"));
    }

    @Test
    public void ramlessAnswerFollowsTheDevice() {
        // False until the ramless feature is set, true after it.
        assertFalse(call("getIsSupportRamless", null).getBoolean("isSuportRamless"));
        shadowOf(context.getPackageManager()).setSystemFeature("oplus.software.aod.ramless", true);
        assertTrue(call("getIsSupportRamless", null).getBoolean("isSuportRamless"));
    }

    @Test
    public void unknownMethodAnswersCodeTwo() {
        // The provider does not answer the plural "getAodScreenStyles", so this is expected to
        // return code 2.
        assertEquals(2, call("getAodScreenStyles", null).getInt("code"));
    }
}
