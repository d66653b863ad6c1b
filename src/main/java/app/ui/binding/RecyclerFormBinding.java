/*
 * Gives typed access to the recycler_form layout: a LinearLayout root with a button, an EditText,
 * a RecyclerView and two TextViews. inflate creates the tree without attaching it, adds it to
 * parent when asked, and passes it to bind, which finds the five children in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RecyclerFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Shares the formButton id with PasswordFormBinding; each binding searches only its own root,
     * so the two do not clash.
     */
    @NonNull
    public final Button button;

    @NonNull
    public final EditText inputText;

    /**
     * Exposed as found; no adapter or layout manager is set here, so callers configure it before
     * any items show.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * emptyText and hintText are looked up like any other child; this class never changes their
     * visibility.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView hintText;

    public RecyclerFormBinding(@NonNull LinearLayout root, @NonNull Button button, @NonNull EditText inputText, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull TextView hintText) {
        this.root = root;
        this.button = button;
        this.inputText = inputText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerFormBinding bind(@NonNull View view) {
        // The lookup order here, button, input, list, then the two texts, decides which id the
        // exception names when several are absent.
        View resolved = ViewBindings.findChildViewById(view, R.id.formButton);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.formButton));
        Button button = (Button) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.formInput);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.formInput));
        EditText inputText = (EditText) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerView));
        RecyclerView recyclerView = (RecyclerView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.emptyText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.emptyText));
        TextView emptyText = (TextView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.hintText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hintText));
        TextView hintText = (TextView) resolved;
        // A root that is not a LinearLayout throws ClassCastException here, after all five
        // children were resolved.
        return new RecyclerFormBinding((LinearLayout) view, button, inputText, recyclerView, emptyText, hintText);
    }

    @NonNull
    public static RecyclerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycler_form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
