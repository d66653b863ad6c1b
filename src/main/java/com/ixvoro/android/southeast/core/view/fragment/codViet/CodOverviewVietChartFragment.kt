/*
 * Shows a cash-on-delivery overview screen: a fee summary table, four settlement-status amounts
 * with their percentages and ratio view, and a stacked daily bar chart, all for one shared time
 * filter. initView wires the popups, the time chooser, the spinner and the click throttles, then
 * runs initChart, initTime and loadData in that order. loadData sends two requests built from the
 * same filter: the summary response feeds setSumData, and the status list feeds setPieData. When
 * the status request fails, setData(null) zeroes the status texts and clears the chart. Changing
 * the time range or the spinner edits the filter in place and calls loadData again.
 */
package com.ixvoro.android.southeast.core.view.fragment.codViet

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.cod.BillItem
import app.cod.DayBills
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.model.GradientColor
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.formatDateTimeText
import app.core.formatNumber
import app.core.setDebouncedClickListener
import databinding.CodOverviewVietChartBinding
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import app.model.FeeSummary
import app.model.TimeFilter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.resources.ResourceIds2
import chart.ChartMarkerView
import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import app.bank.select.OrderPopup
import app.bank.select.TimeChosePopupWindow

/**
 * Most methods read mTimeFilter and mv, so initChart and initTime must both have run before
 * loadData, setData or any click handler.
 */
class CodOverviewVietChartFragment : BaseBindingFragment<CodOverviewVietChartBinding>() {
    /**
     * Built in initDeliveyPopWindow. Its dismiss listener undoes the dimming that showPopupWindow
     * applies.
     */
    private var billPopuWindow: OrderPopup? = null
    /**
     * Assigned in initTime. The click handler in initView only reads it on a click, so registering
     * that handler before initTime is fine.
     */
    private lateinit var timeChosePopuWindow: TimeChosePopupWindow
    /**
     * Animation length in milliseconds, shared by the chart's Y animation and the ratio view's
     * spin.
     */
    private val DURATION = 1500

    /**
     * Dims or restores the whole activity window. Changing the attributes object alone has no
     * effect, so it is assigned back to the window to apply the new alpha.
     */
    private fun changeAlpha(alpha: Float) {
        val params = requireActivity().window.attributes
        params.alpha = alpha
        requireActivity().window.attributes = params
    }

    /**
     * Sets up chart styling and the marker view, which must exist before setData calls mv!!.
     */
    private fun initChart() {
        mBinding.barChart.description.isEnabled = false
        mBinding.barChart.description.isEnabled = false
        mBinding.barChart.setMaxVisibleValueCount(40)
        mBinding.barChart.setPinchZoom(false)
        mBinding.barChart.setDrawGridBackground(false)
        mBinding.barChart.setDrawBarShadow(false)
        mBinding.barChart.setHighlightFullBarEnabled(true)
        mBinding.barChart.setDrawValueAboveBar(false)
        // The provider reads mTimeFilter on each call, so it gives the month and year of the
        // current end time, for example month 3 gives "3-" followed by the year. It must not be
        // called before initTime assigns the filter.
        mv = ChartMarkerView(context, object : ChartMarkerView.RecentTimeProvider {
            override fun getRecentTime(): String {
                // 返回最新时间
                val last = mTimeFilter.endTime.toDateTime(DateTimeZone.getDefault())
                return last.monthOfYear.toString() + "-" + last.year
            }
        })
        mv!!.chartView = mBinding.barChart
        mBinding.barChart.marker = mv
        mBinding.barChart.setHighlightPerTapEnabled(true)
        // These selection callbacks are empty, so a tap only shows the marker through the
        // highlight.
        mBinding.barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {

            }

            override fun onNothingSelected() {

            }

        })
        mBinding.barChart.setBarSpace(CommonHelper.dpToPx(1f))

        val leftAxis = mBinding.barChart.axisLeft
        leftAxis.textColor = getColor(R.color.chartAxisColor)
        // Truncates the axis value to a whole number and appends the unit string, so 1234.7
        // becomes "1234" plus the suffix.
        leftAxis.setValueFormatter { value, _ ->
            return@setValueFormatter "${value.toInt()}${getString(ResourceIds2.resId2131820903)}"
        }
        // Pins the axis bottom at zero so bar heights are measured from 0.
        leftAxis.setAxisMinimum(0f)
        val rightAxis = mBinding.barChart.axisRight
        rightAxis.isEnabled = false

        mBinding.barChart.setDrawValueAboveBar(true)
        mBinding.barChart.setDoubleTapToZoomEnabled(false)


        val xAxis = mBinding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = getColor(R.color.chartAxisColor)
        // Bar x values are day-of-month numbers, so a granularity of 1 keeps labels on whole days,
        // and at most 12 labels are drawn.
        xAxis.setGranularity(1f)
        xAxis.labelCount = 12

        mBinding.barChart.legend.isEnabled = false
    }


    private fun initDeliveyPopWindow() {
        billPopuWindow = OrderPopup(requireActivity())
        billPopuWindow!!.setOnDismissListener {
            changeAlpha(1.0f)
        }
    }

    /**
     * Both observers call dismissLoading, so the spinner hides when the first of the two responses
     * arrives. Each call registers fresh observers on new LiveData results.
     */
    private fun loadData() {
        showLoadingView(ResourceIds2.resId2131821730)
        val request = BaseRequest.getCodSumOverview(mTimeFilter.filterType, mTimeFilter.startTime, mTimeFilter.endTime)
        val req= request.toLiveDataResult()
        req.observe(getFragment()) { res ->
            CommonHelper.dismissLoading()
            // A null body and an unsuccessful result are handled the same way.
            if (res?.data != null && res.isSuccess){
                this.setSumData(res.data)
            }else{
                // A failed or empty response clears the chart and leaves the views filled by the
                // rating response.
                mBinding.barChart.clear()
            }
        }
        val req2= BaseRequest.getCodOverview(mTimeFilter.filterType, mTimeFilter.startTime, mTimeFilter.endTime)
        val req2Unwrap = req2.toLiveDataResult()
        req2Unwrap.observe(getFragment(), Observer { res ->
            CommonHelper.dismissLoading()
            // On success only the status amounts and texts change. The bar chart is left as it
            // was.
            if (res?.data != null && res.isSuccess){
                this.setPieData(res.data)
            }else{
                // A failure here zeroes the amount texts, resets the ratio view and clears the chart.
                setData(null)
            }


        })
    }

    /**
     * On the first call it builds the dataset and its styling. Later calls swap only the values,
     * so the gradients and text settings are kept.
     */
    private fun setChartData(values: ArrayList<BarEntry>) {
        if (mBinding.barChart.data != null && mBinding.barChart.data.dataSetCount > 0) {
            // The two notify calls recompute the data min/max and then the axis ranges. Without
            // them the chart would draw the new values against the old bounds.
            mBinding.barChart.data.getDataSetByIndex(0).values = values
            mBinding.barChart.data.notifyDataChanged()
            mBinding.barChart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(values, "")
            val colors = ArrayList<GradientColor>()
            val startColor1 = getColor(R.color.barGradient3End)
            val endColor1 = getColor(R.color.barGradient3Start)
            val startColor2 = getColor(R.color.barGradient1End)
            val endColor2 = getColor(R.color.barGradient1Start)
            val startColor4 = getColor(R.color.barGradient2)
            val endColor4 = getColor(R.color.barGradient2)
            val startColor5 = getColor(R.color.barGradient4)
            val endColor5 = getColor(R.color.barGradient4)
            // The four gradients line up with the four stacked values each entry carries (arrive,
            // sign, pendingDel, teatWait).
            colors.add(GradientColor(endColor2, startColor2))
            colors.add(GradientColor(endColor4, startColor4))
            colors.add(GradientColor(endColor1, startColor1))
            colors.add(GradientColor(endColor5, startColor5))
            set1.setGradientColors(colors)
            set1.valueTextSize = 8.0f
            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            set1.setDrawIcons(false)
            val data = BarData(set1)
            data.setDrawValues(true)
            data.setValueTextColor(Color.BLACK)
            mBinding.barChart.data = data
        }
        // Fitting adds padding so the first and last bars are not cut in half. fitScreen resets
        // any zoom before the bars animate in.
        mBinding.barChart.setFitBars(true)
        mBinding.barChart.fitScreen()
        mBinding.barChart.animateY(DURATION) // 设置数据的时候，animateY(DURATION) 设置柱形图显示时的持续时间
    }

    private fun setContent(content: String) {
        mBinding.timeFilterLayout.titleText.text = content
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: List<DayBills>?) {
        if (data != null) {
            val arrive = SparseArray<Double>()
            val sign = SparseArray<Double>()
            val pendingDel = SparseArray<Double>()
            val teatWait = SparseArray<Double>()
            data.forEach { dayBills ->
                DateTime(dayBills.orderCreatedDate).toDateTime(DateTimeZone.getDefault())
                // 当天没有明细时直接结束
                val vos = dayBills.vos ?: return
                vos.forEach {
                    when (it.chargeBillStatus) {
                        3 -> {
                            val value = arrive.get(dayBills.day)
                            if (value != null) {
                                arrive.put(dayBills.day, it.cusCodValue?.plus(value) ?: value)
                            } else {
                                arrive.put(dayBills.day, it.cusCodValue)
                            }
                        }
                        2 -> {
                            val value = sign.get(dayBills.day)
                            if (value != null) {
                                sign.put(dayBills.day, it.cusCodValue?.plus(value) ?: value)
                            } else {
                                sign.put(dayBills.day, it.cusCodValue)
                            }
                        }
                        1 -> {
                            val value = pendingDel.get(dayBills.day)
                            if (value != null) {
                                pendingDel.put(dayBills.day, it.cusCodValue?.plus(value) ?: value)
                            } else {
                                pendingDel.put(dayBills.day, it.cusCodValue)
                            }
                        }
                        4 -> {
                            val value = teatWait.get(dayBills.day)
                            if (value != null) {
                                teatWait.put(dayBills.day, it.cusCodValue?.plus(value) ?: value)
                            } else {
                                teatWait.put(dayBills.day, it.cusCodValue)
                            }
                        }
                    }
                }
            }

            // Hands the per-day maps to the marker so it can show each status for a tapped day.
            mv!!.setDayValues(arrive, sign, pendingDel, teatWait)
            val values = ArrayList<BarEntry>()
            // Builds one entry per day-of-month from the start day to the end day, both in the
            // default zone. For example, days 1 through 15 give 15 entries with x = 1..15.
            val start_day = mTimeFilter.startTime!!.toDateTime(DateTimeZone.getDefault())
            val startDay = start_day.dayOfMonth
            val end_day = mTimeFilter.endTime!!.toDateTime(DateTimeZone.getDefault())
            val endDay = end_day.dayOfMonth
            for (index in startDay..endDay) {
                // A day with no value becomes 0f. Stored doubles go through their text form, so
                // 12.5 becomes 12.5f.
                val value1 = if (arrive.get(index) != null) {
                    arrive.get(index).toString().toFloat()
                } else {
                    0f
                }
                val value2 = if (sign.get(index) != null) {
                    sign.get(index).toString().toFloat()
                } else {
                    0f
                }
                val value3 = if (pendingDel.get(index) != null) {
                    pendingDel.get(index).toString().toFloat()
                } else {
                    0f
                }
                val value4 = if (teatWait.get(index) != null) {
                    teatWait.get(index).toString().toFloat()
                } else {
                    0f
                }
                // Stack order within each bar is arrive, sign, pendingDel, teatWait.
                values.add(BarEntry(index.toFloat(), floatArrayOf(value1,value2, value3, value4)))
            }
            setChartData(values)
        } else {
            // The ratio view is reset, and every amount reads 0 with the unit, every percent reads
            // "0.00%" and every count reads the label followed by ":0".
            mBinding.ratioView.reset()
            mBinding.codTotalText.text = CommonHelper.formatPriceText(CommonHelper.formatAmount(0.0),false)
            mBinding.unliquidatedAmountText.text = "${CommonHelper.formatAmount(0.0)}${getString(ResourceIds2.resId2131820903)}"
            mBinding.unliquidatedPercentText.text = "${DecimalFormat("0.00").format(0L)}%"
            mBinding.paidAmountText.text = "${CommonHelper.formatAmount(0.0)}${getString(ResourceIds2.resId2131820903)}"
            mBinding.paidPercentText.text = "${DecimalFormat("0.00").format(0L)}%"
            mBinding.inSettlementAmountText.text = "${CommonHelper.formatAmount(0.0)}${getString(ResourceIds2.resId2131820903)}"
            mBinding.inSettlementPercentText.text = "${DecimalFormat("0.00").format(0L)}%"
            mBinding.returnedAmountText.text = "${CommonHelper.formatAmount(0.0)}${getString(ResourceIds2.resId2131820903)}"
            mBinding.returnedPercentText.text = "${DecimalFormat("0.00").format(0L)}%"
            mBinding.paidCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
            mBinding.unliquidatedCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
            mBinding.inSettlementCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
            mBinding.returnedCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
            mBinding.barChart.clear()
        }


    }

    @SuppressLint("SetTextI18n")
    private fun setPieData(data: List<BillItem>?) {
        if (data == null) {
            return
        }
        mBinding.paidCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
        mBinding.unliquidatedCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
        mBinding.inSettlementCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
        mBinding.returnedCountText.text = "${getString(ResourceIds2.resId2131821309)}:0"
        var returned = 0.0
        var paid = 0.0
        var unliquidated = 0.0
        var inSettlement = 0.0

        data.forEach {

            when (it.chargeBillStatus) {
                3 -> {
                    paid = it.cusCodValue ?: 0.0
                    mBinding.paidCountText.text = "${getString(ResourceIds2.resId2131821309)}:${it.billCodeNum}"
                }
                2 -> {
                    unliquidated = it.cusCodValue ?: 0.0
                    mBinding.unliquidatedCountText.text = "${getString(ResourceIds2.resId2131821309)}:${it.billCodeNum}"
                }
                1 -> {
                    inSettlement = it.cusCodValue ?: 0.0
                    mBinding.inSettlementCountText.text = "${getString(ResourceIds2.resId2131821309)}:${it.billCodeNum}"
                }
                4 -> {
                    returned = it.cusCodValue ?: 0.0
                    mBinding.returnedCountText.text = "${getString(ResourceIds2.resId2131821309)}:${it.billCodeNum}"
                }
            }
        }
        val totalValue = paid + unliquidated + inSettlement + returned
        // With a zero total, all percents stay 0 and the ratio view is hidden.
        mBinding.ratioView.setVisibility(if (totalValue == 0.0) View.INVISIBLE else View.VISIBLE)
        var paidPercent = if (totalValue == 0.0) 0.0 else (paid * 100 / totalValue)
        var unliquidatedPercent = if (totalValue == 0.0) 0.0 else (unliquidated * 100 / totalValue)
        var inSettlementPercent = if (totalValue == 0.0) 0.0 else (inSettlement * 100 / totalValue)
        var returnedPercent = if (totalValue == 0.0) 0.0 else (returned * 100 / totalValue)
        //计算差值
        val largeOrder = 100 - paidPercent - unliquidatedPercent - inSettlementPercent - returnedPercent
        //添加
        when {
            paidPercent != 0.0 -> paidPercent += largeOrder
            unliquidatedPercent != 0.0 -> unliquidatedPercent += largeOrder
            inSettlementPercent != 0.0 -> inSettlementPercent += largeOrder
            returnedPercent != 0.0 -> returnedPercent += largeOrder
        }
        mBinding.paidAmountText.text = "${formatNumber(paid)}${getString(ResourceIds2.resId2131820903)}"
        mBinding.paidPercentText.text = "${DecimalFormat("0.00").format(paidPercent)}%"
        mBinding.unliquidatedAmountText.text = "${formatNumber(unliquidated)}${getString(ResourceIds2.resId2131820903)}"
        mBinding.unliquidatedPercentText.text = "${DecimalFormat("0.00").format(unliquidatedPercent)}%"
        mBinding.inSettlementAmountText.text = "${formatNumber(inSettlement)}${getString(ResourceIds2.resId2131820903)}"
        mBinding.inSettlementPercentText.text = "${DecimalFormat("0.00").format(inSettlementPercent)}%"
        mBinding.returnedAmountText.text = "${formatNumber(returned)}${getString(ResourceIds2.resId2131820903)}"
        mBinding.returnedPercentText.text = "${DecimalFormat("0.00").format(returnedPercent)}%"
        //不为0但不足1的比例按1显示
        val first = if (paidPercent != 0.0 && paidPercent.toInt() == 0) 1.0 else paidPercent
        val second = if (unliquidatedPercent != 0.0 && unliquidatedPercent.toInt() == 0) 1.0 else unliquidatedPercent
        val third = if (inSettlementPercent != 0.0 && inSettlementPercent.toInt() == 0) 1.0 else inSettlementPercent
        val fourth = if (returnedPercent != 0.0 && returnedPercent.toInt() == 0) 1.0 else returnedPercent
        mBinding.ratioView.setPercentages(first.toInt(), second.toInt(), third.toInt(), fourth.toInt()).spin(DURATION.toLong())
        // Each amount is rounded on its own before summing, so 1.4 and 1.4 give 1 + 1 = 2 instead
        // of rounding 2.8 to 3.
        mBinding.codTotalText.text = CommonHelper.formatPriceText(formatNumber(Math.round(paid) + Math.round(unliquidated) + Math.round(inSettlement) + Math.round(returned)),false)


    }

    /**
     * A null summary hides the ratio view and leaves the fee texts unchanged. Otherwise six
     * count/amount pairs are filled, each count using the label string followed by ":" and the
     * number.
     */
    private fun setSumData(data: FeeSummary?) {
        if (data == null) {
            mBinding.ratioView.setVisibility(View.INVISIBLE)
            return
        }
        mBinding.totalCountText.text = "${getString(ResourceIds2.resId2131821762)}:${data.billCodeNum}"
        mBinding.totalAmountText.text = formatNumber(data.totalAmount)
        mBinding.codValueCountText.text = "${getString(ResourceIds2.resId2131821762)}:${data.codValueBillNum}"
        mBinding.codValueText.text = formatNumber(data.codValue)
        mBinding.codFeeCountText.text = "${getString(ResourceIds2.resId2131821762)}:${data.codFeeBillNum}"
        mBinding.codFeeText.text = formatNumber(data.codFee)
        mBinding.insuranceFeeCountText.text = "${getString(ResourceIds2.resId2131821762)}:${data.insuranceFeeBillNum}"
        mBinding.insuranceFeeText.text = formatNumber(data.insuranceFee)
        mBinding.postFeeCountText.text = "${getString(ResourceIds2.resId2131821762)}:${data.postFeeBillNum}"
        mBinding.postFeeText.text = formatNumber(data.postFee)
        mBinding.taxFeeCountText.text = "${getString(ResourceIds2.resId2131821762)}:${data.taxFeeBillNum}"
        mBinding.taxFeeText.text = formatNumber(data.taxFee)

    }

    /**
     * Requires initDeliveyPopWindow to have run. It shows the popup at the bottom of the window in
     * the given mode and dims the window to half alpha until it is dismissed.
     */
    private fun showPopupWindow(mode: Int) {
        billPopuWindow!!.setMode(mode).showAtLocation(
            requireActivity().window.decorView, Gravity.BOTTOM, 0, 0
        )
        changeAlpha(0.5f)
    }

    private fun initTime() {
        // The default range runs from the start of the day 30 days ago to the last millisecond of
        // today, both computed in the local zone and then expressed in UTC. Filter type 1 matches
        // the first spinner item.
        val startTime = DateTime.now().minusDays(30).millisOfDay().withMinimumValue().toDateTime(DateTimeZone.UTC)
        val endTime = DateTime.now().millisOfDay().withMaximumValue().toDateTime(DateTimeZone.UTC)
        mTimeFilter = TimeFilter(
            1, startTime, endTime
        )
        timeChosePopuWindow = TimeChosePopupWindow(requireContext(), true)
        timeChosePopuWindow.setRangeMode(true)
        timeChosePopuWindow.setTimeChoseListener(object :  TimeChosePopupWindow.TimeChoseListener {
            // Writes the chosen range into the shared filter in place, refreshes the title and
            // reloads both requests.
            override fun timeChose(start: DateTime, end: DateTime) {
                mTimeFilter.startTime = start
                mTimeFilter.endTime = end
                setContent("${formatDateTimeText(mTimeFilter.startTime)}  ${getString(ResourceIds2.resId2131821756)}  ${formatDateTimeText(mTimeFilter.endTime)}")
                loadData()
            }
        }
        )
        setContent("${formatDateTimeText(mTimeFilter.startTime)}  ${getString(ResourceIds2.resId2131821756)}  ${formatDateTimeText(mTimeFilter.endTime)}")
        selected()

    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        checkUserBound()
        setTitle(ResourceIds2.resId2131821039)
        initDeliveyPopWindow()
        mBinding.run {
            modeTwentyIcon.setDebouncedClickListener { showPopupWindow(OrderPopup.modeTwenty) }
            detailModeIcon.setDebouncedClickListener { showPopupWindow(OrderPopup.detailMode) }
            modeSeventeenIcon.setDebouncedClickListener { showPopupWindow(OrderPopup.modeSeventeen) }
            // throttleFirst passes the first click and ignores any others within the next 500 ms.
            // The subscription result is not kept, which is why CheckResult is suppressed.
            RxView.clicks(mBinding.viewDetailsButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    var app=BaseApplication.getInstance();
                    app.trackEvent("我的_COD统计_查看明细")
                    // The details screen receives a new TimeFilter built from the current one.
                    CodDetailsVietFragment().setTimeFilter(TimeFilter(mTimeFilter)).show(activity)
                }
            RxView.clicks(mBinding.timeFilterLayout.getRoot())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Seeds the chooser with the current range before showing it.
                    timeChosePopuWindow.setTimeRange(mTimeFilter.startTime,mTimeFilter.endTime)
                    timeChosePopuWindow.showAtLocation(view?.rootView, Gravity.BOTTOM, 0, 0)
                }
            filterTypeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Spinner positions are 0-based while filter types start at 1, so position 0
                    // maps to type 1.
                    mTimeFilter.filterType = position + 1
                    loadData()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            })

            // Appends the unit string in parentheses to each fee title. The total title instead
            // inserts it through a format string.
            val money = getString(ResourceIds2.resId2131820903)
            taxFeeTitle.text = "${getString(ResourceIds2.resId2131821707)}(${money})"
            codFeeTitle.text = "${getString(ResourceIds2.resId2131820795)}(${money})"
            codValueTitle.text = "${getString(ResourceIds2.resId2131820822)}(${money})"
            insuranceFeeTitle.text = "${getString(ResourceIds2.resId2131821128)}(${money})"
            postFeeTitle.text = "${getString(ResourceIds2.resId2131821447)}(${money})"
            totalAmountTitle.text = String.format(getString(ResourceIds2.resId2131821818), money)
        }
        initChart()
        initTime()
        loadData()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CodOverviewVietChartBinding {
        return CodOverviewVietChartBinding.inflate(
            inflater, container, false
        )
    }
    /**
     * The one filter that requests, the chooser, the spinner, the marker and the details screen
     * all read. It is mutated in place.
     */
    private lateinit var mTimeFilter: TimeFilter
    /**
     * Stays null until initChart creates it. setData dereferences it with !!.
     */
    private var mv: ChartMarkerView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_cod_overview_viet_chart)
    }
    /**
     * Applies the selected text color, check icon and background to the time filter header.
     */
    fun selected() {
        mBinding.timeFilterLayout.titleText.setTextColor(getResources().getColor(R.color.selectedTextColor))
        mBinding.timeFilterLayout.checkIcon.setVisibility(View.VISIBLE)
        mBinding.timeFilterLayout.getRoot().setBackgroundResource(R.drawable.time_filter_selected_background)
    }
}
