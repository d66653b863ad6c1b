/*
 * Shows the details of one after-sale order: a header with the waybill number, a short vertical
 * list of progress steps, and a footer with the reason, description and contact details.
 * getInstance stores the order in a field, and initView reads it to choose the number of progress
 * rows, fill the header and footer, and attach everything to the recycler adapter. The row adapter
 * reads the same order and the size of mList, so mList must be set before setDataList is called.
 * The header and footer views are inflated in code and added to the adapter.
 */
package com.ixvoro.android.southeast.core.view.fragment.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExpressDetailAdapter
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.copyToClipboardWithToast
import app.core.formatTime
import app.core.setDebouncedClickListener
import com.ixvoro.android.southeast.core.R
import app.ui.binding.FeedbackDetailItemBinding
import app.ui.binding.RecyclerConstraintBinding
import order.model.AfterSaleOrder

class FeedbackDetailFragment : BaseBindingFragment<RecyclerConstraintBinding>() {

    private var mAdapter: ExpressDetailAdapter? = null

    private var headView: View? = null
    private var footerView: View? = null

    /**
     * Starts with three entries; initView replaces it according to the order status before it
     * reaches the adapter. Only its size matters to the rows.
     */
    private var mList = listOf(*intArrayOf(0, 1, 2).toTypedArray())

    private var mFeedBackDetail: AfterSaleOrder? = null


    companion object {
        /**
         * The order is stored directly on the instance, so it stays null if the fragment is
         * created any other way; every read below uses safe calls for that case.
         */
        fun getInstance(feedBackDetail: AfterSaleOrder): FeedbackDetailFragment {

            val feedbackDetailFragment = FeedbackDetailFragment()
            feedbackDetailFragment.mFeedBackDetail = feedBackDetail
            return feedbackDetailFragment
        }
    }

    /**
     * Each row shows one progress step. Which step it shows depends on the row position and on how
     * many entries mList holds, not on the entry values.
     */
    internal var bindingAdapter: BaseLoadMoreAdapter<Int, BaseViewHolder> = object : BaseLoadMoreAdapter<Int, BaseViewHolder>(R.layout.feedback_detail_item) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {


            // The item binding is cached in the view tag; it is bound on first use
            val binding: FeedbackDetailItemBinding = holder.itemView.tag
                ?.takeIf { holder.itemView.tag is FeedbackDetailItemBinding }
                ?.let { holder.itemView.tag as FeedbackDetailItemBinding }
                ?: FeedbackDetailItemBinding.bind(holder.itemView)
                    .also { holder.itemView.tag = it }


            // A null item leaves the row with only the binding step done and no step text.
            getItem(position) ?: return

            val listSize = mList.size

            val feedBackDetail = mFeedBackDetail

            // Example: an order with status CLOSED gives three entries and the three-step branch,
            // while any other status or a null order gives two entries and the two-step branch.
            when (listSize) {


                2 -> {


                    when (position) {

                        0 -> {
                            // Both rows of the two-step layout show the creation time.
                            binding.valueText.text = feedBackDetail?.createdTime?.formatTime()
                            binding.titleText.text = getString(R.string.progress_created_title)
                            binding.descText.text = getString(R.string.progress_created_desc)
                            binding.icon.setImageResource(R.drawable.ic_progress_active)
                        }
                        1 -> {
                            binding.valueText.text = feedBackDetail?.createdTime?.formatTime()
                            binding.titleText.text = getString(R.string.progress_handling_title)
                            binding.descText.text = getString(R.string.progress_handling_desc)
                            binding.icon.setImageResource(R.drawable.ic_progress_normal)
                            // Only the last row of each layout hides its divider.
                            binding.divider.visibility = View.GONE
                        }
                    }


                }

                3 -> {

                    when (position) {

                        0 -> {

                            // The completed step comes first and is the only row that uses
                            // completeTime; the rows below it show the creation time.
                            binding.valueText.text = feedBackDetail?.completeTime?.formatTime()
                            binding.titleText.text = getString(R.string.progress_completed_title)
                            binding.descText.text =
                                getString(R.string.progress_completed_desc)
                            binding.icon.setImageResource(R.drawable.ic_progress_done)
                        }

                        1 -> {
                            binding.valueText.text =  feedBackDetail?.createdTime?.formatTime()
                            binding.titleText.text = getString(R.string.progress_created_title)
                            binding.descText.text =
                                getString(R.string.progress_created_desc)
                            binding.icon.setImageResource(
                                R.drawable.ic_progress_normal
                            )
                        }

                        2 -> {
                            binding.valueText.text =  feedBackDetail?.createdTime?.formatTime()
                            binding.titleText.text = getString(R.string.progress_handling_title)
                            binding.descText.text =
                                getString(R.string.progress_handling_desc)
                            binding.icon.setImageResource(R.drawable.ic_progress_normal)
                            binding.divider.visibility = View.GONE
                        }
                    }

                }

            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_feedback_detail)
    }

    override fun initView() {
        super.initView()

        setTitle(getString(R.string.feedback_detail_title))
        headView = LayoutInflater.from(context).inflate(R.layout.feedback_detail_header, null)
        val headExpressNum = headView!!.findViewById<TextView>(R.id.express_num)
        val headReplenishOrder = headView!!.findViewById<TextView>(R.id.replenish_order)
        headExpressNum.text = mFeedBackDetail?.wayBill
        headReplenishOrder.text = getString(R.string.waybill_label) + ":"
        val killOrder = headView!!.findViewById<TextView>(R.id.kill_order)
        val chat = headView!!.findViewById<ImageView>(R.id.chat)
        //处理订单状态
        if (mFeedBackDetail?.orderStatus == "06") killOrder.visibility = View.VISIBLE

        // This must run before setDataList, so the adapter sees the right size when it binds rows.
        mList = when (mFeedBackDetail?.status) {
            "CLOSED" -> listOf(*intArrayOf(0, 1, 2).toTypedArray())
            else -> listOf(*intArrayOf(0, 1).toTypedArray())
        }

        // The header is added before the adapter is attached and its data is set.
        bindingAdapter.addHeaderView(headView!!)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = bindingAdapter
        bindingAdapter.setDataList(mList)

        // The footer fields are filled from the same order, and a null value leaves its field
        // without text.
        footerView = LayoutInflater.from(context).inflate(R.layout.feedback_detail_footer, null)
        val reasonDescTv = footerView!!.findViewById<TextView>(R.id.reason_desc)
        val detailDesc = footerView!!.findViewById<TextView>(R.id.detail_desc)
        val customerContent = footerView!!.findViewById<TextView>(R.id.customer_content)
        val customerLayout = footerView!!.findViewById<TextView>(R.id.customer_layout)
        val customerTv = footerView!!.findViewById<TextView>(R.id.customer_name)
        val customerPhone = footerView!!.findViewById<TextView>(R.id.customer_phone)
        val customerTitle = footerView!!.findViewById<TextView>(R.id.customer_title)
        val reasonTitle = footerView!!.findViewById<TextView>(R.id.reason_title)
        val reasonDesc: String? = mFeedBackDetail?.typeName
        val reasonName: String? = mFeedBackDetail?.reasonName
        reasonDescTv.text = "$reasonDesc---$reasonName"
        detailDesc.text = mFeedBackDetail?.detailDesc
        val suggest = mFeedBackDetail?.sulation
        // The solution block is shown only when the order has one; otherwise the layout keeps the
        // visibility it was inflated with.
        if (suggest != null) {
            customerContent.text = suggest
            customerLayout.visibility = View.VISIBLE
        }
        customerTv.text = mFeedBackDetail?.name
        customerPhone.text = mFeedBackDetail?.phone
        customerTitle.text = getString(R.string.order_reason) + ":"
        reasonTitle.text = getString(R.string.suggestion) + ":"
        bindingAdapter.addFooterView(footerView!!, -1, LinearLayout.VERTICAL)
        // Refreshes the list once the footer has been added after setDataList.
        bindingAdapter.notifyDataSetChanged()

        // The copy action is wired only when a waybill exists; without one, the chat icon gets no
        // click listener here.
        mFeedBackDetail?.wayBill?.let { waybill ->
            chat.setDebouncedClickListener {
                copyToClipboardWithToast(waybill)
            }
        }

    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerConstraintBinding {
        return RecyclerConstraintBinding.inflate(inflater, container, false)
    }
}
