/*
 * Lists the tracking records for one invoice and receipt code pair in a paged, pull-to-refresh
 * list with an optional keyword filter. setData must run before the view is built, because
 * initView reads bi and br from it with non-null assertions. getList fetches one page using the
 * current mCondition and mPage; an initial load replaces the list and a load-more appends to it,
 * while loadData resets the page to 1 for a refresh or a new search. The search bar switches
 * between a text view showing the active keyword and an edit field, and clearing it drops the
 * keyword and reloads.
 */
package com.ixvoro.android.southeast.core.view.fragment.recptrack

import com.ixvoro.android.southeast.core.R
import app.base.ui.getViewBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ReceiptTrackData
import receipt.RecptTrackItem
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.formatLocalized
import app.core.setLongClickToCopy
import app.core.setOnEditorAction
import app.ui.binding.FourTextBinding
import databinding.RecptTrackBinding
import app.view.event.BestFragment.ViewCallback
import com.ixvoro.android.southeast.core.view.fragment.express.detail.ExpressDetailFragment
import java.util.Arrays

class RecptTrackFragment : BaseBindingFragment<RecptTrackBinding>() {

    private var mInvoiceCode: String? = null
    private var mReceiptCode: String? = null
    private var mData: ReceiptTrackData? = null
    /**
     * Next page to request; it starts at 1 and only loadData resets it.
     */
    private var mPage = 1
    /**
     * Keyword sent with every request; null or empty means no keyword as far as the clear path is
     * concerned.
     */
    private var mCondition: String? = null
    private var mAdapter: BaseLoadMoreAdapter<RecptTrackItem, BaseViewHolder>? = null //列表
    /**
     * Returned by the adapter as its empty view; it is inflated in initView before initAdapter and
     * the first getList.
     */
    private var mSelfEmptyView: View? = null  //空视图


    /**
     * isInitPage true replaces the list and scrolls to the top; false appends the page. The
     * spinner shows while the request runs and is hidden on any response. A null result shows the
     * empty state, clears the list and leaves mPage unchanged.
     */
    private fun getList(isInitPage: Boolean) {
        mBinding.refreshLayout.isRefreshing = true
        BaseRequest.getReceipt(mReceiptCode!!, mInvoiceCode!!, mCondition, mPage).toLiveDataResult().observe(fragment) {
            mBinding.refreshLayout.isRefreshing = false
            if (it == null) {
                showEmptyType()
                mAdapter!!.setDataList(null)
                return@observe
            }
            // Advanced on any non-null result, before isSuccess is checked. For example, after
            // page 1 loads, the next load-more asks for page 2.
            mPage++

            if (it.isSuccess) {
                it.data?.let {
                    mBinding.countText.text = it.totalCounts.toString()
                    // The total goes both to the header count and to the adapter.
                    mAdapter!!.setTotalCounts(it.totalCounts)
                    if (isInitPage) {
                        showEmptyType()
                        mAdapter!!.setDataList(it.list)
                        mBinding.recptInfoRv.scrollToPosition(0)
                    } else {
                        mAdapter!!.addDataList(it.list)
                    }
                }
            }
        }
    }

    /**
     * 初始化列表显示
     */
    private fun initAdapter() {
        mBinding.recptInfoRv.layoutManager = LinearLayoutManager(mBinding.recptInfoRv.context)
        mAdapter = object : BaseLoadMoreAdapter<RecptTrackItem, BaseViewHolder>(context, R.layout.recpt_info_item_view) {

            override fun getEmptyView(): View? {
                return mSelfEmptyView
            }

            // Left empty, so the adapter's empty view stays mSelfEmptyView.
            override fun setEmptyView(view: View?) {

            }

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val binding = holder.itemView.getViewBinding<FourTextBinding>()

                val item = getItem(position)!!

                binding.firstText.text = item.number
                val string = item.number
                // Long-press copy is attached only when the number is non-empty.
                if (!string.isNullOrEmpty()) {
                    binding.firstText.setLongClickToCopy(string)
                }
                binding.secondText.text = item.time
                binding.thirdText.text = item.description
                log(item.status)
                // Status picks the fourth label: 0 shows unsigned text, and 1 hides the label but
                // keeps its space. 4 shows revoked or changed text depending on the Malaysia-user
                // check, and 5 shows canceled. Any other value leaves the label as the recycled
                // holder last set it.
                when (item.status) {
                    0 -> {
                        binding.fourthText.visibility = View.VISIBLE
                        binding.fourthText.setText(R.string.recpt_item_unsigned)
                    }
                    1 -> {
                        binding.fourthText.visibility = View.INVISIBLE
                    }
                    4 -> {
                        binding.fourthText.visibility = View.VISIBLE
                        if (BaseApplication.getInstance().isMalaysiaUser()) {
                            binding.fourthText.text = getString(R.string.app_button_pack_revoke)
                        } else {
                            binding.fourthText.text = getString(R.string.app_order_has_changed)
                        }
                    }
                    5 -> {
                        binding.fourthText.visibility = View.VISIBLE
                        binding.fourthText.text = getString(R.string.app_materials_canceled)
                    }
                }
                //列表点击
                binding.rootLayout.setOnClickListener {
                    // Taps for which isFastEvent returns true are ignored.
                    if (isFastEvent()) return@setOnClickListener
                    log(item.number!!)
                    ExpressDetailFragment.getInstance(item.number).show(activity)
                }
            }
        }

        mBinding.recptInfoRv.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Appends the next page, keeping the current keyword.
                getList(false)
            }
        }, mBinding.recptInfoRv)
        mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.refreshColor))
        // Pull-to-refresh restarts from page 1 with the current keyword.
        mBinding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.app_mailing_records_title)
        //数据初始化
        mInvoiceCode = mData!!.bi!!
        mReceiptCode = mData!!.br!!

        if (TextUtils.isEmpty(mInvoiceCode)) {
            mBinding.invoiceNumTv.visibility = View.GONE
        } else {
            mBinding.invoiceNumTv.text = formatLocalized(getString(R.string.app_invoice_code), mInvoiceCode!!)
            mBinding.invoiceNumTv.setLongClickToCopy(mInvoiceCode!!)
        }
        if (TextUtils.isEmpty(mReceiptCode)) {
            mBinding.recptNumTv.visibility = View.GONE
        } else {
            mBinding.recptNumTv.text = formatLocalized(getString(R.string.app_customer_bill_of_lading), mReceiptCode!!)
            mBinding.recptNumTv.setLongClickToCopy(mReceiptCode!!)
        }

        // Inflated with no parent; showEmptyType and the adapter's getEmptyView both dereference
        // it, so it must exist before initAdapter and getList.
        mSelfEmptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null)
        initAdapter()
        initClick()
        getList(true)
    }


    /**
     * 监听点击事件
     */
    private fun initClick() {
        kit().strings.hideSoftInput(mBinding.searchEditText)
        // The Int passed to the callback is compared with 0 and 1. With 0 the bar switches to
        // editing. With 1 it leaves edit mode, clears the field and text view, and reloads only if
        // a keyword was active.
        setOnClickListener(Arrays.asList(mBinding.searchTextView, mBinding.searchIcon), object : ViewCallback<Int> {
            override fun onViewCallback(view: Int?) {
                if (view == null) return
                if (view == 0) {
                    setViewVisible(false)
                } else if (view == 1) {
                    setViewVisible(true)
                    mBinding.searchEditText.text.clear()
                    mBinding.searchEditText.clearFocus()
                    mBinding.searchTextView.text = ""
                    mBinding.searchTextView.hint = getString(R.string.app_search_hint)
                    if (!TextUtils.isEmpty(mCondition)) {
                        mCondition = null
                        loadData()
                    }
                }
            }
        })

        mBinding.searchEditText.setOnEditorAction { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setViewVisible(true)
                // Trims leading and trailing characters up to space, stores the result as the
                // keyword and restarts from page 1. An empty entry stores an empty keyword, which
                // the clear path then treats as no keyword and does not reload.
                mCondition = mBinding.searchEditText.text.toString().trim { it <= ' ' }
                mBinding.searchTextView.text = mCondition
                loadData()
                return@setOnEditorAction false
            }
            return@setOnEditorAction false
        }
    }


    private fun loadData() {
        mPage = 1
        getList(true)
    }

    /*
     *控件显示与隐藏
     */
    private fun setViewVisible(isSearch: Boolean) {//搜索框中搜索
        // true shows the keyword text view and hides the edit field and icon. false does the
        // reverse, then focuses the field, shows the keyboard and puts the cursor at the end.
        // INVISIBLE keeps each hidden view's space in the layout.
        if (isSearch) {
            mBinding.searchEditText.visibility = View.INVISIBLE
            mBinding.searchIcon.visibility = View.INVISIBLE
            mBinding.searchTextView.visibility = View.VISIBLE
            kit().strings.hideSoftInput(mBinding.searchEditText)
        } else {
            mBinding.searchTextView.visibility = View.INVISIBLE
            mBinding.searchEditText.visibility = View.VISIBLE
            mBinding.searchIcon.visibility = View.VISIBLE
            mBinding.searchEditText.isCursorVisible = true
            mBinding.searchEditText.requestFocus()
            kit().strings.focusAndShowKeyboard(mBinding.searchEditText)
            mBinding.searchEditText.setSelection(mBinding.searchEditText.text.length)
        }
    }


    /*空类型*/
    private fun showEmptyType() {
        // Hides the hint view and shows the no-data view inside the shared empty view.
        mSelfEmptyView!!.findViewById<View>(R.id.emptyHintView).visibility = View.GONE
        mSelfEmptyView!!.findViewById<View>(R.id.emptyDataView).visibility = View.VISIBLE
    }

    /**
     * Returns this for chaining; initView asserts that the data and both of its codes are
     * non-null.
     */
    fun setData(data: ReceiptTrackData): RecptTrackFragment {
        this.mData = data
        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecptTrackBinding {
        return RecptTrackBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recpt_track)
    }
}
