package chart

import android.content.Context
import android.util.SparseArray
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.ixvoro.android.southeast.core.R
import java.text.DecimalFormat

/**
 * The box drawn over a tapped bar of the COD charts: the bar's day ("day-month-year", the day from
 * the bar's x and the month from the provider) and the bar's amounts, one per line; with
 * setDayValues, the amounts of that day in each of the given series instead.
 */
class ChartMarkerView(context: Context?, private val provider: RecentTimeProvider) :
    MarkerView(context, R.layout.chart_marker_view) {

    /**
     * Gives the "month-year" of the days the chart shows.
     */
    interface RecentTimeProvider {
        fun getRecentTime(): String
    }

    private val markerText: TextView = findViewById(R.id.markerText)
    private var dayValues: Array<out SparseArray<Double>>? = null

    fun setDayValues(vararg values: SparseArray<Double>) {
        dayValues = values
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val day = e.x.toInt()
        val amounts = dayValues?.map { it.get(day) ?: 0.0 }
            ?: (e as? BarEntry)?.yVals?.map { it.toDouble() }
            ?: listOf(e.y.toDouble())
        val format = DecimalFormat("0.00")
        markerText.text = (listOf(day.toString() + "-" + provider.getRecentTime()) + amounts.map { format.format(it) })
            .joinToString("\n")
        super.refreshContent(e, highlight)
    }
}
