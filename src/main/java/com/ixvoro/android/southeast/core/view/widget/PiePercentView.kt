package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A pie chart: each slice takes its share of the sum of all values, drawn clockwise from the start
 * angle (default -90, twelve o'clock). An empty list or a zero sum draws nothing.
 */
class PiePercentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    class Slice(val label: String, val value: Number, val color: Int)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private var slices: List<Slice> = emptyList()
    private var startAngle = -90f

    fun setStartAngle(angle: Int) {
        startAngle = angle.toFloat()
        invalidate()
    }

    fun setData(list: List<Slice>) {
        slices = ArrayList(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = slices.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        bounds.set(left, top, left + size, top + size)
        var angle = startAngle
        for (slice in slices) {
            val sweep = slice.value.toFloat() / total * 360f
            paint.color = slice.color
            canvas.drawArc(bounds, angle, sweep, true, paint)
            angle += sweep
        }
    }
}
