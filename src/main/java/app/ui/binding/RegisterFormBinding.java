/*
 * Collects the views of the register_form layout into one object of final fields, so form code
 * reads each view once instead of searching the tree. inflate creates the tree from the layout and
 * passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind looks up 48
 * required descendants by id in a fixed order and casts each to its field type. It builds the
 * binding only if every view is present; otherwise it throws a NullPointerException naming the
 * first missing id. The root itself is not searched for but is cast to LinearLayout when the
 * binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvoro.android.southeast.core.view.widget.NonInterceptEditText;
import com.ixvoro.android.southeast.core.R;

public final class RegisterFormBinding implements ViewBinding {
  /**
   * Holds the root passed to the constructor, and getRoot returns it; bind supplies the inflated
   * root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Found under form_title_text, while ListScreenBinding reads its title from list_title_text, so
   * the two bindings never share this view id.
   */
  @NonNull
  public final TextView titleText;

  /**
   * This is one of four CheckBox fields (agree, remember, privacy, news), and only argument
   * position tells them apart in the constructor.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * Group is a ConstraintLayout helper that extends View, so bind finds and casts it like any
   * other view.
   */
  @NonNull
  public final Group optionGroup;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final EditText codeInput;

  /**
   * Typed as NonInterceptEditText rather than EditText, so the view under password_input must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NonInterceptEditText passwordInput;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText emailInput;

  /**
   * ImageButton is narrower than ImageView, so a plain ImageView under clear_button would fail the
   * cast in bind.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final LinearLayout rememberLayout;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Declared as plain View, so any view type under form_divider_view is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final CheckBox newsCheckBox;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * overlayFrame, progressFrame and searchFrame share the FrameLayout type, and only their
   * positions in the constructor keep them apart.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout cityLayout;

  /**
   * Barrier is another ConstraintLayout helper view; it is required like the others, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier fieldBarrier;

  @NonNull
  public final TextView summaryText;

  /**
   * This has the same field name as RefreshListBinding.noteText but reads a different id,
   * form_note_text.
   */
  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final FrameLayout searchFrame;

  /**
   * Takes 49 positional parameters, including 13 TextViews, 11 LinearLayouts besides the root and
   * 5 EditTexts. Swapping two arguments of one type, here or in the call in bind, still compiles
   * and binds the wrong views, so edits must keep both lists in the same order.
   */
  public RegisterFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull CheckBox agreeCheckBox, @NonNull Group optionGroup,
      @NonNull TextView hintText, @NonNull Button submitButton, @NonNull TextView errorText,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText phoneInput,
      @NonNull LinearLayout phoneLayout, @NonNull TextView phoneLabel, @NonNull EditText codeInput,
      @NonNull NonInterceptEditText passwordInput, @NonNull ImageView passwordToggle,
      @NonNull EditText nameInput, @NonNull LinearLayout nameLayout, @NonNull TextView nameLabel,
      @NonNull EditText emailInput, @NonNull ImageButton clearButton,
      @NonNull CheckBox rememberCheckBox, @NonNull LinearLayout rememberLayout,
      @NonNull CheckBox privacyCheckBox, @NonNull TextView privacyText,
      @NonNull TextView termsText, @NonNull TextView forgotText,
      @NonNull ConstraintLayout footerLayout, @NonNull View dividerView,
      @NonNull CheckBox newsCheckBox, @NonNull TextView countdownText,
      @NonNull ImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull FrameLayout overlayFrame, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout middleLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout sideLayout, @NonNull LinearLayout extraLayout,
      @NonNull ImageView arrowImage, @NonNull TextView infoText, @NonNull EditText addressInput,
      @NonNull LinearLayout addressLayout, @NonNull LinearLayout cityLayout,
      @NonNull Barrier fieldBarrier, @NonNull TextView summaryText, @NonNull TextView noteText,
      @NonNull TextView helpText, @NonNull FrameLayout progressFrame,
      @NonNull FrameLayout searchFrame) {
    // The root parameter is stored as rootLayout, and every other parameter goes to the field of
    // its own name.
    this.rootLayout = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.agreeCheckBox = agreeCheckBox;
    this.optionGroup = optionGroup;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.contentLayout = contentLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.phoneLabel = phoneLabel;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.nameLabel = nameLabel;
    this.emailInput = emailInput;
    this.clearButton = clearButton;
    this.rememberCheckBox = rememberCheckBox;
    this.rememberLayout = rememberLayout;
    this.privacyCheckBox = privacyCheckBox;
    this.privacyText = privacyText;
    this.termsText = termsText;
    this.forgotText = forgotText;
    this.footerLayout = footerLayout;
    this.dividerView = dividerView;
    this.newsCheckBox = newsCheckBox;
    this.countdownText = countdownText;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.overlayFrame = overlayFrame;
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.sideLayout = sideLayout;
    this.extraLayout = extraLayout;
    this.arrowImage = arrowImage;
    this.infoText = infoText;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.cityLayout = cityLayout;
    this.fieldBarrier = fieldBarrier;
    this.summaryText = summaryText;
    this.noteText = noteText;
    this.helpText = helpText;
    this.progressFrame = progressFrame;
    this.searchFrame = searchFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction, typed as LinearLayout rather than View.
    return rootLayout;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters without
    // adding the view. Attaching is done below, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the exception is
    // raised with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // All 48 lookups run in this order before any object is built. If several views are missing,
    // only the first in this order is reported; for example, with both phone_input and email_input
    // absent the message names phone_input.
    missingId: {
      // Some ids carry a prefix that the field names drop (form_header_layout, form_title_text,
      // form_divider_view, form_note_text), and the error message reports the id name, not the
      // field name.
      id = R.id.form_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.form_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.option_group;
      Group optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // This ConstraintLayout is a descendant found by id; the root of this binding is a
      // LinearLayout.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      // The assignment casts to EditText, so any EditText subclass passes, while a view of another
      // type under phone_input throws ClassCastException rather than reaching the null check.
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      // If a plain EditText sits under password_input, the failure is a ClassCastException, not
      // the missing-view message, because the null check only catches absence.
      NonInterceptEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.remember_check_box;
      // remember_check_box and remember_layout are separate required ids, so the layout must
      // contain both.
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.remember_layout;
      LinearLayout rememberLayout = ViewBindings.findChildViewById(rootView, id);
      if (rememberLayout == null) {
        break missingId;
      }

      id = R.id.privacy_check_box;
      CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.forgot_text;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.form_divider_view;
      // No cast can fail for this lookup because the target type is View.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.news_check_box;
      CheckBox newsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (newsCheckBox == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.side_layout;
      LinearLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.city_layout;
      LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.field_barrier;
      // Barrier extends View like Group, so the same lookup serves it, and it must still be
      // present in the layout.
      Barrier fieldBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldBarrier == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.form_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.search_frame;
      // Reaching this last lookup means all 47 earlier views were found, so a layout missing only
      // search_frame runs the full search before throwing.
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even when all 48 children exist.
      return new RegisterFormBinding((LinearLayout) rootView, headerLayout, titleText,
          agreeCheckBox, optionGroup, hintText, submitButton, errorText, contentLayout, phoneInput,
          phoneLayout, phoneLabel, codeInput, passwordInput, passwordToggle, nameInput, nameLayout,
          nameLabel, emailInput, clearButton, rememberCheckBox, rememberLayout, privacyCheckBox,
          privacyText, termsText, forgotText, footerLayout, dividerView, newsCheckBox,
          countdownText, avatarImage, iconImage, overlayFrame, bottomLayout, middleLayout,
          topLayout, sideLayout, extraLayout, arrowImage, infoText, addressInput, addressLayout,
          cityLayout, fieldBarrier, summaryText, noteText, helpText, progressFrame, searchFrame);
    }
    // id still holds the value set just before the lookup that broke out, and getResourceName
    // turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching by type cannot tell
    // it from a null dereference without reading the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
