/*
 * Holds typed references to the views of an arrow-card layout whose root is a CardView, so callers
 * reach each child through a field instead of repeated lookups. The static bind method takes an
 * already-inflated root and looks up ten required descendants by ID in a fixed order. It either
 * returns a binding wrapping them or throws on the first one that is absent. All fields are final
 * and set once in the constructor, and the root CardView is stored twice, as rootView and as card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.ArrowView;
import com.ixvoro.android.southeast.core.R;

public final class ArrowCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextView value;

  /**
   * Same object as rootView: bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView note;

  public ArrowCardBinding(@NonNull CardView rootView, @NonNull TextView title,
      @NonNull ConstraintLayout layout, @NonNull TextView subtitle, @NonNull ArrowView arrow,
      @NonNull TextView value, @NonNull CardView card, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout content, @NonNull TextView label, @NonNull TextView hint,
      @NonNull TextView note) {
    // Stores the references without checking them; the @NonNull annotations only inform tooling,
    // so a direct caller passing null is not stopped here.
    this.rootView = rootView;
    this.title = title;
    this.layout = layout;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.value = value;
    this.card = card;
    this.checkBox = checkBox;
    this.content = content;
    this.label = label;
    this.hint = hint;
    this.note = note;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowCardTitle;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // ID; the result is cast to the declared type on assignment, so a view of another class with
      // this ID throws ClassCastException instead of the missing-view error.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.arrowCardLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.arrowCardSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.arrowCardArrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowCardValue;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast here, after five lookups have succeeded, so a root that is not a CardView
      // throws ClassCastException only once those five views have been found.
      CardView card = (CardView) rootView;

      id = R.id.arrowCardCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.arrowCardContent;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.arrowCardLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.arrowCardHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.arrowCardNote;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null values.
      return new ArrowCardBinding(card, title, layout, subtitle, arrow, value, card, checkBox,
          content, label, hint, note);
    }
    // Reached only through a break, so id holds the first absent view's ID; for example, if only
    // arrowCardNote is absent, the message ends in that ID's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
