/*
 * Binds fragment_user_camera to fields whose names differ from their IDs. inflate creates the
 * layout and calls bind, which looks up nine children by ID in field order. The sixth,
 * take_picture_container, is handed to CameraBinding.bind, so that nested layout is validated
 * before tv_photo_tip, thumbnail_subtitle and thumbnail_status are checked. The root is cast to
 * RelativeLayout last, after every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the ID-card camera layout (fragment_user_camera): back and flash buttons,
 * the taken picture, the shutter, the camera panel and the tip, each looked up once by ID so
 * callers never search the tree again. Every field is non-null once bind has returned.
 */
public final class ThumbnailItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    /**
     * Found under btn_back.
     */
    @NonNull
    public final ImageView badge;
    /**
     * Found under light_button.
     */
    @NonNull
    public final ImageView icon;
    /**
     * Found under display_image_view.
     */
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View divider;
    /**
     * Found under take_button.
     */
    @NonNull
    public final ImageView overlay;
    /**
     * Nested binding over take_picture_container. That view must be a UserOCRCameraLayout with a
     * camera_view child, or CameraBinding.bind throws.
     */
    @NonNull
    public final CameraBinding cameraPanel;
    /**
     * Found under tv_photo_tip. subtitle and status come from thumbnail_subtitle and
     * thumbnail_status.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView status;

    /**
     * Stores the references unchecked, in the order bind finds them.
     */
    public ThumbnailItemBinding(@NonNull RelativeLayout root, @NonNull ImageView badge, @NonNull ImageView icon,
            @NonNull ImageView thumbnail, @NonNull View divider, @NonNull ImageView overlay,
            @NonNull CameraBinding cameraPanel, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView status) {
        this.root = root;
        this.badge = badge;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.overlay = overlay;
        this.cameraPanel = cameraPanel;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
    }

    /**
     * Returns the root typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. addView attaches on
        // request, which needs a non-null parent.
        View view = inflater.inflate(com.ixvoro.android.southeast.core.R.layout.fragment_user_camera, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ThumbnailItemBinding bind(@NonNull View root) {
        // The local R shadows the R class, so each ID constant is written with its full class
        // name.
        int R=0;
        R= com.ixvoro.android.southeast.core.R.id.btn_back;
        ImageView badge = ViewBindings.findChildViewById(root, R);
        if (badge == null) {
            // The exception message carries the full resource name of the missing ID, ending in
            // id/btn_back here.
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.light_button;
        ImageView icon = ViewBindings.findChildViewById(root, R);
        if (icon == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.display_image_view;
        ImageView thumbnail = ViewBindings.findChildViewById(root, R);
        if (thumbnail == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.thumbnail_divider;
        View divider = ViewBindings.findChildViewById(root, R);
        if (divider == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.take_button;
        ImageView overlay = ViewBindings.findChildViewById(root, R);
        if (overlay == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.take_picture_container;
        View cameraPanelRoot = ViewBindings.findChildViewById(root, R);
        if (cameraPanelRoot == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A failure inside CameraBinding.bind, such as a missing camera_view or a wrong root type,
        // escapes from here before the three remaining text views are checked.
        CameraBinding cameraPanel = CameraBinding.bind(cameraPanelRoot);
        R= com.ixvoro.android.southeast.core.R.id.tv_photo_tip;
        TextView title = ViewBindings.findChildViewById(root, R);
        if (title == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.thumbnail_subtitle;
        TextView subtitle = ViewBindings.findChildViewById(root, R);
        if (subtitle == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.thumbnail_status;
        TextView status = ViewBindings.findChildViewById(root, R);
        if (status == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting last means a root other than a RelativeLayout is reported only when all nine
        // lookups and the nested bind succeeded.
        return new ThumbnailItemBinding((RelativeLayout)root, badge, icon, thumbnail, divider, overlay, cameraPanel, title, subtitle, status);
    }
}
