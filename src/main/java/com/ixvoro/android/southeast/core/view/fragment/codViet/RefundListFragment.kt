/*
 * Shows bill items in a pull-to-refresh list with load-more paging. The adapter is built when the
 * fragment is constructed and inflates item_refund_list for each row. initView sets the refresh
 * colour and a linear layout with 10dp spacing between items. The same loadData call is hooked up
 * to both the pull-to-refresh gesture and the adapter's load-more request.
 */
package com.ixvoro.android.southeast.core.view.fragment.codViet

import com.ixvoro.android.southeast.core.R

import app.model.BillListResponse

import app.ui.binding.RefreshRecyclerBinding

import app.base.ui.CommonHelper
import app.bank.select.SpacingItemDecoration

import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

class RefundListFragment : BaseBindingFragment<RefreshRecyclerBinding>() {
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshRecyclerBinding =
        RefreshRecyclerBinding.inflate(inflater, container, false)


    /**
     * Internal, so other code in the module can fill or read this adapter directly.
     */
    internal var bindingAdapter: BaseLoadMoreAdapter<BillListResponse.BillItem, BaseViewHolder> =
        object : BaseLoadMoreAdapter<BillListResponse.BillItem, BaseViewHolder>(R.layout.item_refund_list) {
            override fun onBindView(binding: BaseViewHolder, position: Int) {
                val root = binding.itemView!!
                // Returns early when no item exists at this position, so the later !! cannot
                // throw.
                getItem(position) ?: return
                val item: BillListResponse.BillItem = getItem(position)!!

            }

            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                super.onItemClick(binding, position)
                getItem(position) ?: return
                val item: BillListResponse.BillItem = getItem(position)!!

            }
        }


    override fun initView() {
        mBinding.refreshLayout.run {
            setColorSchemeColors(getColor(R.color.brand_primary_default))
            // A pull gesture reloads through the same path as paging.
            setOnRefreshListener {
                loadData()
            }
        }
        mBinding.list.run {
            layoutManager = LinearLayoutManager(this@RefundListFragment.context)
            addItemDecoration(SpacingItemDecoration(CommonHelper.dpToPx(10.0f)))
            adapter = bindingAdapter
            // The load-more listener is registered together with the fragment.
            bindingAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
                override fun onLoadMoreRequested() {
                    loadData()
                }
            }, this)

        }
    }

    private fun loadData() {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refresh_recycler)
    }
}
