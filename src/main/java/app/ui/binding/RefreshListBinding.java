/*
 * Binds the views of the refresh_list layout to final fields. inflate creates the tree and passes
 * its root to bind, which finds each required descendant by id and builds the binding. Lookups run
 * in a fixed order and stop at the first missing id, whose resource name goes into a
 * NullPointerException. The root itself is not looked up: it must be a ConstraintLayout and is
 * cast when the binding is built. The SwipeRefreshLayout is one of the looked-up children, not the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  /**
   * This is passed fourth to the constructor, though it is declared last, so call sites must
   * follow constructor order, not field order.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Six TextView parameters come in a row, so reordering arguments still compiles but binds text
   * to the wrong views; bind passes them in exactly this order.
   */
  public RefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView itemList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView timeText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView valueText,
      @NonNull TextView amountText, @NonNull TextView noteText) {
    this.rootLayout = rootView;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.noteText = noteText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout parameters; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a check breaks out, id still names the absent
    // view; if item_list and time_text are both missing, only item_list is reported.
    missingId: {
      id = R.id.refresh_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.refresh_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // All children were found by this point, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new RefreshListBinding((ConstraintLayout) rootView, headerLayout, itemList,
          refreshLayout, timeText, dateText, statusText, valueText, amountText, noteText);
    }
    // getResourceName turns the numeric id into a readable package:id/entry string, such as one
    // ending in id/refresh_note_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
