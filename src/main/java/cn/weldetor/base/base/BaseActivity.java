package cn.weldetor.base.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Gives the view at the top of a screen the status bar's height. The theme draws the window
     * under a translucent status bar, so the content starts below it.
     */
    public void setUp(View view) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
