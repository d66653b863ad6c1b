/*
 * Shows the details of one wallet bill in one of two layouts, chosen by comparing the type from
 * setParam with AppPrefs.modePrimary. setParam must run before the view is built, because initView
 * reads both fields and forces the bill's status to be non-null. In primary mode the screen shows
 * the amount, operator, bank, serial number, account name and remark, and hides the fee and
 * waybill rows. In the other mode it shows the total fee, pay fee, pay time and waybill count, and
 * a tap on the waybill row opens the waybill detail screen. The charge rows are hidden in both
 * modes.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.AppPrefs
import app.core.formatNumber
import app.core.formatTime
import app.core.formatToDouble
import app.core.setDebouncedClickListener
import app.logistics.ColorTextResources
import app.model.WalletBill
import app.ui.binding.WalletBillInfoBinding
import com.ixvoro.android.southeast.core.R

class WalletBillInfoFragment : BaseBindingFragment<WalletBillInfoBinding>() {
    /**
     * Any value other than AppPrefs.modePrimary, including this default of 0 unless it equals that
     * constant, selects the fee-and-waybill layout.
     */
    private var type = 0
    /**
     * Stays null until setParam runs; initView then fails on the status lookup with the !!
     * operator.
     */
    private var walletBillItem: WalletBill? = null

    @SuppressLint("CheckResult")
    override fun initView() {
        setTitle(R.string.billDetailTitle)
        mBinding.tvBillNo.text = walletBillItem?.billNo
        // The payment status is mapped to a text resource through CommonHelper, so the label comes
        // from resources and not from raw status text.
        val paymentStatusItem: ColorTextResources =
            CommonHelper.getPaymentStatusInfo(walletBillItem?.status!!)
        mBinding.tvStatus.setText(paymentStatusItem.textRes)
        mBinding.tvCreateTime.text = formatTime(walletBillItem?.createTime)
        mBinding.tvType.text = walletBillItem?.typeName
        if (type == AppPrefs.modePrimary) {
            mBinding.layoutTotalFee.visibility = View.GONE
            mBinding.layoutPayFee.visibility = View.GONE
            mBinding.layoutWaybillCount.visibility = View.GONE
            mBinding.layoutCharge.visibility = View.GONE
            mBinding.layoutChargeTime.visibility = View.GONE
            // The amount is parsed to a Double and then formatted; a null amount leaves the text
            // empty.
            mBinding.tvAmount.text = walletBillItem?.amount?.let { formatNumber(formatToDouble(it)) }
            mBinding.tvOperator.text = walletBillItem?.operator
            mBinding.tvBankName.text = walletBillItem?.bankName
            mBinding.tvBankAccount.text = walletBillItem?.bankAccount
            mBinding.tvTime.text = formatTime(walletBillItem?.tradeTime)
            // The shared tvTime row holds the trade time here and the pay time in the other
            // branch, so its label is set to match each case.
            mBinding.tvTimeLabel.text = getString(R.string.tradeTimeLabel)
            mBinding.tvSerialNo.text = walletBillItem?.serialNo
            mBinding.tvAccountName.text = walletBillItem?.accountName
            mBinding.tvRemark.text = walletBillItem?.remark
        } else {
            mBinding.layoutAmount.visibility = View.GONE
            mBinding.layoutOperator.visibility = View.GONE
            mBinding.layoutCharge.visibility = View.GONE
            mBinding.layoutChargeTime.visibility = View.GONE
            mBinding.layoutBankName.visibility = View.GONE
            mBinding.layoutBankAccount.visibility = View.GONE
            mBinding.layoutSerialNo.visibility = View.GONE
            // The total fee is written before the click listener is set, because the listener
            // reads this formatted text back out of tvTotalFee.
            mBinding.tvTotalFee.text = walletBillItem?.let { formatNumber(formatToDouble(it.totalFee)) }
            mBinding.tvPayFee.text = walletBillItem?.let { formatNumber(formatToDouble(it.payFee)) }
            mBinding.tvTime.text = formatTime(walletBillItem?.payTime)
            mBinding.tvTimeLabel.text = getString(R.string.payTimeLabel)
            mBinding.tvWaybillCount.text = walletBillItem?.waybillCount.toString()
            // Only this layout makes the waybill row clickable; it passes the bill number and the
            // displayed total fee text to WalletWayBillDetailFragment.
            setDebouncedClickListener(mBinding.layoutWaybillCount) {
                WalletWayBillDetailFragment()
                    .setParam(walletBillItem?.billNo, mBinding.tvTotalFee.text.toString()).show(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_bill_info)
    }

    /**
     * Stores both values in plain fields for initView to read, and returns this so the call can be
     * chained with show.
     */
    fun setParam(type: Int, walletBillItem: WalletBill): WalletBillInfoFragment {
        this.type = type
        this.walletBillItem = walletBillItem
        return this@WalletBillInfoFragment
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WalletBillInfoBinding.inflate(inflater, container, false)

}
