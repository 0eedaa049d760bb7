/*
 * A centered dialog in the dialog_pay style showing the loading_dialog layout. It cannot be
 * dismissed by a back press or an outside touch, so the caller must dismiss it.
 */
package cn.weldetor.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import cn.weldetor.base.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnCenterItemClickListener listener;
    public LoadingDialog(Context context) {
        super(context, R.style.dialog_pay);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog居中
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The content comes from the layout resource alone; no width is set here, so the window
        // keeps the size its style gives it.
        setContentView(R.layout.loading_dialog);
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

        void OnCenterItemClick(LoadingDialog dialog, View view, String name);

    }
}
