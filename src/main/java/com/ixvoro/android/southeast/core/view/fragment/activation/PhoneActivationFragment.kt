/*
 * Lets the user activate an account by phone number. The send button validates the number,
 * requests a code and starts a 60 count on the send view. Submit checks the number and code, sends
 * an activation request with both and, on success, opens AccountActivationSuccessFragment with the
 * returned coupon. When that screen reports back, the trimmed phone number is passed to this
 * screen's callbacks. The isSkipEnable flag controls whether the skip view and home-as-up show and
 * whether the back key may close the screen.
 */
package com.ixvoro.android.southeast.core.view.fragment.activation

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import binding.FragmentPhoneActivationBinding
import app.core.BaseRequest
import app.view.event.BestFragment.ViewCallback
import app.model.ActivationRequest
import app.model.UnbindResult

class PhoneActivationFragment : BaseBindingFragment<FragmentPhoneActivationBinding>() {
    private var isSkipEnable = false

    private fun activatePhone() {
        // The trim lambda strips every character up to and including space from both ends, so
        // leading spaces or control characters never fail the phone check.
        if (!CommonHelper.isPhone(mBinding.phoneEt.text.toString().trim { it <= ' ' })) {
            toast(getString(R.string.number_error))
            return
        }
        // Only a minimum length is checked, so "12345" is rejected while "1234567" passes.
        if (mBinding.verifyCodeEt.text.toString().trim { it <= ' ' }.length < 6) {
            toast(R.string.recheck_code_error)
            return
        }
        val request = ActivationRequest()
        // Uses the same type value 0 that activateMesage passes to sendActivationCode.
        request.setActivationType(0)
        request.setVerifyCode(mBinding.verifyCodeEt.text.toString().trim { it <= ' ' })
        request.setPhoneNumber(mBinding.phoneEt.text.toString().trim { it <= ' ' })
        BaseRequest.activateAccount(request)
            .toLiveDataResult()
            .observe(getFragment(),
                Observer { resource ->
                    if (resource == null) {
                        return@Observer
                    }
                    if (!resource.isSuccess) {
                        toast(resource.message)
                    } else {
                        val result = resource.data!! as UnbindResult
                        // The coupon may be null, in which case the success screen keeps its
                        // coupon panel hidden.
                        val coupon = result.coupon
                        val fragment: AccountActivationSuccessFragment = AccountActivationSuccessFragment()
                        fragment.setCouponResponse(coupon)
                            .setParam(getString(R.string.account_warning),
                                getString(R.string.account_password_message, mBinding.phoneEt.text.toString()))
                            .setFinishCallback(object : ViewCallback<Boolean> {
                                override fun onViewCallback(isSuccess: Boolean?) {
                                    // Forwards the phone number, not the Boolean, to callbacks
                                    // registered through setCallback.
                                    this@PhoneActivationFragment.onViewCallback(mBinding.phoneEt.text.toString().trim { it <= ' ' })
                                    finish()
                                }
                            }).show(activity)
                        // Closes this screen right after showing the success screen; the callback
                        // above calls finish again later when the success screen reports.
                        finish()
                    }
                })
    }

    private fun activateMesage() {
        if (!CommonHelper.isPhone(mBinding.phoneEt.text.toString().trim { it <= ' ' })) {
            toast(getString(R.string.number_error))
            return
        }
        showLoadingView(R.string.send_loading)
        val phone: String = mBinding.phoneEt.text.toString().trim { it <= ' ' }
        val request = BaseRequest.sendActivationCode(phone, 0)
        request.toLiveDataResult().observe(getFragment(), Observer { result ->
            CommonHelper.dismissLoading()
            if (result == null) {
                return@Observer
            }
            if (!result.isSuccess) {
                toast(result.message)
            } else {
                toast(R.string.send_success)
            }
            // Runs after every non-null response, so the countdown starts even when sending
            // failed.
            CommonHelper.startCountdown(mBinding.activeVerifyCounterTv, 60)
        })
    }

    override fun initView() {
        super.initView()
        mBinding.skipTv.visibility = if (isSkipEnable) View.VISIBLE else View.GONE
        // The position in this list decides the action, so 0 is skip, 1 is send and 2 is submit;
        // reordering the views changes which action runs.
        setOnClickListener(listOf(mBinding.skipTv, mBinding.activeVerifyCounterTv, mBinding.submitTv), ViewCallback<Int> { index ->
            if (index == 0) { // 忽略
                finish()
            } else if (index == 1) { // 发送验证码
                activateMesage()
            } else if (index == 2) { // 提交
                activatePhone()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.success))
        setContentView(R.layout.phoneActivation)
        // Home-as-up follows the same flag as the skip view, so a screen that cannot be skipped
        // offers no up button.
        setDisplayHomeAsUp(isSkipEnable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is swallowed when skipping is disabled; other keys go to the base
        // class.
        if (event!!.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK && !isSkipEnable) {
            // 返回键不关闭
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setCallback(callback: ViewCallback<String>): PhoneActivationFragment {
        addViewCallback(callback)
        return this
    }

    /**
     * The flag is read in onCreate, initView and onKeyDown, so setting it after creation changes
     * back-key handling but not the skip view or home-as-up.
     */
    fun setSkipEnable(skipEnable: Boolean): PhoneActivationFragment {
        isSkipEnable = skipEnable
        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPhoneActivationBinding {
        return FragmentPhoneActivationBinding.inflate(inflater, parent, false)
    }
}
