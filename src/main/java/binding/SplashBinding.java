/*
 * Wraps the views of the fragment_splash layout: inflate creates the layout and hands its root to
 * bind, which looks up the banner image and the skip text by id and stores them with the root in
 * final fields. Either entry point returns a fully bound object or throws, so callers never get a
 * binding with a missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the splash screen: the banner and its skip button.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivSplash;
    @NonNull
    public final TextView tvSkip;

    public SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplash, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.ivSplash = ivSplash;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, so the parent only supplies layout params;
        // attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it still names the view that failed:
        // with no tvSkip in the layout, id is R.id.tvSkip and the message ends with that view's
        // resource name.
        int id;
        missingId: {
            id = R.id.ivSplash;
            ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
            if (ivSplash == null) {
                break missingId;
            }
            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }
            return new SplashBinding((FrameLayout) rootView, ivSplash, tvSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
