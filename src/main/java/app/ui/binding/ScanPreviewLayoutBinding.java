/*
 * Binds scan_preview_layout, a FrameLayout root holding a ScanPreview, a CaptureLineView, two
 * images and a bottom LinearLayout. inflate builds the tree and passes its root to bind. bind
 * resolves the five children by id in order and throws an exception naming the first missing id if
 * any is absent. getRoot returns the frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.bscan.core.scan.ScanPreview;
import com.ixvoro.android.southeast.core.view.widget.CaptureLineView;
import com.ixvoro.android.southeast.core.R;

public final class ScanPreviewLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final CaptureLineView captureLine;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ScanPreview scanPreview;
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * imageFirst and imageSecond share a type, so callers must pass them in parameter order; a
     * swap compiles without error.
     */
    public ScanPreviewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ScanPreview scanPreview, @NonNull CaptureLineView captureLine, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull LinearLayout bottomLayout) {
        this.rootFrame = rootView;
        this.scanPreview = scanPreview;
        this.captureLine = captureLine;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.bottomLayout = bottomLayout;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with addView
     * after an inflation that uses attach set to false.
     */
    @NonNull
    public static ScanPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scan_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanPreviewLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.scan_preview;
        ScanPreview scanPreview = (ScanPreview) ViewBindings.findChildViewById(rootView, id);
        if (scanPreview != null) {
            id = R.id.capture_line;
            CaptureLineView captureLine = (CaptureLineView) ViewBindings.findChildViewById(rootView, id);
            if (captureLine != null) {
                id = R.id.image_first;
                ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageFirst != null) {
                    id = R.id.image_second;
                    ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageSecond != null) {
                        // The bottom layout is looked up under scan_bottom_layout, not under the
                        // bottom_layout id that RecyclerFormLayoutBinding uses.
                        id = R.id.scan_bottom_layout;
                        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (bottomLayout != null) {
                            // The root is cast to FrameLayout here, so another root type throws
                            // ClassCastException instead.
                            return new ScanPreviewLayoutBinding((FrameLayout) rootView, scanPreview, captureLine, imageFirst, imageSecond, bottomLayout);
                        }
                    }
                }
            }
        }
        // Reached after a failed lookup, with id still naming that view; for example, if only the
        // second image is missing, the name ends in id/image_second.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }
}
