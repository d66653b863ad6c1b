/*
 * Gives typed, non-null access to the views of the deliveryView layout that are looked up here, so
 * callers can use the fields without checking each one. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up each child by ID in a fixed order, wraps
 * three included sub-layouts in their own bindings, and passes everything positionally to the
 * constructor. The first lookup that returns null stops the search and becomes a
 * NullPointerException naming that resource. Once built, the object only holds final references,
 * and getRoot returns the view that was given to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.TitleView;

/** ViewBinding for the deliveryView layout. */
public final class DeliveryViewBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value returned by getRoot. bind passes its cast root view
     * both here and to bottomLayout, so the two fields point at one object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * A ConstraintLayout barrier helper. It is still a View found by ID, so the layout must
     * contain it like any visible widget or bind fails.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CheckBox firstCheckBox;

    /**
     * Typed with the kit's own ConstraintLayout class rather than the imported androidx one, so
     * the fully qualified name keeps the two apart. panelLayout uses the same class.
     */
    @NonNull
    public final com.ixvoro.android.kit.view.widget.ConstraintLayout contentLayout;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final com.ixvoro.android.kit.view.widget.ConstraintLayout panelLayout;

    /**
     * Binding of an included address sub-layout, built by AddressInfoBinding.bind on the view
     * found under the firstInclude ID. secondIncludeBinding is a separate instance of the same
     * type over a different include.
     */
    @NonNull
    public final AddressInfoBinding firstIncludeBinding;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final AddressInfoBinding secondIncludeBinding;

    /**
     * Same object as rootLayout: bind casts the root view once and passes it for both parameters.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatEditText inputEditText;

    @NonNull
    public final TextView labelOneText;

    @NonNull
    public final TextView labelTwoText;

    @NonNull
    public final CheckBox thirdCheckBox;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final RelativeLayout relativeContainer;

    /**
     * Binding for the included fee sub-layout, created from the view found under the footerInclude
     * ID.
     */
    @NonNull
    public final FeeLayoutBinding footerInclude;

    @NonNull
    public final LinearLayout firstRowLayout;

    @NonNull
    public final LinearLayout secondRowLayout;

    @NonNull
    public final LinearLayout thirdRowLayout;

    @NonNull
    public final CheckBox fourthCheckBox;

    @NonNull
    public final TextView captionText;

    /**
     * A ConstraintLayout Group, a helper that applies visibility and elevation changes to the
     * views it references. secondGroup through fourthGroup are the same kind of helper.
     */
    @NonNull
    public final Group firstGroup;

    /**
     * Space from the androidx legacy widget package, not android.widget.Space. The declared type
     * must match what the layout inflates under this ID, because findChildViewById returns a
     * generic result and a class mismatch shows up as ClassCastException where bind assigns it.
     */
    @NonNull
    public final Space firstSpace;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final AppCompatImageButton firstImageButton;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CheckBox fifthCheckBox;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Space secondSpace;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final AppCompatImageButton secondImageButton;

    @NonNull
    public final Group thirdGroup;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final Group fourthGroup;

    @NonNull
    public final Space thirdSpace;

    @NonNull
    public final Space fourthSpace;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView footnoteText;

    /**
     * Stores each argument unchanged and runs no checks, so the non-null guarantee of the fields
     * comes from bind. The parameters are positional and many share a type, such as thirteen
     * TextViews, five CheckBoxes and five androidx ConstraintLayouts. Reordering them here without
     * matching the call in bind would swap views silently instead of failing to compile.
     */
    public DeliveryViewBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull Barrier barrier,
            @NonNull TextView titleText,
            @NonNull CheckBox firstCheckBox,
            @NonNull com.ixvoro.android.kit.view.widget.ConstraintLayout contentLayout,
            @NonNull CheckBox secondCheckBox,
            @NonNull TextView subtitleText,
            @NonNull Button actionButton,
            @NonNull TitleView titleView,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull com.ixvoro.android.kit.view.widget.ConstraintLayout panelLayout,
            @NonNull AddressInfoBinding firstIncludeBinding,
            @NonNull ConstraintLayout footerLayout,
            @NonNull AddressInfoBinding secondIncludeBinding,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull AppCompatEditText inputEditText,
            @NonNull TextView labelOneText,
            @NonNull TextView labelTwoText,
            @NonNull CheckBox thirdCheckBox,
            @NonNull TextView detailText,
            @NonNull RelativeLayout relativeContainer,
            @NonNull FeeLayoutBinding footerInclude,
            @NonNull LinearLayout firstRowLayout,
            @NonNull LinearLayout secondRowLayout,
            @NonNull LinearLayout thirdRowLayout,
            @NonNull CheckBox fourthCheckBox,
            @NonNull TextView captionText,
            @NonNull Group firstGroup,
            @NonNull Space firstSpace,
            @NonNull View firstDivider,
            @NonNull AppCompatImageButton firstImageButton,
            @NonNull Group secondGroup,
            @NonNull TextView hintText,
            @NonNull CheckBox fifthCheckBox,
            @NonNull TextView noteText,
            @NonNull ScrollView scrollView,
            @NonNull Space secondSpace,
            @NonNull View secondDivider,
            @NonNull AppCompatImageButton secondImageButton,
            @NonNull Group thirdGroup,
            @NonNull TextView valueText,
            @NonNull View thirdDivider,
            @NonNull Group fourthGroup,
            @NonNull Space thirdSpace,
            @NonNull Space fourthSpace,
            @NonNull TextView statusText,
            @NonNull TextView summaryText,
            @NonNull TextView extraText,
            @NonNull TextView footnoteText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.barrier = barrier;
        this.titleText = titleText;
        this.firstCheckBox = firstCheckBox;
        this.contentLayout = contentLayout;
        this.secondCheckBox = secondCheckBox;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.frameContainer = frameContainer;
        this.panelLayout = panelLayout;
        this.firstIncludeBinding = firstIncludeBinding;
        this.footerLayout = footerLayout;
        this.secondIncludeBinding = secondIncludeBinding;
        this.bottomLayout = bottomLayout;
        this.inputEditText = inputEditText;
        this.labelOneText = labelOneText;
        this.labelTwoText = labelTwoText;
        this.thirdCheckBox = thirdCheckBox;
        this.detailText = detailText;
        this.relativeContainer = relativeContainer;
        this.footerInclude = footerInclude;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthCheckBox = fourthCheckBox;
        this.captionText = captionText;
        this.firstGroup = firstGroup;
        this.firstSpace = firstSpace;
        this.firstDivider = firstDivider;
        this.firstImageButton = firstImageButton;
        this.secondGroup = secondGroup;
        this.hintText = hintText;
        this.fifthCheckBox = fifthCheckBox;
        this.noteText = noteText;
        this.scrollView = scrollView;
        this.secondSpace = secondSpace;
        this.secondDivider = secondDivider;
        this.secondImageButton = secondImageButton;
        this.thirdGroup = thirdGroup;
        this.valueText = valueText;
        this.thirdDivider = thirdDivider;
        this.fourthGroup = fourthGroup;
        this.thirdSpace = thirdSpace;
        this.fourthSpace = fourthSpace;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.extraText = extraText;
        this.footnoteText = footnoteText;
    }

    /**
     * Returns the view handed to bind, or the inflated view when created through inflate. It is
     * typed as ConstraintLayout rather than plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates deliveryView and binds it in one step. The inflater is called with attachToRoot
     * false so that it returns the inflated view itself, which bind needs as its root. parent is
     * still passed so the root's layout parameters are generated from it; with a null parent none
     * are generated.
     */
    @NonNull
    public static DeliveryViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(AppResources.LayoutIds.deliveryView, parent, false);
        // When attachToParent is true the view is added here instead of by the inflater, which
        // with attach true would return the parent rather than the layout's root. This path needs
        // a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind can still throw if the layout lacks an expected ID. When attachToParent is true,
        // the view has already been added to parent by that point.
        return bind(view);
    }

    /**
     * Builds a binding over an existing tree whose root is the deliveryView root. Lookups go
     * through ViewBindings.findChildViewById, which searches the children beneath rootView rather
     * than matching rootView itself. Each result is assigned straight to its declared type, so a
     * view of the wrong class under an ID fails at that assignment with ClassCastException.
     */
    @NonNull
    public static DeliveryViewBinding bind(@NonNull View rootView) {
        // The lookup order decides which ID is reported when several views are missing, because
        // only the first null is ever seen. For example, if both titleText and statusText are
        // absent, the exception names titleText and statusText is never searched for.
        int id = AppResources.ViewIds.imageView;
        // Any missing view leaves the block; id then holds the missing view's ID.
        missingId: {
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.firstCheckBox;
            CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.contentLayout;
            com.ixvoro.android.kit.view.widget.ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondCheckBox;
            CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.bodyLayout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelLayout;
            com.ixvoro.android.kit.view.widget.ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            // An include is looked up as a plain View under its own ID. Only then is it handed to
            // AddressInfoBinding.bind, which resolves the sub-layout's children.
            id = AppResources.ViewIds.firstInclude;
            View firstIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (firstIncludeView == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so any exception from
            // AddressInfoBinding.bind is raised before the later IDs of this layout are checked.
            AddressInfoBinding firstIncludeBinding = AddressInfoBinding.bind(firstIncludeView);

            id = AppResources.ViewIds.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondInclude;
            View secondIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (secondIncludeView == null) {
                break missingId;
            }
            // Same binding type as firstIncludeBinding but over a separate view, so the two
            // instances hold distinct widgets.
            AddressInfoBinding secondIncludeBinding = AddressInfoBinding.bind(secondIncludeView);

            // The root is not looked up but cast directly. A root that is not an androidx
            // ConstraintLayout therefore throws ClassCastException here, only after the lookups
            // above have succeeded. This same reference later fills rootLayout as well.
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;
            id = AppResources.ViewIds.inputEditText;
            AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.labelOneText;
            TextView labelOneText = ViewBindings.findChildViewById(rootView, id);
            if (labelOneText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.labelTwoText;
            TextView labelTwoText = ViewBindings.findChildViewById(rootView, id);
            if (labelTwoText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thirdCheckBox;
            CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thirdCheckBox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.relativeContainer;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            // The fee sub-layout is bound the same way as the address includes: it is found as a
            // plain View, then wrapped by FeeLayoutBinding.bind.
            id = AppResources.ViewIds.footerInclude;
            View footerIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (footerIncludeView == null) {
                break missingId;
            }
            FeeLayoutBinding footerInclude = FeeLayoutBinding.bind(footerIncludeView);

            id = AppResources.ViewIds.firstRowLayout;
            LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRowLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondRowLayout;
            LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRowLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thirdRowLayout;
            LinearLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdRowLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fourthCheckBox;
            CheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fourthCheckBox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Groups, barriers and spaces are checked like any other view. Removing one from the
            // layout makes bind throw, even though it draws nothing.
            id = AppResources.ViewIds.firstGroup;
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.firstSpace;
            Space firstSpace = ViewBindings.findChildViewById(rootView, id);
            if (firstSpace == null) {
                break missingId;
            }

            // Declared as plain View, so any view class under firstDivider is accepted and only
            // its presence is checked.
            id = AppResources.ViewIds.firstDivider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.firstImageButton;
            AppCompatImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
            if (firstImageButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondGroup;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fifthCheckBox;
            CheckBox fifthCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fifthCheckBox == null) {
                break missingId;
            }

            id = AppResources.ViewIds.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondSpace;
            Space secondSpace = ViewBindings.findChildViewById(rootView, id);
            if (secondSpace == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.secondImageButton;
            AppCompatImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
            if (secondImageButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thirdGroup;
            Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
            if (thirdGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thirdDivider;
            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
            if (thirdDivider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fourthGroup;
            Group fourthGroup = ViewBindings.findChildViewById(rootView, id);
            if (fourthGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thirdSpace;
            Space thirdSpace = ViewBindings.findChildViewById(rootView, id);
            if (thirdSpace == null) {
                break missingId;
            }

            id = AppResources.ViewIds.fourthSpace;
            Space fourthSpace = ViewBindings.findChildViewById(rootView, id);
            if (fourthSpace == null) {
                break missingId;
            }

            id = AppResources.ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.extraText;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every view looked up above was found.
            id = AppResources.ViewIds.footnoteText;
            TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list exactly. The first
            // argument fills rootLayout and the eighteenth fills bottomLayout, both with the same
            // cast root.
            return new DeliveryViewBinding(
                    bottomLayout,
                    imageView,
                    barrier,
                    titleText,
                    firstCheckBox,
                    contentLayout,
                    secondCheckBox,
                    subtitleText,
                    actionButton,
                    titleView,
                    headerLayout,
                    bodyLayout,
                    frameContainer,
                    panelLayout,
                    firstIncludeBinding,
                    footerLayout,
                    secondIncludeBinding,
                    bottomLayout,
                    inputEditText,
                    labelOneText,
                    labelTwoText,
                    thirdCheckBox,
                    detailText,
                    relativeContainer,
                    footerInclude,
                    firstRowLayout,
                    secondRowLayout,
                    thirdRowLayout,
                    fourthCheckBox,
                    captionText,
                    firstGroup,
                    firstSpace,
                    firstDivider,
                    firstImageButton,
                    secondGroup,
                    hintText,
                    fifthCheckBox,
                    noteText,
                    scrollView,
                    secondSpace,
                    secondDivider,
                    secondImageButton,
                    thirdGroup,
                    valueText,
                    thirdDivider,
                    fourthGroup,
                    thirdSpace,
                    fourthSpace,
                    statusText,
                    summaryText,
                    extraText,
                    footnoteText);
        }
        // Reached only through a break, when id holds the first ID whose lookup returned null.
        // getResourceName turns the integer into its package:type/entry name, so the message
        // identifies the view by name rather than by a raw number. This String shares its name
        // with the block label, which Java keeps in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate and bind are not forced to
        // catch it. A layout missing an expected view fails here at bind time rather than later at
        // first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
