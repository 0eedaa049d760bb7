/*
 * Binds the activity_login layout to typed fields: the root plus two text inputs, an image, a
 * nested LinearLayout, three texts and one plain view. inflate produces the view tree and passes
 * it to bind, which resolves the eight ids in a fixed order, and the binding exists only if every
 * one is found.
 */
package c.sh.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.sh.lk.R;

/**
 * 登录
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The root, cast from the inflated view; anything other than a LinearLayout at the top of the
     * layout makes bind throw a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edPassword;

    @NonNull
    public final EditText edPhones;

    @NonNull
    public final ImageView ivXuanze;

    @NonNull
    public final LinearLayout llYs;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvYhxy;

    @NonNull
    public final TextView tvYszc;

    @NonNull
    public final View viTitleUp;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText edPassword, @NonNull EditText edPhones, @NonNull ImageView ivXuanze, @NonNull LinearLayout llYs, @NonNull TextView tvOk, @NonNull TextView tvYhxy, @NonNull TextView tvYszc, @NonNull View viTitleUp) {
        this.rootView = rootView;
        this.edPassword = edPassword;
        this.edPhones = edPhones;
        this.ivXuanze = ivXuanze;
        this.llYs = llYs;
        this.tvOk = tvOk;
        this.tvYhxy = tvYhxy;
        this.tvYszc = tvYszc;
        this.viTitleUp = viTitleUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a root with no parent, as an activity uses before setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // the addView below attaches it only on request and needs a non-null parent for that.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is set before its lookup, so when the block is left, id still holds the view
            // that was not found.
            id = R.id.ed_password;
            EditText edPassword = ViewBindings.findChildViewById(rootView, id);
            if (edPassword == null) {
                break missingId;
            }

            id = R.id.ed_phones;
            EditText edPhones = ViewBindings.findChildViewById(rootView, id);
            if (edPhones == null) {
                break missingId;
            }

            id = R.id.iv_xuanze;
            ImageView ivXuanze = ViewBindings.findChildViewById(rootView, id);
            if (ivXuanze == null) {
                break missingId;
            }

            id = R.id.ll_ys;
            // Looked up with the LinearLayout type, so the view with id ll_ys must be a
            // LinearLayout or its subclass.
            LinearLayout llYs = ViewBindings.findChildViewById(rootView, id);
            if (llYs == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_yhxy;
            TextView tvYhxy = ViewBindings.findChildViewById(rootView, id);
            if (tvYhxy == null) {
                break missingId;
            }

            id = R.id.tv_yszc;
            TextView tvYszc = ViewBindings.findChildViewById(rootView, id);
            if (tvYszc == null) {
                break missingId;
            }

            id = R.id.vi_title_up;
            View viTitleUp = ViewBindings.findChildViewById(rootView, id);
            if (viTitleUp == null) {
                break missingId;
            }

            // All eight lookups succeeded, so the binding never holds a null field.
            return new ActivityLoginBinding((LinearLayout) rootView, edPassword, edPhones, ivXuanze, llYs, tvOk, tvYhxy, tvYszc, viTitleUp);
        }
        // Turns the numeric id into its full name, for example c.sh.lk:id/tv_yszc if only the last
        // text was absent, so the NullPointerException message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
