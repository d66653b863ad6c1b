/*
 * Shows one finance bill as a paged, searchable list of bill items, with summary totals above it.
 * initView wires the search box, the clear button, pull-to-refresh, load-more and searchLiveData
 * to loadData. loadData sends two requests: the paged item list, which observer() applies, and the
 * summary totals. mPage is the state they share: a refresh resets it to 1, each applied list page
 * increments it, and a list response for a page that no longer matches mPage is dropped. setParam
 * must run before initView, because financeBillNo sets the title and goes into both requests.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseRequest
import app.core.BaseApplication
import app.base.ui.getViewBinding
import app.core.formatLocalized
import app.core.formatNumber
import app.core.formatToDouble
import app.core.hideKeyboard
import app.core.setOnEditorAction
import app.core.setDebouncedClickListener
import app.ui.binding.FragmentBillDetailBinding
import databinding.ItemBillDetailBinding
import app.model.BillListResponse
import app.model.BillListResponse.BillItem
import app.model.Resource
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.R
import app.bank.select.OrderPopup
import app.bank.select.SpacingItemDecoration

class BillDetailFragment : BaseBindingFragment<FragmentBillDetailBinding>() {
    /**
     * Holds the current search text. Every assignment triggers a full reload through the observer
     * set up in initView, including the empty string set by the clear button. Null or empty is
     * sent to the server as no filter.
     */
    var searchLiveData = MutableLiveData<String>()
    private var financeBillNo: String? = null

    /**
     * Created once by initDeliveyPopWindow at the end of initView; showPopupWindow dereferences it
     * with !!, so it must not run earlier.
     */
    private var billPopuWindow: OrderPopup? = null
    /**
     * Holds the next page to request. While it is 1, the next list response replaces the adapter's
     * data instead of appending to it.
     */
    private var mPage = 1

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBillDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_bill_detail)
    }

    internal var bindingAdapter: BaseLoadMoreAdapter<BillItem, BaseViewHolder> =
        object : BaseLoadMoreAdapter<BillItem, BaseViewHolder>(R.layout.item_bill_detail) {
            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                super.onItemClick(binding, position)
                val item = getItem(position) ?: return
            }

            // Builds each label from a format string and the currency symbol. The values use !!,
            // so a null codValue, a null fee or a null cusCodValueSum throws while the row is
            // bound.
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val itemBinding = holder.itemView.getViewBinding<ItemBillDetailBinding>()
                val item = getItem(position) ?: return
                with(itemBinding) {
                    tvBillCode.text =
                        "${requireContext().getString(R.string.bill_code)}:${item.billCode}"
                    tvTxLogisticId.text =
                        "${requireContext().getString(R.string.tx_logistic_id)}:${item.txLogisticId}"

                    tvCodValueLabel.text = requireContext().getString(R.string.cod_value_format)
                        .formatLocalized(requireContext().getString(R.string.currency_symbol))
                    tvCodValue.text = item.codValue!!.formatNumber()

                    tvPostFeeLabel.text = requireContext().getString(R.string.post_fee_format)
                        .formatLocalized(requireContext().getString(R.string.currency_symbol))
                    with(item) {
                        // Shows the sum of the four fees; for example, post 10 + cod 2 + insurance
                        // 1.5 + tax 0.5 displays as 14.
                        tvTotalFee.text =
                            (postFee!! + codFee!! + insuranceFee!! + taxFee!!).formatNumber()
                    }

                    tvInsuranceLabel.text = requireContext().getString(R.string.cus_cod_value_format)
                        .formatLocalized(requireContext().getString(R.string.currency_symbol))
                    tvCusCodValue.text = item.cusCodValueSum!!.formatNumber()

                    // Tapping a row opens the shared popup in summary mode with this row's item.
                    llItem.setDebouncedClickListener {
                        showPopupWindow(OrderPopup.summaryMode, item)
                    }
                }


            }
        }


    override fun initView() {
        setTitle(financeBillNo)
        if (BaseApplication.instance.isMalaysiaUser()) {
            mBinding.layoutTopTip.visibility = View.GONE
        }

        // Only the search IME action is handled: empty text consumes the action without loading,
        // and non-empty text becomes the new search value. Returning false for other actions
        // leaves them to default handling.
        mBinding.etSearch.setOnEditorAction { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mBinding.etSearch.text.toString().isEmpty()) {
                    return@setOnEditorAction true
                }
                searchLiveData.value = mBinding.etSearch.text.toString()
                return@setOnEditorAction true
            }
            false
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Swaps the search icon for the clear icon as soon as the box holds any text, and
            // swaps it back when the box is empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    mBinding.ivClear.visibility = View.GONE
                    mBinding.ivSearch.visibility = View.VISIBLE

                } else {
                    mBinding.ivClear.visibility = View.VISIBLE
                    mBinding.ivSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Clearing hides the keyboard and empties the box. Setting the search value to "" then
        // reloads page 1 without a filter.
        mBinding.ivClear.setDebouncedClickListener {
            hideKeyboard(context, mBinding.etSearch)
            mBinding.etSearch.setText("")
            mBinding.ivClear.visibility = View.GONE
            searchLiveData.value = ""
        }


        // Pull-to-refresh and the observer below both restart from page 1, while load-more
        // continues from the current mPage.
        mBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mBinding.rvBill.layoutManager = LinearLayoutManager(context)
        mBinding.rvBill.addItemDecoration(
            SpacingItemDecoration(
                CommonHelper.dpToPx(10f)
            )
        )
        mBinding.rvBill.adapter = bindingAdapter

        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }

        }, mBinding.rvBill)

        // The observer is bound to the fragment's lifecycle, so search changes made after
        // destruction do not trigger loads.
        searchLiveData.observe(this, Observer {
            loadData(true)
        })




        // Loads the first page before the popup is created; the popup is needed only when a row is
        // tapped.
        loadData(true)

        initDeliveyPopWindow()
    }

    /**
     * 弹出层背景透明度变化
     */
    private fun changeAlpha(alphaValue: Float) {
        // Dims or restores the whole activity window: 0.5 while the popup is shown, and 1 again
        // from the popup's dismiss listener.
        val lp = requireActivity().window.attributes
        lp.alpha = alphaValue
        requireActivity().window.attributes = lp
    }

    /**
     * 初始化pop
     */
    private fun initDeliveyPopWindow() {
        billPopuWindow = OrderPopup(requireActivity())
        billPopuWindow!!.setOnDismissListener {
            changeAlpha(1f)
        }
    }


    private fun loadData(isRefresh: Boolean) {
        showDefaultLoadingView()
        if (isRefresh) {
            mPage = 1
        }
        // The refresh spinner shows only for first-page loads; load-more relies on the default
        // loading view alone.
        if (mPage == 1) {
            mBinding.refreshLayout.isRefreshing = true
        }

        // List and summary are two separate requests. Either one dismisses the loading view.
        // A list response is applied only while mPage still matches the page it was requested for.
        val requestedPage = mPage
        // requestedPage captures the page for this call. For example, if page 2 is in flight and a
        // refresh resets mPage to 1, the late page-2 response sees 2 != 1 and is ignored.
        BaseRequest.getBillDetail(
            mPage,
            financeBillNo ?: "",
            if (searchLiveData.value.isNullOrEmpty()) null else searchLiveData.value
        ).toLiveDataResult().observe(this, Observer {
            if (requestedPage == mPage) {
                observer().onChanged(it)
            }
        })

        // The totals request has no page check, and its response is always applied. Each sum is
        // passed through formatToDouble and then formatNumber, with !! on every field.
        BaseRequest.getBillInfo(
            financeBillNo ?: "",
            if (searchLiveData.value.isNullOrEmpty()) null else searchLiveData.value
        ).toLiveDataResult().observe(this) {
            dismissLoadingView()
            if (it.isSuccess) {
                it.data?.let {
                    mBinding.tvCodSum.text = it.codSum!!.formatToDouble().formatNumber()
                    mBinding.tvTotalPostFee.text =
                        it.totalPostFeeSum!!.formatToDouble().formatNumber()
                    mBinding.tvCusCodSum.text = it.cusCodSum!!.formatToDouble().formatNumber()
                }
            } else {
                toast(it.message)
            }


        }

    }

    /**
     * Each list response, success or failure, stops both the loading view and the refresh spinner
     * before anything else.
     */
    private fun observer(): Observer<Resource<BillListResponse>> {
        return Observer {
            dismissLoadingView()
            mBinding.refreshLayout.isRefreshing = false
            if (!it.isSuccess) {
                toast(it.message)
                return@Observer
            }

            // A successful response with no data shows the empty layout and hides the whole
            // refresh container.
            if (it.data == null) {
                mBinding.layoutEmpty.visibility = View.VISIBLE
                mBinding.refreshLayout.visibility = View.GONE

            }
            it.data?.let {
                mBinding.refreshLayout.visibility = View.VISIBLE

                mBinding.tvTotal.text = "${getString(R.string.total_count)} ${it.total}"
                // The response's total goes both to the header text and to the adapter.
                bindingAdapter.setTotalCounts(it.total)

                // mPage advances only when a list arrives. Page 1 replaces the data and scrolls to
                // the top, and later pages append. For example, after page 1 is applied mPage
                // becomes 2, so the next load-more asks for page 2.
                it.list?.let {
                    if (mPage == 1) {
                        bindingAdapter.setDataList(it)
                        mBinding.rvBill.scrollToPosition(0)
                    } else {
                        bindingAdapter.addDataList(it)
                    }
                    mPage++
                }

                // Emptiness is judged by the adapter's item count after the update, so an empty
                // later page keeps the earlier rows visible.
                if (bindingAdapter.itemCount == 0) {
                    mBinding.layoutEmpty.visibility = View.VISIBLE
                    mBinding.rvBill.visibility = View.GONE

                } else {
                    mBinding.layoutEmpty.visibility = View.GONE
                    mBinding.rvBill.visibility = View.VISIBLE

                }

            }


        }
    }

    /**
     * Fills the shared popup with the item and mode, anchors it at the bottom of the window's
     * decor view, and then dims the window.
     */
    private fun showPopupWindow(mode: Int, item: BillItem) {
        billPopuWindow!!.setOrderData(item).setMode(mode)
            .showAtLocation(
                requireActivity().window.decorView,
                Gravity.BOTTOM,
                0,
                0
            )
        changeAlpha(0.5f)
    }

    /**
     * Returns this so the bill number can be set while the fragment is constructed, before its
     * view is initialised.
     */
    fun setParam(financeBillNo: String): BillDetailFragment {
        this.financeBillNo = financeBillNo
        return this
    }
}
