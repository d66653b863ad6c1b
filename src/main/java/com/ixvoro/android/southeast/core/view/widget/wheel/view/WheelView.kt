package com.ixvoro.android.southeast.core.view.widget.wheel.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.NumberPicker
import listener.OnItemSelectedListener
import wheel.WheelAdapter

/**
 * A scrolling wheel of the adapter's items, built on the platform NumberPicker. currentItem is the
 * position shown in the middle; the listener hears each new position.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            val count = value?.itemsCount ?: 0
            displayedValues = null
            minValue = 0
            maxValue = maxOf(count - 1, 0)
            displayedValues = Array(maxOf(count, 1)) { if (it < count) value!!.getItem(it).toString() else "" }
        }

    var currentItem: Int
        get() = value
        set(item) {
            value = item
        }

    fun setCyclic(cyclic: Boolean) {
        wrapSelectorWheel = cyclic
    }

    /** Linked option wheels are not told apart here, so this changes nothing. */
    fun setIsOptions(options: Boolean) {}

    fun setTypeface(typeface: Typeface) {
        for (i in 0 until childCount) (getChildAt(i) as? EditText)?.typeface = typeface
    }

    /** Sets the item text size in sp; needs Android 10, earlier systems keep their size. */
    override fun setTextSize(size: Float) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics))
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        setOnValueChangedListener { _, _, item -> listener?.onItemSelected(item) }
    }
}
