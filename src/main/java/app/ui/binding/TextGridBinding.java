/*
 * Gives typed access to a ConstraintLayout holding seven TextViews and a separator view. No
 * inflate method is offered, so the class works only on a tree inflated by its caller. bind finds
 * each child by ID in order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class TextGridBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout root;

	/**
	 * Read from grid_title_text, not the title_text ID that the form bindings use.
	 */
	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView timeText;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView noteText;

	/**
	 * Read from R.id.divider, the ID CalendarViewBinding binds to its divider field. Typed as
	 * plain View, so any view class is accepted there.
	 */
	@NonNull
	public final View separatorView;

	public TextGridBinding(
			@NonNull ConstraintLayout root,
			@NonNull TextView titleText,
			@NonNull TextView priceText,
			@NonNull TextView dateText,
			@NonNull TextView timeText,
			@NonNull TextView statusText,
			@NonNull TextView countText,
			@NonNull TextView noteText,
			@NonNull View separatorView) {
		this.root = root;
		this.titleText = titleText;
		this.priceText = priceText;
		this.dateText = dateText;
		this.timeText = timeText;
		this.statusText = statusText;
		this.countText = countText;
		this.noteText = noteText;
		this.separatorView = separatorView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * The caller owns inflation and any attachment, and must pass the resulting root, which has to
	 * be a ConstraintLayout for the cast before the constructor.
	 */
	@NonNull
	public static TextGridBinding bind(@NonNull View rootView) {
		int viewId = R.id.grid_title_text;
		TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
		if (titleText != null) {
			viewId = R.id.price_text;
			TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
			if (priceText != null) {
				viewId = R.id.date_text;
				TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
				if (dateText != null) {
					viewId = R.id.time_text;
					TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
					if (timeText != null) {
						viewId = R.id.status_text;
						TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
						if (statusText != null) {
							viewId = R.id.count_text;
							TextView countText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
							if (countText != null) {
								viewId = R.id.note_text;
								TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
								if (noteText != null) {
									// Last of the eight lookups, so this ID is reported only when
									// all seven TextViews were found.
									viewId = R.id.divider;
									View separatorView = ViewBindings.findChildViewById(rootView, viewId);
									if (separatorView != null) {
										return new TextGridBinding((ConstraintLayout) rootView, titleText, priceText, dateText, timeText, statusText, countText, noteText, separatorView);
									}
								}
							}
						}
					}
				}
			}
		}
		// For example, if count_text is absent, viewId is R.id.count_text here, and note_text and
		// divider are never checked.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
