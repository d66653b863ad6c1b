/*
 * Shows the result screen after an account activation, filled from values the caller stores
 * through the chained setters before the screen is shown. initView reads the stored title, message
 * and optional coupon and fills only the parts that have data. When a coupon is given, its panel
 * shows the name, amount and validity range, and its link opens the coupon detail for the coupon's
 * url. When a message is given, its button and the back key both report true to the registered
 * callbacks.
 */
package com.ixvoro.android.southeast.core.view.fragment.activation

import com.ixvoro.android.southeast.core.R

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.ui.binding.DetailPanelBinding
import app.core.formatTime
import app.coupon.CouponRule
import app.view.event.BestFragment.ViewCallback
import com.ixvoro.android.southeast.core.view.fragment.coupon.CouponDetailFragment

class AccountActivationSuccessFragment : BaseBindingFragment<DetailPanelBinding>() {
    /**
     * When this is null, initView never makes contentLayout visible and never sets the coupon
     * link's click listener.
     */
    private var couponResponse: CouponRule? = null
    private var message: String = ""
    private var title: String = ""
    override fun initView() {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        if (couponResponse != null) {
            // The coupon panel appears only when setCouponResponse gave a coupon.
            mBinding.contentLayout.visibility = View.VISIBLE
            // underlined link text
            mBinding.secondaryText.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            mBinding.secondaryText.setOnClickListener {
                val url: String = couponResponse!!.url!!
                CouponDetailFragment.getInstance(url).show(activity)
            }
            mBinding.marqueeText.text = couponResponse!!.name
            // The amount text is read back at the next assignment and extended, so an amount of 10
            // ends up as "10", a new line, the valid_period label, a new line, then start-end.
            mBinding.primaryText.text = couponResponse!!.amount.toString() + ""
            val startTime = formatTime(couponResponse!!.startTime, null, false)
            val endTime = formatTime(couponResponse!!.endTime, null, false)
            mBinding.primaryText.text = mBinding.primaryText.text.toString() + "\n" + (getString(R.string.valid_period)) + "\n" +
                    startTime + "-" + endTime
        }
        // An empty message leaves the frame and the action button as the layout has them, with no
        // click listener set here.
        if (!TextUtils.isEmpty(message)) {
            mBinding.tertiaryText.text = message
            mBinding.frame.visibility = View.VISIBLE
            mBinding.actionButton.setOnClickListener {
                // Callbacks receive true before the screen closes, the same value the back key
                // sends.
                onViewCallback(true)
                finish()
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): DetailPanelBinding {
        return DetailPanelBinding.inflate(inflater, parent, false)
    }

    override fun onBackPressed(): Boolean {
        // Reporting on back as well means callbacks run however the user leaves, and the base
        // class still decides the return value.
        onViewCallback(true)
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This default title stays unless setParam stored a non-empty title, which initView then
        // applies.
        setTitle(getString(R.string.success))
        setContentView(R.layout.accountActivationSuccess)
    }

    /**
     * Only stores the values, which initView reads, so call it before the fragment is shown.
     */
    fun setParam(title: String, message: String): AccountActivationSuccessFragment {
        this.title = title
        this.message = message
        return this
    }

    fun setFinishCallback(callback: ViewCallback<Boolean>): AccountActivationSuccessFragment {
        addViewCallback(callback)
        return this
    }

    fun setCouponResponse(coupon: CouponRule?): AccountActivationSuccessFragment {
        couponResponse = coupon
        return this
    }
}
