/*
 * Shows cash-on-delivery transfer records for a date range, with the total returned amount and
 * parcel count, and sets itself up only after the fragment is both created and visible. initView
 * and setUserVisibleHint each call lazyLoad; the first call that passes its gate wires the click
 * handlers, sets the range to the current month, builds the adapter and list, and requests data.
 * loadData fetches transfers between mStartDateTime and mEndDateTime, sums parcels, sorts the
 * records and hands them to the adapter. showFilter opens a filter dialog whose callback replaces
 * the selected model and range, then relabels and reloads. The month bounds sit in companion
 * fields shared by every instance.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import app.adapter.PaybackAdapter
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseRequest
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.ui.binding.CodDayPayBackFragmentBinding
import org.joda.time.format.DateTimeFormat
import org.joda.time.DateTimeZone
import org.joda.time.DateTime
import app.bank.select.SpacingItemDecoration
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.model.CodFilterModel
import app.model.OrderType
import app.model.TransferDetail
import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding3.view.clicks
import app.view.event.BestFragment

class CodDayPayBackFragment : BaseBindingFragment<CodDayPayBackFragmentBinding>() {
    private var mAdapter: PaybackAdapter? = null
    private var mStartDateTime: DateTime? = null
    private var mEndDateTime: DateTime? = null
    /**
     * Current filter choice; its timeType picks the label in refreshTime, and it seeds the filter
     * dialog. It is set in initTime, so showFilter and refreshTime must not run before that.
     */
    private var mSelectedModel: CodFilterModel? = null

    /**
     * isCreated and isVisibleToUser are the two conditions lazyLoad waits for, and either callback
     * may arrive first.
     */
    private var isCreated = false
    private var isVisibleToUser = false

    /**
     * Set on the first pass through lazyLoad, so subscriptions, adapter and item decoration are
     * created once; resetting it to false would let lazyLoad add them again.
     */
    var hasLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_cod_day_pay_back)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The flag is stored before lazyLoad runs, so the gate sees the new visibility.
        this.isVisibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        // If the fragment was already visible, this call is the one that triggers loading.
        isCreated = true
        lazyLoad()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, group: ViewGroup?): CodDayPayBackFragmentBinding {
        return CodDayPayBackFragmentBinding.inflate(inflater, group, false)
    }

    private fun lazyLoad(){
        if (isVisibleToUser && !hasLoaded && isCreated ){
            hasLoaded = true
            // throttleFirst ignores further taps within 500 ms of the first, so a double tap opens
            // one dialog; the range text and the filter button open the same dialog.
            mBinding.tvDateRange.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                showFilter()
            }
            mBinding.btnFilter.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                showFilter()
            }

            // Must precede loadData, which dereferences both range bounds with !!.
            initTime()
            mAdapter = PaybackAdapter(context!!).apply {
                setOnItemClickListener(object : BaseLoadMoreAdapter.OnItemClickListener{
                    override fun onClick(holder: BaseViewHolder, position: Int) {
                        // The clicked position indexes the adapter's dataList directly and is cast
                        // to TransferDetail.
                        val transferDetail = mAdapter!!.dataList[position] as TransferDetail
                        CodReturnDetailsFragment().setData(transferDetail).show(this@CodDayPayBackFragment.context)
                    }
                })
            }

            mBinding.rvList.layoutManager = LinearLayoutManager(context)
            mBinding.rvList.addItemDecoration(object : SpacingItemDecoration(context!!, R.drawable.list_divider) {
                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    // Dividers are not drawn when the adapter reports one item while a header
                    // layout exists; otherwise the base decoration draws them.
                    if (mAdapter!!.itemCount == 1 && mAdapter!!.getMHeaderLayout() != null) {
                        return
                    }
                    super.onDraw(c, parent, state)
                }
            }.setEndEnable(true))
            mBinding.rvList.adapter = mAdapter


            mBinding.tvAmountLabel.text = CommonHelper.formatPriceText(getString(R.string.cod_cny),false)

            loadData()
        }
    }

    private fun loadData(){
        showLoadingView(R.string.loading)
        // The loading view is dismissed on every result; on failure or null data the amount, count
        // and list keep their previous values.
        BaseRequest.getCodTransfers(mStartDateTime!!, mEndDateTime!!).toLiveDataResult().observe(fragment) {
            CommonHelper.dismissLoading()
            if (it.isSuccess() && it.data != null) {
                mBinding.tvReturnedAmount.text = CommonHelper.formatPriceText(CommonHelper.formatAmount(it.data!!.alreadyReturnedCodCharge),true)
                // Parcels are summed over all details; if details is null the count shows 0 and
                // the adapter receives null.
                var totalParcel = 0
                val details = it.data!!.details
                if (details != null) {
                    details.forEach {
                        totalParcel += it.sumOfParcels
                    }

                    // latest transfer date first
                    Collections.sort(details) { p1, p2 ->
                        if (p1.transferDate == null || p2.transferDate == null) {
                            (if (p1.transferDate == null) 1 else 0) - (if (p2.transferDate == null) 1 else 0)
                        } else if (p1.transferDate!!.isAfter(p2.transferDate)) {
                            -1
                        } else if (p2.transferDate!!.isAfter(p1.transferDate)) {
                            // In the null branch above, an undated record gets 1 and sorts after
                            // dated ones, e.g. (null, dated) gives 1 - 0 = 1; both null or equal
                            // dates give 0.
                            1
                        } else {
                            0
                        }
                    }
                }

                mBinding.tvParcelCount.text = totalParcel.toString()
                // Replaces the adapter's list with the sorted details.
                mAdapter!!.setDataList(details)

            }
        }
    }

    private fun initTime() {
        val calendar = Calendar.getInstance()
        // End is today 23:59:59 local time, with milliseconds left at the current value; start is
        // the first of the month at 00:00:00.000. On the 15th the range runs from the 1st to the
        // 15th.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        // withZone(UTC) keeps the same instant and only changes the zone it is expressed in.
        mEndDateTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        // Saved so that choosing This Month later restores these bounds, computed on the day
        // initTime ran, instead of recomputing them.
        defaultEndTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        mStartDateTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)
        defaultStartTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)

        mSelectedModel = CodFilterModel(mStartDateTime!!, mEndDateTime!!, OrderType.ThisMonth.code)

        refreshTime()
    }

    private fun refreshTime() {

        // Month and week show fixed labels; any other type prints both bounds with the helper's
        // date pattern in the device zone, so the UTC instants show as local dates.
        when (mSelectedModel!!.timeType) {
            OrderType.ThisMonth.code -> {
                mBinding.tvDateRange.text = getString(R.string.thisMonth)
            }
            OrderType.ThisWeek.code -> {
                mBinding.tvDateRange.text = getString(R.string.thisWeek)
            }
            else -> {
                val dateText = "${DateTimeFormat.forPattern(CommonHelper.getDatePattern()).withZone(DateTimeZone.getDefault()).print(mStartDateTime)}  ${getString(R.string.to)}  ${DateTimeFormat.forPattern(CommonHelper.getDatePattern()).withZone(DateTimeZone.getDefault()).print(mEndDateTime)}"
                mBinding.tvDateRange.text = dateText
            }
        }

    }

    private fun showFilter() {
        CodDayPayBackFilterFragment().setModel(mSelectedModel!!)
            .setFilterChoseCallBack(object : BestFragment.ViewCallback<CodFilterModel> {
                @SuppressLint("SetTextI18n")
                override fun onViewCallback(model: CodFilterModel) {
                    mSelectedModel = model
                    // 时间类型
                    when (model.timeType) {
                        OrderType.ThisWeek.code -> {
                            // 本周
                            val calendar = Calendar.getInstance()
                            calendar.set(Calendar.HOUR_OF_DAY, 23)
                            calendar.set(Calendar.MINUTE, 59)
                            calendar.set(Calendar.SECOND, 59)

                            mEndDateTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)

                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.SECOND, 0)

                            // DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting 1 and mapping
                            // Sunday's 0 to 7 numbers Monday as 1 through Sunday as 7.
                            var week = calendar[Calendar.DAY_OF_WEEK] - 1
                            if (week == 0) {
                                week = 7
                            }
                            // Steps back week - 1 days to Monday: on Wednesday (3) back 2 days, on
                            // Sunday (7) back 6.
                            calendar.add(Calendar.DAY_OF_MONTH, -week + 1)
                            mStartDateTime = DateTime(calendar.time).withZone(DateTimeZone.UTC)

                        }
                        OrderType.ThisMonth.code -> {
                            // Reuses the companion bounds set in initTime.
                            mStartDateTime = defaultStartTime
                            mEndDateTime = defaultEndTime
                        }
                        else -> {
                            // A custom range is taken from the model as given.
                            mStartDateTime = model.beginTime
                            mEndDateTime = model.endTime
                        }
                    }
                    // Relabels first, then fetches with the new range.
                    refreshTime()
                    loadData()
                }
            }).showAsDialog(activity)
    }

    companion object {
        /**
         * Accessing these before any initTime call throws UninitializedPropertyAccessException;
         * being companion fields, the latest initTime of any instance overwrites them.
         */
        lateinit var defaultEndTime : DateTime
        lateinit var defaultStartTime : DateTime
    }
}
