/*
 * Shows a paged list of after-sale records that can be filtered by keyword and date range, with
 * pull-to-refresh and load-more. initView runs layzLoad, which wires the search box, the entry
 * buttons and the RecyclerView and then starts the first load, and then initTime, which sets up
 * the date picker. loadData asks for page mPage using the current searchLiveData value and
 * mTimeFilter range. The observer it returns fills or appends the adapter and then advances mPage.
 * Every trigger (swipe, search, date pick, add callback, resume) goes through onRefresh, which
 * restarts from page 1.
 */
package com.ixvoro.android.southeast.core.view.fragment.feedback

import android.graphics.Color
import app.base.ui.CommonHelper
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import com.ixvoro.android.southeast.core.view.fragment.complaints.ComplaintFragment
import com.ixvoro.android.southeast.core.view.fragment.complaints.ComplaintQueryFragment
import app.ui.binding.DetailInfoBinding2
import app.ui.binding.SearchListBinding
import org.joda.time.DateTime
import app.model.Resource
import app.model.TimeFilter
import order.model.AfterSaleOrder
import order.model.OrderPage
import com.ixvoro.android.southeast.core.R
import app.core.BaseRequest
import app.core.copyToClipboardWithToast
import app.core.formatDateTime
import app.core.formatLocalized
import app.core.setDebouncedClickListener
import app.bank.select.SpacingItemDecoration
import app.bank.select.TimeChosePopupWindow

/**
 * Description: 售后记录查询
 */
class FeedbackRecordFragment : BaseBindingFragment<SearchListBinding>(), SwipeRefreshLayout.OnRefreshListener {
    private var isCreated = false
    private var linearLayoutManager: LinearLayoutManager? = null
    private lateinit var timeChosePopuWindow: TimeChosePopupWindow
    /**
     * The default window runs from six days before creation to now, which is seven calendar days
     * counting today. The picker changes this same object, and each request reads its start and
     * end times when it is sent.
     */
    private var mTimeFilter = TimeFilter(DateTime.now().minusDays(6), DateTime())
    /**
     * Next page to request, counted from 1. loadData(true) resets it to 1, and the observer
     * increments it after each page that returns data.
     */
    private var mPage = 1
    /**
     * onResume reloads from page 1 only while this is true.
     */
    private var needRefresh: Boolean? = false
    // 创建售后列表里的通知投诉表格
    internal var bindingAdapter: BaseLoadMoreAdapter< AfterSaleOrder,BaseViewHolder> =
        object : BaseLoadMoreAdapter<AfterSaleOrder, BaseViewHolder>(R.layout.feedback_item) {
            // The binding is cached in the item view's tag, so bind() runs once per view rather
            // than on every rebind.
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                // 优先复用 itemView 上缓存的绑定，没有时创建并缓存到 tag
                val bind: DetailInfoBinding2 = if (holder.itemView.tag != null && holder.itemView.tag is DetailInfoBinding2) {
                    holder.itemView.tag as DetailInfoBinding2
                } else {
                    val created = DetailInfoBinding2.bind(holder.itemView)
                    holder.itemView.tag = created
                    created
                }
                // A missing item returns here, leaving whatever text the recycled view already
                // shows.
                if (getItem(position) == null) {
                    return
                }
                val order = getItem(position)!!
                // A null creation time gives an empty line; otherwise the line reads "label:
                // formatted time".
                bind.text1.text = if (order.createdTime == null) ""
                else formatLocalized("%s %s", getString(R.string.pram_createTime) + ":", order.createdTime.formatDateTime())
                bind.text2.text = order.wayBill
                val wb = order.wayBill
                // The listener is cleared when there is no waybill, so a recycled view does not
                // keep copying a previous row's number.
                if (wb != null) {
                    bind.run {
                        icon.setDebouncedClickListener {
                            wb.copyToClipboardWithToast()
                        }
                    }
                } else {
                    bind.icon.setOnClickListener(null)
                }
                bind.text8.text = getString(R.string.param_type_name) + ":" + order.typeName
                bind.text6.text = getString(R.string.param_reason) + ":"
                bind.text5.text = order.reasonName
                // Only the exact status "CLOSED" shows as closed in teal; any other value,
                // including null, shows as being handled in red.
                if (order.status == "CLOSED") {
                    bind.text7.text = getString(R.string.close)
                    bind.text7.setTextColor(Color.parseColor("#0AC9B7"))
                } else {
                    bind.text7.text = getString(R.string.handing)
                    bind.text7.setTextColor(Color.parseColor("#F63834"))
                }
            }
            // Tapping a row opens the detail dialog for that order, or does nothing when the item
            // is missing.
            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                super.onItemClick(binding, position)
                if (getItem(position) == null) {
                    return
                }
                val order = getItem(position)!!
                FeedbackDetailFragment.getInstance(order).show(activity)
            }
        }
    /**
     * Holds the current keyword and is sent as the search parameter on every request. Each value
     * set here, including "" from the clear button, triggers onRefresh through the observer
     * registered in layzLoad.
     */
    var searchLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Builds the date popup; its listener copies the chosen range into mTimeFilter, updates the
     * label and reloads from page 1. The label has the form "start  to  end", with dates only and
     * no time.
     */
    private fun initTime() {
        //下层布局 时间筛选
        timeChosePopuWindow = TimeChosePopupWindow(context!!, true)
        timeChosePopuWindow.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
            override fun timeChose(start: DateTime, end: DateTime) {
                mTimeFilter.startTime = start
                mTimeFilter.endTime = end
                setContent(mTimeFilter.startTime.formatDateTime(withTime = false) + "  ${getString(R.string.to)}  " + mTimeFilter.endTime.formatDateTime(withTime = false))
                onRefresh()
            }
        })
        setContent(mTimeFilter.startTime.formatDateTime(withTime = false) + "  ${getString(R.string.to)}  " + mTimeFilter.endTime.formatDateTime(withTime = false))
        mBinding?.run {
            // Before opening, the popup is given the current range so it starts from the active
            // filter. It is shown at the bottom of the root view.
            linearLayout1.setDebouncedClickListener {
                timeChosePopuWindow.setTimeRange(mTimeFilter.startTime, mTimeFilter.endTime)
                timeChosePopuWindow.showAtLocation(view!!.rootView, Gravity.BOTTOM, 0, 0)
            }
        }

    }

    /**
     * Set true once layzLoad has run, and reset in onDestroyView.
     */
    var hasLoaded = false

    /**
     * Everything here needs mBinding to be non-null; if it is null, nothing is wired but hasLoaded
     * is still set. The adapter and load-more listener are attached before the first
     * loadData(true), so the first result has somewhere to go.
     */
    private fun layzLoad() {
        mBinding?.run {
            // 计数文本
            textView4.text = getString(R.string.count) + ":"

            val drawableSearch = resources.getDrawable(R.drawable.ic_search_label)
            // setCompoundDrawables uses the drawable's bounds as given, so a 14dp square has to be
            // set explicitly.
            drawableSearch.setBounds(0, 0, dppx(14F).toInt(), dppx(14F).toInt())
            editText.setCompoundDrawables(drawableSearch, null, null, null)//只放左边

            textView5.text = Html.fromHtml("<u>" + getString(R.string.query_after_sales) + "</u>")
            textView5.setDebouncedClickListener {
                ComplaintQueryFragment().show(activity)
            }
            // 添加按钮
            button.setOnClickListener {
                ComplaintFragment().setCallBack {
                    // 添加回调用户在添加页面添加完成之后刷新页面
                    onRefresh()
                }.show(activity)
            }

            // Returning true consumes the search action. An empty box consumes it without
            // searching, so a keyword can only be cleared with textView3. Other actions return
            // false and pass through.
            editText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        if (editText.text.toString().isEmpty()) {
                            return@setOnEditorActionListener true
                        }
                        searchLiveData.value = editText.text.toString()
                        true
                    }
                    else -> false
                }
            }
            editText.addTextChangedListener(object : TextWatcher {
                // The clear button is visible only while the box holds text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isEmpty()) {
                        textView3.visibility = View.GONE
                    } else {
                        textView3.visibility = View.VISIBLE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Clearing hides the keyboard, empties the box and sets "" as the keyword, which
            // reloads the unfiltered first page.
            textView3.setDebouncedClickListener {
                kit().strings.hideSoftInput(editText)
                editText.setText("")
                editText.clearFocus()
                textView3.visibility = View.GONE
                searchLiveData.value = ""
            }

            swipeRefreshLayout.setColorSchemeColors(getColor(R.color.refresh_color))
            swipeRefreshLayout.setOnRefreshListener(this@FeedbackRecordFragment)
            linearLayoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10F)))
            recyclerView.adapter = bindingAdapter
            bindingAdapter.setOnLoadMoreListener(
                object : BaseLoadMoreAdapter.OnLoadMoreListener {
                    // Load-more calls loadData(false), which keeps mPage, so it requests the page
                    // after the last one received.
                    override fun onLoadMoreRequested() {
                        loadData(false)
                    }
                },
                recyclerView
            )
            loadData(true)
            // Registered after the first load. A MutableLiveData created without a value does not
            // call a new observer, so there is no duplicate request here. After this, each keyword
            // set reloads.
            searchLiveData.observe(viewLifecycleOwner) {
                onRefresh()
            }
        }
        hasLoaded = true
    }

    /**
     * 加载数据 获取通知投诉列表
     * @param isRefresh 布尔值，表示是否刷新数据 如果是，则将重置页数为 1
     */
    private fun loadData(isRefresh: Boolean) {
        // The swipe spinner is shown only for page 1. Each call creates a fresh request LiveData
        // with its own observer tied to the fragment's lifecycle.
        showDefaultLoadingView()
        if (isRefresh) mPage = 1
        if (mPage == 1) {
            mBinding?.swipeRefreshLayout?.isRefreshing = true
        }
        BaseRequest
            .queryFeedbackPage(mPage, searchLiveData.value, mTimeFilter.startTime, mTimeFilter.endTime)
            .toLiveDataResult()
            .observe(
                this@FeedbackRecordFragment,observer(this@FeedbackRecordFragment)
            )
    }

    /**
     * On failure it shows a toast and leaves mPage unchanged, so the next load-more retries the
     * same page. With null data it shows the empty text, hides the list container and stops.
     * Otherwise page 1 replaces the list and scrolls to the top, and later pages are appended.
     */
    private fun observer(feedbackRecordFragment: FeedbackRecordFragment): Observer<Resource<OrderPage>> {
        return Observer { result ->
            feedbackRecordFragment.dismissLoadingView()
            feedbackRecordFragment.mBinding?.swipeRefreshLayout?.isRefreshing = false
            if (!result.isSuccess) {
                feedbackRecordFragment.toast(result.message)
            } else {
                //没有内容时显示
                if (result?.data == null) {
                    feedbackRecordFragment.mBinding?.textView1?.visibility = View.VISIBLE
                    feedbackRecordFragment.mBinding?.swipeRefreshLayout?.visibility = View.GONE
                }
                val orderPage = result.data
                if (orderPage == null) return@Observer
                feedbackRecordFragment.mBinding?.swipeRefreshLayout?.visibility = View.VISIBLE
                // A total of -1 leaves the adapter's count unchanged.
                if (orderPage.total != -1) {
                    feedbackRecordFragment.bindingAdapter.setTotalCounts(orderPage.total)
                }
                val list: List<AfterSaleOrder> = orderPage.list
                if (feedbackRecordFragment.mPage == 1) {
                    feedbackRecordFragment.bindingAdapter.setDataList(list)
                    feedbackRecordFragment.mBinding?.recyclerView?.scrollToPosition(0)
                } else {
                    feedbackRecordFragment.bindingAdapter.addDataList(list)
                }
                // Example: a refresh requests page 1 and on success sets mPage to 2; load-more
                // then requests 2 and leaves mPage at 3.
                feedbackRecordFragment.mPage++
                if (feedbackRecordFragment.bindingAdapter.itemCount == 0) {
                    feedbackRecordFragment.mBinding?.textView1?.visibility = View.VISIBLE
                    feedbackRecordFragment.mBinding?.recyclerView?.visibility = View.GONE
                } else {
                    feedbackRecordFragment.mBinding?.textView1?.visibility = View.GONE
                    feedbackRecordFragment.mBinding?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Writes the date-range label under the filter bar.
     */
    private fun setContent(s: String) {
        mBinding?.textView2?.text = s
    }
    /**
     * layzLoad runs before initTime, so the first request uses the default mTimeFilter, and the
     * date label is written only afterwards.
     */
    override fun initView() {
        isCreated = true
        setTitle(getString(R.string.after_sales_service))
        layzLoad()
        initTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_record)
    }

    /**
     * Both flags are reset when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isCreated = false
        hasLoaded = false
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        return SearchListBinding.inflate(inflater,container,false)
    }

    /**
     * The single reload path for swipe, search, date pick, the add callback and resume; it always
     * restarts from page 1.
     */
    override fun onRefresh() {
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // needRefresh is nullable, and this !! throws if it is ever null.
        if (needRefresh!!) {
            onRefresh()
        }
    }
}
