/*
 * Shows a centered XPopup dialog that asks for a line of text and hands it to a callback. The
 * four-argument constructor stores the title, message and OnOkItem listener in fields, and
 * onCreate reads those fields when the popup builds its view.
 */
package cn.weldetor.base.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import cn.weldetor.base.R

import com.lxj.xpopup.core.CenterPopupView

class EditNamePopup : CenterPopupView {
    interface OnOkItem {
        fun ok(text: String)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, title: String, msg: String, ok: OnOkItem) : this(context) {
        this.title = title
        this.msg = msg
        this.ok = ok
    }

    private var title: String = ""
    private var msg: String = ""
    private var ok: OnOkItem? = null
    override fun getImplLayoutId(): Int {
        return R.layout.popup_edit_name
    }

    override fun onCreate() {
        super.onCreate()
        val text = findViewById<EditText>(R.id.edit_input)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvMsg = findViewById<TextView>(R.id.tv_msg)
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        // An empty title leaves whatever text the layout already gives tv_title.
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }

        if (msg.isNotEmpty()) {
            tvMsg.text = msg
            tvMsg.visibility = VISIBLE
        } else {
            tvMsg.visibility = GONE
        }
        // Passes the raw input, which may be empty, to the listener and then closes; with no
        // listener it only closes.
        tvOk.setOnClickListener {
            ok?.ok(text.text.toString())
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
