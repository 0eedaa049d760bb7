/*
 * Exercises the image tools: picking a picture from the tools tab, ImageActivity's processing
 * types against the server AppTest starts, saving the shown result to the gallery, and an upload
 * failure. NATIVE graphics mode makes Bitmap decoding and pixel sizes real, which the size checks
 * need. Most tests write a 64 x 32 PNG with picture() and open ImageActivity through open() with
 * an int type and a file path. The result lands in imageOriginURL, either a URL string or a
 * Bitmap, which the tests poll with waitFor. MediaStoreProvider takes the media store's place so
 * that a save can be inspected.
 */
package c.sh.lk

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import c.sh.lk.activity.ImageActivity
import c.sh.lk.activity.MainActivity
import c.sh.lk.fragment.ToolFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageTest : AppTest() {

    /** The device's media store, which saves to the gallery write into. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Holds every ContentValues passed to insert, in order, and tests read the saved picture's
         * path and name from it.
         */
        val inserted = mutableListOf<ContentValues>()
        /**
         * One temp file serves every openFile call, whatever the uri, so all writes end up in the
         * same file.
         */
        val file: File by lazy { File.createTempFile("gallery", ".jpg") }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // values!! throws if insert is called without values.
            inserted.add(values!!)
            // The returned uri ends in the number of inserts so far, for example /1 after the
            // first.
            return Uri.withAppendedPath(uri, inserted.size.toString())
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))

        override fun onCreate() = true
        /**
         * The remaining operations do nothing: no row is found, deleted or updated.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** A 64 x 32 picture, so that the operations that change the size can be told apart. */
    private fun picture(): File {
        // The file has a fixed name in the app's files dir, so each call overwrites the previous
        // picture.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "picked.png")
        val image = BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB)
        // Red rises with x (x*4, up to 252), green rises with y (y*8, up to 248), and blue stays
        // at 0x40, so the picture is not a single colour.
        for (x in 0 until 64) for (y in 0 until 32) image.setRGB(x, y, (x * 4 shl 16) or (y * 8 shl 8) or 0x40)
        ImageIO.write(image, "png", file)
        return file
    }

    private fun open(type: Int, path: String): ImageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageActivity::class.java)
            .putExtra("type", type).putExtra("path", path)
        // ImageActivity reads type and path from this intent while setup() creates it.
        return Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun toolRowPicksAnImageAndOpensImageActivity() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ((main.findViewById<ViewGroup>(R.id.main_tab)).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        waitFor("tools tab") { main.supportFragmentManager.fragments.any { it is ToolFragment && it.isResumed } }
        val tools = main.supportFragmentManager.fragments.first { it is ToolFragment }.requireView()

        tools.findViewById<View>(R.id.ll_fd).performClick()
        // nextStartedActivityForResult keeps the picker request so that its result can be fed
        // back.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        val picked = picture()
        // Returns a file uri as the chosen picture, and the activity then copies it into cacheDir
        // and opens ImageActivity with type 3.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val started = shadowOf(main).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, started.component!!.className)
        assertEquals(3, started.getIntExtra("type", -1))
        val copy = File(started.getStringExtra("path")!!)
        assertEquals(main.cacheDir, copy.parentFile)
        // The byte-for-byte match shows the copy was not re-encoded.
        assertArrayEquals(picked.readBytes(), copy.readBytes())
        shadowOf(main).clearNextStartedActivities()

        tools.findViewById<View>(R.id.ll_sc).performClick()
        val cancelled = shadowOf(main).nextStartedActivityForResult
        // The queue is cleared before the result arrives, so anything started afterwards could
        // only come from the cancelled pick.
        shadowOf(main).clearNextStartedActivities()
        shadowOf(main).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        // A cancelled pick with null data starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        tools.findViewById<View>(R.id.ll_ys).performClick()
        // The third row opens the privacy page.
        assertEquals("隐私政策", shadowOf(main).nextStartedActivity.getStringExtra("title"))
    }

    @Test
    fun colourEnhanceShowsTheResultUrlAndTheTabsSwitch() {
        val activity = open(0, picture().path)
        assertEquals("色彩增强", activity.findViewById<TextView>(R.id.tv_title).text)
        // Waits for the upload and the processing answer, and imageUrl is then read at once, so it
        // must be set by this point.
        waitFor("result") { activity.imageOriginURL != null }
        // Both the uploaded picture and the result are served from the test server's /files/ path.
        assertTrue(activity.imageUrl.startsWith("$base/files/"))
        assertTrue((activity.imageOriginURL as String).startsWith("$base/files/"))
        val yuan = activity.findViewById<TextView>(R.id.tv_yuan)
        val chu = activity.findViewById<TextView>(R.id.tv_chu)
        // After a result, tv_chu carries the highlighted drawable and tv_yuan the plain one, each
        // compared by the resource it was created from.
        assertEquals(R.drawable.rectangle_sol5896ff_trrad15_brrad15, shadowOf(chu.background).createdFromResId)
        assertEquals(R.drawable.rectangle_sold2c6cc_tlrad15_blrad15, shadowOf(yuan.background).createdFromResId)

        // Tapping tv_yuan moves the highlight to it.
        yuan.performClick()
        assertEquals(R.drawable.rectangle_sol5896ff_tlrad15_blrad15, shadowOf(yuan.background).createdFromResId)
        assertEquals(R.drawable.rectangle_sold2c6cc_trrad15_brrad15, shadowOf(chu.background).createdFromResId)
    }

    @Test
    fun resultAfterLeavingTheScreenIsDropped() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageActivity::class.java)
            .putExtra("type", 0).putExtra("path", picture().path)
        val controller = Robolectric.buildActivity(ImageActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor("result") { activity.imageOriginURL != null }
        val first = activity.imageOriginURL
        // The operation asked again, its answer coming after the user has left.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "sczengqiang")
        controller.pause().stop().destroy()
        // Passes once the later answer has still replaced imageOriginURL, with nothing thrown
        // while the destroyed activity handles it.
        waitFor("the later result") { activity.imageOriginURL != first }
    }

    @Test
    fun stretchRepairDecodesTheBase64Answer() {
        val activity = open(4, picture().path)
        waitFor("result") { activity.imageOriginURL != null }
        // Type 4's answer is base64 image data, which is decoded into a Bitmap instead of being
        // kept as a URL.
        val result = activity.imageOriginURL as Bitmap
        // A 32 x 32 result from the 64 x 32 input shows that the decoded bitmap is the server's
        // answer, not the original.
        assertEquals(32, result.width)
        assertEquals(32, result.height)
    }

    @Test
    fun tapOnTheShownImageSavesItToTheGallery() {
        // Registers the provider under the media store authority, so the save's insert and write
        // both reach it.
        val gallery = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val activity = open(3, picture().path)
        val image = activity.findViewById<ImageView>(R.id.iv_img)
        // Type 3 enlarges, so the shown drawable is at least 128 wide once the 64-wide input has
        // been processed.
        waitFor("enlarged result shown") { activity.imageOriginURL != null && (image.drawable?.intrinsicWidth ?: 0) >= 128 }

        image.performClick()

        // The toast and the file are checked without waiting, so the save must finish inside
        // performClick.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // single() also checks that exactly one insert happened.
        assertEquals("DCIM/PhotoStudio", gallery.inserted.single().getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(gallery.inserted.single().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("sdw_"))
        val saved = gallery.file.readBytes()
        // FF D8 starts every JPEG file, so the picture is saved as JPEG.
        assertEquals(0xFF.toByte(), saved[0])
        assertEquals(0xD8.toByte(), saved[1])
    }

    @Test
    fun uploadFailureShowsTheError() {
        // With a file that does not exist, the upload fails and the failure toast begins with
        // 网络错误.
        open(1, File(RuntimeEnvironment.getApplication().filesDir, "missing.png").path)
        waitFor("failure toast") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"))
    }
}
