/*
 * Hosts the bottom tab bar and swaps four tab contents in topFrame by hiding the current fragment
 * and then showing or adding the chosen one. The tab bar's selection callback drives
 * showSelectedView, which records currentItemPosition and mFragment; onResume selects the stored
 * position again on the tab bar. initView also wires app-wide observers: commands from the home
 * screen switch tabs or mark home for refresh, and login state raises a market dialog. onCreate
 * watches logout to offer a password change, and the session timeout is set from the account
 * level.
 */
package com.ixvoro.android.southeast.core.view.fragment.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ui.BaseBindingFragment
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.DeliveryNavigator
import app.core.SessionTimeout
import app.core.UserSession
import app.core.requestPushToken
import app.core.setAdjustResize
import com.ixvoro.android.southeast.core.R
import app.ui.binding.CoordinatorFrameBinding
import com.ixvoro.android.southeast.core.view.fragment.delivery.BestCargoDeliveryViewFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.DeliveryViewFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.OrderHomeFragment
import com.ixvoro.android.southeast.core.view.fragment.home.HomeFragment
import com.ixvoro.android.southeast.core.view.fragment.inquire.SiteFragment
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.southeast.core.view.fragment.user.PasswordManageFragment
import com.ixvoro.android.southeast.core.view.fragment.user.UserFragment

class MainFragment : BaseBindingFragment<CoordinatorFrameBinding>() {
    /**
     * The tab fragments are created once per MainFragment and reused, so switching tabs keeps
     * their state. The two optional delivery screens are created lazily and can be dropped with
     * setBestCargoDeliveryViewNull.
     */
    private var tabView = TabFragment()
    private var homeView = HomeFragment() // 首页界面
    private var deliveryView = DeliveryViewFragment() // 寄件界面
    private var siteView = SiteFragment() // 站点界面
    private var userView = UserFragment() // 我的界面
    private var bestCargoDeliveryView: BestCargoDeliveryViewFragment? = null // Best自算寄件
    private var currentItemPosition = 0 // 当前显示的item
    private var mFragment: Fragment? = null // 当前显示的view

    private var mOrderHomeFragment: OrderHomeFragment? = null

    private fun addTabView() {
        // Clears mFragment so the next selection adds or shows without hiding anything. The commit
        // is synchronous, so tabView is attached before its callback is set.
        mFragment = null
        childFragmentManager.beginTransaction()
            .replace(R.id.bottomFrame, tabView).commitNowAllowingStateLoss()
        tabView.setTabSelectedCallback { integer -> showSelectedView(integer) }
    }

    override fun getTheme(): Int {
        return R.style.appTheme
    }

    override fun initView() {
        super.initView()

        kit().strings.setSoftInputAdjust(requireActivity())
        setDisplayHomeAsUp(false)
        addTabView()
        setAdjustResize(activity)
        //判断是否是自动登录
        if (BaseApplication.getInstance().isKeepLoggedIn) {
            // The keep-logged-in flag is cleared before the login dialog opens, so the dialog
            // shows only once.
            BaseApplication.getInstance().isKeepLoggedIn = false
            LoginFragment().show(activity)
        }

        // 监听首页传过来的数据
        BaseApplication.getInstance().commands.observe(fragment) {
            // A Number command is used as a tab index. The refresh-recent-delivery event only
            // marks home for refresh.
            if (it is Number) {
                tabView.setCurrentItem(it as Int)
            } else if (it == BaseApplication.getInstance().refreshRecentDeliveryEvent) {
                homeView.setNeedRefresh()
            }
        }
        requestPushToken(requireContext())

        // A true login value opens a non-cancelable dialog whose confirm button opens the market.
        // onResume posts true while the user is unactivated, so the dialog returns on every resume
        // in that state.
        UserSession.loggedInLiveData.observe(this) {
            if (it) {
                android.app.AlertDialog.Builder(context).apply {
                    setCancelable(false)
                    setTitle(R.string.marketDialogTitle)
                    setMessage(R.string.marketDialogMessage)
                    setPositiveButton(R.string.marketDialogConfirm) { _, _ ->
                        activity?.let { activity -> showMarket(activity) }
                    }
                }.create().show()
            }

        }

        // The timeout duration is the account level when logged in, and 1 otherwise.
        SessionTimeout.tracker.setDuration(
            if (UserSession.isLoggedIn()) {
                AppPrefs.getAccountLevel()
            } else {
                1L
            }
        )
    }

    override fun onBackPressed(): Boolean {
        if (activity != null) {
            // Back sends the whole task to the background instead of leaving this screen.
            requireActivity().moveTaskToBack(true)
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coordinator_frame)
        //申请通知权限
        requestPostNotificationsPermission()
        UserSession.logoutLiveData.observe(this) {  //退出登录的情况
            if (it) {
                android.app.AlertDialog.Builder(activity).apply {
                    setCancelable(false)
                    setMessage(R.string.passwordDialogMessage)
                    setPositiveButton(R.string.changePassword) { _, _ ->
                        //弹出修改密码的界面
                        PasswordManageFragment().show(activity)
                    }
                    setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                        dialogInterface.dismiss()
                    }
                }.show()
                // The value is reset to false after the dialog shows, so the logout dialog is not
                // shown again to a later observer.
                UserSession.logoutLiveData.value = false
            }
        }

    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoordinatorFrameBinding {
        return CoordinatorFrameBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        tabView.setCurrentItem(currentItemPosition)
        if (UserSession.isUnactivated) {
            UserSession.loggedInLiveData.postValue(true)
        }
    }

    // 移除自算寄件界面
    fun setBestCargoDeliveryViewNull() {
        // Clearing both references makes the next selection of tab 1 create new instances.
        bestCargoDeliveryView = null
        mOrderHomeFragment = null
    }

    fun getCurrentItemPosition(): Int {
        return currentItemPosition
    }

    fun setCurrentItemPosition(position: Int) {
        this@MainFragment.currentItemPosition = position
    }

    fun showSelectedView(it: Int?) {
        currentItemPosition = it!!
        // The tab index picks the view: 0 home, 1 a delivery screen chosen by region, 2 sites, 3
        // user. Any other index gives null, so nothing is shown, though currentItemPosition is
        // still updated.
        val view: Fragment? = when (it) {
            0 -> {
                homeView
            }
            1 -> {
                // Vietnam users get deliveryView for type one, the best cargo screen for type two,
                // and otherwise the order home screen. Malaysia users get the order home screen,
                // and all others get deliveryView.
                if (BaseApplication.getInstance().isVietnamUser) {
                    if (DeliveryNavigator.isTypeOne) {
                        deliveryView
                    } else if (DeliveryNavigator.isTypeTwo) {
                        if (bestCargoDeliveryView == null) {
                            bestCargoDeliveryView = BestCargoDeliveryViewFragment()
                        }
                        bestCargoDeliveryView
                    } else {
                        if (mOrderHomeFragment == null) {
                            mOrderHomeFragment = OrderHomeFragment()
                        }
                        mOrderHomeFragment
                    }
                } else if (BaseApplication.getInstance().isMalaysiaUser) {
                    if (mOrderHomeFragment == null) {
                        mOrderHomeFragment = OrderHomeFragment()
                    }
                    mOrderHomeFragment
                } else {
                    deliveryView
                }
            }
            2 -> {
                siteView
            }
            3 -> {
                userView
            }

            else -> {
                null
            }
        }
        // Nothing is committed when there is no view, no activity, or the activity is finishing.
        if (view != null && activity != null && !requireActivity().isFinishing) {

            // Selecting any tab other than home sets the reset count back to 0.
            if (it != 0) {
                AppPrefs.setResetCount(0)
            }

            val supportFragmentManager = childFragmentManager
            val transaction = supportFragmentManager.beginTransaction()

            val currentFragment=mFragment

            // Example: home is shown and tab 2 is picked, so home is hidden and siteView is added.
            // Picking 0 again hides siteView and shows the already added home. Picking the tab
            // that is already shown commits nothing.
            if (currentFragment == null) {
                kotlin.run {
                    if (view.isAdded) {
                        transaction.show(view)
                            .commitAllowingStateLoss()
                    } else {
                        transaction.add(R.id.topFrame, view)
                            .commitAllowingStateLoss()
                    }
                }
                mFragment = view
            } else if (view != currentFragment) {
                kotlin.run {
                    if (view.isAdded) {
                        transaction.hide(currentFragment)
                            .show(view)
                            .commitAllowingStateLoss()
                    } else {
                        transaction.hide(currentFragment)
                            .add(R.id.topFrame, view)
                            .commitAllowingStateLoss()
                    }
                }
                mFragment = view
            }
        }
    }
}
