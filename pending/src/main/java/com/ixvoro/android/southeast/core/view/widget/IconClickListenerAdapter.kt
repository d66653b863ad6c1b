package com.ixvoro.android.southeast.core.view.widget

import callback.Callback2

/**
 * Lets a Callback2<Boolean> act as the icon listener. Its result becomes the onTouchEvent return
 * value.
 */
class IconClickListenerAdapter(private val callback: Callback2<Boolean>) : IconClickableEditText.OnIconClickListener {

    override fun onIconClick(): Boolean {
        return callback.invoke()
    }
}
