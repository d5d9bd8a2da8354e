/*
 * Tests backing up and restoring AOD settings, style rows and style files through the
 * backup-and-restore plug-in service. The setup binds the exported service, turns on AOD features,
 * writes secure settings for a hand-paint style, inserts its row, and writes its layout file plus
 * a preview file. backupToNewPhone runs the backup plug-in into a temporary host folder, rewrites
 * the recorded file list to the device data path, then clears the settings, database and style
 * file. restore runs the restore plug-in from the same folder. The tests check what comes back
 * after a normal restore, a refused brand check, a damaged device-info file and a listed path that
 * leaves the aod folder.
 */
package com.oplus.aod.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.heytap.backup.sdk.common.host.BREngineConfig;
import com.heytap.backup.sdk.component.BRPluginHandler;
import com.heytap.backup.sdk.component.plugin.AbstractPlugin;
import com.oplus.aod.bean.HomeItemBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import aod.db.AodDatabaseHelper;
import aod.db.AodHomeItemDao;

@RunWith(RobolectricTestRunner.class)
public class AodBRPluginServiceTest {
    /**
     * The recorded list is rewritten to this path, so restore is tested with paths as a device
     * writes them rather than the test machine's folder.
     */
    private static final String DEVICE_FILES = "/data/user/0/com.oplus.aod/files";

    /**
     * Gives each test a new empty host folder, which is deleted afterwards.
     */
    @Rule
    public TemporaryFolder hostFolder = new TemporaryFolder();

    private Service service;
    private ContentResolver resolver;
    private File styleFile;
    private File backupFolder;

    @Before
    public void oldPhone() throws Exception {
        // Dropping the helper first keeps this test's rows out of a helper left open by an earlier
        // test.
        resetDatabase();
        // the host binds the plug-in service as the manifest declares it
        ServiceInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getServiceInfo(new ComponentName("com.oplus.aod", AodBRPluginService.class.getName()), 0);
        // The host can bind the plug-in only if the manifest exports it.
        assertTrue(info.exported);
        service = Robolectric.buildService(AodBRPluginService.class).create().get();
        assertNotNull(service.onBind(new Intent()));
        resolver = service.getContentResolver();
        shadowOf(service.getPackageManager()).setSystemFeature("oplus.software.display.aod_support", true);
        shadowOf(service.getPackageManager()).setSystemFeature("oplus.software.aod.external_screen", true);

        // The settings describe one hand-paint style: select item -5 and mode folder
        // aod/0/personal/hp1 match the row inserted below. Sub_AodSwitchEnable is 0, and the tests
        // expect it to stay 0 after restore.
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1);
        Settings.Secure.putInt(resolver, "Setting_AodClockSelectItem", -5);
        Settings.Secure.putString(resolver, "Setting_AodClockModeFolder", "aod/0/personal/hp1");
        Settings.Secure.putInt(resolver, "Setting_AodApplyTypeInfo", 6);
        Settings.Secure.putString(resolver, "Setting_AodFileUris", "{\"layout\":\"content://com.oplus.aod/aod/layout.xml\"}");
        Settings.Secure.putInt(resolver, "Setting_AodHandPaintIndex", 3);
        Settings.Secure.putInt(resolver, "Setting_Sub_AodSwitchEnable", 0);
        Settings.Secure.putInt(resolver, "Setting_Sub_AodUserSetTime", 1);
        HomeItemBean handPaint = new HomeItemBean();
        handPaint.setId(-5);
        handPaint.setGroupIndex(-1);
        handPaint.setAodType(6);
        handPaint.setFolder("aod/0/personal/hp1");
        handPaint.setThumbnailResource("aod_clock_digital_little_bg_1");
        new AodHomeItemDao(service).insertItem(handPaint);
        // The only style file; tests check that it returns on restore, or that it stays gone when
        // restore is refused.
        styleFile = write(new File(service.getFilesDir(), "aod/0/personal/hp1/layout.xml"), "<HandPaintLayout index=\"3\"/>");
        // A preview file, which the backup list is expected to leave out.
        write(new File(service.getFilesDir(), "aod/preview/p.png"), "preview");
        backupFolder = new File(hostFolder.getRoot(), AodBackupRestoreProxy.BACKUP_FOLDER);
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // the database helper is a process-wide singleton: each phone opens its own
    private static void resetDatabase() throws Exception {
        Field instance = AodDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Bundle drive(AbstractPlugin plugin, BREngineConfig config) {
        plugin.onCreate(service, new BRPluginHandler(), config);
        // Each plug-in is expected to report a max_count of 1 from onPrepare before it runs.
        assertEquals(1, plugin.onPrepare(new Bundle()).getInt("max_count"));
        if (plugin instanceof AodBackupPlugin) {
            ((AodBackupPlugin) plugin).onBackup(new Bundle());
        } else {
            ((AodRestorePlugin) plugin).onRestore(new Bundle());
        }
        // The bundle from onDestroy carries br_result, which both callers expect to be 1.
        return plugin.onDestroy(new Bundle());
    }

    /** Backs up, then wipes the phone as a new one: no settings, rows or style files. */
    private void backupToNewPhone() throws Exception {
        // The backup run passes the host folder as the config's first path; restore passes it as
        // the second.
        assertEquals(1, drive(new AodBackupPlugin(), new BREngineConfig(hostFolder.getRoot().getPath(), null, 0)).getInt("br_result"));
        // the old phone listed its files under the app's data folder
        File list = new File(backupFolder, "aod_folder_list_recording");
        // The recording holds absolute paths under the test's files folder; replacing that prefix
        // with DEVICE_FILES makes them look as a device records them.
        write(list, read(list).replace(service.getFilesDir().getAbsolutePath(), DEVICE_FILES));
        // Zeroing these four means that any non-zero value seen after restore came from the
        // backup.
        for (String key : new String[]{"Setting_AodSwitchEnable", "Setting_AodClockSelectItem", "Setting_AodHandPaintIndex", "Setting_Sub_AodUserSetTime"}) {
            Settings.Secure.putInt(resolver, key, 0);
        }
        // Deleting the database file and then dropping the singleton makes the next DAO open a new
        // empty database, as on a new phone.
        service.deleteDatabase(AodDatabaseHelper.DB_NAME);
        resetDatabase();
        styleFile.delete();
    }

    private void restore() {
        assertEquals(1, drive(new AodRestorePlugin(), new BREngineConfig(null, hostFolder.getRoot().getPath(), 0)).getInt("br_result"));
    }

    @Test
    public void backupThenRestoreBringsBackSettingsRowsAndStyleFiles() throws Exception {
        backupToNewPhone();
        String list = read(new File(backupFolder, "aod_folder_list_recording"));
        assertTrue(list.contains(DEVICE_FILES + "/aod/0/personal/hp1/layout.xml"));
        assertFalse(list.contains("preview"));
        assertTrue(new File(backupFolder, "aodBackupDevInfo.json").exists());

        restore();
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable", 0));
        assertEquals(-5, Settings.Secure.getInt(resolver, "Setting_AodClockSelectItem", 0));
        assertEquals(3, Settings.Secure.getInt(resolver, "Setting_AodHandPaintIndex", 0));
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_Sub_AodUserSetTime", 0));
        // The default of -1 tells a restored 0 apart from a setting that is absent.
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_Sub_AodSwitchEnable", -1));
        HomeItemBean row = new AodHomeItemDao(service).selectItemById(-5);
        assertEquals("aod/0/personal/hp1", row.getFolder());
        assertEquals("<HandPaintLayout index=\"3\"/>", read(styleFile));
    }

    @Test
    public void brandCheckRefusingTheBackupRestoresNothing() throws Exception {
        backupToNewPhone();
        // a backup from another brand's phone, on a phone that keeps to its brand
        write(new File(backupFolder, "aodBackupDevInfo.json"), "{\"productCode\":2}");
        // With the brand restriction on and the changed device info, restore is expected to bring
        // nothing back, though drive still asserts a br_result of 1.
        shadowOf(service.getPackageManager()).setSystemFeature("oplus.software.aod.brand_restricted", true);
        restore();
        assertEquals(0, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable", 0));
        assertNull(new AodHomeItemDao(service).selectItemById(-5));
        assertFalse(styleFile.exists());
    }

    @Test
    public void aDamagedDeviceInfoFileRestoresAsOneWithoutIt() throws Exception {
        backupToNewPhone();
        // Truncated JSON; the restore is expected to treat it as a backup without device info and
        // go ahead.
        write(new File(backupFolder, "aodBackupDevInfo.json"), "{\"productCode\":");
        restore();
        assertEquals(1, Settings.Secure.getInt(resolver, "Setting_AodSwitchEnable", 0));
        assertTrue(styleFile.exists());
    }

    @Test
    public void listedPathOutsideTheBackupFolderIsSkipped() throws Exception {
        backupToNewPhone();
        write(new File(backupFolder, "evil.txt"), "evil");
        File list = new File(backupFolder, "aod_folder_list_recording");
        // Prepends, with ";" as separator, a path that after resolving ".." names evil.txt
        // directly under the files folder, outside aod. The file does exist in the backup folder,
        // so only the path check keeps it out, while the rest of the list must still restore.
        write(list, DEVICE_FILES + "/aod/../evil.txt;" + read(list));
        restore();
        assertTrue(styleFile.exists());
        assertFalse(new File(service.getFilesDir(), "evil.txt").exists());
    }
}
