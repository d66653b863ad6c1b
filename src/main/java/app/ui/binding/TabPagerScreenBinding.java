/*
 * Gives typed access to the tab_pager_screen layout, whose ConstraintLayout root holds an image, a
 * SelfViewPager, a text view, a tab strip and a FrameLayout. inflate creates the tree detached,
 * adds it to parent when asked, and then calls bind. bind resolves the five children one by one,
 * throws a NullPointerException with the resource name of the first id it cannot find, and casts
 * each view to its field type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvoro.android.southeast.core.view.widget.SelfViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds a Material TabLayout under a ConstraintLayout root.
 */
public final class TabPagerScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * Typed as SelfViewPager, so the view with id screenPager must be that widget or a subclass,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final SelfViewPager pager;

    @NonNull
    public final TextView textView;

    /**
     * Bound separately from pager; this class does not connect the tabs to the pager.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Found by screenFrame; bind only stores it and adds nothing to it.
     */
    @NonNull
    public final FrameLayout frameLayout;

    public TabPagerScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView, @NonNull SelfViewPager pager, @NonNull TextView textView, @NonNull TabLayout tabLayout, @NonNull FrameLayout frameLayout) {
        this.root = root;
        this.imageView = imageView;
        this.pager = pager;
        this.textView = textView;
        this.tabLayout = tabLayout;
        this.frameLayout = frameLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerScreenBinding bind(@NonNull View view) {
        // Searches the root's descendants only; the root itself is never matched against
        // screenImage.
        View resolved = ViewBindings.findChildViewById(view, R.id.screenImage);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.screenImage));
        ImageView imageView = (ImageView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.screenPager);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.screenPager));
        SelfViewPager pager = (SelfViewPager) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.screenText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.screenText));
        TextView textView = (TextView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.screenTabs);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.screenTabs));
        TabLayout tabLayout = (TabLayout) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.screenFrame);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.screenFrame));
        FrameLayout frameLayout = (FrameLayout) resolved;
        // The root cast runs after all lookups, so a wrong root type surfaces only once every
        // child is present.
        return new TabPagerScreenBinding((ConstraintLayout) view, imageView, pager, textView, tabLayout, frameLayout);
    }

    @NonNull
    public static TabPagerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the new root rather than parent, which bind
        // needs.
        View view = inflater.inflate(R.layout.tab_pager_screen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
