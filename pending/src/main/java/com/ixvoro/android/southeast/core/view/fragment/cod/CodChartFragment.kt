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
import app.core.dpToPx
import app.core.formatNumber
import app.cod.CodSummary
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ResourceIds2
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import k1.i_2
import k1.j_2
import l1.a_2
import l1.b_2
import l1.c_2
import l1.l_2
import l1.o_2
import r1.d_2

class CodChartFragment : BaseBindingFragment<CodDashboardBinding>(), ChartMarkerView.RecentTimeProvider {


    private var mStartDateTime: k3.b_2? = null
    private var mEndDateTime: k3.b_2? = null
    private var isPortrait: Boolean = true
    private val DURATION = 1500

    /**
     * Clears each panel's constraints before reconnecting it, so constraints left over from the
     * other orientation don't combine with the new ones. Reads isPortrait, so callers must update
     * that flag first.
     */
    private fun changeViews() {
        // Portrait places the two panels in a column to the right of ringView, with leftPanel
        // above rightPanel. Landscape places them in a row to the right of bottomLayout.
        if (isPortrait) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(mBinding?.containerLayout)
            constraintSet.clear(mBinding?.leftPanel!!.id)
            constraintSet.connect(mBinding?.leftPanel!!.id, ConstraintSet.TOP, mBinding?.ringView!!.id, ConstraintSet.TOP)
            constraintSet.connect(mBinding?.leftPanel!!.id, ConstraintSet.START, mBinding?.ringView!!.id, ConstraintSet.END, 25f.dpToPx)
            constraintSet.connect(mBinding?.leftPanel!!.id, ConstraintSet.BOTTOM, mBinding?.rightPanel!!.id, ConstraintSet.TOP)
            constraintSet.constrainHeight(mBinding?.leftPanel!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainWidth(mBinding?.leftPanel!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.clear(mBinding?.rightPanel!!.id)
            constraintSet.connect(mBinding?.rightPanel!!.id, ConstraintSet.TOP, mBinding?.leftPanel!!.id, ConstraintSet.BOTTOM)
            constraintSet.connect(mBinding?.rightPanel!!.id, ConstraintSet.START, mBinding?.leftPanel!!.id, ConstraintSet.START)
            constraintSet.connect(mBinding?.rightPanel!!.id, ConstraintSet.BOTTOM, mBinding?.ringView!!.id, ConstraintSet.BOTTOM)
            constraintSet.constrainHeight(mBinding?.rightPanel!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainWidth(mBinding?.rightPanel!!.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.applyTo(mBinding?.containerLayout)

        } else {
            val cs = ConstraintSet()
            cs.clone(mBinding?.containerLayout)
            cs.clear(mBinding?.leftPanel!!.id)
            cs.connect(mBinding?.leftPanel!!.id, ConstraintSet.TOP, mBinding?.bottomLayout!!.id, ConstraintSet.TOP)
            cs.connect(mBinding?.leftPanel!!.id, ConstraintSet.START, mBinding?.bottomLayout!!.id, ConstraintSet.END, 100f.dpToPx)
            cs.constrainHeight(mBinding?.leftPanel!!.id, ConstraintSet.WRAP_CONTENT)
            cs.constrainWidth(mBinding?.leftPanel!!.id, ConstraintSet.WRAP_CONTENT)
            cs.clear(mBinding?.rightPanel!!.id)
            cs.connect(mBinding?.rightPanel!!.id, ConstraintSet.TOP, mBinding?.leftPanel!!.id, ConstraintSet.TOP)
            cs.connect(mBinding?.rightPanel!!.id, ConstraintSet.START, mBinding?.leftPanel!!.id, ConstraintSet.END, 10f.dpToPx)
            cs.constrainHeight(mBinding?.rightPanel!!.id, ConstraintSet.WRAP_CONTENT)
            cs.constrainWidth(mBinding?.rightPanel!!.id, ConstraintSet.WRAP_CONTENT)
            cs.applyTo(mBinding?.containerLayout)
        }
    }


    /**
     * month is zero-based, as Calendar.MONTH uses. For example, 0 is January, so pickers that give
     * 1–12 must subtract 1.
     */
    fun getTime(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        // The current month ends today; any other month ends on its last day
        if (month == calendar[Calendar.MONTH] && year == calendar[Calendar.YEAR]) {
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
        } else {
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        // The end is stored first, and then the same calendar is rewound to day 1 at 00:00:00 for
        // the start. Swapping the two blocks would make both bounds the same instant.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        mEndDateTime = k3.b_2(calendar.time).l(k3.f.d)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.DAY_OF_MONTH] = 1
        mStartDateTime = k3.b_2(calendar.time).l(k3.f.d)
        // Uses the start calendar, which is still in the chosen month and year.
        mBinding?.captionTextView?.text = SimpleDateFormat("MM/yyyy").format(calendar.time)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CodDashboardBinding = CodDashboardBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.codChart)
    }

    /**
     * The isPortrait checks make repeated events for the same orientation a no-op, so the layout
     * and window flags are applied only on a real switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && isPortrait) {
            appCompatActivity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            mBinding?.actionButton?.visibility = View.GONE
            mBinding?.groupView?.visibility = View.GONE
            mBinding?.dividerView!!.setBackgroundColor(getColor(ColorRes.landscapeBackground))
            isPortrait = false
            changeViews()
            if (appCompatActivity.supportActionBar != null) {
                appCompatActivity.supportActionBar!!.hide()
            }
            // Assumes the parent is CodContainFragment. Any other parent type makes this cast
            // throw.
            if (parentFragment != null) {
                (parentFragment as CodContainFragment).changeOrientation(isPortrait)
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isPortrait) {
            mBinding?.actionButton?.visibility = View.VISIBLE
            mBinding?.groupView?.visibility = View.VISIBLE
            mBinding?.dividerView!!.setBackgroundColor(getColor(ColorRes.portraitBackground))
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
     * Requires getTime to have run. Before that, mEndDateTime is null and this throws.
     */
    override  fun getRecentTime(): String {
        val localDate = mEndDateTime!!.l(k3.f.k())
        return localDate.p().toString() + "-" + localDate.s()
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        // The 500 ms throttle drops repeated taps, so one burst opens only one dialog.
        H1.a_2.a(mBinding.actionButton).B(500, TimeUnit.MILLISECONDS).v {
            BaseApplication.tracker().trackEvent("我的_COD统计_查看明细")
            CodCreditFragment().show(activity)
        }
        H1.a_2.a(mBinding.bottomLayout).B(500, TimeUnit.MILLISECONDS).v {
            CodTimeChoseFragment().setSelectedTime(mEndDateTime!!.s(), mEndDateTime!!.p())
                .setTimeChoseListener(object : CodTimeChoseFragment.TimeChoseListener {
                    override fun chose(year: String?, month: String?) {
                        // The picker's month is 1-based. A null year or month falls back to the
                        // current month.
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
        // The chart is configured before loading, and getTime sets both date bounds before
        // loadData dereferences them with !!.
        initChart()
        getTime(Calendar.getInstance()[Calendar.YEAR], Calendar.getInstance()[Calendar.MONTH])
        loadData()
    }

    private fun initChart() {
        mBinding.barChart.description.g(false)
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
        mBinding?.barChart?.setOnChartValueSelectedListener(object : d_2 {
            override  fun onValueSelected(e: o_2, h: n1.d_2) {}
            override fun onNothingSelected() {}
        })
        mBinding?.barChart?.setBarSpace(1f.dpToPx)
        val leftAxis: j_2 = mBinding?.barChart!!.axisLeft
        leftAxis.h(getColor(ColorRes.axisTextColor))
        // Labels are truncated to whole numbers plus the unit. For example, 1250.7 becomes "1250"
        // followed by the unit string.
        leftAxis.I { value, axis ->
            value.toInt().toString() + getString(ResourceIds2.chartAxisUnit)
        }
        leftAxis.C(0f)
        val rightAxis: j_2 = mBinding?.barChart!!.axisRight
        rightAxis.g(false)
        // This overrides the false set earlier in this method, so the later call is the one in
        // effect.
        mBinding?.barChart?.setDrawValueAboveBar(true)
        mBinding?.barChart?.setDoubleTapToZoomEnabled(false)
        val xAxis: i_2 = mBinding?.barChart!!.xAxis
        xAxis.M(i_2.a_2.BOTTOM)
        xAxis.D(false)
        xAxis.h(getColor(ColorRes.axisTextColor))
        xAxis.E(1f)
        xAxis.F(12)
        mBinding.barChart.legend.g(false)
    }

    private fun initChartData(entries: ArrayList<c_2>) {
        val set1: b_2
        // If the chart already has a data set, only its entries are replaced, so the colors and
        // styling built below are kept across reloads.
        if (mBinding?.barChart!!.data != null && (mBinding?.barChart!!.data as a_2).g() > 0) {
            set1 = (mBinding?.barChart!!.data  as a_2).f(0) as b_2
            set1.d1(entries)
            (mBinding!!.barChart.data as a_2).u()
            mBinding?.barChart?.notifyDataSetChanged()
        } else {
            set1 = b_2(entries, "")
            // Two start/end gradient pairs, one for each of the two values every entry carries
            // (paid, then unpaid).
            val gradientColors: ArrayList<s1.a_2> = ArrayList()
            val separateEndColor1 = getColor(ColorRes.gradientEndA)
            val separateStartColor1 = getColor(ColorRes.gradientStartA)
            val separateEndColor2 = getColor(ColorRes.gradientEndB)
            val separateStartColor2 = getColor(ColorRes.gradientStartB)
            gradientColors.add(s1.a_2(separateStartColor1, separateEndColor1))
            gradientColors.add(s1.a_2(separateStartColor2, separateEndColor2))
            set1.X0(gradientColors)
            set1.Y0(8f)
            set1.V0(j_2.a_2.LEFT)
            set1.W0(false)
            val data: l_2<p1.a_2> = a_2(set1)
            data.v(true)
            data.w(Color.BLACK)
            mBinding?.barChart?.data = data
        }
        mBinding?.barChart?.setFitBars(true)
        mBinding?.barChart?.fitScreen()
        // The bars are re-fitted, zoom is reset, and the Y animation replays on every load.
        mBinding?.barChart!!.animateY(DURATION)
    }

    fun loadData() {
        this.showLoadingView(ResourceIds2.loading)
        BaseRequest.getDailyStats(mStartDateTime!!, mEndDateTime!!).toLiveDataResult()
            .observe(fragment) { result ->
                CommonHelper.clearCaches()
                // A missing payload and a failed request both show the zeroed state below.
                if (result?.data == null) {
                    setData(null)
                } else if (result.success) {
                    setData(result.data)
                } else {
                    setData(null)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: CodSummary?) {
        if (data != null) {
            // Paid share as a whole percent. For example, 250 paid of 1000 total gives 25. The
            // ends 0 and 100 are drawn statically instead of animated.
            val day = (data.currentCodPaidAmount * 100 / data.currentCodTotalAmount).toInt()
            if (day == 0 || day == 100) {
                mBinding!!.ringView.setProgress(day).showStatic()
            } else {
                mBinding!!.ringView.setProgress(day).animate(DURATION)
            }
            mBinding?.thirdTextView!!.text = CommonHelper.formatPriceText(formatNumber(data.currentCodTotalAmount), frontZeroHide =  false)
            // A zero total is mapped to 0 so the text shows "0.00%" instead of a division by zero.
            // For example, 250 of 1000 gives "25.00%".
            val startNum: Number = if (data.currentCodTotalAmount == 0.00) 0 else data.currentCodPaidAmount * 100 / data.currentCodTotalAmount
            val endNum: Number = if (data.currentCodTotalAmount == 0.00) 0 else data.currentCodUnPaidAmount * 100 / data.currentCodTotalAmount
            mBinding?.secondTextView!!.text = CommonHelper.formatPriceText(( DecimalFormat("0.00").format(startNum) + "%"
                    + "\t\t" + formatNumber(data.currentCodPaidAmount)), frontZeroHide = false)
            mBinding?.firstTextView!!.text = CommonHelper.formatPriceText(DecimalFormat("0.00").format(endNum) + "%"
                    + "\t\t" + formatNumber(data.currentCodUnPaidAmount), frontZeroHide =  false)
            // Paid and unpaid amounts summed per day of month
            val posOne = SparseArray<Double>()
            val posTwo = SparseArray<Double>()
            // Without a daily list, the summary above is still updated but the chart keeps
            // whatever it last showed.
            data.codBillDailyList ?: return
            for (p in data.codBillDailyList!!) {
                val dateTime = k3.b_2(p.codBillDate).l(k3.f.k())
                // Several records with the same key are added together, so each key holds that
                // day's total.
                if (posOne[dateTime.n()] != null) {
                    posOne.put(dateTime.n(), p.codPaidAmount + posOne[dateTime.n()])
                } else {
                    posOne.put(dateTime.n(), p.codPaidAmount)
                }
                if (posTwo[dateTime.n()] != null) {
                    posTwo.put(dateTime.n(), p.codUnPaidAmount + posTwo[dateTime.n()])
                } else {
                    posTwo.put(dateTime.n(), p.codUnPaidAmount)
                }
            }
            val data_ = ArrayList<c_2>()
            // Every key from start to end gets an entry, with 0 where no record exists, so days
            // without bills still occupy a slot. For example, a full 30-day month yields 30
            // entries.
            for (i in mStartDateTime!!.l(k3.f.k()).n()..mEndDateTime!!.l(k3.f.k()).n()) {
                // The Double is converted to Float through its string form. For example, 12.5
                // becomes "12.5" and then 12.5f.
                val num1 = if (posOne[i] != null)  posOne[i].toString().toFloat() else 0f
                val num2 = if (posTwo[i] != null) posTwo[i].toString().toFloat() else 0f
                data_.add(c_2(i.toFloat(), floatArrayOf(num1, num2)))
            }
            initChartData(data_)
        } else {
            // This resets the ring, shows zero amounts, and clears the chart, so nothing from a
            // previous month remains.
            mBinding!!.ringView.reset()
            mBinding?.thirdTextView!!.text = CommonHelper.formatPriceText(CommonHelper.formatAmount(0.00), frontZeroHide = false)
            mBinding?.secondTextView!!.text = CommonHelper.formatPriceText(DecimalFormat("0.00").format(0L) + "%" + "\t\t" + CommonHelper.formatAmount(0.00), frontZeroHide =  false)
            mBinding?.firstTextView!!.text = CommonHelper.formatPriceText(DecimalFormat("0.00").format(0L) + "%" + "\t\t" + CommonHelper.formatAmount(0.00), frontZeroHide =  false)
            mBinding?.barChart?.clear()
        }
    }
}
