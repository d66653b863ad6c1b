/*
 * Checks the bills screen two ways. With COD bills only, the list page shows FB1 alone of the two
 * seeded bills, and tapping it opens the detail with FB1 as the activity title. For an account
 * with a COD advance that logs in through the screen, the bills screen hosts the advances page.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import app.base.ui.BaseLoadMoreAdapter
import app.model.BillListResponse2
import com.ixvoro.android.southeast.core.view.fragment.opened
import app.core.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** My COD bills of the last week; a bill opens its waybills. */
@RunWith(RobolectricTestRunner::class)
class MyBillFragmentTest : AppTest() {

    @Test
    fun listsThisWeeksBillsAndOpensOne() {
        val me = logIn()
        store.ship.addCodBill(me, "FB1", 2, 50.0, "MY1", "MY2")
        store.ship.addCodBill(me, "FB0", 20, 50.0, "MY0")
        val fragment = MyBillFragment()
        val activity = open(fragment)
        lateinit var list: MyBillListFragment
        // The list page is a child fragment that appears later, so the check both finds it,
        // storing it in list, and waits for its view.
        waitFor("the bill page") { fragment.childFragmentManager.fragments.filterIsInstance<MyBillListFragment>().firstOrNull()?.also { list = it }?.view != null }
        val rows = list.mBinding.itemList
        waitFor("the bills") { (rows.adapter as BaseLoadMoreAdapter<*, *>).dataList?.isNotEmpty() == true }
        // FB0 is left out; FB1 must be the only bill listed.
        assertEquals(listOf("FB1"), (rows.adapter as BaseLoadMoreAdapter<*, *>).dataList.map { (it as BillListResponse2.BillItem).financeBillNo })
        screenshot(activity, "bills.png")
        rows.getChildAt(0).performClick()
        val (detail, _) = opened(activity, BillDetailFragment::class.java)
        assertEquals("FB1", detail.activity!!.title.toString())
    }

    @Test
    fun anAccountWithCodLoansGetsTheLoansPage() {
        val me = store.register("0123456789", "Secret99")
        store.ship.addCodLoan(me, "MY1", 1, 100.0, 80.0, 30.0)
        // Logs in through the login screen, after the advance has been seeded.
        logInOnScreen(me)
        val fragment = MyBillFragment()
        open(fragment)
        assertTrue(fragment.childFragmentManager.fragments.any { it is CodLoanFragment })
        // UserSession.loadingLiveData is shared across tests, so it is set back to false here.
        UserSession.loadingLiveData.value = false // for the next tests' accounts
    }
}
