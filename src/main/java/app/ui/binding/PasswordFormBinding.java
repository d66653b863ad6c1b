/*
 * Gives typed access to the password_form layout: a LinearLayout root holding a button, five
 * EditText inputs, an ExpandableListView, five ImageViews, an inner LinearLayout container, a
 * PasswordTipView and a title TextView. inflate builds the tree and hands it to bind, which
 * resolves the fifteen children one by one in the order the constructor takes them and throws a
 * NullPointerException naming the first id it cannot find. Every field is final and set once, so
 * the binding reflects the views present when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import com.ixvoro.android.southeast.core.view.widget.PasswordTipView;

public final class PasswordFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Found by formButton, the same id RecyclerFormBinding uses for its button.
     */
    @NonNull
    public final Button button;

    /**
     * The five inputs are told apart by id only; the code gives them no roles, so callers decide
     * what each holds.
     */
    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final EditText fourthInput;

    @NonNull
    public final EditText fifthInput;

    @NonNull
    public final ExpandableListView expandableList;

    /**
     * icon1 to icon5 are bound independently of the inputs; no pairing between an icon and an
     * input is set up here.
     */
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    /**
     * An inner LinearLayout found by id, distinct from root, which bind takes from the view passed
     * in.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * A custom widget type; the cast in bind needs the view with id passwordTip to be this class
     * or a subclass.
     */
    @NonNull
    public final PasswordTipView passwordTip;

    @NonNull
    public final TextView titleText;

    /**
     * Assigns all sixteen references as given with no checks; bind is the path that validates
     * presence, so direct callers must supply matching views.
     */
    public PasswordFormBinding(@NonNull LinearLayout root, @NonNull Button button, @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull EditText thirdInput, @NonNull EditText fourthInput, @NonNull EditText fifthInput, @NonNull ExpandableListView expandableList, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull LinearLayout container, @NonNull PasswordTipView passwordTip, @NonNull TextView titleText) {
        this.root = root;
        this.button = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.expandableList = expandableList;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.container = container;
        this.passwordTip = passwordTip;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PasswordFormBinding bind(@NonNull View view) {
        // Each lookup searches only the root's descendants, so the ids must sit below the root,
        // not on it.
        View resolved = ViewBindings.findChildViewById(view, R.id.formButton);
        // The message uses getResourceName, so a missing formButton is reported by its full
        // resource name rather than a raw integer.
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.formButton));
        Button button = (Button) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.firstInput);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.firstInput));
        EditText firstInput = (EditText) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.secondInput);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.secondInput));
        EditText secondInput = (EditText) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.thirdInput);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.thirdInput));
        EditText thirdInput = (EditText) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.fourthInput);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fourthInput));
        EditText fourthInput = (EditText) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.fifthInput);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fifthInput));
        EditText fifthInput = (EditText) resolved;
        // Lookups stop at the first failure, so with several ids missing only the earliest in this
        // order is reported.
        resolved = ViewBindings.findChildViewById(view, R.id.expandableList);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.expandableList));
        ExpandableListView expandableList = (ExpandableListView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.icon1);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon1));
        ImageView icon1 = (ImageView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.icon2);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon2));
        ImageView icon2 = (ImageView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.icon3);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon3));
        ImageView icon3 = (ImageView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.icon4);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon4));
        ImageView icon4 = (ImageView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.icon5);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon5));
        ImageView icon5 = (ImageView) resolved;
        // Found by the plain id container; the search returns the first match among the root's
        // children in order, so another view with this id earlier in the tree would be picked
        // instead.
        resolved = ViewBindings.findChildViewById(view, R.id.container);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.container));
        LinearLayout container = (LinearLayout) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.passwordTip);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.passwordTip));
        PasswordTipView passwordTip = (PasswordTipView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.titleText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
        TextView titleText = (TextView) resolved;
        // The root cast comes last, so a root that is not a LinearLayout fails only after every
        // child has been found.
        return new PasswordFormBinding((LinearLayout) view, button, firstInput, secondInput, thirdInput, fourthInput, fifthInput, expandableList, icon1, icon2, icon3, icon4, icon5, container, passwordTip, titleText);
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflating with true returns parent instead of the new
        // root, which bind would then search and cast.
        View view = inflater.inflate(R.layout.password_form, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
