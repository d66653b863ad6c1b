/*
 * Wraps a camera layout whose root is itself a UserOCRCameraLayout holding one required
 * UserCameraView child under camera_view. There is no inflate, so an instance is built only by
 * bind on a view that already exists, such as a nested container found by another binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.useridentity.UserCameraView;
import com.ixvoro.android.southeast.core.useridentity.UserOCRCameraLayout;
import com.ixvoro.android.southeast.core.R;

public final class CameraBinding implements ViewBinding {
    @NonNull
    public final UserOCRCameraLayout root;
    @NonNull
    public final UserCameraView cameraView;

    public CameraBinding(@NonNull UserOCRCameraLayout root, @NonNull UserCameraView cameraView) {
        this.root = root;
        this.cameraView = cameraView;
    }

    @Override
    @NonNull
    public UserOCRCameraLayout getRoot() {
        return root;
    }

    @NonNull
    public static CameraBinding bind(@NonNull View root) {
        int id = R.id.camera_view;
        UserCameraView cameraView = (UserCameraView) ViewBindings.findChildViewById(root, id);
        if (cameraView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast runs after the child lookup, so a root of another type fails with
        // ClassCastException only once camera_view was found.
        return new CameraBinding((UserOCRCameraLayout) root, cameraView);
    }
}
