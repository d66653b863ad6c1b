/*
 * Runs the home screen. It wires taps on the shortcut panels and icons to dialogs, the scanner and
 * tracking events, and shows a paged list of recent orders and an auto-scrolling banner pager. For
 * Vietnam users it also shows a pie chart of order counts over the last fifteen days. Each
 * BaseRequest call is turned into LiveData that this fragment observes, and the results go to the
 * adapter, the binding views and the shared defaultSenderLiveData. onCreate reacts to login and
 * logout, initView restores the saved user before loading banners and orders, and onResume reloads
 * when setNeedRefresh was called earlier.
 */
package com.ixvoro.android.southeast.core.view.fragment.home

import app.adapter.HomeOrderAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.TextData
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.address.CreateAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.complaints.ComplaintMainFragment
import com.ixvoro.android.southeast.core.view.fragment.contact.ContractCustomerFragment
import com.ixvoro.android.southeast.core.view.fragment.express.MyExpressFragment
import com.ixvoro.android.southeast.core.view.fragment.express.detail.ExpressDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.query.QueryFragment
import com.ixvoro.android.southeast.core.view.fragment.wallet.WalletBillPayFragment
import com.ixvoro.android.southeast.core.view.widget.PiePercentView
import com.google.android.material.appbar.AppBarLayout
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.FunctionCode
import app.core.UserSession
import app.base.ui.CommonHelper
import app.core.jsonMapper
import app.core.setDebouncedClickListener
import app.ui.binding.ScrollHomeBinding
import app.model.Banner
import app.model.ReceiptInfo
import app.model.Tracker
import app.web.WebViewDialog
import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Implements HomePageAdapter.ClickListener so that a tap on a banner page reaches toWeb.
 */
class HomeFragment : BaseBindingFragment<ScrollHomeBinding>(), HomePageAdapter.ClickListener {

    companion object {
        const val TAG = "HomeFragment"
        /**
         * Kept in the companion, so it is one value shared by every instance. getDefaultSender
         * first sets an empty Tracker and then the fetched one, logout resets it to an empty
         * Tracker, and isHasSender reads it.
         */
        var defaultSenderLiveData: MutableLiveData<Tracker> = MutableLiveData()
    }

    /**
     * Formats a fraction as a percentage with two decimals. getPieData sets HALF_UP rounding
     * before use, so 3/8 = 0.375 prints "37.50%" and 1/3 prints "33.33%".
     */
    private val df = DecimalFormat("0.00%")

    // allowed deviation of the device clock from the server time, in milliseconds
    private val MAX_SYSTEM_BIAS_TIME = 3600000

    /**
     * getPieData and loadData are the only writers besides the banner flow: loadData gives it a
     * fresh list each call and the banner response fills it. initBanner reads it, so it must run
     * after loadData.
     */
    private lateinit var infos: MutableList<Banner>
    /**
     * Holds the current banner auto-scroll interval. startScroll and the pager touch listener
     * dispose it before anything else, so startScroll never leaves two of its intervals running at
     * once.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned in initView. getMyRecentData fills it on refresh and appends to it on load-more.
     */
    private lateinit var homeAdapter: HomeOrderAdapter
    /**
     * Set by setNeedRefresh and consumed once by the next onResume, which reloads the chart and
     * the first order page.
     */
    private var mNeedRefresh: Boolean = false

    /**
     * 设置时间范围
     */
    private var startTime = DateTime.now().minusDays(14)
    /**
     * getPieData overwrites startTime and endTime with the chart window on every call.
     */
    private var endTime = DateTime()
    /**
     * Stops a second pie request while one is in flight. It is set to true just before the request
     * and cleared on any response, including a null one.
     */
    private var loadingPieFlag = false

    //滚动距离
    private var mScrollDy = -1
    /**
     * 0 while the scroll header shows page 0 and 1 after the app bar has collapsed past mScrollDy.
     * A tap on chartLegendRow scrolls the order list to the top only in state 1.
     */
    private var mCurrentPositon = 0

    /**
     * Next page number to request. It is reset to 1 on refresh and raised by one after each
     * successful page, so load-more asks for the page after the last one shown.
     */
    internal var mPage = 1

    /**
     * Wires every view of the home layout. It creates homeAdapter before it is attached to homeRv,
     * then restores the user in the background and only after that loads banners and orders.
     */
    override fun initView() {
        super.initView()
        val app = BaseApplication.getInstance()

        // checkUserCoupon also runs from onResume when debug is enabled.
        if (app.isCambodiaUser()) {
            checkUserCoupon()
        }

        mBinding.panelOneLayout.visibility = View.GONE

        if (app.isVietnamUser()) {
            // Shows profileRow once loadingLiveData emits true. Nothing here hides it again.
            UserSession.loadingLiveData.observe(this) {
                if (it) {
                    mBinding.profileRow.visibility = View.VISIBLE
                }
            }
        }

        if (DeliveryNavigator.isAnyDeliveryMode) {
            mBinding.llOnlineService.visibility = View.VISIBLE

            mBinding.llOnlineService.setDebouncedClickListener {
                ComplaintMainFragment().show(activity)
            }
        }

        mBinding.pagerRefreshLayout.setColorSchemeColors(resources.getColor(R.color.refresh_color))
        // The spinner stays until the first order response arrives, or until getMyRecentData finds
        // no user and clears it.
        mBinding.pagerRefreshLayout.setRefreshing(true)
        // Pulling down reloads the chart and the first page of orders.
        mBinding.pagerRefreshLayout.setOnRefreshListener {
            getPieData()
            getMyRecentData(true)
        }

        mBinding.chartLegendRow.setOnClickListener {
            if (mCurrentPositon == 1) {
                val layoutManager = mBinding.homeRv.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
        //寄件
        addSubscribe(RxView.clicks(mBinding.panelTwoLayout).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe {
            // throttleFirst(500 ms) keeps only the first click in each half second, so a quick
            // double tap acts once. The same throttle is used on every Rx click below.
            app.postCommandCode(1)
            app.trackEvent("\u9996\u9875_\u5bc4\u4ef6_\u9996\u9875")
        })

        //查询运单
        addSubscribe(RxView.clicks(mBinding.iconFive).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe({
            app.trackEvent("\u9996\u9875_\u67e5\u8be2\u8fd0\u5355_\u6309\u94ae")
            QueryFragment().show(activity)
        }, {}))
        //我的快递
        addSubscribe(RxView.clicks(mBinding.panelFourLayout).throttleFirst(500,
            TimeUnit.MILLISECONDS).filter(UserSession.createLoginListener(requireActivity()) {
            if (it == true) {
                MyExpressFragment().show(activity)
                app.trackEvent("\u9996\u9875_\u6211\u7684\u5feb\u9012_\u9996\u9875")
            }
        }).subscribe {
            MyExpressFragment().show(activity)

        })
        addSubscribe(RxView.clicks(mBinding.bottomTextFive).throttleFirst(500,
            TimeUnit.MILLISECONDS).filter(UserSession.createLoginListener(requireActivity()) {
            if (it == true) {
                MyExpressFragment().show(activity)
            }
        }).subscribe {
            MyExpressFragment().show(activity)
        })
        addSubscribe(RxView.clicks(mBinding.panelOneLayout).throttleFirst(500,
            TimeUnit.MILLISECONDS).filter(UserSession.createLoginListener(requireActivity()) {
            if (it == true) {
                WebViewDialog().setWebView(getString(R.string.mobile_page_title),
                    BaseRequest.mobileUrl).show(activity)
            }
        }).subscribe {
            WebViewDialog().setWebView(getString(R.string.mobile_page_title),
                BaseRequest.mobileUrl).show(activity)
        })
        addSubscribe(RxView.clicks(mBinding.iconFour).throttleFirst(500,
            TimeUnit.MILLISECONDS).filter(UserSession.createLoginListener(requireActivity()) {
            if (it == true) {
                MyExpressFragment().show(activity)
                app.trackEvent("\u9996\u9875_\u6211\u7684\u5feb\u9012_\u6309\u94ae")
            }
        }).subscribe({
            MyExpressFragment().show(activity)
        }, {}))
        //寄件
        addSubscribe(RxView.clicks(mBinding.iconSix).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe {
            app.postCommandCode(1)
            app.trackEvent("\u9996\u9875_\u5bc4\u4ef6_\u6309\u94ae")
        })

        // Both subscribe callbacks are empty, so a click here does nothing beyond what the
        // createLoginListener predicate itself does.
        addSubscribe(RxView.clicks(mBinding.actionButton).throttleFirst(500,
            TimeUnit.MILLISECONDS).filter(UserSession.createLoginListener(requireActivity()) {
        }).subscribe({

        }, {}))

        homeAdapter = HomeOrderAdapter(requireContext())
        // Load-more calls getMyRecentData(false), which appends page mPage to the list.
        homeAdapter.setOnLoadMoreListener(object : BaseLoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                getMyRecentData(false)
            }
        }, mBinding.homeRv)

        //监听 AppbarLayout 的偏移 - 默认值
        mBinding.appBar.post {
            if (view != null && mBinding.pager != null) {
                if (mScrollDy == -1) {
                    // Computed once, with -1 as the "not yet set" value: the pager height plus
                    // half the card height. For example, a 400 px pager and a 200 px card give
                    // 500.
                    mScrollDy = mBinding.pager.height + mBinding.cardThreeLayout.height / 2
                }
                mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    mBinding.pagerRefreshLayout.isEnabled = Math.abs(verticalOffset) == 0
                    // With mScrollDy 500, an offset of -520 switches to page 1 and -480 switches
                    // back to page 0. Exactly -500 matches neither branch and keeps the current
                    // page. The mCurrentPositon checks make each switch happen once per crossing.
                    if (Math.abs(verticalOffset) > mScrollDy && mCurrentPositon == 0) {
                        mCurrentPositon = 1
                        mBinding.scrollHead.scrollToPage(1)
                    } else if (Math.abs(verticalOffset) < mScrollDy && mCurrentPositon == 1) {
                        mCurrentPositon = 0
                        mBinding.scrollHead.scrollToPage(0)
                    }
                })
            }
        }

        addSubscribe(RxView.clicks(mBinding.panelThreeLayout).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe({
            app.trackEvent("\u9996\u9875_\u67e5\u8be2\u8fd0\u5355_\u9996\u9875")
            QueryFragment().show(activity)
        }, {}))

        addSubscribe(RxView.clicks(mBinding.iconThree).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe {
            // Opens the scanner with QR-code checking on. The callback receives the scanned texts.
            CaptureFragment().setCaptureView(getString(R.string.scan_title))
                .setCheckQRCode(true)
                .setCaptureCallback(object : BestFragment.ViewCallback<List<TextData>> {
                    override fun onViewCallback(viewData: List<TextData>) {
                        // Only the first scanned entry is read, and blank or null text does
                        // nothing.
                        if (!viewData[0].text.isNullOrEmpty()) {
                            // a scanned payment receipt opens the bill payment, anything else the waybill details
                            val receiptInfo =
                                jsonMapper.fromJson2(viewData[0].text!!, ReceiptInfo::class.java)

                            // fromJson2 gives null when the text does not parse as a ReceiptInfo.
                            // The raw text is then treated as a waybill number.
                            if (receiptInfo == null) {
                                ExpressDetailFragment.getInstance(viewData[0].text!!).show(activity)
                            } else {
                                WalletBillPayFragment().setParam(receiptInfo.receiptNo, receiptInfo.businessType)
                                    .show(activity)
                            }
                        }
                    }
                }).show(activity)
        })

        mBinding.homeRv.layoutManager = LinearLayoutManager(context)
        mBinding.homeRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds a 1 dp gap above every order row. On a density of 2 that is 2 px.
                outRect.top = CommonHelper.dpToPx(1f)
            }
        })
        mBinding.homeRv.adapter = homeAdapter

        // Prepares the default address in the background. The result is not used here.
        asyncTask { BaseRequest.getAddressDefault().prepare() }
        // When the user restores, it loads the default sender and, on an IO thread, refreshes user
        // info and bank data: getBanks for Malaysia users, getBankInfo for everyone else. loadData
        // runs whatever the result, so banners and the first order page load even without a user.
        asyncTask { UserSession.restoreUser() }.observe(fragment, {
            if (it == true) {
                getDefaultSender()
                runOnIoThread {
                    UserSession.refreshUserInfo()

                    when {
                        app.isMalaysiaUser() -> {
                            BaseRequest.getBanks().prepare()
                        }
                        else -> {
                            BaseRequest.getBankInfo().prepare()
                        }
                    }
                }
            }

            loadData()
        })

        // Returns at once for non-Vietnam users or when no one is logged in.
        getPieData()

        mBinding.profileRow.setDebouncedClickListener {
            // The loan url is requested only after the camera and storage permissions are granted.
            requestCameraAndStoragePermission {
                if (it == true) {
                    showLoadingView(R.string.loading)
                    BaseRequest.getLoanUserUrl().toLiveDataResult().observe(this, { result ->
                        dismissLoadingView()

                        // A failed response shows its message. The tracking page needs a
                        // non-null url; a response without one only dismisses the loading view.
                        if (result != null && !result.isSuccess) {
                            toast(result.message)
                            return@observe
                        }
                        if (result?.data?.url != null) {

                            WebViewDialog().setWebView(getString(R.string.tracking_title),
                                result.data?.url!!).show(activity)
                        }
                    })
                }
            }
        }
    }

    /**
     * Compares the device clock with the server date, which is parsed as epoch milliseconds. A gap
     * of more than MAX_SYSTEM_BIAS_TIME either way opens a dialog that cannot be cancelled by
     * tapping outside and that offers the system date settings. For example, with server
     * 1,000,000,000 and device 1,003,700,000, the device is 3,700,000 ms ahead, which is past
     * 3,600,000, so the dialog shows.
     */
    private fun checkTime() {
        BaseRequest.getServerDate().asLiveData().observe(this) { responseApi ->
            if (responseApi.result.isSuccess && !TextUtils.isEmpty(responseApi.result.data)) {
                val serverTime = responseApi.result.data!!.toLong()
                val deviceTime = DateTime.now().toDate().time
                val max = MAX_SYSTEM_BIAS_TIME
                if (deviceTime < serverTime - max || deviceTime > serverTime + max) {
                    AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(R.string.system_time_error)
                        .setPositiveButton(R.string.go_to_settings) { _, _ -> requireActivity().startActivity(Intent(
                            Settings.ACTION_DATE_SETTINGS)) }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scroll_home)

        UserSession.userLiveData.observe(this) {
            if (it == null) {
                val application = BaseApplication.getInstance()
                application.userProfile = null
                application.loginSession = null
                CreateAddressFragment.clipText = null
                defaultSenderLiveData.value = Tracker(Tracker.empty())
            } else {
                checkTime()

                mBinding.pagerRefreshLayout.setRefreshing(true)

                getMyRecentData(true)

                getPieData()

                getDefaultSender()

                // Hides all three "my express" entries when USER_APP_002 is not granted. Nothing
                // here shows them again.
                if (!FunctionCode.USER_APP_002.isGranted()) {
                    mBinding.panelFourLayout.visibility = View.GONE
                    mBinding.iconFour.visibility = View.GONE
                    mBinding.bottomTextFive.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Consumes mNeedRefresh once, then toggles the views by login state on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (mNeedRefresh) {
            mBinding.pagerRefreshLayout.setRefreshing(true)
            getMyRecentData(true)

            getPieData()

            mNeedRefresh = false
        }

        // A logged-in user sees the order list. A logged-out user sees actionButton,
        // bottomTextFour and iconEight instead.
        if (UserSession.isLoggedIn()) {
            mBinding.actionButton.visibility = View.GONE
            mBinding.homeRv.visibility = View.VISIBLE

            mBinding.bottomTextFour.visibility = View.GONE
            mBinding.iconEight.visibility = View.GONE
        } else {
            mBinding.actionButton.visibility = View.VISIBLE
            mBinding.homeRv.visibility = View.GONE

            mBinding.bottomTextFour.visibility = View.VISIBLE
            mBinding.iconEight.visibility = View.VISIBLE
        }

        if (BaseApplication.getInstance().isDebugEnabled) {
            checkUserCoupon()
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): ScrollHomeBinding {
        return ScrollHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Searches by the current user name, or "" when there is none. It shows
     * ContractCustomerFragment only when the call succeeds, the data is not dismissed and it has
     * at least one item.
     */
    private fun getContractcustomer() {
        BaseRequest.searchUser(UserSession.getCurrentUserName()
            ?: "").asLiveData().observe(this) { responseApi ->
            val contractData = responseApi.result.data
            if (responseApi.result.isSuccess && contractData != null && !contractData.dismissed) {
                if (!contractData.items.isNullOrEmpty()) {
                    ContractCustomerFragment().show(context)
                }
            }
        }
    }

    /**
     * Resets the shared sender to an empty Tracker before the request, so readers never see the
     * previous user's sender while it loads. A failed call leaves Tracker(null).
     */
    private fun getDefaultSender() {
        defaultSenderLiveData.value = Tracker(Tracker.empty())

        BaseRequest.getPayCode().asLiveData().observe(this) { responseApi ->
            if (responseApi.result.isSuccess) {
                // Copies imaList into senderImg on the payload before it is wrapped in a Tracker.
                responseApi.result.data?.apply {
                    senderImg = responseApi.result.data?.imaList
                }
                defaultSenderLiveData.value = Tracker(responseApi.result.data)
            } else {
                defaultSenderLiveData.value = Tracker(null)
            }
        }
    }

    /**
     * Loads one page of recent orders. isRefresh restarts at page 1 and replaces the list, and
     * false appends the next page.
     */
    private fun getMyRecentData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
        }

        // With no user the request is skipped: the list is emptied and the spinner stopped,
        // although mPage was already reset on refresh.
        if (UserSession.getCurrentUser() == null) {
            mBinding.pagerRefreshLayout.setRefreshing(false)
            homeAdapter.setDataList(ArrayList())
            return
        }

        BaseRequest.getRecentOrders(mPage).toLiveDataResult().observe(fragment) {
            mBinding.pagerRefreshLayout.setRefreshing(false)

            // A null result empties the list, even during load-more.
            if (it == null) {
                homeAdapter.setDataList(ArrayList())
                return@observe
            }

            // A failed or empty response changes neither the list nor mPage, so the next load-more
            // asks for the same page again.
            if (it.data != null && it.isSuccess) {
                mPage++
                if (isRefresh) {
                    homeAdapter.setTotalCounts(it.data!!.totalCounts)
                    homeAdapter.setDataList(it.data!!.list)
                } else {
                    homeAdapter.addDataList(it.data!!.list)
                }
            }
        }
    }

    //获取饼状图数据
    private fun getPieData() {
        // Only Vietnam users get the chart.
        if (!BaseApplication.getInstance().isVietnamUser()) {
            return
        }

        // Builds the window. If it is now the 20th at 15:30, start is the 6th at 00:00:00.000 and
        // end is the 20th at 23:59:59.000, which covers fifteen calendar days.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -14)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        startTime = DateTime(cal.time)
        cal.add(Calendar.DAY_OF_YEAR, 14)
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 0)
        endTime = DateTime(cal.time)
        // The window is recomputed even when a request is already running or no one is logged in.
        if (loadingPieFlag) return
        if (!UserSession.isLoggedIn()) return
        loadingPieFlag = true

        BaseRequest.getReturnOrders(mPage,
            0,
            1,
            "",
            null,
            "0",
            1,
            startTime,
            endTime,
            "").toLiveDataResult().observe(this, {
            loadingPieFlag = false

            it?.data?.apply {
                val list = ArrayList<PiePercentView.Slice>()

                // Adds the nine status counts, and every percentage below divides by this total.
                // With created 3, sign 5 and the rest 0, the total is 8, so the rows show 37.50%
                // and 62.50%. A branch runs only when its count is above 0, so the total is never
                // 0 where it is divided.
                var totalCont = (createdCount + cancelledCount + pickedUpCount + onTheWayCount + diliveryCount +
                        returnCount + signCount + returnSignCount + partSignCount).toFloat()
                df.roundingMode = RoundingMode.HALF_UP

                // Each status follows the same pattern: a count above 0 adds a slice in a fixed
                // order and shows its row with count and share, and 0 hides the row.
                if (createdCount > 0) {
                    list.add(PiePercentView.Slice("",
                        createdCount,
                        getColor(R.color.pie_created)))

                    mBinding.cardOneLayout.visibility = View.VISIBLE
                    mBinding.cardOneValue.text = createdCount.toString()
                    mBinding.cardOneTitle.text = df.format(createdCount.toDouble() / totalCont)
                } else {
                    mBinding.cardOneLayout.visibility = View.GONE
                }

                if (cancelledCount > 0) {
                    list.add(PiePercentView.Slice("",
                        cancelledCount,
                        getColor(R.color.pie_cancelled)))

                    mBinding.headerLayout.visibility = View.VISIBLE
                    mBinding.titleView.text = cancelledCount.toString()
                    mBinding.subtitleView.text = df.format(cancelledCount.toDouble() / totalCont)
                } else {
                    mBinding.headerLayout.visibility = View.GONE
                }

                if (pickedUpCount > 0) {
                    list.add(PiePercentView.Slice("",
                        pickedUpCount,
                        getColor(R.color.pie_picked_up)))

                    mBinding.balanceRow.visibility = View.VISIBLE
                    mBinding.balanceLabel.text = pickedUpCount.toString()
                    mBinding.balanceView.text = df.format(pickedUpCount.toDouble() / totalCont)
                } else {
                    mBinding.balanceRow.visibility = View.GONE
                }

                if (onTheWayCount > 0) {
                    list.add(PiePercentView.Slice("",
                        onTheWayCount,
                        getColor(R.color.pie_on_the_way)))

                    mBinding.footerRow.visibility = View.VISIBLE
                    mBinding.footerValueTwo.text = onTheWayCount.toString()
                    mBinding.footerValueOne.text = df.format(onTheWayCount.toDouble() / totalCont)
                } else {
                    mBinding.footerRow.visibility = View.GONE
                }

                if (diliveryCount > 0) {
                    if (BaseApplication.getInstance().isVietnamUser()) {
                        mBinding.cardTwoExtra.text =
                            getString(R.string.delivering_label)
                    }

                    list.add(PiePercentView.Slice("",
                        diliveryCount,
                        getColor(R.color.pie_delivery)))
                    mBinding.cardTwoLayout.visibility = View.VISIBLE
                    mBinding.cardTwoValue.text = diliveryCount.toString()
                    mBinding.cardTwoTitle.text = df.format(diliveryCount.toDouble() / totalCont)
                } else {
                    mBinding.cardTwoLayout.visibility = View.GONE
                }

                if (returnCount > 0) {
                    list.add(PiePercentView.Slice("",
                        returnCount,
                        getColor(R.color.pie_return)))

                    mBinding.chartLegendTwo.visibility = View.VISIBLE
                    mBinding.chartLabelTwo.text = returnCount.toString()
                    mBinding.chartLabelOne.text = df.format(returnCount.toDouble() / totalCont)
                } else {
                    mBinding.chartLegendTwo.visibility = View.GONE
                }

                if (signCount > 0) {
                    if (BaseApplication.getInstance().isVietnamUser()) {
                        mBinding.bottomTextThree.text =
                            getString(R.string.sign_label)
                    }

                    list.add(PiePercentView.Slice("",
                        signCount,
                        getColor(R.color.pie_sign)))

                    mBinding.bottomBarRow.visibility = View.VISIBLE
                    mBinding.bottomTextTwo.text = signCount.toString()
                    mBinding.bottomTextOne.text = df.format(signCount.toDouble() / totalCont)
                } else {
                    mBinding.bottomBarRow.visibility = View.GONE
                }

                if (returnSignCount > 0) {
                    list.add(PiePercentView.Slice("",
                        returnSignCount,
                        getColor(R.color.pie_return_sign)))

                    mBinding.bottomRow.visibility = View.VISIBLE
                    mBinding.bottomValueTwo.text = returnSignCount.toString()
                    mBinding.bottomValueOne.text = df.format(returnSignCount.toDouble() / totalCont)
                } else {
                    mBinding.bottomRow.visibility = View.GONE
                }

                if (partSignCount > 0) {
                    list.add(PiePercentView.Slice("",
                        partSignCount,
                        getColor(R.color.pie_part_sign)))

                    mBinding.footerRowTwo.visibility = View.VISIBLE
                    mBinding.footerLabelTwo.text = partSignCount.toString()
                    mBinding.footerLabelOne.text = df.format(partSignCount.toDouble() / totalCont)
                } else {
                    mBinding.footerRowTwo.visibility = View.GONE
                }

                // The chart row is hidden when all nine counts are 0. setData still gets the empty
                // list.
                if (list.isEmpty()) {
                    mBinding.chartRow.visibility = View.GONE
                } else {
                    mBinding.chartRow.visibility = View.VISIBLE
                }

                mBinding.pieChart.setData(list)
            }
        })
    }

    /**
     * A single banner stays still; any other count starts auto-scroll.
     */
    private fun initBanner() {
        mBinding.pager.adapter = HomePageAdapter(infos, this)

        if (infos.size != 1) {
            startScroll()
        }
    }

    /**
     * A banner without a link opens nothing.
     */
    override fun toWeb(bannerInfo: Banner) {
        WebViewDialog().setWebView("", bannerInfo.link ?: return).show(activity)
    }

    /**
     * True when the shared sender has an owner. Otherwise it falls back to whether a login session
     * exists.
     */
    fun isHasSender(): Boolean {
        if (defaultSenderLiveData.value != null && defaultSenderLiveData.value!!.owner != null) {
            return true
        }

        return BaseApplication.getInstance().loginSession != null
    }

    private fun isHasReceiver(): Boolean {
        return BaseApplication.getInstance().userProfile != null
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun loadData() {
        infos = ArrayList()

        BaseRequest.getBanners().toLiveDataResult().observe(fragment) {
            if (it?.data != null) {
                infos.addAll(it.data!!)
                initBanner()
            }
        }

        getMyRecentData(true)

        // pause the banner auto scroll while the user drags it
        mBinding.pager.setOnTouchListener { _, event ->
            when (event?.action) {
                // Dragging stops auto-scroll, and lifting or cancelling the touch starts it again
                // through startScroll.
                MotionEvent.ACTION_MOVE -> {
                    disposable?.let {
                        if (!it.isDisposed) {
                            it.dispose()
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startScroll()
                else -> {
                }
            }
            // Returning false leaves the touch unconsumed, so the pager still handles the swipe.
            return@setOnTouchListener false
        }
    }

    /**
     * Disposes any running interval first. The new interval ticks 3 s after start and then every 5
     * s, each time moving the pager forward one item on the main thread. Started at 0 s, it moves
     * at 3 s, 8 s and 13 s. The subscription is also handed to addSubscribe.
     */
    private fun startScroll() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        val obs = Observable.interval(3L, 5L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
        disposable =
            obs.subscribe({ mBinding.pager.currentItem = mBinding.pager.currentItem + 1 },
                { })

        addSubscribe(disposable!!)
    }

    /**
     * Called from outside; the next onResume then reloads the orders and the chart.
     */
    fun setNeedRefresh() {
        mNeedRefresh = true
    }

}
