/*
 * Binds the activity_image layout to typed fields: the root plus two images and three texts, and
 * one plain view, all found by id. Both inflate overloads end in bind, which checks the six ids in
 * order and stops at the first absent one.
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
 * 图片处理
 */
public final class ActivityImageBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout's top view must be a LinearLayout for bind's cast to hold.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvChu;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYuan;

    @NonNull
    public final View viTitleUp;

    private ActivityImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivImg, @NonNull TextView tvChu, @NonNull TextView tvTitle, @NonNull TextView tvYuan, @NonNull View viTitleUp) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivImg = ivImg;
        this.tvChu = tvChu;
        this.tvTitle = tvTitle;
        this.tvYuan = tvYuan;
        this.viTitleUp = viTitleUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached and without a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false here keeps the inflater from attaching; the explicit addView below does it, and
        // fails if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so if iv_back is present but iv_img is missing, the
            // search stops at the second id and the later four are never looked up.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_chu;
            TextView tvChu = ViewBindings.findChildViewById(rootView, id);
            if (tvChu == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_yuan;
            TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
            if (tvYuan == null) {
                break missingId;
            }

            id = R.id.vi_title_up;
            View viTitleUp = ViewBindings.findChildViewById(rootView, id);
            if (viTitleUp == null) {
                break missingId;
            }

            // Only reached once all six views are found, so every public field of the binding is
            // non-null.
            return new ActivityImageBinding((LinearLayout) rootView, ivBack, ivImg, tvChu, tvTitle, tvYuan, viTitleUp);
        }
        // In the example above the message ends in c.sh.lk:id/iv_img, the resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
