/*
 * Shows a paged, pull-to-refresh list of bills for a date range and opens a detail view when a
 * bill is tapped. initView builds the shared time filter and range popup, wires the adapter and
 * load-more listener, and fires the first load. The three preset buttons and the range popup all
 * rewrite the one mTimeFilter and call loadData(true). loadData bumps mRequestSeq before creating
 * an observer that captures it, so only the newest response touches the list. That observer
 * replaces the list on page 1, appends on later pages, and advances mPage.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.formatDateTime
import app.core.formatLocalized
import app.core.formatNumber
import app.core.formatToDouble
import app.core.setDebouncedClickListener
import databinding.ItemBillBinding
import app.ui.binding.RefreshListBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import app.model.BillListResponse2
import app.model.Resource
import app.model.TimeFilter
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.R
import app.bank.select.SpacingItemDecoration
import app.bank.select.TimeChosePopupWindow
import java.util.Calendar

/**
 * Implementing MyBillFragment.OnShowTimeFilter lets a holder of this fragment open the same range
 * popup that valueText opens, through showTimeFilter.
 */
class MyBillListFragment : BaseBindingFragment<RefreshListBinding>(), MyBillFragment.OnShowTimeFilter {
    /**
     * The one range read by every request and by both popup calls; the buttons and the popup
     * listener change its fields in place rather than replacing it, and initTime must run first
     * because it is lateinit.
     */
    private lateinit var mTimeFilter: TimeFilter
    private lateinit var timeChosePopuWindow: TimeChosePopupWindow
    internal var bindingAdapter =
        object : BaseLoadMoreAdapter<BillListResponse2.BillItem, BaseViewHolder>(R.layout.item_bill) {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                // 优先使用 itemView tag 中缓存的 ItemBillBinding，没有时通过反射绑定并缓存
                val itemBinding = if (holder.itemView.tag != null && holder.itemView.tag is ItemBillBinding) {
                    holder.itemView.tag as ItemBillBinding
                } else {
                    // Fallback when the view has no cached binding: calls the static bind(View) by
                    // reflection and stores the result in the tag, so each item view pays for
                    // reflection only once.
                    val bound = ItemBillBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView)
                    holder.itemView.tag = bound
                    bound as ItemBillBinding
                }
                val item = getItem(position) ?: return
                itemBinding.run {
                    billNoText.text = getString(R.string.billNo) + item.financeBillNo
                    billCodeNumText.text = "${item.billCodeNum}"
                    sumLabel.text =
                        formatLocalized(
                            getString(R.string.codSum),
                            getString(R.string.ringgit)
                        )
                    // Amount fields are parsed to a double and then reformatted, so the row shows
                    // the formatNumber style rather than the raw server text.
                    sumText.text = formatNumber(formatToDouble(item.cusCodValueSum))
                    payStatusText.text = item.payStatus
                    // A null time yields a null text, which leaves the TextView empty instead of
                    // formatting a missing date.
                    createdTimeText.text = item.createdTime?.let {
                        DateTime(it).formatDateTime()
                    }
                    finishTimeText.text = item.billFinishTime?.let {
                        DateTime(it).formatDateTime()
                    }
                    reMarkText.text = item.reMark
                    lastPaymentLabel.text = formatLocalized(
                        getString(R.string.lastPaymentAmount),
                        getString(R.string.ringgit)
                    )

                    lastPaymentText.text = formatNumber(formatToDouble(item.lastPaymentAmount))
                    bankChargeLabel.text = formatLocalized(
                        getString(R.string.bankCharge),
                        getString(R.string.ringgit)
                    )
                    bankChargeText.text = formatNumber(formatToDouble(item.bankCharge))
                    // Bank charge rows are hidden for Malaysia users; nothing in this adapter sets
                    // them back to visible.
                    if (BaseApplication.instance.isMalaysiaUser()) {
                        bankChargeLabel.visibility = View.GONE
                        bankChargeText.visibility = View.GONE
                    }

                    // 根据 UserSession 的状态决定是否显示 SBH 回款费用
                    if (UserSession.loadingLiveData.value == true) {
                        tvSbhPayBackFeeText.visibility = View.VISIBLE
                        tvSbhPayBackFee.visibility = View.VISIBLE
                        tvSbhShouldPayBackFeeText.visibility = View.VISIBLE
                        tvSbhShouldPayBackFee.visibility = View.VISIBLE
                        tvSbhPayBackFee.text =
                            item.sbhPayBackFee?.let { formatNumber(it) } ?: ""
                        tvSbhShouldPayBackFee.text =
                            item.sbhShouldPayBackFee?.let { formatNumber(it) } ?: ""
                    } else {
                        tvSbhPayBackFeeText.visibility = View.GONE
                        tvSbhPayBackFee.visibility = View.GONE
                        tvSbhShouldPayBackFeeText.visibility = View.GONE
                        tvSbhShouldPayBackFee.visibility = View.GONE
                    }
                }
            }

            // Tapping a row opens BillDetailFragment keyed by that bill's financeBillNo; a null
            // item does nothing.
            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                super.onItemClick(binding, position)
                val item = getItem(position) ?: return
                BillDetailFragment()
                    .setParam(item.financeBillNo)
                    .show(context)
            }
        }
    /**
     * Next page to request: reset to 1 on a fresh load and advanced by the observer only after a
     * non-empty page arrives.
     */
    private var mPage = 1
    /**
     * Incremented on each request; responses carrying an older value are dropped in observer().
     */
    private var mRequestSeq = 0

    /*
    * 初始化筛选时间
    * mTimeFilter： 包含了起始、结束时间
    * timeChosePopuWindow 是更多时间筛选
    * */
    private fun initTime() {
        // Start of the day six days ago, in local time, then expressed in UTC; with end at the end
        // of today the span covers 7 calendar days, e.g. today the 10th gives the 4th 00:00 to the
        // 10th 23:59:59.999, matching the amountText preset.
        var start =
            DateTime.now().minusDays(6).millisOfDay().withMinimumValue()
                .withZone(DateTimeZone.UTC)
        // Clamps the start to a fixed epoch-millisecond floor, so the default range never begins
        // earlier than that instant.
        if (start.isBefore(DateTime(1599062400000L))) {
            start = DateTime(1599062400000L)
        }
        val end =
            DateTime.now().millisOfDay().withMaximumValue().withZone(DateTimeZone.UTC)
        mTimeFilter = TimeFilter(
            start,
            end
        )

        timeChosePopuWindow =
            TimeChosePopupWindow(requireContext(), true)
        timeChosePopuWindow.setRangeMode(true)
        timeChosePopuWindow.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
            // A picked range updates the filter and the label, reloads from page 1, then
            // setChooseTime highlights a preset button if the new span matches one.
            override fun timeChose(start: DateTime, end: DateTime) {
                mTimeFilter.startTime = start
                mTimeFilter.endTime = end
                setContent(
                    "${mTimeFilter.startTime.formatDateTime(showTime = false)}  ${getString(
                        R.string.to
                    )}  ${mTimeFilter.endTime.formatDateTime(showTime = false)}"
                )
                loadData(true)
                setChooseTime(mTimeFilter.startTime, mTimeFilter.endTime)
            }
        })
        setContent(
            "${mTimeFilter.startTime.formatDateTime(showTime = false)}  ${getString(
                R.string.to
            )}  ${mTimeFilter.endTime.formatDateTime(showTime = false)}"
        )

        // Opens the popup pre-set to the current range; showTimeFilter does the same for outside
        // callers.
        mBinding.valueText.setDebouncedClickListener() {
            timeChosePopuWindow.setSelectedRange(mTimeFilter.startTime, mTimeFilter.endTime)
            timeChosePopuWindow.showAtLocation(view?.rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    /* 请求账单数据
    * isFirst 为 true 时从第一页重新加载
    */
    private fun loadData(isFirst: Boolean) {
        // A load-more call keeps mPage as left by the last successful page, so it asks for the
        // page after the last one received.
        if (isFirst) {
            mPage = 1
        }
        if (mPage == 1) {
            mBinding.refreshLayout.isRefreshing = true
        }
        // Must come before observer() runs, since observer() captures mRequestSeq; if the
        // increment came after, every response would carry a stale value and be discarded.
        mRequestSeq++
        BaseRequest.getStatistics(
            mPage, mTimeFilter.startTime, mTimeFilter.endTime
        )
            .toLiveDataResult().observe(this, observer())
    }

    /**
     * initTime runs first because it initialises mTimeFilter and the popup, which loadData and the
     * click handlers read.
     */
    override fun initView() {
        initTime()
        mBinding.refreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary))
        mBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mBinding.itemList.layoutManager = LinearLayoutManager(context)
        mBinding.itemList.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10F)))
        mBinding.itemList.adapter = bindingAdapter
        // Load-more continues from mPage with the current range; loadData(false) does not reset
        // the page.
        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        }, mBinding.itemList)

        // 刚进入的第一次请求数据
        loadData(true)

        //三个按钮
        mBinding.amountText.isSelected = true
        // amountText starts selected because initTime's default range is the same 7-day span this
        // button sets.
        mBinding.amountText.setTextColor(requireContext().resources.getColor(R.color.tag_color))

        // Today from 00:00:00 to 23:59:59 in local time, converted to UTC before the request.
        mBinding.statusText.setDebouncedClickListener {
            // An already selected button ignores clicks, so tapping the active preset does not
            // reload.
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(R.color.tag_color))
                val cal: Calendar = Calendar.getInstance()
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                mTimeFilter.startTime = DateTime(cal.time).withZone(DateTimeZone.UTC)

                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
                mTimeFilter.endTime = DateTime(cal.time).withZone(DateTimeZone.UTC)
                loadData(true)
            }
        }
        mBinding.amountText.setDebouncedClickListener {
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(R.color.tag_color))
                val cal: Calendar = Calendar.getInstance()
                // Goes back six days for the start, then forward six to return to today for the
                // end, giving 7 calendar days.
                cal.add(Calendar.DAY_OF_YEAR, -6)
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                mTimeFilter.startTime = DateTime(cal.time).withZone(DateTimeZone.UTC)

                cal.add(Calendar.DAY_OF_YEAR, 6)
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
                mTimeFilter.endTime = DateTime(cal.time).withZone(DateTimeZone.UTC)
                loadData(true)
            }
        }
        mBinding.noteText.setDebouncedClickListener() {
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(R.color.tag_color))
                val cal: Calendar = Calendar.getInstance()
                // Same pattern over 30 calendar days: back 29 for the start, forward 29 to today
                // for the end.
                cal.add(Calendar.DAY_OF_YEAR, -29)
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                mTimeFilter.startTime = DateTime(cal.time).withZone(DateTimeZone.UTC)

                cal.add(Calendar.DAY_OF_YEAR, 29)
                cal[Calendar.HOUR_OF_DAY] = 23
                cal[Calendar.MINUTE] = 59
                cal[Calendar.SECOND] = 59
                mTimeFilter.endTime = DateTime(cal.time).withZone(DateTimeZone.UTC)
                loadData(true)
            }
        }
    }

    // 请求结果：第一页替换列表，之后的页追加，并根据数量切换空视图
    private fun observer(): Observer<Resource<BillListResponse2>> {
        // Captures the sequence number of the request this observer belongs to.
        val seq = mRequestSeq
        return Observer {
            // Only the response to the most recent request is applied.
            if (seq != mRequestSeq) return@Observer
            // Clears the spinner for both success and failure.
            mBinding.refreshLayout.isRefreshing = false
            if (it.isSuccess) {
                it.data?.run {
                    mBinding.timeText.text = "${getString(R.string.billNumbers)} $total"
                    // Updates the header count and hands the server's total to the adapter before
                    // the page's rows are applied.
                    bindingAdapter.setTotalCounts(total)
                    val dataList = this.list
                    // A non-empty page is set or appended and advances mPage; an empty first page
                    // clears the list; an empty later page changes nothing and leaves mPage
                    // unchanged.
                    if (!dataList.isNullOrEmpty()) {
                        if (mPage == 1) {
                            bindingAdapter.setDataList(dataList)
                            mBinding.itemList.scrollToPosition(0)
                        } else {
                            bindingAdapter.addDataList(dataList)
                        }
                        mPage++
                    } else if (mPage == 1) {
                        bindingAdapter.setDataList(dataList)
                        mBinding.itemList.scrollToPosition(0)
                    }
                    // The empty view replaces the list whenever the adapter ends up with no rows,
                    // whether after a fresh load or not.
                    if (bindingAdapter.itemCount == 0) {
                        mBinding.dateText.visibility = View.VISIBLE
                        mBinding.itemList.visibility = View.GONE
                    } else {
                        mBinding.dateText.visibility = View.GONE
                        mBinding.itemList.visibility = View.VISIBLE
                    }
                }
            } else {
                // On failure only a toast is shown; the list and mPage keep their previous state.
                toast(it.message)
            }
        }
    }

    /**
     * Clears all three preset buttons to unselected with the hint color; callers then select at
     * most one.
     */
    private fun reset() {
        mBinding.statusText.isSelected = false
        mBinding.amountText.isSelected = false
        mBinding.noteText.isSelected = false
        val color = requireContext().resources.getColor(R.color.hint_color)
        mBinding.statusText.setTextColor(color)
        mBinding.amountText.setTextColor(color)
        mBinding.noteText.setTextColor(color)
    }

    private fun select(view: TextView) {
        view.isSelected = true
        val color = requireContext().resources.getColor(R.color.tag_color)
        view.setTextColor(color)
    }

    private fun setChooseTime(start: DateTime?, end: DateTime?) {
        // A preset is highlighted only when the chosen end day is today; otherwise all three stay
        // cleared. Both arguments are forced non-null, so a null start or end throws here.
        reset()

        /* 结束时间为今天时，按起止相差的天数选中对应按钮 */
        if (Days.daysBetween(end!!, DateTime()).days == 0) {
            // Whole days between end and start pick the button: start 00:00 on the 4th and end
            // 23:59 on the 10th give 6, selecting amountText; a same-day range gives 0 and selects
            // statusText. Any other span leaves none selected.
            when (Math.abs(Days.daysBetween(end, start!!).days)) {
                0 -> select(mBinding.statusText)
                6 -> select(mBinding.amountText)
                29 -> select(mBinding.noteText)
            }
        }
    }

    private fun setContent(str: String) {
        mBinding.valueText.text = str
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refresh_list)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    /**
     * Opens the same bottom popup as the valueText click, pre-set to the current range; it needs
     * initTime to have run already.
     */
    override fun showTimeFilter() {
        timeChosePopuWindow.setSelectedRange(mTimeFilter.startTime, mTimeFilter.endTime)
        timeChosePopuWindow.showAtLocation(view?.rootView, Gravity.BOTTOM, 0, 0)
    }
}
