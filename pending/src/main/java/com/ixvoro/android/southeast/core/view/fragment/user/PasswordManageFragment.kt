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
import request.PasswordChangeRequest2
import java.util.concurrent.TimeUnit

class PasswordManageFragment : BaseBindingFragment<PasswordFormBinding2>() {

    private var visible = false

    private var OLDPW = 0
    private val VERFICODE = 1
    private var modifyType = OLDPW

    @SuppressLint("CheckResult")
    override fun initView() {
        getMBinding().loginButton.setOnClickListener { submit() }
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
                BaseRequest.requestSmsCode().toLiveDataResult().observe(this) { event ->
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
                    getMBinding().etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    getMBinding().toggleButton.setImageResource(R.drawable.passwordShownIcon)
                    getMBinding().nameInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    getMBinding().codeInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    getMBinding().etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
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
    }

    private fun submit() {
        if (modifyType == OLDPW && TextUtils.isEmpty(getMBinding().codeInput.text)) {
            toast(R.string.oldPasswordEmptyTip)
            return
        }
        if (!CommonHelper.validatePasswordTip(getMBinding().etNewPassword, getMBinding().passwordTip)) {
            return
        }
        if (!TextUtils.equals(getMBinding().etNewPassword.text, getMBinding().nameInput.text)) {
            toast(R.string.passwordMismatchTip)
            return
        }

        val request = PasswordChangeRequest2()
        request.setNewPassword(md5(getMBinding().etNewPassword.text.toString()))
        request.setModifyType(modifyType)
        if (modifyType == OLDPW) {
            request.setOldPassword(md5(getMBinding().codeInput.text.toString()))
        } else {
            request.setVerifyCode(getMBinding().passwordInput.text.toString())
        }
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
