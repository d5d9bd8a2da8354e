package com.oplus.aod.supportapp

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aod.binding.AodSettingsBinding
import com.oplus.aod.activity.AodSupportAppActivity
import com.oplus.aod.util.AodSupportAppUtils
import com.oplus.uxsupportlib.solnetra.internal.NetworkDatabase
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SupportAppActivityTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: ContentServer
    private val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<AodSupportAppActivity>? = null

    @Before
    fun startServer() {
        File("src/test/resources/contentserver").copyRecursively(folder.root)
        server = ContentServer.start(folder.root, 0)
        ShadowSystemProperties.override("persist.sys.aod.domain_url", server.url)
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.music", true)
        shadowOf(app.packageManager).setSystemFeature("oplus.software.aod.scene_info", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // the network client, its download records and the domain are process-wide singletons
        NetworkDomainManager.instance.destroyInstance()
        NetworkDatabase::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        for (i in 0 until 300) {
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
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        if (online) shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    private fun open(): AodSupportAppActivity {
        AodSupportAppUtils.startSupportAppActivity(app)
        val intent = shadowOf(app).nextStartedActivity
        controller = Robolectric.buildActivity(AodSupportAppActivity::class.java, intent).setup()
        return controller!!.get()
    }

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
        assertTrue(waitFor { list.childCount == 2 })
        assertEquals(
            listOf("Music", "Its songs show on the AOD", "Example Music", "", "Install",
                "Taxi", "Its rides show on the AOD", "Example Taxi", "", "Install"),
            texts(list)
        )
        val icon = ((list.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup).getChildAt(0)
        assertTrue((icon as android.widget.ImageView).drawable != null)
        assertTrue(File(app.filesDir, "support_app/com.example.music").length() > 0)
        assertTrue(File(app.filesDir, "support_app/support_app_data").exists())
    }
}
