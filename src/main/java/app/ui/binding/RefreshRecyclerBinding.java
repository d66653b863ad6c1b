/*
 * Binds a ConstraintLayout root holding a RecyclerView and a SwipeRefreshLayout. inflate builds
 * the layout from its resource, optionally adds it to a parent, and then calls bind, which
 * requires both children. A missing child makes bind throw a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvoro.android.southeast.core.R;

public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind then checks and casts.
    View root = inflater.inflate(R.layout.refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the refresh layout, so if both are absent the message names
    // refreshRecyclerList.
    missingId: {
      id = R.id.refreshRecyclerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshRecyclerRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after both lookups succeeded.
      return new RefreshRecyclerBinding((ConstraintLayout) rootView, list, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
