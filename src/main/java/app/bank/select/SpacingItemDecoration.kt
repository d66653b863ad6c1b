package app.bank.select

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvoro.android.southeast.core.R

/**
 * Puts a gap below each item of a vertical list: a blank gap of [space] pixels, or a drawable
 * divider as high as the drawable, inset by the left and right margins. The gap below the last
 * item is kept only while end is enabled.
 */
open class SpacingItemDecoration private constructor(private val space: Int, private val divider: Drawable?) :
    RecyclerView.ItemDecoration() {
    private var endEnable = true
    private var leftMargin = 0
    private var rightMargin = 0

    constructor(spacePx: Int) : this(spacePx, null)

    constructor(spacePx: Float) : this(spacePx.toInt(), null)

    @JvmOverloads
    constructor(context: Context?, drawableRes: Int = R.drawable.spacing_item_divider) :
        this(0, context?.let { ContextCompat.getDrawable(it, drawableRes) })

    fun setEndEnable(enable: Boolean): SpacingItemDecoration = apply { endEnable = enable }

    fun setLeftMargin(px: Int): SpacingItemDecoration = apply { leftMargin = px }

    fun setRightMargin(px: Int): SpacingItemDecoration = apply { rightMargin = px }

    private val gap: Int get() = divider?.intrinsicHeight?.coerceAtLeast(0) ?: space

    private fun hasGap(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean =
        endEnable || parent.getChildAdapterPosition(view) < state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasGap(view, parent, state)) gap else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight - rightMargin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGap(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            drawable.setBounds(left, top, right, top + gap)
            drawable.draw(c)
        }
    }
}
