/*
 * Holds typed references to the views of the button_panel_2 layout, so callers can reach them
 * without repeated id lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind resolves each required child by id and
 * either constructs the binding or throws, naming the first id it could not find. The fields are
 * set once at construction and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/** 类功能说明：绑定按钮面板布局，提供页面控件入口。 */
public final class ButtonPanelBinding2 implements ViewBinding {
    /**
     * The root is the view passed to bind, cast to this type; it is not found by an id lookup.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView messageText;
    @NonNull public final Button cancelButton;
    @NonNull public final Guideline centerGuide;
    @NonNull public final ImageView closeImage;
    @NonNull public final Button confirmButton;

    public ButtonPanelBinding2(@NonNull ConstraintLayout rootLayout,
                                @NonNull TextView messageText,
                                @NonNull Button cancelButton,
                                @NonNull Guideline centerGuide,
                                @NonNull ImageView closeImage,
                                @NonNull Button confirmButton) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
        this.centerGuide = centerGuide;
        this.closeImage = closeImage;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    /** 方法功能说明：返回当前布局的根视图。 */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    /** 方法功能说明：加载按钮面板布局。 */
    public static ButtonPanelBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater use parent's layout
        // params for the root without adding it yet. parent may be null only when attachToParent
        // is false, because addView is called on it below.
        View root = inflater.inflate(R.layout.button_panel_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** 方法功能说明：把布局视图绑定为布局视图集合。 */
    public static ButtonPanelBinding2 bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so breaking out of this labeled block
        // leaves id at the first view found missing. For example, a layout without the cancel
        // button stops at that step, and the error names buttonPanelCancelButton.
        missingId:
        {
            id = R.id.buttonPanelMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.buttonPanelCancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.buttonPanelCenterGuide;
            Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
            if (centerGuide == null) {
                break missingId;
            }

            id = R.id.buttonPanelCloseImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.buttonPanelConfirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type throws
            // ClassCastException here, after every child was found.
            return new ButtonPanelBinding2((ConstraintLayout) rootView, messageText, cancelButton, centerGuide, closeImage, confirmButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
