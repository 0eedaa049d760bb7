package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's CenterPopupView, which no registry reached here serves: show() lays the
 * getImplLayoutId() layout over its activity on a dimmed background and runs onCreate; dismiss()
 * takes the popup away again.
 */
public abstract class CenterPopupView extends FrameLayout {
    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public CenterPopupView show() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        setBackgroundColor(0x80000000);
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onCreate();
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
