/*
 * Binds the relative_row layout, with a RelativeLayout root, to a button, a checkbox, an image and
 * a label. inflate creates the view tree and may attach it to a parent, then calls bind. bind
 * resolves the four children by id in order and either builds the binding or throws, naming the
 * first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/** 类功能说明：绑定选项行布局，提供页面控件入口。 */
public final class RelativeRowBinding implements ViewBinding {
    /**
     * Comes from the root passed to bind, never from an id lookup, so getRoot returns that exact
     * view.
     */
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final Button actionButton;
    @NonNull public final CheckBox checkBox;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView labelText;

    public RelativeRowBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull Button actionButton,
                               @NonNull CheckBox checkBox,
                               @NonNull ImageView iconImage,
                               @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    /** 方法功能说明：返回当前布局的根视图。 */
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    /** 方法功能说明：加载选项行布局。 */
    public static RelativeRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The root gets layout params from parent without being added here. If attachToParent is
        // true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.relative_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** 方法功能说明：把布局视图绑定为布局视图集合。 */
    public static RelativeRowBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips construction and leaves id at the failed step. With the
        // checkbox missing, the error names relativeRowCheckBox and the later lookups never run.
        missingId:
        {
            id = R.id.relativeRowActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.relativeRowCheckBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.relativeRowIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.relativeRowLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, even when all
            // four children exist.
            return new RelativeRowBinding((RelativeLayout) rootView, actionButton, checkBox, iconImage, labelText);
        }
        // Resolves the reported id to its resource name. An id unknown to the root's resources
        // would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
