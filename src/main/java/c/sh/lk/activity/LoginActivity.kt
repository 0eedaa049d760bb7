/*
 * Runs the login screen. The confirm button needs a non-empty account field, a non-empty password
 * field and the agreement toggle switched on. Once all three hold, it shows a loading dialog,
 * waits, moves on to DellaActivity and stores a login flag through SPUtil. Two text links open
 * WebViewActivity with a title and a URL extra, one for the privacy policy and one for the user
 * agreement.
 */
package c.sh.lk.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import c.sh.lk.R
import c.sh.lk.databinding.ActivityLoginBinding
import c.sh.lk.utils.SPUtil
import c.sh.lk.view.LoadingUtil
import cn.weldetor.base.base.BaseActivity
import com.hjq.toast.ToastUtils
import java.util.Timer
import java.util.TimerTask

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Agreement state. It starts false, so a fresh screen cannot log in until llYs has been tapped
     * an odd number of times.
     */
    private var isTongYi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUp(binding.viTitleUp)
        binding.tvOk.setOnClickListener {
            // The checks run in order: account, then password, then agreement. The first failure
            // shows its toast and returns, so each tap shows at most one message.
            if (TextUtils.isEmpty(binding.edPhones.text)) {
                ToastUtils.show("请输入账号")
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(binding.edPassword.text)){
                ToastUtils.show("请输入密码")
                return@setOnClickListener
            }
            if (!isTongYi) {
                ToastUtils.show("请同意用户协议和隐私政策才能登录")
                return@setOnClickListener
            }
            LoadingUtil.showProgress()
            // After a 1000 ms delay this hides the loading dialog, opens DellaActivity, closes this
            // screen and stores "login" = true. The entered text is only checked for emptiness.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Cancelling inside run ends the Timer, so its thread stops after this single
                    // task instead of staying alive.
                    timer.cancel()
                    LoadingUtil.hideProgress()
                    ToastUtils.show("登录成功")
                    startActivity(Intent(this@LoginActivity, DellaActivity::class.java))
                    finish()
                    SPUtil.getInstance().put("login", true)
                }
            }, 1000)
        }
        binding.llYs.setOnClickListener {
            // Each tap flips the flag and sets the matching icon. For example, two taps from the
            // start leave it false with the unselected icon.
            isTongYi = !isTongYi
            binding.ivXuanze.setImageResource(if (isTongYi) R.drawable.ic_icon_xuanzhong else R.drawable.ic_icon_weixianzhong)
        }
        binding.tvYszc.setOnClickListener {
            // Both links pass their page as the same two extras, "title" and "url"; only the
            // values differ.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("url", "https://app.example/#/privacy")
            startActivity(intent)
        }
        binding.tvYhxy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", "https://app.example/#/policy")
            startActivity(intent)
        }
    }
}
