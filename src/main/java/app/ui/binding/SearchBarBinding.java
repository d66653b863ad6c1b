/*
 * Binds a search-bar layout rooted in a LinearLayout: a search button, label, text input, left and
 * right images, an actions container, a placeholder and a footer. inflate builds the layout from
 * its resource and passes the root to bind, and callers that already hold a root can call bind
 * directly. bind resolves eight required descendants in order and stops at the first absent one
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView label;

  /**
   * Typed as EditText, so the view carrying this ID must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final TextView footer;

  /**
   * Stores references as passed; pairing them with the right views is done by bind.
   */
  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull TextView label, @NonNull EditText input, @NonNull ImageView left,
      @NonNull ImageView right, @NonNull LinearLayout actions, @NonNull TextView placeholder,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.label = label;
    this.input = input;
    this.left = left;
    this.right = right;
    this.actions = actions;
    this.placeholder = placeholder;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    // Attaching is done by hand after inflation, so the inflated root is what gets bound and
    // returned in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchBarButton;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.searchBarLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.searchBarInput;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.searchBarLeft;
      // left and right are separate lookups with separate IDs; a missing left image stops the
      // search before right is examined.
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.searchBarRight;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.searchBarActions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.searchBarPlaceholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.searchBarFooter;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the root is cast to LinearLayout here.
      return new SearchBarBinding((LinearLayout) rootView, btnSearch, label, input, left, right,
          actions, placeholder, footer);
    }
    // For example, if only searchBarFooter is absent, seven lookups succeed, the eighth breaks,
    // and the message names the footer's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
