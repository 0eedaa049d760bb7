package c.sh.lk

import android.widget.TextView
import c.sh.lk.activity.MainActivity
import c.sh.lk.activity.SplashActivity
import c.sh.lk.utils.SPUtil
import c.sh.lk.view.SplashPromptDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LaunchTest : AppTest() {

    @Test
    fun firstLaunchShowsPromptAndAgreeOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(MyApplication.getThisActivity() === splash)
        val dialog = ShadowDialog.getLatestDialog() as SplashPromptDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_desc).text.contains("《隐私政策》"))

        dialog.findViewById<TextView>(R.id.tv_queding).performClick()

        assertFalse(dialog.isShowing)
        assertTrue(SPUtil.getInstance().getBoolean("swdka"))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
