/*
 * Shows a paged, pull-to-refresh list of call records for one bill number, loaded through
 * BaseRequest.getCallRecords. getInstance must set billNo before initView runs, because loadData
 * dereferences it with !!. A refresh or the first load resets mPage to 1. Each successful response
 * that carries a list either replaces the adapter's rows (page 1) or appends to them (later
 * pages), then advances mPage so the adapter's load-more listener fetches the next page. The
 * observer also switches between the empty text and the list.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.detail

import com.ixvoro.android.southeast.core.R
import app.base.ui.CommonHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LabelRowBinding
import app.ui.binding.RefreshListBinding2
import app.core.BaseRequest
import app.core.formatDateTime
import app.core.formatDuration
import app.model.CallRecordList
import app.model.Resource
import org.joda.time.DateTime
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.bank.select.SpacingItemDecoration

class DialingRecordFragment : BaseBindingFragment<RefreshListBinding2>() {

    /**
     * Next page to request. It starts at 1 and only advances after a response with a non-null
     * list, so a failed load asks for the same page again.
     */
    private var mPage = 1
    /**
     * Set only by getInstance; loadData needs it to be non-null.
     */
    private var billNo: String? = null

    internal var bindingAdapter: BaseLoadMoreAdapter<CallRecordList.CallRecord, BaseViewHolder> =
        object :
            BaseLoadMoreAdapter<CallRecordList.CallRecord, BaseViewHolder>(R.layout.item_dialing_item) {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val binding = holder.getViewBinding<LabelRowBinding>()
                val data = getItem(position) ?: return
                binding.labelTwo.text = data.targetPhone
                // A recycled row keeps its old texts, so the ones that may be left unset start
                // empty.
                binding.labelOne.text = null
                binding.labelFour.text = null
                // Three states: null leaves the status blank; true shows connected plus
                // callDuration when present; false shows not connected plus outboundDuration
                // tagged with the outbound label.
                if (data.isGetThrough == null) {
                    binding.labelThree.text = null
                } else {
                    if (data.isGetThrough!!) {
                        binding.labelThree.text = resources.getString(R.string.dial_connected)
                        data.callDuration?.let {
                            binding.labelOne.text = formatDuration(
                                it.toLong(),
                                activity!!
                            )
                        }
                    } else {
                        binding.labelThree.text = resources.getString(R.string.dial_not_connected)
                        binding.labelOne.text = formatDuration(
                            data.outboundDuration,
                            activity!!
                        ) + "(" + resources.getString(R.string.outbound_label) + ")"
                    }
                }
                binding.labelFive.text = data.callType
                data.callStartTime?.let {
                    // Joda's DateTime(long) reads callStartTime as epoch milliseconds.
                    binding.labelFour.text = DateTime(it.toLong()).formatDateTime()
                }
            }

            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                super.onItemClick(binding, position)
                val data = getItem(position) ?: return
            }
        }

    companion object {

        /**
         * Builds the fragment and stores billNo directly on its field; this is the only place that
         * field is set.
         */
        fun getInstance(billNo: String): DialingRecordFragment {
            val fragment = DialingRecordFragment()
            fragment.billNo = billNo
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refresh_list_2)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshListBinding2 {
        return RefreshListBinding2.inflate(inflater, container, false)
    }

    override fun initView() {
        setTitle(R.string.dialing_record_title)
        mBinding.refreshLayout.setColorSchemeColors(getColor(R.color.refresh_color))
        mBinding.refreshLayout.setOnRefreshListener { loadData(true) }

        bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        }, mBinding.listView)
        mBinding.listView.layoutManager = LinearLayoutManager(context)
        mBinding.listView.addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10f)))
        mBinding.listView.adapter = bindingAdapter
        // Pull-to-refresh and this first load both pass true, so paging restarts at page 1.
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
        }
        // The spinner shows only for first-page loads, not for load-more requests of later pages.
        if (mPage == 1) {
            mBinding.refreshLayout.isRefreshing = true
        }
        // Each call creates a new LiveData and registers a new observer on it, tied to this
        // fragment's lifecycle.
        BaseRequest.getCallRecords(mPage, billNo!!).toLiveDataResult().observe(this, observer())
    }

    private fun observer(): Observer<Resource<CallRecordList>> {
        return Observer {
            // Cleared on every result, success or failure.
            mBinding.refreshLayout.isRefreshing = false
            if (!it.isSuccess) {
                toast(it.message)
                return@Observer
            }
            // A successful result with no data hides the whole refresh layout and shows the empty
            // text; the next line then returns.
            if (it.data == null) {
                mBinding.emptyText.visibility = View.VISIBLE
                mBinding.refreshLayout.visibility = View.GONE
            }

            val data = it.data ?: return@Observer
            bindingAdapter.setTotalCounts(data.total)
            data.list?.let { list ->
                if (mPage == 1) {
                    bindingAdapter.setDataList(list)
                    mBinding.listView.scrollToPosition(0)
                } else {
                    bindingAdapter.addDataList(list)
                }
                mPage++
            }
            // Checked after the update, so a refresh that returns an empty list shows the empty
            // text.
            if (bindingAdapter.itemCount == 0) {
                mBinding.emptyText.visibility = View.VISIBLE
                mBinding.listView.visibility = View.GONE
            } else {
                mBinding.emptyText.visibility = View.GONE
                mBinding.listView.visibility = View.VISIBLE
            }
        }
    }
}
