/*
 * Holds typed references to every view of the COD overview layout. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, then hands the root to bind. bind
 * looks up each required view by id in field order and passes them all to the private constructor.
 * The time filter is an included layout, so it is held as its own ExpressFilterBinding rather than
 * as a plain view. A binding is only created when every view is present; otherwise bind throws
 * before any object is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ExpressFilterBinding;
import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.fragment.cod.SelfBarChart;
import com.ixvoro.android.southeast.core.view.widget.ThreeColorsRingView;

/**
 * Views of the COD overview (fragment_cod_overview_viet_chart): the time range and date type, the
 * payback ring with the four states, the fee totals, the daily bar chart and the details button;
 * the three info icons open the price explanations.
 */
public final class CodOverviewVietChartBinding implements ViewBinding {
    /**
     * The root of the inflated layout; bind casts the view it is given to ScrollView, so this
     * layout must keep a ScrollView root.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Wraps the included filter layout. bind finds the include's root by id and binds it through
     * ExpressFilterBinding, so its children are reached as that binding's own fields.
     */
    @NonNull
    public final ExpressFilterBinding timeFilterLayout;

    /**
     * Like every field here, it is final and set once in the constructor, so the references never
     * change for the life of the binding.
     */
    @NonNull
    public final Spinner filterTypeSpinner;

    /**
     * A custom ring view type; the view the layout declares at ratioView must be this class, or
     * the assignment in bind fails at run time with a cast error.
     */
    @NonNull
    public final ThreeColorsRingView ratioView;

    @NonNull
    public final TextView codTotalText;

    /**
     * Each of the four states has a count, an amount and a percent view, kept in that order for
     * paid, unliquidated, in-settlement and returned.
     */
    @NonNull
    public final TextView paidCountText;

    @NonNull
    public final TextView paidAmountText;

    @NonNull
    public final TextView paidPercentText;

    @NonNull
    public final TextView unliquidatedCountText;

    @NonNull
    public final TextView unliquidatedAmountText;

    @NonNull
    public final TextView unliquidatedPercentText;

    @NonNull
    public final TextView inSettlementCountText;

    @NonNull
    public final TextView inSettlementAmountText;

    @NonNull
    public final TextView inSettlementPercentText;

    @NonNull
    public final TextView returnedCountText;

    @NonNull
    public final TextView returnedAmountText;

    @NonNull
    public final TextView returnedPercentText;

    /**
     * The total row has a title plus a count and an amount, but no percent view.
     */
    @NonNull
    public final TextView totalAmountTitle;

    @NonNull
    public final TextView totalCountText;

    @NonNull
    public final TextView totalAmountText;

    /**
     * The icon fields sit between the fee groups in the same order bind looks them up, so the
     * field list mirrors the lookup sequence.
     */
    @NonNull
    public final ImageView modeTwentyIcon;

    /**
     * From here the fee groups each hold a title, a count and an amount: COD value, COD fee,
     * insurance fee, post fee and tax fee.
     */
    @NonNull
    public final TextView codValueTitle;

    @NonNull
    public final TextView codValueCountText;

    @NonNull
    public final TextView codValueText;

    @NonNull
    public final TextView codFeeTitle;

    @NonNull
    public final TextView codFeeCountText;

    @NonNull
    public final TextView codFeeText;

    @NonNull
    public final TextView insuranceFeeTitle;

    @NonNull
    public final TextView insuranceFeeCountText;

    @NonNull
    public final TextView insuranceFeeText;

    @NonNull
    public final TextView postFeeTitle;

    @NonNull
    public final TextView postFeeCountText;

    @NonNull
    public final TextView postFeeText;

    /**
     * Another icon placed mid-list; its position between post fee and tax fee is kept the same in
     * the constructor arguments.
     */
    @NonNull
    public final ImageView detailModeIcon;

    @NonNull
    public final TextView taxFeeTitle;

    @NonNull
    public final TextView taxFeeCountText;

    @NonNull
    public final TextView taxFeeText;

    @NonNull
    public final ImageView modeSeventeenIcon;

    /**
     * A custom chart type from the cod package; as with ratioView, the view at this id must be
     * that exact class.
     */
    @NonNull
    public final SelfBarChart barChart;

    @NonNull
    public final Button viewDetailsButton;

    /**
     * Private, so only bind calls it, with every view already non-null. The arguments must match
     * the field order exactly, since many share the TextView type and a swapped pair would still
     * compile.
     */
    private CodOverviewVietChartBinding(@NonNull ScrollView rootView, @NonNull ExpressFilterBinding timeFilterLayout, @NonNull Spinner filterTypeSpinner, @NonNull ThreeColorsRingView ratioView, @NonNull TextView codTotalText, @NonNull TextView paidCountText, @NonNull TextView paidAmountText, @NonNull TextView paidPercentText, @NonNull TextView unliquidatedCountText, @NonNull TextView unliquidatedAmountText, @NonNull TextView unliquidatedPercentText, @NonNull TextView inSettlementCountText, @NonNull TextView inSettlementAmountText, @NonNull TextView inSettlementPercentText, @NonNull TextView returnedCountText, @NonNull TextView returnedAmountText, @NonNull TextView returnedPercentText, @NonNull TextView totalAmountTitle, @NonNull TextView totalCountText, @NonNull TextView totalAmountText, @NonNull ImageView modeTwentyIcon, @NonNull TextView codValueTitle, @NonNull TextView codValueCountText, @NonNull TextView codValueText, @NonNull TextView codFeeTitle, @NonNull TextView codFeeCountText, @NonNull TextView codFeeText, @NonNull TextView insuranceFeeTitle, @NonNull TextView insuranceFeeCountText, @NonNull TextView insuranceFeeText, @NonNull TextView postFeeTitle, @NonNull TextView postFeeCountText, @NonNull TextView postFeeText, @NonNull ImageView detailModeIcon, @NonNull TextView taxFeeTitle, @NonNull TextView taxFeeCountText, @NonNull TextView taxFeeText, @NonNull ImageView modeSeventeenIcon, @NonNull SelfBarChart barChart, @NonNull Button viewDetailsButton) {
        this.rootView = rootView;
        this.timeFilterLayout = timeFilterLayout;
        this.filterTypeSpinner = filterTypeSpinner;
        this.ratioView = ratioView;
        this.codTotalText = codTotalText;
        this.paidCountText = paidCountText;
        this.paidAmountText = paidAmountText;
        this.paidPercentText = paidPercentText;
        this.unliquidatedCountText = unliquidatedCountText;
        this.unliquidatedAmountText = unliquidatedAmountText;
        this.unliquidatedPercentText = unliquidatedPercentText;
        this.inSettlementCountText = inSettlementCountText;
        this.inSettlementAmountText = inSettlementAmountText;
        this.inSettlementPercentText = inSettlementPercentText;
        this.returnedCountText = returnedCountText;
        this.returnedAmountText = returnedAmountText;
        this.returnedPercentText = returnedPercentText;
        this.totalAmountTitle = totalAmountTitle;
        this.totalCountText = totalCountText;
        this.totalAmountText = totalAmountText;
        this.modeTwentyIcon = modeTwentyIcon;
        this.codValueTitle = codValueTitle;
        this.codValueCountText = codValueCountText;
        this.codValueText = codValueText;
        this.codFeeTitle = codFeeTitle;
        this.codFeeCountText = codFeeCountText;
        this.codFeeText = codFeeText;
        this.insuranceFeeTitle = insuranceFeeTitle;
        this.insuranceFeeCountText = insuranceFeeCountText;
        this.insuranceFeeText = insuranceFeeText;
        this.postFeeTitle = postFeeTitle;
        this.postFeeCountText = postFeeCountText;
        this.postFeeText = postFeeText;
        this.detailModeIcon = detailModeIcon;
        this.taxFeeTitle = taxFeeTitle;
        this.taxFeeCountText = taxFeeCountText;
        this.taxFeeText = taxFeeText;
        this.modeSeventeenIcon = modeSeventeenIcon;
        this.barChart = barChart;
        this.viewDetailsButton = viewDetailsButton;
    }

    /**
     * The return type is narrowed to ScrollView, so callers get the concrete root without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CodOverviewVietChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but attachToRoot false, then adds the view
        // itself when asked; parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_cod_overview_viet_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so inflate and a direct bind on an existing view produce the
        // same result.
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodOverviewVietChartBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the view that was not found.
        int id;
        // Labeled block: each null lookup breaks out past the return and lands on the throw below.
        missingId: {
            id = R.id.timeFilterLayout;
            // The include is found as a plain View first, because its root type is whatever the
            // included layout declares.
            View timeFilterLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (timeFilterLayoutView == null) {
                break missingId;
            }
            // The include is bound as soon as its root is found, before the next id, so its own
            // views are resolved early in the sequence.
            ExpressFilterBinding timeFilterLayout = ExpressFilterBinding.bind(timeFilterLayoutView);

            id = R.id.filterTypeSpinner;
            Spinner filterTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (filterTypeSpinner == null) {
                break missingId;
            }

            // The ring comes right after the date type spinner; a missing ring stops the lookups
            // before any state row is tried.
            id = R.id.ratioView;
            ThreeColorsRingView ratioView = ViewBindings.findChildViewById(rootView, id);
            if (ratioView == null) {
                break missingId;
            }

            id = R.id.codTotalText;
            TextView codTotalText = ViewBindings.findChildViewById(rootView, id);
            if (codTotalText == null) {
                break missingId;
            }

            // For example, if only paidAmountText were absent, paidCountText would be found, id
            // would then be R.id.paidAmountText at the break, and the message would name that
            // resource.
            id = R.id.paidCountText;
            TextView paidCountText = ViewBindings.findChildViewById(rootView, id);
            if (paidCountText == null) {
                break missingId;
            }

            id = R.id.paidAmountText;
            TextView paidAmountText = ViewBindings.findChildViewById(rootView, id);
            if (paidAmountText == null) {
                break missingId;
            }

            id = R.id.paidPercentText;
            TextView paidPercentText = ViewBindings.findChildViewById(rootView, id);
            if (paidPercentText == null) {
                break missingId;
            }

            // The unliquidated row follows the paid row with the same count, amount and percent
            // order.
            id = R.id.unliquidatedCountText;
            TextView unliquidatedCountText = ViewBindings.findChildViewById(rootView, id);
            if (unliquidatedCountText == null) {
                break missingId;
            }

            id = R.id.unliquidatedAmountText;
            TextView unliquidatedAmountText = ViewBindings.findChildViewById(rootView, id);
            if (unliquidatedAmountText == null) {
                break missingId;
            }

            id = R.id.unliquidatedPercentText;
            TextView unliquidatedPercentText = ViewBindings.findChildViewById(rootView, id);
            if (unliquidatedPercentText == null) {
                break missingId;
            }

            // The in-settlement row is looked up the same way, three ids in a row.
            id = R.id.inSettlementCountText;
            TextView inSettlementCountText = ViewBindings.findChildViewById(rootView, id);
            if (inSettlementCountText == null) {
                break missingId;
            }

            id = R.id.inSettlementAmountText;
            TextView inSettlementAmountText = ViewBindings.findChildViewById(rootView, id);
            if (inSettlementAmountText == null) {
                break missingId;
            }

            id = R.id.inSettlementPercentText;
            TextView inSettlementPercentText = ViewBindings.findChildViewById(rootView, id);
            if (inSettlementPercentText == null) {
                break missingId;
            }

            // The returned row is the last of the four state rows.
            id = R.id.returnedCountText;
            TextView returnedCountText = ViewBindings.findChildViewById(rootView, id);
            if (returnedCountText == null) {
                break missingId;
            }

            id = R.id.returnedAmountText;
            TextView returnedAmountText = ViewBindings.findChildViewById(rootView, id);
            if (returnedAmountText == null) {
                break missingId;
            }

            id = R.id.returnedPercentText;
            TextView returnedPercentText = ViewBindings.findChildViewById(rootView, id);
            if (returnedPercentText == null) {
                break missingId;
            }

            // The total row is looked up as title, count, then amount, matching its field order.
            id = R.id.totalAmountTitle;
            TextView totalAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountTitle == null) {
                break missingId;
            }

            id = R.id.totalCountText;
            TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
            if (totalCountText == null) {
                break missingId;
            }

            id = R.id.totalAmountText;
            TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountText == null) {
                break missingId;
            }

            // The icon is looked up between the total row and the COD value group, as in the field
            // list.
            id = R.id.modeTwentyIcon;
            ImageView modeTwentyIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeTwentyIcon == null) {
                break missingId;
            }

            // The COD value group starts the run of title, count and amount lookups for the five
            // fee groups.
            id = R.id.codValueTitle;
            TextView codValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (codValueTitle == null) {
                break missingId;
            }

            id = R.id.codValueCountText;
            TextView codValueCountText = ViewBindings.findChildViewById(rootView, id);
            if (codValueCountText == null) {
                break missingId;
            }

            id = R.id.codValueText;
            TextView codValueText = ViewBindings.findChildViewById(rootView, id);
            if (codValueText == null) {
                break missingId;
            }

            id = R.id.codFeeTitle;
            TextView codFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (codFeeTitle == null) {
                break missingId;
            }

            id = R.id.codFeeCountText;
            TextView codFeeCountText = ViewBindings.findChildViewById(rootView, id);
            if (codFeeCountText == null) {
                break missingId;
            }

            id = R.id.codFeeText;
            TextView codFeeText = ViewBindings.findChildViewById(rootView, id);
            if (codFeeText == null) {
                break missingId;
            }

            id = R.id.insuranceFeeTitle;
            TextView insuranceFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (insuranceFeeTitle == null) {
                break missingId;
            }

            id = R.id.insuranceFeeCountText;
            TextView insuranceFeeCountText = ViewBindings.findChildViewById(rootView, id);
            if (insuranceFeeCountText == null) {
                break missingId;
            }

            id = R.id.insuranceFeeText;
            TextView insuranceFeeText = ViewBindings.findChildViewById(rootView, id);
            if (insuranceFeeText == null) {
                break missingId;
            }

            id = R.id.postFeeTitle;
            TextView postFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (postFeeTitle == null) {
                break missingId;
            }

            id = R.id.postFeeCountText;
            TextView postFeeCountText = ViewBindings.findChildViewById(rootView, id);
            if (postFeeCountText == null) {
                break missingId;
            }

            id = R.id.postFeeText;
            TextView postFeeText = ViewBindings.findChildViewById(rootView, id);
            if (postFeeText == null) {
                break missingId;
            }

            // This icon's lookup sits between post fee and tax fee, matching where its field is
            // declared.
            id = R.id.detailModeIcon;
            ImageView detailModeIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailModeIcon == null) {
                break missingId;
            }

            id = R.id.taxFeeTitle;
            TextView taxFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (taxFeeTitle == null) {
                break missingId;
            }

            id = R.id.taxFeeCountText;
            TextView taxFeeCountText = ViewBindings.findChildViewById(rootView, id);
            if (taxFeeCountText == null) {
                break missingId;
            }

            id = R.id.taxFeeText;
            TextView taxFeeText = ViewBindings.findChildViewById(rootView, id);
            if (taxFeeText == null) {
                break missingId;
            }

            id = R.id.modeSeventeenIcon;
            ImageView modeSeventeenIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeSeventeenIcon == null) {
                break missingId;
            }

            // The chart is looked up after every text and icon view, so a missing chart is only
            // reported once all of those exist.
            id = R.id.barChart;
            SelfBarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            // This is the last lookup; once it succeeds, every local above is non-null and the
            // constructor can run.
            id = R.id.viewDetailsButton;
            Button viewDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (viewDetailsButton == null) {
                break missingId;
            }

            // The arguments follow the field order, and the ScrollView cast is the only step here
            // that can still fail.
            return new CodOverviewVietChartBinding((ScrollView) rootView, timeFilterLayout, filterTypeSpinner, ratioView, codTotalText, paidCountText, paidAmountText, paidPercentText, unliquidatedCountText, unliquidatedAmountText, unliquidatedPercentText, inSettlementCountText, inSettlementAmountText, inSettlementPercentText, returnedCountText, returnedAmountText, returnedPercentText, totalAmountTitle, totalCountText, totalAmountText, modeTwentyIcon, codValueTitle, codValueCountText, codValueText, codFeeTitle, codFeeCountText, codFeeText, insuranceFeeTitle, insuranceFeeCountText, insuranceFeeText, postFeeTitle, postFeeCountText, postFeeText, detailModeIcon, taxFeeTitle, taxFeeCountText, taxFeeText, modeSeventeenIcon, barChart, viewDetailsButton);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name of
        // the missing id, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
