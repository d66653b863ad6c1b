/*
 * Lets the user look up earlier complaints by phone number and waybill code. The button wired in
 * onViewCreated runs checkAndNext, which validates the two fields and opens
 * ComplaintQueryResultFragment with them. The screen uses the LoginFormBinding2 layout binding.
 */
package com.ixvoro.android.southeast.core.view.fragment.complaints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.setDebouncedClickListener
import com.ixvoro.android.southeast.core.R
import app.text.StringUtils2
import app.ui.binding.LoginFormBinding2
import app.view.event.BestFragment

/**
 * 投诉查询
 */

class ComplaintQueryFragment : BaseBindingFragment<LoginFormBinding2>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_complaint_query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.button.setDebouncedClickListener {
            checkAndNext()
        }
    }

    /*
        点击按钮时进行验证
         */
    private fun checkAndNext() {
        // In this binding the phone is read from secondInput and the waybill code from firstInput.
        val phone = mBinding.secondInput.text.toString()
        val order = mBinding.firstInput.text.toString()

        // Stops at the first failing check and shows one toast. The phone must be non-blank and at
        // least 9 characters, so an 8-digit number is rejected before the waybill is checked.
        when {
            StringUtils2.isBlank(phone) -> {
                toast(R.string.phone_required)
                return
            }
            phone.length < 9 -> {
                toast(R.string.phone_invalid)
                return
            }
            StringUtils2.isBlank(order) -> {
                toast(R.string.order_required)
                return
            }
            else -> {
                ComplaintQueryResultFragment.newInstance(phone, order).show(activity)
            }
        }
    }

    fun setCallBack(callBack: BestFragment.ViewCallback<Boolean>): ComplaintQueryFragment {
        addViewCallback(callBack)
        return this
    }


    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoginFormBinding2 {
        return LoginFormBinding2.inflate(inflater, container, false)
    }


}
