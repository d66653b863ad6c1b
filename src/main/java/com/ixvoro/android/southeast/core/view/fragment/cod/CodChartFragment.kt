/*
 * Shows a monthly COD summary: a ring with the paid share, total, paid and unpaid amounts as text,
 * and a stacked bar chart of paid and unpaid amounts per day. initView wires the click handlers,
 * configures the chart once, sets the month range with getTime and then calls loadData. loadData
 * requests daily stats for mStartDateTime..mEndDateTime and passes the result to setData, which
 * fills the ring and texts and hands bar entries to initChartData. The month picker repeats the
 * getTime-then-loadData sequence; getTime must run first because loadData and setData force-unwrap
 * both range fields. Orientation switches rebuild the layout through changeViews and notify the
 * parent CodContainFragment.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.ui.binding.CodDashboardBinding
import chart.ChartMarkerView
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.formatNumber
import app.cod.CodSummary
import com.ixvoro.android.southeast.core.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.model.GradientColor
import com.jakewharton.rxbinding2.view.RxView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Implements ChartMarkerView.RecentTimeProvider so the chart marker can read the selected month
 * through getRecentTime.
 */
class CodChartFragment : BaseBindingFragment<CodDashboardBinding>(), ChartMarkerView.RecentTimeProvider {


    /**
     * Start and end of the selected month, stored in UTC; null until getTime first runs.
     */
    private var mStartDateTime: DateTime? = null
    private var mEndDateTime: DateTime? = null
    /**
     * Tracks the orientation last applied, so onConfigurationChanged acts only on a real switch
     * and not on repeated events for the same orientation.
     */
    private var isPortrait: Boolean = true
    /**
     * Milliseconds used for both the bar chart's Y animation and the ring's sweep animation.
     */
    private val DURATION = 1500

    /**
     * Clears and re-links the constraints of constraintLayout1 and constraintLayout2 on
     * rootLayout; clearing first drops the anchors of the other orientation. In portrait the two
     * blocks are stacked to the right of codRingView, spanning its height. In landscape they sit
     * side by side to the right of linearLayout.
     */
    private fun changeViews() {
        if (isPortrait) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(mBinding?.rootLayout)
            constraintSet.clear(mBinding?.constraintLayout1!!.id)
            constraintSet.connect(mBinding?.constraintLayout1!!.id, ConstraintSet.TOP, mBinding?.codRingView!!.id, ConstraintSet.TOP)
            constraintSet.connect(mBinding?.constraintLayout1!!.id, ConstraintSet.START, mBinding?.codRingView!!.id, ConstraintSet.END, CommonHelper.dpToPx(25f))
            constraintSet.connect(mBinding?.constraintLayout1!!.id, ConstraintSet.BOTTOM, mBinding?.constraintLayout2!!.id, ConstraintSet.TOP)
            constraintSet.constrainHeight(mBinding?.constraintLayout1!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainWidth(mBinding?.constraintLayout1!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.clear(mBinding?.constraintLayout2!!.id)
            constraintSet.connect(mBinding?.constraintLayout2!!.id, ConstraintSet.TOP, mBinding?.constraintLayout1!!.id, ConstraintSet.BOTTOM)
            constraintSet.connect(mBinding?.constraintLayout2!!.id, ConstraintSet.START, mBinding?.constraintLayout1!!.id, ConstraintSet.START)
            constraintSet.connect(mBinding?.constraintLayout2!!.id, ConstraintSet.BOTTOM, mBinding?.codRingView!!.id, ConstraintSet.BOTTOM)
            constraintSet.constrainHeight(mBinding?.constraintLayout2!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainWidth(mBinding?.constraintLayout2!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.applyTo(mBinding?.rootLayout)

        } else {
            val cs = ConstraintSet()
            cs.clone(mBinding?.rootLayout)
            cs.clear(mBinding?.constraintLayout1!!.id)
            cs.connect(mBinding?.constraintLayout1!!.id, ConstraintSet.TOP, mBinding?.linearLayout!!.id, ConstraintSet.TOP)
            cs.connect(mBinding?.constraintLayout1!!.id, ConstraintSet.START, mBinding?.linearLayout!!.id, ConstraintSet.END, CommonHelper.dpToPx(100f))
            cs.constrainHeight(mBinding?.constraintLayout1!!.id, ConstraintSet.WRAP_CONTENT)
            cs.constrainWidth(mBinding?.constraintLayout1!!.id, ConstraintSet.WRAP_CONTENT)
            cs.clear(mBinding?.constraintLayout2!!.id)
            cs.connect(mBinding?.constraintLayout2!!.id, ConstraintSet.TOP, mBinding?.constraintLayout1!!.id, ConstraintSet.TOP)
            cs.connect(mBinding?.constraintLayout2!!.id, ConstraintSet.START, mBinding?.constraintLayout1!!.id, ConstraintSet.END, CommonHelper.dpToPx(10f))
            cs.constrainHeight(mBinding?.constraintLayout2!!.id, ConstraintSet.WRAP_CONTENT)
            cs.constrainWidth(mBinding?.constraintLayout2!!.id, ConstraintSet.WRAP_CONTENT)
            cs.applyTo(mBinding?.rootLayout)
        }
    }


    /**
     * Expects a 0-based month, as Calendar uses, and sets mEndDateTime, mStartDateTime and the
     * month label. For a past 30-day month the range runs from day 1 00:00:00 to day 30 23:59:59
     * local time; for the current month it ends at 23:59:59 today.
     */
    fun getTime(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        // The current month ends today; any other month ends on its last day
        if (month == calendar[Calendar.MONTH] && year == calendar[Calendar.YEAR]) {
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
        } else {
            // The day is set to 1 before changing the month, so that, for example, day 31 moved
            // into a 30-day month does not roll over into the following month.
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        // The end is computed in local time and then shown in UTC; it is the same instant, and
        // callers convert it back to the default zone before reading days.
        mEndDateTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        // The same calendar is reused for the start, so it must still hold the chosen year and
        // month when the end has been taken.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.DAY_OF_MONTH] = 1
        mStartDateTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        mBinding?.textView6?.text = SimpleDateFormat("MM/yyyy").format(calendar.time)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CodDashboardBinding = CodDashboardBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cod_dashboard)
    }

    /**
     * Landscape goes fullscreen, hides the button, group and action bar, switches the background
     * colour and asks the parent to hide its tabs. Portrait reverses each of these steps.
     * isPortrait is updated before changeViews, because changeViews reads it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && isPortrait) {
            appCompatActivity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            mBinding?.button?.visibility = View.GONE
            mBinding?.group?.visibility = View.GONE
            mBinding?.view1!!.setBackgroundColor(getColor(R.color.landscapeBackground))
            isPortrait = false
            changeViews()
            if (appCompatActivity.supportActionBar != null) {
                appCompatActivity.supportActionBar!!.hide()
            }
            if (parentFragment != null) {
                (parentFragment as CodContainFragment).changeOrientation(isPortrait)
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isPortrait) {
            mBinding?.button?.visibility = View.VISIBLE
            mBinding?.group?.visibility = View.VISIBLE
            mBinding?.view1!!.setBackgroundColor(getColor(R.color.portraitBackground))
            appCompatActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            isPortrait = true
            changeViews()
            if (appCompatActivity.supportActionBar != null) {
                appCompatActivity.supportActionBar!!.show()
            }
            if (parentFragment != null) {
                (parentFragment as CodContainFragment).changeOrientation(isPortrait)
            }
        }
    }

    /**
     * Returns the 1-based month and the year joined by a hyphen, read in the device zone from
     * mEndDateTime. It therefore needs getTime to have run.
     */
    override  fun getRecentTime(): String {
        val localDate = mEndDateTime!!.withZone(DateTimeZone.getDefault())
        return localDate.monthOfYear.toString() + "-" + localDate.year
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        // throttleFirst drops further taps within 500 ms of the first, so one quick double tap
        // opens only one dialog.
        RxView.clicks(mBinding.button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            BaseApplication.getInstance().trackEvent("我的_COD统计_查看明细")
            CodCreditFragment().show(activity)
        }
        RxView.clicks(mBinding.linearLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Presets the picker with the end month read in UTC. Joda's monthOfYear is 1-based,
            // which is why the chosen month is reduced by 1 before getTime. A null year or month
            // falls back to the current month.
            CodTimeChoseFragment().setSelectedTime(mEndDateTime!!.year, mEndDateTime!!.monthOfYear)
                .setTimeChoseListener(object : CodTimeChoseFragment.TimeChoseListener {
                    override fun chose(year: String?, month: String?) {
                        if (year != null && month != null) {
                            getTime(year.toInt(), month.toInt() - 1)
                            loadData()
                        } else {
                            getTime(Calendar.getInstance()[Calendar.YEAR], Calendar.getInstance()[Calendar.MONTH])
                            loadData()
                        }
                    }
                }).showAsDialog(activity)
        }
        // The chart is configured before the first load so that setData draws into a styled chart.
        // getTime runs before loadData so that the range is set.
        initChart()
        getTime(Calendar.getInstance()[Calendar.YEAR], Calendar.getInstance()[Calendar.MONTH])
        loadData()
    }

    private fun initChart() {
        mBinding.barChart.description.isEnabled = false
        // Value labels are drawn only while 40 or fewer values are visible; a 31-day month stays
        // below this.
        mBinding?.barChart?.setMaxVisibleValueCount(40)
        mBinding?.barChart?.setPinchZoom(false)
        mBinding?.barChart?.setDrawGridBackground(false)
        mBinding?.barChart?.setDrawBarShadow(false)
        mBinding?.barChart?.setHighlightFullBarEnabled(true)
        mBinding?.barChart?.setDrawValueAboveBar(false)
        val mv = ChartMarkerView(context, this)
        mv.setChartView(mBinding?.barChart)
        mBinding?.barChart?.setMarker(mv)
        mBinding?.barChart?.setHighlightPerTapEnabled(true)
        mBinding?.barChart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override  fun onValueSelected(e: Entry, h: Highlight) {}
            override fun onNothingSelected() {}
        })
        mBinding?.barChart?.setBarSpace(CommonHelper.dpToPx(1f))
        val leftAxis: YAxis = mBinding?.barChart!!.axisLeft
        leftAxis.textColor = (getColor(R.color.axisTextColor))
        // Left axis labels drop the fraction and append the unit string, so 1250.7 becomes "1250"
        // followed by the unit.
        leftAxis.setValueFormatter { value, axis ->
            value.toInt().toString() + getString(R.string.chartAxisUnit)
        }
        leftAxis.setAxisMinimum(0f)
        val rightAxis: YAxis = mBinding?.barChart!!.axisRight
        rightAxis.isEnabled = false
        mBinding?.barChart?.setDrawValueAboveBar(true)
        mBinding?.barChart?.setDoubleTapToZoomEnabled(false)
        val xAxis: XAxis = mBinding?.barChart!!.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = (getColor(R.color.axisTextColor))
        // A granularity of 1 keeps the X labels on whole day numbers.
        xAxis.setGranularity(1f)
        xAxis.labelCount = 12
        mBinding.barChart.legend.isEnabled = false
    }

    /**
     * Reuses the existing first data set when there is one, swapping only its values and notifying
     * both the data and the chart. Otherwise it builds a new set with the gradient styling. Either
     * way the bars are refitted, the zoom is reset and the Y axis is animated.
     */
    private fun initChartData(entries: ArrayList<BarEntry>) {
        val set1: BarDataSet
        if (mBinding?.barChart!!.data != null && mBinding?.barChart!!.data.dataSetCount > 0) {
            set1 = mBinding?.barChart!!.data.getDataSetByIndex(0) as BarDataSet
            set1.values = entries
            mBinding!!.barChart.data.notifyDataChanged()
            mBinding?.barChart?.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(entries, "")
            val gradientColors: ArrayList<GradientColor> = ArrayList()
            val separateEndColor1 = getColor(R.color.gradientEndA)
            val separateStartColor1 = getColor(R.color.gradientStartA)
            val separateEndColor2 = getColor(R.color.gradientEndB)
            val separateStartColor2 = getColor(R.color.gradientStartB)
            // Two gradient pairs are set, matching the two values stacked in each entry: paid and
            // unpaid.
            gradientColors.add(GradientColor(separateStartColor1, separateEndColor1))
            gradientColors.add(GradientColor(separateStartColor2, separateEndColor2))
            set1.setGradientColors(gradientColors)
            set1.valueTextSize = 8f
            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            set1.setDrawIcons(false)
            val data = BarData(set1)
            data.setDrawValues(true)
            data.setValueTextColor(Color.BLACK)
            mBinding?.barChart?.data = data
        }
        mBinding?.barChart?.setFitBars(true)
        mBinding?.barChart?.fitScreen()
        mBinding?.barChart!!.animateY(DURATION)
    }

    /**
     * Shows a loading view and observes the request result on the `fragment` lifecycle. A null
     * payload or an unsuccessful result both go to setData(null), which resets the ring, texts and
     * chart.
     */
    fun loadData() {
        this.showLoadingView(R.string.loading)
        BaseRequest.getDailyStats(mStartDateTime!!, mEndDateTime!!).toLiveDataResult()
            .observe(fragment) { result ->
                CommonHelper.dismissLoading()
                if (result?.data == null) {
                    setData(null)
                } else if (result.isSuccess) {
                    setData(result.data)
                } else {
                    setData(null)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: CodSummary?) {
        if (data != null) {
            // Paid share as a truncated whole percent, for example paid 250 of 1000 gives 25. With
            // both amounts at 0, 0.0/0.0 is NaN, and toInt turns that into 0.
            val day = (data.currentCodPaidAmount * 100 / data.currentCodTotalAmount).toInt()
            // The endpoints 0 and 100 are set without the sweep animation.
            if (day == 0 || day == 100) {
                mBinding!!.codRingView.setProgress(day).complete()
            } else {
                mBinding!!.codRingView.setProgress(day).animateSweep(DURATION.toLong())
            }
            mBinding?.textView3!!.text = CommonHelper.formatPriceText(formatNumber(data.currentCodTotalAmount), addStyle = false)
            // The text percentages guard a zero total. For example, paid 250, unpaid 750 and total
            // 1000 show "25.00%" and "75.00%" with two decimals.
            val startNum: Number = if (data.currentCodTotalAmount == 0.00) 0 else data.currentCodPaidAmount * 100 / data.currentCodTotalAmount
            val endNum: Number = if (data.currentCodTotalAmount == 0.00) 0 else data.currentCodUnPaidAmount * 100 / data.currentCodTotalAmount
            mBinding?.textView2!!.text = CommonHelper.formatPriceText(( DecimalFormat("0.00").format(startNum) + "%"
                    + "\t\t" + formatNumber(data.currentCodPaidAmount)), addStyle = false)
            mBinding?.textView1!!.text = CommonHelper.formatPriceText(DecimalFormat("0.00").format(endNum) + "%"
                    + "\t\t" + formatNumber(data.currentCodUnPaidAmount), addStyle = false)
            // Paid and unpaid amounts summed per day of month
            val posOne = SparseArray<Double>()
            val posTwo = SparseArray<Double>()
            // A null daily list stops here after the ring and texts are updated, so the chart
            // keeps what it showed before.
            data.codBillDailyList ?: return
            for (p in data.codBillDailyList!!) {
                // Bill dates are read in the device zone, so the day keys match the local days
                // used for the X range below.
                val dateTime = DateTime(p.codBillDate).withZone(DateTimeZone.getDefault())
                // Several records on the same day are summed; paid amounts of 10 and 15 on day 5
                // give 25 for day 5.
                if (posOne[dateTime.dayOfMonth] != null) {
                    posOne.put(dateTime.dayOfMonth, p.codPaidAmount + posOne[dateTime.dayOfMonth])
                } else {
                    posOne.put(dateTime.dayOfMonth, p.codPaidAmount)
                }
                if (posTwo[dateTime.dayOfMonth] != null) {
                    posTwo.put(dateTime.dayOfMonth, p.codUnPaidAmount + posTwo[dateTime.dayOfMonth])
                } else {
                    posTwo.put(dateTime.dayOfMonth, p.codUnPaidAmount)
                }
            }
            val data_ = ArrayList<BarEntry>()
            // One bar is created per day from the start day to the end day in local time. For the
            // current month this stops at today, for example days 1..12 when today is the 12th;
            // days without records get zero bars.
            for (i in mStartDateTime!!.withZone(DateTimeZone.getDefault()).dayOfMonth..mEndDateTime!!.withZone(DateTimeZone.getDefault()).dayOfMonth) {
                // The Double value is converted to Float through its string form.
                val num1 = if (posOne[i] != null)  posOne[i].toString().toFloat() else 0f
                val num2 = if (posTwo[i] != null) posTwo[i].toString().toFloat() else 0f
                // Each entry stacks the paid value first and the unpaid value second, at X equal
                // to the day number.
                data_.add(BarEntry(i.toFloat(), floatArrayOf(num1, num2)))
            }
            initChartData(data_)
        } else {
            // Resets the ring, shows zero amounts and percentages, and clears the chart data.
            mBinding!!.codRingView.reset()
            mBinding?.textView3!!.text = CommonHelper.formatPriceText(CommonHelper.formatAmount(0.00), addStyle = false)
            mBinding?.textView2!!.text = CommonHelper.formatPriceText(DecimalFormat("0.00").format(0L) + "%" + "\t\t" + CommonHelper.formatAmount(0.00), addStyle = false)
            mBinding?.textView1!!.text = CommonHelper.formatPriceText(DecimalFormat("0.00").format(0L) + "%" + "\t\t" + CommonHelper.formatAmount(0.00), addStyle = false)
            mBinding?.barChart?.clear()
        }
    }
}
