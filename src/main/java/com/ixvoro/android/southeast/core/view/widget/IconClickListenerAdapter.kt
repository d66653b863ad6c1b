package com.ixvoro.android.southeast.core.view.widget

/**
 * Lets a () -> Boolean act as the icon listener. Its result becomes the onTouchEvent return
 * value.
 */
class IconClickListenerAdapter(private val callback: () -> Boolean) : IconClickableEditText.OnIconClickListener {

    override fun onIconClick(): Boolean {
        return callback.invoke()
    }
}
