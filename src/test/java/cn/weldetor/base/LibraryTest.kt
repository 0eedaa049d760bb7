/*
 * Robolectric tests of the library's popup, dialog, floating button, OSS upload, file and
 * soft-keyboard helpers, each run against a freshly built Activity. Timed behaviour is checked by
 * advancing the main looper's clock with idleFor, and keyboard state through the
 * InputMethodManager shadow. The OSS test needs a server reached through the configured OSS
 * endpoints that accepts the put, and it reads the stored object back through fetch.
 */
package cn.weldetor.base

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import c.sh.lk.AppTest
import cn.weldetor.base.oss.OssUtils
import cn.weldetor.base.popup.EditNamePopup
import cn.weldetor.base.utils.FileUtils
import cn.weldetor.base.utils.SoftKeyboardUtils
import cn.weldetor.base.view.CenterDialog
import cn.weldetor.base.view.FloatActionButton
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LibraryTest : AppTest() {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own set-up
     * Activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Every popup gets the same title, and its callback appends each confirmed text to the
     * caller's list. The popup is shown at once so that its views exist when the test looks them
     * up.
     */
    private fun popup(msg: String, typed: MutableList<String>) =
        EditNamePopup(activity, "修改名称", msg, object : EditNamePopup.OnOkItem {
            override fun ok(text: String) {
                typed.add(text)
            }
        }).also { it.show() }

    @Test
    fun editNamePopupHandsTheTypedTextToItsCallback() {
        val typed = mutableListOf<String>()
        val popup = popup("", typed)
        assertEquals("修改名称", popup.findViewById<TextView>(R.id.tv_title).text)
        // An empty message hides the message line altogether.
        assertEquals(View.GONE, popup.findViewById<TextView>(R.id.tv_msg).visibility)
        popup.findViewById<EditText>(R.id.edit_input).setText("新名字")
        popup.findViewById<TextView>(R.id.tv_ok).performClick()
        assertEquals(listOf("新名字"), typed)
        // A null parent shows that confirming also dismissed the popup.
        assertNull(popup.parent)

        val withMessage = popup("最多十个字", typed)
        assertEquals(View.VISIBLE, withMessage.findViewById<TextView>(R.id.tv_msg).visibility)
        assertEquals("最多十个字", withMessage.findViewById<TextView>(R.id.tv_msg).text)
        withMessage.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertNull(withMessage.parent)
        // Cancel dismisses the popup without calling back, so the list still holds only the first
        // text.
        assertEquals(1, typed.size)
    }

    @Test
    fun centerDialogIsCentredFourSixthsWideAndNotCancelable() {
        val dialog = CenterDialog(activity)
        dialog.show()
        @Suppress("DEPRECATION")
        val width = activity.windowManager.defaultDisplay.width
        // Integer arithmetic: on a 1080-pixel-wide display the dialog width is 1080 * 4 / 6 = 720.
        assertEquals(width * 4 / 6, dialog.window!!.attributes.width)
        assertEquals(Gravity.CENTER, dialog.window!!.attributes.gravity)
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
    }

    @Test
    fun floatActionButtonFadesOutAndBack() {
        val button = FloatActionButton(activity)
        activity.setContentView(button)
        button.hide()
        // Advancing the clock by 400 ms lets the hide animation run to its end, leaving the button
        // invisible at scale 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.INVISIBLE, button.visibility)
        assertEquals(0f, button.scaleX)

        button.show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("a show waits before it starts", View.INVISIBLE, button.visibility)
        // 1000 ms after show() the delayed fade-in has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(1f, button.alpha)
        assertEquals(1f, button.scaleX)
    }

    @Test
    fun ossUploadPutsTheFileWithTemporaryCredentials() {
        val file = File(activity.cacheDir, "upload.txt").apply { writeText("oss body") }
        val done = CountDownLatch(1)
        var failure: Exception? = null
        // The callback may fire on another thread, so the latch lets the test wait up to 20 s.
        // Either exception reported on failure is kept.
        val task = OssUtils.OssUpLoad(file, null, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) = done.countDown()
            override fun onFailure(request: PutObjectRequest, client: ClientException?, service: ServiceException?) {
                failure = client ?: service
                done.countDown()
            }
        })
        assertTrue(task != null && done.await(20, TimeUnit.SECONDS))
        assertNull(failure)
        assertEquals("oss body", fetch("/examplebucket/exampledir/exampleobject.txt"))
        // With no file, no upload task is created.
        assertNull(OssUtils.OssUpLoad(null, null, null))
    }

    @Test
    fun fileUtilsCopyMeasureAndShare() {
        val dir = File(activity.cacheDir, "sizes").apply { mkdirs() }
        // 1536 bytes is 1536 / 1024 = 1.5 KB.
        val source = File(dir, "a.bin").apply { writeBytes(ByteArray(1536)) }
        assertTrue(FileUtils.fileCopy(source.path, File(dir, "nested").apply { mkdirs() }.path + "/b.bin"))
        assertEquals(1536, File(dir, "nested/b.bin").length())
        assertFalse("a missing source", FileUtils.fileCopy(File(dir, "none.bin").path, File(dir, "c.bin").path))
        assertEquals(1.5, FileUtils.getFileOrFilesSize(source.path, FileUtils.SIZETYPE_KB), 0.0)
        val locale = Locale.getDefault()
        try {
            // The KB figure must also come out as 1.5 under a locale that writes decimals with a
            // comma.
            Locale.setDefault(Locale.GERMANY)
            assertEquals("a comma locale", 1.5, FileUtils.getFileOrFilesSize(source.path, FileUtils.SIZETYPE_KB), 0.0)
        } finally {
            Locale.setDefault(locale)
        }
        val many = File(dir, "many").apply { mkdirs() }
        repeat(100) { File(many, "$it.bin").writeBytes(ByteArray(1)) }
        // The open descriptors are counted before measuring 100 files, so growth in that count
        // after the call shows streams left open.
        val open = File("/proc/self/fd").list()!!.size
        assertEquals(100.0, FileUtils.getFileOrFilesSize(many.path, FileUtils.SIZETYPE_B), 0.0)
        assertTrue("each measured file is closed", File("/proc/self/fd").list()!!.size - open < 50)
        // 1536 (a.bin) + 1536 (nested/b.bin) + 100 one-byte files = 3172. c.bin does not exist
        // because that copy failed.
        assertEquals(3172.0, FileUtils.getFileOrFilesSize(dir.path, FileUtils.SIZETYPE_B), 0.0)
        // An unknown size type gives 0.0.
        assertEquals(0.0, FileUtils.getFileOrFilesSize(source.path, 9), 0.0)
        assertEquals("0B", FileUtils.FormetFileSize(0.0))
        assertEquals("1.50KB", FileUtils.FormetFileSize(1536.0))
        // Sizes are formatted with two decimals in the largest fitting unit: 2 * 1048576 bytes
        // gives 2.00MB.
        assertEquals("2.00MB", FileUtils.FormetFileSize(2.0 * 1048576))

        // The asset is copied into externalCacheDir and its path is returned. A missing asset
        // gives an empty string.
        val copied = FileUtils.copy2Memory(activity, "copy_sample.txt")
        assertEquals(activity.externalCacheDir, File(copied).parentFile)
        assertTrue(File(copied).readText().startsWith("A small asset"))
        assertEquals("", FileUtils.copy2Memory(activity, "no_such_asset.txt"))

        FileUtils.createInputFile(activity, "/old/z.mp4")
        // The earlier z.mp4 list is replaced rather than added to, and each line names only the
        // file, not its folder.
        val list = FileUtils.createInputFile(activity, "/a/x.mp4", "/b/y.mp4")
        assertEquals("file x.mp4\nfile y.mp4\n", File(list!!).readText())

        // The cache directory is exposed through the c.sh.lk.fileprovider authority under the
        // "cache" root.
        assertEquals("content://c.sh.lk.fileprovider/cache/sizes/a.bin", FileUtils.toUri(activity, source.path).toString())
    }

    @Test
    fun softKeyboardShowHideAndToggle() {
        val edit = EditText(activity)
        activity.setContentView(edit)
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        val changes = mutableListOf<Boolean>()
        // Records every visibility change the input method is asked for.
        imm.setSoftInputVisibilityHandler { changes.add(it) }
        SoftKeyboardUtils.showKeyBoard(edit)
        assertTrue("the show waits for the layout pass", changes.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(true, changes.firstOrNull())
        // Puts the keyboard up directly, so that hideKeyBoard has a visible keyboard to hide.
        edit.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(edit, 0)
        SoftKeyboardUtils.hideKeyBoard(edit)
        assertFalse(imm.isSoftInputVisible)
        // Each call flips the current visibility, so two calls in a row go up and then down.
        SoftKeyboardUtils.showORhideSoftKeyboard(activity)
        assertTrue(imm.isSoftInputVisible)
        SoftKeyboardUtils.showORhideSoftKeyboard(activity)
        assertFalse(imm.isSoftInputVisible)
    }
}
