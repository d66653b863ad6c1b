/*
 * A registration screen that checks the user's input, asks for an SMS code behind a captcha, and
 * submits the sign-up request. Two fields hold shared state. mAccount is filled by setAccount
 * before the view exists and is copied into the account field in initView. mSelectedCityData is
 * written by the city picker callback, then read by the Vietnam-only checks and by clickRegister.
 * A click handler runs the checks in a fixed order and calls clickRegister only if every check
 * passes. On success, clickRegister fires the FUN_REGISTER_SUCCESS callback, saves the credentials
 * and session, opens the next screen and closes itself.
 */
package com.ixvoro.android.southeast.core.view.fragment.register

import com.ixvoro.android.southeast.core.R

import app.login.LoginUser
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.ui.binding.PasswordFormBinding3
import com.ixvoro.android.southeast.core.view.fragment.address.CreateAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.southeast.core.view.fragment.retrieve.RetrieveFragment
import com.ixvoro.android.southeast.core.view.fragment.user.UserInfoFragment
import com.jakewharton.rxbinding2.view.RxView
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.bank.select.DialogHelper
import app.model.Address2
import app.model.ApiResult
import app.model.Resource
import app.signup.SignupResult
import app.view.event.BestFragment
import java.util.concurrent.TimeUnit

/**
 * Description : Register
 *
 */
class RegisterFragment : BaseBindingFragment<PasswordFormBinding3>() {
    /**
     * setRegisterCallback registers a callback under this key and clickRegister fires it under the
     * same key, so both must keep the same value.
     */
    companion object {
        val FUN_REGISTER_SUCCESS = 101
    }

    /**
     * Only holds values that passed CommonHelper.isPhone in setAccount. It is read once in
     * initView, so setAccount must run before the view is initialised for the prefill to show.
     */
    private var mAccount: String? = null
    /**
     * Stays null until the city picker returns a value. clickRegister reads it with ?., so users
     * outside Vietnam send null province, city and district ids.
     */
    private var mSelectedCityData: Address2? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragmentRegister)
        setTitle(R.string.registerTitle)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        if (BaseApplication.getInstance().isMalaysiaUser) {
            mBinding.labelTextA.visibility = View.VISIBLE
        }
        val view = view!!
        view.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }
        // The city row and the address layout are shown only to Vietnam users. throttleFirst(500
        // ms) turns taps made within half a second into one picker.
        if (BaseApplication.getInstance().isVietnamUser) {
            mBinding.linearContent.visibility = View.VISIBLE
            mBinding.layoutFirst.visibility = View.VISIBLE
            addSubscribe(RxView.clicks(mBinding.linearContent).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                if (BaseApplication.getInstance().isVietnamUser) {
                    // The current selection is handed to the picker. The callback replaces
                    // mSelectedCityData and shows the full address of the new choice.
                    CityLevelFragment().setCurrentCityData(mSelectedCityData).setCityCallback { data ->
                        mSelectedCityData = data
                        mBinding.labelTextB.setText(data.getFullAddress())
                    }.showAsDialog(activity)
                } else {
                    CityFragment().setCurrentCityData(mSelectedCityData).setCityCallback { data ->
                        mSelectedCityData = data
                        mBinding.labelTextB.setText(data.getFullAddress())
                    }.showAsDialog(activity)
                }
            })
        }
        if (mAccount != null) {
            mBinding.editSecond.setText(mAccount)
        }
        // index 0: send verify code, 1: scan, 2: register
        setOnClickListener(
            listOf(mBinding.labelTextC, mBinding.imageIcon, mBinding.submitButton)
        , BestFragment.ViewCallback<Int> { vid ->
            when (vid) {
                0 -> {
                    // The account is checked in two steps: an empty field gets a toast, and a
                    // non-phone value gets an inline error. The inline error is cleared only after
                    // both checks pass.
                    if (mBinding.editSecond.text.toString().isEmpty()) {
                        toast(R.string.enterAccount)
                        return@ViewCallback
                    }
                    if (!CommonHelper.isPhone(mBinding.editSecond.text.toString())) {
                        mBinding.layoutSecond.error = getString(R.string.invalidAccount)
                        return@ViewCallback
                    }
                    mBinding.layoutSecond.error = ""
                    // The captcha result `it` is passed to sendCode, and the loading view appears
                    // only after the captcha completes. The 60-second countdown on the send label
                    // starts only when the result is non-null and successful.
                    BaseApplication.getInstance().requestCaptcha(this) {
                        showDefaultLoadingView()
                        BaseRequest.sendCode(mBinding.editSecond.text.toString(), 1, it)
                            .toLiveDataResult().observe(fragment) { result ->
                                dismissLoadingView()
                                if (result != null && result.isSuccess) {
                                    CommonHelper.startCountdown(mBinding.labelTextC, 60)
                                    toast(getString(R.string.verifyCodeSent))
                                }
                            }
                    }
                }
                1 -> {
                    // The text of the first scanned result is written into editThird.
                    CaptureFragment().setCaptureCallback { list ->
                        mBinding.editThird.setText(list[0].text)
                    }.setIgnoreCheck(true).show(activity)
                }
                2 -> {
                    if (!CommonHelper.isPhone(mBinding.editSecond.text.toString())) {
                        mBinding.layoutSecond.error = getString(R.string.invalidAccount)
                        return@ViewCallback
                    }
                    mBinding.layoutSecond.error = ""
                    val userName =
                        mBinding.editFourth.text.toString().trim()
                    // A trimmed username must be 5 to 20 characters long and must not be all
                    // digits. For example, "12345" fails because Regex.matches needs the whole
                    // string to match [0-9]*, while "user1" passes.
                    if (userName.length < 5 || userName.length > 20 || Regex(
                            "[0-9]*"
                        ).matches(userName)
                    ) {
                        mBinding.layoutFourth.error = resources.getString(R.string.invalidUserName)
                        return@ViewCallback
                    }
                    mBinding.layoutFourth.error = ""
                    // When validatePasswordTip returns false, the submission stops here.
                    if (!CommonHelper.validatePasswordTip(mBinding.editFifth, mBinding.passwordTip)) {
                        return@ViewCallback
                    }
                    // The confirmation is compared with the password exactly as typed, without
                    // trimming, so trailing spaces make the two differ.
                    if (mBinding.editSixth.text.toString() != mBinding.editFifth.text.toString()) {
                        mBinding.layoutSixth.error = getString(R.string.passwordNotMatch)
                        return@ViewCallback
                    }
                    // For Vietnam users, a city must be selected and must have a provinceId, and
                    // the address must not be blank after trimming. Any failure stops the
                    // submission before the request is made.
                    if (BaseApplication.getInstance().isVietnamUser) { //validate city
                        if (mSelectedCityData == null) {
                            toast(R.string.selectCity)
                            return@ViewCallback
                        }
                        if (mSelectedCityData!!.provinceId == null) {
                            toast(R.string.selectCity)
                            return@ViewCallback
                        }
                        if (CommonHelper.isLengthBelow(mBinding.editFirst, 1) || TextUtils.isEmpty(
                                mBinding.editFirst.text.toString().trim()
                            )
                        ) {
                            mBinding.editFirst.error = getString(R.string.enterAddress)
                            return@ViewCallback
                        }
                    }
                    // The password-mismatch error is cleared only here, after every check passes.
                    // An earlier mismatch message therefore stays visible until a fully valid
                    // submission.
                    mBinding.layoutSixth.error = ""
                    clickRegister()
                }
            }
        })
    }

    /**
     * 注册
     */
    private fun clickRegister() {
        // The account and password are sent as typed, while the username and address are trimmed.
        // The loading view is dismissed before the result is checked.
        showLoadingView(getString(R.string.registering))
        BaseRequest.signUp(
            mBinding.editSecond.text.toString(),
            mBinding.editFifth.text.toString(),
            mBinding.editSeventh.text.toString(),
            mBinding.editFourth.text.toString().trim(),
            mBinding.editThird.text.toString(),
            mSelectedCityData?.provinceId,
            mSelectedCityData?.cityId,
            mSelectedCityData?.districtId,
            mBinding.editFirst.text.toString().trim()
        ).toLiveDataResult().observe(fragment) { result: ApiResult<SignupResult>? ->
            dismissLoadingView()
            if (result != null) {
                if (!result.isSuccess) {
                    // A failed result whose data has isRegistered set shows a dialog instead of a
                    // toast. Its retrieve button opens RetrieveFragment in mode 0 and its login
                    // button opens LoginFragment; both pass the entered account and both dismiss
                    // the dialog.
                    if (result.data != null && result.data!!.isRegistered) {
                        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialogAccountRegistered, null)
                        val dialog = DialogHelper.showDialog(activity!!, inflate!!)
                        inflate.findViewById<View>(R.id.retrieveButton)!!.setOnClickListener { v: View? ->
                            RetrieveFragment().setMode(0)
                                .setAccount(mBinding.editSecond.text.toString()).show(activity)
                            dialog.dismiss()
                        }
                        inflate.findViewById<View>(R.id.loginButton)!!.setOnClickListener { v: View? ->
                            LoginFragment.showSingleTask(
                                mBinding.editSecond.text.toString()
                            )
                            dialog.dismiss()
                        }
                        return@observe
                    }
                    // The server message is used when it is non-empty; otherwise the generic
                    // failure string is shown.
                    toast(if (!TextUtils.isEmpty(result.message)) result.message else getString(R.string.registerFailed))
                } else {
                    // A successful result with no data, or with an empty token, leaves the screen
                    // open and shows nothing.
                    if (result.data == null) {
                        return@observe
                    }
                    val loginUser = result.data!!
                    if (!TextUtils.isEmpty(loginUser.token)) {
                        toast(getString(R.string.registerSuccess))
                        // Steps run in this order. The success callback fires first. Then the
                        // account and hashed password are saved and the pending flag is cleared.
                        // Then a fresh LoginUser is built from the response fields, and the
                        // re-login code is recorded before the user becomes current.
                        onViewCallback<Boolean>(FUN_REGISTER_SUCCESS, true)
                        AppPrefs.setUserAccount(mBinding.editSecond.text.toString())
                        AppPrefs.setUserPassword(md5(mBinding.editFifth.text.toString()))
                        UserSession.setPending(false)
                        val user = LoginUser()
                        user.phone = loginUser.phone
                        user.token = loginUser.token
                        user.account = loginUser.account
                        user.accountId = loginUser.accountId
                        user.userId = loginUser.userId
                        user.email = loginUser.email
                        user.name = loginUser.name
                        BaseApplication.getInstance().recordReLoginCode()
                        UserSession.setCurrentUser(user)
                        // The next screen depends on the region: Cambodia users go to first-time
                        // address creation, and everyone else goes to the user info screen.
                        if (BaseApplication.getInstance().isCambodiaUser) {
                            CreateAddressFragment.getInstance(1).setShow(true)
                                .setFirstCreate(true).show(activity)
                        } else {
                            UserInfoFragment().show(activity)
                        }
                        // The refresh signal is posted before finish() closes this fragment.
                        UserSession.refreshLiveData.postValue(true)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 设置账号
     */
    fun setAccount(account: String): RegisterFragment {
        // A value that is not a phone number is ignored without notice. The fragment is returned
        // either way, so calls can be chained.
        if (CommonHelper.isPhone(account)) {
            mAccount = account
        }
        return this
    }

    /**
     * 设置成功回调
     */
    fun setRegisterCallback(callback: BestFragment.ViewCallback<Boolean>): RegisterFragment {
        // The callback is stored under FUN_REGISTER_SUCCESS and is invoked with true only after a
        // registration whose token is non-empty.
        addViewCallback(FUN_REGISTER_SUCCESS, callback)
        return this
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PasswordFormBinding3 {
        // The binding is inflated without attaching it to the container.
        return PasswordFormBinding3.inflate(layoutInflater, container, false)
    }
}
