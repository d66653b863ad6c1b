/*
 * Binds a LinearLayout search screen to typed references: a title, a swipe-refresh container, a
 * flexbox chip container, a RecyclerView, a custom search input and six TextViews. inflate builds
 * the tree from search_list_2, optionally attaches it to a parent, and passes it to bind. bind
 * looks up each child ID in a fixed order and throws a NullPointerException naming the first one
 * not found. The root view is reused as contentLayout, so two of the fields share one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.IconClickableEditText;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvoro.android.southeast.core.R;

public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * bind passes the root LinearLayout for both root and contentLayout, so this field and root
     * refer to the same view, and changes through either affect both.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FlexboxLayout chipContainer;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final IconClickableEditText searchInput;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView titleText;

    /**
     * The arguments follow bind's lookup order. linearLayout and linearLayout2 receive the same
     * object when built by bind, but the constructor itself does not require them to be the same.
     */
    public SearchListBinding2(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout linearLayout2, @NonNull FlexboxLayout flexboxLayout, @NonNull RecyclerView recyclerView2, @NonNull IconClickableEditText iconClickableEditText, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.root = linearLayout;
        this.titleText = textView;
        this.refreshLayout = swipeRefreshLayout;
        this.contentLayout = linearLayout2;
        this.chipContainer = flexboxLayout;
        this.recyclerView = recyclerView2;
        this.searchInput = iconClickableEditText;
        this.firstText = textView2;
        this.secondText = textView3;
        this.thirdText = textView4;
        this.fourthText = textView5;
        this.fifthText = textView6;
        this.sixthText = textView7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * When z is true, viewGroup must be non-null, because addView is called on it. The parent is
     * given to the inflater with attachToRoot false, so layout params come from the parent while
     * attachment happens only through the explicit addView. Since the view is added before bind
     * runs, a missing child leaves the view attached when the exception is thrown.
     */
    @NonNull
    public static SearchListBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.search_list_2, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Eleven child lookups are nested so each runs only after the previous one succeeded. There is
     * no lookup for contentLayout, because the root itself fills that role.
     */
    @NonNull
    public static SearchListBinding2 bind(@NonNull View view) {
        // Tracks the ID to report. Each else branch overwrites it with the lookup that failed. For
        // example, if the title, refresh layout, chip container and recycler view exist but
        // search_input is missing, viewId2 becomes viewId6 and the message names search_input.
        int viewId2 = R.id.search_title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.search_title_text);
        if (textView != null) {
            int viewId3 = R.id.search_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.search_refresh_layout);
            if (swipeRefreshLayout != null) {
                // Unlike the root cast in the other bind methods, this one happens after only two
                // lookups. A root that is not a LinearLayout therefore throws ClassCastException
                // here, before the remaining children are checked, and no missing-view message is
                // produced.
                LinearLayout linearLayout = (LinearLayout) view;
                int viewId4 = R.id.search_chip_container;
                FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.search_chip_container);
                if (flexboxLayout != null) {
                    int viewId5 = R.id.search_recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.search_recycler_view);
                    if (recyclerView != null) {
                        int viewId6 = R.id.search_input;
                        IconClickableEditText iconClickableEditText = (IconClickableEditText) ViewBindings.findChildViewById(view, R.id.search_input);
                        if (iconClickableEditText != null) {
                            int viewId7 = R.id.search_text_first;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.search_text_first);
                            if (textView2 != null) {
                                int viewId8 = R.id.search_text_second;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.search_text_second);
                                if (textView3 != null) {
                                    int viewId9 = R.id.search_text_third;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.search_text_third);
                                    if (textView4 != null) {
                                        int viewId10 = R.id.search_text_fourth;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.search_text_fourth);
                                        if (textView5 != null) {
                                            int viewId11 = R.id.search_text_fifth;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.search_text_fifth);
                                            if (textView6 != null) {
                                                int viewId12 = R.id.search_text_sixth;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.search_text_sixth);
                                                if (textView7 != null) {
                                                    // linearLayout is passed twice, filling both root
                                                    // and contentLayout with the same inflated root
                                                    // view.
                                                    return new SearchListBinding2(linearLayout, textView, swipeRefreshLayout, linearLayout, flexboxLayout, recyclerView, iconClickableEditText, textView2, textView3, textView4, textView5, textView6, textView7);
                                                }
                                                viewId2 = viewId12;
                                            } else {
                                                viewId2 = viewId11;
                                            }
                                        } else {
                                            viewId2 = viewId10;
                                        }
                                    } else {
                                        viewId2 = viewId9;
                                    }
                                } else {
                                    viewId2 = viewId8;
                                }
                            } else {
                                viewId2 = viewId7;
                            }
                        } else {
                            viewId2 = viewId6;
                        }
                    } else {
                        viewId2 = viewId5;
                    }
                } else {
                    viewId2 = viewId4;
                }
            } else {
                viewId2 = viewId3;
            }
        }
        // A failed lookup always ends here, with getResourceName turning the recorded integer ID
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId2)));
    }
}
