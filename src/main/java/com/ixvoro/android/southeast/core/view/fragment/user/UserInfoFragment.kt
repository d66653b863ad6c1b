/*
 * Shows the signed-in user's profile from the shared UserSession cache and lets the user rename
 * themselves, bind or activate an email, change a phone number, log out or open related settings
 * screens. initView subscribes to UserSession.resultLiveData and statusLiveData, and each network
 * call made through BaseRequest(...).toLiveDataResult() reports back through a LiveData observer
 * tied to this fragment. Successful edits write an updated UserIndividual back into
 * resultLiveData, so the same observer re-runs applyData and redraws the screen. Click handling is
 * split between the single onClick dispatcher and per-view listeners that applyData sets up.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.auth.AuthProtocolFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.core.BaseRequest
import app.core.AuthManager
import app.core.BaseApplication
import app.core.UserSession
import app.core.maskMiddle
import app.ui.binding.UserInfoBinding
import app.bank.select.DialogHelper
import app.model.Resource
import app.model.UserIndividual
import app.waybill.PayInfo

/**
 * Implements View.OnClickListener so that one onClick can serve every row registered in initView,
 * telling the rows apart by view identity.
 */
class UserInfoFragment : BaseBindingFragment<UserInfoBinding>(), View.OnClickListener {

    /**
     * Holds the dialog view inflated on each tap of the unbound email row, so the confirm listener
     * can read the address field from it; it is only assigned inside that tap handler.
     */
    private lateinit var bindEmail: View

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserInfoBinding {
        return UserInfoBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_auth_protocol_auth_describe)
    }

    override fun initView() {
        super.initView()
        checkUserBound()
        setTitle(R.string.page_title_user_info)
        if (BaseApplication.instance.isVietnamUser) {
            mBinding.llSecurityManage.visibility = View.VISIBLE
        }
        if (BaseApplication.instance.isMalaysiaUser) {
            mBinding.llPayManage.visibility = View.VISIBLE
        }
        // Skips null values, so a cleared record leaves the last rendered data on screen.
        UserSession.resultLiveData.observe(this) {
            it?.let {
                applyData(it)
            }
        }
        // first == true shows the identity row; second == false means not yet verified, so the row
        // stays tappable with an arrow; second true or null shows the already-verified label and
        // disables the row. first false or null hides the row.
        UserSession.statusLiveData.observe(this) { pair ->
            if (pair.first == true) {
                mBinding.llAuthIdentity.visibility = View.VISIBLE
                if (pair.second == false) {
                    mBinding.tvAlreadyAuth.visibility = View.INVISIBLE
                    mBinding.ivAuthArrow.visibility = View.VISIBLE
                    mBinding.llAuthIdentity.isClickable = true
                } else {
                    mBinding.tvAlreadyAuth.visibility = View.VISIBLE
                    mBinding.ivAuthArrow.visibility = View.GONE
                    mBinding.llAuthIdentity.isClickable = false
                }
            } else {
                mBinding.llAuthIdentity.visibility = View.GONE
            }
        }
        setOnClickListener(
            this,
            mBinding.llPasswordManage,
            mBinding.tvLogout,
            mBinding.llHeadImg,
            mBinding.tvCancel,
            mBinding.tvSave,
            mBinding.llSecurityManage,
            mBinding.llPayManage,
            mBinding.llCloseAccount,
            mBinding.llAuthIdentity,
        )
        // While the name field has focus, the save/cancel row replaces the logout button;
        // clearFocus moves focus away, which runs the else branch and swaps them back.
        mBinding.etUserName.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                //获取焦点
                mBinding.llEditName.visibility = View.VISIBLE
                mBinding.tvLogout.visibility = View.GONE
            } else {
                mBinding.llEditName.visibility = View.GONE
                mBinding.tvLogout.visibility = View.VISIBLE
            }
        }
        // Fetches only when nothing is cached; otherwise the observer above receives the cached
        // record as soon as it subscribes, because LiveData delivers its current value to new
        // observers.
        if (UserSession.resultLiveData.value == null) {
            loadUserInfo()
        }
        // The code is requested on every initView; the cached token is shown right away and
        // replaced once the response arrives.
        loadUserCode()
        UserSession.token?.let { mBinding.tvUserCode.text = it }
    }

    /**
     * Renders one UserIndividual and rebinds the phone and email rows to match its state; it runs
     * again every time resultLiveData changes.
     */
    private fun applyData(userInfo: UserIndividual) {
        Log.e("applyData",userInfo.toString())
        mBinding.etUserName.setText(userInfo.encryptedUsername)
        mBinding.tvEmail.text = userInfo.email
        // A null phone leaves tvPhone's previous text in place; only the label below changes.
        userInfo.phone?.let {
            mBinding.tvPhone.text = it.maskMiddle()
        }
        userInfo.portraitUrl?.let {
            val rightCircleImageOption = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.ic_head_placeholder)
            CommonHelper.loadImage(it, rightCircleImageOption, mBinding.headIv)
        } ?: mBinding.headIv.setImageResource(R.drawable.default_head_picutre)
        // TextUtils.isEmpty treats null and "" alike, so both get the bind label rather than the
        // change label.
        if (TextUtils.isEmpty(userInfo.phone)) {
            mBinding.tvPhoneLabel.setText(R.string.page_user_info_label_bind_phone)
        } else {
            mBinding.tvPhoneLabel.setText(R.string.page_user_info_label_change_phone)
        }
        mBinding.llPhone.setOnClickListener(this)

        // Three email states: no address starts the bind dialog; an address whose emailIsEnable is
        // null or false offers activation; emailIsEnable true hides the status label.
        if (userInfo.email.isNullOrEmpty()) {
            mBinding.tvEmailStatus.setText(R.string.label_go_to_bind)
            mBinding.llEmail.setOnClickListener {
                // 绑定邮箱
                bindEmail = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bind_email, null)
                val dialog = DialogHelper.show(requireActivity(), bindEmail)
                bindEmail.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                    val email = bindEmail.findViewById<EditText>(R.id.et_email).text.toString()
                    // The format is checked locally and the dialog stays open on a bad address, so
                    // no request is sent.
                    if (!CommonHelper.isEmail(email)) {
                        toast(R.string.user_email_format_error)
                        return@setOnClickListener
                    }
                    showLoadingView(R.string.wait_a_minute)
                    BaseRequest
                        .bindEmail(email)
                        .toLiveDataResult()
                        .observe(getFragment()) {
                            dismissLoadingView()
                            if (it != null && it.isSuccess()) {
                                toast(R.string.user_bind_email_success)
                                dialog.dismiss()
                                // Needs a cached record, because the !! below throws on null.
                                // postValue hands the updated record over asynchronously, so
                                // applyData runs again after this block and rebinds llEmail
                                // according to the new address.
                                val cached = UserSession.resultLiveData.value
                                cached!!.email = email
                                UserSession.resultLiveData.postValue(cached)
                                mBinding.tvEmailStatus.setText(R.string.label_go_to_activate)
                                mBinding.llEmail.setOnClickListener {
                                    //激活邮箱
                                    activateEmail()
                                    mBinding.tvEmail.text = email
                                }
                            }
                        }
                }
            }
        } else {
            if (userInfo.emailIsEnable == null || !userInfo.emailIsEnable!!) {
                mBinding.tvEmailStatus.setText(R.string.label_go_to_activate)
                mBinding.llEmail.setOnClickListener {
                    //激活邮箱
                    activateEmail()
                }
            } else {
                mBinding.tvEmailStatus.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the session display name as the address to activate and rejects it locally if it is not
     * an email; the !! assumes a display name exists. On success it opens EmailActivateFragment,
     * whose refresh callback reloads the profile so the new enabled state is drawn.
     */
    private fun activateEmail() {
        val displayName = UserSession.getDisplayName()!!
        if (!CommonHelper.isEmail(displayName)) {
            toast(R.string.user_email_invalid)
            return
        }
        showLoadingView(R.string.wait_a_minute)
        BaseRequest
            .activateEmail()
            .toLiveDataResult()
            .observe(this) {
                dismissLoadingView()
                if (it != null) {
                    if (!it.isSuccess()) {
                        toast(it.message)
                        return@observe
                    }
                    EmailActivateFragment()
                        .setOnRefreshCallback {
                            loadUserInfo()
                        }
                        .show(activity)
                }
            }
    }

    /**
     * Null and failed responses are dropped without any message; on success the code is both
     * displayed and stored as UserSession.token.
     */
    private fun loadUserCode() {
        BaseRequest
            .userCode
            .toLiveDataResult()
            .observe(this) {
                if (it == null) {
                    return@observe
                }
                if (!it.isSuccess()) {
                    return@observe
                }
                val code = it.data
                mBinding.tvUserCode.text = code
                UserSession.token = code
            }
    }

    /**
     * Shows a failure message on error; on success it sets resultLiveData directly, which makes
     * applyData redraw the screen.
     */
    private fun loadUserInfo() {
        showLoadingView(R.string.wait_a_minute)
        BaseRequest
            .userInfo
            .toLiveDataResult()
            .observe(this) {
                dismissLoadingView()
                if (!it.isSuccess()) {
                    toast(it.message)
                    return@observe
                }
                UserSession.resultLiveData.value = it.data
            }

    }

    /**
     * Hides the keyboard, then moves focus to layoutContent so the name field loses focus and its
     * listener collapses the save/cancel row.
     */
    private fun clearFocus() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.etUserName.windowToken, 0)
        mBinding.layoutContent.requestFocus()//获取焦点
    }

    /**
     * Two separate if-chains are checked one after the other; every compared view is different, so
     * at most one branch runs per click.
     */
    override fun onClick(v: View) {
        if (v === mBinding.llPasswordManage) {
            //登陆管理
            PasswordManageFragment().show(activity)
        } else if (v === mBinding.tvLogout) {
            //退出登录
            BaseApplication.instance.trackEvent("我的_个人中心_退出登录")
            loginOut()
        }
        if (v === mBinding.tvEmailStatus) {
            activateEmail()
        } else if (v === mBinding.llPhone) {
            //更换手机
            //限制也要判断 是更换手机还是 绑定手机
            BindOrChangePhoneFragment()
                .setParam((UserSession.resultLiveData.value as UserIndividual).phone ?: "", if (!TextUtils.isEmpty((UserSession.resultLiveData.value as UserIndividual).phone)) 1 else 0)
                .setCallback { loadUserInfo() }
                .show(activity)
        } else if (v === mBinding.llHeadImg) {
            HeadImgSetFragment().show(activity)
        } else if (v === mBinding.tvCancel) {
            // Cancel restores the name last stored in the cache, dropping the unsaved edit.
            mBinding.etUserName.setText((UserSession.resultLiveData.value as UserIndividual).encryptedUsername)
            clearFocus()
        } else if (v === mBinding.tvSave) {
            // Empty names are refused before any request is sent.
            if (mBinding.etUserName.text.toString().isEmpty()) {
                toast(R.string.name_not_empty)
                return
            }
            clearFocus()
            showLoadingView(R.string.wait_a_minute)
            BaseRequest
                .updateUsername(mBinding.etUserName.text.toString())
                .toLiveDataResult()
                .observe(this) { result ->
                    dismissLoadingView()
                    if (result.isSuccess()) {
                        // The field is read again when the response arrives, so the cache stores
                        // whatever text is in the field at that moment.
                        val individualInfo = UserSession.loadCachedInfo()!!
                        individualInfo.encryptedUsername = mBinding.etUserName.text.toString()
                        UserSession.resultLiveData.value = individualInfo
                    }
                }
        } else if (v == mBinding.llSecurityManage) {
            SecurityManageFragment().show(activity)
        } else if (v == mBinding.llPayManage) {
            // The response is checked in order: a null response or a success without data is
            // ignored silently, a failure shows the server message, status "0" shows the
            // restriction notice, and anything else opens the pay screen.
            showDefaultLoadingView()
            BaseRequest
                .payInfo
                .toLiveDataResult()
                .observe(this) { r: Resource<PayInfo>? ->
                    CommonHelper.dismissLoading()
                    if (r == null || (r.isSuccess() && r.data == null)) {
                        return@observe
                    }
                    if (!r.isSuccess()) {
                        toast(r.message)
                        return@observe
                    }
                    if (r.data?.status == "0") {
                        toast(R.string.pay_account_restriction)
                        return@observe
                    }

                    PayManageFragment().show(activity)
                }
        } else if (v == mBinding.llCloseAccount) {
            //注销账号
            CloseAccountFragment().show(activity)
        } else if (v == mBinding.llAuthIdentity) {
            // The protocol screen opens only from the permission callback.
            requestCameraAndStoragePermission {
                AuthProtocolFragment().show(activity)
            }
        }
    }

    /**
     * Clears the token before the request, so it stays cleared even when logout fails. On success
     * it turns off auto-login, clears the user and restarts the main activity, which leaves this
     * screen.
     */
    private fun loginOut() {
        showLoadingView(R.string.wait_a_minute)
        UserSession.token = null
        BaseRequest
            .logout()
            .toLiveDataResult()
            .observe(this) {
                dismissLoadingView()
                if (it == null) {
                    return@observe
                }
                if (!it.isSuccess()) {
                    toast(it.message)
                    return@observe
                } else {
                    //公司退出成功
                    UserSession.autoLogin = false
                    UserSession.clearUser()
                    BaseApplication.instance.restartMainActivity()
                }
            }
    }

    private fun outThirdLogin() {
        AuthManager.orCreate?.signOut(requireActivity())
    }

    /**
     * The coupon check runs only when the application reports debug as enabled.
     */
    override fun onResume() {
        super.onResume();
        if (BaseApplication.getInstance().isDebugEnabled) {
            checkUserCoupon()
        }
    }

    companion object
}
