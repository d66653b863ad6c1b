/*
 * Gives typed access to the views of the city layout, a LinearLayout root with nine looked-up
 * children: text controls, an edit field, a flex container, tabs, a pager and a recycler view.
 * inflate builds the layout and passes its root to bind. bind finds the children by id in order
 * and throws at the first absent one. Otherwise it hands all nine to the private constructor.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.widget.SelfViewPager;

/**
 * Binding for city: the province, city and district picker with its search.
 */
public final class CityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final EditText cityEdit;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final LinearLayout hotCityLayout;
    @NonNull
    public final FlexboxLayout hotCityContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final SelfViewPager viewPager;
    @NonNull
    public final RecyclerView cityRecyclerView;

    /**
     * Private; bind is the only caller, and it passes only views it found.
     */
    private CityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout, @NonNull TextView backButton, @NonNull EditText cityEdit, @NonNull TextView cancelButton, @NonNull LinearLayout hotCityLayout, @NonNull FlexboxLayout hotCityContainer, @NonNull TabLayout tabLayout, @NonNull SelfViewPager viewPager, @NonNull RecyclerView cityRecyclerView) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.backButton = backButton;
        this.cityEdit = cityEdit;
        this.cancelButton = cancelButton;
        this.hotCityLayout = hotCityLayout;
        this.hotCityContainer = hotCityContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.cityRecyclerView = cityRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned binding wraps the inflated root; when
        // attachToParent is true the root is added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static CityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.topLayout;
            // A view with this id but another type fails the implicit cast with
            // ClassCastException, not with the missing-view error below.
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.backButton;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.cityEdit;
            EditText cityEdit = ViewBindings.findChildViewById(rootView, id);
            if (cityEdit == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.hotCityLayout;
            LinearLayout hotCityLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotCityLayout == null) {
                break missingId;
            }
            id = R.id.hotCityContainer;
            FlexboxLayout hotCityContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotCityContainer == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            // The view under viewPager must be a SelfViewPager; any other class fails the cast at
            // this assignment.
            SelfViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.cityRecyclerView;
            RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cityRecyclerView == null) {
                break missingId;
            }
            // The root view must itself be a LinearLayout for this cast; its own id is never
            // checked.
            return new CityBinding((LinearLayout) rootView, topLayout, backButton, cityEdit, cancelButton, hotCityLayout, hotCityContainer, tabLayout, viewPager, cityRecyclerView);
        }
        // Reached only through a break, with id holding the last id tried; e.g. when tabLayout is
        // absent the message names tabLayout even if viewPager is absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
