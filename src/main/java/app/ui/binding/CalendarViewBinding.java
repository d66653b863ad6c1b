/*
 * Gives typed access to the root and eight child views of the calendar_view layout. inflate builds
 * the tree from XML and passes its root to bind. bind looks up each child by ID in a fixed order
 * and returns a fully populated instance, or throws on the first child it cannot find. All fields
 * are final and set once in the constructor, so an instance always refers to the tree it was bound
 * to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarViewBinding implements ViewBinding {

	/**
	 * Same object as the view passed to bind, cast there to FrameLayout; a root of another class
	 * fails that cast with ClassCastException.
	 */
	@NonNull
	public final FrameLayout root;

	/**
	 * Read from R.id.calendar_button, not from an ID named button.
	 */
	@NonNull
	public final Button button;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView headerText;

	@NonNull
	public final TextView bodyText;

	@NonNull
	public final TextView footerText;

	@NonNull
	public final MaterialCalendarView calendar;

	@NonNull
	public final TextView statusText;

	public CalendarViewBinding(
			@NonNull FrameLayout root,
			@NonNull Button button,
			@NonNull View divider,
			@NonNull ImageView icon,
			@NonNull TextView headerText,
			@NonNull TextView bodyText,
			@NonNull TextView footerText,
			@NonNull MaterialCalendarView calendar,
			@NonNull TextView statusText) {
		this.root = root;
		this.button = button;
		this.divider = divider;
		this.icon = icon;
		this.headerText = headerText;
		this.bodyText = bodyText;
		this.footerText = footerText;
		this.calendar = calendar;
		this.statusText = statusText;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static CalendarViewBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating against parent keeps the layout params parent would give the root. Passing
		// false means the inflated view itself is returned, not parent, so bind receives the right
		// root.
		View root = inflater.inflate(R.layout.calendar_view, parent, false);
		if (attachToParent) {
			// Runs only when attachToParent is true, so a caller asking to attach must pass a
			// non-null parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CalendarViewBinding bind(@NonNull View rootView) {
		// viewId is reassigned before every lookup, so when one returns null it still holds the
		// failing ID for the message below.
		int viewId = R.id.calendar_button;
		Button button = (Button) ViewBindings.findChildViewById(rootView, viewId);
		if (button != null) {
			viewId = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, viewId);
			if (divider != null) {
				viewId = R.id.calendar_icon;
				ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
				if (icon != null) {
					viewId = R.id.calendar_header_text;
					TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
					if (headerText != null) {
						viewId = R.id.calendar_body_text;
						TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
						if (bodyText != null) {
							viewId = R.id.calendar_footer_text;
							TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
							if (footerText != null) {
								viewId = R.id.calendar;
								MaterialCalendarView calendar = (MaterialCalendarView) ViewBindings.findChildViewById(rootView, viewId);
								if (calendar != null) {
									viewId = R.id.calendar_status_text;
									TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
									if (statusText != null) {
										return new CalendarViewBinding((FrameLayout) rootView, button, divider, icon, headerText, bodyText, footerText, calendar, statusText);
									}
								}
							}
						}
					}
				}
			}
		}
		// The first null lookup ends the chain. For example, with both divider and calendar_icon
		// absent, viewId is R.id.divider and only that name is reported.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
