/*
 * Binds a list-item layout rooted in a FrameLayout, with two image buttons, a ConstraintLayout
 * content area holding an icon and three texts, a SwipeView and an actions container. bind
 * receives an already-inflated root and resolves nine required descendants in order. It throws a
 * NullPointerException naming the first one missing, so a binding exists only when every field
 * points at a found view. The root is cast to FrameLayout only at the end, after every lookup has
 * passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.SwipeView;
import com.ixvoro.android.southeast.core.R;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView extra;

  /**
   * Declared as the custom SwipeView type; the ID lookup in bind casts to it, so the view with
   * this ID must be of that class.
   */
  @NonNull
  public final SwipeView swipeView;

  @NonNull
  public final LinearLayout actions;

  /**
   * Copies the nine children and the root into final fields; no check runs here, so only bind ties
   * them to one layout.
   */
  public SwipeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageButton firstButton,
      @NonNull ImageButton secondButton, @NonNull ConstraintLayout content,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView description,
      @NonNull TextView extra, @NonNull SwipeView swipeView, @NonNull LinearLayout actions) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.content = content;
    this.icon = icon;
    this.name = name;
    this.description = description;
    this.extra = extra;
    this.swipeView = swipeView;
    this.actions = actions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeItemFirstButton;
      // The two buttons are looked up first, so an item layout lacking swipeItemFirstButton is
      // reported under that ID even if other views are absent too.
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.swipeItemSecondButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.swipeItemContent;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.swipeItemIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.swipeItemName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.swipeItemDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.swipeItemExtra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.swipeItemSwipeView;
      // findChildViewById returns null when no descendant has this ID; only a null result breaks
      // out, while a wrong view class throws ClassCastException on assignment.
      SwipeView swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.swipeItemActions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // Reached only once all nine lookups returned views; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new SwipeItemBinding((FrameLayout) rootView, firstButton, secondButton, content, icon,
          name, description, extra, swipeView, actions);
    }
    // The message is built from the resource name of the first missing ID, for example
    // swipeItemActions when it is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
