/*
 * Binds the image_buttons layout: a ConstraintLayout holding an image, two buttons and a caption.
 * inflate is a thin wrapper that builds the tree and calls bind. bind looks up the four children
 * in order and either returns a complete binding or throws, naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ImageButtonsBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final Button firstButton;

	@NonNull
	public final Button secondButton;

	@NonNull
	public final TextView captionText;

	public ImageButtonsBinding(
			@NonNull ConstraintLayout root,
			@NonNull ImageView iconImage,
			@NonNull Button firstButton,
			@NonNull Button secondButton,
			@NonNull TextView captionText) {
		this.root = root;
		this.iconImage = iconImage;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.captionText = captionText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static ImageButtonsBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// false keeps the return value as the inflated view itself, not parent, which is what bind
		// must receive.
		View root = inflater.inflate(R.layout.image_buttons, parent, false);
		if (attachToParent) {
			// Only reached when attachToParent is true, so parent must be non-null in that case.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageButtonsBinding bind(@NonNull View rootView) {
		int viewId = R.id.icon_image;
		ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
		if (iconImage != null) {
			viewId = R.id.first_button;
			Button firstButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
			if (firstButton != null) {
				viewId = R.id.second_button;
				Button secondButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
				if (secondButton != null) {
					// TextRowsBinding reads the same caption_text ID, as its thirdText. Each
					// binding searches only below its own root.
					viewId = R.id.caption_text;
					TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
					if (captionText != null) {
						return new ImageButtonsBinding((ConstraintLayout) rootView, iconImage, firstButton, secondButton, captionText);
					}
				}
			}
		}
		// viewId holds the ID of the lookup that returned null, for example R.id.second_button
		// when iconImage and firstButton were found.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}
}
