/*
 * Binds a ConstraintLayout-rooted layout with a QR area, titles, a MarqueTextView, a button, four
 * Guidelines and a corner image. Callers either call inflate, which builds the layout from its
 * resource and then binds it, or call bind on a root they inflated themselves. bind resolves
 * thirteen required descendants in a fixed order and throws a NullPointerException naming the
 * first absent one. After that the binding only hands out the found views through final fields and
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.MarqueTextView;
import com.ixvoro.android.southeast.core.R;

public final class MarqueeGuidelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout viewQrContainer;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final LinearLayout viewQr;

  @NonNull
  public final ConstraintLayout viewQrBg;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MarqueTextView marquee;

  @NonNull
  public final Button button;

  /**
   * Guidelines are ConstraintLayout positioning helpers; they are views too, so they must be
   * present under the root like any other bound child.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView cornerMark;

  /**
   * Assigns the thirteen children and the root as given; only bind checks that each one was found.
   */
  public MarqueeGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout viewQrContainer, @NonNull ImageView imgQr,
      @NonNull LinearLayout viewQr, @NonNull ConstraintLayout viewQrBg,
      @NonNull TextView bottomTitle, @NonNull TextView title, @NonNull MarqueTextView marquee,
      @NonNull Button button, @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineCenter,
      @NonNull ImageView cornerMark) {
    this.rootView = rootView;
    this.viewQrContainer = viewQrContainer;
    this.imgQr = imgQr;
    this.viewQr = viewQr;
    this.viewQrBg = viewQrBg;
    this.bottomTitle = bottomTitle;
    this.title = title;
    this.marquee = marquee;
    this.button = button;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.guidelineCenter = guidelineCenter;
    this.cornerMark = cornerMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without attaching, so attaching stays under this method's control and the inflated
    // root, not the parent, is returned.
    View root = inflater.inflate(R.layout.marquee_guideline, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws the view remains added to the
      // parent.
      parent.addView(root);
    }
    // The inflated root goes through the same checks as an externally inflated one, so a resource
    // lacking any required ID makes inflate throw.
    return bind(root);
  }

  @NonNull
  public static MarqueeGuidelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marqueeQrContainer;
      // The four QR-area views are resolved first; if marqueeQrImage is absent, the break leaves
      // id on that ID and nothing after it is searched.
      FrameLayout viewQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewQrContainer == null) {
        break missingId;
      }

      id = R.id.marqueeQrImage;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.marqueeQr;
      LinearLayout viewQr = ViewBindings.findChildViewById(rootView, id);
      if (viewQr == null) {
        break missingId;
      }

      id = R.id.marqueeQrBg;
      ConstraintLayout viewQrBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrBg == null) {
        break missingId;
      }

      id = R.id.marqueeBottomTitle;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.marqueeTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.marqueeText;
      // The declared MarqueTextView type is applied on assignment, so a view of another class with
      // this ID throws ClassCastException rather than the missing-view error.
      MarqueTextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.marqueeButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The guidelines are checked left, right, top and center, so with both marqueeGuidelineTop
      // and marqueeGuidelineCenter absent, the message names the top one.
      id = R.id.marqueeGuidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.marqueeGuidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.marqueeGuidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.marqueeGuidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.marqueeCornerMark;
      ImageView cornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast to ConstraintLayout
      // here, so a root of another type fails at this point.
      return new MarqueeGuidelineBinding((ConstraintLayout) rootView, viewQrContainer, imgQr,
          viewQr, viewQrBg, bottomTitle, title, marquee, button, guidelineLeft, guidelineRight,
          guidelineTop, guidelineCenter, cornerMark);
    }
    // getResourceName gives the ID's package-qualified resource name, which makes the missing view
    // recognizable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
