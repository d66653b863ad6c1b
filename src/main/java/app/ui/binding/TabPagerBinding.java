/*
 * Binds the tab_pager layout, a ConstraintLayout holding a TabLayout and a SelfViewPager. inflate
 * builds the tree and delegates to bind. bind requires both children and throws, naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import com.google.android.material.tabs.TabLayout;
import com.ixvoro.android.southeast.core.view.widget.SelfViewPager;

public final class TabPagerBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TabLayout tabLayout;

	/**
	 * Typed as SelfViewPager, so the layout's view_pager element must be that class; a view of any
	 * other class fails the cast in bind.
	 */
	@NonNull
	public final SelfViewPager viewPager;

	public TabPagerBinding(
			@NonNull ConstraintLayout root,
			@NonNull TabLayout tabLayout,
			@NonNull SelfViewPager viewPager) {
		this.root = root;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static TabPagerBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// false keeps the return value as the inflated root rather than parent.
		View root = inflater.inflate(R.layout.tab_pager, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, which then needs a non-null parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TabPagerBinding bind(@NonNull View rootView) {
		int viewId = R.id.tab_layout;
		TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, viewId);
		if (tabLayout != null) {
			viewId = R.id.view_pager;
			SelfViewPager viewPager = (SelfViewPager) ViewBindings.findChildViewById(rootView, viewId);
			if (viewPager != null) {
				return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager);
			}
		}
		// With only two lookups, viewId is R.id.view_pager here exactly when tab_layout was found
		// and view_pager was not.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
