/*
 * Gives typed access to the login_form layout: a title, inputs for account, mobile number, code
 * and password, a code row and a password row, a toggle ImageButton, hint and error texts, and a
 * submit button. bind resolves eleven children in a fixed order. The first missing one aborts with
 * an exception naming its ID; otherwise all of them go to the constructor together. Several field
 * names differ from the IDs they are read from, so the lookups in bind are the reference for which
 * view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class LoginFormBinding implements ViewBinding {

	@NonNull
	public final LinearLayout root;

	/**
	 * Read from R.id.submit_button, the same ID the other form bindings use for their submit
	 * button.
	 */
	@NonNull
	public final Button button;

	@NonNull
	public final TextView titleText;

	/**
	 * Holds the view with ID account_input.
	 */
	@NonNull
	public final EditText nameInput;

	/**
	 * Holds the view with ID mobile_input.
	 */
	@NonNull
	public final EditText phoneInput;

	@NonNull
	public final EditText codeInput;

	@NonNull
	public final LinearLayout codeLayout;

	/**
	 * Holds the view with ID password_toggle. hintText likewise comes from password_hint_text.
	 */
	@NonNull
	public final ImageButton toggleButton;

	@NonNull
	public final EditText passwordInput;

	@NonNull
	public final TextView hintText;

	@NonNull
	public final TextView errorText;

	@NonNull
	public final LinearLayout passwordLayout;

	public LoginFormBinding(
			@NonNull LinearLayout root,
			@NonNull Button button,
			@NonNull TextView titleText,
			@NonNull EditText nameInput,
			@NonNull EditText phoneInput,
			@NonNull EditText codeInput,
			@NonNull LinearLayout codeLayout,
			@NonNull ImageButton toggleButton,
			@NonNull EditText passwordInput,
			@NonNull TextView hintText,
			@NonNull TextView errorText,
			@NonNull LinearLayout passwordLayout) {
		this.root = root;
		this.button = button;
		this.titleText = titleText;
		this.nameInput = nameInput;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
		this.codeLayout = codeLayout;
		this.toggleButton = toggleButton;
		this.passwordInput = passwordInput;
		this.hintText = hintText;
		this.errorText = errorText;
		this.passwordLayout = passwordLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static LoginFormBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing false returns the inflated view rather than parent, so bind gets the
		// LinearLayout root it casts.
		View root = inflater.inflate(R.layout.login_form, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, which then requires a non-null parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LoginFormBinding bind(@NonNull View rootView) {
		// The lookup order decides which ID the error names when several are absent: submit_button
		// is checked first and password_layout last.
		int viewId = R.id.submit_button;
		Button button = (Button) ViewBindings.findChildViewById(rootView, viewId);
		if (button != null) {
			viewId = R.id.title_text;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
			if (titleText != null) {
				viewId = R.id.account_input;
				EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
				if (nameInput != null) {
					viewId = R.id.mobile_input;
					EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
					if (phoneInput != null) {
						viewId = R.id.code_input;
						EditText codeInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
						if (codeInput != null) {
							viewId = R.id.code_layout;
							// codeLayout is looked up from rootView, like codeInput, not from
							// inside the code input's row. Binding therefore succeeds wherever
							// these views sit below the root.
							LinearLayout codeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
							if (codeLayout != null) {
								viewId = R.id.password_toggle;
								ImageButton toggleButton = (ImageButton) ViewBindings.findChildViewById(rootView, viewId);
								if (toggleButton != null) {
									viewId = R.id.password_input;
									EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
									if (passwordInput != null) {
										viewId = R.id.password_hint_text;
										TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
										if (hintText != null) {
											viewId = R.id.error_text;
											TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
											if (errorText != null) {
												viewId = R.id.password_layout;
												LinearLayout passwordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
												if (passwordLayout != null) {
													// Arguments must follow the parameter order. Four
													// are EditText, three TextView and two LinearLayout
													// besides root, so a swap would compile and bind the
													// wrong views.
													return new LoginFormBinding((LinearLayout) rootView, button, titleText, nameInput, phoneInput, codeInput, codeLayout, toggleButton, passwordInput, hintText, errorText, passwordLayout);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached at the first null lookup, with viewId still holding that lookup's ID.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
