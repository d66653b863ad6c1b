/*
 * Binds the tab_pager_2 layout: a ConstraintLayout root with a TabLayout, a ViewPager, a button, a
 * checkbox and a separator view. inflate creates the layout detached, optionally attaches it, and
 * passes the root to bind. bind resolves the five children by id in the order tabs, pager, button,
 * checkbox, separator, and constructs the binding only when every one is found; otherwise it
 * throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvoro.android.southeast.core.R;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ViewPager pager;
    /**
     * Typed as a plain View, so a view of any class carrying the separator id satisfies bind.
     */
    @NonNull
    public final View separator;
    @NonNull
    public final TabLayout tabs;
    /**
     * Constructor order is root, tabs, pager, button, checkBox, separator, which differs from the
     * field declaration order; bind passes arguments in this order.
     */
    public TabPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
            @NonNull ViewPager pager, @NonNull Button button, @NonNull CheckBox checkBox,
            @NonNull View separator) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.pager = pager;
        this.button = button;
        this.checkBox = checkBox;
        this.separator = separator;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabPagerTabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) break missingId;
            id = R.id.tabPagerPager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            id = R.id.tabPagerButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.tabPagerCheckBox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) break missingId;
            id = R.id.tabPagerSeparator;
            // No cast is needed because the field is a plain View; only a missing id can make this
            // step fail.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) break missingId;
            // The root must be a ConstraintLayout for this cast to succeed.
            return new TabPagerBinding2((ConstraintLayout) rootView, tabs, pager, button,
                    checkBox, separator);
        }
        // Example: with the checkbox absent, tabs, pager and button resolve, the fourth lookup
        // breaks out, and the message ends with tabPagerCheckBox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout root for bind; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.tab_pager_2, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
