/*
 * Binds TransferDetail rows of daily COD paybacks. Each row shows the transfer date without time,
 * the total COD amount as a whole number with its unit, and the parcel count. The empty view shows
 * only the no-data layout.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.formatDate
import app.core.resString
import app.model.TransferDetail
import com.ixvoro.android.southeast.core.R
import app.ui.binding.CodDayPaybackAdapterBinding

class PaybackAdapter(context: Context) : BaseLoadMoreAdapter<TransferDetail, BaseViewHolder>(context, R.layout.cod_day_payback_adapter) {
    init {
        // The empty view hides its default layout and shows only the no-data layout.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null)
        emptyView!!.findViewById<View>(R.id.emptyDefaultView).visibility = View.GONE
        val noDetail = emptyView!!.findViewById<View>(R.id.emptyNoDataView)
        noDetail.visibility = View.VISIBLE
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val p = dataList[position]
        // The binding is cached on the item view; it is created through the binding's static "a" method
        val binding = if (holder.itemView.tag != null && holder.itemView.tag is CodDayPaybackAdapterBinding) {
            holder.itemView.tag as CodDayPaybackAdapterBinding
        } else {
            val bound = CodDayPaybackAdapterBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView)
            holder.itemView.tag = bound
            bound as CodDayPaybackAdapterBinding
        }
        binding.dateText.text = p.transferDate.formatDate(withTime = false)
        // toInt drops any fraction before the unit is appended, so 1234.9 shows as 1234.
        binding.amountText.text = p.totalCodAmount.toInt().toString() + resString(R.string.amountUnit)
        binding.parcelCountText.text=p.sumOfParcels.toString()
    }
}
