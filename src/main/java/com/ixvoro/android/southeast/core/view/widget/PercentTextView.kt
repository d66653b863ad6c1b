/*
 * A text view that, when textPercent is non-zero, shrinks itself to that percentage of the width
 * it is offered and shows its text on one ellipsized line.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.ixvoro.android.southeast.core.R

class PercentTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var percent: Int = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView)
        this.percent = array.getInteger(R.styleable.PercentTextView_textPercent, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (percent != 0) {
            // The percentage applies to the spec size, not to the measured text. A 400 px spec at
            // 25 percent gives 100 px even when the text is shorter.
            val maxWidth = (MeasureSpec.getSize(widthMeasureSpec) * percent / 100F).toInt()
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            setMaxWidth(maxWidth)
            setMeasuredDimension(maxWidth, measuredHeight)
        }
    }
}
