/*
 * Gives typed access to the flex_tab_pager layout: a LinearLayout root holding a FlexboxLayout, a
 * Material TabLayout and a ViewPager. inflate creates the tree detached, optionally adds it to the
 * parent, then calls bind, which resolves the three children in order and stops at the first
 * missing id with a NullPointerException naming it.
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

import com.ixvoro.android.southeast.core.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class FlexTabPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public FlexTabPagerBinding(@NonNull LinearLayout root, @NonNull FlexboxLayout flexboxLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.root = root;
        this.flexboxLayout = flexboxLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FlexTabPagerBinding bind(@NonNull View view) {
        // The ids pagerFlexbox, pagerTabs and pagerView are also looked up by TabbedPagerBinding,
        // so renaming any of them affects both bindings.
        View resolved = ViewBindings.findChildViewById(view, R.id.pagerFlexbox);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pagerFlexbox));
        FlexboxLayout flexboxLayout = (FlexboxLayout) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.pagerTabs);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pagerTabs));
        TabLayout tabLayout = (TabLayout) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.pagerView);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pagerView));
        ViewPager viewPager = (ViewPager) resolved;
        // The root cast runs last, after all three children were found.
        return new FlexTabPagerBinding((LinearLayout) view, flexboxLayout, tabLayout, viewPager);
    }

    @NonNull
    public static FlexTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the new root layout params from parent
        // without adding it, so the tree can be bound before it is attached.
        View view = inflater.inflate(R.layout.flex_tab_pager, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
