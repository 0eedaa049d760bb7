/*
 * Shows the splash layout and picks a route from the stored "swdka" flag. If the flag is set, a
 * 2000 ms countdown opens MainActivity. Otherwise SplashPromptDialog asks for consent: sure stores
 * the flag and continues, while cancel closes the splash. The timer is kept in a field so that
 * onDestroy can stop it.
 */
package c.sh.lk.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import c.sh.lk.R
import c.sh.lk.utils.SPUtil
import c.sh.lk.view.SplashPromptDialog
import cn.weldetor.base.base.BaseActivity

class SplashActivity : BaseActivity() {
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        showPromptDialog()
    }

    private fun showPromptDialog() {
        // Only a sure tap sets "swdka", so the dialog keeps appearing until it has been accepted
        // once.
        if (SPUtil.getInstance().getBoolean("swdka", false)) {
            // Runs 2000 ms in total with 1000 ms ticks. The ticks do nothing; only onFinish acts.
            timer = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    cancel()
                    enterUI()
                }
            }.start()
            return
        }
        val promptDialog =
            SplashPromptDialog(this, object : SplashPromptDialog.OnSureClickListener {
                override fun onSureClick() {
                    SPUtil.getInstance().put("swdka", true)
                    enterUI()
                }

                override fun onCancelClick() {
                    // Cancel leaves the flag unset, so the dialog shows again on the next launch.
                    finish()
                }
            })
        promptDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash left during the wait opens nothing afterwards.
        timer?.cancel()
    }

    private fun enterUI() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash, so pressing back from MainActivity does not return here.
        finish()
    }
}
