/*
 * Binds the views of layout_search_result: a LinearLayout root with a caption, a search input, two
 * FlexboxLayout flows, a RecyclerView, a SwipeRefreshLayout, a failure row with a title and a
 * message, and a footer text. As in CameraBinding, it imports R and keeps the current ID in a
 * local named id, so the constants need no package qualifier. inflate creates the layout and calls
 * bind. bind checks the ten children in field order, throws a NullPointerException on the first
 * one absent, and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvoro.android.southeast.core.R;

public final class SearchResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView caption;
    @NonNull
    public final EditText searchInput;
    /**
     * Both flows come from the flexbox library; the binding only holds them and adds no children.
     */
    @NonNull
    public final FlexboxLayout filterFlow;
    @NonNull
    public final FlexboxLayout tagsFlow;
    /**
     * Nothing in this class sets an adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView resultList;
    /**
     * Found by ID like any other child, so the lookup does not depend on where it sits relative to
     * resultList in the layout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The failure row and its title and message are separate fields, so callers can fill the texts
     * and show or hide the row independently.
     */
    @NonNull
    public final LinearLayout failureRow;
    @NonNull
    public final TextView failureTitle;
    @NonNull
    public final TextView failureMessage;
    @NonNull
    public final TextView footerText;

    /**
     * Stores the eleven references unchecked; bind is the path that guarantees they are non-null.
     */
    public SearchResultBinding(@NonNull LinearLayout root, @NonNull TextView caption, @NonNull EditText searchInput,
            @NonNull FlexboxLayout filterFlow, @NonNull FlexboxLayout tagsFlow, @NonNull RecyclerView resultList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout failureRow,
            @NonNull TextView failureTitle, @NonNull TextView failureMessage, @NonNull TextView footerText) {
        this.root = root;
        this.caption = caption;
        this.searchInput = searchInput;
        this.filterFlow = filterFlow;
        this.tagsFlow = tagsFlow;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
        this.failureRow = failureRow;
        this.failureTitle = failureTitle;
        this.failureMessage = failureMessage;
        this.footerText = footerText;
    }

    /**
     * Returns the root typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. addView then attaches
        // on request, which needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_search_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View root) {
        // id is overwritten before each lookup, so the exception always names the ID that just
        // failed, for instance one ending in id/search_caption.
        int id = R.id.search_caption;
        TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
        if (caption == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_input;
        EditText searchInput = (EditText) ViewBindings.findChildViewById(root, id);
        if (searchInput == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_filter_flow;
        FlexboxLayout filterFlow = (FlexboxLayout) ViewBindings.findChildViewById(root, id);
        if (filterFlow == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_tags_flow;
        FlexboxLayout tagsFlow = (FlexboxLayout) ViewBindings.findChildViewById(root, id);
        if (tagsFlow == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_result_list;
        // A view of another type under search_result_list would fail this cast with
        // ClassCastException rather than the missing-view message.
        RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (resultList == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_refresh_layout;
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
        if (refreshLayout == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_failure_row;
        LinearLayout failureRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (failureRow == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_failure_title;
        TextView failureTitle = (TextView) ViewBindings.findChildViewById(root, id);
        if (failureTitle == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_failure_message;
        TextView failureMessage = (TextView) ViewBindings.findChildViewById(root, id);
        if (failureMessage == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.search_footer_text;
        TextView footerText = (TextView) ViewBindings.findChildViewById(root, id);
        if (footerText == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast runs last, so it is reached only when all ten children were found.
        return new SearchResultBinding((LinearLayout)root, caption, searchInput, filterFlow, tagsFlow, resultList, refreshLayout, failureRow, failureTitle, failureMessage, footerText);
    }
}
