/*
 * Binds each Coupon in the adapter's list to a coupon_list_item row. The whole card is restyled
 * from the coupon's numeric status, and the amount is drawn as a currency symbol followed by a
 * larger number. Each row keeps one binding object in its item view's tag, so the view lookup runs
 * only on that view's first bind. Clicks go out through the nested CouponClickListener with the
 * bound position: the caption always asks for the rules, and the action button asks for detail
 * only when the status is 3. An empty view, with its message hidden, is set up once at
 * construction.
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
import app.core.formatDate
import app.core.formatNumber
import app.core.formatToDouble
import app.coupon.Coupon
import com.ixvoro.android.southeast.core.R
import app.ui.binding.CouponItemBinding

/**
 * clickListener may be null; both click handlers call it with a safe call, so a null listener
 * turns every row click into a no-op.
 */
class CouponAdapter2(
    context: Context,
    val viewType: Int,
    val clickListener: CouponClickListener?
) :
    BaseLoadMoreAdapter<Coupon, BaseViewHolder>(context, R.layout.coupon_list_item) {

    /**
     * The empty layout is inflated with no parent, so its root's layout params are not resolved
     * against a container. The message text inside it is hidden, leaving only the rest of that
     * layout on the view handed to the base adapter as emptyView.
     */
    init {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_coupon_layout, null)
        val emptyMessage = emptyView!!.findViewById<TextView>(R.id.emptyMessage)
        emptyMessage.visibility = View.GONE
    }


    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        // position indexes dataList directly and must be in range; the click lambdas below capture
        // this same position and pass it to the listener unchanged.
        val coupon = dataList[position]

        var binding: CouponItemBinding
        // A recycled row already carries its binding in the tag. A fresh row is bound once and
        // tagged so later binds skip the lookup. The is-check keeps a tag holding some other
        // object from being cast.
        val tag = holder.itemView.tag
        if (tag != null && tag is CouponItemBinding) binding = tag
        else {
            binding = CouponItemBinding.bind(holder.itemView)
            holder.itemView.tag = binding
        }
        binding.subtitleText.text = coupon.title
        val startDate = formatDate(coupon.startDate)
        val endDate = formatDate(coupon.endDate)
        // No separator is added between the label and the first date, and the two dates are joined
        // with a hyphen: if formatDate yields A and B, the text is label + "A-B".
        binding.footerText.text =
            "${mContext!!.resources.getString(R.string.couponValidity)}$startDate-$endDate"
        // drawable is the caption's end arrow for statuses 1 to 3, and drawable1 is used for 4 and
        // 5. setCompoundDrawables draws only with explicit bounds, hence the setBounds calls sized
        // to the minimum dimensions.
        val drawable = mContext!!.resources.getDrawable(R.drawable.arrow_default)
        val drawable1 = mContext!!.resources.getDrawable(R.drawable.arrow_expired)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        drawable1.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Statuses 1 and 2 share the active styling and differ only in button text. 3 uses the
        // limited colours and the used button background. 4 and 5 share the expired styling with
        // the default colour on footer and caption. A status outside 1 to 5 matches no branch, so
        // a recycled row keeps the colours and button text it last showed.
        when (coupon.status) {
            1 -> {
                binding.contentLayout.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_active)
                binding.titleText.setTextColor(mContext!!.resources.getColor(R.color.colorActive))
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText1)
                binding.subtitleText.setTextColor(mContext!!.resources.getColor(R.color.colorActive))
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
                binding.captionText.setCompoundDrawables(null, null, drawable, null)
                binding.footerText.setTextColor(mContext!!.resources.getColor(R.color.colorMuted))
                binding.captionText.setTextColor(mContext!!.resources.getColor(R.color.colorMuted))
            }

            2 -> {
                binding.contentLayout.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_active)
                binding.titleText.setTextColor(mContext!!.resources.getColor(R.color.colorActive))
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText2)
                binding.subtitleText.setTextColor(mContext!!.resources.getColor(R.color.colorActive))
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
                binding.captionText.setCompoundDrawables(null, null, drawable, null)
                binding.footerText.setTextColor(mContext!!.resources.getColor(R.color.colorMuted))
                binding.captionText.setTextColor(mContext!!.resources.getColor(R.color.colorMuted))
            }

            3 -> {
                binding.contentLayout.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_limited)
                binding.titleText.setTextColor(mContext!!.resources.getColor(R.color.colorLimited))
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText3)
                binding.subtitleText.setTextColor(mContext!!.resources.getColor(R.color.colorLimited))
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_used)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorUsed))
                binding.captionText.setCompoundDrawables(null, null, drawable, null)
                binding.footerText.setTextColor(mContext!!.resources.getColor(R.color.colorMuted))
                binding.captionText.setTextColor(mContext!!.resources.getColor(R.color.colorMuted))
            }

            4 -> {
                binding.contentLayout.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_expired)
                binding.titleText.setTextColor(mContext!!.resources.getColor(R.color.colorExpired))
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText4)
                binding.subtitleText.setTextColor(mContext!!.resources.getColor(R.color.colorExpired))
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
                binding.captionText.setCompoundDrawables(null, null, drawable1, null)
                binding.footerText.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
                binding.captionText.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
            }

            5 -> {
                binding.contentLayout.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_expired)
                binding.titleText.setTextColor(mContext!!.resources.getColor(R.color.colorExpired))
                binding.actionButton.text =
                    mContext!!.resources.getString(R.string.couponStatusText5)
                binding.subtitleText.setTextColor(mContext!!.resources.getColor(R.color.colorExpired))
                binding.actionButton.background =
                    mContext!!.resources.getDrawable(R.drawable.status_bg_default)
                binding.actionButton.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
                binding.captionText.setCompoundDrawables(null, null, drawable1, null)
                binding.footerText.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
                binding.captionText.setTextColor(mContext!!.resources.getColor(R.color.colorDefault))
            }
        }

        // The amount is rendered only when formatNumber returns non-null; otherwise titleText is
        // left as it was, and a recycled row shows its previous text. Example: a one-character
        // symbol with amount "100" gives a four-character string, 32px over index 0 to 1 and 90px
        // over 1 to 4, since AbsoluteSizeSpan sizes are in pixels here.
        val yen = mContext!!.resources.getString(R.string.currencySymbol)
        val amount = formatNumber(formatToDouble(coupon.amount))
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


        // Listeners are set again on every bind, replacing the ones captured for the row's
        // previous coupon. Any status other than 3 still takes the button click but does nothing.
        binding.actionButton.setOnClickListener {
            if (coupon.status == 3) clickListener?.toDetail(position)
        }
        binding.captionText.setOnClickListener {
            clickListener?.toRule(position)
        }
    }

    /**
     * Both callbacks receive only the adapter position captured at bind time, not the Coupon
     * object.
     */
    interface CouponClickListener {
        fun toRule(position: Int)
        fun toDetail(position: Int)
    }
}
