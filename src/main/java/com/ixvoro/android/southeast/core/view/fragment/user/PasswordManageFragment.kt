/*
 * Lets the signed-in user change the login password, either with the old password or with a code
 * sent by SMS. initView wires the submit button, the code request, the show-password toggle, and a
 * title link that flips modifyType and swaps which input layout is shown. submit checks the form,
 * builds a PasswordChangeRequest2 from the fields that match modifyType, sends it, and closes the
 * screen on success.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseRequest
import app.core.UserSession
import app.core.maskMiddle
import app.ui.binding.PasswordFormBinding2
import app.model.UserIndividual
import app.password.PasswordChangeRequest2
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class PasswordManageFragment : BaseBindingFragment<PasswordFormBinding2>() {

    /**
     * True while the three password fields show plain text. It starts false, so the first toggle
     * click unmasks them.
     */
    private var visible = false

    /**
     * Mode values sent as the modify type: 0 means old password and 1 means verify code.
     * modifyType starts at 0.
     */
    private var OLDPW = 0
    private val VERFICODE = 1
    private var modifyType = OLDPW

    @SuppressLint("CheckResult")
    override fun initView() {
        mBinding.loginButton.setOnClickListener { submit() }
        if (UserSession.getCurrentUser() != null) {
            // Shows the user name with its middle masked when one exists, and otherwise the
            // display name. Nothing is set when there is no current user.
            val hintText = if (UserSession.getCurrentUserName() != null) UserSession.getCurrentUserName()!!.maskMiddle() else UserSession.getDisplayName()
            mBinding.hintText.text = hintText
        }
        // Clicks on the verify code button; a code is only requested when the user has a phone number
        RxView.clicks(mBinding.errorText)
            .filter {
                // The session value is cast to UserIndividual, so it must be that type. A null
                // value drops the click without a message.
                if (UserSession.resultLiveData.value == null) {
                    return@filter false
                }
                if ((UserSession.resultLiveData.value as UserIndividual).phone == null || (UserSession.resultLiveData.value as UserIndividual).phone!!.isEmpty()) {
                    toast(R.string.phoneEmptyTip)
                    return@filter false
                }
                return@filter true
            }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The filter runs before the throttle, so only accepted clicks are held to one per
                // 500 ms. The 60 second countdown on errorText starts only after the request
                // succeeds.
                BaseRequest.requestSmsCode().toLiveDataResult().observe(this) { event ->
                    if (event!!.isSuccess()) {
                        CommonHelper.startCountdown(mBinding.errorText, 60)
                    }
                }
            }
        RxView.clicks(mBinding.toggleButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (visible) {
                    mBinding.toggleButton.setImageResource(R.drawable.passwordHiddenIcon)
                    mBinding.nameInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    mBinding.codeInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    mBinding.phoneInput.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    mBinding.toggleButton.setImageResource(R.drawable.passwordShownIcon)
                    mBinding.nameInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mBinding.codeInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mBinding.phoneInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // The flip comes after the branch, so the branch reads the old state: true means
                // the fields were shown and are masked now.
                visible = !visible
            }
        mBinding.titleText.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        RxView.clicks(mBinding.titleText)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // In old password mode, codeLayout holds the old password. Leaving that mode hides
                // it and shows passwordLayout, whose passwordInput carries the code.
                if (modifyType == OLDPW) {
                    mBinding.codeLayout.visibility = View.GONE
                    mBinding.passwordLayout.visibility = View.VISIBLE
                    modifyType = VERFICODE
                    mBinding.titleText.setText(R.string.verifyCodeModeText)
                } else {
                    mBinding.codeLayout.visibility = View.VISIBLE
                    mBinding.passwordLayout.visibility = View.GONE
                    modifyType = OLDPW
                    mBinding.titleText.setText(R.string.oldPasswordModeText)
                }
            }
    }

    private fun submit() {
        // Checks stop at the first failure. First the old password must be present when needed,
        // then phoneInput must pass validatePasswordTip, then it must equal the confirmation in
        // nameInput.
        if (modifyType == OLDPW && TextUtils.isEmpty(mBinding.codeInput.text)) {
            toast(R.string.oldPasswordEmptyTip)
            return
        }
        if (!CommonHelper.validatePasswordTip(mBinding.phoneInput, mBinding.passwordTip)) {
            return
        }
        if (!TextUtils.equals(mBinding.phoneInput.text, mBinding.nameInput.text)) {
            toast(R.string.passwordMismatchTip)
            return
        }

        val request = PasswordChangeRequest2()
        request.setNewPassword(md5(mBinding.phoneInput.text.toString()))
        // modifyType is sent as "0" or "1". Only the field for the current mode is set: the old
        // password goes through md5, and the code is sent as typed.
        request.setModifyType(modifyType.toString())
        if (modifyType == OLDPW) {
            request.setOldPassword(md5(mBinding.codeInput.text.toString()))
        } else {
            request.setVerifyCode(mBinding.passwordInput.text.toString())
        }
        // Every result dismisses the loading view. Only success toasts and finishes, so a failed
        // or null result leaves the form filled for another try.
        showLoadingView(R.string.submittingTip)
        BaseRequest.changePassword(request)
            .toLiveDataResult()
            .observe(getFragment()) {
                dismissLoadingView()
                if (it?.isSuccess() == true) {
                    toast(R.string.modifySuccessTip)
                    finish()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.passwordManageTitle)
        setContentView(R.layout.passwordManage)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): PasswordFormBinding2 {
        return PasswordFormBinding2.inflate(inflater, parent, false)
    }

}
