/*
 * Shows the collection details of one waybill in a single info card. setData must be called before
 * initView runs, because the details row and paid time read the data even outside the null check.
 * Tapping the card opens the express detail for the same waybill.
 */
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
import com.ixvoro.android.southeast.core.R
import app.core.formatDateTime
import app.core.formatNumber
/**
 * CodCreditDetailFragment：代收货款详情
 */
class CodCreditDetailFragment : BaseBindingFragment<DetailInfoBinding>() {
    private var data: WaybillDetail? = null
    /**
     * Entries whose code is compared with codStatus to choose the status text shown in note.
     */
    private val codArrays = listOf(
            OrderType.PreReturnMoney,
            OrderType.InReturnMoney,
            OrderType.AfterReturnMoney
    )

    override fun initView() {
        super.initView()
        if (null != data) {
            // The waybill number is read when the tap happens, not when the listener is set.
            mBinding.root.setOnClickListener { _ ->
                val waybillNumber = data!!.wayBillNumber!!
                ExpressDetailFragment.getInstance(waybillNumber).show(activity)
            }
            mBinding.caption.text = data!!.wayBillNumber
            mBinding.label.text = data!!.addresseeName
            // The address runs from smallest to largest area, joined by hyphens, for example
            // "Sub-County-Province".
            mBinding.value.text =
                    "${data!!.addresseeSubCounty}-${data!!.addresseeCounty}-${data!!.addresseeProvince}"
            mBinding.unit.text = "${formatNumber(data!!.codValue)}${getString(R.string.currencyUnit)}"

            // If no entry matches, note keeps its earlier text; if several match, the last one
            // wins.
            data!!.codStatus?.let { status ->
                codArrays.forEach { order ->
                    if (status == order.code) mBinding.note.text = order.title
                }

                // Status text colour by raw status value
                when (data!!.codStatus) {
                    // Status values other than 0, 1 and 2 leave the text colour unchanged.
                    0 -> mBinding.note.setTextColor(Color.parseColor("#FF6600"))
                    1 -> mBinding.note.setTextColor(Color.parseColor("#0099CC"))
                    2 -> mBinding.note.setTextColor(Color.parseColor("#009966"))
                }
            }
            mBinding.hint.text = data!!.codAccountNumber
        }
        // The row is shown only after payment is returned (status equals AfterReturnMoney's code).
        mBinding.detailsRow.visibility =
                if (data!!.codStatus == OrderType.AfterReturnMoney.code) View.VISIBLE else View.GONE
        mBinding.extra.text = formatDateTime(data!!.paidTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.codCreditDetail)
        setContentView(R.layout.layout_detail_info)
    }

    override fun onCreateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): DetailInfoBinding {
        return DetailInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Returns this, so the call can be chained with creating the fragment.
     */
    fun setData(data: WaybillDetail): CodCreditDetailFragment {
        this.data = data
        return this
    }
}
