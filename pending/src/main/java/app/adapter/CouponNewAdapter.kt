package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseApplication
import app.core.formatDate
import app.core.formatNumber
import app.core.formatToDouble
import app.model.Coupon
import app.resources.ColorRes
import app.resources.DrawableRes2
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.ui.binding.CouponNewItemBinding

/**
 * Same row data as CouponAdapter2, but only the action button is styled per status, and the title
 * depends on the user's region. The listener is non-null here.
 */
class CouponNewAdapter(
    context: Context,
    val viewType: Int,
    val mClickListener: CouponAdapter2.CouponClickListener
) :
    BaseLoadMoreAdapter<Coupon, BaseViewHolder>(context, LayoutIds.couponNewListItem) {

    init {
        // Inflated with no parent, like CouponAdapter2; only the empty message is hidden.
        emptyView = LayoutInflater.from(context).inflate(LayoutIds.emptyCouponLayout, null)
        val emptyMessage = emptyView!!.findViewById<TextView>(ResourceIds.emptyMessage)
        emptyMessage.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val coupon = dataList[position]

        var binding: CouponNewItemBinding

        // The binding is cached in the view tag, so bind() runs once per item view.
        val tag = holder.itemView.tag
        if (tag != null && tag is CouponNewItemBinding) binding = tag
        else {
            binding = CouponNewItemBinding.bind(holder.itemView)
            holder.itemView.tag = binding
        }

        binding.subtitleText.text = coupon.title
        val startDate = formatDate(coupon.startDate)
        val endDate = formatDate(coupon.endDate)
        binding.footerText.text =
            "${mContext!!.resources.getString(ResourceIds2.couponValidity)}$startDate-$endDate"
        val drawable = mContext!!.resources.getDrawable(DrawableRes2.arrowDefault)
        val drawable1 = mContext!!.resources.getDrawable(DrawableRes2.arrowExpired)
        // Both arrows get the default arrow's minimum size, because setCompoundDrawables needs
        // explicit bounds.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        drawable1.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // An unknown status leaves the button as the recycled view last had it.
        when (coupon.status) {
            1 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(ResourceIds2.couponStatusText1)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(DrawableRes2.statusBgDefault)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(ColorRes.colorDefault))
            }

            2 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(ResourceIds2.couponStatusText2)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(DrawableRes2.statusBgDefault)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(ColorRes.colorDefault))
            }

            // Only status 3 uses the alternate background with muted text, and it is the only
            // status whose button opens the detail view.
            3 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(ResourceIds2.couponStatusText3)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(DrawableRes2.statusBgAlt)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(ColorRes.colorMuted))
            }

            4 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(ResourceIds2.couponStatusText4)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(DrawableRes2.statusBgDefault)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(ColorRes.colorDefault))
            }

            5 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(ResourceIds2.couponStatusText5)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(DrawableRes2.statusBgDefault)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(ColorRes.colorDefault))
            }
        }
        // Text size is set in both branches, so a recycled view never keeps the other branch's
        // size. textSize is in sp.
        if (BaseApplication.getInstance().isVietnamUser()) {
            binding.titleText.textSize = 18f
            binding.titleText.text = coupon.displayText()
        } else {
            binding.titleText.textSize = 30f
            // The two pixel spans cover every character, so their sizes replace the 30sp base for
            // the glyphs.
            val yen = mContext!!.resources.getString(ResourceIds2.currencySymbol)
            val amount = formatNumber(formatToDouble(coupon.amount))
            // A null amount leaves the previous title text but keeps the new text size.
            if (amount != null) {
                val ssb = SpannableString("$yen$amount")
                //(字体大小，开始位置，结束位置)
                ssb.setSpan(AbsoluteSizeSpan(32), 0, yen.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                ssb.setSpan(
                    AbsoluteSizeSpan(90),
                    yen.length,
                    yen.length + amount.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.titleText.text = ssb
            }
        }

        // Rebound on each bind with this row's position; statuses other than 3 ignore taps.
        binding.actionButton.setOnClickListener {
            if (coupon.status == 3) mClickListener.toDetail(position)
        }
        binding.captionText.setOnClickListener {
            mClickListener.toRule(position)
        }
    }
}
