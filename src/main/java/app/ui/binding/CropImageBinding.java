/*
 * Binds the crop_image layout to one typed reference, the cropper library's CropImageView,
 * alongside its ConstraintLayout root. inflate creates the tree and delegates to bind, which fails
 * with the view's resource name when the crop view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixvoro.android.southeast.core.R;

/** 类功能说明：绑定图片裁剪布局，提供页面控件入口。 */
public final class CropImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final CropImageView cropImage;

    public CropImageBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull CropImageView cropImage) {
        this.rootLayout = rootLayout;
        this.cropImage = cropImage;
    }

    @Override
    @NonNull
    /** 方法功能说明：返回当前布局的根视图。 */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    /** 方法功能说明：加载图片裁剪布局。 */
    public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent while keeping attachToRoot false gives the root proper layout params. If
        // attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.crop_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    /** 方法功能说明：把布局视图绑定为布局视图集合。 */
    public static CropImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cropImageView;
            // findChildViewById searches the root's descendants, not the root itself. It returns
            // null when nothing matches, which sends control to the throw after the block.
            CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }
            return new CropImageBinding((ConstraintLayout) rootView, cropImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
