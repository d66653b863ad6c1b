/*
 * Shows one tab of a paged parcel list, sent or received orders by the type argument, with a
 * search box, a QR scan shortcut, three date-range buttons and pull-to-refresh. Setup is deferred:
 * initView and setUserVisibleHint both call layzLoad, which wires the views and loads only once
 * the view exists, the tab is visible and nothing has loaded yet. Every load requests page mPage
 * of the list plus a count request whose totals go to the parent MyExpressFragment's filter
 * fragment. The range, search text and flags are shared fields read by each request; buttons and
 * filter() change them and reload from page 1.
 */
package com.ixvoro.android.southeast.core.view.fragment.express

import com.ixvoro.android.southeast.core.R
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.bank.select.SpacingItemDecoration
import app.core.BaseRequest
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.DeliveryNavigator
import app.core.formatDateTime
import app.core.formatLocalized
import app.core.jsonMapper
import app.core.setOnEditorAction
import app.core.setDebouncedClickListener
import app.core.setLongClickToCopy
import app.core.wrapWithBrackets
import app.logistics.ExpressStatus
import app.logistics.OrderStatusCounts
import app.model.ReceiptInfo
import app.model.Resource
import app.model.TimeFilter
import app.ui.binding.DetailRowBinding
import app.ui.binding.SearchListBinding
import app.ui.binding.SectionBinding
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.wallet.WalletBillPayFragment
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Calendar

class ExpressFragment : BaseBindingFragment<SearchListBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tab type, TYPE_SEND or TYPE_RECEIVE, read from the arguments in onCreate; it picks the row
     * layout, the request mode and whether the order button shows.
     */
    private var mType: Int = 0
    /**
     * Next page to request: loadData(true) resets it to 1 and each successful response increments
     * it, so a load-more asks for the page after the last one received.
     */
    private var mPage: Int = 1
    /**
     * Set through the detail dialog's callback; onResume reloads page 1 once when it is true and
     * then clears it.
     */
    private var needRefresh: Boolean? = false
    private var filter: String? = null
    /**
     * Filter values sent unchanged with every list and count request; filter() overwrites them all
     * at once.
     */
    private var dateType: Int = 1
    /**
     * Start and end of the queried range; onCreate replaces both with whole-day bounds, and the
     * range buttons and filter() replace them later.
     */
    private var startTime: DateTime = DateTime.now().minusDays(6)
    private var endTime: DateTime = DateTime()
    private var isProblem: Boolean = false
    private var isReturnSign: Boolean = false
    /**
     * isCreated, isVisibleToUser and hasLoaded together gate layzLoad so its setup runs once per
     * view.
     */
    private var isCreated: Boolean = false
    private var isVisibleToUser = false
    /**
     * Current search text; layzLoad observes it and reloads from page 1 on every new value,
     * including the empty value set by the clear button.
     */
    var searchLiveData = MutableLiveData<String>()
    var hasLoaded = false
    /**
     * Single instance handed to mClickListener; setTimeFilter overwrites its start and end in
     * place before each callback.
     */
    private var timeFilter : TimeFilter = TimeFilter(DateTime.now().minusDays(6), DateTime())
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mClickListener: ClickListener? = null
    /**
     * Adapter for the list: each item fills a header row, and a footer row when it carries a
     * linked order.
     */
    internal var bindingAdapter = object : BaseLoadMoreAdapter<ExpressStatus, BaseViewHolder>(R.layout.item_express) {

        override fun onBindView(holder: BaseViewHolder, position: Int) {
            // the binding is created reflectively once and cached in the item view's tag
            val binding = holder.itemView.tag as? SectionBinding
                ?: (SectionBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as SectionBinding).apply {
                    holder.itemView.tag = this
                }

            // The adapter can return no item for a position; the holder is then left as it was.
            val item = getItem(position) ?: return
            val data = item as ExpressStatus

            // Fills one detail row from one order, reused for the item itself and for its linked
            // order.
            val setItemView = { row: DetailRowBinding, status: ExpressStatus ->
                if (mType == TYPE_SEND) {
                    // Send tab rows show order time, order id and the problem group, while receive
                    // tab rows show update time and express id with the problem group hidden.
                    row.infoText.text = if (status.orderTime == null) "" else formatLocalized(
                        "%s：%s", getString(R.string.orderTimeLabel), formatDateTime(status.orderTime)
                    )

                    row.codeText.text = formatLocalized(
                        getString(R.string.orderIdFormat), status.orderId ?: ""
                    )
                    status.orderId?.let { row.codeText.setLongClickToCopy(it) }

                    if (!status.isProblem) {
                        row.group.visibility = View.GONE
                    } else {
                        row.group.visibility = View.VISIBLE
                        row.primaryText.text = status.problemType
                    }

                } else {
                    row.group.visibility = View.GONE
                    row.infoText.text = if (status.statusUpdateTime == null) "" else formatLocalized(
                        "%s %s", getString(R.string.updateTimeLabel), formatDateTime(status.statusUpdateTime)
                    )

                    row.codeText.text = formatLocalized(
                        getString(R.string.expressIdFormat), status.expressId ?: ""
                    )
                    status.expressId?.let { row.codeText.setLongClickToCopy(it) }
                }

                if (status.isReturn) {
                    row.officialText.visibility = View.VISIBLE
                } else {
                    row.officialText.visibility = View.GONE
                }

                row.dateText.text = status.senderCounty
                row.timeText.text = status.senderName
                row.secondaryText.text = status.addresseeCounty
                row.valueText.text = status.addresseeName
                row.labelText.text = status.traceDetail

                val statusColor = CommonHelper.getInvoiceStatusInfo(status.status)

                row.actionText.setText(statusColor.getTextRes())
                if(BaseApplication.getInstance().isVietnamUser()){
                    // Only statuses "16" and "06" get alternative text for users where
                    // isVietnamUser() is true; all other statuses keep the base text.
                    when (status.status) {
                        "16" -> {
                            row.actionText.setText(R.string.status16VnText)
                        }
                        "06" -> {
                            row.actionText.setText(R.string.status06VnText)
                        }
                    }
                }

                if(status.isSpecialSign){
                    row.actionText.setText(R.string.specialSignText)
                }
                if(status.isPartSign){
                    row.actionText.setText(R.string.partSignText)
                }

                row.actionText.background = CommonHelper.tintDrawable(
                    ContextCompat.getDrawable(activity!!, R.drawable.bg_express_status)!!,
                    getColor(statusColor.getColorRes()))
                if (statusColor.getDesRes() != -1) {
                    if (status.status.equals("01")) {
                        val format =
                            this@ExpressFragment.requireContext().getString(R.string.pickupCourierFormat)
                        row.labelText.text = String.format(
                            format,
                            status.recGoodsManName.wrapWithBrackets(),
                            status.recGoodsManPhone.wrapWithBrackets()
                        )
                    } else {
                        row.labelText.setText(statusColor.getDesRes())
                    }
                }
            }

            // Opens the detail dialog for one order; the mode argument is 0 on the send tab
            // (modePrimary) and 1 otherwise, matching the requests, and the dialog's callback
            // decides whether onResume reloads.
            val jumpExpressInfoFrag = { orderInfo: ExpressStatus? ->
                if (orderInfo != null) {
                    ExpressInfoFragment().setParam(
                        orderInfo.orderId!!,
                        if (mType == AppPrefs.modePrimary) 0 else 1,
                        orderInfo.dataSource ?: ""
                    ).setCallBack { needRefresh = it }.show(activity)
                }
            }

            setItemView(binding.headerRow, data)

            // Without a linked order the divider and footer row are hidden, so a recycled holder
            // does not show an earlier item's footer.
            if (data.linkOrder == null) {
                binding.headerDivider.visibility = View.GONE
                binding.footerRow.detailRow.visibility = View.GONE
            } else {
                binding.headerDivider.visibility = View.VISIBLE
                binding.footerRow.detailRow.visibility = View.VISIBLE
                setItemView(binding.footerRow, data.linkOrder!!)
            }

            // Listeners are set on every bind so a recycled holder opens the order now bound to
            // it; the footer opens the linked order.
            binding.headerRow.detailRow.setOnClickListener {
                jumpExpressInfoFrag(data)
            }
            binding.footerRow.detailRow.setOnClickListener {
                jumpExpressInfoFrag(data.linkOrder)
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        return SearchListBinding.inflate(inflater, container,false)
    }
    /**
     * Requests the per-status totals with the same filters as the list, but with 1 as the third
     * argument where list requests pass 0, and pushes them into the parent's filter fragment for
     * this tab type.
     */
    private fun asyncLoadCount() {
        BaseRequest.getReturnOrders(
            mPage, if (mType == AppPrefs.modePrimary)
                0
            else
                1,
            1,
            filter ?: "",
            if (mType == TYPE_SEND) isProblem else null,
            if (isReturnSign) "1" else "0",
            dateType,
            startTime,
            endTime,
            searchLiveData.value
        ).toLiveDataResult().observe(this) {
            if (it != null) {
                // The count response uses the same OrderStatusCounts wrapper as the list; a
                // missing body ends the handling with no counts changed.
                val statusCounts = it.data as OrderStatusCounts<*>? ?: return@observe
                (parentFragment as MyExpressFragment)
                    .getFilterFragment(mType).addCount(
                        statusCounts.createdCount,
                        statusCounts.pickedUpCount,
                        statusCounts.onTheWayCount,
                        statusCounts.diliveryCount,
                        statusCounts.signCount,
                        statusCounts.problemPracelsCount,
                        statusCounts.returnSignCount,
                        statusCounts.cancelledCount,
                        statusCounts.returnCount,
                        statusCounts.partSignCount
                    )
            }
        }
    }

    private fun layzLoad() {

        // Runs only when the tab is visible, the view is created and this view has not loaded yet;
        // onDestroyView clears the flags so a new view is set up again.
        if (!isVisibleToUser || hasLoaded || !isCreated) {
            return
        }

        var drawable = resources.getDrawable(R.drawable.ic_scan)
        //左右图标自定义大小
        drawable.setBounds(0, 0, dppx(14f).toInt(), dppx(14f).toInt())
        //注意：必须设置图片大小，否则有图片无法显示
        mBinding.editText.setCompoundDrawables(drawable, null, null, null)
        mBinding.editText.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_UP) {
                val d = mBinding.editText.compoundDrawables[0]
                // A release counts as a tap on the scan icon when its x lies inside the icon width
                // plus 3dp, e.g. a 14dp icon gives a hit zone over the first 17dp of the field.
                if (d != null && event.x >= 0 && event.x < d.bounds.width() + dppx(3f)) {
                    CaptureFragment().setCheckQRCode(true).setIgnoreCheck(true).setCaptureCallback { data ->
                        if (!TextUtils.isEmpty(data[0].text)) {
                            // Scanned text that parses as a ReceiptInfo opens the bill payment
                            // screen; any other text is put into the search box for the user to
                            // search.
                            val entity = jsonMapper.fromJson2(data[0].text!!, ReceiptInfo::class.java)
                            if (entity == null) {
                                mBinding.editText.setText(data[0].text)
                            } else {
                                WalletBillPayFragment().setParam(entity.receiptNo, entity.businessType).show(activity)
                            }
                        } else {
                            mBinding.editText.setText(data[0].text)
                        }
                    }.show(activity)
                    // Consuming the release keeps the field's own handling of that tap from also
                    // running.
                    return@setOnTouchListener true
                }
            }
            false
        }

        mBinding.editText.setOnEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty search is consumed and does not query. Clearing the filter goes through
                // the clear button (textView1), which sets an empty value on purpose.
                if (mBinding.editText.text.toString().isEmpty()) {
                    return@setOnEditorAction true
                } else {
                    searchLiveData.value = mBinding.editText.text.toString()
                }
                // 处理事件
                return@setOnEditorAction true
            }
            return@setOnEditorAction false
        }

        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the field has text.
                if (s.isEmpty()) {
                    mBinding.textView1.visibility = View.GONE
                } else {
                    mBinding.textView1.visibility = View.VISIBLE
                }
            }
        })

        // Clearing hides the keyboard, empties and unfocuses the field, then sets an empty search
        // value, which reloads the list without a search term through the observer below.
        mBinding.textView1.setDebouncedClickListener {
            kit().strings.hideSoftInput(mBinding.editText);
            mBinding.editText.setText("")
            mBinding.editText.clearFocus();
            mBinding.textView1.visibility = View.GONE
            searchLiveData.value = ""
        }

        // The order button is shown and wired only on the send tab.
        if (mType == TYPE_SEND) {
            mBinding.button.visibility = View.VISIBLE
            mBinding.button.setDebouncedClickListener {
                DeliveryNavigator.showHomeFragment(requireActivity())
                BaseApplication.getInstance().trackEvent("我的_我的快递_下单按钮")
            }
        }
        mBinding.swipeRefreshLayout.setColorSchemeColors(getColor(R.color.refreshScheme))
        mBinding.swipeRefreshLayout.setOnRefreshListener(this@ExpressFragment)

        linearLayoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10f)))
        mBinding.recyclerView.adapter = bindingAdapter
        // Load-more reuses the page counter the last response advanced, so it does not reset to
        // page 1.
        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        }, mBinding.recyclerView)
        // The first load happens here; while searchLiveData has never been set, observing it
        // dispatches nothing, so no second load is started on the first setup.
        loadData(true)

        searchLiveData.observe(viewLifecycleOwner) {
            onRefresh()
        }
        // From now on filter() may reload directly instead of leaving the first load to this
        // method.
        hasLoaded = true
    }

    /**
     * Loads one page and the counts; isFirst starts over from page 1 with the refresh spinner
     * shown, otherwise the next page is appended.
     */
    private fun loadData(isFirst: Boolean) {
        showDefaultLoadingView()
        if (isFirst) {
            mPage = 1
        }
        if (mPage == 1) {
            mBinding.swipeRefreshLayout.isRefreshing = true
        }
        // Problem parcels on the send tab use a separate page request that takes neither the
        // problem flag nor the return-sign flag; every other case uses getReturnOrders, with the
        // problem flag null on the receive tab.
        if (mType == TYPE_SEND && isProblem) {
            BaseRequest.getReturnOrderPage(
                mPage, if (mType == AppPrefs.modePrimary)
                    0
                else
                    1, 0, filter ?: "", dateType, startTime, endTime, searchLiveData.value
            ).toLiveDataResult().observe(this, observer())
        } else {
            BaseRequest.getReturnOrders(
                mPage, if (mType == AppPrefs.modePrimary)
                    0
                else
                    1,
                0, filter ?: "", if (mType == TYPE_SEND) isProblem else null,
                if (isReturnSign) "1" else "0",
                dateType, startTime, endTime, searchLiveData.value
            )
                .toLiveDataResult().observe(this, observer())
        }

        // Counts are refreshed with every list load, load-more included.
        asyncLoadCount()
    }

    /**
     * Builds the result handler shared by both list requests; each request observes its own
     * LiveData with this fragment as owner.
     */
    private fun observer(): Observer<Resource<OrderStatusCounts<ExpressStatus>>> {
        val handleResult = { resource: Resource<OrderStatusCounts<ExpressStatus>> ->
            dismissLoadingView()
            mBinding.swipeRefreshLayout.isRefreshing = false
            if (!resource.isSuccess) {
                toast(resource.message)
            } else {
                // A successful response without a body shows the empty view and hides the list
                // container.
                if (resource.data == null) {
                    mBinding.linearLayout1.visibility = View.VISIBLE
                    mBinding.swipeRefreshLayout.visibility = View.GONE
                }
                resource.data?.let {
                    val total = it.totalCounts
                    // A total of -1 leaves the adapter's total and the total label unchanged.
                    if (total != -1) {
                        bindingAdapter.setTotalCounts(total)
                        mBinding.textView2.text =
                            java.lang.String.format(getString(R.string.totalCountFormat), total.toString())
                    }

                    val deliveryList = it.list
                    // Page 1 replaces the list and scrolls to the top, later pages append; mPage
                    // then advances, e.g. after the first response it is 2 and the next load-more
                    // requests page 2.
                    if (mPage == 1) {
                        bindingAdapter.setDataList(deliveryList)
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        bindingAdapter.addDataList(deliveryList)
                    }
                    mPage++
                    mBinding.swipeRefreshLayout.visibility = View.VISIBLE
                    // The empty view and the list swap visibility on the adapter's item count, so
                    // an empty first page shows the empty view.
                    if (bindingAdapter.itemCount == 0) {
                        mBinding.linearLayout1.visibility = View.VISIBLE
                        mBinding.recyclerView.visibility = View.GONE
                    } else {
                        mBinding.linearLayout1.visibility = View.GONE
                        mBinding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
        return Observer { handleResult(it) }
    }

    override fun onRefresh() {
        loadData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_list)
        arguments?.let {
            // Without a type argument the tab acts as the receive tab.
            mType = it.getInt(KEY, TYPE_RECEIVE)
        }

        val calendar = Calendar.getInstance()

        // The default range is whole calendar days ending today at 23:59:59.000. It covers 30 days
        // for the Cambodia user (today-29 to today) and 7 days otherwise (today-6 to today). This
        // matches the week button (textView4) that initView preselects.
        if(BaseApplication.getInstance().isCambodiaUser()){
            // timeFilter starts with now-based times; setTimeFilter later overwrites both fields
            // before passing it on.
            timeFilter = TimeFilter(
                DateTime.now().minusDays(29),
                DateTime()
            )
            startTime = DateTime.now().minusDays(29)
            // One Calendar is reused, so moving back 29 days for the start and forward 29 again
            // for the end lands the end on today.
            calendar.add(Calendar.DAY_OF_YEAR, -29)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            startTime = DateTime(calendar.time)

            calendar.add(Calendar.DAY_OF_YEAR, 29)
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 0)
            endTime = DateTime(calendar.time)
        }else{
            // Same steps for the 7-day range: today-6 at 00:00:00.000 to today at 23:59:59.000.
            calendar.add(Calendar.DAY_OF_YEAR,-6)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            startTime = DateTime(calendar.time)

            calendar.add(Calendar.DAY_OF_YEAR, 6)
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 0)
            endTime = DateTime(calendar.time)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these lets layzLoad wire the next view and load again.
        isCreated = false
        hasLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // Reloads after the detail dialog asked for it, e.g. after the order changed there.
        if (needRefresh!!) {
            needRefresh = false
            onRefresh()
        }
    }

    companion object {

        /**
         * Argument key written by getInstance and read in onCreate.
         */
        private const val KEY = "type"
        /**
         * The tab types are the two AppPrefs modes, so comparing mType with AppPrefs.modePrimary
         * is the same as checking for the send tab.
         */
        val TYPE_RECEIVE = AppPrefs.modeSecondary
        val TYPE_SEND = AppPrefs.modePrimary

        fun getInstance(type: Int): ExpressFragment {
            val expressFragment = ExpressFragment()
            val bundle = Bundle()
            bundle.putInt(KEY, type)
            expressFragment.arguments = bundle
            return expressFragment
        }
    }

    /**
     * Clears the selected state and color of all three range buttons before one is selected.
     */
    private fun reset() {
        mBinding.textView3.isSelected = false
        mBinding.textView4.isSelected=false
        mBinding.textView5.isSelected=false
        mBinding.textView3.setTextColor(requireContext().resources.getColor(R.color.textNormal))
        mBinding.textView4.setTextColor(requireContext().resources.getColor(R.color.textNormal))
        mBinding.textView5.setTextColor(requireContext().resources.getColor(R.color.textNormal))
    }

    private fun select(view: TextView) {
        view.isSelected = true
        view.setTextColor(requireContext().resources.getColor(R.color.textSelected))
    }

    // 根据startTime与endTime选中对应的时间按钮
    private fun setChooseTime(startTime: DateTime, endTime: DateTime) {
        reset()
        // Only a range ending within one whole day of now selects a button; any other range leaves
        // all three cleared. The start-to-end span in whole days picks it, e.g. today-6 00:00 to
        // today 23:59:59 is 6 days and 23:59:59, which counts as 6.
        when (Days.daysBetween(endTime, DateTime()).days) {
            // Today
            0 -> {
                when (Math.abs(Days.daysBetween(endTime, startTime).days)) {
                    // Today
                    0 -> {
                        // With a Cambodia user no button stands for a single day, so a span of 0
                        // selects nothing.
                        if (!BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.textView3)
                        }
                    }
                    // 近1周
                    6 -> {
                        if (BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.textView3)
                        } else {
                            select(mBinding.textView4)
                        }
                    }
                    // 近1月
                    29 -> {
                        if (BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.textView4)
                        } else {
                            select(mBinding.textView5)
                        }

                    }
                    // 近3月
                    89 -> {
                        if (BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.textView5)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // 设置筛选时间回调
    private fun setTimeFilter() {
        // Without a registered listener nothing is reported; the range still applies to this tab's
        // requests.
        if (mClickListener != null) {
            timeFilter.endTime = endTime
            timeFilter.startTime = startTime
            mClickListener!!.setTime(timeFilter)
        }
    }

    //添加点击筛选出的时间
    interface ClickListener {
        /**
         * Receives the same timeFilter instance each time, holding the range a button just chose.
         */
        fun setTime(timeFilter: TimeFilter)
    }

    /**
     * Entry point for the filter panel: stores all filter values, syncs the range buttons to the
     * new dates, and reloads from page 1 only when the first load has already happened; before
     * that layzLoad's first load uses the stored values.
     */
    fun filter(str: String, isProblem: Boolean, dateType: Int, startTime: DateTime, endTime: DateTime, isReturnSign: Boolean) {
        this.filter = str
        this.dateType = dateType
        this.startTime = startTime
        this.endTime = endTime

        this.isProblem = isProblem
        this.isReturnSign = isReturnSign
        setChooseTime(startTime, endTime)
        if (hasLoaded) {
            loadData(true)
        }
    }

    override fun initView() {
        // The week-range button starts selected to match the default range set in onCreate.
        mBinding.textView4.isSelected=true
        mBinding.textView4.setTextColor(requireContext().resources.getColor(R.color.textSelected))
        // With a Cambodia user the three buttons cover 7, 30 and 90 days instead of today, 7 and
        // 30 days; the handlers below and setChooseTime use the same mapping.
        if (BaseApplication.getInstance().isCambodiaUser()) {
            mBinding.textView3?.setText(R.string.last7Days)
            mBinding.textView4?.setText(R.string.last30Days)
            mBinding.textView5?.setText(R.string.last90Days)
        }
        mBinding.textView3.setDebouncedClickListener {
            // Tapping the already selected button does nothing, so it does not reload.
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(R.color.textSelected))
                val calendar = Calendar.getInstance()

                if (BaseApplication.getInstance().isCambodiaUser()) {
                    calendar.add(Calendar.DAY_OF_YEAR, -6)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    startTime = DateTime(calendar.time)

                    calendar.add(Calendar.DAY_OF_YEAR, 6)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 0)
                    endTime = DateTime(calendar.time)
                } else {
                    // Without the Cambodia branch this button covers today only, from 00:00:00.000
                    // to 23:59:59.000.
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    startTime = DateTime(calendar.time)

                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 0)
                    endTime = DateTime(calendar.time)
                }
                // Reloads from page 1 with the new range, then reports it to the listener.
                loadData(true)
                setTimeFilter()
            }
        }

        mBinding.textView4.setDebouncedClickListener {
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(R.color.textSelected))
                val calendar = Calendar.getInstance()

                if(BaseApplication.getInstance().isCambodiaUser()){
                    calendar.add(Calendar.DAY_OF_YEAR, -29)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    startTime = DateTime(calendar.time)

                    calendar.add(Calendar.DAY_OF_YEAR, 29)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 0)
                    endTime = DateTime(calendar.time)
                }else{
                    calendar.add(Calendar.DAY_OF_YEAR, -6)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    startTime = DateTime(calendar.time)

                    calendar.add(Calendar.DAY_OF_YEAR, 6)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 0)
                    endTime = DateTime(calendar.time)
                }



                loadData(true)
                setTimeFilter()
            }
        }

        mBinding.textView5.setDebouncedClickListener {
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(R.color.textSelected))
                val calendar = Calendar.getInstance()

                if(BaseApplication.getInstance().isCambodiaUser()){
                    // The 90-day range runs from today-89 at 00:00:00.000 to today at
                    // 23:59:59.000, which setChooseTime reads back as a span of 89.
                    calendar.add(Calendar.DAY_OF_YEAR, -89)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    startTime = DateTime(calendar.time)

                    calendar.add(Calendar.DAY_OF_YEAR, 89)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 0)
                    endTime = DateTime(calendar.time)
                }else{
                    calendar.add(Calendar.DAY_OF_YEAR, -29)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    startTime = DateTime(calendar.time)

                    calendar.add(Calendar.DAY_OF_YEAR, 29)
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    calendar.set(Calendar.MILLISECOND, 0)
                    endTime = DateTime(calendar.time)
                }



                loadData(true)
                setTimeFilter()
            }
        }

        // isCreated is set only after every listener is wired, so layzLoad cannot run on a
        // half-set-up view.
        isCreated = true
        layzLoad()
    }

    private fun initTime(){
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The flag is stored before layzLoad so a tab that just became visible passes its gate.
        this.isVisibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        layzLoad()
    }

    /**
     * Registers the receiver of the range chosen by the buttons; setTimeFilter calls it after each
     * button reload.
     */
    fun setClickListener(clickListener: ClickListener) {
        mClickListener = clickListener
    }

}
