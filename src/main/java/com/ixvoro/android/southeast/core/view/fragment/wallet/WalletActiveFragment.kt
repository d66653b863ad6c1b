/*
 * Collects wallet activation details, checks them one by one, and sends them as a WalletActivation
 * request. On success it passes true to the registered view callback and closes. initView fills in
 * the user name and account from the session and builds the agreement text with a clickable
 * protocol link. It also wires the submit button through a 500 ms throttle and an
 * agreement-checkbox gate, and only then does submit run.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import binding.WalletActiveBinding
import app.core.BaseRequest
import app.core.UserSession
import app.web.WebViewDialog
import app.view.event.BestFragment
import java.util.concurrent.TimeUnit
import app.wallet.WalletActivation
import com.jakewharton.rxbinding2.view.RxView
import com.ixvoro.android.southeast.core.R

class WalletActiveFragment : BaseBindingFragment<WalletActiveBinding>() {

    /**
     * One request object is reused, and each submit overwrites its fields.
     */
    private var walletActiveReq = WalletActivation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_active)
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and stops. Name, id,
     * account, password and confirm password must be non-blank, the id must be at least 12
     * characters, both passwords at least 6, and the two must match. The user name is not checked.
     */
    private fun submit() {
        if (TextUtils.isEmpty(mBinding.nameInput.text.toString().trim())) {
            toast(R.string.wallet_active_name_require)
            return
        }
        if (TextUtils.isEmpty(mBinding.idInput.text.toString().trim())) {
            toast(R.string.wallet_active_id_require)
            return
        }
        if (TextUtils.isEmpty(mBinding.accountInput.text.toString().trim())) {
            toast(R.string.wallet_active_mobile_require)
            return
        }
        if (TextUtils.isEmpty(mBinding.passwordInput.text.toString().trim())) {
            toast(R.string.wallet_active_password_require)
            return
        }
        if (TextUtils.isEmpty(mBinding.confirmPasswordInput.text.toString().trim())) {
            toast(R.string.wallet_active_confirm_password_require)
            return
        }

        if (mBinding.idInput.text.toString().length < 12) {
            toast(R.string.wallet_active_id_should_length_12)
            return
        }

        if (mBinding.passwordInput.text.toString().length < 6
            || mBinding.confirmPasswordInput.text.toString().length < 6) {

            toast(R.string.wallet_password_low_length)
            return
        }

        if (mBinding.passwordInput.text.toString() !=
            mBinding.confirmPasswordInput.text.toString()) {
            toast(R.string.wallet_update_confirm_not_equal)
            return
        }

        walletActiveReq.setName(mBinding.nameInput.text.toString().trim())
        walletActiveReq.setIdNumber(mBinding.idInput.text.toString().trim())
        walletActiveReq.setUserName(mBinding.userNameInput.text.toString().trim())
        walletActiveReq.setAccount(mBinding.accountInput.text.toString().trim())
        // The password is trimmed and passed through md5 before it goes into the request; the
        // confirm field is only compared.
        walletActiveReq.setPassword(md5(mBinding.passwordInput.text.toString().trim()))
        showDefaultLoadingView()
        // The loading view is dismissed on every result. A null result is ignored, a failure shows
        // the server message, and only a success notifies the callback and closes.
        BaseRequest.activeWallet(walletActiveReq).toLiveDataResult().observe(this, Observer {
            CommonHelper.dismissLoading()
            if (it == null) return@Observer

            if (!it.isSuccess) {
                toast(it.message)
                return@Observer
            }
            onViewCallback(true)
            finish()
        })
    }

    @SuppressLint("CheckResult")
    override fun initView() {

        setTitle(R.string.wallet_active)

        val prefix = getString(R.string.wallet_agree_agreement_prefix)
        val subfix = getString(R.string.wallet_agree_agreement_subfix)
        // The clickable span covers only the suffix part, from prefix.length to the end of the
        // text.
        val content = SpannableString(prefix + subfix)
        mBinding.userNameInput.setText(UserSession.getCurrentUserName())
        mBinding.accountInput.setText(UserSession.getCurrentUserAccount())

        //服务协议
        content.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.link)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val dialog = WebViewDialog()
                val title = getString(R.string.m_about_user_protocol)
                dialog.setWebView(title, BaseRequest.getUserProtocolUrl())
                    .show(activity)
            }
        }, prefix.length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the ClickableSpan would be drawn but would never receive
        // taps.
        mBinding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.agreementText.text = content
        mBinding.agreementText.highlightColor = getColor(R.color.linkHighlight)

        // The throttle comes before the checkbox filter, so a click blocked for an unticked box
        // still starts the 500 ms window that drops the following clicks.
        RxView.clicks(mBinding.submitButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter {
                if(!mBinding.agreeCheckBox.isChecked) {
                    toast(getString(R.string.wallet_agree_agreement_toast_info))
                    false
                }else true
            }
            .subscribe {
                submit()
            }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletActiveBinding {
        return WalletActiveBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the fragment so the callback can be set in the same expression that creates it.
     */
    fun setCallBack(callBack: BestFragment.ViewCallback<Boolean>)
            : WalletActiveFragment {
        addViewCallback(callBack)
        return this
    }

}
