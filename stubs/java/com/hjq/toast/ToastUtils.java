package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for com.hjq.toast's ToastUtils, which no registry reached here serves: after init,
 * show puts up a Toast on the main thread, whichever thread calls it.
 */
public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
    }
}
