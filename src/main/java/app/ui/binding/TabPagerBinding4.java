/*
 * Binds the tab_pager_4 layout, rooted in a LinearLayout, to a TabLayout and a ViewPager found by
 * id. inflate builds the tree, and bind checks both ids before returning a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvoro.android.southeast.core.R;

public final class TabPagerBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public TabPagerBinding4(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below means bind always gets the layout's own
        // root, even when attaching.
        View root = inflater.inflate(R.layout.tab_pager_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding4 bind(@NonNull View rootView) {
        // If tabLayout is missing, the viewPager lookup never runs and the throw names the
        // tabLayout id. If only viewPager is missing, its id is named instead.
        int missingId;
        missingId = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, missingId);
        if (tabLayout != null) {
            missingId = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, missingId);
            if (viewPager != null) {
                // Reached with both views found. The LinearLayout cast throws ClassCastException
                // for any other root type.
                return new TabPagerBinding4((LinearLayout) rootView, tabLayout, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
