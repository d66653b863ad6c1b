/*
 * Lets a signed-in user change their password either by entering the old password or by a
 * verification code, with a switch between the two forms. initView wires the views: it shows the
 * masked user name and throttles clicks on the code button, the visibility toggle and the form
 * switch with a 500 ms debounce. It also reveals the form switch depending on a permission-check
 * result. The modifyType field decides which form is shown and which fields submit() checks and
 * sends; it starts at 1, the code form. submit() hashes passwords with md5 before building the
 * change request and closes the screen once the request succeeds.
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
import app.password.PasswordChangeRequest
import app.ui.binding.EditFormBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SecurityManageFragment : BaseBindingFragment<EditFormBinding>() {

    /**
     * Value of modifyType for the old-password form; the title click handler and submit() compare
     * against it.
     */
    private var OLDPW = 0

    /**
     * Value of modifyType for the verification-code form, matching the initial value of
     * modifyType.
     */
    private val VERFICODE = 1
    /** 0 旧密码修改，1 验证码修改 **/
    private var modifyType = 1

    /**
     * Whether the three password inputs currently show plain text; it starts false, matching the
     * masked dot icon, and flips after each toggle click.
     */
    private var visible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.security_manage_edit_form)
        setContentView(R.layout.edit_form)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        mBinding.apply {
            // The screen starts in code mode, with the old-password form hidden and the footer
            // shown, consistent with modifyType = 1; titleText stays hidden until the permission
            // check below reveals it.
            formLayout.visibility = View.GONE
            footerLayout.visibility = View.VISIBLE
            titleText.setText(R.string.security_manage_edit_verify_code_modify)
            titleText.visibility = View.GONE
            submitButton.setOnClickListener { submit() }

            //设置手机号和邮箱
            if (UserSession.getCurrentUser() != null) {
                // Set only when a user is signed in; the user name is masked in the middle, with
                // the display name used when there is no user name.
                statusText.text =
                    if (UserSession.getCurrentUserName() != null) {
                        UserSession.getCurrentUserName()!!.maskMiddle()
                    } else {
                        UserSession.getDisplayName()
                    }
            }

            //验证码倒计时
            RxView.clicks(countText)
                .filter {
                    //防止取值为空
                    if (UserSession.resultLiveData.getValue() == null) {
                        //直接返回如果没有数据
                        return@filter false
                    }
                    // A click reaches the debounce only when the cached result holds a non-empty
                    // phone; otherwise a toast is shown and the click is dropped.
                    if (UserSession.resultLiveData.getValue()!!
                            .phone == null ||
                        UserSession.resultLiveData.getValue()!!
                            .phone!!
                            .length == 0
                    ) {
                        toast(R.string.final_shipping_number_empty)
                        return@filter false
                    }
                    true
                }
                .debounce(DEBOUNCE_DELAY_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The countdown on countText starts only after the user-info request succeeds,
                    // so a failed request starts no countdown.
                    BaseRequest.getUserInfoDefault().toLiveDataResult().observe(
                        this@SecurityManageFragment) {
                        if (it.isSuccess) {
                            CommonHelper.startCountdown(countText, 60)
                        }
                    }
                }

            // Switches all three inputs together between masked and plain text and swaps the icon;
            // visible is flipped after the branch, so it then describes the state just applied.
            RxView.clicks(clearButton).debounce(DEBOUNCE_DELAY_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                if (visible) {
                    //原始密文是   dot，可查看就是   eye
                    clearButton.setImageResource(R.drawable.dot)
                    nameInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    phoneInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    emailInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                } else {
                    clearButton.setImageResource(R.drawable.eye)
                    nameInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    phoneInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    emailInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                visible = !visible
            }

            //切换修改密码、验证码修改密码
            titleText.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
            RxView.clicks(titleText).debounce(DEBOUNCE_DELAY_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // Each branch sets modifyType along with the visible form, so submit() checks the
                // fields of the form the user sees.
                if (modifyType == OLDPW) {
                    formLayout.visibility = View.GONE
                    footerLayout.visibility = View.VISIBLE
                    modifyType = VERFICODE
                    titleText.setText(R.string.security_manage_edit_verify_code_modify)
                } else {
                    formLayout.visibility = View.VISIBLE
                    footerLayout.visibility = View.GONE
                    //切换到密码修改
                    modifyType = OLDPW
                    titleText.setText(R.string.security_manage_edit_modify)
                }
            }

            // The form switch becomes visible on a null result, a failed result, or a success
            // whose data isPassed; only a success with isPassed false keeps it hidden.
            BaseRequest.checkHasPermissionPwd().toLiveDataResult().observe(this@SecurityManageFragment) {
                when {
                    it == null -> {
                        mBinding.apply { titleText?.visibility = View.VISIBLE }
                    }
                    !it.isSuccess -> {
                        mBinding.apply { titleText?.visibility = View.VISIBLE }
                    }
                    else -> {
                        val data = it.data!!
                        if (data.isPassed) {
                            mBinding.apply { titleText?.visibility = View.VISIBLE }
                        }
                    }
                }
            }
        }
    }

    private fun submit() {
        mBinding.apply {
            // In old-password mode phoneInput holds the current password and must not be empty.
            if (modifyType == OLDPW && TextUtils.isEmpty(phoneInput.text)) {
                toast(R.string.use_verify_code_login_hint)
                return
            }

            val pw = emailInput.text.toString()
            // The new password needs at least 6 characters, so both an empty entry and a
            // 5-character entry stop here.
            if (TextUtils.isEmpty(pw) || (!TextUtils.isEmpty(pw) && pw.length < 6)) {
                toast(R.string.security_manage_edit_six_length)
                return
            }
            // nameInput must repeat emailInput exactly.
            if (!TextUtils.equals(emailInput.text, nameInput.text)) {
                toast(R.string.security_manage_edit_not_equal)
                return
            }

            val request = PasswordChangeRequest()
            // Passwords are sent as md5 hashes, and modifyType is sent as the string "0" or "1".
            request.newPassword = md5(emailInput.text.toString())
            request.modifyType = modifyType.toString()
            // Only one of oldPassword or verifyCode is filled, chosen by the current mode.
            if (modifyType == OLDPW) {
                request.oldPassword = md5(phoneInput.text.toString())
            } else {
                request.verifyCode = noteInput.text.toString()
            }
            showLoadingView(R.string.security_manage_saving)
            // The loading view is dismissed on every result, but the screen closes only on a
            // non-null successful result, so a failure leaves the form open for another try.
            BaseRequest.getTokenByRequest(request).toLiveDataResult().observe(getFragment()) {
                dismissLoadingView()
                if (it != null && it.isSuccess) {
                    toast(R.string.security_manage_edit_success)
                    finish()
                }
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EditFormBinding.inflate(inflater, container, false)

    companion object {
        // Debounce window in milliseconds shared by all three click streams.
        private const val DEBOUNCE_DELAY_TIME = 500L
    }
}
