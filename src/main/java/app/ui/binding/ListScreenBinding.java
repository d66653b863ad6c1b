/*
 * Wraps the views of the list_screen layout in one object of final fields, so callers can reach
 * each view without searching the tree again. inflate builds the tree from the layout and hands
 * its root to bind, and bind can also wrap a tree inflated elsewhere. bind looks up each required
 * child by id in a fixed order. It either returns a fully populated binding or throws, naming the
 * first id it could not find. The root must be a CoordinatorLayout, and bind passes it both as the
 * root and as mainLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  /**
   * bind sets this to the root view itself, so it is the same object as coordinatorRoot when the
   * binding comes from bind.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional, and listView and secondList share the RecyclerView type, so swapping
   * them would compile and bind the wrong lists.
   */
  public ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView listView,
      @NonNull CoordinatorLayout mainLayout, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView secondList, @NonNull FrameLayout loadingFrame,
      @NonNull RelativeLayout toolbarLayout, @NonNull View dividerView,
      @NonNull TextView titleText) {
    this.coordinatorRoot = rootView;
    this.listView = listView;
    this.mainLayout = mainLayout;
    this.emptyLayout = emptyLayout;
    this.secondList = secondList;
    this.loadingFrame = loadingFrame;
    this.toolbarLayout = toolbarLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return coordinatorRoot;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply only layout parameters, and the
    // next step does any attaching; if attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_view;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another type throws ClassCastException instead of reaching the null check.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.loading_frame;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.list_divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListScreenBinding((CoordinatorLayout) rootView, listView, mainLayout, emptyLayout,
          secondList, loadingFrame, toolbarLayout, dividerView, titleText);
    }
    // The message carries the full package:id/entry name, for example ending in id/empty_layout
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
