/*
 * Gives typed access to a scrolling home screen whose root is a SelfSwipeRefreshLayout and whose
 * 57 descendant views are found by id. inflate creates the tree from R.layout.scroll_home,
 * optionally adds it to a parent, and passes it to bind. bind looks up each descendant in one
 * fixed order, drops out of its nested checks at the first null, and otherwise hands every view to
 * the constructor. The root view fills both refreshLayout and pagerRefreshLayout, and getRoot
 * returns it. A missing descendant ends in a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.southeast.core.view.widget.HeadScollView;
import com.ixvoro.android.southeast.core.view.widget.PiePercentView;
import com.ixvoro.android.southeast.core.view.widget.SelfSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvoro.android.southeast.core.R;

/**
 * Every field is final and set once in the constructor. bind calls the constructor only after
 * every lookup returned non-null, so an instance it builds holds a view in all 59 fields; the
 * constructor itself checks nothing, so a direct caller must supply non-null views.
 */
public final class ScrollHomeBinding implements ViewBinding {
    /**
     * The root of the bound tree, taken from the view given to bind by a cast rather than an id
     * lookup; it is the same object as pagerRefreshLayout and is what getRoot returns.
     */
    @NonNull
    public final SelfSwipeRefreshLayout refreshLayout;

    /**
     * First entry of bind's lookup chain, so when header_layout is absent the thrown message names
     * it even if later views are missing too.
     */
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * Found second, under R.id.subtitle_view; it and titleView are both TextView, so only argument
     * position in the constructor call keeps the two apart.
     */
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout profileRow;
    @NonNull
    public final LinearLayout balanceRow;
    @NonNull
    public final TextView balanceView;
    @NonNull
    public final TextView balanceLabel;
    /**
     * bind finds cardOneTitle and cardOneValue by their own ids anywhere under the root, not
     * inside this layout, so the binding does not check that they are its children; the same holds
     * for every row and its views below.
     */
    @NonNull
    public final LinearLayout cardOneLayout;
    @NonNull
    public final TextView cardOneTitle;
    @NonNull
    public final TextView cardOneValue;
    @NonNull
    public final LinearLayout cardTwoLayout;
    @NonNull
    public final TextView cardTwoTitle;
    @NonNull
    public final TextView cardTwoValue;
    @NonNull
    public final TextView cardTwoExtra;
    @NonNull
    public final LinearLayout cardThreeLayout;
    /**
     * Found under the root by R.id.app_bar like the other views; it is a descendant of the root,
     * never the root itself, which is the SelfSwipeRefreshLayout.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Looked up right after appBar; if it is absent, id is left at R.id.coordinator and every
     * lookup from panel_one_layout onward is skipped, so later missing views go unreported.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final LinearLayout panelOneLayout;
    @NonNull
    public final LinearLayout panelTwoLayout;
    /**
     * The view under R.id.scroll_head must be a HeadScollView or a subclass, or the cast in bind
     * throws ClassCastException before the null check runs.
     */
    @NonNull
    public final HeadScollView scrollHead;
    @NonNull
    public final LinearLayout panelThreeLayout;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final LinearLayout panelFourLayout;
    /**
     * Set from the constructor's panelFiveLayout parameter, which bind fills with the view under
     * R.id.panel_five_layout; the field and parameter names differ, so search by either when
     * tracing it.
     */
    @NonNull
    public final LinearLayout llOnlineService;
    /**
     * Set from the constructor's listView parameter, which bind fills with the RecyclerView found
     * under R.id.list_view.
     */
    @NonNull
    public final RecyclerView homeRv;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconSix;
    @NonNull
    public final ImageView iconSeven;
    /**
     * Not looked up by id: bind passes the root view a second time for this parameter, so
     * pagerRefreshLayout == refreshLayout, and a setting changed through one is seen through the
     * other.
     */
    @NonNull
    public final SelfSwipeRefreshLayout pagerRefreshLayout;
    /**
     * The first view bind looks up after the root cast; a missing pager leaves id at R.id.pager.
     */
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ImageView iconEight;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView footerTitle;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final TextView footerValueOne;
    @NonNull
    public final TextView footerValueTwo;
    @NonNull
    public final LinearLayout footerRowTwo;
    @NonNull
    public final TextView footerLabelOne;
    @NonNull
    public final TextView footerLabelTwo;
    @NonNull
    public final LinearLayout chartRow;
    /**
     * Like scrollHead, a widget type of its own: the view under R.id.pie_chart must be a
     * PiePercentView, or the cast in bind fails with ClassCastException instead of the
     * missing-view message.
     */
    @NonNull
    public final PiePercentView pieChart;
    @NonNull
    public final LinearLayout chartLegendRow;
    @NonNull
    public final LinearLayout chartLegendTwo;
    @NonNull
    public final TextView chartLabelOne;
    @NonNull
    public final TextView chartLabelTwo;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final TextView bottomValueOne;
    @NonNull
    public final TextView bottomValueTwo;
    @NonNull
    public final LinearLayout bottomBarRow;
    @NonNull
    public final TextView bottomTextOne;
    @NonNull
    public final TextView bottomTextTwo;
    @NonNull
    public final TextView bottomTextThree;
    @NonNull
    public final TextView bottomTextFour;
    /**
     * Last entry of the lookup chain; bind reaches the constructor only when bottom_text_five is
     * found as well.
     */
    @NonNull
    public final TextView bottomTextFive;

    /**
     * Stores each argument in the field at the matching position, with no checks. The 59
     * parameters include long runs of the same type, such as TextView and LinearLayout, so two
     * swapped arguments still compile; bind's call must keep the order of this list exactly.
     */
    public ScrollHomeBinding(@NonNull SelfSwipeRefreshLayout refreshLayout,
                             @NonNull LinearLayout headerLayout,
                             @NonNull TextView subtitleView,
                             @NonNull TextView titleView,
                             @NonNull Button actionButton,
                             @NonNull LinearLayout profileRow,
                             @NonNull LinearLayout balanceRow,
                             @NonNull TextView balanceView,
                             @NonNull TextView balanceLabel,
                             @NonNull LinearLayout cardOneLayout,
                             @NonNull TextView cardOneTitle,
                             @NonNull TextView cardOneValue,
                             @NonNull LinearLayout cardTwoLayout,
                             @NonNull TextView cardTwoTitle,
                             @NonNull TextView cardTwoValue,
                             @NonNull TextView cardTwoExtra,
                             @NonNull LinearLayout cardThreeLayout,
                             @NonNull AppBarLayout appBar,
                             @NonNull CoordinatorLayout coordinator,
                             @NonNull LinearLayout panelOneLayout,
                             @NonNull LinearLayout panelTwoLayout,
                             @NonNull HeadScollView scrollHead,
                             @NonNull LinearLayout panelThreeLayout,
                             @NonNull ImageView iconOne,
                             @NonNull ImageView iconTwo,
                             @NonNull LinearLayout panelFourLayout,
                             @NonNull LinearLayout panelFiveLayout,
                             @NonNull RecyclerView listView,
                             @NonNull ImageView iconThree,
                             @NonNull ImageView iconFour,
                             @NonNull ImageView iconFive,
                             @NonNull ImageView iconSix,
                             @NonNull ImageView iconSeven,
                             @NonNull SelfSwipeRefreshLayout pagerRefreshLayout,
                             @NonNull ViewPager pager,
                             @NonNull ImageView iconEight,
                             @NonNull LinearLayout footerLayout,
                             @NonNull TextView footerTitle,
                             @NonNull LinearLayout footerRow,
                             @NonNull TextView footerValueOne,
                             @NonNull TextView footerValueTwo,
                             @NonNull LinearLayout footerRowTwo,
                             @NonNull TextView footerLabelOne,
                             @NonNull TextView footerLabelTwo,
                             @NonNull LinearLayout chartRow,
                             @NonNull PiePercentView pieChart,
                             @NonNull LinearLayout chartLegendRow,
                             @NonNull LinearLayout chartLegendTwo,
                             @NonNull TextView chartLabelOne,
                             @NonNull TextView chartLabelTwo,
                             @NonNull LinearLayout bottomRow,
                             @NonNull TextView bottomValueOne,
                             @NonNull TextView bottomValueTwo,
                             @NonNull LinearLayout bottomBarRow,
                             @NonNull TextView bottomTextOne,
                             @NonNull TextView bottomTextTwo,
                             @NonNull TextView bottomTextThree,
                             @NonNull TextView bottomTextFour,
                             @NonNull TextView bottomTextFive) {
        // Only references are stored, so the binding keeps the whole view tree reachable for as
        // long as the binding itself is referenced.
        this.refreshLayout = refreshLayout;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.profileRow = profileRow;
        this.balanceRow = balanceRow;
        this.balanceView = balanceView;
        this.balanceLabel = balanceLabel;
        this.cardOneLayout = cardOneLayout;
        this.cardOneTitle = cardOneTitle;
        this.cardOneValue = cardOneValue;
        this.cardTwoLayout = cardTwoLayout;
        this.cardTwoTitle = cardTwoTitle;
        this.cardTwoValue = cardTwoValue;
        this.cardTwoExtra = cardTwoExtra;
        this.cardThreeLayout = cardThreeLayout;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.panelOneLayout = panelOneLayout;
        this.panelTwoLayout = panelTwoLayout;
        this.scrollHead = scrollHead;
        this.panelThreeLayout = panelThreeLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.panelFourLayout = panelFourLayout;
        this.llOnlineService = panelFiveLayout;
        this.homeRv = listView;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.pagerRefreshLayout = pagerRefreshLayout;
        this.pager = pager;
        this.iconEight = iconEight;
        this.footerLayout = footerLayout;
        this.footerTitle = footerTitle;
        this.footerRow = footerRow;
        this.footerValueOne = footerValueOne;
        this.footerValueTwo = footerValueTwo;
        this.footerRowTwo = footerRowTwo;
        this.footerLabelOne = footerLabelOne;
        this.footerLabelTwo = footerLabelTwo;
        this.chartRow = chartRow;
        this.pieChart = pieChart;
        this.chartLegendRow = chartLegendRow;
        this.chartLegendTwo = chartLegendTwo;
        this.chartLabelOne = chartLabelOne;
        this.chartLabelTwo = chartLabelTwo;
        this.bottomRow = bottomRow;
        this.bottomValueOne = bottomValueOne;
        this.bottomValueTwo = bottomValueTwo;
        this.bottomBarRow = bottomBarRow;
        this.bottomTextOne = bottomTextOne;
        this.bottomTextTwo = bottomTextTwo;
        this.bottomTextThree = bottomTextThree;
        this.bottomTextFour = bottomTextFour;
        this.bottomTextFive = bottomTextFive;
    }

    /**
     * Returns the view bind received; for a binding from inflate that is the tree built from
     * R.layout.scroll_home, already a child of parent when attachToParent was true.
     */
    @NonNull
    @Override
    public SelfSwipeRefreshLayout getRoot() {
        return refreshLayout;
    }

    /**
     * Inflates without attaching and then optionally adds the root itself, so the tree handed to
     * bind is the same either way.
     */
    @NonNull
    public static ScrollHomeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Giving parent while passing false lets the inflater derive layout params for the root
        // from parent without adding it; the addView below then uses those params.
        View root = inflater.inflate(R.layout.scroll_home, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both branches reach bind, so a tree lacking a required view throws even after it has
        // been added to parent, and the caller is left with that view attached.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree whose root is a SelfSwipeRefreshLayout and which holds
     * every required id with the expected view type; lookups stop at the first failure, so at most
     * one missing view is reported per call.
     */
    @NonNull
    public static ScrollHomeBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. Each success overwrites it with the
        // next one, so on a null result control falls through every closing brace with id still
        // naming the missing view.
        int id = R.id.header_layout;
        // findChildViewById searches the views under rootView. The cast applies to its result, and
        // casting a null is legal in Java, so absence reaches the null check below while a wrong
        // type throws at the cast.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.subtitle_view;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.title_view;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.action_button;
                    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = R.id.profile_row;
                        LinearLayout profileRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (profileRow != null) {
                            id = R.id.balance_row;
                            LinearLayout balanceRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (balanceRow != null) {
                                id = R.id.balance_view;
                                TextView balanceView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (balanceView != null) {
                                    id = R.id.balance_label;
                                    TextView balanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (balanceLabel != null) {
                                        id = R.id.card_one_layout;
                                        LinearLayout cardOneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (cardOneLayout != null) {
                                            id = R.id.card_one_title;
                                            TextView cardOneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (cardOneTitle != null) {
                                                id = R.id.card_one_value;
                                                TextView cardOneValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (cardOneValue != null) {
                                                    id = R.id.card_two_layout;
                                                    LinearLayout cardTwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (cardTwoLayout != null) {
                                                        id = R.id.card_two_title;
                                                        TextView cardTwoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (cardTwoTitle != null) {
                                                            id = R.id.card_two_value;
                                                            TextView cardTwoValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (cardTwoValue != null) {
                                                                id = R.id.card_two_extra;
                                                                TextView cardTwoExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (cardTwoExtra != null) {
                                                                    id = R.id.card_three_layout;
                                                                    LinearLayout cardThreeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (cardThreeLayout != null) {
                                                                        id = R.id.app_bar;
                                                                        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (appBar != null) {
                                                                            id = R.id.coordinator;
                                                                            CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (coordinator != null) {
                                                                                id = R.id.panel_one_layout;
                                                                                LinearLayout panelOneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (panelOneLayout != null) {
                                                                                    id = R.id.panel_two_layout;
                                                                                    LinearLayout panelTwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (panelTwoLayout != null) {
                                                                                        id = R.id.scroll_head;
                                                                                        HeadScollView scrollHead = (HeadScollView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (scrollHead != null) {
                                                                                            id = R.id.panel_three_layout;
                                                                                            LinearLayout panelThreeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (panelThreeLayout != null) {
                                                                                                id = R.id.icon_one;
                                                                                                ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                // From here on the same pattern continues. Each
                                                                                                // added required view needs one more lookup, one
                                                                                                // null check, one closing brace, a new field, and a
                                                                                                // constructor parameter in the matching position of
                                                                                                // the call below.
                                                                                                if (iconOne != null) {
                                                                                                id = R.id.icon_two;
                                                                                                ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconTwo != null) {
                                                                                                id = R.id.panel_four_layout;
                                                                                                LinearLayout panelFourLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (panelFourLayout != null) {
                                                                                                id = R.id.panel_five_layout;
                                                                                                LinearLayout panelFiveLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (panelFiveLayout != null) {
                                                                                                id = R.id.list_view;
                                                                                                // A RecyclerView is required under R.id.list_view;
                                                                                                // this is the view stored in homeRv.
                                                                                                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (listView != null) {
                                                                                                id = R.id.icon_three;
                                                                                                ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconThree != null) {
                                                                                                id = R.id.icon_four;
                                                                                                ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconFour != null) {
                                                                                                id = R.id.icon_five;
                                                                                                ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconFive != null) {
                                                                                                id = R.id.icon_six;
                                                                                                ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconSix != null) {
                                                                                                id = R.id.icon_seven;
                                                                                                ImageView iconSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconSeven != null) {
                                                                                                // The root cast sits between the iconSeven and pager
                                                                                                // lookups. A root that is not a
                                                                                                // SelfSwipeRefreshLayout therefore throws
                                                                                                // ClassCastException only once the first 32 lookups
                                                                                                // have succeeded; if any of them fails, the
                                                                                                // missing-view exception comes first.
                                                                                                SelfSwipeRefreshLayout refreshLayout = (SelfSwipeRefreshLayout) rootView;
                                                                                                // Example: if pager is absent, lookups 1 to 32 and
                                                                                                // the root cast succeed, id becomes R.id.pager, the
                                                                                                // check below fails, and bind throws naming pager.
                                                                                                id = R.id.pager;
                                                                                                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pager != null) {
                                                                                                id = R.id.icon_eight;
                                                                                                ImageView iconEight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (iconEight != null) {
                                                                                                id = R.id.footer_layout;
                                                                                                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerLayout != null) {
                                                                                                id = R.id.footer_title;
                                                                                                TextView footerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerTitle != null) {
                                                                                                id = R.id.footer_row;
                                                                                                LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerRow != null) {
                                                                                                id = R.id.footer_value_one;
                                                                                                TextView footerValueOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerValueOne != null) {
                                                                                                id = R.id.footer_value_two;
                                                                                                TextView footerValueTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerValueTwo != null) {
                                                                                                id = R.id.footer_row_two;
                                                                                                LinearLayout footerRowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerRowTwo != null) {
                                                                                                id = R.id.footer_label_one;
                                                                                                TextView footerLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerLabelOne != null) {
                                                                                                id = R.id.footer_label_two;
                                                                                                TextView footerLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerLabelTwo != null) {
                                                                                                id = R.id.chart_row;
                                                                                                LinearLayout chartRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (chartRow != null) {
                                                                                                id = R.id.pie_chart;
                                                                                                PiePercentView pieChart = (PiePercentView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pieChart != null) {
                                                                                                id = R.id.chart_legend_row;
                                                                                                LinearLayout chartLegendRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (chartLegendRow != null) {
                                                                                                id = R.id.chart_legend_two;
                                                                                                LinearLayout chartLegendTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (chartLegendTwo != null) {
                                                                                                id = R.id.chart_label_one;
                                                                                                TextView chartLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (chartLabelOne != null) {
                                                                                                id = R.id.chart_label_two;
                                                                                                TextView chartLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (chartLabelTwo != null) {
                                                                                                id = R.id.bottom_row;
                                                                                                LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomRow != null) {
                                                                                                id = R.id.bottom_value_one;
                                                                                                TextView bottomValueOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomValueOne != null) {
                                                                                                id = R.id.bottom_value_two;
                                                                                                TextView bottomValueTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomValueTwo != null) {
                                                                                                id = R.id.bottom_bar_row;
                                                                                                LinearLayout bottomBarRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomBarRow != null) {
                                                                                                id = R.id.bottom_text_one;
                                                                                                TextView bottomTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomTextOne != null) {
                                                                                                id = R.id.bottom_text_two;
                                                                                                TextView bottomTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomTextTwo != null) {
                                                                                                id = R.id.bottom_text_three;
                                                                                                TextView bottomTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomTextThree != null) {
                                                                                                id = R.id.bottom_text_four;
                                                                                                TextView bottomTextFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomTextFour != null) {
                                                                                                id = R.id.bottom_text_five;
                                                                                                // This is the fifty-seventh and last lookup. The
                                                                                                // constructor call below is the only return in bind,
                                                                                                // so every other path ends at the throw after the
                                                                                                // braces.
                                                                                                TextView bottomTextFive = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomTextFive != null) {
                                                                                                    // refreshLayout is passed twice, as the first and
                                                                                                    // thirty-fourth arguments, filling both
                                                                                                    // refreshLayout and pagerRefreshLayout; the other
                                                                                                    // arguments follow the constructor's parameter order
                                                                                                    // one for one.
                                                                                                    return new ScrollHomeBinding(refreshLayout,
                                                                                                            headerLayout, subtitleView, titleView, actionButton,
                                                                                                            profileRow, balanceRow, balanceView, balanceLabel,
                                                                                                            cardOneLayout, cardOneTitle, cardOneValue,
                                                                                                            cardTwoLayout, cardTwoTitle, cardTwoValue, cardTwoExtra,
                                                                                                            cardThreeLayout, appBar, coordinator, panelOneLayout,
                                                                                                            panelTwoLayout, scrollHead, panelThreeLayout,
                                                                                                            iconOne, iconTwo, panelFourLayout, panelFiveLayout,
                                                                                                            listView, iconThree, iconFour, iconFive, iconSix,
                                                                                                            iconSeven, refreshLayout, pager, iconEight,
                                                                                                            footerLayout, footerTitle, footerRow,
                                                                                                            footerValueOne, footerValueTwo, footerRowTwo,
                                                                                                            footerLabelOne, footerLabelTwo, chartRow, pieChart,
                                                                                                            chartLegendRow, chartLegendTwo, chartLabelOne,
                                                                                                            chartLabelTwo, bottomRow, bottomValueOne,
                                                                                                            bottomValueTwo, bottomBarRow, bottomTextOne,
                                                                                                            bottomTextTwo, bottomTextThree, bottomTextFour,
                                                                                                            bottomTextFive);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/entry name so the message is readable; with header_layout missing, for
        // example, id is still R.id.header_layout and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of building a binding with a null field, makes a layout that
        // lacks a required view fail at binding time with that view's name, not later at some
        // field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
