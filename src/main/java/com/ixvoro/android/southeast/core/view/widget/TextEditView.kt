/*
 * An autocomplete edit text that reports focus changes to focusChangeListener after the base
 * handling, separately from any listener set through setOnFocusChangeListener.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class TextEditView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {

    var focusChangeListener: OnFocusChangeListener? = null

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        focusChangeListener?.onFocusChange(this, focused)
    }

}
