/*
 * Binds the text_rows layout: a LinearLayout root holding three TextViews and an inner
 * LinearLayout container. inflate creates the tree, optionally attaches it, and calls bind. bind
 * looks up the four children in order and throws, naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class TextRowsBinding implements ViewBinding {

	@NonNull
	public final LinearLayout root;

	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	/**
	 * Read from caption_text, not from a third_text ID; ImageButtonsBinding reads the same ID.
	 */
	@NonNull
	public final TextView thirdText;

	/**
	 * Found by rows_container and separate from root, although both are typed LinearLayout. The
	 * root is cast in bind, while this one comes from the child lookup.
	 */
	@NonNull
	public final LinearLayout container;

	public TextRowsBinding(
			@NonNull LinearLayout root,
			@NonNull TextView firstText,
			@NonNull TextView secondText,
			@NonNull TextView thirdText,
			@NonNull LinearLayout container) {
		this.root = root;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.container = container;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static TextRowsBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// false makes the inflater return the new view rather than parent, which is what bind
		// expects.
		View root = inflater.inflate(R.layout.text_rows, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, so parent must then be non-null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TextRowsBinding bind(@NonNull View rootView) {
		int viewId = R.id.first_text;
		TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
		if (firstText != null) {
			viewId = R.id.second_text;
			TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
			if (secondText != null) {
				viewId = R.id.caption_text;
				TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
				if (thirdText != null) {
					viewId = R.id.rows_container;
					LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
					if (container != null) {
						return new TextRowsBinding((LinearLayout) rootView, firstText, secondText, thirdText, container);
					}
				}
			}
		}
		// For example, when rows_container alone is missing, viewId still holds
		// R.id.rows_container and the message names it.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
