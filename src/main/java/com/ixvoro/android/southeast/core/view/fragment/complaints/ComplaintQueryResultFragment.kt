/*
 * Shows the complaints found for a phone number and waybill code passed in by newInstance.
 * loadData reads both arguments and calls BaseRequest.queryComplaints. When the result arrives, it
 * hides the loading indicators and either toasts the error message or puts the page list into the
 * adapter. It runs once from onViewCreated and again on every swipe-to-refresh. Each row shows
 * time, waybill, type, reason and a closed or open status, lets the waybill be copied, and opens
 * FeedbackDetailFragment when tapped, while the bottom button starts a fresh complaint.
 */
package com.ixvoro.android.southeast.core.view.fragment.complaints

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseRequest
import app.core.copyToClipboardWithToast
import app.core.formatDateTime
import app.core.formatLocalized
import app.core.setDebouncedClickListener
import com.ixvoro.android.southeast.core.R
import app.ui.binding.DetailInfoBinding2
import app.ui.binding.SwipeListBinding
import com.ixvoro.android.southeast.core.view.fragment.feedback.FeedbackDetailFragment
import order.model.AfterSaleOrder

/**
 * 投诉查询结果
 */

class ComplaintQueryResultFragment : BaseBindingFragment<SwipeListBinding>() {


    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SwipeListBinding {
        return SwipeListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_complaint_query_result)
        setTitle(R.string.complaint_query_result_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.list.layoutManager = LinearLayoutManager(activity)
        mBinding.list.adapter = bindingAdapter
        mBinding.swipeRefresh.setOnRefreshListener {
            loadData()
        }
        mBinding.button.setDebouncedClickListener {
            ComplaintFragment().show(activity)
        }
        loadData()
    }

    private fun loadData() {
        showDefaultLoadingView()
        mBinding.swipeRefresh.isRefreshing = true
        // Missing arguments fall back to empty strings. The request takes the waybill first and
        // the phone second, the reverse of the parameter order in newInstance.
        val order = arguments?.getString(KEY_ORDER) ?: ""
        val phoneNumber = arguments?.getString(KEY_PHONE_NUMBER) ?: ""
        BaseRequest.queryComplaints(order, phoneNumber)
            .toLiveDataResult()
            .observe(this) {
                dismissLoadingView()
                mBinding.swipeRefresh.isRefreshing = false
                // On failure the adapter keeps whatever rows it already had.
                if (!it.isSuccess) {
                    toast(it.message)
                    return@observe
                }
                val page = it.data
                bindingAdapter.setDataList(page?.list)
            }
    }

    /**
     * Created when the fragment is constructed, so it already exists when onViewCreated attaches
     * it to the list.
     */
    private var bindingAdapter: BaseLoadMoreAdapter<AfterSaleOrder, BaseViewHolder> =
        object : BaseLoadMoreAdapter<AfterSaleOrder, BaseViewHolder>(R.layout.adapter_complaint_list_query_result) {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val itemView = holder.itemView
                // Reuse the binding cached in the view tag, or bind and cache it
                val binding = itemView.tag as? DetailInfoBinding2
                    ?: DetailInfoBinding2.bind(itemView).also {
                        itemView.tag = it
                    }
                // A position with no item leaves the row as it was last bound.
                val item = getItem(position) ?: return

                // Empty when there is no creation time. Otherwise it shows the localized label, a
                // colon, a space and the formatted time.
                binding.text1.text = if (item.createdTime == null) "" else
                    formatLocalized(
                        "%s %s",
                        getString(R.string.complaints_time) + ":", item.createdTime!!.formatDateTime()
                    )
                binding.text2.text = ":${item.wayBill ?: ""}"
                // Clears any listener left on a recycled row, so a row without a waybill cannot
                // copy an earlier row's code.
                binding.icon.setOnClickListener(null)
                item.wayBill?.run {
                    binding.icon.setDebouncedClickListener {
                        copyToClipboardWithToast(this)
                    }
                }
                binding.text8.text = getString(R.string.list_type) + ":${item.typeName}"
                binding.text6.text = getString(R.string.complaints_reason) + ":"
                binding.text5.text = item.reasonName
                // Only the exact status CLOSED shows complaints_yes in its color. Any other value,
                // including null, shows complaints_no.
                if (item.status == "CLOSED") {
                    binding.text7.text = getString(R.string.complaints_yes)
                    binding.text7.setTextColor(Color.parseColor("#0AC9B7"))
                } else {
                    binding.text7.text = getString(R.string.complaints_no)
                    binding.text7.setTextColor(Color.parseColor("#F63834"))
                }
            }

            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                super.onItemClick(binding, position)
                val item = getItem(position) ?: return
                // Opens the detail screen with the tapped AfterSaleOrder itself.
                FeedbackDetailFragment.getInstance(item).show(activity)
            }
        }

    companion object {
        private const val KEY_PHONE_NUMBER = "phoneNumber"
        private const val KEY_ORDER = "order"
        /**
         * Stores both values in the arguments bundle so loadData can read them, even after the
         * fragment is recreated.
         */
        fun newInstance(phoneNumber: String, order: String): ComplaintQueryResultFragment {
            return ComplaintQueryResultFragment().also {
                it.arguments = Bundle()
                    .apply {
                        putString(KEY_PHONE_NUMBER, phoneNumber)
                        putString(KEY_ORDER, order)
                    }
            }
        }
    }

}
