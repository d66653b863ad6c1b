/*
 * Shows the details of one cash-on-delivery loan bill. onViewCreated fills every label with a
 * colon, and adds the currency in brackets for amount labels. It then observes getData() and
 * renders only values that are a BillDetail. Amounts are formatted through formatToDouble and then
 * formatNumber, and dates through Joda DateTime.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.formatDateTime
import app.core.formatNumber
import app.core.formatToDouble
import app.ui.binding.FragmentCodLoanDetailBinding
import app.model.BillDetail
import com.ixvoro.android.southeast.core.R
import org.joda.time.DateTime

class CodLoanDetailFragment : BaseBindingFragment<FragmentCodLoanDetailBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCodLoanDetailBinding.inflate(inflater, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_cod_loan_detail)
    }

    /**
     * Amount labels follow the pattern name(currency): and the other labels follow name:.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvLabelBillCode.text = "${getString(R.string.waybill_no)}:"
        mBinding.tvLabelSignSubState.text = "${getString(R.string.sign_sub_state)}:"
        mBinding.tvLabelSignDate.text = "${getString(R.string.sign_date)}:"
        mBinding.tvLabelCodValue.text =
            "${getString(R.string.cod_value)}" + "(${
                getString(
                    R.string.currency
                )
            })" + ":"
        mBinding.tvLabelCreditAmount.text =
            "${getString(R.string.credit_amount)}" + "(${
                getString(
                    R.string.currency
                )
            })" + ":"
        mBinding.tvLabelAlreadyPayBack.text =
            "${getString(R.string.already_pay_back)}" + "(${
                getString(
                    R.string.currency
                )
            })" + ":"
        mBinding.tvLabelFreezeAmount.text =
            "${getString(R.string.freeze_amount)}" + "(${
                getString(
                    R.string.currency
                )
            })" + ":"
        mBinding.tvLabelRemainAmount.text =
            "${getString(R.string.remain_amount)}" + "(${
                getString(
                    R.string.currency
                )
            })" + ":"
        mBinding.tvLabelCreditSendDate.text = "${getString(R.string.credit_send_date)}:"
        mBinding.tvLabelSbhStatus.text = "${getString(R.string.sbh_settle_status)}:"


        // Values from getData() that are not a BillDetail are ignored, so the screen keeps its
        // labels with empty values.
        getData().observe(this) {
            if (it is BillDetail) {
                showDetailData(it)
            }
        }
    }

    private fun showDetailData(it: BillDetail) {
        // The title concatenates the title string and the bill code directly, with no separator.
        setTitle("${getString(R.string.bill_detail_title)}${it.billCode}")
        mBinding.tvBillCode.text = it.billCode
        mBinding.tvSignDate.text = DateTime(it.signDate).formatDateTime()
        mBinding.tvSignSubState.text = it.signSubStateName
        mBinding.tvCodValue.text = it.codValue.formatToDouble().formatNumber()
        mBinding.tvCreditAmount.text = it.creditAmount.formatToDouble().formatNumber()
        mBinding.tvAlreadyPayBack.text = it.alreadyPayBackAmount.formatToDouble().formatNumber()
        mBinding.tvFreezeAmount.text = it.freezeAmount.formatToDouble().formatNumber()
        // The remaining amount is computed here rather than read from the model: for example,
        // credit 1000 minus paid back 250 shows 750. The frozen amount is not subtracted.
        mBinding.tvRemainAmount.text =
            (it.creditAmount.formatToDouble() - it.alreadyPayBackAmount.formatToDouble()).formatNumber()
        mBinding.tvCreditSendDate.text = DateTime(it.creditSendDate).formatDateTime()
        mBinding.tvSbhStatus.text =
            it.sbhSettleStatusName
    }

}
