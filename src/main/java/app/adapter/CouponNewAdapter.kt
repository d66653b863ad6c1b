/*
 * Binds each Coupon to a coupon_new_list_item row with a lighter restyle than CouponAdapter2: only
 * the action button changes with the coupon's status. The title shows either the coupon's
 * description or its formatted amount, depending on whether the application singleton reports a
 * Vietnam user. It uses the same tag-cached CouponItemBinding and the same
 * CouponAdapter2.CouponClickListener contract, but requires a non-null listener.
 */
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
import app.coupon.Coupon
import app.ui.binding.CouponItemBinding
import com.ixvoro.android.southeast.core.R

/**
 * mClickListener is non-null, so both click handlers call it directly, with no safe call.
 */
class CouponNewAdapter(
    context: Context,
    val viewType: Int,
    val mClickListener: CouponAdapter2.CouponClickListener
) :
    BaseLoadMoreAdapter<Coupon, BaseViewHolder>(context, R.layout.coupon_new_list_item) {

    /**
     * Same empty-view setup as CouponAdapter2, except the inflater comes from the constructor's
     * context rather than mContext.
     */
    init {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_coupon_layout, null)
        val emptyMessage = emptyView!!.findViewById<TextView>(R.id.emptyMessage)
        emptyMessage.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val coupon = dataList[position]

        var binding: CouponItemBinding

        // The binding is cached in the row's tag on first bind and reused when the view is
        // recycled, so the view lookup happens once per view.
        val tag = holder.itemView.tag
        if (tag != null && tag is CouponItemBinding) binding = tag
        else {
            binding = CouponItemBinding.bind(holder.itemView)
            holder.itemView.tag = binding
        }

        binding.subtitleText.text = coupon.title
        val startDate = formatDate(coupon.startDate)
        val endDate = formatDate(coupon.endDate)
        binding.footerText.text =
            "${mContext!!.resources.getString(R.string.couponValidity)}$startDate-$endDate"
        val drawable = mContext!!.resources.getDrawable(R.drawable.arrow_default)
        val drawable1 = mContext!!.resources.getDrawable(R.drawable.arrow_expired)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        drawable1.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Status 3 gets the alternate button background and muted text colour. Statuses 1, 2, 4
        // and 5 share the default styling and differ only in label. Other values match no branch,
        // so a recycled button keeps its earlier look.
        when (coupon.status) {
            1 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText1)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
            }

            2 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText2)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
            }

            3 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText3)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_alt)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorMuted))
            }

            4 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText4)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
            }

            5 -> {
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText5)
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
            }
        }
        // The title mode is decided on every bind. It shows the describe text at 18sp, or the
        // currency-plus-amount spans over a 30sp base. textSize is set in both branches because a
        // recycled row may come from the other mode.
        if (BaseApplication.getInstance().isVietnamUser()) {
            binding.titleText.textSize = 18f
            binding.titleText.text = coupon.describe
        } else {
            binding.titleText.textSize = 30f
            val yen = mContext!!.resources.getString(R.string.currencySymbol)
            val amount = formatNumber(formatToDouble(coupon.amount))
            // When formatNumber returns null, titleText keeps whatever text it had, though its
            // size has already been changed to 30sp.
            if (amount != null) {
                // The spans set absolute pixel sizes that override the 30sp base within their
                // ranges. With a one-character symbol and amount "250", index 0 to 1 is 32px and
                // index 1 to 4 is 90px.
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

        // Only status 3 forwards to toDetail, while caption clicks always forward to toRule; both
        // pass the position captured at this bind.
        binding.actionButton.setOnClickListener {
            if (coupon.status == 3) mClickListener.toDetail(position)
        }
        binding.captionText.setOnClickListener {
            mClickListener.toRule(position)
        }
    }
}
