/*
 * Shows a full-screen dialog where the user picks a COD handover status, a delivery status and a
 * time range, then returns the choice as a CodFilterModel through the registered view callbacks. A
 * caller passes the current filter in with setModel. initView then builds three row lists from the
 * fields that setModel filled. In each group, the chose listeners keep at most one selected row in
 * a field by deselecting the previous row before storing the new one. Time rows either compute
 * fixed day bounds through dealTime and choseDate, or open a TimeChosePopupWindow for a custom
 * range. confirm reads the selected rows back into a model, and reset clears the rows and confirms
 * with the default custom range.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import com.jakewharton.rxbinding2.view.RxView
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.ui.binding.CodFilterBinding
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState
import app.core.formatDate
import app.view.event.BestFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.model.CodFilterModel
import app.model.OrderType
import app.model.ValueHolder
import com.ixvoro.android.southeast.core.R
import app.bank.select.ExpressFilterItem
import app.bank.select.FilterItemView
import app.bank.select.TimeChosePopupWindow
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper

class CodFilterFragment : BaseBindingFragment<CodFilterBinding>() {
    //筛选
    private var filterItems: MutableList<FilterItemView> = ArrayList()

    //时间选择
    private var timeArray: List<ValueHolder<OrderType>> = listOf(
            ValueHolder(OrderType.Yesterday),
            ValueHolder(OrderType.Custom)
    )

    //自定义时间View
    private var timeSelfItems: FilterItemView? = null

    //时间选选择popup
    private var timeChosePopuWindow: TimeChosePopupWindow? = null

    /**
     * The time row currently selected. When this is null, confirm sends the default custom range
     * instead of the stored bounds.
     */
    private var mSelectedTime: FilterItemView? = null
    /**
     * OrderType code of the chosen time option. Code 2 is handled as the custom range everywhere
     * in this class. Codes 0 and 1 are handed to choseDate as today and yesterday.
     */
    private var mSelectedTimeType: Int? = null
    private var mStartTime: DateTime? = null //开始时间
    private var mEndTime: DateTime? = null //结束时间
    /**
     * Replaced in initView by CommonHelper.getDatePattern() before any row label is formatted.
     */
    private var pattern = "dd/MM/yyyy"

    //COD交接状态
    private var codStatusArray: List<ValueHolder<OrderType>> = listOf(
            ValueHolder(OrderType.PreReturnMoney),
            ValueHolder(OrderType.InReturnMoney),
            ValueHolder(OrderType.AfterReturnMoney)
    )

    //配送状态
    private var deliveryStatusArray: List<ValueHolder<ExpressState>> = listOf(
            ValueHolder(ExpressState.Received),
            ValueHolder(ExpressState.On_delivery),
            ValueHolder(ExpressState.Signed)
    )

    /**
     * The fields ending in Type hold enum values that come from the model. The Status fields hold
     * the row views. confirm rebuilds both Type fields from the views.
     */
    private var mSelectedCodType: OrderType? = null
    private var mSelectedDeliveryType: ExpressState? = null
    private var mSelectedDeliveryStatus: ExpressFilterItem? = null
    private var mSelectedCodStatus: FilterItemView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cod_filter)
    }

    /**
     * Stretches the dialog window to match the parent in both directions and applies the enter and
     * exit animation. dialog!! throws if the fragment is not shown as a dialog.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val attributes = window.attributes
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.windowAnimations = R.style.dialogAnimation
        window.attributes = attributes
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CodFilterBinding {
        return CodFilterBinding.inflate(inflater, container, false)
    }

    //筛选回调
    fun setFilterChoseCallBack(callBack: BestFragment.ViewCallback<CodFilterModel>): CodFilterFragment {
        addViewCallback(callBack)
        return this
    }


    /**
     * Only copies values into fields. The rows built in initView read these fields, so a model set
     * after the view exists does not change which rows are shown as selected.
     */
    fun setModel(model: CodFilterModel) {
        initCurrentModel(model)
    }

    private fun initCurrentModel(model: CodFilterModel) {
        this.mSelectedTimeType= model.timeType
        this.mSelectedCodType=model.codStatus
        this.mSelectedDeliveryType=model.deliveryStatus
        this.mStartTime=model.beginTime
        this.mEndTime=model.endTime
    }

    /**
     * The popup is created before initTimeChose because the custom time row registers its listener
     * on it.
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        pattern = CommonHelper.getDatePattern()
        if (timeChosePopuWindow == null) {
            timeChosePopuWindow = TimeChosePopupWindow(activity!!)
        }
        initDeliveryStatus()
        initCodStatus()
        initTimeChose()
        // Tapping outside the panel closes the dialog without calling confirm, so no callback
        // fires.
        view!!.rootView.setOnClickListener {
            finish()
        }
        filterItems = ArrayList()
        //重置: 清空已选状态, 时间恢复为默认自定义区间
        RxView.clicks(mBinding.resetView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Reset clears each group's selection. The taps are throttled to one per 500
                    // ms.
                    mSelectedCodStatus?.let {
                        it.deselect()
                        mSelectedCodStatus = null
                    }
                    mSelectedDeliveryStatus?.let {
                        it.deselect()
                        mSelectedDeliveryStatus = null
                    }
                    // This branch runs only when a time row was selected. It then makes the custom
                    // row the selected time and seeds it with the default bounds, without calling
                    // select() on that row.
                    mSelectedTime?.let {
                        it.deselect()
                        mSelectedTime = timeSelfItems
                        mStartTime = CodCreditFragment.defaultStartTime
                        mEndTime = CodCreditFragment.defaultEndTime
                    }
                    // The type is forced to custom even when no time row was selected. In that
                    // case mSelectedTime stays null, and confirm substitutes the default bounds.
                    mSelectedTimeType = 2
                    confirm()
                }
        RxView.clicks(mBinding.confirmView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    confirm()
                }
    }

    /**
     * Adds one ExpressFilterItem per delivery state to the container, each with a 10dp top margin.
     */
    private fun initDeliveryStatus() {
        for (holder in deliveryStatusArray) {
            val itemView = ExpressFilterItem(context!!, holder)
            // If a row is already selected, the field is pointed at the new row with the same
            // state type, without selecting it.
            if (mSelectedDeliveryStatus != null) {
                if (holder.value.type === (mSelectedDeliveryStatus!!.data.value as ExpressState).type)
                    mSelectedDeliveryStatus = itemView
            }
            // Preselects the row whose type matches the model's delivery status. The comparison is
            // by reference (===) on type.
            if (mSelectedDeliveryType != null) {
                if (holder.value.type === mSelectedDeliveryType!!.type) {
                    mSelectedDeliveryStatus = itemView
                    itemView.select()
                }
            }
            // Keeps a single choice: the previous row is deselected before the new one is stored.
            // A null chosen row leaves the group with no selection.
            itemView.setChoseListener(object : ExpressFilterItem.OnChoseListener {
                override fun hasChose(chosen: ExpressFilterItem?) {
                    if (mSelectedDeliveryStatus != null)
                        mSelectedDeliveryStatus!!.deselect()
                    mSelectedDeliveryStatus = chosen
                }
            })
            val itemBinding = itemView.filterView
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = CommonHelper.dpToPx(10f)
            itemBinding.root.layoutParams = params
            mBinding.deliveryStatusContainer.addView(itemBinding.root)
        }
    }

    /**
     * Works the same way as initDeliveryStatus, but for the COD handover states, and it matches
     * rows by code with ==.
     */
    private fun initCodStatus() {
        for (holder in codStatusArray) {
            val itemView = FilterItemView(context!!, holder)
            if (mSelectedCodStatus != null) {
                if (holder.value.code == (mSelectedCodStatus!!.data.value as OrderType).code)
                    mSelectedCodStatus = itemView
            }
            if (mSelectedCodType != null) {
                if (holder.value.code == mSelectedCodType!!.code) {
                    mSelectedCodStatus = itemView
                    itemView.select()
                }
            }
            itemView.setChoseListener(object : FilterItemView.OnChoseListener {
                override fun hasChose(chosen: FilterItemView?) {
                    if (mSelectedCodStatus != null)
                        mSelectedCodStatus!!.deselect()
                    mSelectedCodStatus = chosen
                }
            })
            val itemBinding = itemView.filterView
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = CommonHelper.dpToPx(10f)
            itemBinding.root.layoutParams = params
            mBinding.codStatusContainer.addView(itemBinding.root)
        }
    }

    private fun initTimeChose() {
        for (holder in timeArray) {
            // Clears each holder's flag before its row is built.
            holder.setFlag(false) //全部默认不选
            val filterItem = FilterItemView(context!!, holder)
            val code = holder.value.code
            // Preselects the row whose code equals the stored time type. For the custom row, the
            // label is replaced with the stored start and end dates in pattern format, joined by
            // the dateSeparator string.
            if (mSelectedTimeType != null) {
                if (code == mSelectedTimeType) {
                    if (mSelectedTimeType != null && mSelectedTimeType == 2) {
                        filterItem.setText("${mStartTime.formatDate(pattern)}  ${getString(R.string.dateSeparator)}  ${mEndTime.formatDate(pattern)}")
                    }
                    mSelectedTime =filterItem
                    filterItem.select()
                }
            }
            // The code 2 row is the custom range. A range picked in the popup overwrites both
            // bounds, sets the type to custom and relabels this row.
            if (holder.value.code == 2) {
                timeSelfItems = filterItem
                timeChosePopuWindow!!.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
                    override fun timeChose(start: DateTime, end: DateTime) {
                        mStartTime = start
                        mEndTime = end
                        mSelectedTimeType = 2
                        filterItem.setText("${mStartTime.formatDate(pattern)}  ${getString(R.string.dateSeparator)}  ${mEndTime.formatDate(pattern)}")
                    }
                })
                // The first tap on this row moves the selection to it and seeds the default
                // bounds. Every tap then passes the current bounds to the popup through setTimes
                // and shows it at the bottom of the root view.
                filterItem.filterView.root.setOnClickListener {
                    if (mSelectedTime != filterItem) {
                        if (mSelectedTime != null)
                            mSelectedTime!!.deselect()
                        mSelectedTime = filterItem
                        filterItem.select()
                        mStartTime = CodCreditFragment.defaultStartTime
                        mEndTime = CodCreditFragment.defaultEndTime
                        mSelectedTimeType = 2
                        timeChosePopuWindow!!.showAtLocation(view!!.rootView, Gravity.BOTTOM, 0, 0)
                    }
                    timeChosePopuWindow!!.setTimes(mStartTime, mEndTime)
                    timeChosePopuWindow!!.showAtLocation(view!!.rootView, Gravity.BOTTOM, 0, 0)
                }
            }
            // For non-custom choices, the previous row is deselected, dealTime fills in the
            // bounds, and the row's code becomes the time type. A null chosen row only clears
            // mSelectedTime.
            filterItem.setChoseListener(object : FilterItemView.OnChoseListener {
                override fun hasChose(chosen: FilterItemView?) {
                    if (mSelectedTime != null)
                        mSelectedTime!!.deselect()
                    if (chosen != null) {
                        dealTime(chosen)
                        mSelectedTimeType = (chosen.data.value as OrderType).code
                    }
                    mSelectedTime = chosen
                }
            })
            val itemBinding = filterItem.filterView
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = CommonHelper.dpToPx(10f)
            itemBinding.root.layoutParams = params
            mBinding.timeContainer.addView(itemBinding.root)
        }
    }

    /**
     * Converts the selected rows into enum values and builds the model. For example, with nothing
     * selected, the model has null statuses and the default custom range with timeType 2. The
     * callback runs before the dialog closes.
     */
    private fun confirm() {
        mSelectedDeliveryType=if (mSelectedDeliveryStatus != null) mSelectedDeliveryStatus!!.data.value as ExpressState else null
        mSelectedCodType=if (mSelectedCodStatus != null) mSelectedCodStatus!!.data.value as OrderType else null
        val filterModel = CodFilterModel(codStatus = mSelectedCodType,deliveryStatus = mSelectedDeliveryType,beginTime = mStartTime,endTime = mEndTime,timeType = mSelectedTimeType)
        if (mSelectedTime == null) {
            filterModel.timeType = 2
            filterModel.beginTime = CodCreditFragment.defaultStartTime
            filterModel.endTime = CodCreditFragment.defaultEndTime
        }
        onViewCallback(filterModel)
        finish()
    }

    //处理时间
    private fun dealTime(item: FilterItemView) {
        if ((item.data.value as OrderType).code == 0) {
            choseDate((item.data.value as OrderType).code)
        } else if ((item.data.value as OrderType).code == 1) {
            choseDate((item.data.value as OrderType).code)
        }
    }

    /**
     * Sets the bounds from local midnight to 23:59:59.000 of the chosen day. The milliseconds keep
     * the zero set for the start. withZone keeps the same instant and only changes the zone to
     * UTC. For example, at UTC+7, local midnight becomes 17:00 UTC on the previous day.
     */
    private fun choseDate(flag: Int) {
        when (flag) {
            0 -> {//今天
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val start = calendar.time
                mStartTime = DateTime(start).withZone(DateTimeZone.UTC)
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                val end = calendar.time
                mEndTime = DateTime(end).withZone(DateTimeZone.UTC)
            }
            1 -> {//昨天
                val calendar = Calendar.getInstance()
                // The day is subtracted before the time fields are reset, so Calendar rolls
                // correctly across month and year boundaries.
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val start = calendar.time
                mStartTime = DateTime(start).withZone(DateTimeZone.UTC)
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                val end = calendar.time
                mEndTime = DateTime(end).withZone(DateTimeZone.UTC)
            }
        }
    }
}
