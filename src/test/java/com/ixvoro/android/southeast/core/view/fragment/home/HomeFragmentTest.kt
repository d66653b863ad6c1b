/*
 * Exercises HomeFragment through the screens and intents it starts, using screenOf on the next
 * intent the activity recorded. Robolectric's nextStartedActivity removes the intent it returns,
 * so each check sees only what the tap before it started. The clock tests set a server time offset
 * before the home screen loads, then look for the time warning dialog.
 */
package com.ixvoro.android.southeast.core.view.fragment.home

import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.provider.Settings
import app.adapter.HomeOrderAdapter
import app.core.BaseApplication
import app.ui.binding.HomeRvItemBinding
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.express.MyExpressFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.southeast.core.view.fragment.query.QueryFragment
import com.ixvoro.android.southeast.core.view.screenOf
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTest() {

    @Test
    fun dashboardShowsTheBannerAndRecentParcelsThatOpenTheirDetail() {
        val account = logIn()
        val order = store.ship.addOrder(account, "01", "Siti", "0198765432")
        val home = HomeFragment()
        val activity = open(home)
        val recent = home.mBinding.homeRv.adapter as HomeOrderAdapter
        // The recent list and the banner pager fill separately, so the test waits for both.
        waitFor("the recent parcels") { recent.dataList.size == 1 && (home.mBinding.pager.adapter?.count ?: 0) == 1 }
        assertEquals(order["orderId"], recent.dataList[0].orderId)
        screenshot(activity, "dashboard.png")
        // The server's banner has no link, so a tap on it opens nothing.
        home.mBinding.pager.getChildAt(0).tap()
        // This check also takes the banner's intent, if any, off the queue, so the intent read
        // next comes from the parcel tap.
        assertNull(shadowOf(activity).nextStartedActivity)
        HomeRvItemBinding.bind(home.mBinding.homeRv.findViewHolderForAdapterPosition(0)!!.itemView).icItem.root.tap()
        assertTrue(screenOf(shadowOf(activity).nextStartedActivity) is ExpressInfoFragment)
    }

    @Test
    fun shortcutsOpenSendQueryAndMyShipmentsAfterLogin() {
        val home = HomeFragment()
        val activity = open(home)
        screenshot(activity, "shortcuts-home.png")
        home.mBinding.panelTwoLayout.tap()
        // The send shortcut starts no screen. It only sets the application's commands to 1.
        waitFor("the send tab") { BaseApplication.getInstance().commands.value == 1 }
        home.mBinding.panelThreeLayout.tap()
        waitFor("the look-up") { screenOf(shadowOf(activity).nextStartedActivity) is QueryFragment }
        home.mBinding.panelFourLayout.tap()
        // When logged out, the my-shipments shortcut starts the login through the application, so
        // its intent is read from the application's shadow.
        waitFor("the login") { screenOf(shadowOf(BaseApplication.getInstance()).nextStartedActivity) is LoginFragment }
        logIn()
        home.mBinding.panelFourLayout.tap()
        // After logIn, the same shortcut starts MyExpressFragment from the activity.
        waitFor("my shipments") { screenOf(shadowOf(activity).nextStartedActivity) is MyExpressFragment }
    }

    @Test
    fun serverClockTwoHoursAheadOpensTheDateSettings() {
        // 2 * 3600_000 ms is 7,200,000 ms, which is two hours.
        store.clockOffsetMillis = 2 * 3600_000L
        logIn()
        val activity = open(HomeFragment())
        // Home screens of earlier tests may still be alive; the warning wanted is this screen's.
        val warning = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { (it.context as ContextWrapper).baseContext === activity && it.isShowing } }
        waitFor("the warning") { warning() != null }
        val dialog = warning()!!
        assertEquals(activity.getString(R.string.system_time_error), shadowOf(dialog).message)
        // The positive button must send the user to the system date settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the date settings") { shadowOf(activity).nextStartedActivity?.action == Settings.ACTION_DATE_SETTINGS }
    }

    @Test
    fun clockWithinAnHourRaisesNoWarning() {
        // 50 * 60_000 ms is 3,000,000 ms, which is 50 minutes and so under an hour.
        store.clockOffsetMillis = 50 * 60_000L
        logIn()
        val home = HomeFragment()
        open(home)
        // Waiting for the refresh to end gives the loaded screen its chance to raise a warning
        // before the test asserts there is none.
        waitFor("the recent parcels") { !home.mBinding.pagerRefreshLayout.isRefreshing }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
