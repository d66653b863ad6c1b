/*
 * Binds coupon items into a load-more list, styles each row by its numeric status and passes taps
 * to a CouponAdapter2.CouponClickListener. The init block installs an empty view with its action
 * hidden. onBindView reuses a binding cached in the row's tag and fills the title, expiry date and
 * description. It colors the amount by coupon type, then picks text colors, button label and
 * background from the status. When showCheck is set, usable rows swap the use button for a
 * checkbox whose selection is kept on the items themselves.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.formatDate
import com.ixvoro.android.southeast.core.R
import app.ui.binding.NewUserCouponItemBinding
import app.coupon.Coupon

/**
 * 优惠券列表适配器
 * */
class CouponAdapter(
    context: Context,
    val mClickListener: CouponAdapter2.CouponClickListener,
    val showCheck: Boolean = false
) : BaseLoadMoreAdapter<Coupon, BaseViewHolder>(context, R.layout.new_user_coupon_item) {

    /**
     * The empty view is shown without its action link, so an empty list offers no follow-up
     * action.
     */
    init {
        // 设置View
        emptyView = LayoutInflater.from(mContext!!).inflate(R.layout.empty_view, null)
        emptyView!!.findViewById<TextView>(R.id.empty_action).apply {
            visibility = View.GONE
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        // Reads the item by adapter position straight from dataList, so positions must match list
        // indices.
        val item = dataList[position]
        val itemBinding: NewUserCouponItemBinding
        // The binding is cached in the view's tag, so bind runs only the first time a view is
        // bound. Recycled views reuse the cached binding.
        if (holder.itemView.tag is NewUserCouponItemBinding) {
            itemBinding = holder.itemView.tag as NewUserCouponItemBinding
        } else {
            val binding = NewUserCouponItemBinding.bind(holder.itemView)
            holder.itemView.tag = binding
            itemBinding = binding
        }
        itemBinding.tvTitle.text = item.title                             //标题设置

        // The end date is formatted with the pattern yyyy.MM.dd and appended directly after the
        // localized prefix, with no separator added here.
        val expiryDate = item.endDate.formatDate("yyyy.MM.dd")
        itemBinding.tvDate.text =
            mContext!!.resources.getString(R.string.coupon_limit_date)+
                expiryDate

        val iconPixel = mContext!!.resources.getDrawable(R.drawable.icon_pixel)
        val iconInt = mContext!!.resources.getDrawable(R.drawable.icon_int)
        iconPixel.setBounds(0, 0, iconPixel.minimumWidth, iconPixel.minimumHeight)
        iconInt.setBounds(0, 0, iconPixel.minimumWidth, iconPixel.minimumHeight)

        // Only the exact type string POST_FEE_DISCOUNT gets the post-fee background. Any other
        // type, including an empty one, gets the default.
        if (item.type == "POST_FEE_DISCOUNT") {
            itemBinding.tvAmount.setBackgroundColor(mContext!!.resources.getColor(R.color.coupon_post_fee_bg))
        } else {
            itemBinding.tvAmount.setBackgroundColor(mContext!!.resources.getColor(R.color.coupon_default_bg))
        }

        // Statuses 1, 2, 4 and 5 share the grey disabled look and disabled button background, and
        // 3 gets the active colors and usable button. Any other value changes none of these views,
        // so a recycled row keeps the previous row's colors and label.
        when (item.status) {
            1,
            2 -> {
                itemBinding.tvRule.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.tvDate.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.tvAmount.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.tvTitle.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.btUse.text = mContext!!.resources.getString(
                    if (item.status == 4) {
                        R.string.coupon_is_use
                    } else {
                        R.string.coupon_disable
                    }
                )
                // This later assignment sets the label, so status 1 ends as pending and status 2
                // as approved.
                itemBinding.btUse.text = when (item.status) {
                    1 -> {
                        mContext!!.resources.getString(R.string.coupon_status_pending)
                    }
                    2 -> {
                        mContext!!.resources.getString(R.string.coupon_status_approved)
                    }
                    4 -> {
                        mContext!!.resources.getString(R.string.coupon_is_use)
                    }
                    5 -> {
                        mContext!!.resources.getString(R.string.coupon_disable)
                    }
                    else -> ""
                }
                itemBinding.btUse.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_coupon_button_disabled)
            }

            5,
            4 -> {
                itemBinding.tvRule.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.tvDate.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.tvAmount.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.tvTitle.setTextColor(mContext!!.resources.getColor(R.color.coupon_disabled_text))
                itemBinding.btUse.text = mContext!!.resources.getString(
                    if (item.status == 5) {
                        R.string.coupon_disable
                    } else {
                        R.string.coupon_is_use
                    }
                )
                // Here status 4 ends as already used and status 5 as disabled.
                itemBinding.btUse.text = when (item.status) {
                    1 -> {
                        mContext!!.resources.getString(R.string.coupon_status_pending)
                    }
                    2 -> {
                        mContext!!.resources.getString(R.string.coupon_status_approved)
                    }
                    4 -> {
                        mContext!!.resources.getString(R.string.coupon_is_use)
                    }
                    5 -> {
                        mContext!!.resources.getString(R.string.coupon_disable)
                    }
                    else -> ""
                }
                itemBinding.btUse.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_coupon_button_disabled)
            }

            // Status 3 is the only usable state, and both the use button and the checkbox act only
            // for it.
            3 -> {
                itemBinding.tvRule.setTextColor(mContext!!.resources.getColor(R.color.coupon_rule_text))
                itemBinding.tvDate.setTextColor(mContext!!.resources.getColor(R.color.coupon_date_text))
                itemBinding.tvAmount.setTextColor(mContext!!.resources.getColor(R.color.coupon_amount_text))
                itemBinding.tvTitle.setTextColor(mContext!!.resources.getColor(R.color.coupon_title_text))
                itemBinding.btUse.text =
                    mContext!!.resources.getString(R.string.coupon_for_use_text)
                itemBinding.btUse.background =
                    mContext!!.resources.getDrawable(R.drawable.bg_coupon_button)
            }
        } //end when

        val value =
            mContext!!.resources.getString(R.string.coupon_amount_describe)

        itemBinding.tvAmount.text = item.describe

        // Tapping the button opens details only for status 3. For other statuses the tap is
        // ignored.
        itemBinding.btUse.setOnClickListener {
            if (item.status == 3) {
                mClickListener?.toDetail(position)
            }
        }

        // Checkbox mode applies only when showCheck is set and the coupon is usable. The check
        // icon then shows and the use button is hidden. Otherwise the check is hidden, the button
        // is shown and any old check listener is cleared from the recycled view.
        if (showCheck && (item.status == 3)) {
            itemBinding.ivCheck.visibility = when (showCheck) {
                true -> {
                    View.VISIBLE
                }
                false -> {
                    View.GONE
                }
            }
            itemBinding.btUse.visibility = when (itemBinding.ivCheck.visibility == View.VISIBLE) {
                true -> {
                    View.GONE
                }
                false -> {
                    View.VISIBLE
                }
            }

            itemBinding.ivCheck.isSelected = item.selected
            // Tapping a selected coupon unselects it. Tapping an unselected one clears every item
            // and reselects only those sharing its id. For example, with A selected and B not,
            // tapping B leaves only B selected.
            itemBinding.layoutCheck.setOnClickListener {
                if (item.selected) {
                    item.selected = !item.selected
                } else {
                    dataList.forEach {
                        it.selected = false
                        if (it.id == item.id) {
                            it.selected = true
                        }
                    }

                }
                // The status was 3 when this row was bound, so a checkbox tap also opens the
                // details.
                if (item.status == 3) {
                    mClickListener?.toDetail(position)
                }
                // A full refresh redraws every row, so rows that were checked earlier lose their
                // check icon.
                notifyDataSetChanged()
            }
        } else {
            itemBinding.ivCheck.visibility = View.GONE
            itemBinding.btUse.visibility = View.VISIBLE
            itemBinding.layoutCheck.setOnClickListener(null)
        }

        // The rule text opens the rules for that position whatever the status.
        itemBinding.tvRule.setOnClickListener {
            mClickListener?.toRule(position)
        }
    }
}
