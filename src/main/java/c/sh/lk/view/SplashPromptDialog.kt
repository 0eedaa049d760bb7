package c.sh.lk.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import c.sh.lk.R

/**
 * The privacy prompt of the first launch. It closes on either answer and hands that answer to
 * the listener; back and outside touches do not close it.
 */
class SplashPromptDialog(context: Context, private val listener: OnSureClickListener) :
    Dialog(context, cn.weldetor.base.R.style.dialog_pay) {

    interface OnSureClickListener {
        fun onSureClick()
        fun onCancelClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_splash_prompt)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_desc).text = context.getString(R.string.qdts1) +
                context.getString(R.string.yhxy) + context.getString(R.string.yszc) +
                context.getString(R.string.qdts2)
        findViewById<TextView>(R.id.tv_queding).setOnClickListener {
            dismiss()
            listener.onSureClick()
        }
        findViewById<TextView>(R.id.tv_quxiao).setOnClickListener {
            dismiss()
            listener.onCancelClick()
        }
    }
}
