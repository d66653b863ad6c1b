/*
 * Binds ExpressStatus entries into home rows. Each row shows one order and, when linkOrder is
 * present, a second order in the same row layout. onBindView gets the cached binding and calls
 * bindOrderItem for the main order and any linked order. It also sets each row's click to call
 * jumpExpressInfoFrag. bindOrderItem chooses the title and icon by orderType and maps the status
 * code to a label text, a background colour and sometimes a fixed route text. Most colours are
 * resolved once, in the constructor.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseApplication
import app.core.formatLocalized
import app.core.formatStringRes
import app.core.formatTime
import app.core.getLocalizedString
import app.core.setLongClickToCopy
import app.logistics.ExpressStatus
import app.ui.binding.ArrowRowBinding
import app.ui.binding.HomeRvItemBinding
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment

/**
 * 首页订单列表适配器
 */
open class HomeOrderAdapter(private val context: Context) : BaseLoadMoreAdapter<ExpressStatus, BaseViewHolder>(context, R.layout.home_rv_item) {
    /**
     * Resolved once from the constructor context so that binding does not look them up; statuses
     * "17" and "21" still resolve their colours on each bind.
     */
    private val statusColorAwaiting: Int = context.resources.getColor(R.color.awaitingTakeColor)
    private val statusColorDone: Int = context.resources.getColor(R.color.deliveredColor)
    private val statusColorReturned: Int = context.resources.getColor(R.color.returnedColor)
    private val statusColorInTransit: Int = context.resources.getColor(R.color.inTransitColor)
    private val statusColorPickup: Int = context.resources.getColor(R.color.onDealingColor)
    private val statusColorAlert: Int = context.resources.getColor(R.color.alertColor)
    private val statusColorFailed: Int = context.resources.getColor(R.color.paiche_status_can_repiece)

    init {
        // Uses mContext from the base class, unlike the colour fields, which use the constructor's
        // context.
        val view: View = LayoutInflater.from(mContext!!).inflate(R.layout.empty_layout_home, null)
        setEmptyView(view)
    }

    private fun bindOrderItem(binding: ArrowRowBinding, item: ExpressStatus) {
        // orderType 0 titles by orderId, and any other value titles by expressId; a null or empty
        // id is formatted as "".
        if (item.orderType == 0) {
            binding.titleText.text = formatStringRes(R.string.parcel_formatter_string, if (item.orderId == null || item.orderId!!.isEmpty()) "" else item.orderId ?: "")
            if (item.orderId != null) {
                binding.titleText.setLongClickToCopy(item.orderId!!)
            }
        } else {
            binding.titleText.text = formatStringRes(R.string.parcel_formatter_string_fb, if (item.expressId == null || item.expressId!!.isEmpty()) "" else item.expressId ?: "")
            if (item.expressId != null) {
                binding.titleText.setLongClickToCopy(item.expressId!!)
            }
        }

        // A null statusTime leaves the text blank instead of showing only the prefix.
        binding.valueText.text = if (item.statusTime == null) "" else formatLocalized("%s %s", getLocalizedString(R.string.time_formatter_string), item.statusTime.formatTime())
        if (item.orderType == 0) {
            binding.iconImage.setImageResource(R.drawable.cod)
        } else {
            binding.iconImage.setImageResource(R.drawable.jingang)
        }
        binding.firstText.text = item.senderCounty
        binding.secondText.text = item.senderName
        binding.thirdText.text = item.addresseeCounty
        binding.fourthText.text = item.addresseeName
        // The label background must be a GradientDrawable, or this cast throws ClassCastException.
        val bg = binding.labelText.background as GradientDrawable
        // Starts as traceDetail. Codes "00", "01", "02", "04" and "09" replace it with a fixed
        // remark, and the other codes keep it.
        var recentRoute: String? = item.traceDetail
        var statusName = ""
        // A code that is not listed leaves the label empty and sets no colour.
        when (item.status) {
            "00" -> {
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_returning)
                recentRoute = mContext!!.resources.getString(R.string.merchant_express_returning_remark)
                bg.setColor(statusColorInTransit)
            }
            "01" -> {
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_assigned)
                recentRoute = mContext!!.resources.getString(R.string.merchant_express_dispatch_remark)
                bg.setColor(statusColorInTransit)
            }
            "02" -> {
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_carrige)
                recentRoute = mContext!!.resources.getString(R.string.merchant_express_carrige_remark)
                bg.setColor(statusColorReturned)
            }
            "03" -> {
                statusName = mContext!!.resources.getString(R.string.agency_or_switch)
                bg.setColor(statusColorPickup)
            }

            "04" -> {
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_signed)
                recentRoute = mContext!!.resources.getString(R.string.merchant_express_signed_remark)
                bg.setColor(statusColorDone)
            }

            "20" -> {
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_order_place)
                bg.setColor(statusColorAwaiting)
            }
            "06" -> {
                // isVietnamUser replaces the base label with the partial-sign or return text
                // depending on isPartSign, and isSpecialSign then overrides either one.
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_failed)
                bg.setColor(statusColorFailed)
                if (BaseApplication.getInstance().isVietnamUser) {
                    statusName = if (item.isPartSign) {
                        mContext!!.resources.getString(R.string.part_sign)
                    } else {
                        mContext!!.resources.getString(R.string.merchant_express_status_return)
                    }
                }

                //特殊签收时覆盖状态文案
                if (item.isSpecialSign) {
                    statusName = mContext!!.resources.getString(R.string.is_need_talk)
                }
            }
            "09" -> {
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_cancel)
                recentRoute = mContext!!.resources.getString(R.string.merchant_express_cancel_remark)
                bg.setColor(statusColorDone)
            }

            "16" -> {
                statusName = mContext!!.resources.getString(R.string.merchant_express_status_alert)
                bg.setColor(statusColorAlert)
                // For isVietnamUser the label changes, but the alert colour stays.
                if (BaseApplication.getInstance().isVietnamUser) {
                    statusName = mContext!!.resources.getString(R.string.reject_return)
                }
            }
            "17" -> {
                statusName = mContext!!.resources.getString(R.string.back_to_sea)
                bg.setColor(mContext!!.resources.getColor(R.color.repiece_color))
            }
            "21" -> {
                statusName = mContext!!.resources.getString(R.string.pending)
                bg.setColor(mContext!!.resources.getColor(R.color.to_be_smashed_color))
            }
        }
        binding.fifthText.text = recentRoute
        binding.labelText.text = statusName
    }

    /**
     * A null item does nothing. orderId is force-unwrapped, so a null orderId throws. A null
     * dataSource is passed as "". The event is tracked after show.
     */
    fun jumpExpressInfoFrag(item: ExpressStatus?) {
        if (item != null) {
            ExpressInfoFragment()
                    .setParam(item.orderId!!, item.orderType, item.dataSource ?: "")
                    .show(context)
            BaseApplication.getInstance().trackEvent("首页_查看订单详情")
        }
    }

    override fun onBindView(holder: BaseViewHolder, pos: Int) {
        // 复用缓存在 itemView 上的 binding，没有时通过反射创建并缓存 (bind)
        val tag = holder.itemView.tag
        val binding: HomeRvItemBinding = if (tag != null && tag is HomeRvItemBinding) {
            tag
        } else {
            val created = HomeRvItemBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView)
            holder.itemView.tag = created
            created as HomeRvItemBinding
        }
        // The binding is fetched before this check, so a missing item returns with the row left as
        // it was bound before.
        val item = getItem(pos) ?: return
        bindOrderItem(binding.icItem, item)
        // Visibility is set in both branches because rows are reused and may still show an earlier
        // linked order.
        if (item.linkOrder == null) {
            //非关联订单
            binding.otherIcItem.root.visibility = View.GONE
            binding.headerArrowTv.visibility = View.GONE
        } else {
            //关联订单
            binding.otherIcItem.root.visibility = View.VISIBLE
            binding.headerArrowTv.visibility = View.VISIBLE
            bindOrderItem(binding.otherIcItem, item.linkOrder!!)
        }
        // Listeners are set again on each bind so they capture the current item. The second one
        // passes linkOrder, which is null for unlinked rows, making that tap do nothing.
        binding.icItem.root.setOnClickListener { jumpExpressInfoFrag(item) }
        binding.otherIcItem.root.setOnClickListener { jumpExpressInfoFrag(item.linkOrder) }
    }
}
