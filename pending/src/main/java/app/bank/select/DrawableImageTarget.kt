package app.bank.select

import Z0.c_2
import a1.b_2
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.view.View
import app.core.BaseApplication

/**
 * On d the view is made visible. An ImageView takes the drawable directly; other views go through
 * drawableHelper.
 */
class DrawableImageTarget(view: View) : c_2<View, Drawable>(view) {
	override fun d(resource: Drawable, transition: b_2<in Drawable>?) {
		g().visibility = View.VISIBLE
		if (g() is ImageView) {
			(g() as ImageView).setImageDrawable(resource)
		} else {
			BaseApplication.instance().uiManager().drawableHelper().setDrawable(g(), resource)
		}
	}

	/**
	 * e and l leave the view unchanged.
	 */
	override fun e(errorDrawable: Drawable?) {

	}

	override fun l(placeholder: Drawable?) {

	}

}
