/*
 * Gives typed access to a list layout that combines a progress bar and retry button with a content
 * area, a RecyclerView and title and message texts. inflate builds the progress_list tree and
 * passes it to bind. bind resolves six children in a fixed order, stops at the first absent one,
 * and casts the root to LinearLayout only after all six are found. Every field is final and set
 * once in the constructor, so a binding keeps pointing at the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * Filled from R.id.listTitleText, so the field name and the layout id differ; renaming either
     * one means changing the lookup in bind to match.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    public ProgressListBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar,
                               @NonNull Button retryButton, @NonNull LinearLayout contentLayout,
                               @NonNull RecyclerView listView, @NonNull TextView titleText,
                               @NonNull TextView messageText) {
        this.root = root;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only provides layout params at inflation. With attachToParent true, addView
        // attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        // With progressBar and retryButton found but contentLayout missing, id holds
        // R.id.contentLayout at the throw, and listView and the two texts are never looked up.
        int id;
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                id = R.id.contentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.listView;
                    RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                    if (listView != null) {
                        id = R.id.listTitleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.messageText;
                            TextView messageText = ViewBindings.findChildViewById(rootView, id);
                            if (messageText != null) {
                                // The LinearLayout cast happens only here, after all six lookups,
                                // so a root of another type fails with ClassCastException rather
                                // than with the missing-view message.
                                return new ProgressListBinding((LinearLayout) rootView,
                                        progressBar,
                                        retryButton,
                                        contentLayout,
                                        listView,
                                        titleText,
                                        messageText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
