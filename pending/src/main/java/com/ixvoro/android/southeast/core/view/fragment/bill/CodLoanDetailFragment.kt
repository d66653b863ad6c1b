package com.ixvoro.android.southeast.core.view.fragment.bill

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.createDateTime
import app.core.formatDateTime
import app.core.formatNumber
import app.core.formatToDouble
import app.ui.binding.FragmentCodLoanDetailBinding
import app.model.BillDetail
import app.resources.LayoutIds
import app.resources.ResourceIds2

/**
 * Shows the fields of a single BillDetail received through getData().
 */
class CodLoanDetailFragment : BaseBindingFragment<FragmentCodLoanDetailBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCodLoanDetailBinding.inflate(inflater, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.fragment_cod_loan_detail)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvLabelBillCode.text = "${getString(ResourceIds2.waybill_no)}:"
        mBinding.tvLabelSignSubState.text = "${getString(ResourceIds2.sign_sub_state)}:"
        mBinding.tvLabelSignDate.text = "${getString(ResourceIds2.sign_date)}:"
        // Each amount label is built as the name, then the currency in parentheses, then a colon.
        mBinding.tvLabelCodValue.text =
            "${getString(ResourceIds2.cod_value)}" + "(${
                getString(
                    ResourceIds2.currency
                )
            })" + ":"
        mBinding.tvLabelCreditAmount.text =
            "${getString(ResourceIds2.credit_amount)}" + "(${
                getString(
                    ResourceIds2.currency
                )
            })" + ":"
        mBinding.tvLabelAlreadyPayBack.text =
            "${getString(ResourceIds2.already_pay_back)}" + "(${
                getString(
                    ResourceIds2.currency
                )
            })" + ":"
        mBinding.tvLabelFreezeAmount.text =
            "${getString(ResourceIds2.freeze_amount)}" + "(${
                getString(
                    ResourceIds2.currency
                )
            })" + ":"
        mBinding.tvLabelRemainAmount.text =
            "${getString(ResourceIds2.remain_amount)}" + "(${
                getString(
                    ResourceIds2.currency
                )
            })" + ":"
        mBinding.tvLabelCreditSendDate.text = "${getString(ResourceIds2.credit_send_date)}:"
        mBinding.tvLabelSbhStatus.text = "${getString(ResourceIds2.sbh_settle_status)}:"


        // Emissions that are not a BillDetail are ignored and leave the screen unchanged.
        getData().observe(this) {
            if (it is BillDetail) {
                showDetailData(it)
            }
        }
    }

    private fun showDetailData(it: BillDetail) {
        // The bill code is appended directly to the title text, with no separator.
        setTitle("${getString(ResourceIds2.bill_detail_title)}${it.billCode}")
        mBinding.tvBillCode.text = it.billCode
        mBinding.tvSignDate.text = it.signDate.createDateTime().formatDateTime()
        mBinding.tvSignSubState.text = it.signSubStateName
        mBinding.tvCodValue.text = it.codValue.formatToDouble().formatNumber()
        mBinding.tvCreditAmount.text = it.creditAmount.formatToDouble().formatNumber()
        mBinding.tvAlreadyPayBack.text = it.alreadyPayBackAmount.formatToDouble().formatNumber()
        mBinding.tvFreezeAmount.text = it.freezeAmount.formatToDouble().formatNumber()
        // The remaining amount is computed here rather than read from the response. It is the
        // credit amount minus the amount already paid back, and the freeze amount is not
        // subtracted. For example, 1000 − 250 shows 750.
        mBinding.tvRemainAmount.text =
            (it.creditAmount.formatToDouble() - it.alreadyPayBackAmount.formatToDouble()).formatNumber()
        mBinding.tvCreditSendDate.text = it.creditSendDate.createDateTime().formatDateTime()
        mBinding.tvSbhStatus.text =
            it.sbhSettleStatusName
    }

}
