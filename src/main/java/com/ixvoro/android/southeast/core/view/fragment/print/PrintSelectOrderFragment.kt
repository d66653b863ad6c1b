/*
 * Shows a paged, selectable list of print orders for one print status, caps the selection at
 * MAX_PRINT_COUNT items and lets the user scan and bind a waybill number to an order that lacks
 * one. The list is fetched page by page through BaseRequest.getPrintList, refreshed by swipe and
 * extended by load-more. Row taps, checkbox clicks and select-all all update the items' isChecked
 * flags and selectedCounts, then call notifyData on the parent PrintContainFragment, which is
 * assumed to host this fragment. A refresh replaces the data and clears the selection.
 */
package com.ixvoro.android.southeast.core.view.fragment.print

import com.ixvoro.android.southeast.core.R
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.base.ui.TextData
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import app.core.BaseRequest
import app.core.formatLocalized
import app.ui.binding.ArrowCardBinding
import app.ui.binding.RefreshRecyclerBinding
import entity.PrintOrderItem
import app.model.Resource
import R.AccountListResponse
import app.view.event.BestFragment

class PrintSelectOrderFragment : BaseBindingFragment<RefreshRecyclerBinding>() {
    companion object {
        /**
         * PRINTED and NOT_PRINT are the values meant for getInstance's type, which is sent as-is
         * with every list request.
         */
        val PRINTED = 1
        val NOT_PRINT = 0
        fun getInstance(type: Int): PrintSelectOrderFragment {
            val printSelectOrderFragment = PrintSelectOrderFragment()
            // The type is stored in mType, which otherwise stays at -1.
            printSelectOrderFragment.mType = type
            return printSelectOrderFragment
        }
    }

    /**
     * Set by checkAll and cleared by a refresh; individual checkbox clicks do not change it.
     */
    var isCheckAll = false
    private var mPage = 1

    /**
     * Readable from outside but written only by the checkbox click listener, checkAll and a
     * refresh, which together keep it equal to the number of checked items.
     */
    var selectedCounts = 0
        private set
    private var mType = -1
    /**
     * Upper bound on how many orders can be selected at once, enforced at the touch, click,
     * row-tap and select-all paths.
     */
    private val MAX_PRINT_COUNT = 30

    internal var bindingAdapter: BaseLoadMoreAdapter<PrintOrderItem, BaseViewHolder> =
        object : BaseLoadMoreAdapter<PrintOrderItem, BaseViewHolder>(R.layout.print_select_order_item_view) {
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val item = getItem(position)
                // reuse the binding cached in the item view's tag, or bind the view once
                val rowBinding = holder.itemView.tag as? ArrowCardBinding
                    ?: ArrowCardBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    ).invoke(
                        null,
                        holder.itemView
                    ).also {
                        holder.itemView.tag = it
                    } as ArrowCardBinding

                // The item is assumed non-null for any bound position.
                rowBinding.checkBox.isChecked = item!!.isChecked
                rowBinding.label.text = item.label
                rowBinding.hint.text = item.hint
                rowBinding.subtitle.text = item.subtitle
                rowBinding.title.text = item.title
                // A missing order number is formatted as an empty string.
                rowBinding.value.text = formatLocalized(getString(R.string.number_format), item.orderNumber ?: "")
                if (TextUtils.isEmpty(item.waybillNumber)) {
                    setOnBindWaybillNumber(rowBinding, item)
                } else {
                    // Recycled rows may still carry the underlined link style and scanner click
                    // listener, so a bound waybill resets paint flags to anti-alias only and
                    // removes the listener.
                    rowBinding.note.setTextColor(resources.getColor(R.color.text_normal))
                    rowBinding.note.paint.flags = Paint.ANTI_ALIAS_FLAG
                    rowBinding.note.setOnClickListener(null)
                    rowBinding.note.text = String.format(getString(R.string.waybill_number_format), item.waybillNumber)
                }
                setSelectChanged(rowBinding)
                // Consuming ACTION_DOWN stops the checkbox from toggling at all when it is
                // unchecked and the cap is reached; returning false otherwise lets the normal
                // click proceed.
                rowBinding.checkBox.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (!rowBinding.checkBox.isChecked && selectedCounts >= MAX_PRINT_COUNT) {
                            toast(R.string.max_print_count_tip)
                            return@setOnTouchListener true
                        }
                    }
                    return@setOnTouchListener false
                }
                // Flips the item's flag, repaints the card background, adjusts selectedCounts by
                // one and tells the parent to refresh its totals.
                rowBinding.checkBox.setOnClickListener {
                    if (!item.isChecked && selectedCounts >= MAX_PRINT_COUNT) {
                        return@setOnClickListener
                    }
                    item.isChecked = !item.isChecked
                    setSelectChanged(rowBinding)
                    if (item.isChecked) {
                        selectedCounts++
                    } else {
                        selectedCounts--
                    }
                    (parentFragment as PrintContainFragment).notifyData()
                }
            }

            override fun onItemClick(holder: BaseViewHolder, position: Int) {
                super.onItemClick(holder, position)
                // Row taps apply the same cap check with a toast, then route through the
                // checkbox's performClick so the counting logic runs in one place.
                if (!dataList[position].isChecked && selectedCounts >= MAX_PRINT_COUNT) {
                    toast(R.string.max_print_count_tip)
                    return
                }
                val rowBinding = holder.itemView.tag as? ArrowCardBinding
                    ?: ArrowCardBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    ).invoke(
                        null,
                        holder.itemView
                    ).also {
                        holder.itemView.tag = it
                    } as ArrowCardBinding
                rowBinding.checkBox.performClick()
            }

            // Inflates the shared empty layout; setEmptyView is a no-op.
            override fun getEmptyView(): View? {
                return LayoutInflater.from(mContext).inflate(R.layout.empty_view, null)
            }

            override fun setEmptyView(view: View?) {}
        }

    fun checkAll(isCheckAll: Boolean) {
        this.isCheckAll = isCheckAll
        for (i in bindingAdapter.dataList.indices) {
            val data = bindingAdapter.dataList[i]
            data.isChecked = isCheckAll && i < MAX_PRINT_COUNT
            // Select-all marks only the first MAX_PRINT_COUNT items and unchecks the rest; with
            // 45 items, indices 0 to 29 are checked and selectedCounts becomes 30.
        }
        // The count is clamped to the cap; with 12 items select-all gives 12, with 45 it gives 30.
        selectedCounts = if (isCheckAll) {
            if (bindingAdapter.dataList.size > MAX_PRINT_COUNT) MAX_PRINT_COUNT
            else bindingAdapter.dataList.size
        } else {
            0
        }
        (parentFragment as PrintContainFragment).notifyData()
        // Rebinding every row makes the checkboxes and card backgrounds reflect the new flags.
        bindingAdapter.notifyDataSetChanged()
    }

    /**
     * Exposes the adapter's current list.
     */
    val dataList: List<PrintOrderItem>
        get() = bindingAdapter.dataList

    /**
     * Swipe-to-refresh reloads from page 1, load-more requests the next page, and the first page
     * is loaded as soon as the view is set up.
     */
    override fun initView() {
        super.initView()
        setTitle(R.string.select_order_title)

        mBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mBinding.refreshLayout.setColorSchemeResources(R.color.refresh_scheme)
        mBinding.list.layoutManager =
            LinearLayoutManager(activity)

        mBinding.list.adapter = bindingAdapter
        bindingAdapter.setOnLoadMoreListener(object :
            BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        }, mBinding.list)
        loadData(true)
    }

    /**
     * A refresh resets mPage to 1 and shows the spinner; a load-more keeps the current page
     * number.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            mBinding.refreshLayout.isRefreshing = true
        }
        // Each call creates and observes a new LiveData for the requested page and type.
        BaseRequest.getPrintList(mPage, mType).toLiveDataResult()
            .observe(
                this
            ) { p: Resource<AccountListResponse<PrintOrderItem>> ->
                mBinding.refreshLayout.isRefreshing = false
                // On failure or an empty payload the page counter is left unchanged, so the next
                // request asks for the same page again.
                if (!p.isSuccess || p.data == null) {
                    return@observe
                }
                // mPage is advanced only after a successful response, so it always points at the
                // next page to fetch.
                mPage++
                // 列表分页数据
                if (isRefresh) {
                    // Replacing the list drops all old selections, so the count, the select-all
                    // flag and the parent's totals are reset before the new data is set.
                    selectedCounts = 0
                    isCheckAll = false
                    (parentFragment as PrintContainFragment).notifyData()
                    bindingAdapter.setDataList(p.data!!.list)
                } else {
                    bindingAdapter.addDataList(p.data!!.list)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refresh_recycler)
    }

    /**
     * Inflates the layout binding that initView uses through mBinding.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.inflate(inflater, container, false)
    }

    /**
     * Renders the note as an underlined link in the link colour; tapping it opens a scanner, and a
     * non-empty first result is sent to bindWaybill together with the order number and extraInfo,
     * or an empty string when extraInfo is null.
     */
    private fun setOnBindWaybillNumber(rowBinding: ArrowCardBinding, item: PrintOrderItem?) {
        rowBinding.note.setText(R.string.bind_waybill_number)
        rowBinding.note.setTextColor(resources.getColor(R.color.text_link))
        rowBinding.note.getPaint().setFlags(
            Paint.UNDERLINE_TEXT_FLAG
                    or Paint.ANTI_ALIAS_FLAG
        )
        rowBinding.note.setOnClickListener {
            val captureFragment = CaptureFragment()
            captureFragment.setCaptureView(
                getString(R.string.scan_waybill_number)
            )
                .setCheckBillCode(true).setCaptureCallback(object :
                    BestFragment.ViewCallback<List<TextData>> {
                    override fun onViewCallback(viewData: List<TextData>) {
                        if (!TextUtils.isEmpty(viewData[0].text)) {
                            // A loading view covers the request and is dismissed in the observer
                            // whether or not the call succeeds.
                            showDefaultLoadingView()
                            val data =
                                BaseRequest.bindWaybill(
                                    item!!.orderNumber!!,
                                    viewData[0].text, item.extraInfo ?: ""
                                ).toLiveDataResult()
                            data.observe(
                                fragment
                            ) { p ->
                                CommonHelper.dismissLoading()
                                // On failure the row keeps its link style, so the user can scan
                                // again.
                                if (p == null || !p.isSuccess) {
                                    return@observe
                                }
                                rowBinding.note.setTextColor(resources.getColor(R.color.text_normal))
                                rowBinding.note.paint.flags = Paint.ANTI_ALIAS_FLAG
                                rowBinding.note.setOnClickListener(null)
                                rowBinding.note.text = formatLocalized(getString(R.string.waybill_number_format), viewData[0].text)
                                // Storing the number on the item makes later binds take the
                                // waybill branch instead of showing the link again.
                                item.waybillNumber = viewData[0].text
                                bindingAdapter.notifyDataSetChanged()
                                toast(R.string.bind_success)
                            }
                        }
                    }
                }).show(activity)
        }
    }

    /**
     * Card background follows the checkbox's current checked state, so it must be called after the
     * state changes.
     */
    private fun setSelectChanged(rowBinding: ArrowCardBinding) {
        if (rowBinding.checkBox.isChecked) {
            rowBinding.card.setBackgroundResource(R.drawable.bg_item_selected)
        } else {
            rowBinding.card.setBackgroundResource(R.drawable.bg_item_normal)
        }
    }
}
