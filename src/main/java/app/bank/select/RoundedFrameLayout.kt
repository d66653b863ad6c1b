/*
 * Clips everything its children draw to a rounded rectangle the size of the view as measured,
 * rebuilding the path on each draw and restoring the canvas afterward.
 */
package app.bank.select

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout

class RoundedFrameLayout(context: Context) : FrameLayout(context) {
    /**
     * Eight entries, an x and a y radius for each corner, all 28 pixels.
     */
    private val radii = FloatArray(8) { 28f }
    private var bounds = RectF()
    private val clipPath = Path()
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        canvas.drawFilter = drawFilter
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
