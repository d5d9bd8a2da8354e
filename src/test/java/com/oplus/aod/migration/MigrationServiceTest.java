/*
 * Drives the migration service the way the system would: it resolves the service class from the
 * manifest, binds it, sends a message whose what is the step number, and polls until the service
 * stops itself. Before each test the setup builds a SystemUI database with one style row, moves it
 * and a zipped style file under the root that HostFileProvider.serve gives for SystemUI's file
 * provider authority, and leaves the app with a fresh empty database of its own. Step 0 is
 * expected to copy the style files and repoint the row into the app's files folder. Steps 1 and 2
 * change and follow the theme clock setting, and step 3 clears the data that was taken over.
 */
package com.oplus.aod.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import com.oplus.aod.HostFileProvider;
import com.oplus.aod.PhoneApps;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.proxy.AodSettingsValueProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import aod.db.AodDatabaseHelper;
import aod.db.AodHomeItemDao;

/** The system binds the migration service and sends it its steps; SystemUI's file provider holds the old AOD data. */
@RunWith(RobolectricTestRunner.class)
public class MigrationServiceTest {
    /**
     * The folder the SystemUI row points at; after step 0 the row's folder must end in the same
     * aod/0/7, but under the app's files directory.
     */
    private static final String SYSTEMUI = "/data/user_de/0/com.android.systemui/files/aod/0/7";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clears the helper's static singleton by reflection so the next getInstance opens a new
     * helper; without it the helper of the closed or moved database would be used again.
     */
    private static void freshDatabaseHelper() throws Exception {
        Field instance = AodDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void systemUiHoldsOldData() throws Exception {
        // SystemUI's database (the same schema) with a style of the user's, and the style's files zipped
        freshDatabaseHelper();
        // The row that stands for the user's style; id -7 is what both tests look up after
        // migrating or clearing.
        HomeItemBean item = new HomeItemBean();
        item.setId(-7);
        item.setGroupIndex(-1);
        item.setAodType(1);
        item.setFolder(SYSTEMUI);
        item.setThumbnailResource(SYSTEMUI + "/thumbnail.png");
        new AodHomeItemDao(context).insertItem(item);
        // Closing the helper first lets its database file be moved as a whole.
        AodDatabaseHelper.getInstance(context).close();
        File oldData = new File(HostFileProvider.serve("com.android.systemui.fileprovider").root, "aod_file");
        oldData.mkdirs();
        // The app's database file "0" becomes SystemUI's copy under aod_file; deleteDatabase then
        // removes the companion files SQLite kept beside it.
        Files.move(context.getDatabasePath("0").toPath(), new File(oldData, "0").toPath());
        context.deleteDatabase("0");
        freshDatabaseHelper();
        new AodHomeItemDao(context).hasGroupList(); // the app opens its own database when it starts
        // The entry path 0/7/layout.xml matches the tail of SYSTEMUI, so step 0 is expected to
        // unpack it to files/aod/0/7/layout.xml.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(oldData, "temp.zip")))) {
            zip.putNextEntry(new ZipEntry("0/7/layout.xml"));
            zip.write("<layout/>".getBytes());
        }
    }

    /** Binds the service as the manifest declares it, sends one step and waits until the service stops itself. */
    private void step(int what) throws Exception {
        Intent intent = new Intent().setClassName("com.oplus.aod", "com.oplus.aod.migration.MigrationService");
        // Resolving the class through the package manager makes the test fail if the manifest
        // stops declaring the service.
        String name = context.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
        new Messenger(service.onBind(intent)).send(Message.obtain(null, what));
        // Polls up to 500 times at 10 ms each, about five seconds, before the final assertion
        // fails.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10); // the steps run on the service's own thread
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void message0TakesOverSystemUiStyles() throws Exception {
        step(0);
        assertEquals("<layout/>", new String(Files.readAllBytes(new File(context.getFilesDir(), "aod/0/7/layout.xml").toPath())));
        assertEquals("/data/user/0/com.oplus.aod/files/aod/0/7", new AodHomeItemDao(context).selectItemById(-7).getFolder());
    }

    @Test
    public void themeClockStepsAndClearingOldData() throws Exception {
        // Step 1 flips the global theme clock flag: it turns it on here and turns it off again on
        // its next run.
        step(1);
        assertTrue(AodSettingsValueProxy.getIsGlobalThemeClock(context));
        step(2); // the theme clock in use stays
        assertTrue(AodSettingsValueProxy.getIsGlobalThemeClock(context));
        step(1);
        assertFalse(AodSettingsValueProxy.getIsGlobalThemeClock(context));
        // The engine and platform apps must be installed for step 2 to fall back to the engine's
        // default style.
        PhoneApps.installEngineAndPlatform();
        step(2); // with no theme clock the engine's default style comes back
        assertEquals("aod/aod_layout_0010006.xml", AodSettingsValueProxy.getAodClockModeFolder(context));
        assertEquals(0x10006, AodSettingsValueProxy.getAodClockSelectItem(context));

        // Step 0 runs first so that step 3 has a migrated row and folder to clear; step 3 is
        // expected to set the reset flag to 1 and remove both.
        step(0);
        step(3);
        assertEquals(1, AodSettingsValueProxy.hasBeenResetOldData(context));
        assertNull(new AodHomeItemDao(context).selectItemById(-7));
        assertFalse(new File(context.getFilesDir(), "aod/0/7").exists());
    }
}
