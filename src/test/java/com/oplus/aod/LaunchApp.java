package com.oplus.aod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a device would: the manifest's MAIN/LAUNCHER activity, or the exported
 * activity of the intent action given as -Daction=..., then each activity of this app that it starts in turn.
 * Prints each screen's view tree with its texts and saves the last screen drawn as target/screen.png.
 * Run with `mvn -q test-compile exec:exec@start [-Daction=...]`; not a *Test class, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /**
     * Runs the single test through JUnit so exec:exec can start it. Traces go to stderr, and the
     * exit code is 0 only when the test passed.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host is a phone with Always-On Display
        shadowOf(app.getPackageManager()).setSystemFeature("oplus.software.display.aod_support", true);
        // the supported apps' content server (stubs/contentserver) on a free loopback port, named by the domainUrl
        // setting, and a Wi-Fi network with internet to reach it
        contentserver.ContentServer server = contentserver.ContentServer.start(new File("src/test/resources/contentserver"), 0);
        // The app takes the server's address from this system property.
        org.robolectric.shadows.ShadowSystemProperties.override("persist.sys.aod.domain_url", server.getUrl());
        // Capabilities of a Wi-Fi network with internet, set on the active network so the app sees
        // itself online.
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // the UI engine's package (its stand-in in stubs/: the app's EngineBroadcastReceiver loads it) and the app
        // platform com.oplus.appplatform are installed and enabled, as on every phone this app runs on
        PhoneApps.installEngineAndPlatform();
        // An empty action means the launcher entry.
        String action = System.getProperty("action", "");
        Intent intent = action.isEmpty()
            ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) : new Intent(action);
        // Resolution is limited to this app's package.
        intent.setPackage(app.getPackageName());
        // At most 5 screens, so activities that start each other cannot loop forever. The loop
        // also ends when a screen starts nothing.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("Nothing in " + app.getPackageName() + " handles " + intent);
                return;
            }
            // The intent carries the resolved component, as a device would deliver it.
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() runs create, start and resume, and makes the window visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // 50 rounds of idle plus 10 ms, about half a second of wall time.
            for (int i = 0; i < 50; i++) { // let posted work (coroutines, RecyclerView layout) settle
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Activity " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")"
                + (activity.isFinishing() ? " finished" : ""));
            // A zero width means nothing was laid out. Finishing activities are listed but neither
            // dumped nor drawn.
            if (root.getWidth() > 0 && !activity.isFinishing()) {
                dump(root, "  ");
                screenshot(root);
            }
            // Only the first activity this screen started is followed.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                System.out.println("  starts " + intent);
                // An intent with neither a component nor a package is left alone rather than
                // resolved.
                if (intent.getComponent() == null && intent.getPackage() == null) {
                    return; // another app's screen
                }
            }
        }
    }

    private static void screenshot(View root) throws Exception {
        // The bitmap takes the decor view's size. ARGB_8888 keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // -Dscreenshot overrides the path. Each drawn screen overwrites the file, so it holds the
        // last one.
        File png = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Prints one line per view, depth-first, each child indented two more spaces: class, id name,
     * bounds, visibility and text.
     */
    private static void dump(View v, String indent) {
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids made at runtime have no entry name, and the lookup throws
            // Resources.NotFoundException, a RuntimeException. The hex id is printed instead.
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                s.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Bounds are left,top then width x height, relative to the parent.
        s.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
            .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) s.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
