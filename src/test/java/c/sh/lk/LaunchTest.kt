/*
 * Covers start-up: the launcher intent, the consent prompt on first launch, the timed move to
 * MainActivity on later launches, and tab switching in MainActivity. Consent is kept under the
 * SPUtil key swdka. With the key unset, SplashActivity shows SplashPromptDialog, and agreeing
 * stores true and starts MainActivity. With the key set, no dialog appears and MainActivity
 * follows after a delay. Dialogs and started activities are read from Robolectric's shadows, and
 * the paused main looper is advanced by hand for the delay.
 */
package c.sh.lk

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import c.sh.lk.fragment.HomeFragment
import c.sh.lk.fragment.ToolFragment
import c.sh.lk.activity.MainActivity
import c.sh.lk.activity.SplashActivity
import c.sh.lk.utils.SPUtil
import c.sh.lk.view.SplashPromptDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class LaunchTest : AppTest() {

    @Test
    fun firstLaunchShowsPromptAndAgreeOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the application named in the manifest, so this checks that the
        // manifest names MyApplication.
        assertTrue(app is MyApplication)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        assertEquals(1, splash.findViewById<ViewGroup>(android.R.id.content).childCount)
        // MyApplication tracks the activity in front, which after setup must be the splash.
        assertTrue(MyApplication.getThisActivity() === splash)
        val dialog = ShadowDialog.getLatestDialog() as SplashPromptDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_desc).text.contains("《隐私政策》"))

        // tv_queding agrees, while tv_quxiao, used in the next test, declines.
        dialog.findViewById<TextView>(R.id.tv_queding).performClick()

        assertFalse(dialog.isShowing)
        assertTrue(SPUtil.getInstance().getBoolean("swdka"))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash also finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun declineClosesWithoutSavingConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as SplashPromptDialog

        dialog.findViewById<TextView>(R.id.tv_quxiao).performClick()

        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        // Declining stores nothing, so the prompt shows again at the next launch.
        assertFalse(SPUtil.getInstance().getBoolean("swdka"))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterLaunchSkipsPromptAndOpensMainAfterTwoSeconds() {
        SPUtil.getInstance().put("swdka", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())

        // After 1.5 s of looper time the delayed start has not run yet, and another 0.6 s passes
        // the 2 s mark at 2.1 s in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun tabTapSwitchesBetweenHomeAndTools() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.fl_change)
        val tabs = main.findViewById<ViewGroup>(R.id.main_tab).getChildAt(0) as ViewGroup
        // Runs posted work, such as attaching the pager's first page, before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed })
        // Each title must be readable: not drawn in the bar's own background colour.
        val bar = (main.findViewById<ViewGroup>(R.id.main_tab).background as ColorDrawable).color
        // The title view's id comes from the flyco tab layout's own resources.
        for (i in 0..1) assertNotEquals(bar, tabs.getChildAt(i).findViewById<TextView>(com.flyco.tablayout.R.id.tv_tab_title).currentTextColor)

        // A tab tap changes the pager's page once the looper runs, and the fragment for that page
        // becomes the resumed one.
        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is ToolFragment && it.isResumed })

        tabs.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }
}
