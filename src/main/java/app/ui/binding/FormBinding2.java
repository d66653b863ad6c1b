/*
 * Wraps the views of the form layout, whose root is a LinearLayout, in one object of final fields.
 * inflate builds the view tree from R.layout.form, optionally adds it to a parent, and hands it to
 * bind. bind looks up twenty-four children by id in declaration order and, if all exist, passes
 * them with the root to the constructor. A missing child stops the lookup at that point and raises
 * a NullPointerException naming its resource. The inputs have two types: NullMenuEditText for
 * inputs one, three, five and six, and EditText for two and four, so callers must use each field's
 * declared type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.NullMenuEditText;
import com.ixvoro.android.southeast.core.R;

public final class FormBinding2 implements ViewBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final CheckBox checkBoxOne;
	@NonNull
	public final CheckBox checkBoxTwo;
	@NonNull
	public final TextView labelText;
	@NonNull
	public final LinearLayout rowLayout;
	@NonNull
	public final NullMenuEditText inputOne;
	@NonNull
	public final EditText inputTwo;
	@NonNull
	public final NullMenuEditText inputThree;
	@NonNull
	public final EditText inputFour;
	@NonNull
	public final NullMenuEditText inputFive;
	@NonNull
	public final NullMenuEditText inputSix;
	@NonNull
	public final ImageView iconOne;
	@NonNull
	public final ImageView iconTwo;
	@NonNull
	public final LinearLayout rowOne;
	@NonNull
	public final LinearLayout rowTwo;
	@NonNull
	public final LinearLayout rowThree;
	@NonNull
	public final LinearLayout rowFour;
	@NonNull
	public final LinearLayout rowFive;
	@NonNull
	public final LinearLayout rowSix;
	@NonNull
	public final LinearLayout rowSeven;
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;
	@NonNull
	public final TextView textFour;
	@NonNull
	public final TextView textFive;

	/**
	 * Assigns the twenty-five views as received. bind is the path that guarantees none is null,
	 * while a direct call relies on the caller.
	 */
	public FormBinding2(
		@NonNull LinearLayout root,
		@NonNull CheckBox checkBoxOne,
		@NonNull CheckBox checkBoxTwo,
		@NonNull TextView labelText,
		@NonNull LinearLayout rowLayout,
		@NonNull NullMenuEditText inputOne,
		@NonNull EditText inputTwo,
		@NonNull NullMenuEditText inputThree,
		@NonNull EditText inputFour,
		@NonNull NullMenuEditText inputFive,
		@NonNull NullMenuEditText inputSix,
		@NonNull ImageView iconOne,
		@NonNull ImageView iconTwo,
		@NonNull LinearLayout rowOne,
		@NonNull LinearLayout rowTwo,
		@NonNull LinearLayout rowThree,
		@NonNull LinearLayout rowFour,
		@NonNull LinearLayout rowFive,
		@NonNull LinearLayout rowSix,
		@NonNull LinearLayout rowSeven,
		@NonNull TextView textOne,
		@NonNull TextView textTwo,
		@NonNull TextView textThree,
		@NonNull TextView textFour,
		@NonNull TextView textFive
	) {
		this.root = root;
		this.checkBoxOne = checkBoxOne;
		this.checkBoxTwo = checkBoxTwo;
		this.labelText = labelText;
		this.rowLayout = rowLayout;
		this.inputOne = inputOne;
		this.inputTwo = inputTwo;
		this.inputThree = inputThree;
		this.inputFour = inputFour;
		this.inputFive = inputFive;
		this.inputSix = inputSix;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.rowOne = rowOne;
		this.rowTwo = rowTwo;
		this.rowThree = rowThree;
		this.rowFour = rowFour;
		this.rowFive = rowFive;
		this.rowSix = rowSix;
		this.rowSeven = rowSeven;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.textFive = textFive;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * Unlike the ConstraintLayout bindings, this one does not cast the root up front. The cast to
	 * LinearLayout happens only in the return statement, so a root of another type is reported as
	 * ClassCastException only after all twenty-four children were found.
	 */
	@NonNull
	public static FormBinding2 bind(@NonNull View view) {
		int id;
		// Leaves the block with the id of the first view that is missing.
		missingId:
		{
			// Lookups run in the same order as the constructor's parameters, and the first absent
			// id wins. For example, if both formCheckBoxTwo and formLabel are absent, only
			// formCheckBoxTwo appears in the exception.
			id = R.id.formCheckBoxOne;
			CheckBox checkBoxOneId = ViewBindings.findChildViewById(view, id);
			if (checkBoxOneId == null) {
				break missingId;
			}

			id = R.id.formCheckBoxTwo;
			CheckBox checkBoxTwoId = ViewBindings.findChildViewById(view, id);
			if (checkBoxTwoId == null) {
				break missingId;
			}

			id = R.id.formLabel;
			TextView labelId = ViewBindings.findChildViewById(view, id);
			if (labelId == null) {
				break missingId;
			}

			id = R.id.formRowLayout;
			LinearLayout rowLayoutId = ViewBindings.findChildViewById(view, id);
			if (rowLayoutId == null) {
				break missingId;
			}

			id = R.id.formInputOne;
			// The variable's declared type forces a cast on assignment, so a view under this id
			// that is not a NullMenuEditText fails with ClassCastException rather than with the
			// missing-view message.
			NullMenuEditText inputOneId = ViewBindings.findChildViewById(view, id);
			if (inputOneId == null) {
				break missingId;
			}

			id = R.id.formInputTwo;
			EditText inputTwoId = ViewBindings.findChildViewById(view, id);
			if (inputTwoId == null) {
				break missingId;
			}

			id = R.id.formInputThree;
			NullMenuEditText inputThreeId = ViewBindings.findChildViewById(view, id);
			if (inputThreeId == null) {
				break missingId;
			}

			id = R.id.formInputFour;
			EditText inputFourId = ViewBindings.findChildViewById(view, id);
			if (inputFourId == null) {
				break missingId;
			}

			id = R.id.formInputFive;
			NullMenuEditText inputFiveId = ViewBindings.findChildViewById(view, id);
			if (inputFiveId == null) {
				break missingId;
			}

			id = R.id.formInputSix;
			NullMenuEditText inputSixId = ViewBindings.findChildViewById(view, id);
			if (inputSixId == null) {
				break missingId;
			}

			id = R.id.formIconOne;
			ImageView iconOneId = ViewBindings.findChildViewById(view, id);
			if (iconOneId == null) {
				break missingId;
			}

			id = R.id.formIconTwo;
			ImageView iconTwoId = ViewBindings.findChildViewById(view, id);
			if (iconTwoId == null) {
				break missingId;
			}

			id = R.id.formRowOne;
			LinearLayout rowOneId = ViewBindings.findChildViewById(view, id);
			if (rowOneId == null) {
				break missingId;
			}

			id = R.id.formRowTwo;
			LinearLayout rowTwoId = ViewBindings.findChildViewById(view, id);
			if (rowTwoId == null) {
				break missingId;
			}

			id = R.id.formRowThree;
			LinearLayout rowThreeId = ViewBindings.findChildViewById(view, id);
			if (rowThreeId == null) {
				break missingId;
			}

			id = R.id.formRowFour;
			LinearLayout rowFourId = ViewBindings.findChildViewById(view, id);
			if (rowFourId == null) {
				break missingId;
			}

			id = R.id.formRowFive;
			LinearLayout rowFiveId = ViewBindings.findChildViewById(view, id);
			if (rowFiveId == null) {
				break missingId;
			}

			id = R.id.formRowSix;
			LinearLayout rowSixId = ViewBindings.findChildViewById(view, id);
			if (rowSixId == null) {
				break missingId;
			}

			id = R.id.formRowSeven;
			LinearLayout rowSevenId = ViewBindings.findChildViewById(view, id);
			if (rowSevenId == null) {
				break missingId;
			}

			id = R.id.formTextOne;
			TextView textOneId = ViewBindings.findChildViewById(view, id);
			if (textOneId == null) {
				break missingId;
			}

			id = R.id.formTextTwo;
			TextView textTwoId = ViewBindings.findChildViewById(view, id);
			if (textTwoId == null) {
				break missingId;
			}

			id = R.id.formTextThree;
			TextView textThreeId = ViewBindings.findChildViewById(view, id);
			if (textThreeId == null) {
				break missingId;
			}

			id = R.id.formTextFour;
			TextView textFourId = ViewBindings.findChildViewById(view, id);
			if (textFourId == null) {
				break missingId;
			}

			id = R.id.formTextFive;
			TextView textFiveId = ViewBindings.findChildViewById(view, id);
			if (textFiveId == null) {
				break missingId;
			}

			// view is cast to LinearLayout here, matching the type that getRoot declares.
			return new FormBinding2((LinearLayout) view, checkBoxOneId, checkBoxTwoId, labelId, rowLayoutId,
				inputOneId, inputTwoId, inputThreeId, inputFourId, inputFiveId, inputSixId, iconOneId, iconTwoId,
				rowOneId, rowTwoId, rowThreeId, rowFourId, rowFiveId, rowSixId, rowSevenId,
				textOneId, textTwoId, textThreeId, textFourId, textFiveId);
		}

		// getResourceName turns the stored int back into a name of the form package:id/entry, so
		// the message reads as Missing required view with ID: followed by that name.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * attachToParent decides only whether the view is added to parent. The view is always inflated
	 * with attachToParent false, so inflate returns the new view itself and bind can run on the
	 * layout root.
	 */
	@NonNull
	public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false still lets the inflater build layout parameters from the
		// parent, while keeping the returned view the form's own root.
		View view = inflater.inflate(R.layout.form, parent, false);
		// With attachToParent true, parent must be non-null, since addView is called on it. The
		// view is added before bind runs, so a missing child throws after the view is already in
		// the parent.
		if (attachToParent) {
			parent.addView(view);
		}

		// Returns bind's result, so the same missing-view exception applies to freshly inflated
		// layouts.
		return bind(view);
	}
}
