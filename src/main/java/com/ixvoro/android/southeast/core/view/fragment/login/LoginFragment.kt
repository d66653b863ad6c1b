/*
 * Runs the login screen: sign-in by account and password or by phone and verification code, plus
 * Google and LINE sign-in. initView wires the views, and a combineLatest validator turns the
 * submit button on and off. clickLogin builds a LoginForm and sends it; on success it saves the
 * user, runs checkContractCustomer, fires the callback stored under key 1001, may open phone
 * binding, and closes. Google and LINE results arrive through onActivityResult or a cached LINE
 * session, and both end in thirdLogin with a mode constant. isloginNormal picks the mode,
 * mGraphicVerifyCodeGuid keeps the captcha id once one is issued, and setAccount must run before
 * initView for its value to be shown.
 */
package com.ixvoro.android.southeast.core.view.fragment.login

import com.ixvoro.android.southeast.core.R

import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope

import com.jakewharton.rxbinding2.widget.RxTextView

import com.jakewharton.rxbinding2.view.RxView

import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineAuthenticationParams

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Observable


import app.ui.binding.SignUpFormBinding

import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper

import app.view.event.BestFragment

import app.bank.select.DialogHelper

import app.login.LoginForm
import app.login.LoginUser

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.net.Uri

import androidx.annotation.IntDef

import com.ixvoro.android.southeast.core.view.fragment.activation.PhoneActivationFragment
import com.ixvoro.android.southeast.core.view.fragment.register.RegisterFragment
import com.ixvoro.android.southeast.core.view.fragment.retrieve.RetrieveChoseFragment
import com.ixvoro.android.southeast.core.view.fragment.user.CompleteUserInfoFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import java.util.Arrays
import java.util.concurrent.TimeUnit

import app.core.AppPrefs
import app.core.AuthManager
import app.core.BaseApplication
import app.core.BaseRequest
import core.LoginInfo
import app.core.RsaEncryptor
import app.core.UserSession
import app.core.decodeBase64Bitmap
import app.core.requestPushToken
import app.core.setFocusChangeListener
import app.core.setTransparentStatusBar
class LoginFragment : BaseBindingFragment<SignUpFormBinding>() {

    //google sign in
    private var mGoogleClient: GoogleSignInClient? = null
    /**
     * Request codes that onActivityResult uses to tell the Google result from the LINE result; any
     * other code goes to the superclass.
     */
    private val GOOGLE_LOGIN_REQUEST = 1001
    private val LINE_LOGIN_REQUEST = 1002


    @IntDef(GOOGLE, FACEBOOK, LINE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoginMode

    /**
     * Starts true (account and password mode). changeLoginType flips it, and clickLogin, the
     * submit validator and the loginType value all read it when they run.
     */
    private var isloginNormal: Boolean = true
    /**
     * Null until a captcha is fetched by tapping codeImage or returned by a failed login. Once
     * set, every later LoginForm carries it along with the text of codeInput.
     */
    private var mGraphicVerifyCodeGuid: String? = null
    /**
     * Read only in initView, so it has to be set through setAccount before the view is built. When
     * it is null, the account saved in AppPrefs is shown instead.
     */
    internal var account: String? = null


    override fun getTheme(): Int {
        return R.style.login_theme
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        mBinding.emailInput.setFocusChangeListener()

        mBinding.spinner.setVisibility(View.GONE)
        // debounce waits for 500 ms with no taps before it emits, so a burst of taps on the
        // captcha image asks for a single new captcha.
        RxView.clicks(mBinding.codeImage).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    this.showDefaultLoadingView()
                    BaseRequest.getLoginCaptcha().toLiveDataResult().observe(this) {
                        CommonHelper.dismissLoading()
                        if (it.isSuccess) {
                            val autoCode = it.data!!
                            val graphicImage = autoCode.graphicVerifycodeStream!!
                            val bitmap = decodeBase64Bitmap(graphicImage)
                            mGraphicVerifyCodeGuid = autoCode.graphicVerifycodeGuid
                            mBinding.codeImage.setImageBitmap(bitmap)
                        }
                    }
                }

        // An account passed in through setAccount takes priority over the last account saved by a
        // successful password login.
        if (account != null) {
            mBinding.emailInput.setText(account)
        } else {
            mBinding.emailInput.setText(AppPrefs.getUserAccount())
        }

        // Cambodia users get "KH", Malaysia or Singapore users get "CN", and everyone else gets
        // "VN". Tapping this label (index 0) switches to the app locale.
        mBinding.hintLabel.setText(
                if (BaseApplication.instance.isCambodiaUser) {
                    "KH"
                } else if (BaseApplication.instance.isMalaysiaUser || BaseApplication.instance.isSingaporeUser) {
                    "CN"
                } else {
                    "VN"
                }
        )

        // confirmLabel, which is index 6 and switches to Chinese, is shown only to Cambodia users,
        // together with subtitleText. setLanguage highlights it only in that case.
        if (BaseApplication.instance.isCambodiaUser) {
            mBinding.confirmLabel.setVisibility(View.VISIBLE)
            mBinding.subtitleText.setVisibility(View.VISIBLE)
        } else {
            mBinding.confirmLabel.setVisibility(View.GONE)
            mBinding.subtitleText.setVisibility(View.GONE)
        }


        if (BaseApplication.instance.isVietnamUser) {
            mBinding.menuImage.setImageResource(R.drawable.login_brand_logo)
        }

        // the callback receives the index of the clicked view in this list
        setOnClickListener(
            arrayListOf(
                mBinding.hintLabel,
                mBinding.nameLabel,
                mBinding.avatarImage,
                mBinding.phoneLabel,
                mBinding.passwordLabel,
                mBinding.submitButton,
                mBinding.confirmLabel
            )
        , BestFragment.ViewCallback<Int> {
            // Each language branch sets isKeepLoggedIn before restartMainActivity and only when
            // the switch call returns true. setLanguage sets the flag back to false when the
            // screen is built again.
            when (it) {
                0 -> {
                    if (BaseApplication.instance.switchToAppLocale()) {
                        BaseApplication.instance.isKeepLoggedIn = true
                        BaseApplication.instance.restartMainActivity()
                    }
                }
                1 -> {
                    if (BaseApplication.instance.switchToEnglish()) {
                        BaseApplication.instance.isKeepLoggedIn = true
                        BaseApplication.instance.restartMainActivity()
                    }
                }
                2 -> {
                    finish()
                }
                3 -> {
                    RetrieveChoseFragment().setAccount(mBinding.emailInput.text.toString())
                        .show(activity)
                }
                // The register screen is prefilled with the typed account. If registration reports
                // true, this login screen closes too.
                4 -> {
                    RegisterFragment()
                        .setAccount(mBinding.emailInput.text.toString())
                        .setRegisterCallback(object : BestFragment.ViewCallback<Boolean> {
                            override fun onViewCallback(b: Boolean?) {
                                if (b == true) {
                                    finish()
                                }
                            }
                        })
                        .show(activity)
                }
                5 -> {
                    clickLogin()
                }
                6 -> {
                    if (BaseApplication.instance.switchToChinese()) {
                        BaseApplication.instance.isKeepLoggedIn = true
                        BaseApplication.instance.restartMainActivity()
                    }
                }
            }
        })
        initGoogle()
        initLine()


        // textChanges emits the current text as soon as it is subscribed, so the button state is
        // right from the start. The flag is read each time any of the three fields changes. For
        // example, in password mode, user "a" with password "12345" and an empty code gives false,
        // and "123456" gives true. In code mode the first field must pass isPhone.
        addSubscribe(
            Observable.combineLatest(
                RxTextView.textChanges(mBinding.emailInput),
                RxTextView.textChanges(mBinding.passwordInput),
                RxTextView.textChanges(mBinding.confirmInput)
            ) { usernameStr, passwordStr, verifyStr ->
                (if (isloginNormal) {
                    usernameStr.toString().trim().length > 0
                } else {
                    CommonHelper.isPhone(usernameStr.toString())
                }) &&
                    (passwordStr.length >= 6 || verifyStr.length > 0)
            }.subscribe {
                mBinding.submitButton.setEnabled(it)
            }
        )

        // A value that is not a phone number is cleared before the mode changes, so account text
        // does not carry over into the phone field.
        RxView.clicks(mBinding.titleText).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {

                if (!CommonHelper.isPhone(mBinding.emailInput.text.toString())) {
                    mBinding.emailInput.setText("")
                }

                changeLoginType()

            }

        // Invalid numbers are dropped in filter with a toast, so no request is sent. After a
        // successful send, codeLabel is locked into a 60-second countdown.
        RxView.clicks(mBinding.codeLabel).debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter {
                    if (!CommonHelper.isPhone(mBinding.emailInput.text.toString())) {
                        toast(R.string.phone_invalid)
                        return@filter false
                    }

                    return@filter true
                }
                .subscribe {
                    this.showDefaultLoadingView()
                    BaseRequest.sendPhoneCode(mBinding.emailInput.text.toString())
                            .toLiveDataResult()
                            .observe(this) {
                                CommonHelper.dismissLoading()
                                if (it.isSuccess) {
                                    CommonHelper.startCountdown(mBinding.codeLabel, 60)
                                    toast(getString(R.string.verify_code_sent))
                                }
                            }
                }

        // Runs last so the language highlight reflects the current locale after all views are set
        // up.
        setLanguage()
    }

    /**
     * The branch is chosen by the old value, and the flag flips only at the end. Leaving password
     * mode shows groupB, the phone hint and, for Malaysia users, footerLabel. Coming back restores
     * groupA and the account hint and always hides footerLabel.
     */
    private fun changeLoginType() {
        if (isloginNormal) {
            mBinding.titleText.setText(R.string.login_password_mode)
            mBinding.groupA.setVisibility(View.GONE)
            mBinding.groupB.setVisibility(View.VISIBLE)
            mBinding.emailLayout.setHint(resources.getString(R.string.phone_hint))

            if (BaseApplication.instance.isMalaysiaUser) {
                mBinding.footerLabel.setVisibility(View.VISIBLE)
            }
        } else {
            mBinding.titleText.setText(R.string.login_code_mode)
            mBinding.groupA.setVisibility(View.VISIBLE)
            mBinding.groupB.setVisibility(View.GONE)
            mBinding.emailLayout.setHint(resources.getString(R.string.account_hint))
            mBinding.footerLabel.setVisibility(View.GONE)
        }

        isloginNormal = !isloginNormal
    }


    private fun clickLogin() {
        // The checks are tried in order. The password length applies only in password mode. The
        // captcha field is required whenever codeRow is visible, which happens after the server
        // asks for a captcha.
        if (isloginNormal && mBinding.passwordInput.length() < 6) {
            toast(getString(R.string.password_length_error))
            return
        } else if (mBinding.codeRow.getVisibility() == View.VISIBLE && mBinding.codeInput.text.length == 0) {
            toast(getString(R.string.verify_code_empty))
            return
        }

        val request = LoginForm()
        request.account = mBinding.emailInput.text.toString()
        if (mGraphicVerifyCodeGuid != null) {
            request.captchaGuid = mGraphicVerifyCodeGuid!!
            request.captchaCode = mBinding.codeInput.text.toString()
        }

        // The server tells the modes apart by number: 0 for password login and 2 for code login.
        request.loginType = if (isloginNormal) {
            0
        } else {
            2
        }

        // In password mode the password is sent in two forms, through md5 and through
        // RsaEncryptor. Only the md5 value is kept in AppPrefs after success. Code mode sends the
        // SMS code instead.
        if (isloginNormal) {
            val pass = mBinding.passwordInput.text.toString()
            request.md5Password = md5(pass)
            request.encryptedPassword = RsaEncryptor.encryptPassword(pass)
        } else {
            request.verifyCode = mBinding.confirmInput.text.toString()
        }


        this.showLoadingView(getString(R.string.logging_in))
        BaseRequest.loginByRequest(request).asLiveData().observe(this) {
            CommonHelper.dismissLoading()
            val response = it.result

            // A null result does nothing beyond hiding the loading view. A success with no data
            // shows the server message, or "error" if there is none.
            if (response != null) {
                if (response.isSuccess) {
                    if (response.data == null) {
                        toast(response.message ?: "error")
                    } else {
                        // Loading is shown again because saveUser and the contract check that
                        // follows are also asynchronous.
                        this.showLoadingView(getString(R.string.logging_in))

                        AppPrefs.setUserAccount(request.account!!)
                        // When md5Password is null, as it is in code mode, an empty string is
                        // stored.
                        AppPrefs.setUserPassword(request.md5Password ?: "")

                        UserSession.setPending(false)
                        BaseApplication.instance.saveUser(response.data!!).observe(getFragment()) {
                            if (it == true) {
                                // Only onMethodEnd finishes the login. In order, it applies
                                // LoginInfo, requests a push token, posts the login state, fires
                                // key 1001 for setLoginFinishCallback listeners, may open phone
                                // binding, posts the first-login flag, and closes. toEnd and
                                // toNext do nothing here.
                                checkContractCustomer(true, object : BaseBindingFragment.ContractCallback {
                                    override fun onMethodEnd() {
                                        BaseApplication.instance.applyLoginInfo(LoginInfo.current())
                                        requestPushToken(context!!)
                                        UserSession.loginStateLiveData.postValue(true)
                                        CommonHelper.dismissLoading()
                                        onViewCallback(1001, true)
                                        jumpToPhoneBind(response.data!!)
                                        UserSession.firstLoginEvent.postValue(response.data?.isFirstLogin)
                                        finish()
                                    }

                                    override fun toEnd() {}

                                    override fun toNext() {}
                                })
                            }
                        }
                    }
                } else {

                    // A restricted account gets a dialog that cannot be cancelled and whose button
                    // leads to password retrieval with fromType 1. return@observe skips the
                    // generic error dialog and the captcha handling below.
                    if (response.data != null) {
                        if (response.data!!.isRestricted) {
                            AlertDialog.Builder(requireContext())
                                .setMessage(response.message)
                                .setTitle(getString(R.string.prompt_title))
                                .setPositiveButton(getString(R.string.retrieve_password)) { _, _ ->
                                    RetrieveChoseFragment()
                                        .setAccount(mBinding.emailInput.text.toString())
                                        .setFromType(1)
                                        .show(activity)
                                }
                                .setCancelable(false)
                                .show()

                            return@observe
                        }
                    }


                    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_error, null)
                    (view.findViewById<TextView>(R.id.dialog_message))!!.text = response.message
                    DialogHelper.show(requireActivity(), view)
                    // When the server requires a captcha, codeRow is shown and the returned guid
                    // and image replace the current ones. From then on clickLogin also insists on
                    // a non-empty codeInput.
                    if (response.data != null) {
                        if (response.data!!.isCaptchaRequired) {
                            mBinding.codeRow.setVisibility(View.VISIBLE)
                            mGraphicVerifyCodeGuid = response.data!!.graphicGuid()
                            val graphicImage = response.data!!.graphicImage()!!
                            val bitmap: Bitmap = decodeBase64Bitmap(graphicImage)
                            mBinding.codeImage.setImageBitmap(bitmap)
                        }
                    }

                }
            }
        }
    }

    private fun errorToast() {
        toast("error")
    }


    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SignUpFormBinding {
        return SignUpFormBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Google results are read from the returned Intent by handleSignInResult. LINE results are
        // read with LineLoginApi: success with a credential sends the access token to thirdLogin,
        // cancel is silent, and any other code shows its enum name.
        if (requestCode == GOOGLE_LOGIN_REQUEST) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else if (requestCode == LINE_LOGIN_REQUEST) {
            val result = LineLoginApi.getLoginResultFromIntent(data)
            when (result.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    val lineCredential = result.lineCredential
                    if (lineCredential == null) {
                        errorToast()
                        return
                    }

                    val value = lineCredential.accessToken.tokenString
                    thirdLogin(LINE, value)
                }
                LineApiResponseCode.CANCEL -> {
                }
                else -> {
                    toast(result.responseCode.name)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * getResult throws ApiException when sign-in failed. The message is the readable form of the
     * status code, so a user cancel also shows a toast.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {

        try {
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                thirdLogin(GOOGLE, account.idToken)
            } else {
                toast(R.string.google_login_failed)
            }
        } catch (e: ApiException) {
            toast(GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
            Log.e("exception", Log.getStackTraceString(e))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_login)
        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens, and the
        // status bar is made transparent. isModifyStatusBarColor returns false so the base class
        // leaves the status bar color alone.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        activity!!.setTransparentStatusBar()
    }


    override fun isModifyStatusBarColor(): Boolean {
        return false
    }

    companion object {
        /**
         * Mode values sent to thirdPartyLogin. GOOGLE and LINE are used in this class; no path in
         * this class passes FACEBOOK.
         */
        const val GOOGLE = 1
        const val FACEBOOK = 2
        const val LINE = 3

        /**
         * Uses the fragment instance returned by BestFragment.get. setData runs only for a
         * non-empty string, so the default "" and null both leave existing data as it is. The
         * fragment is shown on the application's own instance rather than a caller's activity.
         */
        fun showSingleTask(s: String? = ""): LoginFragment {
            val fragment = BestFragment.get(LoginFragment::class.java) as LoginFragment
            if (!s.isNullOrEmpty()) {
                fragment.setData(s)
            }

            fragment.show(BaseApplication.instance.applicationInstance)
            return fragment
        }
    }

    /**
     * requestIdToken is what makes account.idToken non-null in handleSignInResult. The id token,
     * not an access token, is what thirdLogin sends for GOOGLE.
     */
    private fun initGoogle() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(
                    getString(R.string.google_client_id)
                )
                .build()

        mGoogleClient = GoogleSignIn.getClient(activity!!, gso)

        mBinding.closeImage.setOnClickListener {
            val signInIntent = mGoogleClient!!.signInIntent
            startActivityForResult(signInIntent, GOOGLE_LOGIN_REQUEST)
        }
    }

    /**
     * After each debounced tap, the LINE client calls run on the io scheduler. If both the
     * friendship status and the profile succeed, the session is reused. Otherwise the LINE login
     * activity is launched with PROFILE scope and the event stops, and the result later comes
     * through onActivityResult.
     */
    @SuppressLint("CheckResult")
    private fun initLine() {
        val lineApiClient = AuthManager.orCreate!!.authClient
        RxView.clicks(mBinding.helpImage)
            .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext { this.showDefaultLoadingView() }
            .observeOn(Schedulers.io())
            .map {
                // getProfile is called only when the friendship check succeeded, so a failed first
                // call gives false and leads to interactive login.
                var hasFriendship =
                    lineApiClient?.getFriendshipStatus()?.isSuccess ?: false
                var canLogin = false
                if (hasFriendship) {
                    canLogin = lineApiClient?.getProfile()?.isSuccess ?: false
                }

                canLogin
            }
            .filter { aBoolean ->
                if (!aBoolean) {
                    CommonHelper.dismissLoading()
                    val loginIntent = LineLoginApi.getLoginIntent(
                        context!!,
                        getString(R.string.line_channel_id),
                        LineAuthenticationParams.Builder()
                            .scopes(Arrays.asList(Scope.PROFILE))
                            .build()
                    )
                    startActivityForResult(loginIntent, LINE_LOGIN_REQUEST)
                    return@filter false
                }

                return@filter true
            }
            .map {
                // Name and picture are filled in, but only the token is read by the subscriber.
                val result = LineData()
                result.token = lineApiClient?.getCurrentAccessToken()?.responseData?.tokenString
                result.name = lineApiClient?.getProfile()?.responseData?.displayName
                result.uri = lineApiClient?.getProfile()?.responseData?.pictureUrl

                return@map result
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Log.e("error", Log.getStackTraceString(it))
                CommonHelper.dismissLoading()
            }
            .retry()
            .subscribe({
                CommonHelper.dismissLoading()
                thirdLogin(LINE, it.token)
            }, {
                Log.e("error", Log.getStackTraceString(it))
            })
    }

    internal inner class LineData {
        internal var token: String? = null
        internal var name: String? = null
        internal var uri: Uri? = null
    }

    /**
     * Returns this so it can be chained before show.
     */
    fun setAccount(account: String): LoginFragment {
        this.account = account
        return this
    }


    @SuppressLint("CheckResult")
    private fun thirdLogin(mode: Int, token: String?) {
        showDefaultLoadingView()

        BaseRequest.thirdPartyLogin(token ?: "", mode).toLiveDataResult().observe(getFragment()) {
            CommonHelper.dismissLoading()
            if (it != null && it.isSuccess) {
                val response = it.data!!
                if (response.phone.isNullOrEmpty() && response.email.isNullOrEmpty()) {
                    val name = response.userId!!
                    CompleteUserInfoFragment.getInstance(name, mode)
                        .setCompleteCallback { user ->
                            if (user != null) {
                                UserSession.setPending(false)
                                BaseApplication.instance.saveUser(user).observe(getFragment()) {
                                    if (it) {
                                        onViewCallback(1001, true)
                                        jumpToPhoneBind(user)
                                        finish()
                                    }
                                }
                            }
                        }
                        .show(activity)
                } else {
                    UserSession.setPending(false)
                    BaseApplication.instance.saveUser(response).observe(getFragment()) {
                        if (it == true) {
                            onViewCallback(1001, true)
                            jumpToPhoneBind(response)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转手机绑定
     */
    fun jumpToPhoneBind(user: LoginUser) {
        // Runs only when the user has no phone. Skipping is turned off, and the entered number is
        // written into the same LoginUser before it becomes the current user.
        if (user.phone.isNullOrEmpty()) {
            PhoneActivationFragment()
                .setSkipEnable(false)
                .setCallback(
                    object : BestFragment.ViewCallback<String> {
                        override fun onViewCallback(phone: String) {
                            user.phone = phone
                            UserSession.setCurrentUser(user)
                            finish()
                        }
                    }
                )
                .show(activity)
        }
    }

    //手机号验证
    fun checkPhone(phone: String): Boolean {
        // Passes any non-empty string without checking the format. The form's own checks call
        // CommonHelper.isPhone instead.
        return !TextUtils.isEmpty(phone)
    }

    /**
     * Highlights the current language: nameLabel for English, hintLabel for Vietnamese or Khmer,
     * and for Chinese either confirmLabel (Cambodia users) or hintLabel. Any other language leaves
     * the selection unchanged.
     */
    private fun setLanguage() {
        BaseApplication.instance.isKeepLoggedIn = false
        if (BaseApplication.instance.isEnglishLanguage) {
            mBinding.nameLabel.setSelected(true)
            mBinding.hintLabel.setSelected(false)
            mBinding.confirmLabel.setSelected(false)
        } else if (BaseApplication.instance.isVietnameseLanguage) {
            mBinding.nameLabel.setSelected(false)
            mBinding.hintLabel.setSelected(true)
            mBinding.confirmLabel.setSelected(false)
        } else if (BaseApplication.instance.isKhmerLanguage) {
            mBinding.nameLabel.setSelected(false)
            mBinding.hintLabel.setSelected(true)
            mBinding.confirmLabel.setSelected(false)
        } else if (BaseApplication.instance.isChineseLanguage) {
            if (BaseApplication.instance.isCambodiaUser) {
                mBinding.nameLabel.setSelected(false)
                mBinding.hintLabel.setSelected(false)
                mBinding.confirmLabel.setSelected(true)
            } else {
                mBinding.nameLabel.setSelected(false)
                mBinding.hintLabel.setSelected(true)
                mBinding.confirmLabel.setSelected(false)
            }
        }
    }


    /**
     * Registers under key 1001, the key that both login paths fire with true just before this
     * fragment closes.
     */
    fun setLoginFinishCallback(callback: BestFragment.ViewCallback<Boolean?>): LoginFragment {
        addViewCallback(1001, callback)
        return this
    }
}
