package com.ixvoro.android.southeast.core.view.fragment.register

import account.LoginUser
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
import model.Address
import app.model.Resource
import res.Ids
import res.Layouts
import res.Strings
import signup.RegisterResult
import app.view.event.BestFragment
import java.util.concurrent.TimeUnit

/**
 * Description : Register
 *
 */
class RegisterFragment : BaseBindingFragment<PasswordFormBinding3>() {
    companion object {
        val FUN_REGISTER_SUCCESS = 101
    }

    private var mAccount: String? = null
    private var mSelectedCityData: Address? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.fragmentRegister)
        setTitle(Strings.registerTitle)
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
        if (BaseApplication.getInstance().isVietnamUser) {
            mBinding.linearContent.visibility = View.VISIBLE
            mBinding.layoutFirst.visibility = View.VISIBLE
            addSubscribe(RxView.clicks(mBinding.linearContent).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                if (BaseApplication.getInstance().isVietnamUser) {
                    CityLevelFragment().setCurrentCityData(mSelectedCityData).setCityCallback { data ->
                        mSelectedCityData = data
                        mBinding.cityText.setText(data.fullAddress)
                    }.showAsDialog(activity)
                } else {
                    CityFragment().setCurrentCityData(mSelectedCityData).setCityCallback { data ->
                        mSelectedCityData = data
                        mBinding.cityText.setText(data.fullAddress)
                    }.showAsDialog(activity)
                }
            })
        }
        if (mAccount != null) {
            mBinding.editSecond.setText(mAccount)
        }
        // index 0: send verify code, 1: scan, 2: register
        setOnClickListener(
            listOf(mBinding.registerVerifyCounterTv, mBinding.imageIcon, mBinding.submitButton)
        ) { vid ->
            when (vid) {
                0 -> {
                    if (mBinding.editSecond.text.toString().isEmpty()) {
                        toast(Strings.enterAccount)
                        return@setOnClickListener
                    }
                    if (!CommonHelper.isPhone(mBinding.editSecond.text.toString())) {
                        mBinding.layoutSecond.error = getString(Strings.invalidAccount)
                        return@setOnClickListener
                    }
                    mBinding.layoutSecond.error = ""
                    BaseApplication.getInstance().requestCaptcha(this) {
                        showDefaultLoadingView()
                        BaseRequest.sendCode(mBinding.editSecond.text.toString(), 1, it)
                            .toLiveDataResult().observe(fragment) { result ->
                                dismissLoadingView()
                                if (result != null && result.isSuccess) {
                                    CommonHelper.startCountdown(mBinding.registerVerifyCounterTv, 60)
                                    toast(getString(Strings.verifyCodeSent))
                                }
                            }
                    }
                }
                1 -> {
                    CaptureFragment().setCaptureCallback { list ->
                        mBinding.editThird.setText(list[0].text)
                    }.setIgnoreCheck(true).show(activity)
                }
                2 -> {
                    if (!CommonHelper.isPhone(mBinding.editSecond.text.toString())) {
                        mBinding.layoutSecond.error = getString(Strings.invalidAccount)
                        return@setOnClickListener
                    }
                    mBinding.layoutSecond.error = ""
                    val userName =
                        mBinding.editFourth.text.toString().trim()
                    if (userName.length < 5 || userName.length > 20 || Regex(
                            "[0-9]*"
                        ).matches(userName)
                    ) {
                        mBinding.layoutFourth.error = resources.getString(Strings.invalidUserName)
                        return@setOnClickListener
                    }
                    mBinding.layoutFourth.error = ""
                    if (!CommonHelper.validatePasswordTip(mBinding.registerPasswordEt, mBinding.passwordTip)) {
                        return@setOnClickListener
                    }
                    if (mBinding.editSixth.text.toString() != mBinding.registerPasswordEt.text.toString()) {
                        mBinding.layoutSixth.error = getString(Strings.passwordNotMatch)
                        return@setOnClickListener
                    }
                    if (BaseApplication.getInstance().isVietnamUser) { //validate city
                        if (mSelectedCityData == null) {
                            toast(Strings.selectCity)
                            return@setOnClickListener
                        }
                        if (mSelectedCityData!!.provinceId == null) {
                            toast(Strings.selectCity)
                            return@setOnClickListener
                        }
                        if (CommonHelper.isLengthBelow(mBinding.editFirst, 1) || TextUtils.isEmpty(
                                mBinding.editFirst.text.toString().trim()
                            )
                        ) {
                            mBinding.editFirst.error = getString(Strings.enterAddress)
                            return@setOnClickListener
                        }
                    }
                    mBinding.layoutSixth.error = ""
                    clickRegister()
                }
            }
        }
    }

    /**
     * 注册
     */
    private fun clickRegister() {
        showLoadingView(getString(Strings.registering))
        BaseRequest.signUp(
            mBinding.editSecond.text.toString(),
            mBinding.registerPasswordEt.text.toString(),
            mBinding.editSeventh.text.toString(),
            mBinding.editFourth.text.toString().trim(),
            mBinding.editThird.text.toString(),
            mSelectedCityData?.provinceId,
            mSelectedCityData?.cityId,
            mSelectedCityData?.districtId,
            mBinding.editFirst.text.toString().trim()
        ).toLiveDataResult().observe(fragment) { result: Resource<RegisterResult>? ->
            dismissLoadingView()
            if (result != null) {
                if (!result.isSuccess) {
                    if (result.data != null && result.data!!.isRegistered) {
                        val inflate = LayoutInflater.from(activity).inflate(Layouts.dialogAccountRegistered, null)
                        val dialog = DialogHelper.showDialog(activity!!, inflate!!)
                        inflate.findViewById<View>(Ids.retrieveButton).setOnClickListener { v: View? ->
                            RetrieveFragment().setMode(0)
                                .setAccount(mBinding.editSecond.text.toString()).show(activity)
                            dialog.dismiss()
                        }
                        inflate.findViewById<View>(Ids.loginButton).setOnClickListener { v: View? ->
                            LoginFragment.showSingleTask(
                                mBinding.editSecond.text.toString()
                            )
                            dialog.dismiss()
                        }
                        return@observe
                    }
                    toast(if (!TextUtils.isEmpty(result.message)) result.message else getString(Strings.registerFailed))
                } else {
                    if (result.data == null) {
                        return@observe
                    }
                    val loginUser = result.data!!
                    if (!TextUtils.isEmpty(loginUser.token)) {
                        toast(getString(Strings.registerSuccess))
                        onViewCallback<Boolean>(FUN_REGISTER_SUCCESS, true)
                        AppPrefs.setUserAccount(mBinding.editSecond.text.toString())
                        AppPrefs.setUserPassword(md5(mBinding.registerPasswordEt.text.toString()))
                        UserSession.isPending = false
                        val user = LoginUser()
                        user.phone = loginUser.phone
                        user.token = loginUser.token
                        user.account = loginUser.account
                        user.accountId = loginUser.accountId
                        user.userId = loginUser.userId
                        user.email = loginUser.email
                        user.name = loginUser.name
                        UserSession.setCurrentUser(user)
                        if (BaseApplication.getInstance().isCambodiaUser) {
                            CreateAddressFragment.getInstance(1).setShow(true)
                                .setFirstCreate(true).show(activity)
                        } else {
                            UserInfoFragment().show(activity)
                        }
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
    fun setAccount(s: String): RegisterFragment {
        if (CommonHelper.isEmail(s)) {
            mAccount = s
        }
        return this
    }

    /**
     * 设置成功回调
     */
    fun setRegisterCallback(callback: BestFragment.ViewCallback<Boolean>): RegisterFragment {
        addViewCallback(FUN_REGISTER_SUCCESS, callback)
        return this
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PasswordFormBinding3 {
        return PasswordFormBinding3.inflate(layoutInflater, container, false)
    }
}
