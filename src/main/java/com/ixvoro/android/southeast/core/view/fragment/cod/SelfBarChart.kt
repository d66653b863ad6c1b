package com.ixvoro.android.southeast.core.view.fragment.cod

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * The COD bar chart: a BarChart whose bars keep a fixed gap between them.
 */
class SelfBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarChart(context, attrs) {

    /**
     * The gap between neighbouring bars, in px.
     */
    fun setBarSpace(space: Int) {
        mBarSpace = space.toFloat()
        invalidate()
    }
}
