/*
 * A dialog in the dialog_pay style that, once created, centers itself at four sixths of the
 * display width. It cannot be dismissed by a back press or by a touch outside it.
 */
package cn.weldetor.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.weldetor.base.R;

public class CenterDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnCenterItemClickListener listener;
    public CenterDialog(Context context) {
        super(context, R.style.dialog_pay);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog居中，宽度为屏幕的4/6
        Window window = getWindow();
        // The decor comes first: made later, it would reset a floating window's width to
        // WRAP_CONTENT and undo the width set below.
        window.getDecorView();
        window.setGravity(Gravity.CENTER);
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px display gives 1080 * 4 /
        // 6 = 720 px.
        lp.width = display.getWidth() * 4 / 6;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnCenterItemClickListener {

        void OnCenterItemClick(CenterDialog dialog, View view, String name);

    }
}
