/*
 * Shows a paged list of return applications, filtered by one status, a time range and an optional
 * list of search terms typed or scanned into the search box. Filters can change through three
 * quick time buttons, the filter dialog and the search input. Every change ends in refresh(),
 * which sets the page back to 1 and reloads both the per-status counts and the first page.
 * Load-more raises currentPage and appends the next page, and a failed page request lowers it
 * again. Pending rows carry agree and refuse actions, and each of these reloads the list once it
 * completes.
 */
package com.ixvoro.android.southeast.core.view.fragment.returnapplication

import android.annotation.SuppressLint
import app.base.ui.CommonHelper
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ItemReturnApplicationBinding
import app.ui.binding.SearchListBinding2
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.model.BillCounts
import app.model.ReturnApplyInfo
import app.model.TimeFilter
import app.core.BaseRequest
import app.core.formatLongDate
import app.core.setClickableText
import app.core.setDebouncedClickListener
import org.joda.time.DateTime
import org.joda.time.Days
import app.bank.select.OrderPopup
import app.bank.select.SpacingItemDecoration
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.PictureFragment

class ReturnApplicationFragment : BaseBindingFragment<SearchListBinding2>() {
    /**
     * Set in onCreate to the last six days, changed field by field in selectTime and replaced by
     * the filter dialog callback. It must be initialised before initView, which hands it to the
     * filter fragment and to setChooseTime.
     */
    private lateinit var timeFilter: TimeFilter
    /**
     * Null means all statuses. loadOrderList then sends a null status, and showCount falls back to
     * the total count.
     */
    private var mSelectedStatus: ReturnOrderState? = ReturnOrderState.Pending
    private lateinit var mFilterFragment: ReturnApplicationFilterFragment
    /**
     * Counts from the latest successful loadSumData. It stays null until the first answer arrives,
     * so a filter dialog opened before then gets no counts.
     */
    private var mReturnOrderCountResponse: BillCounts? = null
    /**
     * Page index starting at 1. loadOrderList replaces the list on page 1 and appends on any later
     * page.
     */
    private var currentPage = 1


    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding2 {
        return SearchListBinding2.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 是否有options_menu
        setHasOptionsMenu(true)
        // 标题
        setTitle(R.string.returnApplicationTitle)
        // 正文
        setContentView(R.layout.fragment_return_application)
        // 时间选择
        val start = DateTime.now().minusDays(6)
        val end = DateTime.now()
        timeFilter = TimeFilter(start, end)
    }

    /**
     * Holds the search terms sent with both requests. It has no value until the first search, so
     * null is sent until then. The observer in initSearch calls refresh on every assignment.
     */
    private var searchListLiveData = MutableLiveData<List<String>>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 筛选
        if (item.itemId == R.id.actionFilter) {
            // A repeated fast tap is consumed here, so a second dialog is not shown.
            if (isFastEvent()) {
                return true
            }
            // Counts are pushed before the defaults so the dialog shows the current numbers for
            // each status.
            mReturnOrderCountResponse?.let {
                mFilterFragment.setStatusCount(it.waitCount, it.successCount, it.failCount)
            }
            mFilterFragment.setDefault(timeFilter, mSelectedStatus)
            // The first open registers the callback and builds the dialog. Later opens reuse the
            // same dialog object.
            if (mFilterFragment.dialog == null) {
                mFilterFragment.setFilterChoseCallback { time, status ->
                    timeFilter = time
                    mSelectedStatus = status
                    setChooseTime()
                    refreshFilterViews()
                    refresh()
                }.showAsDialog(activity)
            } else {
                mFilterFragment.dialog!!.show()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // Registered view callbacks receive true before the base class handles back.
        onViewCallback(true)
        return super.onBackPressed()
    }

    override fun initView() {
        super.initView()

        // The order matters here: mFilterFragment is lateinit and created in this method, so
        // onOptionsItemSelected depends on initView having run first. The first load starts only
        // after all listeners are in place.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10f)))
        mBinding.recyclerView.adapter = adapter

        mFilterFragment = ReturnApplicationFilterFragment()
        mFilterFragment.setDefault(timeFilter, mSelectedStatus)
        mBinding.refreshLayout.setColorSchemeColors(getColor(R.color.refresh_color))
        mBinding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        adapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadDataMore()
            }
        }, mBinding.recyclerView)
        initSearch()
        refreshFilterViews()
        initTimeSelector()
        loadData()
    }

    private fun initSearch() {
        // setCompoundDrawables draws with the drawable's own bounds, so it is sized here to a 14dp
        // square first.
        val drawable = resources.getDrawable(R.drawable.scan_icon)
        drawable.setBounds(0, 0, dppx(14f).toInt(), dppx(14f).toInt())
        mBinding.searchInput.setCompoundDrawables(drawable, null, null, null)
        mBinding.searchInput.setOnIconClick {
            // Opens the scanner and adds only the first scanned code as a new line of the search
            // box. The code is added only if that line is not already present. Example: with
            // "A\n\nB " the trimmed lines are [A, B], so scanning B changes nothing and scanning C
            // gives "A\n\nB \nC".
            CaptureFragment()
                .setCheckQRCode(true)
                .setIgnoreCheck(true)
                .setCaptureCallback { list ->
                    if (list!!.isNotEmpty()) {
                        val inputContent = mBinding.searchInput.text.toString()
                        if (!TextUtils.isEmpty(inputContent)) {
                            val inputList = inputContent.split("\n").map {
                                it.trim()
                            }.filter {
                                it.isNotEmpty()
                            }
                            if (inputList.isNotEmpty()) {
                                if (!inputList.contains(list[0].text)) {
                                    mBinding.searchInput.append("\n" + list[0].text)
                                    mBinding.searchInput.text?.let {
                                        mBinding.searchInput.setSelection(it.length)
                                    }
                                }
                            } else {
                                mBinding.searchInput.append("\n" + list[0].text)
                                mBinding.searchInput.text?.let {
                                    mBinding.searchInput.setSelection(it.length)
                                }
                            }
                        } else {
                            // An empty box takes the code with no leading newline. The cursor is
                            // then moved to the end.
                            mBinding.searchInput.append(list[0].text)
                            mBinding.searchInput.setSelection(list[0].text!!.length)
                        }
                    }
                }
                .show(activity)
            // Returning true marks the icon click as handled.
            return@setOnIconClick true
        }

        // Typing alone never searches; only this button runs search().
        mBinding.firstText.setDebouncedClickListener {
            search()
        }
        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // thirdText acts as a clear button and is visible only while the box has text.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 0) {
                    mBinding.thirdText.visibility = View.GONE
                } else {
                    mBinding.thirdText.visibility = View.VISIBLE
                }
            }

        })
        mBinding.thirdText.setDebouncedClickListener {
            // Clearing sets an empty term list, which triggers refresh through the observer even
            // if no search had been run.
            kit().strings.hideSoftInput(mBinding.searchInput)
            mBinding.searchInput.setText("")
            mBinding.searchInput.clearFocus()
            mBinding.thirdText.visibility = View.GONE
            searchListLiveData.value = emptyList()
        }

        searchListLiveData.observe(this) {
            refresh()
        }
    }

    /**
     * Splits the box on newlines, trims each line and drops blank ones, so "  x1 \n\n x2" becomes
     * [x1, x2]. A value is always assigned, so even unchanged or empty input reloads the list.
     */
    private fun search() {

        val inputContent = mBinding.searchInput.text.toString()
        if (!TextUtils.isEmpty(inputContent)) {
            val inputList = inputContent.split("\n").map {
                it.trim()
            }.filter {
                it.isNotEmpty()
            }
            if (inputList.isNotEmpty()) {
                searchListLiveData.value = inputList
            } else {
                searchListLiveData.value = emptyList()
            }
        } else {
            searchListLiveData.value = emptyList()
        }
    }

    private fun initTimeSelector() {
        // fourthText covers today, sixthText the last 6 days and secondText the last 30 days.
        mBinding.fourthText.setDebouncedClickListener {
            selectTime(0)
        }
        mBinding.sixthText.setDebouncedClickListener {
            selectTime(6)
        }
        mBinding.secondText.setDebouncedClickListener {
            selectTime(30)
        }
        setChooseTime()
    }

    private fun selectTime(day: Int) {
        // Any day value other than 0 or 6 maps to secondText.
        val timeOption = when (day) {
            0 -> mBinding.fourthText
            6 -> mBinding.sixthText
            else -> mBinding.secondText
        }
        // Tapping the button that is already selected does nothing, so the same range is not
        // fetched twice.
        if (!timeOption.isSelected) {
            resetTimeSelector()
            timeOption.isSelected = true
            val start = if (day == 0) {
                DateTime()
            } else {
                DateTime().minusDays(day)
            }
            // The start is moved to midnight. Example: tapping 6 at 15:00 gives a start at 00:00
            // six days earlier and an end of now. setChooseTime still measures that span as 6
            // days.
            timeFilter.startTime = start.withTime(0, 0, 0, 0)
            timeFilter.endTime = DateTime()
            refresh()
        }
    }

    private fun loadData() {
        // Loads the current page without resetting it, and is used only for the first load.
        loadSumData()
        loadOrderList()
    }

    private fun loadDataMore() {
        // The page is raised before the request. loadOrderList lowers it again if the request
        // fails.
        currentPage++
        loadOrderList()
    }

    private val adapter = object : BaseLoadMoreAdapter<ReturnApplyInfo, BaseViewHolder>(R.layout.item_return_application) {
        @SuppressLint("SetTextI18n")
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            //使用dataBinding
            val itemBinding: ItemReturnApplicationBinding = (holder.itemView.tag as? ItemReturnApplicationBinding)
                ?: ItemReturnApplicationBinding.bind(holder.itemView).also {
                    holder.itemView.tag = it
                }
            val apply = dataList[position]
            // Status "0" rows hide the review fields and show the agree and refuse buttons. Their
            // tip icon opens an OrderPopup.
            if (apply.status == "0") {
                itemBinding.tvReviewer.visibility = View.GONE
                itemBinding.tvReviewTime.visibility = View.GONE
                itemBinding.tvRefuseType.visibility = View.GONE
                itemBinding.llRejectReason.visibility = View.GONE

                itemBinding.llButtons.visibility = View.VISIBLE
                itemBinding.tvStatus.setTextColor(getColor(R.color.statusAlert))
                itemBinding.ivStatusTip.visibility = View.VISIBLE
                itemBinding.ivStatusTip.setDebouncedClickListener {
                    showPopupWindow()
                }
                itemBinding.btnRefuse.setDebouncedClickListener {
                    // The list is reloaded only when the refuse screen returns true.
                    ReturnApplicationRefuseFragment()
                        .setBillCode(apply.getEXPRESS_ID())
                        .setFragmentResult {
                            if (it == true) {
                                refresh()
                            }
                        }
                        .show(requireActivity())
                }
                itemBinding.btnAgree.setDebouncedClickListener {
                    doAgree(apply.getEXPRESS_ID())
                }
            } else {
                itemBinding.ivStatusTip.visibility = View.GONE
                itemBinding.llButtons.visibility = View.GONE
            }

            // Status "2" rows show the reviewer and review time with the passed colour, and hide
            // the refusal fields.
            if (apply.status == "2") {
                itemBinding.tvReviewer.visibility = View.VISIBLE
                itemBinding.tvReviewTime.visibility = View.VISIBLE
                itemBinding.tvRefuseType.visibility = View.GONE
                itemBinding.llRejectReason.visibility = View.GONE
                itemBinding.tvStatus.setTextColor(getColor(R.color.statusPassed))
                itemBinding.tvReviewer.text =
                    getString(R.string.reviewer) + ":" + (apply.getAPPROVE_USER() ?: "")
                itemBinding.tvReviewTime.text =
                    getString(R.string.reviewTime) + ":" + apply.getAPPROVE_TIME().formatLongDate()
            }
            // Status "3" rows add the refuse type, refuse reason and an optional picture link to
            // the reviewer and time.
            if (apply.status == "3") {
                itemBinding.tvReviewer.visibility = View.VISIBLE
                itemBinding.tvReviewTime.visibility = View.VISIBLE
                itemBinding.tvRefuseType.visibility = View.VISIBLE
                itemBinding.llRejectReason.visibility = View.VISIBLE
                itemBinding.tvStatus.setTextColor(getColor(R.color.statusAlert))
                itemBinding.tvReviewer.text =
                    getString(R.string.reviewer) + ":" + (apply.getAPPROVE_USER() ?: "")
                itemBinding.tvReviewTime.text =
                    getString(R.string.reviewTime) + ":" + apply.getAPPROVE_TIME().formatLongDate()
                itemBinding.tvRefuseType.text =
                    getString(R.string.refuseType) + ":" + apply.refuseStatus
                itemBinding.tvRefuseReason.text =
                    getString(R.string.refuseReason) + ":" + apply.getREFUSE_REASON()
                // With no image URL the link is hidden and its listener removed, so a recycled row
                // cannot open an earlier row's picture.
                if (apply.getIMG_URL().isNullOrEmpty()) {
                    itemBinding.tvLookPicture.visibility = View.GONE
                    itemBinding.tvLookPicture.setOnClickListener(null)
                } else {
                    // The link text is wrapped in <u> and parsed with Html.fromHtml to show it
                    // underlined.
                    val text = "<u>" + itemBinding.tvLookPicture.text + "</u>"
                    itemBinding.tvLookPicture.text = Html.fromHtml(text)
                    itemBinding.tvLookPicture.visibility = View.VISIBLE
                    itemBinding.tvLookPicture.setOnClickListener {
                        val fragment = PictureFragment()
                        fragment.setTitleIdAndImageFiles(R.string.pictureTitle, listOf(apply.getIMG_URL()!!)).show(requireContext())
                    }
                }
            }
            // 状态
            getReturnOrderListStateText(apply.status)?.let {
                itemBinding.tvStatus.text = getString(it)
            }
            itemBinding.tvOrderNum.text = getString(R.string.orderNumber) + ":" + apply.getORDER_ID()
            // 点击订单编号
            itemBinding.tvOrderNum.setClickableText(apply.getORDER_ID()) {
                val fragment = ExpressInfoFragment().setParam(apply.getORDER_ID(), 1, "")
                fragment.show(activity)
            }
            itemBinding.tvOrderId.text = getString(R.string.billCode) + ":" + apply.getEXPRESS_ID()
            itemBinding.tvOrderTime.text = getString(R.string.orderTime) + ":" + apply.getORDER_TIME().formatLongDate()
            itemBinding.tvAddresseeName.text = getString(R.string.addresseeName) + ":" + (apply.addresseeName ?: "")
            itemBinding.tvAddresseePhone.text = getString(R.string.addresseePhone) + ":" + (apply.addresseePhone ?: "")
            itemBinding.tvApplyTime.text = getString(R.string.applyTime) + ":" + apply.getAPPLY_TIME().formatLongDate()
            itemBinding.tvApplyReason.text = getString(R.string.applyReason) + ":" + (apply.getAPPLY_REASON() ?: "")
            itemBinding.tvApplyRemark.text = getString(R.string.applyRemark) + ":" + (apply.getAPPLY_REMARK() ?: "")
        }
    }

    private fun refresh() {
        // Going back to page 1 makes loadOrderList replace the list and scroll to the top. The
        // counts are fetched again for the same filters.
        currentPage = 1
        loadSumData()
        loadOrderList()
    }

    private fun doAgree(expressId: String) {
        val content =
            getString(R.string.billCode) + ":" + expressId + "\n" + getString(R.string.agreeConfirmMessage)
        // A confirmation dialog shows the bill code. On confirm, handleReturn is sent with true
        // and the list reloads whatever the result, since the observer does not check isSuccess.
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.agreeTitle))
            .setMessage(content)
            .setPositiveButton(R.string.confirm) { _, _ ->
                showLoadingView(null)
                BaseRequest.handleReturn(expressId, true)
                    .toLiveDataResult()
                    .observe(this) {
                        dismissLoadingView()
                        refresh()
                    }
            }
            .setNegativeButton(R.string.cancel) { d, _ ->
                d.dismiss()
            }.create().show()
    }

    /**
     * Rebuilds the chip row, which shows at most one chip, for the selected status. No chip is
     * shown when all statuses are selected.
     */
    private fun refreshFilterViews(): StringBuilder {
        mBinding.chipContainer.removeAllViews()
        val builder = StringBuilder()
        mSelectedStatus?.let {
            val chip = LayoutInflater.from(context).inflate(R.layout.item_filter_chip, mBinding.chipContainer, false)
            val textView = chip.findViewById<TextView>(R.id.chipText)
            textView.text = getString(it.resId)
            mBinding.chipContainer.addView(chip)
        }
        return builder
    }

    private fun loadOrderList() {
        showLoadingView(null)
        // Sends the status, the time range, the search terms (null before any search) and the
        // page.
        BaseRequest.getReturnApply(mSelectedStatus?.status, timeFilter, searchListLiveData.value, currentPage)
            .toLiveDataResult()
            .observe(this) {
                dismissLoadingView()
                mBinding.refreshLayout.isRefreshing = false
                // A null data field shows the empty view. The failed cast below then returns
                // early, so the adapter keeps its old rows.
                if (it.isSuccess) {
                    // 判断数据是否为空
                    if (it.data == null) {
                        mBinding.fifthText.visibility = View.VISIBLE
                        mBinding.recyclerView.visibility = View.GONE
                    }
                    (it.data as? List<ReturnApplyInfo>)?.let { list ->
                        if (currentPage == 1) {
                            adapter.setDataList(list)
                            mBinding.recyclerView.scrollToPosition(0)
                        } else {
                            adapter.addDataList(list)
                        }
                    } ?: return@observe
                    // 判断数据是否为空
                    if (adapter.itemCount == 0) {
                        mBinding.fifthText.visibility = View.VISIBLE
                        mBinding.recyclerView.visibility = View.GONE
                    } else {
                        mBinding.fifthText.visibility = View.GONE
                        mBinding.recyclerView.visibility = View.VISIBLE
                    }
                } else {
                    // Lowering the page after a failed load-more makes the next load-more ask for
                    // the same page again.
                    if (currentPage > 1) currentPage--
                    toast(it.message)
                }
            }
    }

    /**
     * 统计每一个状态下的订单数量
     */
    private fun loadSumData() {
        // A null status asks for the counts of every state. The time range and search terms are
        // the same ones the list uses.
        BaseRequest.getStatistics(null, timeFilter, searchListLiveData.value)
            .toLiveDataResult()
            .observe(this) {
                if (it.isSuccess) {
                    mReturnOrderCountResponse = it.data as? BillCounts
                    showCount()
                } else {
                    toast(it.message)
                }
            }
    }


    private fun resetTimeSelector() {
        // Clears the highlight from all three quick time buttons.
        mBinding.fourthText.isSelected = false
        mBinding.sixthText.isSelected = false
        mBinding.secondText.isSelected = false
    }

    private fun setChooseTime() {
        resetTimeSelector()
        // 如果不是当前时间，则忽略选择
        if (Days.daysBetween(timeFilter.endTime, DateTime()).days != 0) {
            return
        }
        // The span in whole days picks the button: 0, 6 or 30. Example: a start three days back at
        // midnight gives 3, so no button is highlighted.
        val spanDays = Math.abs(Days.daysBetween(timeFilter.endTime, timeFilter.startTime).days
        )
        when (spanDays) {
            0 -> mBinding.fourthText.isSelected = true
            6 -> mBinding.sixthText.isSelected = true
            30 -> mBinding.secondText.isSelected = true
        }
    }

    private fun showCount() {
        mReturnOrderCountResponse?.let {
            // The when is used as a value, so its branches cover null and every ReturnOrderState.
            // Each status picks its own count, and null picks the total.
            val count = when (mSelectedStatus) {
                null -> {
                    it.count
                }
                ReturnOrderState.Pending -> {
                    it.waitCount
                }
                ReturnOrderState.Passed -> {
                    it.successCount
                }
                ReturnOrderState.Refused -> {
                    it.failCount
                }
            }
            mBinding.titleText.text =
                String.format(getString(R.string.countFormat), count.toString())
        }
    }

    private fun showPopupWindow() {
        // The popup uses modeNineteen and is anchored to the activity window's decor view.
        val mode = OrderPopup.modeNineteen
        OrderPopup.show(requireActivity(), mode, requireActivity().window.decorView)
    }

    fun setViewCallback(callback: (Boolean) -> Unit): ReturnApplicationFragment {
        // Wraps the caller's callback and forces the value non-null, so a null value would throw.
        // onBackPressed sends true. The fragment is returned for chaining.
        addViewCallback<Boolean> {
            callback(it!!)
        }
        return this
    }
}
