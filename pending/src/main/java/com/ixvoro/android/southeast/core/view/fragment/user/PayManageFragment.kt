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
import app.ui.binding.LoginFormBinding
import app.model.UserIndividual
import request.PasswordChangeRequest
import java.util.concurrent.TimeUnit

class PayManageFragment : BaseBindingFragment<LoginFormBinding>() {

    private var visible = false

    private var OLDPW = 0
    private val VERFICODE = 1
    private var modifyType = VERFICODE

    @SuppressLint("CheckResult")
    override fun initView() {
        getMBinding().codeLayout.visibility = View.GONE
        getMBinding().passwordLayout.visibility = View.VISIBLE
        getMBinding().titleText.setText(R.string.verifyCodeModeText)
        getMBinding().titleText.visibility = View.GONE
        getMBinding().button.setOnClickListener { submit() }
        if (UserSession.getCurrentUser() != null) {
            val hintText = if (UserSession.getCurrentUserName() != null) UserSession.getCurrentUserName()!!.maskMiddle() else UserSession.getDisplayName()
            getMBinding().hintText.text = hintText
        }
        // Clicks on the verify code button; a code is only requested when the user has a phone number
        H1.a_2.a(getMBinding().verifyCounterTv)
            .o {
                if (UserSession.getResultLiveData().value == null) {
                    return@o false
                }
                if ((UserSession.getResultLiveData().value as UserIndividual).phone == null || (UserSession.getResultLiveData().value as UserIndividual).phone!!.isEmpty()) {
                    toast(R.string.phoneEmptyTip)
                    return@o false
                }
                return@o true
            }
            .B(500, TimeUnit.MILLISECONDS)
            .v {
                BaseRequest.requestSmsCodeByType(1).toLiveDataResult().observe(this) { event ->
                    if (event!!.isSuccess()) {
                        CommonHelper.startCountdown(getMBinding().verifyCounterTv, 60)
                    }
                }
            }
        H1.a_2.a(getMBinding().toggleButton)
            .B(500, TimeUnit.MILLISECONDS)
            .v {
                if (visible) {
                    getMBinding().toggleButton.setImageResource(R.drawable.passwordHiddenIcon)
                    getMBinding().nameInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    getMBinding().codeInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    getMBinding().phoneInput.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    getMBinding().toggleButton.setImageResource(R.drawable.passwordShownIcon)
                    getMBinding().nameInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    getMBinding().codeInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    getMBinding().phoneInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                visible = !visible
            }
        getMBinding().titleText.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        H1.a_2.a(getMBinding().titleText)
            .B(500, TimeUnit.MILLISECONDS)
            .v {
                if (modifyType == OLDPW) {
                    getMBinding().codeLayout.visibility = View.GONE
                    getMBinding().passwordLayout.visibility = View.VISIBLE
                    modifyType = VERFICODE
                    getMBinding().titleText.setText(R.string.verifyCodeModeText)

                } else {
                    getMBinding().codeLayout.visibility = View.VISIBLE
                    getMBinding().passwordLayout.visibility = View.GONE
                    modifyType = OLDPW
                    getMBinding().titleText.setText(R.string.oldPasswordModeText)
                }
            }
        getMBinding().titleText?.visibility = View.VISIBLE
    }

    private fun submit() {
        if (modifyType == OLDPW && TextUtils.isEmpty(getMBinding().codeInput.text)) {
            toast(R.string.oldPasswordEmptyTip)
            return
        }
        val password = getMBinding().phoneInput.text.toString()
        if (TextUtils.isEmpty(password) || (!TextUtils.isEmpty(password) && password.length < 6)) {
            toast(R.string.passwordTooShortTip)
            return
        }
        if (!TextUtils.equals(getMBinding().phoneInput.text, getMBinding().nameInput.text)) {
            toast(R.string.passwordMismatchTip)
            return
        }

        val request = PasswordChangeRequest()
        request.setNewPassword(md5(getMBinding().phoneInput.text.toString()))
        request.setModifyType(modifyType)
        if (modifyType == OLDPW) {
            request.setOldPassword(md5(getMBinding().codeInput.text.toString()))
        } else {
            request.setVerifyCode(getMBinding().passwordInput.text.toString())
        }
        showLoadingView(R.string.submittingTip)
        request.setChannel(1)
        BaseRequest.changePayPassword(request)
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
        setTitle(R.string.payManageTitle)
        setContentView(R.layout.payManage)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): LoginFormBinding {
        return LoginFormBinding.inflate(inflater, parent, false)
    }

}
