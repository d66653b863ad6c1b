package com.ixvoro.android.southeast.core.view.fragment.express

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
import app.core.dpToPx
import app.core.formatDateTime
import app.core.formatLocalized
import app.core.getJsonMapper
import app.core.hideKeyboard
import app.core.onEditorAction
import app.core.setDebouncedClickListener
import app.core.setLongClickToCopy
import app.core.wrapWithBrackets
import app.logistics.ExpressStatus
import app.logistics.OrderStatusCounts
import app.model.ReceiptInfo
import app.model.Resource
import app.model.TimeFilter
import app.resources.ColorRes
import app.resources.DrawableRes2
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.ui.binding.DetailRowBinding
import app.ui.binding.FragmentExpressBinding
import com.ixvoro.android.southeast.core.databinding.ItemExpressBinding
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.wallet.WalletBillPayFragment
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Calendar

/**
 * List of express orders for one mode (send or receive, from the "type" argument). It loads
 * lazily: nothing is fetched until the view exists and the page is visible to the user. Pages,
 * status counts and the date range all come from the filter fields below.
 */
class ExpressFragment : BaseBindingFragment<FragmentExpressBinding>(), SwipeRefreshLayout.OnRefreshListener {

    private var mType: Int = 0
    /**
     * Next page to request. It is reset to 1 on every fresh load and incremented only after a
     * successful response, so a failed load-more retries the same page.
     */
    private var mPage: Int = 1
    private var needRefresh: Boolean? = false
    private var filter: String? = null
    private var dateType: Int = 1
    private var startTime: DateTime = DateTime.now().minusDays(6)
    private var endTime: DateTime = DateTime()
    private var isProblem: Boolean = false
    private var isReturnSign: Boolean = false
    private var isCreated: Boolean = false
    private var isVisibleToUser = false
    var searchLiveData = MutableLiveData<String>()
    var hasLoaded = false
    private var timeFilter : TimeFilter = TimeFilter(DateTime.now().minusDays(6), DateTime())
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mClickListener: ClickListener? = null
    internal var bindingAdapter = object : BaseLoadMoreAdapter<ExpressStatus, BaseViewHolder>(LayoutIds.itemExpress) {

        override fun onBindView(holder: BaseViewHolder, position: Int) {
            // the binding is created reflectively once and cached in the item view's tag
            val binding = holder.itemView.tag as? ItemExpressBinding
                ?: (ItemExpressBinding::class.java.getMethod("a", View::class.java)
                    .invoke(null, holder.itemView) as ItemExpressBinding).apply {
                    holder.itemView.tag = this
                }

            // Rows are driven by ExpressStatus. When the adapter has no item at this position, the
            // cached binding is left as it is.
            val item = getItem(position) ?: return
            val data = item as ExpressStatus

            // Fills one card. In send mode it shows order time, order id and the problem group. In
            // other modes it shows update time and express id, and the problem group is always
            // hidden.
            val setItemView = { row: DetailRowBinding, status: ExpressStatus ->
                if (mType == TYPE_SEND) {
                    row.statusText.text = if (status.orderTime == null) "" else formatLocalized(
                        "%s：%s", getString(ResourceIds2.orderTimeLabel), formatDateTime(status.orderTime)
                    )

                    row.tvExpressIdOrOrderId.text = formatLocalized(
                        getString(ResourceIds2.orderIdFormat), status.orderId ?: ""
                    )
                    status.orderId?.let { row.tvExpressIdOrOrderId.setLongClickToCopy(it) }

                    if (!status.isProblem) {
                        row.groupView.visibility = View.GONE
                    } else {
                        row.groupView.visibility = View.VISIBLE
                        row.titleText.text = status.problemType
                    }

                } else {
                    row.groupView.visibility = View.GONE
                    row.statusText.text = if (status.statusUpdateTime == null) "" else formatLocalized(
                        "%s %s", getString(ResourceIds2.updateTimeLabel), formatDateTime(status.statusUpdateTime)
                    )

                    row.tvExpressIdOrOrderId.text = formatLocalized(
                        getString(ResourceIds2.expressIdFormat), status.expressId ?: ""
                    )
                    status.expressId?.let { row.tvExpressIdOrOrderId.setLongClickToCopy(it) }
                }

                if (status.isReturn) {
                    row.amountText.visibility = View.VISIBLE
                } else {
                    row.amountText.visibility = View.GONE
                }

                row.dateText.text = status.getSenderCounty()
                row.timeText.text = status.getSenderName()
                row.subtitleText.text = status.getAddresseeCounty()
                row.valueText.text = status.getAddresseeName()
                row.labelText.text = status.traceDetail

                val statusColor = CommonHelper.getInvoiceStatusInfo(status.status)

                row.noteText.setText(statusColor.getTextRes())
                if(BaseApplication.getInstance().isVietnamUser()){
                    // Overrides for the Vietnam user. They run after the generic status text and
                    // before the sign flags, so a sign flag still wins over them.
                    when (status.status) {
                        "16" -> {
                            row.noteText.setText(ResourceIds2.status16VnText)
                        }
                        "06" -> {
                            row.noteText.setText(ResourceIds2.status06VnText)
                        }
                    }
                }

                if(status.isSpecialSign){
                    row.noteText.setText(ResourceIds2.specialSignText)
                }
                if(status.isPartSign){
                    // Part sign is applied last, so it replaces every earlier status text,
                    // including the special-sign one.
                    row.noteText.setText(ResourceIds2.partSignText)
                }

                row.noteText.background = CommonHelper.tintDrawable(
                    ContextCompat.getDrawable(activity!!, DrawableRes2.DrawableIds)!!,
                    getColor(statusColor.getColorRes()))
                if (statusColor.getDesRes() != -1) {
                    if (status.status.equals("01")) {
                        val format =
                            this@ExpressFragment.requireContext().getString(ResourceIds2.pickupCourierFormat)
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

            val jumpExpressInfoFrag = { orderInfo: ExpressStatus? ->
                if (orderInfo != null) {
                    // orderId must be non-null here. The callback result is stored in needRefresh,
                    // and onResume reads it to reload the list.
                    ExpressInfoFragment().setParam(
                        orderInfo.orderId!!,
                        if (mType == AppPrefs.getModePrimary()) 0 else 1,
                        orderInfo.dataSource ?: ""
                    ).setCallBack { needRefresh = it }.show(activity)
                }
            }

            setItemView(binding.icItem, data)

            // A linked order gets its own card under a divider. Without one, that card is hidden,
            // so its click listener below can only receive null, which jumpExpressInfoFrag
            // ignores.
            if (data.linkOrder == null) {
                binding.divider.visibility = View.GONE
                binding.otherIcItem.contentLayout.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
                binding.otherIcItem.contentLayout.visibility = View.VISIBLE
                setItemView(binding.otherIcItem, data.linkOrder!!)
            }

            binding.icItem.contentLayout.setOnClickListener {
                jumpExpressInfoFrag(data)
            }
            binding.otherIcItem.contentLayout.setOnClickListener {
                jumpExpressInfoFrag(data.linkOrder)
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExpressBinding {
        return FragmentExpressBinding.inflate(inflater, container,false)
    }
    /**
     * Same query as loadData, but with 1 as the third argument where the list uses 0. Only the
     * per-status counts of the response are read, and they are pushed to the parent's filter
     * fragment. The parent must be a MyExpressFragment, or the cast throws. It reads mPage
     * synchronously, so it uses the page loadData just requested.
     */
    private fun asyncLoadCount() {
        BaseRequest.getReturnOrders(
            mPage, if (mType == AppPrefs.getModePrimary())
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
                // A null result leaves the counts shown in the filter as they were.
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

    /**
     * Runs from both initView and setUserVisibleHint, and does its work on whichever call comes
     * last. hasLoaded stops the listeners and adapter from being bound twice. onDestroyView clears
     * it, so a recreated view gets them again.
     */
    private fun layzLoad() {

        if (!isVisibleToUser || hasLoaded || !isCreated) {
            return
        }

        var drawable = resources.getDrawable(DrawableRes2.icScan)
        //左右图标自定义大小
        drawable.setBounds(0, 0, dppx(14f).toInt(), dppx(14f).toInt())
        //注意：必须设置图片大小，否则有图片无法显示
        mBinding.etSearch.setCompoundDrawables(drawable, null, null, null)
        // A tap on the left scan icon opens the scanner; the icon plus 3dp of slack counts.
        // Returning true consumes the tap so the field does not take focus.
        mBinding.etSearch.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_UP) {
                val d = mBinding.etSearch.compoundDrawables[0]
                if (d != null && event.x >= 0 && event.x < d.bounds.width() + dppx(3f)) {
                    CaptureFragment().setCheckQRCode(true).setIgnoreCheck(true).setCaptureCallback { data ->
                        if (!TextUtils.isEmpty(data[0].text)) {
                            // If the scanned text parses as a ReceiptInfo, the bill-pay page
                            // opens. Otherwise the text only fills the search box, and the user
                            // still has to press search.
                            val entity = getJsonMapper().fromJson2(data[0].text!!, ReceiptInfo::class.java)
                            if (entity == null) {
                                mBinding.etSearch.setText(data[0].text)
                            } else {
                                WalletBillPayFragment().setParam(entity.receiptNo, entity.businessType).show(activity)
                            }
                        } else {
                            mBinding.etSearch.setText(data[0].text)
                        }
                    }.show(activity)
                    return@setOnTouchListener true
                }
            }
            false
        }

        mBinding.etSearch.onEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty search is consumed and does not query. Clearing the filter goes through
                // tvClear, which sets an empty value on purpose.
                if (mBinding.etSearch.text.toString().isEmpty()) {
                    return@onEditorAction true
                } else {
                    searchLiveData.value = mBinding.etSearch.text.toString()
                }
                // 处理事件
                return@onEditorAction true
            }
            return@onEditorAction false
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    mBinding.tvClear.visibility = View.GONE
                } else {
                    mBinding.tvClear.visibility = View.VISIBLE
                }
            }
        })

        mBinding.tvClear.setDebouncedClickListener {
            hideKeyboard(getContext(), mBinding.etSearch);
            mBinding.etSearch.setText("")
            mBinding.etSearch.clearFocus();
            mBinding.tvClear.visibility = View.GONE
            // Setting the value triggers onRefresh through the observer in layzLoad, even if it
            // was already empty.
            searchLiveData.value = ""
        }

        if (mType == TYPE_SEND) {
            mBinding.ivAddOrder.visibility = View.VISIBLE
            mBinding.ivAddOrder.setDebouncedClickListener {
                DeliveryNavigator.showHomeFragment(requireActivity())
                BaseApplication.getInstance().logEvent("我的_我的快递_下单按钮")
            }
        }
        mBinding.swipeRefresh.setColorSchemeColors(getColor(ColorRes.refreshScheme))
        mBinding.swipeRefresh.setOnRefreshListener(this@ExpressFragment)

        linearLayoutManager = LinearLayoutManager(context)
        mBinding.expressRv.layoutManager = linearLayoutManager
        mBinding.expressRv.addItemDecoration(SpacingItemDecoration(dpToPx(10f)))
        mBinding.expressRv.adapter = bindingAdapter
        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        }, mBinding.expressRv)
        loadData(true)

        // LiveData delivers the current value once the observer becomes active. If a search value
        // is already set, for example after the view is recreated, this fires a second refresh
        // right after the load above.
        searchLiveData.observe(this) {
            onRefresh()
        }
        hasLoaded = true
    }

    /**
     * isFirst restarts at page 1. Only page 1 shows the swipe spinner, and the observer replaces
     * the list for page 1 and appends for later pages.
     */
    private fun loadData(isFirst: Boolean) {
        showDefaultLoadingView()
        if (isFirst) {
            mPage = 1
        }
        if (mPage == 1) {
            mBinding.swipeRefresh.isRefreshing = true
        }
        // Problem orders in send mode use a separate paged query, which takes no return-sign flag.
        if (mType == TYPE_SEND && isProblem) {
            BaseRequest.getReturnOrderPage(
                mPage, if (mType == AppPrefs.getModePrimary())
                    0
                else
                    1, 0, filter ?: "", dateType, startTime, endTime, searchLiveData.value
            ).toLiveDataResult().observe(this, observer())
        } else {
            BaseRequest.getReturnOrders(
                mPage, if (mType == AppPrefs.getModePrimary())
                    0
                else
                    1,
                0, filter ?: "", if (mType == TYPE_SEND) isProblem else null,
                if (isReturnSign) "1" else "0",
                dateType, startTime, endTime, searchLiveData.value
            )
                .toLiveDataResult().observe(this, observer())
        }

        asyncLoadCount()
    }

    /**
     * On failure only a toast is shown, and the list and page are untouched. A total of -1 means
     * no total came back, so the previous header and adapter total stay.
     */
    private fun observer(): Observer<Resource<OrderStatusCounts<ExpressStatus>>> {
        val ok = { resource: Resource<OrderStatusCounts<ExpressStatus>> ->
            dismissLoadingView()
            mBinding.swipeRefresh.isRefreshing = false
            if (!resource.isSuccess) {
                toast(resource.message)
            } else {
                if (resource.data == null) {
                    // A success without data hides the whole refresh layout, not only the list.
                    mBinding.emptyView.visibility = View.VISIBLE
                    mBinding.swipeRefresh.visibility = View.GONE
                }
                resource.data?.let {
                    val total = it.totalCount
                    if (total != -1) {
                        bindingAdapter.setTotalCounts(total)
                        mBinding.tvTotal.text =
                            java.lang.String.format(getString(ResourceIds2.totalCountFormat), total.toString())
                    }

                    val deliveryList = it.dataList
                    if (mPage == 1) {
                        bindingAdapter.setDataList(deliveryList)
                        mBinding.expressRv.scrollToPosition(0)
                    } else {
                        bindingAdapter.addDataList(deliveryList)
                    }
                    mPage++
                    if (bindingAdapter.itemCount == 0) {
                        mBinding.emptyView.visibility = View.VISIBLE
                        mBinding.expressRv.visibility = View.GONE
                    } else {
                        mBinding.emptyView.visibility = View.GONE
                        mBinding.expressRv.visibility = View.VISIBLE
                    }
                }
            }
        }
        return Observer { ok(it) }
    }

    override fun onRefresh() {
        loadData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument defaults to TYPE_RECEIVE.
        contentView = LayoutIds.fragmentExpress
        arguments?.let {
            mType = it.getInt(KEY, TYPE_RECEIVE)
        }

        val calendar = Calendar.getInstance()

        // The default range is whole calendar days ending today at 23:59:59.000. It covers 30 days
        // for the Cambodia user (today-29 to today) and 7 days otherwise (today-6 to today). This
        // matches the tvWeek button that initView preselects.
        if(BaseApplication.getInstance().isCambodiaUser()){
            timeFilter = TimeFilter(
                DateTime.now().minusDays(29),
                DateTime()
            )
            startTime = DateTime.now().minusDays(29)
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
        isCreated = false
        hasLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // needRefresh becomes true only through the detail page's callback.
        if (needRefresh!!) {
            onRefresh()
        }
    }

    companion object {

        private const val KEY = "type"
        /**
         * Both values are read from AppPrefs once, when the class is initialised. The "mType ==
         * getModePrimary() ? 0 : 1" argument in the queries relies on TYPE_SEND being that same
         * value.
         */
        val TYPE_RECEIVE = AppPrefs.getModeSecondary()
        val TYPE_SEND = AppPrefs.getModePrimary()

        fun getInstance(type: Int): ExpressFragment {
            val expressFragment = ExpressFragment()
            val bundle = Bundle()
            bundle.putInt(KEY, type)
            expressFragment.arguments = bundle
            return expressFragment
        }
    }

    private fun reset() {
        mBinding.tvToday.isSelected = false
        mBinding.tvWeek.isSelected=false
        mBinding.tvMonth.isSelected=false
        mBinding.tvToday.setTextColor(requireContext().resources.getColor(ColorRes.textNormal))
        mBinding.tvWeek.setTextColor(requireContext().resources.getColor(ColorRes.textNormal))
        mBinding.tvMonth.setTextColor(requireContext().resources.getColor(ColorRes.textNormal))
    }

    private fun select(view: TextView) {
        view.isSelected = true
        view.setTextColor(requireContext().resources.getColor(ColorRes.textSelected))
    }

    // 根据startTime与endTime选中对应的时间按钮
    private fun setChooseTime(startTime: DateTime, endTime: DateTime) {
        reset()
        when (Days.daysBetween(endTime, DateTime()).days) {
            // Today
            0 -> {
                when (Math.abs(Days.daysBetween(endTime, startTime).days)) {
                    // Today
                    0 -> {
                        if (!BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.tvToday)
                        }
                    }
                    // 近1周
                    6 -> {
                        if (BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.tvToday)
                        } else {
                            select(mBinding.tvWeek)
                        }
                    }
                    // 近1月
                    29 -> {
                        if (BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.tvWeek)
                        } else {
                            select(mBinding.tvMonth)
                        }

                    }
                    // 近3月
                    89 -> {
                        if (BaseApplication.getInstance().isCambodiaUser()) {
                            select(mBinding.tvMonth)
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
        // The same TimeFilter instance is mutated and handed over each time. Without a listener
        // nothing is reported.
        if (mClickListener != null) {
            timeFilter.endTime = endTime
            timeFilter.startTime = startTime
            mClickListener!!.setTime(timeFilter)
        }
    }

    //添加点击筛选出的时间
    interface ClickListener {
        fun setTime(timeFilter: TimeFilter)
    }

    /**
     * Applies filters from outside. Before the first lazy load it only stores them, and that load
     * then uses them. Afterwards it reloads from page 1.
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
        // Preselected to match the default range set in onCreate. For the Cambodia user this
        // button is relabelled to the 30-day range.
        mBinding.tvWeek.isSelected=true
        mBinding.tvWeek.setTextColor(requireContext().resources.getColor(ColorRes.textSelected))
        if (BaseApplication.getInstance().isCambodiaUser()) {
            mBinding.tvToday?.setText(ResourceIds2.last7Days)
            mBinding.tvWeek?.setText(ResourceIds2.last30Days)
            mBinding.tvMonth?.setText(ResourceIds2.last90Days)
        }
        mBinding.tvToday.setDebouncedClickListener {
            // Tapping the button that is already selected does nothing, so it never refetches. The
            // range is computed before loadData, which reads startTime and endTime, and the
            // listener is told after.
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(ColorRes.textSelected))
                val calendar = Calendar.getInstance()

                // For the Cambodia user this button means the last 7 days. Otherwise it means
                // today only, from 00:00:00 to 23:59:59.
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
                loadData(true)
                setTimeFilter()
            }
        }

        mBinding.tvWeek.setDebouncedClickListener {
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(ColorRes.textSelected))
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

        mBinding.tvMonth.setDebouncedClickListener {
            if (!it.isSelected) {
                reset()
                it.isSelected = true
                it.setTextColor(requireContext().resources.getColor(ColorRes.textSelected))
                val calendar = Calendar.getInstance()

                if(BaseApplication.getInstance().isCambodiaUser()){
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

        // Must be set before layzLoad, because its guard checks this flag.
        isCreated = true
        layzLoad()
    }

    private fun initTime(){
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The flag is stored first so that the layzLoad guard sees the new visibility.
        this.isVisibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        layzLoad()
    }

    fun setClickListener(clickListener: ClickListener) {
        mClickListener = clickListener
    }

}
