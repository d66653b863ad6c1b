package com.ixvoro.android.southeast.core.view.widget.wheel.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.NumberPicker
import listener.OnItemSelectedListener
import wheel.WheelAdapter

/**
 * A scroll wheel that picks one of its adapter's items; the platform NumberPicker does the
 * scrolling and drawing.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val picker = NumberPicker(context).apply {
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }
    private var listener: OnItemSelectedListener? = null

    init {
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        picker.setOnValueChangedListener { _, _, newVal -> listener?.onItemSelected(newVal) }
    }

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            val count = value?.getItemsCount() ?: 0
            // The displayed values must be replaced while the range still fits them.
            picker.displayedValues = null
            picker.minValue = 0
            picker.maxValue = maxOf(count - 1, 0)
            picker.displayedValues = if (count > 0) Array(count) { value!!.getItem(it).toString() } else null
            picker.value = 0
        }

    var currentItem: Int
        get() = picker.value
        set(value) {
            picker.value = value
        }

    fun setCyclic(cyclic: Boolean) {
        picker.wrapSelectorWheel = cyclic
    }

    /**
     * Kept for callers that mark the wheel as an option list; every wheel here picks from a list.
     */
    fun setIsOptions(options: Boolean) {
    }

    fun setTypeface(typeface: Typeface) {
        picker.setTextTypeface(typeface)
    }

    fun setTextSize(sizeSp: Float) {
        picker.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }
}
