/*
 * Binds the activity_main layout to typed fields: the root, a ViewPager2, a CommonTabLayout and
 * one plain view. inflate creates the tree and hands it to bind, which finds the three views by id
 * in order and throws naming the first one missing.
 */
package c.sh.lk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;

import c.sh.lk.R;

/**
 * 首页框架
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind's cast needs the layout's top view to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 flChange;

    @NonNull
    public final CommonTabLayout mainTab;

    @NonNull
    public final View viTitleUp;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 flChange, @NonNull CommonTabLayout mainTab, @NonNull View viTitleUp) {
        this.rootView = rootView;
        this.flChange = flChange;
        this.mainTab = mainTab;
        this.viTitleUp = viTitleUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the addView below attaches the root if
        // asked and needs a non-null parent then.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fl_change;
            // The view with id fl_change must be a ViewPager2, since the binding stores it under
            // that type.
            ViewPager2 flChange = ViewBindings.findChildViewById(rootView, id);
            if (flChange == null) {
                break missingId;
            }

            id = R.id.main_tab;
            CommonTabLayout mainTab = ViewBindings.findChildViewById(rootView, id);
            if (mainTab == null) {
                break missingId;
            }

            id = R.id.vi_title_up;
            View viTitleUp = ViewBindings.findChildViewById(rootView, id);
            if (viTitleUp == null) {
                break missingId;
            }

            // Reached only when all three views are found, so none of the fields is null.
            return new ActivityMainBinding((LinearLayout) rootView, flChange, mainTab, viTitleUp);
        }
        // For example a layout without main_tab yields the message ending in c.sh.lk:id/main_tab,
        // the name getResourceName gives.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
