/*
 * Binds the four child views of a checkbox row whose root is a ConstraintLayout. bind casts the
 * root, then looks up each child by id in order and throws on the first absent one. When all four
 * are found, it builds the binding with the root stored twice, once as root and once as
 * contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class CheckBoxRowBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final ImageView iconStart;
	@NonNull
	public final TextView labelText;
	@NonNull
	public final ImageView iconEnd;
	@NonNull
	public final CheckBox checkBox;

	public CheckBoxRowBinding(
		@NonNull ConstraintLayout root,
		@NonNull ConstraintLayout contentLayout,
		@NonNull ImageView iconStart,
		@NonNull TextView labelText,
		@NonNull ImageView iconEnd,
		@NonNull CheckBox checkBox
	) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.iconStart = iconStart;
		this.labelText = labelText;
		this.iconEnd = iconEnd;
		this.checkBox = checkBox;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static CheckBoxRowBinding bind(@NonNull View view) {
		// The cast precedes the lookups, so a wrong root type throws ClassCastException before any
		// id is checked.
		ConstraintLayout rootView = (ConstraintLayout) view;

		int id;
		// Leaves the block with the id of the first view that is missing.
		missingId:
		{
			id = R.id.checkBoxRowStartIcon;
			ImageView startIconId = ViewBindings.findChildViewById(view, id);
			if (startIconId == null) {
				break missingId;
			}

			id = R.id.checkBoxRowLabel;
			TextView labelId = ViewBindings.findChildViewById(view, id);
			if (labelId == null) {
				break missingId;
			}

			id = R.id.checkBoxRowEndIcon;
			ImageView endIconId = ViewBindings.findChildViewById(view, id);
			if (endIconId == null) {
				break missingId;
			}

			id = R.id.checkBoxRowCheckBox;
			CheckBox checkBoxId = ViewBindings.findChildViewById(view, id);
			if (checkBoxId == null) {
				break missingId;
			}

			// The root view fills both the root and contentLayout fields, so when built by bind
			// the two always refer to one object.
			return new CheckBoxRowBinding(rootView, rootView, startIconId, labelId, endIconId, checkBoxId);
		}

		String missingId = view.getResources().getResourceName(id);
		// A NullPointerException is thrown instead of returning null, so callers never receive a
		// partly filled binding.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
