/*
 * Binds WaybillInfo rows of COD returns. Each row shows a waybill number that can be copied with a
 * long press, the consignee, an underlined phone number that dials on tap, the sign time and the
 * formatted COD amount. It also builds an address line from country, city and province, in an
 * order chosen by useSpaceAddressFormat.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.formatDate
import app.core.setLongClickToCopy
import app.model.WaybillInfo
import com.ixvoro.android.southeast.core.R
import app.ui.binding.CodReturnAdapterBinding
import org.joda.time.DateTime

class ReturnAdapter(context: Context) : BaseLoadMoreAdapter<WaybillInfo, BaseViewHolder>(context, R.layout.cod_return_adapter) {

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val w = dataList[position]
        // The binding is cached on the item view; it is created through the binding's static bind method
        val binding = if (holder.itemView.tag != null && holder.itemView.tag is CodReturnAdapterBinding) {
            holder.itemView.tag as CodReturnAdapterBinding
        } else {
            val bound = CodReturnAdapterBinding.bind(holder.itemView)
            holder.itemView.tag = bound
            bound
        }
        binding.codReturnAdapterWaybillTv.text = String.format(mContext!!.resources.getString(R.string.waybillNumberFormat), w.waybill)
        if( w.waybill!=null )
            binding.codReturnAdapterWaybillTv.setLongClickToCopy(w.waybill!!)
        else
            binding.codReturnAdapterWaybillTv.setOnLongClickListener(null)
        binding.consigneeText.text = w.consigness
        // Setting flags replaces all paint flags with underline, so anti-aliasing is turned back
        // on right after.
        binding.phoneText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.phoneText.paint.isAntiAlias = true
        binding.phoneText.text = w.phone
        // The phone is captured at bind time. If the phone is null, the click does nothing.
        val phone = w.phone
        binding.phoneText.setOnClickListener {
            phone?.let { CommonHelper.dialPhone(it) }
        }
        binding.signTimeText.text = String.format(mContext!!.getString(R.string.signTimeFormat), "\t" + DateTime(w.signTime).formatDate())
        binding.codAmountText.text=CommonHelper.formatPriceText(w.codAmount.toString(),true)
        val builder = StringBuilder()
        // The space format joins the non-empty country, city and province with spaces. Otherwise
        // province, city and country are joined with commas. Null or empty parts are skipped in
        // both.
        if (BaseApplication.getInstance().useSpaceAddressFormat()) {
            if (w.country != null && w.country!!.isNotEmpty()) {
                builder.append(w.country)
            }
            if (w.city != null && w.city!!.isNotEmpty()) {
                builder.append(" ")
                builder.append(w.city)
            }
            if (w.province != null && w.province!!.isNotEmpty()) {
                builder.append(" ")
                builder.append(w.province)
            }
        } else {
            if (w.province != null && w.province!!.isNotEmpty()) {
                builder.append(w.province)
            }
            if (w.city != null && w.city!!.isNotEmpty()) {
                builder.append(",")
                builder.append(w.city)
            }
            if (w.country != null && w.country!!.isNotEmpty()) {
                builder.append(",")
                builder.append(w.country)
            }
        }
        // trim removes the leading space left when country is empty in the space format: city "B"
        // and province "A" give " B A", which becomes "B A".
        binding.addressText.text = builder.toString().trim()
    }
}
