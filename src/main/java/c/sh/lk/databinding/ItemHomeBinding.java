/*
 * Binds the views of the item_home layout, a ConstraintLayout root with an image and four text
 * views, to typed fields. inflate inflates the layout unattached, optionally adds the root to the
 * parent, and passes it to bind. bind finds the five views by id in order and throws, naming the
 * first one that is missing.
 */
package c.sh.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.sh.lk.R;

public final class ItemHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Nullable
    public final ImageView ivImg;

    @Nullable
    public final TextView tvGo;

    @Nullable
    public final TextView tvMsg;

    @Nullable
    public final TextView tvName;

    @Nullable
    public final TextView tvTag;

    /**
     * Called only from bind after all five lookups succeeded, so none of the stored views is null.
     */
    private ItemHomeBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView ivImg,
                            @Nullable TextView tvGo, @Nullable TextView tvMsg, @Nullable TextView tvName,
                            @Nullable TextView tvTag) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvGo = tvGo;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvTag = tvTag;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attachToRoot false keeps the item root as the returned view; when
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The lookups run in the order iv_img, tv_go, tv_msg, tv_name, tv_tag, and id always holds
        // the id being checked, so the first absent view decides the error message.
        missingId:
        {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemHomeBinding((ConstraintLayout) rootView, ivImg, tvGo, tvMsg, tvName, tvTag);
        }
        // Turns the numeric id into its package:id/name resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
