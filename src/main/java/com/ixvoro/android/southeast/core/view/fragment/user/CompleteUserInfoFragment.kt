/*
 * Completes a user's account with a phone number and password, or links it through
 * BindLoginFragment instead. getInstance stores the user id and login mode that the bind and
 * register branches need. initView routes four clickable views through one int callback: 0
 * requests an SMS code, 1 fills a field from a capture result, 2 opens the bind-login screen, and
 * 3 validates the form and registers. Both the bind and register branches pass their result to the
 * completion callback and then close.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.LoginUser
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.AppPrefs
import app.core.BaseRequest
import com.ixvoro.android.southeast.core.R
import app.ui.binding.FormScrollBinding
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment

/**
 * 补全手机号码用户信息
 */
class CompleteUserInfoFragment : BaseBindingFragment<FormScrollBinding>() {

    /**
     * Set only through getInstance; the bind and register branches dereference it with !!, so an
     * instance built with the plain constructor fails there.
     */
    private var mUserId: String? = null
    /**
     * Stays -1 until getInstance sets it and is passed only to BindLoginFragment.
     */
    private var mLoginMode = -1


    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()

        // The phone field accepts 11 characters when isDebugEnabled is true and 10 otherwise.
        if (BaseApplication.getInstance().isDebugEnabled) {
            mBinding.titleInput.filters = arrayOf(InputFilter.LengthFilter(11))// 限制长度
        } else {
            mBinding.titleInput.filters = arrayOf(InputFilter.LengthFilter(10))// 限制长度
        }

        setOnClickListener(listOf<View>(
            mBinding.titleText,
            mBinding.iconImage,
            mBinding.submitButton,
            mBinding.cancelButton), BestFragment.ViewCallback<Int> {
            when (it) {
                0 -> {
                    // 获取验证码
                    showLoadingView(R.string.tip_loading)
                    // The number is sent without the isPhone check used at registration. Null or
                    // failed results dismiss the loader silently, and only success starts the 60
                    // countdown on titleText.
                    BaseRequest.sendSmsDefault(mBinding.titleInput.text.toString(), 2).toLiveData().observe(fragment) {
                        dismissLoadingView()
                        if (it == null || !it.isSuccess()) return@observe
                        CommonHelper.startCountdown(mBinding.titleText, 60)
                    }
                }
                1 -> {
                    CaptureFragment().setIgnoreCheck(true).setCaptureCallback {
                        // Only the first captured result's text is copied into subtitleInput,
                        // which is later sent with the registration.
                        mBinding.subtitleInput.setText(it[0].text)
                    }.show(activity)
                }
                2 -> {
                    BindLoginFragment.getInstance(mUserId!!, mLoginMode).setBindCallback {
                        // A null result from the bind screen leaves this fragment open without
                        // notifying the callback.
                        if (it != null) {
                            onViewCallback(it)
                            toast(R.string.tip_bind_success)
                            finish()
                        }
                    }.show(activity)
                }
                3 -> {
                    // 注册
                    if (!CommonHelper.isPhone(mBinding.titleInput.text.toString())) {
                        mBinding.titleLayout.error = getString(R.string.tip_phone_hint)
                        return@ViewCallback
                    }
                    mBinding.titleLayout.error = ""
                    if (!CommonHelper.validatePasswordField(mBinding.bodyInput, mBinding.bodyLayout)) {
                        return@ViewCallback
                    }
                    if (!CommonHelper.validatePasswordField(mBinding.noteInput, mBinding.noteLayout)) {
                        return@ViewCallback
                    }
                    if (mBinding.bodyInput.text.toString() != mBinding.noteInput.text.toString()) {
                        mBinding.noteLayout.error = getString(R.string.tip_password_not_equal)
                        return@ViewCallback
                    }
                    mBinding.noteLayout.error = ""
                    showLoadingView(R.string.tip_loading)
                    // The password is passed through md5 before sending, and the same hash is what
                    // AppPrefs stores on success.
                    BaseRequest.register(
                        mBinding.titleInput.text.toString(),
                        md5(mBinding.bodyInput.text.toString()),
                        mBinding.codeInput.text.toString(),
                        mUserId!!,
                        mBinding.subtitleInput.text.toString()
                    ).toLiveData().observe(fragment) {
                        dismissLoadingView()
                        // Failures only dismiss the loader, leaving the typed values in place for
                        // another attempt.
                        if (it != null && it.isSuccess()) {
                            AppPrefs.setUserAccount(mBinding.titleInput.text.toString())
                            AppPrefs.setUserPassword(md5(mBinding.bodyInput.text.toString()))
                            onViewCallback(it.data)
                            toast(R.string.tip_bind_success)
                            finish()
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.form_scroll)
    }

    fun setCompleteCallback(completeCallback: BestFragment.ViewCallback<LoginUser?>): CompleteUserInfoFragment {
        addViewCallback(completeCallback)
        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FormScrollBinding {
        return FormScrollBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Preferred way to build this fragment, since it sets both fields that the bind and
         * register paths require.
         */
        fun getInstance(userId: String, loginMode: Int): CompleteUserInfoFragment {
            return CompleteUserInfoFragment().apply {
                this.mUserId = userId
                this.mLoginMode = loginMode
            }
        }
    }
}
