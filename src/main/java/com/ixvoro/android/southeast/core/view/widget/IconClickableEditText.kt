/*
 * An edit text that turns a finger lift over a compound drawable into a call to an optional icon
 * listener. Only the first non-null drawable, searched in left, top, right, bottom order, is
 * hit-tested. A hit returns the listener's result instead of passing the event to the base class.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import app.base.ui.CommonHelper
class IconClickableEditText : AppCompatEditText {

    var listener: OnIconClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    fun setOnIconClick(listener: () -> Boolean): IconClickableEditText {
       return setIconClickListener(IconClickListenerAdapter(listener))
    }

    fun setIconClickListener(listener: OnIconClickListener): IconClickableEditText {
        this.listener = listener
        return this
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // compoundDrawables is ordered left, top, right, bottom, and the search stops at
                // the first one present, so when a view has both a left and a right icon only the
                // left one is tested.
                var drawable: Drawable? = this.compoundDrawables.get(0)
                if (drawable == null) {//左上右下
                    drawable = this.compoundDrawables.get(1)
                    if (drawable == null) {
                        drawable = this.compoundDrawables.get(2)
                        if (drawable == null) drawable = this.compoundDrawables.get(3)
                    }
                }
                // 抬起位置落在图标所在边的图标尺寸（另加 3dp）以内时交给监听处理
                if (drawable != null) {
                    val slop = CommonHelper.dpToPx(3F)
                    // Each branch measures inward from the drawable's own edge. For a right icon
                    // 40 px wide in a 300 px view, with a slop of 9 px, a lift at any x above 251
                    // and up to 300 counts as a hit.
                    val hit = when (drawable) {
                        this.compoundDrawables.get(0) -> event.x >= 0 && event.x < drawable.bounds.width() + slop
                        this.compoundDrawables.get(1) -> event.y >= 0 && event.y < drawable.bounds.height() + slop
                        this.compoundDrawables.get(2) -> event.x <= width && event.x > width - drawable.bounds.width() - slop
                        else -> event.y <= height && event.y > height - drawable.bounds.height() - slop
                    }
                    if (hit) {
                        // On a hit the base onTouchEvent is skipped for this up event. With no
                        // listener set, the event is reported as unhandled.
                        return listener?.onIconClick() ?: false
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnIconClickListener {
        fun onIconClick(): Boolean
    }
}
