/*
 * Binds the frag_home layout to typed fields: the root, a Banner, a RecyclerView and a
 * SmartRefreshLayout. inflate creates the tree and hands it to bind, which finds the three views
 * by id in order and either returns the binding or throws for the first absent one.
 */
package c.sh.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import c.sh.lk.R;

/**
 * 首页
 */
public final class FragHomeBinding implements ViewBinding {
    /**
     * The layout's top view, which a fragment returns from onCreateView through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smr;

    private FragHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smr) {
        this.rootView = rootView;
        this.banner = banner;
        this.recyclerView = recyclerView;
        this.smr = smr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Keeps the root detached with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing container without attaching gives the root fitting layout params while leaving
        // attachment to the fragment machinery or to the addView below.
        View root = inflater.inflate(R.layout.frag_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Found under the id recyclerView; the order of lookups decides which missing id is
            // reported when several are absent.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smr;
            SmartRefreshLayout smr = ViewBindings.findChildViewById(rootView, id);
            if (smr == null) {
                break missingId;
            }

            // Every lookup succeeded, so the fields are all non-null; the cast needs a
            // LinearLayout at the layout's top.
            return new FragHomeBinding((LinearLayout) rootView, banner, recyclerView, smr);
        }
        // Gives the full resource name, for example c.sh.lk:id/smr when only the refresh layout is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
