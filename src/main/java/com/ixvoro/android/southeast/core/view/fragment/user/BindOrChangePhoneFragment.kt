/*
 * Runs one phone-number form in two modes chosen by oldPhone. When oldPhone is null or empty, the
 * user enters a new number and an SMS code to bind it. Otherwise the current number is shown
 * masked, and only a code is needed to unbind it. Callers set the mode with setParam and receive
 * the resulting number through setCallback. Each click re-reads oldPhone to pick the send and
 * submit paths, and a successful unbind opens a second instance in bind mode whose result is
 * forwarded here.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.maskMiddle
import app.model.ActivationRequest
import com.ixvoro.android.southeast.core.R
import app.ui.binding.InputFormBinding
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.activation.AccountActivationSuccessFragment

class BindOrChangePhoneFragment : BaseBindingFragment<InputFormBinding>() {

    /**
     * Null or empty selects bind mode; any other value selects unbind mode and is displayed
     * masked.
     */
    private var oldPhone : String? = null
    /**
     * Sent with both the code request and the activation request; stays 0 unless setParam changes
     * it.
     */
    private var activationType = 0

    /**
     * 修改绑定的手机号
     */
    private fun bindPhone() {
        // Checks run in the order empty phone, phone format, empty code, and the first failure
        // shows a toast without sending a request.
        if (TextUtils.isEmpty(mBinding.nameInput.text)) {
            toast(R.string.tip_phone_hint)
            return
        }
        if (!CommonHelper.isPhone(mBinding.nameInput.text.toString())) {
            toast(R.string.tip_phone_hint)
            return
        }
        if (TextUtils.isEmpty(mBinding.codeInput.text)) {
            toast(R.string.tip_sms_code_hint)
            return
        }
        showLoadingView(R.string.tip_loading)
        ActivationRequest().apply {
            setActivationType(this@BindOrChangePhoneFragment.activationType)
            setPhoneNumber(mBinding.nameInput.text.toString())
            setVerifyCode(mBinding.codeInput.text.toString())
        }.run {
            BaseRequest.getQuery(this).toLiveData().observe(this@BindOrChangePhoneFragment) {
                dismissLoadingView()
                if (it == null) return@observe
                if (!it.isSuccess()) {
                    toast(it.message)
                    return@observe
                }
                // When the server reports the original phone as unbound, a close-account notice is
                // shown and the fragment finishes without invoking the callback.
                if(it.data?.isOriginalPhoneUnbound ==true){
                    newDialogBuilder()
                        .setIcon(R.drawable.ic_dialog_tip)
                        .setMessage(R.string.close_account_tip)
                        .setPositiveButton(R.string.btn_sure) { _, _ ->
                            finish()
                        }
                        .show()
                }else{
                    // Otherwise the success screen is shown, and only when it finishes is the
                    // entered number passed to the callback and this fragment closed.
                    AccountActivationSuccessFragment()
                        .setParam(getString(R.string.repeat_activation), getString(R.string.tip_time_waiting, mBinding.nameInput.text.toString()))
                        .setFinishCallback {
                            onViewCallback(mBinding.nameInput.text.toString())
                            finish()
                        }
                        .show(activity)
                }
            }
        }

    }

    /**
     * 发送 账号/手机 激活的验证码
     */
    private fun sendActivationVerifyCode(phone: String) {
        showDefaultLoadingView()
        // A null result only dismisses the loader; a failed one toasts the server message and
        // starts no countdown.
        BaseRequest.sendVoiceCode(phone, activationType).toLiveData().observe(this@BindOrChangePhoneFragment) {
            dismissLoadingView()
            if (it == null) return@observe
            if (!it.isSuccess()) {
                toast(it.message)
                return@observe
            }
            toast(R.string.tip_code_send_success)
            CommonHelper.startCountdown(mBinding.nameLabel, 60)
        }
    }

    /**
     * 发送解绑本机的验证码
     */
    private fun sendUnbindingVerifyCode() {
        showDefaultLoadingView()
        BaseRequest.sendUnbindingMessage().toLiveData().observe(this@BindOrChangePhoneFragment) {
            dismissLoadingView()
            // Null or failed results dismiss the loader with no message, unlike the activation
            // path.
            if (it?.isSuccess() == true) {
                toast(R.string.tip_code_send_success)
                CommonHelper.startCountdown(mBinding.nameLabel, 60)
            }
        }

    }

    /**
     * Verifies only the SMS code, so the masked text in nameInput is never read. On success it
     * opens a new instance with an empty oldPhone, which puts it in bind mode with activationType
     * 1, and forwards that instance's number to this fragment's callback before finishing.
     */
    private fun unbindPhone() {
        if (TextUtils.isEmpty(mBinding.codeInput.text)) {
            toast(R.string.tip_sms_code_hint)
            return
        }
        showLoadingView(R.string.tip_loading)
        val code = mBinding.codeInput.text.toString()
        BaseRequest.verifyCode(code).toLiveData().observe(this@BindOrChangePhoneFragment) {
            dismissLoadingView()
            if (it == null) return@observe
            if (!it.isSuccess()) {
                toast(it.message)
                return@observe
            }
            BindOrChangePhoneFragment()
                .setParam("",1)
                .setCallback {
                    onViewCallback(it)
                    finish()
                }.show(activity)
        }
    }

    override fun initView() {
        if (oldPhone.isNullOrEmpty()) {
            // 修改手机
            mBinding.helpText.setText(R.string.tip_change_phone_hint)
            mBinding.submitButton.setText(R.string.update)
            setTitle(R.string.title_change_phone)
            // codeLabel is made visible here only for isMalaysiaUser; other users keep the
            // visibility the layout gives it.
            if (BaseApplication.getInstance().isMalaysiaUser) {
                mBinding.codeLabel.visibility = View.VISIBLE
            }
        } else {
            // 解绑手机
            mBinding.helpText.setText(R.string.tip_unbinding)
            // Disabled because neither unbind request reads the typed number.
            mBinding.nameInput.isEnabled = false
            if (oldPhone != null) {
                mBinding.nameInput.setText(oldPhone!!.maskMiddle())
            }
            mBinding.submitButton.setText(R.string.button_unbinding)
            setTitle(R.string.title_change_phone)
            mBinding.codeLabel.visibility = View.GONE
        }

        mBinding.nameLabel.setOnClickListener {
            // In unbind mode no phone is validated; sendUnbindingVerifyCode takes no number.
            if (!oldPhone.isNullOrEmpty()) {
                sendUnbindingVerifyCode()
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mBinding.nameInput.text)) {
                toast(R.string.tip_phone_hint)
                return@setOnClickListener
            }
            if (!CommonHelper.isPhone(mBinding.nameInput.text.toString())) {
                toast(R.string.tip_phone_hint)
                return@setOnClickListener
            }
            // Validation uses the untrimmed text, but the trimmed text is what gets sent.
            val phone = mBinding.nameInput.text.toString().trim()
            showLoadingView(R.string.tip_loading)
            sendActivationVerifyCode(phone)
        }

        mBinding.submitButton.setOnClickListener {
            if (!oldPhone.isNullOrEmpty()) {
                unbindPhone()
            } else {
                bindPhone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.input_form)
    }

    fun setCallback(callback: BestFragment.ViewCallback<String>): BindOrChangePhoneFragment {
        addViewCallback(callback)
        return this
    }

    /**
     * Call before showing, since initView reads oldPhone once to lay out the form; for example,
     * setParam("", 1) gives bind mode with activationType 1.
     */
    fun setParam(oldPhone : String,activationType:Int) :BindOrChangePhoneFragment{
        this.oldPhone = oldPhone
        this.activationType = activationType
        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): InputFormBinding {
        return InputFormBinding.inflate(inflater, container, false)
    }

}
