/*
 * Shows cash-on-delivery loan bills for a chosen time range as a paged list, with a pie chart and
 * totals above it. onViewCreated sets up the list, pull-to-refresh and load-more, builds the
 * default time filter and its popup, then calls loadData. loadData resets mPage to 1 and sends two
 * requests with the same range: one for the summary that feeds the pie, one for the first list
 * page. mPage is shared by the refresh and load-more paths and moves forward only when a page
 * comes back with rows. The parent pager calls showTimeFilter; picking a range changes mTimeFilter
 * in place and reloads from page 1.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.getViewBinding
import app.bank.select.TimeChosePopupWindow
import app.core.BaseRequest
import app.core.formatDateTime
import app.core.formatNumber
import app.core.formatToDouble
import app.model.BillDetail
import app.model.ListQuery
import app.model.PayBackSummary
import app.model.TimeFilter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.ui.binding.FragmentCodLoanBinding
import app.ui.binding.ItemCodLoanBinding
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.widget.PiePercentView

class CodLoanFragment : BaseBindingFragment<FragmentCodLoanBinding>(), MyBillFragment.OnShowTimeFilter {

    /**
     * The row labels are set again on every bind. When getItem returns null, every value field is
     * cleared, so a recycled row does not keep the previous bill's numbers.
     */
    private val adapter = object : BaseLoadMoreAdapter<BillDetail, BaseViewHolder>(R.layout.item_cod_loan) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)
            val binding = holder.itemView.getViewBinding<ItemCodLoanBinding>()
            binding.tvLabelBillCode.text = getString(R.string.快件单号) + ":"
            binding.tvLabelCodValue.text = getString(R.string.原COD) + "(${getString(R.string.元)}):"
            binding.tvLabelCreditAmount.text = getString(R.string.授信额度) + "(${getString(R.string.元)}):"
            binding.tvLabelAlreadyPayBack.text = getString(R.string.已还款) + "(${getString(R.string.元)}):"
            binding.tvLabelRemaining.text = getString(R.string.待还) + "(${getString(R.string.元)}):"
            if (item != null) {
                binding.tvBillCode.text = getString(R.string.单号) + item.billCode
                binding.tvSignDate.text = formatDateTime(DateTime(item.signDate))
                binding.tvCodValue.text = formatNumber(item.codValue.formatToDouble())
                binding.tvCreditAmount.text = formatNumber(item.creditAmount.formatToDouble())
                binding.tvAlreadyPayBack.text = formatNumber(item.alreadyPayBackAmount.formatToDouble())
                // The remaining amount is worked out here as credit minus already repaid, and
                // codValue plays no part. For example, credit 100.0 and repaid 30.0 show 70.0.
                binding.tvRemaining.text = formatNumber(item.creditAmount.formatToDouble() - item.alreadyPayBackAmount.formatToDouble())
            } else {
                binding.tvBillCode.text = null
                binding.tvSignDate.text = null
                binding.tvCodValue.text = null
                binding.tvCreditAmount.text = null
                binding.tvAlreadyPayBack.text = null
                binding.tvRemaining.text = null
            }
        }

        override fun onItemClick(holder: BaseViewHolder, position: Int) {
            super.onItemClick(holder, position)
            // The tapped row's bill is passed to a new CodLoanDetailFragment, which is then shown
            // over this screen.
            val bill = getItem(position)
            (CodLoanDetailFragment().setData(bill)).show(context)
        }
    }

    /**
     * mPage is the next page to request. Page 1 replaces the list and any later page is appended.
     */
    private var mPage = 1
    private lateinit var mTimeFilter: TimeFilter
    private lateinit var timeChosePopuWindow: TimeChosePopupWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ft_cod_loan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.recyclerView.adapter = adapter
        mBinding.swipeRefresh.setColorSchemeColors(getColor(R.color.base_primary_color))
        // Pull-to-refresh goes through loadData, so it reloads the summary and starts the list
        // again from page 1.
        mBinding.swipeRefresh.setOnRefreshListener {
            loadData()
        }
        adapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Load-more asks for the current mPage without resetting it, so results are
                // appended after the rows already shown.
                getCodLoanList()
            }
        }, mBinding.recyclerView)
        // initTime must run before loadData, because both requests read the lateinit mTimeFilter.
        initTime()
        loadData()
    }

    override fun showTimeFilter() {
        // The popup opens with the range that is in use now already selected.
        timeChosePopuWindow.setSelectedRange(mTimeFilter.startTime, mTimeFilter.endTime)
        timeChosePopuWindow.showAtLocation(view?.rootView, Gravity.BOTTOM, 0, 0)
    }

    private fun initTime() {
        // The default start is local midnight three days ago, re-expressed in UTC as the same
        // instant. It is then clamped so it never falls before the fixed instant below.
        val begin = DateTime.now().minusDays(3).millisOfDay().withMinimumValue().toDateTime(DateTimeZone.UTC)
        val startDate = if (begin.isBefore(DateTime(1599062400000L))) {
            // earliest allowed start time
            DateTime(1599062400000L)
        } else {
            begin
        }
        // The default end is the last millisecond of today in local time, also re-expressed in
        // UTC.
        val endDate = DateTime.now().millisOfDay().withMaximumValue().toDateTime(DateTimeZone.UTC)
        mTimeFilter = TimeFilter(startDate, endDate)
        timeChosePopuWindow = TimeChosePopupWindow(requireContext(), true, 364)
        timeChosePopuWindow.setTimeChoseListener(object : TimeChosePopupWindow.TimeChoseListener {
            override fun timeChose(start: DateTime, end: DateTime) {
                mTimeFilter.startTime = start
                mTimeFilter.endTime = end
                // The filter object is changed in place, so the next list page and summary
                // requests use the new range.
                loadData()
            }
        })
    }

    private fun loadData() {
        // mPage is reset before the list request so that the first response replaces the old rows
        // instead of being appended.
        mPage = 1
        getCodLoanCount()
        getCodLoanList()
    }

    private fun getCodLoanList() {
        BaseRequest.getCodLoans(
                ListQuery(
                        mPage,
                        startTime = mTimeFilter.startTime,
                        endTime = mTimeFilter.endTime
                )
        ).asLiveData().observe(this) {
            // The refresh spinner is cleared on every emission, but the list is only updated once
            // the result is finished.
            mBinding.swipeRefresh.isRefreshing = false
            if (it.isFinished) {
                val list = it.result.data?.list
                // A non-empty page advances mPage. For example, after pages 1 and 2 have loaded,
                // mPage is 3. An empty page after page 1 leaves both the list and mPage as they
                // are.
                if (list != null && list.isNotEmpty()) {
                    if (mPage == 1) {
                        adapter.setDataList(list)
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        adapter.addDataList(list)
                    }
                    mPage++
                } else if (mPage == 1) {
                    // An empty or null first page still goes to setDataList, so rows from an
                    // earlier range are cleared.
                    adapter.setDataList(list)
                    mBinding.recyclerView.scrollToPosition(0)
                }
                // The total is updated on every response, and missing data counts as 0.
                adapter.setTotalCounts(it.result.data?.total ?: 0)
                // The empty text and the list swap visibility based on the adapter's item count
                // after the update.
                if (adapter.itemCount == 0) {
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                } else {
                    mBinding.tvEmpty.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun getCodLoanCount() {
        BaseRequest.getCodLoanCount(mTimeFilter.startTime, mTimeFilter.endTime).asLiveData().observe(this) {
            val payBackSummary:PayBackSummary? = it.result.data
            // A null summary leaves the pie and totals exactly as they were shown before.
            payBackSummary?.let {
                showPiePercentView(it)
            }
        }
    }

    private fun showPiePercentView(payBackSummary: PayBackSummary?){
        // The pie and all three total rows are hidden when the credit total is exactly zero.
        if(payBackSummary == null || payBackSummary.creditAmountTotal == 0F){
            mBinding.piePercentView.visibility = View.GONE
            mBinding.llCreditAmountTotal.visibility = View.GONE
            mBinding.llAlreadyPaybackAmountTotal.visibility = View.GONE
            mBinding.llAllowPayBackAmount.visibility = View.GONE
            return
        }
        mBinding.piePercentView.visibility = View.VISIBLE
        mBinding.llCreditAmountTotal.visibility = View.VISIBLE
        mBinding.llAlreadyPaybackAmountTotal.visibility = View.VISIBLE
        mBinding.llAllowPayBackAmount.visibility = View.VISIBLE
        // There are three slices: total credit, amount already repaid and amount still allowed to
        // be repaid. Only the first slice has a label.
        val list = ArrayList<PiePercentView.Slice>()
        list.add(PiePercentView.Slice("总额", payBackSummary.creditAmountTotal, getColor(R.color.cod_loan_total_amount_color)))
        list.add(PiePercentView.Slice("", payBackSummary.alreadyPayBackAmountTotal, getColor(R.color.cod_loan_already_pay_amount_color)))
        list.add(PiePercentView.Slice("", payBackSummary.allowPayBackAmount, getColor(R.color.cod_loan_allow_pay_amount_color)))
        mBinding.piePercentView.setStartAngle(90)
        mBinding.piePercentView.setData(list)
        mBinding.tvCreditAmountTotal.text = formatNumber(payBackSummary.creditAmountTotal)
        mBinding.tvAlreadyPayBackTotal.text = formatNumber(payBackSummary.alreadyPayBackAmountTotal)
        mBinding.tvAllowPayBackAmount.text = formatNumber(payBackSummary.allowPayBackAmount)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCodLoanBinding {
        return FragmentCodLoanBinding.inflate(inflater, container, false)
    }
}
