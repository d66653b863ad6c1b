/*
 * Binds a ConstraintLayout-rooted layout holding a constraint Group, an add button, a plain View,
 * a name label, a RecyclerView and a footer. bind resolves these six descendants in declaration
 * order from an already-inflated root. It throws a NullPointerException naming the first absent
 * ID, or returns a binding whose final fields hold the found views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class GroupRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite its name this is a ConstraintLayout Group helper, which itself is a View, so the
   * ordinary ID lookup finds it.
   */
  @NonNull
  public final Group button;

  @NonNull
  public final Button btnAdd;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footer;

  public GroupRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Group button,
      @NonNull Button btnAdd, @NonNull View view, @NonNull TextView txtName,
      @NonNull RecyclerView list, @NonNull TextView footer) {
    this.rootView = rootView;
    this.button = button;
    this.btnAdd = btnAdd;
    this.view = view;
    this.txtName = txtName;
    this.list = list;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupRecyclerGroup;
      Group button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.groupRecyclerAddButton;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.groupRecyclerView;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.groupRecyclerName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.groupRecyclerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.groupRecyclerFooter;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast comes last, after all six children were found; a root of another type throws
      // ClassCastException here.
      return new GroupRecyclerBinding((ConstraintLayout) rootView, button, btnAdd, view, txtName,
          list, footer);
    }
    // For example, if groupRecyclerList is absent, the break happens before the footer is searched
    // and the message names groupRecyclerList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
