/*
 * Builds the account screen: a header with the signed-in user's name and avatar, and a menu whose
 * entries each open another fragment, dialog or web page. initView subscribes to several
 * UserSession LiveData streams, so the header, coupon count, auth row and menu visibility follow
 * session changes. It then registers one shared click handler for all entry views. refreshItems
 * decides which entries show from region flags on BaseApplication, the trial-user flag and
 * FunctionCode grants, and each row's divider follows its row. Entries that need an account go
 * through hasLogin, which shows LoginFragment first and, after a successful login, reruns initView
 * before continuing the action.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import binding.FragmentUserBinding
import com.ixvoro.android.southeast.core.view.fragment.address.MyAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.auth.AuthProtocolFragment
import com.ixvoro.android.southeast.core.view.fragment.bill.MyBillFragment
import com.ixvoro.android.southeast.core.view.fragment.cod.CodAccountManageFragment
import com.ixvoro.android.southeast.core.view.fragment.cod.CodContainFragment
import com.ixvoro.android.southeast.core.view.fragment.codViet.CodOverviewVietChartFragment
import com.ixvoro.android.southeast.core.view.fragment.contact.ContractCustomerFragment
import com.ixvoro.android.southeast.core.view.fragment.coupon.CouponListFragment
import com.ixvoro.android.southeast.core.view.fragment.coupon.InvitationCodeFragment
import com.ixvoro.android.southeast.core.view.fragment.coupon.MyCouponFragment
import com.ixvoro.android.southeast.core.view.fragment.express.MyExpressFragment
import com.ixvoro.android.southeast.core.view.fragment.feedback.FeedbackRecordFragment
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.southeast.core.view.fragment.returnapplication.ReturnApplicationFragment
import com.ixvoro.android.southeast.core.view.fragment.subaccount.SubAccountFragment
import com.ixvoro.android.southeast.core.view.fragment.wallet.WalletFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.FunctionCode
import app.core.UserSession
import app.web.WebViewDialog
import app.view.event.BestFragment
import app.model.BillCounts
import app.model.TimeFilter
import app.model.UserIndividual
import org.joda.time.DateTime
import update.AppUpdater

class UserFragment : BaseBindingFragment<FragmentUserBinding>() {

    /**
     * The binding is inflated with attachToParent false, so container only supplies layout
     * parameters and the parent attaches the root view itself.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserBinding {
        return FragmentUserBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_user)
    }

    override fun initView() {
        // The emitted value is ignored; every emission reloads the unused-coupon count.
        UserSession.visibleLiveData.observe(this) {
            refreshCouponInfo()
        }
        // resultLiveData carries the detailed UserIndividual. A null emission leaves the header
        // text alone, but menu visibility is still recomputed on every emission.
        UserSession.resultLiveData.observe(this) {
            if (it != null) {
                setUserIndividual(it)
            }
            refreshItems()
        }
        // The coupon check runs only when the app is set up as a Cambodia user, and it runs again
        // on each login-state emission.
        UserSession.loginStateLiveData.observe(fragment) {
            if (BaseApplication.instance.isCambodiaUser) {
                checkUserCoupon()
            }
        }
        // The pair drives the auth row: (true, false) shows it, while (true, true), (true, null)
        // or a false first value hide it. When logged out, the observer returns early, and
        // refreshItems hides the row instead.
        UserSession.statusLiveData.observe(this) {
            if (!UserSession.isLoggedIn()) {
                return@observe
            }

            if (it.first == true) {
                mBinding.llAuth.visibility = if (it.second == false) View.VISIBLE else View.GONE
            } else {
                mBinding.llAuth.visibility = View.GONE
            }
        }
        // This runs after the resultLiveData observer above is registered, so a value seeded
        // inside setUserInfo reaches setUserIndividual.
        setUserInfo()
        // Touches on the header are forwarded to llTop, so the whole header behaves as part of
        // llTop's click area. The dispatch result reports whether the touch was consumed.
        mBinding.llUserHeader.setOnTouchListener { view, event -> mBinding.llTop.dispatchTouchEvent(event) }
        addViewClicks()
        refreshItems()
    }

    /**
     * The coupon count is reloaded each time the fragment returns to the foreground, not only when
     * session data changes.
     */
    override fun onResume() {
        super.onResume()
        refreshCouponInfo()
    }

    private fun setUserInfo() {
        // When a basic user exists but no detailed result is loaded yet, resultLiveData is seeded
        // with a UserIndividual built from these five fields. The header can then render before
        // any detail request returns.
        UserSession.userLiveData.observe(this) {
            if (it != null) {
                if (UserSession.resultLiveData.value == null) {
                    it.run {
                        UserIndividual().apply {
                            portraitUrl = this@run.portraitUrl
                            phone = this@run.phone
                            encryptedUsername = this@run.encryptedUsername
                            email = this@run.email
                            isActivated = this@run.isActivated
                        }
                    }.apply {
                        UserSession.resultLiveData.value = this
                    }
                }
                mBinding.tvUserName.run {
                    background = null
                    // -0x1 as an ARGB int is opaque white, the same value as Color.WHITE.
                    setTextColor(-0x1)
                }
            } else {
                // A null user switches the name view into a login/register button style with dark
                // grey text.
                mBinding.tvUserName.run {
                    setText(R.string.login_register)
                    this.setBackgroundResource(R.drawable.bg_login_button)
                    setTextColor(Color.parseColor("#4a4a4a"))
                }
            }
        }

        // The language row shows the current display name once here; it is not observed for later
        // changes.
        mBinding.tvLanguage.text = BaseApplication.instance.languageDisplayName

        // This applies the same styling at once, so the header is correct before userLiveData
        // emits. A logged-in user without detailed data triggers a fetch.
        if (!UserSession.isLoggedIn()) {
            mBinding.tvUserName.run {
                setText(R.string.login_register)
                this.setBackgroundResource(R.drawable.bg_login_button)
                setTextColor(Color.parseColor("#4a4a4a"))
            }
        } else {
            mBinding.tvUserName.run {
                background = null
                setTextColor(-0x1)
            }
            if (UserSession.resultLiveData.value == null) {
                loadUserInfo()
            }
        }
    }

    private fun addViewClicks() {
        // Only views in this array get the listener, so a new entry needs both an entry here and a
        // branch in the when below.
        val views = arrayOf<View>(
            mBinding.llTop,
            mBinding.tvMyExpress,
            mBinding.tvMyAddress,
            mBinding.tvSubAccount,
            mBinding.tvCodAccount,
            mBinding.rlLanguage,
            mBinding.tvAbout,
            mBinding.tvUpdate,
            mBinding.tvHelpCenter,
            mBinding.tvContract,
            mBinding.tvMyCoupon,
            mBinding.tvCodCredit,
            mBinding.tvContractCustomer,
            mBinding.tvMyBill,
            mBinding.tvFeedback,
            mBinding.tvWallet,
            mBinding.tvCoupon,
            mBinding.tvPolicy,
            mBinding.tvSTC,
            mBinding.tvWebLink,
            mBinding.llReturnApplication,
            mBinding.llCoupon,
            mBinding.tvInvitationCode,
            mBinding.tvAuth
        )
        setOnClickListener({ view ->
            when (view) {
                // This entry passes an explicit title to MyCouponFragment, whereas tvMyCoupon and
                // tvCoupon open it with its defaults. The !! throws if getString returns null.
                mBinding.llCoupon -> hasLogin {
                    BaseApplication.instance.logEvent("\u8d8a\u5357_\u6211\u7684_\u4f18\u60e0\u5238")
                    getString(R.string.coupon)!!.also { title ->
                        MyCouponFragment().apply {
                            this.mTitleStr = title
                            this.show(activity)
                        }
                    }
                }

                mBinding.tvInvitationCode -> {
                    hasLogin {
                        BaseApplication.instance.logEvent("\u6211\u7684_\u9080\u8bf7\u7801")
                        InvitationCodeFragment().show(activity)
                    }
                }

                mBinding.llTop -> {
                    hasLogin {
                        BaseApplication.instance.logEvent("\u6211\u7684_\u4e2a\u4eba\u4e2d\u5fc3")
                        UserInfoFragment().show(activity)
                    }
                }

                mBinding.tvMyExpress -> {
                    hasLogin {
                        BaseApplication.instance.logEvent("\u6211\u7684_\u6211\u7684\u5feb\u9012")
                        MyExpressFragment().show(activity)
                    }
                }

                mBinding.tvMyCoupon -> {
                    hasLogin {
                        MyCouponFragment().show(activity)
                    }
                }

                mBinding.tvMyAddress -> {
                    hasLogin {
                        BaseApplication.instance.logEvent("\u6211\u7684_\u6211\u7684\u5730\u5740\u5e93")
                        MyAddressFragment().show(activity)
                    }
                }

                mBinding.tvSubAccount -> {
                    hasLogin {
                        // Only trial users reach the sub-account screen; others return silently.
                        // This matches refreshItems, which shows the row only for trial users.
                        if (!UserSession.isTrialUser) {
                            return@hasLogin
                        }
                        BaseApplication.instance.logEvent("\u6211\u7684_\u6211\u7684\u5b50\u8d26\u6237")
                        SubAccountFragment().show(activity)
                    }
                }

                mBinding.tvCodAccount -> {
                    hasLogin {
                        BaseApplication.instance.logEvent("\u6211\u7684_\u4ee3\u6536\u8d26\u53f7\u7ba1\u7406")
                        CodAccountManageFragment().show(activity)
                    }
                }

                mBinding.tvCodCredit -> {
                    hasLogin {
                        BaseApplication.instance.logEvent("\u6211\u7684_COD\u7edf\u8ba1")
                        // Vietnam and Malaysia users get the chart overview, and every other
                        // region gets CodContainFragment.
                        if (!(BaseApplication.instance.isVietnamUser || BaseApplication.instance.isMalaysiaUser)) {
                            CodContainFragment().show(activity)
                        } else {
                            CodOverviewVietChartFragment().show(activity)
                        }
                    }
                }

                mBinding.llReturnApplication -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_\u9000\u4ef6\u7533\u8bf7")
                    // When the return-application screen reports true through its callback, the
                    // pending-count badge is reloaded. requireContext throws if the fragment is no
                    // longer attached.
                    ReturnApplicationFragment().setViewCallback {
                        if (it) {
                            loadReturnOrderCount()
                        }
                    }.show(requireContext())
                }

                mBinding.rlLanguage -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_\u8bed\u8a00\u7ba1\u7406")
                    LanguageSettingFragment().show(activity)
                }

                mBinding.tvAbout -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_\u5173\u4e8e")
                    AboutFragment().show(activity)
                }

                mBinding.tvUpdate -> {
                    checkUpdate()
                }

                mBinding.tvContract -> {
                    //用户协议
                    BaseApplication.instance.logEvent(if (BaseApplication.instance.isMalaysiaUser) "\u6211\u7684_\u9690\u79c1\u653f\u7b56" else "\u6211\u7684_\u7528\u6237\u534f\u8bae")
                    // Malaysia users see the privacy-policy title, and other regions see the
                    // user-agreement title. Both load protocolUrl(1).
                    WebViewDialog().setWebView(if (BaseApplication.instance.isMalaysiaUser) getString(R.string.privacy_policy) else getString(R.string.user_agreement), BaseRequest.protocolUrl(1)).show(activity)
                }

                mBinding.tvMyBill -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_\u6211\u7684\u8d26\u5355")
                    MyBillFragment().show(this@UserFragment.activity)
                }

                mBinding.tvHelpCenter -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_\u5e2e\u52a9\u4e2d\u5fc3")
                    HelpCenterFragment().setWebView(getString(R.string.help_center), BaseRequest.helpCenterUrl()).show(this@UserFragment.activity)
                }

                mBinding.tvContractCustomer -> {
                    ContractCustomerFragment().show(activity)
                }

                mBinding.tvFeedback -> {
                    hasLogin {
                        FeedbackRecordFragment().show(activity)
                    }
                }

                mBinding.tvWallet -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_\u7535\u5b50\u94b1\u5305")
                    // The loading view is dismissed first in every outcome, including a null
                    // result, which returns without a toast.
                    showDefaultLoadingView()

                    BaseRequest.walletInfo()
                        .toLiveDataResult()
                        .observe(this) {
                            CommonHelper.dismissLoading()
                            if (it == null) return@observe

                            if (!it.isSuccess()) {
                                toast(it.message())
                                return@observe
                            }
                            // The wallet screen is built from the fetched data, so it opens only
                            // after a successful response.
                            WalletFragment.getInstance(
                                it.data
                            ).show(activity)
                        }
                }

                mBinding.tvCoupon -> {
                    MyCouponFragment().show(activity)
                }

                mBinding.tvPolicy -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_\u6cd5\u89c4\u548c\u653f\u7b56")
                    WebViewDialog().setWebView(getString(R.string.regulations_and_policies), BaseRequest.policyUrl()).show(activity)
                }

                mBinding.tvSTC -> {
                    BaseApplication.instance.logEvent("\u6211\u7684_STC")
                    WebViewDialog().setWebView(getString(R.string.stc), BaseRequest.stcUrl()).show(activity)
                }

                mBinding.tvWebLink -> {
                    WebViewDialog().setWebView(getString(R.string.web_link), BaseRequest.webLinkUrl()).show(activity)
                }

                mBinding.tvAuth -> {
                    // This entry is not wrapped in hasLogin. It first requests camera and storage
                    // permissions and opens the auth screen only from that callback.
                    requestCameraAndStoragePermission {
                        AuthProtocolFragment().show(activity)
                    }
                }

                else -> Unit
            }
        }, *views)

    }

    /**
     * The trial flag is read once and reused for both the sub-account and COD-account rows.
     */
    private fun refreshItems() {
        val isTrialUser = UserSession.isTrialUser
        if (isTrialUser) {
            mBinding.tvSubAccount.visibility = View.VISIBLE
            mBinding.lineSubAccount.visibility = View.VISIBLE
        } else {
            mBinding.tvSubAccount.visibility = View.GONE
            mBinding.lineSubAccount.visibility = View.GONE
        }
        mBinding.tvCodAccount.visibility = View.VISIBLE
        mBinding.lineCodAccount.visibility = View.VISIBLE
        // The COD account row shows only for trial users outside Singapore. For example, a trial
        // user in Singapore gets GONE, a trial user elsewhere gets VISIBLE, and a non-trial user
        // gets GONE.
        if (BaseApplication.instance.isSingaporeUser || !isTrialUser) {
            mBinding.tvCodAccount.visibility = View.GONE
            mBinding.lineCodAccount.visibility = View.GONE
        }
        //是不是马来西亚
        if (BaseApplication.instance.isMalaysiaUser) {
            mBinding.lineSTC.visibility = View.VISIBLE
            mBinding.tvSTC.visibility = View.VISIBLE
            mBinding.tvContract.text = getString(R.string.privacy_policy) //用户协议
        }

        // From here on, each entry shows only when its FunctionCode is granted. Each divider reads
        // its row's visibility just set, so the row line must come before its divider line.
        mBinding.llTop.visibility = if (FunctionCode.USER_APP_001.isGranted()) View.VISIBLE else View.GONE
        mBinding.llCouponParent.visibility = if (BaseApplication.instance.isVietnamUser) View.VISIBLE else View.GONE
        mBinding.tvMyExpress.visibility = if (FunctionCode.USER_APP_002.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineMyAddress.visibility = if (mBinding.tvMyExpress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvMyAddress.visibility = if (FunctionCode.USER_APP_003.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineMyAddress.visibility = if (mBinding.tvMyAddress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvMyBill.visibility = if (FunctionCode.USER_APP_004.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineMyBill.visibility = if (mBinding.tvMyBill.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvCodCredit.visibility = if (FunctionCode.USER_APP_005.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineCodCredit.visibility = if (mBinding.tvCodCredit.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // The return-application row also needs errorLiveData to be exactly true; false or null
        // hide it.
        mBinding.llReturnApplication.visibility = if (FunctionCode.USER_APP_006.isGranted() && UserSession.errorLiveData.value == true) View.VISIBLE else View.GONE
        mBinding.lineReturnApplication.visibility = if (mBinding.llReturnApplication.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvFeedback.visibility = if (FunctionCode.USER_APP_007.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineFeedback.visibility = if (mBinding.tvFeedback.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvWallet.visibility = if (FunctionCode.USER_APP_008.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineWallet.visibility = if (mBinding.tvWallet.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.rlLanguage.visibility = if (FunctionCode.USER_APP_009.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineLanguage.visibility = if (mBinding.rlLanguage.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvAbout.visibility = if (FunctionCode.USER_APP_010.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineAbout.visibility = if (mBinding.tvAbout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvContract.visibility = if (FunctionCode.USER_APP_011.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineContract.visibility = if (mBinding.tvContract.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvPolicy.visibility = if (FunctionCode.USER_APP_012.isGranted()) View.VISIBLE else View.GONE
        mBinding.linePolicy.visibility = if (mBinding.tvPolicy.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mBinding.tvHelpCenter.visibility = if (FunctionCode.USER_APP_013.isGranted()) View.VISIBLE else View.GONE
        mBinding.lineHelpCenterDivider.visibility = if (mBinding.tvHelpCenter.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // While the return row is visible, each true value from errorLiveData reloads the
        // pending-return badge.
        if (mBinding.llReturnApplication.visibility == View.VISIBLE) {
            UserSession.errorLiveData.observe(this) {
                if (it) {
                    loadReturnOrderCount()
                }
            }
        }

        // The auth row is hidden here when logged out, because the statusLiveData observer in
        // initView returns early in that state.
        if (!UserSession.isLoggedIn()) {
            mBinding.llAuth.visibility = View.GONE
        }

    }

    /**
     * The request is made only when UserSession.isReady. A failed or null response, or null data,
     * leaves the previously shown count unchanged.
     */
    private fun refreshCouponInfo() {
        if (UserSession.isReady) {
            BaseRequest.couponList(CouponListFragment.TYPE_UNUSED)
                .toLiveDataResult()
                .observe(fragment) {
                    if (it == null || !it.isSuccess()) {
                        return@observe
                    }
                    val data = it.data ?: return@observe
                    // A null coupon list shows 0; otherwise the count is the number of unused
                    // coupons returned, for example 3 coupons shows "3".
                    mBinding.tvCouponCount.text = (data.coupons?.size ?: 0).toString()
                }
        }
    }

    /**
     * 加载退件申请数
     */
    private fun loadReturnOrderCount() {
        // The window runs from now minus six days to now, for example from 15:00 on the 4th to
        // 15:00 on the 10th. That covers seven days, today included.
        val startTime = DateTime().minusDays(6)
        val endTime = DateTime()
        val filter = TimeFilter(startTime, endTime)
        val request = BaseRequest.returnOrderCount(
            null,
            filter, null
        ).toLiveDataResult()
        request.observe(this) {
            if (!it.isSuccess()) {
                toast(it.message())
                return@observe
            }
            val result = it.data
            // A missing result or waitCount counts as 0, which hides the badge; a count of 2 shows
            // the badge with "2".
            val count = result?.waitCount ?: 0
            mBinding.tvReturnApplicationCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            mBinding.tvReturnApplicationCount.text = count.toString()
        }
    }

    /**
     * The name is always replaced, but an empty or null portrait URL returns early and keeps the
     * avatar already shown.
     */
    private fun setUserIndividual(userInfo: UserIndividual) {
        mBinding.tvUserName.text = userInfo.encryptedUsername
        val portraitUrl = userInfo.portraitUrl
        if (TextUtils.isEmpty(portraitUrl)) {
            return
        }
        if (portraitUrl == null) {
            mBinding.ivAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            // Glide options cache both source and transformed images on disk, center-crop and then
            // circle-crop the image, and show a placeholder while loading.
            val options = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .circleCrop()

            options.placeholder(R.drawable.avatar_placeholder)

            CommonHelper.loadImage(portraitUrl, options, mBinding.ivAvatar)
        }
    }

    /**
     * Connectivity is checked through kit().deviceInfo first; when offline, only a toast is shown
     * and the updater is not touched.
     */
    private fun checkUpdate() {
        if (kit().deviceInfo.isNetworkConnected(context)) {
            update()
            return
        }
        toast(R.string.network_unavailable)
    }

    private fun update() {
        // While the shared AppUpdater is checking or downloading, a second update dialog is not
        // opened, and a toast explains why.
        if (AppUpdater.getInstance().isChecking || AppUpdater.getInstance().isDownloading) {
            toast(R.string.update_in_progress)
            return
        }
        UpdateFragment().setBackground(false).showAsDialog(activity)
    }

    /**
     * A successful response is written to resultLiveData, which fires the initView observer that
     * updates the header and menu. A null result just closes the loading view.
     */
    private fun loadUserInfo() {
        showLoadingView(R.string.loading)

        BaseRequest.userInfo().toLiveDataResult().observe(fragment) {
            dismissLoadingView()
            if (it == null) {
                return@observe
            }

            if (!it.isSuccess()) {
                toast(it.message())
                return@observe
            }
            UserSession.resultLiveData.value = it.data
        }
    }

    /**
     * A logged-in user runs the action at once with true. Otherwise the login dialog opens, and
     * only a finish value of true reruns initView and then the action. A cancelled or failed login
     * (false or null) drops the action.
     */
    private fun hasLogin(callback: BestFragment.ViewCallback<Boolean>) {
        if (UserSession.isLoggedIn()) {
            callback.onViewCallback(true)
        } else {
            LoginFragment().setLoginFinishCallback {
                if (it == true) {
                    // initView is rerun so the header, observers, click handlers and visible rows
                    // reflect the new session before the deferred action runs.
                    initView()
                    callback.onViewCallback(true)
                }
            }.show(activity)
        }
    }

    companion object {
        val REQUEST_CODE = 10
    }
}
