/*
 * Gives typed access to the three_text_row layout: a LinearLayout root holding an image and three
 * text views. inflate creates the tree detached, adds it to parent when asked, and calls bind,
 * which resolves rowImage, rowFirstText, rowSecondText and rowThirdText in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ThreeTextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * The three texts are told apart by id alone; which content goes in each is up to callers.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Takes the references as given without checking them; use bind or inflate to get a validated
     * instance.
     */
    public ThreeTextRowBinding(@NonNull LinearLayout root, @NonNull ImageView imageView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeTextRowBinding bind(@NonNull View view) {
        // Only descendants of the root are searched, so rowImage set on the root view itself would
        // not be found.
        View resolved = ViewBindings.findChildViewById(view, R.id.rowImage);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rowImage));
        ImageView imageView = (ImageView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.rowFirstText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rowFirstText));
        TextView firstText = (TextView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.rowSecondText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rowSecondText));
        TextView secondText = (TextView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.rowThirdText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rowThirdText));
        TextView thirdText = (TextView) resolved;
        // A root other than a LinearLayout throws ClassCastException here, after all four children
        // were found.
        return new ThreeTextRowBinding((LinearLayout) view, imageView, firstText, secondText, thirdText);
    }

    @NonNull
    public static ThreeTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.three_text_row, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
