/*
 * Collects an account, a verification code and a new password entered twice, then asks the server
 * first to send a code and then to reset the password. Mode 0 treats the account as an email and
 * mode 1 as a phone number; the mode picks the hints and the validation and is sent as the type in
 * both requests. fromType only changes the titles and the success message. The setters return the
 * fragment for chaining and must run before the view is built, since initView reads all three
 * fields. A successful reset closes the fragment, while a failed code request can offer
 * registration instead.
 */
package com.ixvoro.android.southeast.core.view.fragment.retrieve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.view.fragment.register.RegisterFragment
import app.core.BaseRequest
import app.core.RsaEncryptor
import app.ui.binding.PasswordFormBinding4
import app.account.PwdRetrievalRequest
import app.account.PwdRetrievalResult
import app.account.RetrievePasswordForm
import app.model.Resource
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.R
import app.bank.select.DialogHelper
import java.util.Locale

class RetrieveFragment : BaseBindingFragment<PasswordFormBinding4>() {
    /**
     * -1 until setMode is called; with any value other than 0 or 1, both clicks skip the account
     * check and send that value as the type.
     */
    private var mode = -1
    private var account: String? = null
    private var fromType = -1

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): PasswordFormBinding4 {
        return PasswordFormBinding4.inflate(inflater, container, false)
    }

    override fun initView() {
        // Prefills the account field, which both requests read again, so the user can still edit
        // it.
        account?.let {
            mBinding.thirdInput.setText(it)
        }
        if (fromType == FROM_TYPE_WEAK_PASSWORD) {
            setTitle(R.string.text_weak_password_reset_title)
            mBinding.firstLabel.setText(getString(R.string.text_weak_password_reset_title))
        } else {
            setTitle(R.string.title_activity_retrieve)
        }
        if (mode == 0) {
            mBinding.thirdInput.setHint(R.string.text_register_3_hint)
            mBinding.thirdInputLayout.setHint(getString(R.string.text_register_3_hint))
        } else {
            mBinding.thirdInput.setHint(R.string.text_name_hint)
            mBinding.thirdInputLayout.setHint(getString(R.string.text_name_hint))
        }
        // The callback receives the index of the clicked view in the list
        setOnClickListener(listOf(mBinding.button, mBinding.secondLabel), BestFragment.ViewCallback<Int> {
            // 1 is secondLabel, which requests a code, and 0 is the submit button; any other index
            // does nothing.
            when (it) {
                1 -> clickVerify()
                0 -> clickSubmit()
                else -> {
                }
            }
        })
    }

    fun setFromType(fromType: Int): RetrieveFragment {
        this.fromType  = fromType
        return this
    }

    private fun clickSubmit() {
        if (mode == 1) {
            if (!CommonHelper.isPhone(mBinding.thirdInput.getText().toString())) {
                toast(getString(R.string.text_phone_invalid))
                return
            }
        } else if (mode == 0) {
            if (!CommonHelper.isEmail(mBinding.thirdInput.getText().toString())) {
                toast(R.string.text_email_invalid)
                return
            }
        }
        // A false result stops the submit before the confirmation entry is compared.
        if (!CommonHelper.validatePasswordTip(mBinding.firstInput, mBinding.tipView)) {
            return
        }
        if (mBinding.secondInput.getText().toString() != mBinding.firstInput.getText().toString()) {
            mBinding.secondInputLayout.setError(getString(R.string.text_reset_password_error))
            return
        } else {
            // Clears an error left by an earlier mismatch once the two entries agree.
            mBinding.secondInputLayout.setError("")
        }

        val request = RetrievePasswordForm()
        request.setAccount(mBinding.thirdInput.getText().toString())
        val password = mBinding.firstInput.getText().toString()
        // The same plain password is sent twice, once as its MD5 in lower case and once
        // RSA-encrypted.
        request.setPasswordMd5(md5(password).toLowerCase(Locale.ROOT))
        request.setPassword(RsaEncryptor.encryptPassword(password))
        // The code is read from the fourth input, which the user fills in after clickVerify
        // succeeds.
        request.setCode(mBinding.fourthInput.getText().toString())
        request.setType(mode)
        BaseRequest.resetPassword(request).toLiveDataResult().observe(getFragment()) {
            // Null emissions are skipped, so only a real result shows a toast or closes the
            // fragment.
            if (it == null) return@observe
            if (!it.isSuccess()) {
                toast(it.getMessage())
            } else {
                if (fromType == FROM_TYPE_WEAK_PASSWORD) {
                    toast(getString(R.string.text_change_pwd_success_tip))
                } else {
                    toast(getString(R.string.text_reset_password_completion))
                }
                finish()
            }
        }
    }

    private fun clickVerify() {
        if (mode == 1) {
            if (!CommonHelper.isPhone(mBinding.thirdInput.getText().toString())) {
                toast(getString(R.string.text_phone_invalid))
                return
            }
        } else if (mode == 0) {
            // In email mode this step only requires an "@"; the full isEmail check runs at submit.
            if (mBinding.thirdInput.getText().toString().contains("@").not()) {
                toast(getString(R.string.text_email_invalid))
                return
            }
        }

        val verifyRequest = PwdRetrievalRequest()
        verifyRequest.setAccount(mBinding.thirdInput.getText().toString())
        verifyRequest.setType(mode)
        // The observer dismisses the loading view first, so every emission hides it, whether it
        // reports success or failure.
        showDefaultLoadingView()
        BaseRequest.sendVerifyCode(verifyRequest).asLiveData().observe(getFragment()) {
            dismissLoadingView()
            val result = it.result as Resource<*>
            if (!result.isSuccess()) {
                toast(result.getMessage())
                // Failure data is inspected only when present; it is cast to PwdRetrievalResult,
                // and only needRegister leads to the dialog.
                result.getData()?.let {
                    val verifyResult = it as PwdRetrievalResult
                    if (verifyResult.needRegister()) {
                        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_account_not_registered, null)
                        val dialog = DialogHelper.createDialog(activity!!, view)
                        val content: TextView = view.findViewById(R.id.contentText)!!
                        // The tip string is formatted with the typed account; mode 0 picks the
                        // email wording and any other mode picks the phone wording.
                        content.text = String.format(
                                if (mode == 0) getString(R.string.text_email_not_registered_tip)
                                else getString(R.string.text_phone_not_registered_tip),
                                mBinding.thirdInput.getText().toString())
                        val cancel: View = view.findViewById(R.id.cancelButton)!!
                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        val register: View = view.findViewById(R.id.registerButton)!!
                        register.setOnClickListener {
                            // Opens registration and then closes the dialog.
                            RegisterFragment().show(activity)
                            dialog.dismiss()
                        }
                    }

                }
            } else {
                // Starts a countdown of 60 on secondLabel, the same view that triggers this
                // request.
                CommonHelper.startCountdown(mBinding.secondLabel, 60)
                toast(getString(R.string.text_account_verify_send))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_retrieve)
    }

    fun setAccount(account: String): RetrieveFragment {
        this.account = account
        return this
    }

    fun setMode(mode: Int): RetrieveFragment {
        this.mode = mode
        return this
    }

    companion object {
        /**
         * Only this fromType value switches to the weak-password texts; the default of -1 keeps
         * the regular retrieve texts.
         */
        const val FROM_TYPE_WEAK_PASSWORD = 0x01
    }
}
