/*
 * Gives typed access to a layout with a ConstraintLayout root that holds a divider, texts, icons,
 * an EditText and a RecyclerView. inflate creates the view from R.layout.recycler_search, adds it
 * to parent when asked, and passes it to bind. bind resolves nine children by id in order and
 * fails with a NullPointerException on the first absent one. When every child is found, the root
 * is cast to ConstraintLayout and all references go into final fields, which getRoot and callers
 * read directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RecyclerSearchBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	/**
	 * Typed only as View, so any view class under recyclerSearchDivider satisfies the lookup.
	 */
	@NonNull
	public final View divider;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final ImageView iconOne;
	@NonNull
	public final ImageView iconTwo;
	@NonNull
	public final EditText editText;
	@NonNull
	public final LinearLayout listLayout;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ImageView iconThree;
	@NonNull
	public final TextView footerText;

	public RecyclerSearchBinding(
		@NonNull ConstraintLayout root,
		@NonNull View divider,
		@NonNull TextView titleText,
		@NonNull ImageView iconOne,
		@NonNull ImageView iconTwo,
		@NonNull EditText editText,
		@NonNull LinearLayout listLayout,
		@NonNull RecyclerView recyclerView,
		@NonNull ImageView iconThree,
		@NonNull TextView footerText
	) {
		this.root = root;
		this.divider = divider;
		this.titleText = titleText;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.editText = editText;
		this.listLayout = listLayout;
		this.recyclerView = recyclerView;
		this.iconThree = iconThree;
		this.footerText = footerText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static RecyclerSearchBinding bind(@NonNull View view) {
		int id;
		// Leaves the block with the id of the first view that is missing.
		missingId:
		{
			// Lookups follow constructor order, and the first missing id ends the block, so later
			// ids are never checked once one fails.
			id = R.id.recyclerSearchDivider;
			View dividerId = ViewBindings.findChildViewById(view, id);
			if (dividerId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchTitle;
			TextView titleId = ViewBindings.findChildViewById(view, id);
			if (titleId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchIconOne;
			ImageView iconOneId = ViewBindings.findChildViewById(view, id);
			if (iconOneId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchIconTwo;
			ImageView iconTwoId = ViewBindings.findChildViewById(view, id);
			if (iconTwoId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchEditText;
			EditText editTextId = ViewBindings.findChildViewById(view, id);
			if (editTextId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchListLayout;
			LinearLayout listId = ViewBindings.findChildViewById(view, id);
			if (listId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchRecycler;
			RecyclerView recyclerId = ViewBindings.findChildViewById(view, id);
			if (recyclerId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchIconThree;
			ImageView iconThreeId = ViewBindings.findChildViewById(view, id);
			if (iconThreeId == null) {
				break missingId;
			}

			id = R.id.recyclerSearchFooter;
			TextView footerId = ViewBindings.findChildViewById(view, id);
			if (footerId == null) {
				break missingId;
			}

			// The root cast happens only after all nine lookups, so a root that is not a
			// ConstraintLayout is reported as ClassCastException rather than by resource name.
			return new RecyclerSearchBinding((ConstraintLayout) view, dividerId, titleId, iconOneId,
				iconTwoId, editTextId, listId, recyclerId, iconThreeId, footerId);
		}

		// id names the failed lookup, for example recyclerSearchRecycler when every id before it
		// resolved.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false returns the layout's own root, which bind needs,
		// while parent still supplies layout parameters.
		View view = inflater.inflate(
			R.layout.recycler_search,
			parent,
			false);
		// parent must be non-null when attachToParent is true. The view is added before bind runs,
		// so a binding failure leaves it attached.
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
