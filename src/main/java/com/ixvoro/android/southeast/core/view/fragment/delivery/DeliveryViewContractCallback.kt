/*
 * Maps contract steps onto a DeliveryViewFragment: toEnd and toNext dismiss loading, and toNext
 * also tracks submission and requests order info, requiring deliveryFm, sender and receiver
 * non-null.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication

internal class DeliveryViewContractCallback(private val owner: DeliveryViewFragment) : BaseBindingFragment.ContractCallback {

    override fun onMethodEnd() {

    }

    override fun toEnd() {
        CommonHelper.dismissLoading()

    }

    override fun toNext() {
        CommonHelper.dismissLoading()
        BaseApplication.instance.trackEvent("寄件_提交")
        owner.deliveryFm!!.getOrderInfo(owner.mSelectedSender!!, owner.mSelectedReceiver!!)

    }
}
