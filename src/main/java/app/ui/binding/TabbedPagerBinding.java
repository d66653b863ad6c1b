/*
 * Gives typed access to the tabbed_pager layout: a LinearLayout root holding a button, a
 * FrameLayout, and the flexbox, tab strip and ViewPager group that FlexTabPagerBinding also binds.
 * inflate builds the tree detached, adds it to parent if asked, and passes it to bind, which
 * resolves the five children in order and throws a NullPointerException naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.southeast.core.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class TabbedPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Found by pagerFlexbox, the same id FlexTabPagerBinding uses, so both bindings expect this
     * group under the same three ids.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A plain ViewPager; no adapter is attached and it is not linked to tabLayout here.
     */
    @NonNull
    public final ViewPager viewPager;

    public TabbedPagerBinding(@NonNull LinearLayout root, @NonNull Button button, @NonNull FrameLayout frameLayout, @NonNull FlexboxLayout flexboxLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.root = root;
        this.button = button;
        this.frameLayout = frameLayout;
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
    public static TabbedPagerBinding bind(@NonNull View view) {
        // Only the button and frame ids are specific to this layout; the last three lookups reuse
        // the pager ids.
        View resolved = ViewBindings.findChildViewById(view, R.id.tabbedPagerButton);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabbedPagerButton));
        Button button = (Button) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.tabbedPagerFrame);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabbedPagerFrame));
        FrameLayout frameLayout = (FrameLayout) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.pagerFlexbox);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pagerFlexbox));
        FlexboxLayout flexboxLayout = (FlexboxLayout) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.pagerTabs);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pagerTabs));
        TabLayout tabLayout = (TabLayout) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.pagerView);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pagerView));
        ViewPager viewPager = (ViewPager) resolved;
        // Each child has passed its null check before this point, so every field of the result is
        // non-null; the root cast may still throw ClassCastException.
        return new TabbedPagerBinding((LinearLayout) view, button, frameLayout, flexboxLayout, tabLayout, viewPager);
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params only; adding happens on the next line so bind
        // always works on the new root.
        View view = inflater.inflate(R.layout.tabbed_pager, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
