/*
 * Collects the views of a button layout built on a ConstraintLayout root with four Guideline
 * children, giving callers typed final fields. bind looks up ten children by id one after another.
 * It leaves at the first absent one to throw a NullPointerException with its resource name, and
 * otherwise passes all of them to the constructor. The root serves as both root and contentLayout,
 * and getRoot returns it for the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class GuidedButtonBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final Button actionButton;
	@NonNull
	public final TextView titleText;
	/**
	 * Same object as root when built by bind, which passes rootView into both parameters.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView captionText;
	@NonNull
	public final TextView footerText;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final Guideline firstGuideline;
	@NonNull
	public final Guideline secondGuideline;
	@NonNull
	public final Guideline thirdGuideline;
	@NonNull
	public final Guideline fourthGuideline;

	/**
	 * Copies references only; any check that they are non-null and sit inside root is done by
	 * bind, not here.
	 */
	public GuidedButtonBinding(
		@NonNull ConstraintLayout root,
		@NonNull Button actionButton,
		@NonNull TextView titleText,
		@NonNull ConstraintLayout contentLayout,
		@NonNull TextView subtitleText,
		@NonNull TextView captionText,
		@NonNull TextView footerText,
		@NonNull ImageView iconImage,
		@NonNull Guideline firstGuideline,
		@NonNull Guideline secondGuideline,
		@NonNull Guideline thirdGuideline,
		@NonNull Guideline fourthGuideline
	) {
		this.root = root;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
		this.subtitleText = subtitleText;
		this.captionText = captionText;
		this.footerText = footerText;
		this.iconImage = iconImage;
		this.firstGuideline = firstGuideline;
		this.secondGuideline = secondGuideline;
		this.thirdGuideline = thirdGuideline;
		this.fourthGuideline = fourthGuideline;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static GuidedButtonBinding bind(@NonNull View view) {
		int id;
		// Leaves the block with the id of the first view that is missing.
		missingId:
		{
			id = R.id.guidedButtonAction;
			Button buttonId = ViewBindings.findChildViewById(view, id);
			if (buttonId == null) {
				break missingId;
			}

			id = R.id.guidedButtonTitle;
			TextView titleId = ViewBindings.findChildViewById(view, id);
			if (titleId == null) {
				break missingId;
			}

			// The cast sits between the title and subtitle lookups. A root that is not a
			// ConstraintLayout passes the first two checks and then fails with ClassCastException,
			// while a missing action button or title is still reported first.
			ConstraintLayout rootView = (ConstraintLayout) view;
			id = R.id.guidedButtonSubtitle;
			TextView subtitleId = ViewBindings.findChildViewById(view, id);
			if (subtitleId == null) {
				break missingId;
			}

			id = R.id.guidedButtonCaption;
			TextView captionId = ViewBindings.findChildViewById(view, id);
			if (captionId == null) {
				break missingId;
			}

			id = R.id.guidedButtonFooter;
			TextView footerId = ViewBindings.findChildViewById(view, id);
			if (footerId == null) {
				break missingId;
			}

			id = R.id.guidedButtonIcon;
			ImageView iconId = ViewBindings.findChildViewById(view, id);
			if (iconId == null) {
				break missingId;
			}

			id = R.id.guidedButtonFirstGuideline;
			// Guidelines are required just like visible views; if any one of the four is absent,
			// bind throws.
			Guideline guideline1Id = ViewBindings.findChildViewById(view, id);
			if (guideline1Id == null) {
				break missingId;
			}

			id = R.id.guidedButtonSecondGuideline;
			Guideline guideline2Id = ViewBindings.findChildViewById(view, id);
			if (guideline2Id == null) {
				break missingId;
			}

			id = R.id.guidedButtonThirdGuideline;
			Guideline guideline3Id = ViewBindings.findChildViewById(view, id);
			if (guideline3Id == null) {
				break missingId;
			}

			id = R.id.guidedButtonFourthGuideline;
			Guideline guideline4Id = ViewBindings.findChildViewById(view, id);
			if (guideline4Id == null) {
				break missingId;
			}

			// rootView appears twice, in the root and contentLayout positions, so getRoot and
			// contentLayout yield the same view.
			return new GuidedButtonBinding(rootView, buttonId, titleId, rootView, subtitleId,
				captionId, footerId, iconId, guideline1Id, guideline2Id, guideline3Id, guideline4Id);
		}

		// For example, with guidedButtonAction and guidedButtonTitle present but
		// guidedButtonSubtitle absent, id holds the subtitle id here and the exception names that
		// resource.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
