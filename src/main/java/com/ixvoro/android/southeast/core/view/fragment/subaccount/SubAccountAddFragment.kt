/*
 * Collects a phone number, verification code, nickname, password and confirmation for a new
 * sub-account and sends them as a sign-up request. initView gives each of the five inputs a clear
 * icon and shows a role picker only for Malaysia or Vietnam users. It also wires the title text to
 * send a code and the button to submit. sendVerifyCode checks the phone, gets a captcha from the
 * application, requests the code and starts a countdown on the title. submit checks the fields in
 * a fixed order, resolves the role id and hashes the password, and on success it reports a true
 * fragment result and closes.
 */
package com.ixvoro.android.southeast.core.view.fragment.subaccount

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import app.ui.binding.PasswordFormBinding
import app.core.BaseApplication
import app.core.BaseRequest
import app.account.SubAccountSignUpRequest
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import java.util.Locale

class SubAccountAddFragment : BaseBindingFragment<PasswordFormBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.password_form)
        setTitle(R.string.sub_account_add_title)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): PasswordFormBinding {
        return PasswordFormBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mBinding.apply {
            setInput(firstInput, icon1)
            setInput(secondInput, icon2)
            setInput(thirdInput, icon3)
            setInput(fourthInput, icon4)
            setInput(fifthInput, icon5)

            //初始化权限选择控件
            val mCanSelectRolePermissions = BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance().isVietnamUser()
            // The picker exists only for Malaysia or Vietnam users, with null as its third
            // argument because there is no existing account. Otherwise null is captured by the
            // button listener, and submit keeps the default role id.
            val mRoleListPermission = if (mCanSelectRolePermissions) {
                expandableList.visibility = View.VISIBLE
                container.visibility = View.VISIBLE
                RoleListPermission(requireContext(), expandableList, null)
            } else {
                expandableList.visibility = View.INVISIBLE
                container.visibility = View.GONE
                null
            }
            //发送验证码
            titleText.setOnClickListener {
                sendVerifyCode()
            }

            //确认
            button.setOnClickListener {
                submit(mRoleListPermission, mCanSelectRolePermissions)
            }
        }
    }

    /**
     * 提交表单
     */
    private fun submit(mRoleListPermission: RoleListPermission? = null, mCanSelectRolePermissions: Boolean = false) {
        //手机号
        val phone = mBinding.firstInput.text.toString()
        //验证码
        val verifyCode = mBinding.secondInput.text.toString()
        //昵称
        val nickname = mBinding.thirdInput.text.toString()
        //密码
        val password = mBinding.fourthInput.text.toString()
        //确认密码
        val confirmPassword = mBinding.fifthInput.text.toString()

        // Checks run top to bottom and only the first failing one acts, so an empty phone, for
        // example, never reaches the phone format check or the request.
        when {

            phone.isEmpty() -> toast((R.string.phone_empty_tip))
            !CommonHelper.isPhone(phone) -> toast((R.string.phone_error_tip))
            verifyCode.isBlank() -> toast((R.string.verify_code_empty_tip))
            // The nickname must be 5 to 20 characters long and not made only of digits. For
            // example, "abc12" passes, "12345" fails as all digits and "abcd" fails on length.
            !(nickname.length in (5..20) && !nickname.matches("[0-9]*".toRegex())) -> toast(R.string.nickname_format_tip)
            // When validation fails this branch does nothing further, which still stops the
            // confirmation check and the request.
            !CommonHelper.validatePasswordTip(mBinding.fourthInput, mBinding.passwordTip) -> {}
            confirmPassword != password -> toast(R.string.password_mismatch_tip)
            else -> {
                //权限Id设置为子账号，根据权限控件做权限id的赋值
                var permissionId = 2L
                // Without a picker the role id stays 2. With one, a missing selection shows a tip
                // and returns before any loading view, and a selection whose id is null is sent as
                // 0.
                if (mCanSelectRolePermissions) {
                    val roleRolePermissions = mRoleListPermission?.mRolePermissionsVo
                    if (roleRolePermissions == null) {
                        toast(R.string.select_permission_tip)
                        return
                    }
                    permissionId = roleRolePermissions.id ?: 0L
                }
                showLoadingView(R.string.loading)
                // The hashed password is lower-cased with Locale.ROOT so the text sent does not
                // change with the device locale. The loading view is dismissed on every result,
                // but only success sets the result and closes. On failure the form stays as
                // filled.
                BaseRequest.submitForm(SubAccountSignUpRequest(phone, verifyCode, nickname,
                    kit().crypto.hashString(password).lowercase(Locale.ROOT), roleId = permissionId)).toLiveDataResult().observe(this) {
                    dismissLoadingView()
                    if (it.isSuccess) {
                        onFragmentResult(true)
                        finish()
                    }
                }
            }
        }
    }


    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        val phone = mBinding.firstInput.text.toString()
        if (phone.isEmpty()) {
            toast(R.string.phone_empty_tip)
            return
        }
        if (!CommonHelper.isPhone(phone)) {
            toast(R.string.phone_error_tip)
            return
        }
        // Nothing is sent until the captcha callback runs, and only then does the loading view
        // appear and the code request start.
        BaseApplication.getInstance().requestCaptcha(this) { captcha ->
            showLoadingView(R.string.loading, false)
            BaseRequest.sendCode(phone, 1, captcha).toLiveDataResult().observe(this) {
                dismissLoadingView()
                if (it.isSuccess) {
                    toast(R.string.verify_code_sent)
                    // The countdown starts only after a successful send, so a failed request
                    // leaves the title text as it was.
                    CommonHelper.startCountdown(mBinding.titleText, 60)
                }
            }
        }
    }


    /**
     * Clearing the field fires afterTextChanged, which hides the icon again, so the icon is
     * visible only while the field holds text.
     */
    private fun setInput(input: EditText, clear: ImageView) {
        clear.setOnClickListener {
            input.setText("")
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }


}
