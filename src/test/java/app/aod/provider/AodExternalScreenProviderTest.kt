/*
 * Tests the settings-item content provider under Robolectric, looking at the cover screen tile
 * that a settings app queries and the image that the provider streams for it. tile() queries the
 * provider's authority and fails the test unless a first row exists. image() reads the stream
 * opened at the tile key's path, and defaultImage() reads the raw resource that the stream is
 * compared against. One test traces the image handover across two queries: the first gives a
 * resource id, the second a content address. The other shows the stream switching from the default
 * image to the saved style file.
 */
package app.aod.provider

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.oplus.aod.activity.AodEntryActivity
import com.oplus.aod.util.AodFileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AodExternalScreenProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val resolver get() = context.contentResolver
    private val host = Uri.parse("content://com.oplus.aod.settingsitem")

    /**
     * The !! fails the test on a null cursor, and the assertTrue fails it when the cursor has no
     * rows.
     */
    private fun tile() = resolver.query(host, null, null, null, null)!!.apply { assertTrue(moveToFirst()) }

    // left open: closing a ParcelFileDescriptor under Robolectric needs java.io opened to it
    private fun image() = resolver.openInputStream(host.buildUpon().appendPath("key_external_screen_aod").build())!!.readBytes()

    private fun defaultImage() = context.resources.openRawResource(res.ImageIds.defaultDynamicImage).use { it.readBytes() }

    @Test
    fun settingsQueryGivesTheCoverScreenTileThatOpensTheCoverHome() {
        val tile = tile()
        assertEquals("key_external_screen_aod", tile.getString(tile.getColumnIndexOrThrow("key")))
        assertEquals("Cover screen Always-On Display", tile.getString(tile.getColumnIndexOrThrow("title")))
        assertEquals("com.oplus.settings.category.ia.personalization", tile.getString(tile.getColumnIndexOrThrow("category")))
        assertEquals(25, tile.getInt(tile.getColumnIndexOrThrow("order")))
        // The intent column holds an intent URI string, so parsing it with URI_INTENT_SCHEME
        // restores both the component and the boolean extra.
        val entry = Intent.parseUri(tile.getString(tile.getColumnIndexOrThrow("intent")), Intent.URI_INTENT_SCHEME)
        assertEquals(ComponentName(context, AodEntryActivity::class.java), entry.component)
        assertTrue(entry.getBooleanExtra(":settings:aod_external_screen_key", false))
        // no default image yet: its resource, and the image is written for the next query, which gives its address
        assertEquals(res.ImageIds.defaultDynamicImage, tile.getInt(tile.getColumnIndexOrThrow("dynamic_image_id")))
        // A second query, made after the first one has written the image, now names the key's path
        // in the address column and reads back null for the id column.
        val next = tile()
        assertEquals("content://com.oplus.aod.settingsitem/key_external_screen_aod",
            next.getString(next.getColumnIndexOrThrow("dynamic_image_uri")))
        assertNull(next.getString(next.getColumnIndexOrThrow("dynamic_image_id")))
    }

    @Test
    fun tileImageIsTheCoverScreenStyleWhileItsAodIsOnElseTheDefault() {
        // Three marker bytes are written to the style thumbnail path; while the feature and the
        // switch are unset, the stream still gives the default image.
        val style = File(AodFileUtils.getExternalScreenDynamicBitThumbnailPath(context))
        style.writeBytes(byteArrayOf(1, 2, 3))
        assertArrayEquals(defaultImage(), image())

        // With the feature declared on the shadow package manager and the secure switch at 1, the
        // stream gives back the three marker bytes.
        shadowOf(context.packageManager).setSystemFeature("oplus.software.aod.external_screen", true)
        Settings.Secure.putInt(resolver, "Setting_AodSwitchEnable", 1)
        assertArrayEquals(byteArrayOf(1, 2, 3), image())
    }
}
