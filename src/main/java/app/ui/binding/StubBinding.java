/*
 * Binds a LinearLayout holding two ViewStubs named headerStub and footerStub. inflate builds the
 * tree from stub_container, and bind finds both stubs by id, throwing with the missing id's name
 * if either is absent. bind must run while the stubs are still in the hierarchy, because an
 * inflated ViewStub replaces itself in its parent and its id may then no longer resolve to the
 * stub.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class StubBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;

    public StubBinding(@NonNull LinearLayout rootLayout,
                       @NonNull ViewStub headerStub,
                       @NonNull ViewStub footerStub) {
        this.rootLayout = rootLayout;
        this.headerStub = headerStub;
        this.footerStub = footerStub;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Holds the stub found at bind time. Once it is inflated, the inflated content is a different
     * view, which this field does not reference.
     */
    @NonNull
    public final ViewStub headerStub;

    @NonNull
    public final ViewStub footerStub;

    @NonNull
    public static StubBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.stub_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headerStub;
            ViewStub headerStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (headerStub == null) {
                break missingId;
            }

            id = R.id.footerStub;
            ViewStub footerStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (footerStub == null) {
                break missingId;
            }

            return new StubBinding((LinearLayout) rootView, headerStub, footerStub);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
