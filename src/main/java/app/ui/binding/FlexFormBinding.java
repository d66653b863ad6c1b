/*
 * Gives typed access to the flex_form layout: a LinearLayout root holding a submit button, four
 * EditText fields, a hint TextView and two FlexboxLayout containers. inflate creates the tree and
 * hands it to bind. bind resolves all eight children in declaration order and builds the instance
 * only when every one is found. Each inflate call yields its own tree and binding, because nothing
 * is held beyond the final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexFormBinding implements ViewBinding {

	/**
	 * Same object as the rootView given to bind, typed through a cast to LinearLayout there.
	 */
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final Button submitButton;

	/**
	 * tagLayout and chipLayout share the type FlexboxLayout but come from different IDs,
	 * tag_layout and chip_layout. Swapping those IDs would still compile and bind without error.
	 */
	@NonNull
	public final FlexboxLayout tagLayout;

	@NonNull
	public final EditText nameInput;

	@NonNull
	public final EditText emailInput;

	@NonNull
	public final EditText phoneInput;

	@NonNull
	public final EditText noteInput;

	@NonNull
	public final TextView hintText;

	@NonNull
	public final FlexboxLayout chipLayout;

	public FlexFormBinding(
			@NonNull LinearLayout root,
			@NonNull Button submitButton,
			@NonNull FlexboxLayout tagLayout,
			@NonNull EditText nameInput,
			@NonNull EditText emailInput,
			@NonNull EditText phoneInput,
			@NonNull EditText noteInput,
			@NonNull TextView hintText,
			@NonNull FlexboxLayout chipLayout) {
		this.root = root;
		this.submitButton = submitButton;
		this.tagLayout = tagLayout;
		this.nameInput = nameInput;
		this.emailInput = emailInput;
		this.phoneInput = phoneInput;
		this.noteInput = noteInput;
		this.hintText = hintText;
		this.chipLayout = chipLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static FlexFormBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The third argument is always false. With true, the inflater would return parent instead
		// of the new view, and bind would then search the wrong root.
		View root = inflater.inflate(R.layout.flex_form, parent, false);
		if (attachToParent) {
			// Only reached when attachToParent is true, which requires parent to be non-null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FlexFormBinding bind(@NonNull View rootView) {
		// Each lookup is guarded by the one before it, so a partial binding is never returned.
		int viewId = R.id.submit_button;
		Button submitButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
		if (submitButton != null) {
			viewId = R.id.tag_layout;
			FlexboxLayout tagLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, viewId);
			if (tagLayout != null) {
				viewId = R.id.name_input;
				EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
				if (nameInput != null) {
					viewId = R.id.email_input;
					EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
					if (emailInput != null) {
						viewId = R.id.phone_input;
						EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
						if (phoneInput != null) {
							viewId = R.id.note_input;
							EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
							if (noteInput != null) {
								viewId = R.id.hint_text;
								TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
								if (hintText != null) {
									viewId = R.id.chip_layout;
									FlexboxLayout chipLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, viewId);
									if (chipLayout != null) {
										return new FlexFormBinding((LinearLayout) rootView, submitButton, tagLayout, nameInput, emailInput, phoneInput, noteInput, hintText, chipLayout);
									}
								}
							}
						}
					}
				}
			}
		}
		// For example, if the layout has no hint_text view, viewId here is R.id.hint_text and the
		// message ends with that view's resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
