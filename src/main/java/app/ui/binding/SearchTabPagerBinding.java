/*
 * Gives typed access to a LinearLayout root holding a nested LinearLayout, a title TextView, a
 * search EditText, a Material TabLayout and a SelfViewPager. inflate builds
 * R.layout.search_tab_pager and passes the root to bind. bind looks the five children up in a
 * fixed order and returns a binding only if every one is found; otherwise it throws with the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.SelfViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixvoro.android.southeast.core.R;

public final class SearchTabPagerBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final TextView titleText;
    @NonNull public final EditText searchInput;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final SelfViewPager viewPager;

    /**
     * Keeps the references exactly as passed; it neither connects the tab layout to the pager nor
     * checks the views.
     */
    public SearchTabPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull EditText searchInput, @NonNull TabLayout tabLayout, @NonNull SelfViewPager viewPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching is a separate
        // addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.search_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchTabPagerBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id being searched, so a break leaves it pointing at
        // the absent view for the message below.
        missingId: {
            id = R.id.tabPagerContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tabPagerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tabPagerSearchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.tabPagerTabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The pager is the last lookup, so a layout lacking both the TabLayout and the pager
            // reports only tabPagerTabLayout.
            id = R.id.tabPagerViewPager;
            SelfViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Every lookup succeeded here; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            return new SearchTabPagerBinding((LinearLayout) rootView, contentLayout, titleText, searchInput, tabLayout, viewPager);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
