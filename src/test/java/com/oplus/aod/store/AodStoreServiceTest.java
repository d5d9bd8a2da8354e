/*
 * Plays the theme store against the AOD store service at the Binder level. Each test binds the
 * service and hand-writes IAodStore transactions: 1 applies a zipped style package from a content
 * URI with a metadata Bundle, and 2 sets the default style. Answers arrive on a Binder callback.
 * HostFileProvider serves the package files under the store's authority. The service publishes the
 * package in Setting_AodFileUris, sets flag_copy_file_result to 999 and waits for SystemUI's
 * result in that flag, which the tests write before draining the main looper. The tests cover
 * success, an unzip failure, a copy failure, a 60-second timeout, a package without a layout, a
 * busy service, and notify 7 when the default style is set.
 */
package com.oplus.aod.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.oplus.aod.HostFileProvider;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.util.AodProviderClientCallUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import aod.db.AodDatabaseHelper;
import aod.db.AodHomeItemDao;

/** The theme store binds the service, hands it a style package over IAodStore and hears the answer on its callback. */
@RunWith(RobolectricTestRunner.class)
public class AodStoreServiceTest {
    /**
     * Authority under which the style packages are served; stylePackage builds its content URIs
     * from it.
     */
    private static final String STORE = "com.heytap.themestore.files";
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    /**
     * Each service built by bind is kept so unbind can destroy it after the test; a test that
     * removes one destroys it itself.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();
    /**
     * Set anew for each test; its root is the folder the package files are written into.
     */
    private HostFileProvider store;

    /** The theme store's side of IAodStoreCallback: 1 onResult, 2 onNotify. */
    private static class Callback extends Binder {
        final List<String> answers = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws on a wrong token, so a transaction meant for another
            // interface fails the test instead of being recorded as an answer.
            data.enforceInterface("com.oplus.aod.store.IAodStoreCallback");
            // Code 1 is recorded as "result N" and any other code as "notify N", where N is the
            // first int the service wrote.
            answers.add((code == 1 ? "result " : "notify ") + data.readInt());
            // A proxy reads this header before anything else in the reply.
            reply.writeNoException();
            return true;
        }
    }

    @Before
    public void freshDevice() throws Exception {
        // process-wide caches: the database helper, and FileProvider's roots (each test has its own data folder)
        Field instance = AodDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        held("applicationContext$delegate", context);
        held("aodDbManager$delegate", new AodHomeItemDao(context));
        // Served only after the FileProvider cache is cleared, so the roots for STORE are looked
        // up again for this test's data folder.
        store = HostFileProvider.serve(STORE);
    }

    /** AodProviderClientCallUtils holds the first test's application and database in lazy values. */
    private static void held(String delegate, Object value) throws Exception {
        Field field = AodProviderClientCallUtils.class.getDeclaredField(delegate);
        field.setAccessible(true);
        // A Kotlin lazy delegate is an object held in a field named <name>$delegate. Its _value
        // field holds the computed value, so replacing _value changes what later reads return
        // without running the initializer again.
        Object lazy = field.get(null);
        Field held = lazy.getClass().getDeclaredField("_value");
        held.setAccessible(true);
        held.set(lazy, value);
    }

    @After
    public void unbind() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
    }

    /**
     * Resolves the service by component name, so the manifest entry must exist. It then creates
     * the service, records the controller for unbind and returns the binder from onBind.
     */
    private IBinder bind() throws Exception {
        Intent intent = new Intent().setClassName("com.oplus.aod", "com.oplus.aod.store.AodStoreService");
        String name = context.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        ServiceController<? extends Service> service =
                Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
        services.add(service);
        return service.get().onBind(intent);
    }

    /**
     * Writes a zip in the store's root with one entry per name, each holding <name/>, and returns
     * its URI under STORE. With no names the zip is empty; entry "layout" holds "<layout/>", which
     * the default-style test later reads back from layout.xml.
     */
    private Uri stylePackage(String name, String... entries) throws IOException {
        File file = new File(store.root, name);
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(("<" + entry + "/>").getBytes());
            }
        }
        return Uri.parse("content://" + STORE + "/" + name);
    }

    private Uri styleWithLayout() throws IOException {
        return stylePackage("style.zip", "layout", "thumbnailPics/thumb.png", "previewPics/preview.png");
    }

    /**
     * Transaction 1 in AIDL parcel layout: the interface token, then a 1 marking each Parcelable
     * argument as non-null before its fields, then the callback binder. The uuid-1 and
     * store-data-1 values reappear in the first test's checks, and the reply parcel is not read.
     */
    private Callback apply(IBinder binder, Uri zip) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_UUID", "uuid-1");
        bundle.putString("KEY_DADA_URL", "store-data-1");
        bundle.putString("KEY_THUMBURL", "thumb-1");
        Callback callback = new Callback();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.oplus.aod.store.IAodStore");
        data.writeInt(1);
        zip.writeToParcel(data, 0);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        binder.transact(1, data, Parcel.obtain(), 0);
        return callback;
    }

    /**
     * Transaction 2 carries only the token and the callback.
     */
    private Callback setDefaultStyle(IBinder binder) throws RemoteException {
        Callback callback = new Callback();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.oplus.aod.store.IAodStore");
        data.writeStrongBinder(callback);
        binder.transact(2, data, Parcel.obtain(), 0);
        return callback;
    }

    /** SystemUI copies the published files and reports the result in the Secure flag. */
    private void systemUiReports(int flag) {
        Settings.Secure.putInt(resolver, "flag_copy_file_result", flag);
        // Answers to the callback are delivered only once the main looper is drained, so it is
        // idled right after the flag is written.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeItemBean currentItem() {
        // Looks up the row by the id in Setting_AodClockSelectItem, or 0 if that key is unset.
        return new AodHomeItemDao(context).selectItemById(Settings.Secure.getInt(resolver, "Setting_AodClockSelectItem", 0));
    }

    @Test
    public void appliedStyleIsSavedAsStoreRowAndAnswersDone() throws Exception {
        Callback callback = apply(bind(), styleWithLayout());
        // 999 is the value that stands in the flag while the service waits; systemUiReports then
        // overwrites it.
        assertEquals(999, Settings.Secure.getInt(resolver, "flag_copy_file_result", 0));
        String published = new JSONObject(Settings.Secure.getString(resolver, "Setting_AodFileUris")).keys().next();
        assertTrue(published, published.startsWith("aod/store/") && published.endsWith(".zip"));
        systemUiReports(1);

        assertEquals(Collections.singletonList("result 0"), callback.answers);
        HomeItemBean row = currentItem();
        // A stored style is saved as type 100 in group -1, with the store's data URL as its
        // folder.
        assertEquals(100, row.getAodType());
        assertEquals(-1, row.getGroupIndex());
        assertEquals("store-data-1", row.getFolder());
        assertTrue(Settings.Secure.getString(resolver, "Setting_AodStyleInfo").contains("uuid-1"));
        assertTrue(Settings.Secure.getString(resolver, "Setting_AodClockModeFolder").endsWith("/layout"));
    }

    @Test
    public void packageThatIsNotZipAnswersUnzipFailure() throws Exception {
        File file = new File(store.root, "broken.zip");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a zip".getBytes());
        }
        Callback callback = apply(bind(), Uri.parse("content://" + STORE + "/broken.zip"));
        assertEquals(Collections.singletonList("result 2"), callback.answers);
    }

    @Test
    public void systemUiCopyFailureAnswers3AndPackageWithoutLayoutAnswers5() throws Exception {
        IBinder binder = bind();
        Callback failed = apply(binder, styleWithLayout());
        // The failure report ends the first apply, so the second one below is not answered as
        // busy.
        systemUiReports(2);
        // An empty zip has no layout entry and answers 5 once SystemUI reports.
        Callback empty = apply(binder, stylePackage("empty.zip"));
        systemUiReports(1);
        assertEquals(Arrays.asList("result 3"), failed.answers);
        assertEquals(Arrays.asList("result 5"), empty.answers);
    }

    @Test
    public void silentSystemUiTimesOutAfter60SecondsAndNextApplyRuns() throws Exception {
        IBinder binder = bind();
        Callback first = apply(binder, styleWithLayout());
        // The wait is timed on the main looper's fake clock: 59 seconds of idling leaves it
        // pending, and one more second brings result 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(first.answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("result 4"), first.answers);

        // This apply is accepted after the timeout, so the timeout freed the service for a new
        // request.
        Callback second = apply(binder, styleWithLayout());
        systemUiReports(1);
        assertEquals(Collections.singletonList("result 0"), second.answers);
    }

    @Test
    public void applyWhileApplyingAnswersBusy() throws Exception {
        IBinder binder = bind();
        Callback first = apply(binder, styleWithLayout());
        // Sent before SystemUI reports for the first apply, so the service answers 6 at once, and
        // the first apply still ends with 0 afterwards.
        Callback second = apply(binder, styleWithLayout());
        assertEquals(Collections.singletonList("result 6"), second.answers);
        systemUiReports(1);
        assertEquals(Collections.singletonList("result 0"), first.answers);
    }

    @Test
    public void setDefaultStyleOnNewBindCopiesStoreStyleAndNotifies7() throws Exception {
        apply(bind(), styleWithLayout());
        systemUiReports(1);
        // The first service is destroyed so the default style is set by a new instance working
        // only from what was stored.
        services.remove(0).destroy();

        Callback callback = setDefaultStyle(bind());
        assertEquals(Collections.singletonList("notify 7"), callback.answers);
        HomeItemBean copy = currentItem();
        assertEquals("<layout/>", new String(java.nio.file.Files.readAllBytes(new File(copy.getFolder(), "layout.xml").toPath())));
        String published = new JSONObject(Settings.Secure.getString(resolver, "Setting_AodFileUris")).keys().next();
        // The published key is the copy's folder relative to the files folder plus /layout.xml.
        // For example, with files folder /d/files and copy folder /d/files/s/a, the key is
        // s/a/layout.xml.
        assertEquals(copy.getFolder().substring(context.getFilesDir().getPath().length() + 1) + "/layout.xml", published);
    }
}
