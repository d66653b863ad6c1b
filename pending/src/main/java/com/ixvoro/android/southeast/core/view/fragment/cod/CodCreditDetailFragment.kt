package com.ixvoro.android.southeast.core.view.fragment.cod

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.ui.binding.DetailInfoBinding
import app.cod.WaybillDetail
import com.ixvoro.android.southeast.core.view.fragment.express.detail.ExpressDetailFragment
import app.model.OrderType
import app.resources.LayoutIds
import resources.StringIds
import app.core.formatDateTime
import app.core.formatNumber
/**
 * CodCreditDetailFragment：代收货款详情
 */
class CodCreditDetailFragment : BaseBindingFragment<DetailInfoBinding>() {
    private var data: WaybillDetail? = null
    private val codArrays = listOf(
            OrderType.PreReturnMoney,
            OrderType.InReturnMoney,
            OrderType.AfterReturnMoney
    )

    override fun initView() {
        super.initView()
        if (null != data) {
            // The waybill number is read again when clicked, so a null number fails at click time
            // rather than here.
            mBinding.layoutWaybill.setOnClickListener { _ ->
                val waybillNumber = data!!.wayBillNumber!!
                ExpressDetailFragment.getInstance(waybillNumber).show(activity)
            }
            mBinding.tvWaybillNumber.text = data!!.wayBillNumber
            mBinding.tvAddresseeName.text = data!!.addresseeName
            mBinding.tvAddresseeArea.text =
                    "${data!!.addresseeSubCounty}-${data!!.addresseeCounty}-${data!!.addresseeProvince}"
            mBinding.tvCodValue.text = "${formatNumber(data!!.codValue)}${getString(StringIds.currencyUnit)}"

            data!!.codStatus?.let { status ->
                codArrays.forEach { order ->
                    if (status == order.code) mBinding.tvCodStatus.text = order.title
                }

                // Status text colour by raw status value
                when (data!!.codStatus) {
                    0 -> mBinding.tvCodStatus.setTextColor(Color.parseColor("#FF6600"))
                    1 -> mBinding.tvCodStatus.setTextColor(Color.parseColor("#0099CC"))
                    2 -> mBinding.tvCodStatus.setTextColor(Color.parseColor("#009966"))
                }
            }
            mBinding.tvAccountNumber.text = data!!.accountNumber
        }
        // The row is shown only for AfterReturnMoney, but its text is filled for every status.
        mBinding.layoutPaidTime.visibility =
                if (data!!.codStatus == OrderType.AfterReturnMoney.code) View.VISIBLE else View.GONE
        mBinding.tvPaidTime.text = formatDateTime(data!!.paidTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringIds.codCreditDetail)
        setContentView(LayoutIds.codCreditDetail)
    }

    override fun onCreateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): DetailInfoBinding {
        return DetailInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Must be called before the view is initialised, since the paid-time lines in initView
     * dereference data outside the null check. Returns this so it can be chained after
     * construction.
     */
    fun setData(data: WaybillDetail): CodCreditDetailFragment {
        this.data = data
        return this
    }
}
