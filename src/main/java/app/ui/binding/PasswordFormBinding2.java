/*
 * Gives typed access to the password_form_2 layout. It reads the same IDs as LoginFormBinding plus
 * a PasswordTipView under password_tip. inflate creates the tree and calls bind. bind performs
 * twelve lookups in a fixed order and either returns a binding with every field set or throws,
 * naming the first ID it could not find. Field names often differ from the IDs behind them, so
 * bind's lookups show which view each field holds.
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

import com.ixvoro.android.southeast.core.view.widget.PasswordTipView;

public final class PasswordFormBinding2 implements ViewBinding {

	@NonNull
	public final LinearLayout root;

	/**
	 * Read from R.id.submit_button, which LoginFormBinding binds to a field named button.
	 */
	@NonNull
	public final Button loginButton;

	@NonNull
	public final TextView titleText;

	/**
	 * Holds the view with ID account_input; phoneInput below comes from mobile_input.
	 */
	@NonNull
	public final EditText nameInput;

	@NonNull
	public final EditText phoneInput;

	@NonNull
	public final EditText codeInput;

	@NonNull
	public final LinearLayout codeLayout;

	/**
	 * The one view with no counterpart in LoginFormBinding. Its lookup sits between codeLayout and
	 * toggleButton, so if both password_tip and password_toggle are absent, the error names
	 * password_tip.
	 */
	@NonNull
	public final PasswordTipView passwordTip;

	/**
	 * Holds the view with ID password_toggle; hintText comes from password_hint_text.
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

	public PasswordFormBinding2(
			@NonNull LinearLayout root,
			@NonNull Button loginButton,
			@NonNull TextView titleText,
			@NonNull EditText nameInput,
			@NonNull EditText phoneInput,
			@NonNull EditText codeInput,
			@NonNull LinearLayout codeLayout,
			@NonNull PasswordTipView passwordTip,
			@NonNull ImageButton toggleButton,
			@NonNull EditText passwordInput,
			@NonNull TextView hintText,
			@NonNull TextView errorText,
			@NonNull LinearLayout passwordLayout) {
		this.root = root;
		this.loginButton = loginButton;
		this.titleText = titleText;
		this.nameInput = nameInput;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
		this.codeLayout = codeLayout;
		this.passwordTip = passwordTip;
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
	public static PasswordFormBinding2 inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// false makes the inflater return the new view itself; with true it would return parent,
		// and bind would search from the wrong root.
		View root = inflater.inflate(R.layout.password_form_2, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, in which case parent must be non-null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PasswordFormBinding2 bind(@NonNull View rootView) {
		// viewId tracks the current lookup so the exception below can report exactly which ID was
		// absent.
		int viewId = R.id.submit_button;
		Button loginButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
		if (loginButton != null) {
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
							LinearLayout codeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
							if (codeLayout != null) {
								viewId = R.id.password_tip;
								// The layout must declare a PasswordTipView under password_tip; a
								// view of another class there makes this cast throw
								// ClassCastException instead of the missing-view error.
								PasswordTipView passwordTip = (PasswordTipView) ViewBindings.findChildViewById(rootView, viewId);
								if (passwordTip != null) {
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
														// Thirteen arguments, several sharing a type, must
														// match the parameter order exactly; the compiler
														// would not catch two EditText or TextView arguments
														// being swapped.
														return new PasswordFormBinding2((LinearLayout) rootView, loginButton, titleText, nameInput, phoneInput, codeInput, codeLayout, passwordTip, toggleButton, passwordInput, hintText, errorText, passwordLayout);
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
		}
		// Reached at the first null lookup. For example, if only error_text is absent, viewId is
		// R.id.error_text here.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
