/*
 * Shows a full-screen panel where the user picks a bill status and a date range, and sends the
 * chosen statuses back through the view callback. Callers set it up with the chained setters
 * setType, setTime and setSelectedStatusType before it is shown, because initView reads type,
 * mTimeFilter and mSelectedStatusType directly. initView builds the status rows for the type,
 * wires the reset and confirm buttons, and fills the date footer. Counts given to addCount are
 * stored in fields and pushed to the rows through countRefreshLiveData.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.annotation.SuppressLint
import app.base.ui.CommonHelper
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.ui.binding.ContentPanelBinding
import app.view.event.BestFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import app.model.TimeFilter
import app.model.ValueHolder
import app.bank.select.TimeChosePopupWindow
import com.ixvoro.android.southeast.core.R
import org.joda.time.DateTime
import app.core.AppPrefs
import app.core.formatDateTime
import app.core.setDebouncedClickListener
class WalletBillFilterFragment : BaseBindingFragment<ContentPanelBinding>() {
    private lateinit var timeChosePopuWindow: TimeChosePopupWindow
    /**
     * The default -1 matches neither mode, so an unset type gets the pay states.
     */
    private var type = -1
    private var rechargingCount = 0
    private var rechargeSuccessCount = 0
    private var rechargeFailCount = 0
    private var payingCount = 0
    private var payCancelCount = 0
    /**
     * These counts are read only when countRefreshLiveData emits, so they always reflect the
     * latest addCount call.
     */
    private var PaySuccessCounts = 0
    private var payPartiallyCreditedCount = 0
    private var payAllCreditedCount = 0

    internal lateinit var filterStatusDataList: List<ValueHolder<BillState>>
    internal var filterStatusItems: MutableList<FilterBillItem> = mutableListOf()
    private lateinit var mTimeFilter: TimeFilter
    private var mSelectedStatusType: List<String>? = null

    /**
     * Holds the row chosen most recently. When several preselected types match at start, it holds
     * the last matching row.
     */
    var filterBillItemSelected: FilterBillItem? = null

    /**
     * On confirm the callback receives the chosen states, or an empty list if none is chosen. On
     * reset it receives null.
     */
    fun setFilterChoseCallBack(
        callBack: BestFragment.ViewCallback<List<BillState>>
    ): WalletBillFilterFragment {
        addViewCallback(callBack)
        return this
    }

    override fun initView() {
        super.initView()
        mBinding.rightLabel.visibility = View.GONE
        mBinding.bottomLabel.visibility = View.GONE
        // Tapping anywhere on the panel's root view closes it.
        view?.setDebouncedClickListener { dismiss() }

        // Only AppPrefs.modePrimary gets the recharge states. Every other type, including the default
        // -1, gets the pay states.
        filterStatusDataList = when (type) {
            AppPrefs.modePrimary -> {
                listOf(
                    ValueHolder(BillState.Recharging),
                    ValueHolder(BillState.Recharge_Success),
                    ValueHolder(BillState.Recharge_Fail)
                )
            }
            else -> {
                listOf(
                    ValueHolder(BillState.Paying),
                    ValueHolder(BillState.Pay_Cancel),
                    ValueHolder(BillState.Pay_Success),
                    ValueHolder(BillState.Pay_Partially_Credited),
                    ValueHolder(BillState.Pay_All_Credited)
                )
            }
        }

        // modeSecondary still falls into the pay branch above, and it also hides the right and
        // bottom frames.
        if (type == AppPrefs.modeSecondary) {
            mBinding.rightLabel.visibility = View.GONE
            mBinding.rightFrame.visibility = View.GONE
            mBinding.bottomLabel.visibility = View.GONE
            mBinding.bottomFrame.visibility = View.GONE
        }

        initStatus()

        setListener()

        initTime()
    }

    private fun initStatus() {
        // The list is recreated here, so rows from an earlier initView call are not kept in
        // filterStatusItems.
        filterStatusItems = mutableListOf()
        filterStatusDataList.forEach {
            // Clears any selection mark left on the holder before the row is built from it.
            it.flag = false
            val item = FilterBillItem(context!!, it)
            // mSelectedStatusType must be set before initView, since it is dereferenced with !!. A
            // row starts selected when its BillState.type equals one of the strings. For example,
            // a list holding only Pay_Success.type preselects just that row.
            if (mSelectedStatusType!!.isNotEmpty()) {
                mSelectedStatusType!!.forEach { type ->
                    if (it.value.type == type) {
                        filterBillItemSelected = item
                        item.selected()
                    }
                }
            }
            item.setChoseListenr(object : FilterBillItem.ChoseListener {
                override fun hasChose(item: FilterBillItem?) {
                    item ?: return
                    // Resetting the previously chosen row before storing the new one keeps one row
                    // marked as chosen when the user taps.
                    filterBillItemSelected?.reset()
                    filterBillItemSelected = item
                }
            })

            filterStatusItems.add(item)

            // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and each row
            // gets a 10dp top margin.
            item.filterView.root.layoutParams =
                LinearLayout.LayoutParams(-1, -2).apply {
                    topMargin = CommonHelper.dpToPx(10f).toInt()
                }

            mBinding.bodyRow.addView(item.filterView.root)
        }
        // LiveData hands its current value to a new active observer, so counts set before initView
        // still appear. States that have no row in this mode make get return null, and those
        // setCount calls are skipped.
        countRefreshLiveData.observe(this, Observer {
            get(filterStatusItems, BillState.Recharging.type)?.setCount(rechargingCount)
            get(filterStatusItems, BillState.Recharge_Success.type)?.setCount(rechargeSuccessCount)
            get(filterStatusItems, BillState.Recharge_Fail.type)?.setCount(rechargeFailCount)
            get(filterStatusItems, BillState.Paying.type)?.setCount(payingCount)
            get(filterStatusItems, BillState.Pay_Cancel.type)?.setCount(payCancelCount)
            get(filterStatusItems, BillState.Pay_Success.type)?.setCount(PaySuccessCounts)
            get(
                filterStatusItems,
                BillState.Pay_Partially_Credited.type
            )?.setCount(payPartiallyCreditedCount)
            get(filterStatusItems, BillState.Pay_All_Credited.type)?.setCount(payAllCreditedCount)
        })
    }

    private fun initTime() {
        // initTime needs mTimeFilter to be set through setTime first, or the lateinit read throws.
        timeChosePopuWindow = TimeChosePopupWindow(context!!, false)
        timeChosePopuWindow.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
            override fun timeChose(start: DateTime, end: DateTime) {
                // The picked dates are written into the TimeFilter object the caller passed, so
                // the caller sees the new range without a callback.
                mTimeFilter.startTime = start
                mTimeFilter.endTime = end
                setContent("${mTimeFilter.startTime.formatDateTime(withTime = false)}  ${getString(R.string.core_date_range_separator)}  ${mTimeFilter.endTime.formatDateTime(withTime = false)}")
            }
        })
        // The label reads "start  separator  end", with dates only and no time.
        setContent("${mTimeFilter.startTime.formatDateTime(withTime = false)}  ${getString(R.string.core_date_range_separator)}  ${mTimeFilter.endTime.formatDateTime(withTime = false)}")
        // The date footer is always styled as active, because a range is always set.
        selected()
        mBinding.footer.root.setDebouncedClickListener {
            // The popup opens on the range that is currently applied.
            timeChosePopuWindow.setTimeRange(mTimeFilter.startTime, mTimeFilter.endTime)
            timeChosePopuWindow.showAtLocation(
                view!!.rootView,
                Gravity.BOTTOM,
                0,
                0
            )
        }
    }

    private fun setContent(string: String) {
        mBinding.footer.titleText.text = string
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        // throttleFirst lets the first tap through and ignores further taps for 500 ms.
        RxView.clicks(mBinding.rightButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                filterStatusItems.forEach {
                    it.reset()
                }
                // Reset goes back to a range from 31 days ago up to now, and clears every status
                // row.
                mTimeFilter.startTime = DateTime.now().minusDays(31)
                mTimeFilter.endTime = DateTime.now()
                onViewCallback(null)
                finish()
            }

        RxView.clicks(mBinding.leftButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Rows are checked in list order, so the result follows the order of
                // filterStatusDataList.
                val result: MutableList<BillState> = ArrayList()
                for (item in filterStatusItems) {
                    if (item.isChose()) {
                        result.add(item.mData.value)
                    }
                }
                onViewCallback(result)
                finish()
            }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ContentPanelBinding = ContentPanelBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.core_common_panel)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is stretched to fill the screen and is anchored to the right edge.
        val window = dialog!!.window!!
        val dm: DisplayMetrics = resources.displayMetrics
        val params = window.attributes
        params.gravity = Gravity.RIGHT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    fun setType(type: Int): WalletBillFilterFragment {
        this.type = type
        return this
    }

    private var pattern = "dd/MM/yyyy"
    fun setTime(timeFilter: TimeFilter): WalletBillFilterFragment {
        mTimeFilter = timeFilter
        return this
    }

    /**
     * The Boolean carries no data. Setting it only tells the observer to copy the count fields
     * into the rows.
     */
    private val countRefreshLiveData = MutableLiveData<Boolean>()
    /**
     * The parameter order differs from the field order, with payCancelCount before payingCount.
     * Callers passing arguments by position must follow this signature.
     */
    fun addCount(
        rechargingCount: Int,
        rechargeSuccessCount: Int,
        rechargeFailCount: Int,
        payCancelCount: Int,
        payingCount: Int,
        paySuccessCount: Int,
        payPartiallyCreditedCount: Int,
        payAllCreditedCount: Int
    ) {
        this.rechargingCount = rechargingCount
        this.rechargeSuccessCount = rechargeSuccessCount
        this.rechargeFailCount = rechargeFailCount
        this.payingCount = payingCount
        this.payCancelCount = payCancelCount
        this.PaySuccessCounts = paySuccessCount
        this.payPartiallyCreditedCount = payPartiallyCreditedCount
        this.payAllCreditedCount = payAllCreditedCount

        // LiveData.setValue must be called on the main thread.
        countRefreshLiveData.value = true
    }

    fun setSelectedStatusType(selectedType: List<String>): WalletBillFilterFragment {
        this.mSelectedStatusType = selectedType
        return this
    }

    /**
     * Returns the first row whose BillState type equals the given string, or null when no row
     * matches.
     */
    fun get(list: List<FilterBillItem>, type: String): FilterBillItem? {
        list.forEach {
            if (type == it.mData.value.type)
                return it
        }
        return null
    }

    /**
     * Styles the date footer as active by changing the text color, showing the check icon and
     * setting the ripple background.
     */
    fun selected() {
        mBinding.footer.titleText.setTextColor(resources.getColor(R.color.core_color3))
        mBinding.footer.checkIcon.visibility = View.VISIBLE
        mBinding.footer.root.setBackgroundResource(R.drawable.core_filter_background_ripple)
    }
}
