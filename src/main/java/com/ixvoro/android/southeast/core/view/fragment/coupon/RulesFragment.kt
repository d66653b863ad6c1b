/*
 * Shows a coupon's rule on one screen: its validity period, rule name and description, taken from
 * a CouponResponse. The response must be handed in with setCouponResponse before initView runs,
 * because initView reads it and its rule with !!.
 */
package com.ixvoro.android.southeast.core.view.fragment.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.formatDate
import app.coupon.CouponResponse
import com.ixvoro.android.southeast.core.R
import app.ui.binding.LabelTripleBinding

class RulesFragment : BaseBindingFragment<LabelTripleBinding>() {

    /**
     * Kept only in this field; initView needs it and its rule to be non-null.
     */
    private var couponResponse: CouponResponse? = null

    override fun initView() {
        super.initView()
        val startDate = couponResponse!!.rule!!.startTime.formatDate("dd/MM/yyyy")
        val endDate = couponResponse!!.rule!!.endTime.formatDate("dd/MM/yyyy")
        val tempStr = getString(R.string.coupon_term)
        // The term label is followed directly by the start date, a hyphen and the end date, both
        // in dd/MM/yyyy, with no spaces.
        mBinding.labelThree.text = "$tempStr$startDate-$endDate"

        mBinding.labelTwo.text = couponResponse!!.rule!!.name
        mBinding.labelOne.text = couponResponse!!.description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set in onCreate, before initView fills the labels.
        setTitle(R.string.coupon_rule)
        setContentView(R.layout.layout_rules)
    }

    /**
     * Returns this, so it can be chained right after the constructor.
     */
    fun setCouponResponse(couponResponse: CouponResponse): RulesFragment {
        this.couponResponse = couponResponse
        return this
    }


    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): LabelTripleBinding {
        return LabelTripleBinding.inflate(inflater, container, false)
    }

}
