/*
 * Covers LoginActivity's form checks and consent toggle, the loading helper LoadingUtil, the
 * agreement links and DellaActivity. Tapping tv_ok checks the form in a fixed order and shows each
 * refusal as a toast. A filled form with consent ticked shows the loading dialog, opens
 * DellaActivity and stores the login flag in SPUtil. LoadingUtil shows its dialog over the
 * activity in front and must not keep a destroyed one reachable. DellaActivity chooses its image
 * by Build.BRAND, which the tests set by reflection.
 */
package c.sh.lk

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import c.sh.lk.activity.DellaActivity
import c.sh.lk.activity.LoginActivity
import c.sh.lk.activity.WebViewActivity
import c.sh.lk.utils.SPUtil
import c.sh.lk.view.LoadingUtil
import cn.weldetor.base.view.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.lang.ref.WeakReference

class LoginTest : AppTest() {

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Clicks, waits for a toast and returns its text, then resets ShadowToast so the next call
     * cannot see the old toast.
     */
    private fun toastAfterTap(view: TextView): String? {
        view.performClick()
        waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
    }

    @Test
    fun formRefusesAccountThenPasswordThenConsentInThatOrder() {
        val login = login()
        val ok = login.findViewById<TextView>(R.id.tv_ok)
        // An empty form is refused on the account first, and each field filled moves the refusal
        // on to the next check.
        assertEquals("请输入账号", toastAfterTap(ok))
        login.findViewById<EditText>(R.id.ed_phones).setText("13800000000")
        assertEquals("请输入密码", toastAfterTap(ok))
        login.findViewById<EditText>(R.id.ed_password).setText("secret")
        assertEquals("请同意用户协议和隐私政策才能登录", toastAfterTap(ok))
        // No refused attempt stores the login flag.
        assertFalse(SPUtil.getInstance().getBoolean("login"))
    }

    @Test
    fun consentRowTogglesItsIcon() {
        val login = login()
        val icon = login.findViewById<ImageView>(R.id.iv_xuanze)
        // Each tap on the consent row toggles the icon: ticked after the first tap, unticked after
        // the second.
        login.findViewById<android.view.View>(R.id.ll_ys).performClick()
        assertEquals(R.drawable.ic_icon_xuanzhong, shadowOf(icon.drawable).createdFromResId)
        login.findViewById<android.view.View>(R.id.ll_ys).performClick()
        assertEquals(R.drawable.ic_icon_weixianzhong, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun goodLoginShowsLoadingThenOpensDellaAndStoresLogin() {
        val login = login()
        login.findViewById<EditText>(R.id.ed_phones).setText("13800000000")
        login.findViewById<EditText>(R.id.ed_password).setText("secret")
        // Ticks consent, without which tv_ok only shows a toast.
        login.findViewById<android.view.View>(R.id.ll_ys).performClick()
        login.findViewById<TextView>(R.id.tv_ok).performClick()

        val loading = ShadowDialog.getLatestDialog()
        // The loading dialog is already showing before the login answer has been handled.
        assertTrue(loading is LoadingDialog && loading.isShowing)
        // Runs the looper until the answer finishes the activity.
        waitFor("login") { login.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals(DellaActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // Polled as well, since the check above only proves that the activity finished.
        waitFor("stored login") { SPUtil.getInstance().getBoolean("login") }
    }

    @Test
    fun loadingShowsOverTheActivityInFrontAndHides() {
        // The controller is kept so the activity can be destroyed later.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        LoadingUtil.showProgress()
        val first = ShadowDialog.getLatestDialog()
        // ownerActivity shows the dialog was built on the activity in front, here the login
        // screen.
        assertTrue(first.isShowing && first.ownerActivity === login.get())
        LoadingUtil.hideProgress()
        assertFalse(first.isShowing)

        // Once login is destroyed, the next show must attach to DellaActivity, not to the
        // destroyed activity.
        login.pause().stop().destroy()
        val della = Robolectric.buildActivity(DellaActivity::class.java).setup().get()
        LoadingUtil.showProgress()
        val next = ShadowDialog.getLatestDialog()
        assertTrue(next.isShowing && next.ownerActivity === della)
    }

    /** An activity that showed and hid the loading dialog and was then destroyed. */
    private fun finishedAfterLoading(): WeakReference<Activity> {
        // A plain Activity, to which LoadingUtil attaches as the activity in front.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        LoadingUtil.showProgress()
        LoadingUtil.hideProgress()
        // Destroyed inside this function so that no local of the caller keeps it reachable, and
        // only a weak reference is returned.
        controller.pause().stop().destroy()
        return WeakReference(controller.get())
    }

    @Test
    fun loadingKeepsNoFinishedActivity() {
        val activity = finishedAfterLoading()
        // Clears the shadow's list of shown dialogs, which would otherwise keep the dialog and its
        // activity reachable.
        ShadowDialog.reset()
        waitFor("the finished activity to be collected") {
            // gc is only a request, so it is repeated on every poll until the reference clears or
            // the wait times out.
            System.gc()
            activity.get() == null
        }
    }

    @Test
    fun agreementLinksOpenWebPages() {
        val login = login()
        // Each agreement link opens WebViewActivity with its own page title.
        login.findViewById<TextView>(R.id.tv_yszc).performClick()
        val privacy = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals("隐私政策", privacy.getStringExtra("title"))
        login.findViewById<TextView>(R.id.tv_yhxy).performClick()
        assertEquals("用户协议", shadowOf(login).nextStartedActivity.getStringExtra("title"))
    }

    /** The colour at the centre of the brand image that DellaActivity shows. */
    private fun dellaBrandImage(brand: String): Int {
        // Build.BRAND is a static final field, so it is overwritten by reflection before the
        // activity reads it.
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        val della = Robolectric.buildActivity(DellaActivity::class.java).setup().get()
        val image = della.findViewById<ImageView>(R.id.iv_img)
        waitFor("brand image") { image.drawable != null }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // The centre pixel tells which brand image was chosen.
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dellaShowsTheBrandImageWhateverTheCase() {
        // The four brands are given in mixed letter cases, and each must map to its own image.
        assertEquals(0xFFFF6900.toInt(), dellaBrandImage("Xiaomi"))
        assertEquals(0xFF1BA784.toInt(), dellaBrandImage("OPPO"))
        assertEquals(0xFF415FFF.toInt(), dellaBrandImage("vivo"))
        assertEquals(0xFFCF0A2C.toInt(), dellaBrandImage("samsung"))
    }

    @Test
    fun dellaOkShowsLoadingToastsAndCloses() {
        val della = Robolectric.buildActivity(DellaActivity::class.java).setup().get()
        della.findViewById<TextView>(R.id.tv_ok).performClick()
        // The loading dialog shows as soon as tv_ok is tapped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor("appointment") { della.isFinishing && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("预约成功，等待客服联系", ShadowToast.getTextOfLatestToast())

        // A second DellaActivity, built with an empty intent, whose iv_x finishes it at once.
        val other = Robolectric.buildActivity(DellaActivity::class.java, Intent()).setup().get()
        other.findViewById<ImageView>(R.id.iv_x).performClick()
        assertTrue(other.isFinishing)
    }
}
