/*
 * Binds WaybillDetail rows of a COD credit list. Each row shows a waybill number that can be
 * copied with a long press, the COD value with its unit, the addressee and region, and the
 * creation time. It also shows a return-money note colored by codStatus and a tinted logistics
 * badge. The empty view shows only the no-data layout.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.cod.WaybillDetail
import app.core.formatDate
import app.core.formatNumber
import app.core.resString
import app.core.setLongClickToCopy
import app.model.OrderType
import com.ixvoro.android.southeast.core.R
import app.ui.binding.CodCreditAdapterBinding
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState

class CreditAdapter(context: Context) : BaseLoadMoreAdapter<WaybillDetail, BaseViewHolder>(context, R.layout.cod_credit_adapter) {
    var context: Context = context
    /**
     * Searched for the state whose type equals a row's logisticsStatus, to label the badge.
     */
    val expressStates: List<ExpressState> = listOf(
        ExpressState.Pick_Failed,
        ExpressState.Pick_Success,
        ExpressState.On_delivery,
        ExpressState.On_Way,
        ExpressState.Received,
        ExpressState.Signed,
        ExpressState.Canceled,
        ExpressState.Closed,
        ExpressState.Create_Success
    )

    /**
     * Searched for the order type whose code equals a row's codStatus, to fill the note.
     */
    val returnStates: List<OrderType> = listOf(
        OrderType.PreReturnMoney,
        OrderType.InReturnMoney,
        OrderType.AfterReturnMoney
    )

    init {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null)
        emptyView!!.findViewById<View>(R.id.emptyDefaultView).visibility = View.GONE
        val noDetail = emptyView!!.findViewById<View>(R.id.emptyNoDataView)
        noDetail.visibility = View.VISIBLE
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val p = dataList[position]
        // The binding is cached on the item view; it is created through the binding's static "a" method
        val binding = if (holder.itemView.tag != null && holder.itemView.tag is CodCreditAdapterBinding) {
            holder.itemView.tag as CodCreditAdapterBinding
        } else {
            // Calls the binding class's static bind(View) through reflection, with null as the
            // receiver because the method is static.
            val bound = CodCreditAdapterBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView)
            holder.itemView.tag = bound
            bound as CodCreditAdapterBinding
        }
        binding.codCreditAdapterOrderNumberTv.text = String.format(context.resources.getString(R.string.waybillNumberFormat), p.wayBillNumber)
        if( p.wayBillNumber!=null)
            // Long press copies the number only when it exists. Otherwise the listener is cleared,
            // so a recycled view does not keep the previous row's copy action.
            binding.codCreditAdapterOrderNumberTv.setLongClickToCopy(p.wayBillNumber!!)
        else
            binding.codCreditAdapterOrderNumberTv.setOnLongClickListener(null)
        binding.priceText.text = p.codValue.formatNumber()+resString(R.string.amountUnit)
        binding.statusText.text = String.format("[%s] %s-%s-%s"
            , p.addresseeName, p.addresseeSubCounty, p.addresseeCounty, p.addresseeProvince)
        binding.dateText.text = resString(R.string.createTimeLabel) + p.createTime.formatDate()
        val code = p.codStatus
        // Cleared first, so a recycled view shows no old note when codStatus is null or matches no
        // return type.
        binding.noteText.text = ""
        if (code != null) {
            for (returnState in returnStates) {
                if (code == returnState.code) {
                    binding.noteText.text = returnState.title
                }
            }
            // Codes 0, 1 and 2 each get their own note color: orange, blue and green.
            if (code == 0) {
                binding.noteText.setTextColor(Color.parseColor("#FF6600"))
            } else if (code == 1) {
                binding.noteText.setTextColor(Color.parseColor("#0099CC"))
            } else if (code == 2) {
                binding.noteText.setTextColor(Color.parseColor("#009966"))
            }
        }
        val logisticsStatus = p.logisticsStatus
        binding.timeText.text = ""
        binding.timeText.background = null
        if (logisticsStatus != null) {
            for (state in expressStates) {
                if ((logisticsStatus == state.type)) {
                    binding.timeText.setText(state.stringRes)
                }
            }
            // The badge background is tinted by getStatusColor whenever logisticsStatus is
            // non-null, even if no state matched and the text stays empty.
            binding.timeText.background = CommonHelper.tintDrawable(
                ContextCompat.getDrawable(context, R.drawable.status_background)!!,
                CommonHelper.getStatusColor(context, logisticsStatus)
            )
        }
    }
}
