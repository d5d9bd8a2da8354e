/*
 * Runs the supported-apps page against a local content server started on a copy of the test
 * resources. The server's URL goes into the domain system property the page reads. Each test sets
 * the shadowed network state, opens the page from the intent AodSupportAppUtils starts, and polls
 * until the visible part is the expected one. Between opens the tests edit the server's apps.json
 * to change its code, bizVersion or list. The cache file shows when the page writes, keeps or
 * deletes its data. Shared singletons are reset before each test, and the page and server are
 * closed after it.
 */
package com.oplus.aod.supportapp

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import aod.binding.AodSettingsBinding
import com.oplus.aod.activity.AodSupportAppActivity
import com.oplus.aod.util.AodSupportAppUtils
import com.oplus.uxsupportlib.solnetra.internal.NetworkDatabase
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.provider.Settings
import com.oplus.aod.labelled
import com.oplus.aod.tap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SupportAppActivityTest {
    /**
     * A fresh folder per test, so each server serves its own editable copy of the resources.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: ContentServer
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<AodSupportAppActivity>? = null

    @Before
    fun startServer() {
        File("src/test/resources/contentserver").copyRecursively(folder.root)
        server = ContentServer.start(folder.root, 0)
        // The URL is known only once the server runs, so the property is overridden after start.
        ShadowSystemProperties.override("persist.sys.aod.domain_url", server.url)
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.music", true)
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.scene_info", true)
        // Needed for queries to the ConnectivityManager state that network() sets.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // the network client, its download records and the domain are process-wide singletons
        NetworkDomainManager.instance.destroyInstance()
        NetworkDatabase::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        close()
        server.stop()
    }

    /**
     * Each round advances the main looper by 20 ms of fake time and sleeps 10 ms of real time, so
     * work on other threads can post back. After 3000 rounds it returns false and leaves the
     * assert to the caller.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        for (i in 0 until 3000) { // up to 30 s: the list and icons come over the loopback network
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the frames lay the list out
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** The device's network: with internet over Wi-Fi, or none. */
    private fun network(online: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // Changes the capabilities of the currently active network, so going online or offline
        // edits the same network.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // Only going online calls onAvailable on the registered callbacks, which is how an open
        // page learns the network came. Going offline sends no callback.
        if (online) shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    /**
     * Uses the intent the app's own starter produced, then runs setup through to a resumed,
     * visible page; the controller is kept for close.
     */
    private fun open(): AodSupportAppActivity {
        AodSupportAppUtils.startSupportAppActivity(app)
        val intent = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(AodSupportAppActivity::class.java, intent).setup()
        return controller!!.get()
    }

    /** The part of the page on show: the list, the empty part, the no-network part or the loading part. */
    private fun part(page: AodSupportAppActivity): String {
        val binding = page.binding<AodSettingsBinding>()
        // Joins the names of every visible part, so a page showing two parts at once, for example
        // "list, loading", matches none of the single names the tests wait for.
        return mapOf(binding.recyclerView to "list", binding.contentLayout to "empty",
            binding.footerLayout to "no network", binding.headerLayout to "loading")
            .filterKeys { it.visibility == View.VISIBLE }.values.joinToString()
    }

    private fun groups(page: AodSupportAppActivity) = page.binding<AodSettingsBinding>().recyclerView.adapter!!.itemCount

    /**
     * The ?. calls let close run when no page is open, as stopServer does after every test.
     */
    private fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
    }

    /** The content server's next answers: [code], and data of [bizVersion]. */
    private fun serve(code: Int, bizVersion: Int = 2) {
        val data = File(folder.root, "apps.json")
        // Replaces the numbers after "code": and "bizVersion": in place, so the file must keep
        // that spacing. For example, serve(304) turns "code": 200 into "code": 304 and sets
        // bizVersion to 2.
        data.writeText(data.readText().replace(Regex("\"code\": \\d+"), "\"code\": $code")
            .replace(Regex("\"bizVersion\": -?\\d+"), "\"bizVersion\": $bizVersion"))
    }

    /**
     * Cache file the page writes after a full fetch; bizVersion 0 deletes it.
     */
    private val cache get() = File(app.filesDir, "support_app/support_app_data")

    /** Fetches the list once, which writes the cache, and closes the page. */
    private fun fetchOnce() {
        network(true)
        val page = open()
        assertTrue(waitFor { part(page) == "list" } && cache.exists())
        close()
    }

    /**
     * Collects every TextView's text, depth first and in child order; other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listShowsMusicAndTakeoutAppsWithIconsAndWritesTheCache() {
        network(true)
        val page = open()
        val list = page.binding<AodSettingsBinding>().recyclerView
        assertTrue(waitFor { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 2 })
        // The adapter can hold both items before the RecyclerView has laid out its rows, so the
        // child count is awaited separately while frames run.
        assertTrue(waitFor { list.childCount == 2 })
        assertEquals(
            listOf("Music", "Its songs show on the AOD", "Example Music", "", "Install",
                "Taxi", "Its rides show on the AOD", "Example Taxi", "", "Install"),
            texts(list)
        )
        // Reaches the first row's icon by position: the row's second child, then that child's
        // first child.
        val icon = ((list.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup).getChildAt(0)
        assertTrue((icon as android.widget.ImageView).drawable != null)
        assertTrue(File(app.filesDir, "support_app/com.example.music").length() > 0)
        assertTrue(cache.exists())
    }

    @Test
    fun offlineShowsNoNetworkThenTheListOnceTheNetworkComes() {
        network(false)
        val page = open()
        assertTrue(waitFor { part(page) == "no network" })
        network(true)
        assertTrue(waitFor { part(page) == "list" && groups(page) == 2 })
    }

    @Test
    fun offlineWithACacheShowsTheCache() {
        fetchOnce()
        network(false)
        val page = open()
        assertTrue(waitFor { part(page) == "list" && groups(page) == 2 })
    }

    @Test
    fun noUpdateOrNoNewerVersionShowsTheCacheElseNoNetwork() {
        serve(304)
        network(true)
        var page = open()
        // 304 with no cache leaves nothing to show, so the page falls back to the no-network part.
        assertTrue(waitFor { part(page) == "no network" })
        close()
        serve(200)
        fetchOnce()
        serve(304)
        page = open()
        // With a cache from fetchOnce, the same 304 shows the list.
        assertTrue(waitFor { part(page) == "list" && groups(page) == 2 })
        close()
        serve(200) // the cached version again: its icons are not fetched
        // With the icon files gone, a list can only appear if the page uses its cached icons.
        File(folder.root, "files").deleteRecursively()
        page = open()
        assertTrue(waitFor { part(page) == "list" && groups(page) == 2 })
    }

    @Test
    fun anAnswerWithoutItsVersionOrItsListShowsNoNetwork() {
        network(true)
        val data = File(folder.root, "apps.json")
        val whole = data.readText()
        // The first pattern drops the bizVersion field with its comma. The second drops everything
        // from the comma before "list" to the last ] in the file, as DOT_MATCHES_ALL lets .* cross
        // lines.
        for (without in listOf(Regex("\"bizVersion\": 2,"), Regex(",\\s*\"list\": \\[.*]", RegexOption.DOT_MATCHES_ALL))) {
            data.writeText(whole.replace(without, ""))
            val page = open()
            assertTrue(waitFor { part(page) == "no network" })
            close()
        }
    }

    @Test
    fun bizVersionZeroShowsTheEmptyPartAndDeletesTheCache() {
        fetchOnce()
        serve(200, bizVersion = 0)
        val page = open()
        assertTrue(waitFor { part(page) == "empty" })
        assertFalse(cache.exists())
    }

    @Test
    fun aFailedIconShowsNoListAndWritesNoCacheAndARetryListsEachAppOnce() {
        val icon = File(folder.root, "files/taxi.png")
        val saved = icon.readBytes()
        // Without this icon one app's download fails; after the file is restored, the retry must
        // show 2 groups, not an app twice.
        icon.delete()
        network(true)
        val page = open()
        assertTrue(waitFor { part(page) == "no network" })
        assertFalse(cache.exists())
        icon.writeBytes(saved)
        // Clicking the no-network part retries the fetch.
        page.binding<AodSettingsBinding>().footerLayout.performClick()
        assertTrue(waitFor { part(page) == "list" })
        assertEquals(2, groups(page))
    }

    /**
     * A 360x640 dp screen, so the title's fit is checked at a narrow width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun withoutTheDomainSettingNothingIsFetchedAndTheNetworkSettingsAreOffered() {
        ShadowSystemProperties.override("persist.sys.aod.domain_url", "")
        network(true)
        val page = open()
        assertTrue(waitFor { part(page) == "no network" })
        assertFalse(cache.exists())
        val title = labelled(page.window.decorView, "Supported apps") as TextView
        // getEllipsisCount(0) counts the characters cut from the first line; 0 means the title
        // fits.
        assertEquals(0, title.layout.getEllipsisCount(0))
        tap(page.window.decorView, "Network settings")
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
