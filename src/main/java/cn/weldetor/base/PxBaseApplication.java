package cn.weldetor.base;

import android.app.Application;

import com.hjq.toast.ToastUtils;

/**
 * The library's application base: it keeps the running instance for code that has no Context of
 * its own (OssUtils) and sets up the toasts.
 */
public class PxBaseApplication extends Application {
    private static PxBaseApplication instance;

    public static PxBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
    }
}
