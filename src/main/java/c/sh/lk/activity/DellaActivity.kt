package c.sh.lk.activity

import android.os.Build
import android.os.Bundle
import c.sh.lk.R
import c.sh.lk.databinding.ActivityDellaBinding
import c.sh.lk.view.LoadingUtil
import cn.weldetor.base.base.BaseActivity
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import java.util.Timer
import java.util.TimerTask

class DellaActivity : BaseActivity() {
    private lateinit var binding: ActivityDellaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDellaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUp(binding.viTitleUp)

        // Xiaomi phones report "Xiaomi" or "xiaomi", so that brand matches regardless of case; the
        // others match these exact spellings. Every other brand falls back to the HUAWEI image.
        val brandImage: Int = if (Build.BRAND.contains("XiaoMi", ignoreCase = true)) {
            R.drawable.ic_mi
        } else if (Build.BRAND.contains("HUAWEI")) {
            R.drawable.ic_huawei
        } else if (Build.BRAND.contains("OPPO")) {
            R.drawable.ic_oppo
        } else if (Build.BRAND.contains("vivo")) {
            R.drawable.ic_vivo
        } else {
            R.drawable.ic_huawei
        }
        binding.ivX.setOnClickListener {
            finish()
        }
        Glide.with(this).load(brandImage)
            .into(binding.ivImg)

        binding.tvOk.setOnClickListener {
            LoadingUtil.showProgress()
            // The toast and finish run 800 ms after the tap, on the Timer's own thread. Each tap
            // creates a new Timer, which ends its thread once its task has run.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    LoadingUtil.hideProgress()
                    ToastUtils.show("预约成功，等待客服联系")
                    finish()
                }
            }, 800)
        }
    }
}
