package app.bank.select

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.view.View

/**
 * When the drawable is ready the view is made visible. An ImageView shows it; other views take it
 * as their background.
 */
class DrawableImageTarget(view: View) : CustomViewTarget<View, Drawable>(view) {
	override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
		getView().visibility = View.VISIBLE
		if (getView() is ImageView) {
			(getView() as ImageView).setImageDrawable(resource)
		} else {
			getView().background = resource
		}
	}

	/**
	 * A failed load and a cleared resource leave the view unchanged.
	 */
	override fun onLoadFailed(errorDrawable: Drawable?) {

	}

	override fun onResourceCleared(placeholder: Drawable?) {

	}

}
