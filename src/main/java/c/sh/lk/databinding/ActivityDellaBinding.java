/*
 * Binds the activity_della layout to typed fields: the root plus four views found by id. inflate
 * creates the layout and hands it to bind, which looks up each view in a fixed order and either
 * builds the binding or throws for the first id it cannot find.
 */
package c.sh.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.sh.lk.R;

/**
 * 预约
 */
public final class ActivityDellaBinding implements ViewBinding {
    /**
     * The layout's top view, which getRoot hands to setContentView or to a parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivX;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final View viTitleUp;

    private ActivityDellaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull ImageView ivX, @NonNull TextView tvOk, @NonNull View viTitleUp) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivX = ivX;
        this.tvOk = tvOk;
        this.viTitleUp = viTitleUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDellaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDellaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the root gets layout params suited to it; attaching happens
        // just below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_della, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDellaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_x;
            ImageView ivX = ViewBindings.findChildViewById(rootView, id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.vi_title_up;
            View viTitleUp = ViewBindings.findChildViewById(rootView, id);
            if (viTitleUp == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast requires the layout's root to
            // be a LinearLayout.
            return new ActivityDellaBinding((LinearLayout) rootView, ivImg, ivX, tvOk, viTitleUp);
        }
        // getResourceName gives the full name, for example c.sh.lk:id/iv_x when ivX is missing, so
        // the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
