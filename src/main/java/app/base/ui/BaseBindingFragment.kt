/*
 * Base fragment that inflates a ViewBinding through the subclass's onCreateViewBinding and adds
 * shared helpers: permission requests that toast on refusal, a prepay/contract check that posts
 * its results into UserSession LiveData, coupon popups, and app update prompts. initView links
 * UserSession.resumeLiveData to the remote update check and refreshLiveData to the contract check,
 * so other code starts these flows by posting true. UserSession.autoLogin is a guard shared by
 * startAppUpdate and checkUpdateVersion, so only one update check runs at a time; endUpdateCheck
 * or an early exit clears it. checkUserCoupon sets the coupon adapter that couponListener's
 * handlers later index by position.
 */
package app.base.ui

import android.Manifest.permission
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.CouponAdapter2
import app.adapter.CouponNewAdapter
import app.bank.select.DialogHelper
import app.core.BarcodeUtils
import app.core.BaseRequest
import app.core.BaseApplication
import app.core.UserSession
import app.core.AppPrefs
import app.core.copyToClipboardWithToast
import app.core.DeliveryNavigator
import app.core.LocaleUtils
import app.core.setDebouncedClickListener
import app.coupon.Coupon
import app.model.BoolPair
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment
import app.view.event.BestFragment.ViewCallback
import app.web.WebViewDialog
import com.ixvoro.android.southeast.core.view.fragment.coupon.CouponListFragment
import com.ixvoro.android.southeast.core.view.fragment.coupon.MyCouponFragment
import com.ixvoro.android.southeast.core.view.fragment.user.UserInfoFragment
import update.AppUpdater
import update.UpdateListener
import java.util.Locale

/**
 * T is the subclass's binding type; the binding exists only from onCreateView until onDestroy, and
 * mBinding throws outside that window.
 */
public abstract class BaseBindingFragment<T : androidx.viewbinding.ViewBinding> : BestFragment() {
    private var _binding: T? = null
    /**
     * Holds the coupon list dialog so a rebuilt list, the "all coupons" button or the Vietnam
     * detail path can dismiss it.
     */
    private var dialogShow: Dialog? = null
    /**
     * Reading this before onCreateView or after onDestroy hits the !! on a null field and throws
     * NullPointerException.
     */
    val mBinding: T
        get() = _binding!!

    /**
     * Called once per onCreateView; the result is stored in _binding and its root becomes the
     * fragment's view.
     */
    abstract fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): T

    /**
     * Assigned only in checkUserCoupon; couponListener dereferences it with !!, so its click
     * handlers assume a coupon list has been built first.
     */
    private var mCouponAdapter: BaseLoadMoreAdapter<Coupon, BaseViewHolder>? = null

    /**
     * The toast shows only for an explicit false; the result, including null, is passed on to
     * viewCallback unchanged.
     */
    override fun cameraPermission(viewCallback: ViewCallback<Boolean?>?) {
        val mPermissionList =
            arrayOf(
                permission.CAMERA,
            )
        this.hasPermissions(mPermissionList) { values: Boolean? ->
            if (values == false) this.toast(R.string.no_permission_camera)
            viewCallback?.onViewCallback(values)
        }
    }

    /**
     * All three Bluetooth permissions are requested together and reported as one combined Boolean.
     */
    fun blueToothPermission(viewCallback: ViewCallback<Boolean?>?) {
        val mPermissionList =
            arrayOf(
                permission.BLUETOOTH_SCAN,
                permission.BLUETOOTH_CONNECT,
                permission.BLUETOOTH_ADVERTISE,
            )
        this.hasPermissions(mPermissionList) { values: Boolean? ->
            if (values == false) this.toast(R.string.no_permission_blue_tooth)
            viewCallback?.onViewCallback(values)
        }
    }


    /**
     * Same pattern as the camera request: the toast fires only for false, and the raw result is
     * forwarded.
     */
    override fun callPhonePermission(viewCallback: ViewCallback<Boolean?>?) {
        val mPermissionList =
            arrayOf(
                permission.CALL_PHONE,
            )
        this.hasPermissions(mPermissionList) { values: Boolean? ->
            if (values == false) this.toast(R.string.no_permission_phone)
            viewCallback?.onViewCallback(values)
        }
    }


    /**
     * Same pattern with READ_CONTACTS and the contact-specific refusal message.
     */
    fun contactsPermission(viewCallback: ViewCallback<Boolean?>?) {
        val mPermissionList =
            arrayOf(
                permission.READ_CONTACTS,
            )
        this.hasPermissions(mPermissionList) { values: Boolean? ->
            if (values == false) this.toast(R.string.no_permission_contact)
            viewCallback?.onViewCallback(values)
        }
    }

    /**
     * On API 33 and above, this reports true without asking; below that, it requests both storage
     * permissions together.
     */
    fun storagePermission(viewCallback: ViewCallback<Boolean?>?) {
        if (Build.VERSION.SDK_INT >= 33) {
            viewCallback?.onViewCallback(true)
        } else {
            val mPermissionList =
                arrayOf(
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.READ_EXTERNAL_STORAGE,
                )
            this.hasPermissions(mPermissionList) { values: Boolean? ->
                if (values == false) this.toast(R.string.no_permission_storage)
                viewCallback?.onViewCallback(values)
            }
        }
    }

    /**
     * Only Vietnam and Malaysia users query prepayInfo; everyone else gets toNext and onMethodEnd
     * at once. On the query path, each emission ends with onMethodEnd after either toEnd
     * (agreement needed) or toNext.
     */
    fun checkContractCustomer(
        isLoading: Boolean = false,
        contractCallback: ContractCallback? = null,
    ) {
        if (BaseApplication.getInstance().isVietnamUser ||
            BaseApplication.getInstance().isMalaysiaUser
        ) {
            // The loading view is shown and dismissed under the same isLoading flag, so each show
            // has a matching dismiss when the result arrives.
            if (isLoading) {
                this.showDefaultLoadingView()
            }
            // Observed with this fragment as lifecycle owner, so the handler runs only while the
            // fragment is active.
            BaseRequest.prepayInfo().toLiveDataResult().observe(
                this,
            ) { booleanValue ->
                if (isLoading) {
                    this.dismissLoadingView()
                }
                val contractData = booleanValue?.data
                // A result counts only when data is present and isSuccess is true. Otherwise no
                // UserSession values are posted, and the caller just gets toNext.
                if (contractData != null && booleanValue!!.isSuccess) {
                    // postValue delivers later on the main thread, so observers see these values
                    // after this handler returns.
                    UserSession.dialogLiveData.postValue(contractData.dialogFlag)
                    // Resets the refresh trigger to false; LiveData replays the last value to new
                    // observers, so a lingering true would rerun this check for every fragment
                    // whose initView observes it.
                    UserSession.refreshLiveData.postValue(false)
                    UserSession.loadingLiveData.postValue(contractData.loadingFlag)
                    UserSession.errorLiveData.postValue(
                        contractData.errorFlag,
                    )
                    // The same status pair goes to the in-memory LiveData and to AppPrefs, so the
                    // persisted copy matches what observers receive.
                    UserSession.statusLiveData.postValue(
                        BoolPair(
                            contractData.statusFirst,
                            contractData.statusSecond,
                        ),
                    )
                    AppPrefs.setAuthStatus(
                        BoolPair(
                            contractData.statusFirst,
                            contractData.statusSecond,
                        ),
                    )
                    // The stored order type comes from the first supported type's typeCode, with
                    // "01" as the fallback: [{typeCode "02"}] stores "02", while [{typeCode
                    // null}], an empty list or a null list stores "01".
                    if (contractData.supportOrderTypes != null && !contractData.supportOrderTypes!!.isEmpty()) {
                        var value = "01"
                        val sct = contractData.supportOrderTypes!![0].typeCode
                        if (sct != null && !TextUtils.isEmpty(sct)) {
                            value = sct
                        }
                        AppPrefs.setMalaySupportOrderType(value)
                    } else {
                        AppPrefs.setMalaySupportOrderType(
                            "01",
                        )
                    }
                    // toEnd is reported whenever agreement is needed, whether or not the dialog
                    // opens this time.
                    if (contractData.isNeedAgreement) {
                        // UserSession.enabled gates the agreement dialog, so a second result
                        // arriving while one is open does not stack another.
                        if (UserSession.enabled) {
                            UserSession.enabled = false
                            // The web dialog opens whatever the permission result is; values is
                            // not checked.
                            this.requestCameraAndStoragePermission { values: Boolean? ->
                                WebViewDialog()
                                    .setSupportPhoto(
                                        true,
                                    )
                                    .setWebView(
                                        this.getString(R.string.user_experience_agreement),
                                        BaseRequest.getStarUserUrl(),
                                    ).setOnFinishCallback {
                                        // Re-enabling on finish lets a later contract check show
                                        // the agreement again.
                                        UserSession.enabled = true
                                    }.show(this.activity)
                            }
                        }
                        contractCallback?.toEnd()
                    } else {
                        contractCallback?.toNext()
                    }
                } else {
                    // A null result, missing data or isSuccess false all fall through to toNext.
                    contractCallback?.toNext()
                }
                contractCallback?.onMethodEnd()
            }
        } else {
            contractCallback?.toNext()
            contractCallback?.onMethodEnd()
        }
    }

    /**
     * 底部样式优惠券窗口
     */
    private val couponListener =
        object : CouponAdapter2.CouponClickListener {
            // For Vietnam users, tapping a coupon closes the list, posts command code 1 to the
            // application, closes the fragment if it is a UserInfoFragment, and returns without a
            // detail view. Other users get a dialog with the title, the code, a copy action and a
            // QR code.
            override fun toDetail(position: Int) {
                if (BaseApplication.getInstance().isVietnamUser) {
                    dialogShow?.dismiss()
                    BaseApplication.getInstance().postCommandCode(1)

                    if (this@BaseBindingFragment is UserInfoFragment) {
                        this@BaseBindingFragment.finish()
                    }
                    return
                }
                val view = LayoutInflater.from(this@BaseBindingFragment.activity).inflate(R.layout.layout_dialog_coupon_detail, null)
                val dialog = DialogHelper.createDialog(activity!!, view, false, R.drawable.bg_dialog_global_white, false, true)
                val couponImg = view.findViewById<ImageView>(R.id.couponImg)
                val couponBtn = view.findViewById<Button>(R.id.couponBtn)
                val couponTitle = view.findViewById<TextView>(R.id.couponTitle)
                val couponCode = view.findViewById<TextView>(R.id.couponCode)
                val couponCopy = view.findViewById<TextView>(R.id.couponCopy)
                // position indexes mCouponAdapter's dataList, so it must come from that adapter's
                // current list.
                val adapter = mCouponAdapter
                couponTitle.text = adapter!!.dataList[position].title
                couponCode.text = adapter.dataList[position].code
                val code = adapter.dataList[position].code
                // The copy action is bound only when the code is non-null; otherwise tapping the
                // copy text does nothing. The listener is debounced so rapid taps copy once.
                if (code != null) {
                    couponCopy.setDebouncedClickListener {
                        copyToClipboardWithToast(
                            code
                        )
                    }
                }
                val qrText = adapter.dataList[position].code
                // 160dp is converted to pixels so the square QR code has the same physical size on
                // every screen density. A null code or null bitmap leaves the image as inflated.
                val sizePx = CommonHelper.dpToPx(160f)
                if (qrText != null) {
                    val qrBitmap = BarcodeUtils.createQrCode(qrText, sizePx.toInt(), sizePx.toInt())
                    if (qrBitmap != null) {
                        couponImg.setImageBitmap(qrBitmap)
                    }
                }
                couponBtn.setOnClickListener { dialog.dismiss() }
            }

            // Sends the tapped coupon's code to getCouponRule behind a loading view. The loading
            // view is dismissed on every emission, including null. Only a successful result opens
            // the bottom rule dialog; a failure just closes the loading view.
            override fun toRule(position: Int) {
                this@BaseBindingFragment.showLoadingView(R.string.loading)
                BaseRequest.getCouponRule(mCouponAdapter!!.dataList[position].code).toLiveDataResult().observe(
                    this@BaseBindingFragment.fragment
                ) { result ->
                    this@BaseBindingFragment.dismissLoadingView()
                    if (result == null) return@observe
                    if (result.isSuccess) {
                        val view = LayoutInflater.from(this@BaseBindingFragment.activity)
                            .inflate(R.layout.layout_dialog_coupon_rule, null)
                        // The background resource is left at the helper's default
                        val dialog = DialogHelper.createDialog(
                            activity!!, view, false,
                            fullScreen = false, showAtBottom = true
                        )
                        val rule = view.findViewById<TextView>(R.id.couponRules)
                        val ruleBtn = view.findViewById<Button>(R.id.couponBtn)
                        rule.text = result.data
                        ruleBtn.setOnClickListener { dialog.dismiss() }
                    }
                }
            }
        }

    /**
     * Both observers use this fragment as owner, and LiveData replays the latest value on observe,
     * so a true posted before this fragment existed still triggers an update check or a contract
     * check with loading and no callback.
     */
    override fun initView() {
        super.initView()
        UserSession.resumeLiveData.observe(this) {
            if (it) {
                startAppUpdate()
            }
        }
        UserSession.refreshLiveData.observe(this) {
            if (it) {
                checkContractCustomer(true)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses return false from isModifyStatusBarColor to keep the status bar color
        // unchanged when edge-to-edge is applied.
        setupEdgeToEdge(view, isModifyStatusBarColor())
    }


    /**
     * The stored locale is applied to the context before super.onAttach; a null locale leaves the
     * context untouched.
     */
    override fun onAttach(context: Context) {
        val locale = BaseApplication.getInstance().locale
        if (locale != null) {
            LocaleUtils.setLocale(context, locale)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // _binding must be assigned before mBinding is read on the next line, or the getter's !!
        // would throw.
        _binding = onCreateViewBinding(inflater, container)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy; any later mBinding access throws.
        _binding = null
    }

    public open fun isModifyStatusBarColor(): Boolean {
        return true;
    }

    /**
     * Removes the action bar shadow, but only when the fragment has an activity and that activity
     * has a support action bar.
     */
    fun setElevation() {
        if (this.activity != null && appCompatActivity.supportActionBar != null) {
            appCompatActivity.supportActionBar!!.setElevation(0f)
        }
    }

    /**
     * Runs only for a logged-in Vietnam or Cambodia user. It dismisses any old list, builds a
     * fresh adapter wired to couponListener, and shows the list dialog when the coupon request
     * posts a non-empty list. No request is made unless UserSession.isReady, and a null or empty
     * list shows nothing.
     */
    fun checkUserCoupon() {
        if (!UserSession.isLoggedIn()) return
        if (BaseApplication.getInstance().isVietnamUser ||
            BaseApplication.getInstance().isCambodiaUser
        ) {
            dialogShow?.dismiss()
            dialogShow = null
            mCouponAdapter = CouponNewAdapter(requireContext()!!, -1, couponListener)
            val data = MutableLiveData<List<Coupon>>()
            // This LiveData is local to the call, so each call gets its own observer, and the
            // dialog is built on each postValue.
            data.observe(fragment) { list: List<Coupon> ->
                val dataList: MutableList<Coupon> = ArrayList()
                // Vietnamese users see at most the first two coupons
                if (BaseApplication.getInstance().isVietnamUser) {
                    // Example: 5 coupons give the first 2 for a Vietnam user, and a list of 2 is
                    // kept whole. setTotalCounts then receives the trimmed size, not the server
                    // count.
                    if (list.size > 2) {
                        dataList.add(list[0])
                        dataList.add(list[1])
                    } else {
                        dataList.addAll(list)
                    }
                } else {
                    dataList.addAll(list)
                }
                mCouponAdapter!!.setTotalCounts(dataList.size)
                mCouponAdapter!!.setDataList(dataList)
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_dialog_coupon, null)
                // The old dialog is dismissed before the reference is replaced, so only one list
                // dialog stays tracked in dialogShow.
                dialogShow?.dismiss()
                dialogShow = null
                dialogShow = DialogHelper.createDialog(
                    requireActivity(), view, false,
                    R.drawable.bg_dialog_global_white, false, true
                )
                val recycler = view.findViewById<RecyclerView>(R.id.couponRecycler)
                val couponBtn = view.findViewById<Button>(R.id.allCoupon)
                val couponLayout = view.findViewById<LinearLayout>(R.id.couponLayout)
                recycler.layoutManager = LinearLayoutManager(context)
                recycler.adapter = mCouponAdapter
                // Closes the list and opens MyCouponFragment; the title is set only for Vietnam
                // users and stays empty otherwise.
                couponBtn.setOnClickListener {
                    dialogShow?.dismiss()
                    var titleStr = ""
                    if (BaseApplication.getInstance().isVietnamUser) {
                        titleStr = getString(R.string.title_coupon)
                    }
                    val couponFragment = MyCouponFragment()
                    couponFragment.mTitleStr = titleStr
                    couponFragment.show(activity)
                }
                couponLayout.setOnClickListener { dialogShow?.dismiss() }
            }
            // Coupons are fetched as unused-type entries, and only when UserSession reports ready.
            if (UserSession.isReady) {
                BaseRequest.getVersionInfo(CouponListFragment.TYPE_UNUSED).toLiveDataResult().observe(fragment) {
                    if (it != null && it.isSuccess) {
                        if (it.data != null) {
                            val couponLists = it.data!!.coupons
                            if (couponLists != null && !couponLists.isEmpty()) {
                                BaseApplication.setDebugMode(false)
                                data.postValue(it.data!!.coupons)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A shared AppUpdater instance; the debug flag set here is overwritten from isDebugEnabled
     * before each check, and the URL and listener are replaced each time.
     */
    private val appUpdate =
        AppUpdater.getInstance()
            .setDebug(true)

    private fun startAppUpdate() {
        // autoLogin acts as a guard: it is set before the check starts, so a repeated resume does
        // not start a second check. It is reset when no check runs, when the check fails or finds
        // no update, and by the dialogs once the user responds.
        if (UserSession.isLoggedIn() && !UserSession.autoLogin) {
            UserSession.autoLogin = true
            var checkAppUrl = ""
            // Each region selects its own path under a test or production host chosen by
            // isDebugEnabled. A user in none of the four regions leaves checkAppUrl empty, and no
            // check runs.
            if (BaseApplication.getInstance().isVietnamUser) {
                checkAppUrl =
                    if (BaseApplication.getInstance()
                            .isDebugEnabled
                    ) "https://hstd-test.update.example/vietuser/" else "https://hstd.update.example/vietuser/"
            } else if (BaseApplication.getInstance().isCambodiaUser) {
                checkAppUrl =
                    if (BaseApplication.getInstance()
                            .isDebugEnabled
                    ) "https://hstd-test.update.example/cambodiauser/" else "https://hstd.update.example/cambodiauser/"
            } else if (BaseApplication.getInstance().isMalaysiaUser) {
                checkAppUrl =
                    if (BaseApplication.getInstance()
                            .isDebugEnabled
                    ) "https://hstd-test.update.example/malaysiauser/" else "https://hstd.update.example/malaysiauser/"
            } else if (BaseApplication.getInstance().isSingaporeUser) {
                checkAppUrl =
                    if (BaseApplication.getInstance()
                            .isDebugEnabled
                    ) "https://hstd-test.update.example/singaporeuser/" else "https://hstd.update.example/singaporeuser/"
            }
            if (checkAppUrl.length > 0) {
                // The site code is the current user name, and the listener is attached before
                // startCheck so the result reaches appUpdateListener.
                appUpdate.setDebug(BaseApplication.getInstance().isDebugEnabled)
                appUpdate.setCheckUrl(checkAppUrl)
                    .setSiteCode(UserSession.getCurrentUserName())
                    .setCheckPath("v1/ApkCheckUpdateService/ApkCheckUpdate2")
                appUpdate.setListener(appUpdateListener)
                appUpdate.startCheck()
            } else {
                UserSession.autoLogin = false
            }
        }
    }

    // Ends an update check: the resume signal is cleared and the next resume may check again.
    private fun endUpdateCheck() {
        // Posting false means a newly attached resume observer does not get an old true replayed
        // and start another check.
        UserSession.resumeLiveData.postValue(false)
        UserSession.autoLogin = false
    }

    /**
     * An alternative version check through getApkVersion that uses the same autoLogin guard.
     * Example with installed versionCode 10: a force threshold of 12 shows the non-cancelable
     * dialog; force 8 with max 11 shows the optional dialog; both at 10 or below releases the
     * guard. A null threshold counts as 0, so it never prompts.
     */
    fun checkUpdateVersion() {
        if (UserSession.isLoggedIn() && !UserSession.autoLogin) {
            UserSession.autoLogin = true
            BaseRequest.getApkVersion("android", requireContext().packageName).toLiveDataResult()
                .observe(fragment) { versionResult ->
                    if (versionResult?.data == null) {
                        UserSession.autoLogin = false
                        return@observe
                    }
                    val packageInfo = requireContext().packageManager
                        .getPackageInfo(requireContext().packageName, 0)
                    val versionInfo = versionResult?.data
                    if (versionInfo != null) {
                        try {
                            if (packageInfo.versionCode < (versionInfo.maxForceUpdateVersionCode?.toInt() ?: 0)) {
                                // The positive button is created with a null listener and then
                                // replaced in OnShowListener. A listener set directly on the
                                // button does not auto-dismiss the dialog, so this non-cancelable
                                // prompt stays open after the store opens.
                                val alertDialog = AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setTitle(R.string.hint_update)
                                    .setMessage(R.string.message_update)
                                    .setPositiveButton(R.string.button_update, null)
                                    .create()
                                alertDialog.setOnShowListener {
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                        .setOnClickListener { v: View? ->
                                            endUpdateCheck()
                                            if (activity != null) {
                                                showMarket(activity!!)
                                            }
                                        }
                                }
                                alertDialog.show()
                                return@observe
                            }
                            // Optional update: both buttons end the check, and the dialog closes
                            // on click as usual.
                            if (packageInfo.versionCode < (versionInfo.maxVersionCode?.toInt() ?: 0)) {
                                AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setTitle(R.string.hint_update)
                                    .setMessage(R.string.message_update)
                                    .setPositiveButton(R.string.button_update, DialogInterface.OnClickListener { dialog, which ->
                                        endUpdateCheck()
                                        if (activity != null) {
                                            showMarket(activity!!)
                                        }
                                    })
                                    .setNegativeButton(R.string.button_cancel,
                                        DialogInterface.OnClickListener { dialog, which ->
                                            endUpdateCheck()
                                        })
                                    .show()
                                return@observe
                            }
                            // No update needed: the guard is released, but resumeLiveData is left
                            // unchanged.
                            UserSession.autoLogin = false
                        } catch (e: Exception) {
                            // Any exception while comparing versions or building the dialogs
                            // releases the guard and prints the stack trace.
                            UserSession.autoLogin = false
                            e.printStackTrace()
                        }
                    }
                }
        }
    }

    /**
     * The getter creates a new listener object on each access; startAppUpdate reads it once per
     * check.
     */
    private val appUpdateListener: UpdateListener
        get() = object : UpdateListener {
            override fun onCheckStart() {}
            override fun onCheckSuccess(hasUpdate: Boolean) {
                // If the fragment reports isDestroyed, the result is ignored without showing
                // dialogs or calling endUpdateCheck.
                if (isDestroyed) {
                    return
                }
                // A null updateInfo, or forceUpdate false, falls to the optional dialog; a forced
                // update uses the same stay-open button technique as checkUpdateVersion.
                if (hasUpdate) {
                    val updateInfo = appUpdate.updateInfo
                    if (updateInfo != null && updateInfo.forceUpdate) {
                        val alertDialog = AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setTitle(R.string.hint_update)
                            .setMessage(R.string.message_update)
                            .setPositiveButton(R.string.button_update, null)
                            .create()
                        alertDialog.setOnShowListener {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setOnClickListener { v: View? ->
                                    endUpdateCheck()
                                    if (activity != null) {
                                        showMarket(activity!!)
                                    }
                                }
                        }
                        alertDialog.show()
                    } else {
                        AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setTitle(R.string.hint_update)
                            .setMessage(R.string.message_update)
                            .setPositiveButton(R.string.button_update, DialogInterface.OnClickListener { dialog, which ->
                                endUpdateCheck()
                                if (activity != null) {
                                    showMarket(activity!!)
                                }
                            })
                            .setNegativeButton(R.string.button_cancel,
                                DialogInterface.OnClickListener { dialog, which ->
                                    endUpdateCheck()
                                })
                            .show()
                    }
                } else {
                    // A check that finds no update clears the resume signal and the guard.
                    endUpdateCheck()
                }
            }

            // A failure is logged with its message and ends the check, so the next resume may try
            // again.
            override fun onCheckFail(message: String, throwable: Throwable) {
                log(throwable, message)
                endUpdateCheck()
            }

            // The download callbacks are no-ops; this class reacts only to check results.
            override fun onDownloadStart() {}
            override fun onDownloadSuccess() {}
            override fun onDownloadProgress(progress: Long) {}
            override fun onDownloadFail(message: String, throwable: Throwable) {}
        }

    // 查看新版本，如果安装了google play 就去到google play market更新，没有则跳到外部网址
    open fun showMarket(activity: Activity) {
        val mPackageName = requireContext()!!.packageName
        // If the store app is absent, getLaunchIntentForPackage returns null and the !! throws.
        // The catch then opens the web store page with a plain VIEW intent.
        try {
            val marketIntent =
                activity.packageManager.getLaunchIntentForPackage("com.android.vending")!!
            var componentName =
                ComponentName("com.android.vending",
                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity")
            marketIntent.setComponent(componentName)
            // The market URI carries this app's package name, so the store opens this app's
            // listing.
            marketIntent.setData(Uri.parse("market://details?id=$mPackageName"))
            activity.startActivity(marketIntent)
        } catch (e: Exception) {
            activity.startActivity(
                (Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=$mPackageName"))),
            )
        }
    }

    fun md5(text: String): String {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return kit().crypto.hashString(text).lowercase(Locale.ROOT)
    }


    fun checkUserBound() {
    }

    fun showDefaultLoadingView() {
        this.showLoadingView(R.string.loading)
    }

    /**
     * A null message is shown as an empty toast instead of being passed on as null.
     */
    override fun toast(message: String?) {
        BaseApplication.getInstance().showToast(message ?: "")
    }


    override fun toast(strId: Int) {
        BaseApplication.getInstance().showToastRes(strId)
    }

    fun codToast() {
        // cod_hint must contain two format placeholders, filled in order with the first and second
        // COD values as formatted by DeliveryNavigator.formatNumber.
        val message = String.format(
            this.getString(R.string.cod_hint),
            DeliveryNavigator.formatNumber(BaseApplication.getInstance().repository.firstCodValue),
            DeliveryNavigator.formatNumber(BaseApplication.getInstance().repository.secondCodValue),
        )
        this.toast(message)
    }

    /**
     * Used before opening the agreement web dialog. On API 33 and above only the camera is
     * requested; below that, the storage permissions are requested along with it. The same hint
     * toast covers refusal in both cases.
     */
    fun requestCameraAndStoragePermission(viewCallback: ViewCallback<Boolean?>?) {
        if (Build.VERSION.SDK_INT >= 33) {
            val mPermissionList =
                arrayOf(
                    permission.CAMERA,
                )
            this.hasPermissions(mPermissionList) { values: Boolean? ->
                if (values == false) this.toast(R.string.hint_camera)
                viewCallback?.onViewCallback(values)
            }
        } else {
            val mPermissionList =
                arrayOf(
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.READ_EXTERNAL_STORAGE,
                    permission.CAMERA,
                )
            this.hasPermissions(mPermissionList) { values: Boolean? ->
                if (values == false) this.toast(R.string.hint_camera)
                viewCallback?.onViewCallback(values)
            }
        }
    }

    /**
     * Notification permission is requested only on API 33 and above; below that, it is reported as
     * granted. Unlike the other requests, refusal shows no toast.
     */
    fun requestPostNotificationsPermission(viewCallback: ViewCallback<Boolean?>? = null) {
        if (Build.VERSION.SDK_INT >= 33) {
            val mPermissionList =
                arrayOf(
                    permission.POST_NOTIFICATIONS,
                )
            this.hasPermissions(mPermissionList) { values: Boolean? ->
                viewCallback?.onViewCallback(values)
            }
        } else {
            viewCallback?.onViewCallback(true)
        }
    }


    /**
     * Receives the outcome of checkContractCustomer: toEnd when an agreement is required, toNext
     * otherwise, and then onMethodEnd on each result.
     */
    public interface ContractCallback {
        fun toEnd()

        fun toNext()

        public fun onMethodEnd()
    }
}
