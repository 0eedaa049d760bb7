/*
 * Binds the views of the frag_tool layout to typed fields so callers reach them without their own
 * findViewById calls. Both inflate overloads inflate the layout unattached, optionally add it to
 * the given parent, and hand the root to bind. bind looks up the seventeen child views by id in a
 * fixed order. It then either builds an instance holding all of them or throws, naming the first
 * id that was not found. Instances are immutable, and the layout root must be a LinearLayout
 * because bind casts it to one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.sh.lk.R;

/**
 * 工具
 */
public final class FragToolBinding implements ViewBinding {
    /**
     * The root view itself, returned by getRoot; bind obtains it by casting the view it was given.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @Nullable
    public final ConstraintLayout cl1;
    
    @Nullable
    public final ImageView ivImg;
    
    @Nullable
    public final LinearLayout llAm1;
    
    @Nullable
    public final LinearLayout llAm2;
    
    @Nullable
    public final LinearLayout llCc;
    
    @Nullable
    public final LinearLayout llEm1;
    
    @Nullable
    public final LinearLayout llEm2;
    
    @Nullable
    public final LinearLayout llFd;
    
    @Nullable
    public final LinearLayout llHb;
    
    @Nullable
    public final LinearLayout llLc;
    
    @Nullable
    public final LinearLayout llSc;
    
    @Nullable
    public final LinearLayout llXf;
    
    @Nullable
    public final LinearLayout llXy;
    
    @Nullable
    public final LinearLayout llYs;
    
    @Nullable
    public final TextView tvGuanyuTitle;
    
    @Nullable
    public final TextView tvTitle;
    
    @Nullable
    public final TextView tvTuijianTitle;
    
    /**
     * Private, so bind is the only way to create an instance; it just stores the views it is
     * given.
     */
    private FragToolBinding(@NonNull LinearLayout rootView,
            @Nullable ConstraintLayout cl1,
            @Nullable ImageView ivImg,
            @Nullable LinearLayout llAm1,
            @Nullable LinearLayout llAm2,
            @Nullable LinearLayout llCc,
            @Nullable LinearLayout llEm1,
            @Nullable LinearLayout llEm2,
            @Nullable LinearLayout llFd,
            @Nullable LinearLayout llHb,
            @Nullable LinearLayout llLc,
            @Nullable LinearLayout llSc,
            @Nullable LinearLayout llXf,
            @Nullable LinearLayout llXy,
            @Nullable LinearLayout llYs,
            @Nullable TextView tvGuanyuTitle,
            @Nullable TextView tvTitle,
            @Nullable TextView tvTuijianTitle) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.ivImg = ivImg;
        this.llAm1 = llAm1;
        this.llAm2 = llAm2;
        this.llCc = llCc;
        this.llEm1 = llEm1;
        this.llEm2 = llEm2;
        this.llFd = llFd;
        this.llHb = llHb;
        this.llLc = llLc;
        this.llSc = llSc;
        this.llXf = llXf;
        this.llXy = llXy;
        this.llYs = llYs;
        this.tvGuanyuTitle = tvGuanyuTitle;
        this.tvTitle = tvTitle;
        this.tvTuijianTitle = tvTuijianTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragToolBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a parent and is not
        // attached; the caller adds it somewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; passing parent still lets the root get layout parameters suited to that
        // parent.
        View root = inflater.inflate(R.layout.frag_tool, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragToolBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the
        // missing view; for example, a layout with cl_1 but no iv_img reports iv_img and skips all
        // later checks.
        missingId: {
            id = R.id.cl_1;
            // ViewBindings.findChildViewById searches the children of rootView for the id and
            // returns null when nothing matches.
            ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_am1;
            LinearLayout llAm1 = ViewBindings.findChildViewById(rootView, id);
            if (llAm1 == null) {
                break missingId;
            }

            id = R.id.ll_am2;
            LinearLayout llAm2 = ViewBindings.findChildViewById(rootView, id);
            if (llAm2 == null) {
                break missingId;
            }

            id = R.id.ll_cc;
            LinearLayout llCc = ViewBindings.findChildViewById(rootView, id);
            if (llCc == null) {
                break missingId;
            }

            id = R.id.ll_em1;
            LinearLayout llEm1 = ViewBindings.findChildViewById(rootView, id);
            if (llEm1 == null) {
                break missingId;
            }

            id = R.id.ll_em2;
            LinearLayout llEm2 = ViewBindings.findChildViewById(rootView, id);
            if (llEm2 == null) {
                break missingId;
            }

            id = R.id.ll_fd;
            LinearLayout llFd = ViewBindings.findChildViewById(rootView, id);
            if (llFd == null) {
                break missingId;
            }

            id = R.id.ll_hb;
            LinearLayout llHb = ViewBindings.findChildViewById(rootView, id);
            if (llHb == null) {
                break missingId;
            }

            id = R.id.ll_lc;
            LinearLayout llLc = ViewBindings.findChildViewById(rootView, id);
            if (llLc == null) {
                break missingId;
            }

            id = R.id.ll_sc;
            LinearLayout llSc = ViewBindings.findChildViewById(rootView, id);
            if (llSc == null) {
                break missingId;
            }

            id = R.id.ll_xf;
            LinearLayout llXf = ViewBindings.findChildViewById(rootView, id);
            if (llXf == null) {
                break missingId;
            }

            id = R.id.ll_xy;
            LinearLayout llXy = ViewBindings.findChildViewById(rootView, id);
            if (llXy == null) {
                break missingId;
            }

            id = R.id.ll_ys;
            LinearLayout llYs = ViewBindings.findChildViewById(rootView, id);
            if (llYs == null) {
                break missingId;
            }

            id = R.id.tv_guanyu_title;
            TextView tvGuanyuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuanyuTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tuijian_title;
            TextView tvTuijianTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTuijianTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen views were found; a root that is not a LinearLayout
            // fails here with a ClassCastException.
            return new FragToolBinding((LinearLayout) rootView, cl1, ivImg, llAm1, llAm2, llCc,
                    llEm1, llEm2, llFd, llHb, llLc, llSc, llXf, llXy, llYs, tvGuanyuTitle, tvTitle,
                    tvTuijianTitle);
        }
        // getResourceName gives the full resource name of the id, in the form package:id/name, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required id fails right at binding, rather than handing out a
        // binding with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
