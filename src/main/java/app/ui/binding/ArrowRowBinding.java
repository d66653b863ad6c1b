/*
 * Holds typed references to the views of one row layout whose root is a ConstraintLayout, so
 * callers reach them through fields instead of repeated id lookups. The static bind method casts
 * the given view to ConstraintLayout and looks up twelve children by id in a fixed order. Only
 * when all twelve are found does it pass them to the constructor, which stores them in final
 * fields. getRoot returns that same root view to callers of the ViewBinding interface. There is no
 * inflate method here, so the caller must already hold an inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.ArrowView;
import com.ixvoro.android.southeast.core.R;

public final class ArrowRowBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	/**
	 * Points to the same object as root, because bind passes rootView for both, so changes made
	 * through either field affect one view.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final LinearLayout bodyLayout;
	@NonNull
	public final TextView valueText;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final TextView labelText;
	@NonNull
	public final ArrowView arrowView;
	@NonNull
	public final TextView firstText;
	@NonNull
	public final TextView secondText;
	@NonNull
	public final TextView thirdText;
	@NonNull
	public final TextView fourthText;
	@NonNull
	public final TextView fifthText;

	/**
	 * Stores each view as given, without checks. The NonNull marks are not enforced at runtime, so
	 * a direct caller must supply views that belong to one inflated row.
	 */
	public ArrowRowBinding(
		@NonNull ConstraintLayout root,
		@NonNull ConstraintLayout contentLayout,
		@NonNull TextView titleText,
		@NonNull LinearLayout headerLayout,
		@NonNull LinearLayout bodyLayout,
		@NonNull TextView valueText,
		@NonNull ImageView iconImage,
		@NonNull TextView labelText,
		@NonNull ArrowView arrowView,
		@NonNull TextView firstText,
		@NonNull TextView secondText,
		@NonNull TextView thirdText,
		@NonNull TextView fourthText,
		@NonNull TextView fifthText
	) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.headerLayout = headerLayout;
		this.bodyLayout = bodyLayout;
		this.valueText = valueText;
		this.iconImage = iconImage;
		this.labelText = labelText;
		this.arrowView = arrowView;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ArrowRowBinding bind(@NonNull View view) {
		// The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
		// ClassCastException rather than with the missing-view message.
		ConstraintLayout rootView = (ConstraintLayout) view;

		int id;
		// Leaves the block with the id of the first view that is missing.
		missingId:
		{
			id = R.id.arrowRowTitle;
			TextView titleId = ViewBindings.findChildViewById(view, id);
			if (titleId == null) {
				break missingId;
			}

			id = R.id.arrowRowHeader;
			LinearLayout headerId = ViewBindings.findChildViewById(view, id);
			if (headerId == null) {
				break missingId;
			}

			id = R.id.arrowRowBody;
			LinearLayout bodyId = ViewBindings.findChildViewById(view, id);
			if (bodyId == null) {
				break missingId;
			}

			id = R.id.arrowRowValue;
			TextView valueId = ViewBindings.findChildViewById(view, id);
			if (valueId == null) {
				break missingId;
			}

			id = R.id.arrowRowIcon;
			ImageView iconId = ViewBindings.findChildViewById(view, id);
			if (iconId == null) {
				break missingId;
			}

			id = R.id.arrowRowLabel;
			TextView labelId = ViewBindings.findChildViewById(view, id);
			if (labelId == null) {
				break missingId;
			}

			id = R.id.arrowRowArrow;
			ArrowView arrowId = ViewBindings.findChildViewById(view, id);
			if (arrowId == null) {
				break missingId;
			}

			id = R.id.arrowRowFirstText;
			TextView textId = ViewBindings.findChildViewById(view, id);
			if (textId == null) {
				break missingId;
			}

			id = R.id.arrowRowSecondText;
			TextView text2Id = ViewBindings.findChildViewById(view, id);
			if (text2Id == null) {
				break missingId;
			}

			id = R.id.arrowRowThirdText;
			TextView text3Id = ViewBindings.findChildViewById(view, id);
			if (text3Id == null) {
				break missingId;
			}

			id = R.id.arrowRowFourthText;
			TextView text4Id = ViewBindings.findChildViewById(view, id);
			if (text4Id == null) {
				break missingId;
			}

			id = R.id.arrowRowFifthText;
			TextView text5Id = ViewBindings.findChildViewById(view, id);
			if (text5Id == null) {
				break missingId;
			}

			// Reached only when every lookup above succeeded; rootView fills both the root and the
			// contentLayout slots.
			return new ArrowRowBinding(rootView, rootView, titleId, headerId, bodyId, valueId, iconId, labelId,
				arrowId, textId, text2Id, text3Id, text4Id, text5Id);
		}

		// id still holds the lookup that failed. For example, if arrowRowTitle and arrowRowHeader
		// resolve but arrowRowBody does not, the message names arrowRowBody in the form
		// package:id/arrowRowBody.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
