/*
 * Shows a paged list of COD bill items from BaseRequest.getFilteredOrders and lets the user narrow
 * it by quick time range, pay type, status tags chosen in a filter dialog, and a search keyword.
 * Every filter change ends in loadData, which reads the shared state (timeFilter,
 * mSelectedStatusType, searchLiveData and the selected buttons) to build one request. loadData
 * observes each result with observer(), which fills bindingAdapter, advances mPage and switches
 * between list and empty view. timeFilter must exist before the filter dialog is built, so
 * initView sets a default range first unless setTimeFilter already supplied one. Tapping a row's
 * detail opens an OrderPopup and dims the window until it is dismissed.
 */
package com.ixvoro.android.southeast.core.view.fragment.codViet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.bank.select.OrderPopup
import app.bank.select.SpacingItemDecoration
import app.core.BaseRequest
import app.core.copyToClipboardWithToast
import app.base.ui.CommonHelper
import app.core.formatLocalized
import app.core.formatNumber
import app.core.hideKeyboard
import app.core.setDebouncedClickListener
import app.core.setOnEditorAction
import app.model.BillListResponse
import app.model.Resource
import app.model.TimeFilter
import com.ixvoro.android.southeast.core.R
import app.ui.binding.CodDetailsVietBinding
import databinding.ItemCodDetailBinding
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState
import org.joda.time.Days
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Calendar
import kotlin.math.abs

class CodDetailsVietFragment : BaseBindingFragment<CodDetailsVietBinding>() {
    /**
     * Built once in initView from the current status list and time filter; its dialog is reused on
     * later menu taps.
     */
    private lateinit var filterFragment: CodDetailsFilterFragment
    private var billPopuWindow: OrderPopup? = null

    /**
     * Status codes kept as strings from the filter dialog; loadData converts each with toInt, so a
     * non-numeric type throws NumberFormatException.
     */
    private val mSelectedStatusType = arrayListOf<String>()
    private var financeBillNo: String? = null

    /**
     * Next page to request: set to 1 on refresh and incremented by observer whenever a response
     * carries a list.
     */
    private var mPage: Int = 1
    /**
     * Supplied by setTimeFilter or defaulted by initTimerFilter; the quick buttons overwrite its
     * start and end in place.
     */
    private lateinit var timeFilter: TimeFilter

    /**
     * Each new value, including the empty string set by the clear button, triggers a refresh;
     * loadData sends null instead of an empty keyword.
     */
    var searchLiveData = MutableLiveData<String>()
    /**
     * Rebuilds the tag row and the selected status list from the dialog result, and a null list
     * clears both. Returns the types joined by commas, so types "1" and "3" give "1,3".
     */
    private fun addFilterViews(list: List<ExpressState>?): StringBuilder {
        mBinding.llFilter.removeAllViews()
        val stringBuilder = StringBuilder()
        mSelectedStatusType.clear()
        list?.forEach {
            mSelectedStatusType.add(it.type)

            if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
            stringBuilder.append(it.type)
            LayoutInflater.from(context).inflate(R.layout.item_filter_tag, mBinding.llFilter, false).apply {
                findViewById<TextView>(R.id.tv_region_name).text = getString(it.stringRes)
                mBinding.llFilter.addView(this)
            }
        }
        return stringBuilder
    }
    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is shown, 1 again when it
     * is dismissed.
     */
    private fun changeAlpha(alpha: Float) {
        val windowManager = requireActivity().window.attributes
        windowManager.alpha = alpha
        requireActivity().window.attributes = windowManager
    }

    private fun initDeliveyPopWindow() {
        // Created once and reused by every row's detail button; the dismiss listener undoes the
        // dimming from showPopupWindow.
        billPopuWindow = OrderPopup(requireActivity())

        billPopuWindow!!.setOnDismissListener { changeAlpha(1f) }
    }


override fun initView() {
        setTitle(R.string.cod_details)
        // timeFilter is lateinit and read on the next line, so the default range must be set
        // before the filter fragment is built.
        initTimerFilter()
        filterFragment = CodDetailsFilterFragment().setSelectedStatusType(mSelectedStatusType).setTime(timeFilter)
        // A search runs only on the IME search action; blank text consumes the action without
        // searching, so a keyword is cleared only through tvClear.
        mBinding.etSearch.setOnEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mBinding.etSearch.text.toString().isEmpty()) return@setOnEditorAction true
                searchLiveData.value = mBinding.etSearch.text.toString()
                true
            } else {
                false
            }
        }
        mBinding.etSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    mBinding.tvClear.visibility = View.GONE
                } else {
                    mBinding.tvClear.visibility = View.VISIBLE
                }

            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Resets the field and pushes an empty keyword so the list reloads unfiltered.
        mBinding.tvClear.setDebouncedClickListener {
            hideKeyboard(context, mBinding.etSearch)
            mBinding.etSearch.setText("")
            mBinding.etSearch.clearFocus()
            mBinding.tvClear.visibility = View.GONE
            searchLiveData.value = ""
        }

        mBinding.refreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary))


        mBinding.refreshLayout.setOnRefreshListener {
            // Pull to refresh restarts at page 1 with the current filters.
            loadData(true)
        }

        mBinding.rvBill.layoutManager = LinearLayoutManager(context)
        mBinding.rvBill.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10.0f)))
        mBinding.rvBill.adapter = bindingAdapter
        // Load-more fetches the page in mPage without resetting it.
        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        }, mBinding.rvBill)

        // searchLiveData starts with no value, so the observer fires only on later searches and
        // does not duplicate the initial load below.
        searchLiveData.observe(this) {
            loadData(true)
        }
        initDeliveyPopWindow()
        // The isSelected guard skips a reload when the same range is tapped again. Today spans
        // local 00:00:00 to 23:59:59, converted to UTC.
        mBinding.tvToday.setDebouncedClickListener {
            if (!it.isSelected) {
                resetTimeFilterButtons()
                it.isSelected = true
                val c = Calendar.getInstance()
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                timeFilter.startTime = DateTime(c.time).withZone(DateTimeZone.UTC)
                c[Calendar.HOUR_OF_DAY] = 23
                c[Calendar.MINUTE] = 59
                c[Calendar.SECOND] = 59
                timeFilter.endTime = DateTime(c.time).withZone(DateTimeZone.UTC)
                loadData(true)
            }
        }
        // Covers seven calendar days: on the 10th, the start is the 4th at 00:00:00 and the end is
        // the 10th at 23:59:59.
        mBinding.tvWeek.setDebouncedClickListener {
            if (!it.isSelected) {
                resetTimeFilterButtons()
                it.isSelected = true
                val c = Calendar.getInstance()
                c.add(Calendar.DATE, -6)
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                timeFilter.startTime = DateTime(c.time).withZone(DateTimeZone.UTC)
                c.add(Calendar.DATE, 6)
                c[Calendar.HOUR_OF_DAY] = 23
                c[Calendar.MINUTE] = 59
                c[Calendar.SECOND] = 59
                timeFilter.endTime = DateTime(c.time).withZone(DateTimeZone.UTC)
                loadData(true)
            }
        }
        // Same pattern over thirty days, from 29 days back to the end of today.
        mBinding.tvMonth.setDebouncedClickListener {
            if (!it.isSelected) {
                resetTimeFilterButtons()
                it.isSelected = true
                val c = Calendar.getInstance()
                c.add(Calendar.DATE, - 29)
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                timeFilter.startTime = DateTime(c.time).withZone(DateTimeZone.UTC)
                c.add(Calendar.DATE, 29)
                c[Calendar.HOUR_OF_DAY] = 23
                c[Calendar.MINUTE] = 59
                c[Calendar.SECOND] = 59
                timeFilter.endTime = DateTime(c.time).withZone(DateTimeZone.UTC)
                loadData(true)
            }
        }
        // The three pay-type buttons are mutually exclusive; loadData maps the selected one to
        // payStatus 0, 1 or 2.
        mBinding.tvTypeAll.setDebouncedClickListener {
            if (!it.isSelected) {
                resetOderTypeFilter()
                it.isSelected = true
                loadData(true)
            }
        }
        mBinding.tvTypeOne.setDebouncedClickListener {
            if (!it.isSelected) {
                resetOderTypeFilter()
                it.isSelected = true
                loadData(true)
            }
        }
        mBinding.tvTypeTwo.setDebouncedClickListener {
            if (!it.isSelected) {
                resetOderTypeFilter()
                it.isSelected = true
                loadData(true)
            }
        }
        // All is the default pay type for the first load.
        mBinding.tvTypeAll.isSelected = true
        initTimerFilter()
        // Highlights the button matching the starting range; the default range of six days back to
        // today selects Week.
        setChooseTime(timeFilter.startTime, timeFilter.endTime)
        loadData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's menu callbacks below would not run.
        setHasOptionsMenu(true)
        setContentView(R.layout.cod_details_viet)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so that only the filter action is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // The callback is attached and the dialog created only on the first tap; later
                // taps re-show the existing dialog, so the callback is set once.
                if (isFastEvent()) return true
                if (filterFragment.dialog == null) {
                    filterFragment.setFilterChoseCallBack { list: List<ExpressState>? ->
                        addFilterViews(list)
                        loadData(true)
                        // Re-evaluates the quick buttons so the highlight follows whatever range
                        // timeFilter holds after the dialog closes.
                        setChooseTime(timeFilter.startTime, timeFilter.endTime)

                    }
                    filterFragment.showAsDialog(activity)
                } else {
                    filterFragment.dialog!!.show()
                }
            }
        }
        // Falls through to the base handler even after the filter action is handled.
        return super.onOptionsItemSelected(item)
    }
    /**
     * For example, a refresh with Week, tvTypeOne, status ["2"] and no keyword requests page 1
     * with statusList [2], payStatus 1 and a null keyword. Each call observes a new LiveData with
     * a fresh observer.
     */
    private fun loadData(refresh: Boolean) {
        showDefaultLoadingView()
        if (refresh) mPage = 1

        // The spinner shows for any first-page load, including filter changes that did not come
        // from a pull.
        if (mPage == 1)
            mBinding.refreshLayout.isRefreshing = true

        val statusList = ArrayList<Int>()
        mSelectedStatusType.forEach {
            statusList.add(it.toInt())
        }
        val payStatus = when {
            mBinding.tvTypeAll.isSelected -> 0
            mBinding.tvTypeOne.isSelected -> 1
            mBinding.tvTypeTwo.isSelected -> 2
            else -> 0
        }
        val keyWord = if (searchLiveData.value.isNullOrEmpty()) null else searchLiveData.value
        BaseRequest.getFilteredOrders(mPage, timeFilter.filterType, timeFilter.startTime, timeFilter.endTime, statusList, payStatus, keyWord)
            .toLiveDataResult().observe(this, observer())
    }
    /**
     * A failure shows a toast and leaves the list as it was; null data shows the empty view and
     * stops. On page 1 the list is replaced and scrolled to the top, while later pages are
     * appended.
     */
    private fun observer(): Observer<Resource<BillListResponse>> {
        return Observer {
            dismissLoadingView()
            mBinding.refreshLayout.isRefreshing = false
            if (!it.isSuccess) {
                toast(it.message)
                return@Observer
            }
            if (it.data == null) {
                mBinding.layoutEmpty.visibility = View.VISIBLE
                mBinding.rvBill.visibility = View.GONE
            }
            val billPageInfo = it.data ?: return@Observer
            mBinding.tvTotal.text = getString(R.string.total_count) + " " + billPageInfo.total
            // The server total goes both to the header text and to the adapter.
            bindingAdapter.setTotalCounts(billPageInfo.total)
            billPageInfo.list?.run {
                if (mPage == 1) {
                    bindingAdapter.setDataList(this)
                    mBinding.rvBill.scrollToPosition(0)
                } else {
                    bindingAdapter.addDataList(this)
                }
                // mPage advances only when a list arrives, so a response without one causes the
                // same page to be requested next time.
                mPage++
            }
            // The empty view depends on the adapter's item count after the update, not on the size
            // of this page.
            if (bindingAdapter.itemCount == 0) {
                mBinding.layoutEmpty.visibility = View.VISIBLE
                mBinding.rvBill.visibility = View.GONE
            } else {
                mBinding.layoutEmpty.visibility = View.GONE
                mBinding.rvBill.visibility = View.VISIBLE
            }
        }
    }


    internal var bindingAdapter: BaseLoadMoreAdapter<BillListResponse.BillItem, BaseViewHolder> = object : BaseLoadMoreAdapter<BillListResponse.BillItem, BaseViewHolder>(R.layout.item_cod_detail) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            // Reuse the binding cached in the item view's tag, or bind it once and cache it
            val binding = if (holder.itemView.tag != null && holder.itemView.tag is ItemCodDetailBinding) {
                holder.itemView.tag as ItemCodDetailBinding
            } else {
                // The generated static bind(View) is invoked by reflection with a null receiver;
                // the tag cache limits this to once per item view.
                val bound = ItemCodDetailBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView)
                holder.itemView.tag = bound
                bound as ItemCodDetailBinding
            }
            // A missing item leaves the row as it was last bound.
            val item = getItem(position) ?: return
            binding.tvBillCode.text = getString(R.string.bill_code) + ":" + item.billCode
            binding.tvTxLogisticId.text = getString(R.string.tx_logistic_id) + ":" + item.txLogisticId
            binding.tvCodLabel.text = getString(R.string.cod_value_format).formatLocalized(getString(R.string.currency_unit))
            // Each amount is force-unwrapped with !!, so a null field in an item throws
            // NullPointerException during binding.
            binding.tvCodValue.text = item.codValue!!.formatNumber()
            binding.tvFeeLabel.text = getString(R.string.fee_format).formatLocalized(getString(R.string.currency_unit))
            // The fee shown is the sum of four charges, for example 20000 + 5000 + 0 + 1000 =
            // 26000.
            binding.tvFee.text = (item.postFee!! + item.codFee!! + item.insuranceFee!! + item.taxFee!!).formatNumber()
            binding.tvCusCodLabel.text = getString(R.string.cus_cod_value_format).formatLocalized(getString(R.string.currency_unit))
            binding.tvCusCodValue.text = item.cusCodValue!!.formatNumber()
            // Maps chargeBillStatus onto the four ExpressState types; any other code sets the text
            // to null, which leaves it empty.
            binding.tvStatus.text = when(item.chargeBillStatus!!) {
                ExpressState.Unpaid.type -> resources.getString(ExpressState.Unpaid.stringRes)
                ExpressState.Paying.type -> resources.getString(ExpressState.Paying.stringRes)
                ExpressState.Paid.type -> resources.getString(ExpressState.Paid.stringRes)
                ExpressState.NoPaid.type -> resources.getString(ExpressState.NoPaid.stringRes)
                else -> null
            }

            binding.tvDetail.setDebouncedClickListener {
                showPopupWindow(OrderPopup.detailMode, item)
            }
            binding.tvOrderStatus.text = item.orderStatus
            binding.ivCopy.setDebouncedClickListener {
                // Copying happens only when the row has a bill code.
                item.billCode?.let {code ->
                    copyToClipboardWithToast(code)
                }
            }
        }

        override fun onItemClick(binding: BaseViewHolder, pos: Int) {
            super.onItemClick(binding, pos)
            val item = getItem(pos) ?: return
        }
    }

    private fun resetOderTypeFilter() {
        mBinding.tvTypeAll.isSelected = false
        mBinding.tvTypeOne.isSelected = false
        mBinding.tvTypeTwo.isSelected = false
    }

    /**
     * Cleared before each selection, so at most one quick button stays highlighted.
     */
    private fun resetTimeFilterButtons() {
        mBinding.tvToday.isSelected = false
        mBinding.tvWeek.isSelected = false
        mBinding.tvMonth.isSelected = false
    }

    private fun select(view: TextView) {
        view.isSelected = true
    }

    /**
     * A quick button is highlighted only when the range ends today and spans 0, 6, or 29 or 30
     * days (the month button's own range, or the overview's). Any other range leaves all three
     * cleared.
     */
    private fun setChooseTime(startDate: DateTime, endDate: DateTime) {
        resetTimeFilterButtons()
        if (Days.daysBetween(endDate, DateTime()).days == 0) {
            when (abs(Days.daysBetween(endDate, startDate).days)) {
                0 -> select(mBinding.tvToday)
                6 -> select(mBinding.tvWeek)
                29, 30 -> select(mBinding.tvMonth)
            }
        }
    }

    /**
     * Stores the value and returns this for chaining.
     */
    fun setParam(financeBillNo: String): CodDetailsVietFragment {
        this.financeBillNo = financeBillNo
        return this
    }

    /**
     * Runs only when setTimeFilter did not supply a range. The default runs from the start of the
     * day six days ago to the last millisecond of today, with filterType 1.
     */
    private fun initTimerFilter() {
        if (!::timeFilter.isInitialized) {
            val startTime = DateTime.now().minusDays(6).millisOfDay().withMinimumValue()
            val endTime = DateTime.now().millisOfDay().withMaximumValue()
            timeFilter = TimeFilter(1, startTime, endTime)
        }
    }
    /**
     * Takes effect on the first load only if called before initView, because initTimerFilter keeps
     * an existing value.
     */
    fun setTimeFilter(timeFilter: TimeFilter): CodDetailsVietFragment {
        this.timeFilter = timeFilter
        return this
    }

    private fun showPopupWindow(mode: Int, data: BillListResponse.BillItem) {
        // Relies on billPopuWindow being created in initView, which happens before any row can be
        // clicked.
        billPopuWindow!!.setOrderData(data).setMode(mode).showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
        changeAlpha(0.5f)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): CodDetailsVietBinding {
        // Inflated without attaching to the parent.
        return CodDetailsVietBinding.inflate(layoutInflater, group, false)
    }
}
