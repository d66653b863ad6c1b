/*
 * Fills the store's wallet bills and checks the two tabs of the bills screen. Each tab lists only
 * the logged-in owner's recent bills of its kind, and a search with no match shows the empty view
 * until it is cleared. bill builds one raw bill map, and dealNos waits for a page's list and
 * returns its deal numbers in order.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.CommonHelper
import app.model.WalletBill
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest
import testing.tap

/** The wallet bills list top-ups and payments of the last month, a payment with its invoice status; a row opens its detail. */
@RunWith(RobolectricTestRunner::class)
class MyWalletBillFragmentTest : AppTest() {

    /**
     * Every field is fixed except the owner, the kind and the deal number; createtime is now minus
     * whole days in milliseconds, so daysAgo 40 lands 3,456,000,000 ms back.
     */
    private fun bill(owner: String, kind: String, dealNo: String, daysAgo: Int) = mutableMapOf<String, Any>(
        "ownerId" to owner, "kind" to kind, "dealno" to dealNo, "rechargeamount" to "20", "payamount" to "8.5",
        "paymentstatus" to "SUCCESS", "status" to "SUCCESS", "billno" to dealNo, "invoicestatus" to "1", "createtime" to System.currentTimeMillis() - daysAgo * 86_400_000L)

    private fun dealNos(list: RecyclerView): List<String?> {
        val rows = list.adapter as BaseLoadMoreAdapter<*, *>
        // The adapter's list fills after a request, so an empty or null list is waited out before
        // it is read.
        waitFor("the bills") { rows.dataList?.isNotEmpty() == true }
        return rows.dataList.map { (it as WalletBill).dealNo }
    }

    @Test
    fun listsRecentTopUpsAndPayments() {
        val me = logIn()
        // R0 is 40 days old and D9 belongs to another owner, so each tab is expected to show
        // exactly one bill.
        store.ship.walletBills.addAll(listOf(bill(me.userId, "recharge", "R1", 1), bill(me.userId, "recharge", "R0", 40),
            bill(me.userId, "pay", "D1", 2), bill("other", "pay", "D9", 1)))
        val fragment = MyWalletBillFragment()
        val activity = open(fragment)
        // Both tab pages are child fragments of the bills screen: index 0 holds top-ups and index
        // 1 holds payments.
        val pages = fragment.childFragmentManager.fragments.filterIsInstance<WalletBillFragment>()
        assertEquals(listOf("R1"), dealNos(pages[0].mBinding.expressRv))
        screenshot(activity, "wallet-bills.png")
        fragment.mBinding.tabLayout.getTabAt(1)!!.select()
        assertEquals(listOf("D1"), dealNos(pages[1].mBinding.expressRv))
        val payments = pages[1].mBinding.expressRv
        // Takes the first payment row that has a status text, which must match the text
        // CommonHelper picks for invoice status "1".
        val status = (0 until payments.childCount).mapNotNull { payments.getChildAt(it).findViewById<TextView>(R.id.fourthText) }.first()
        assertEquals(activity.getString(CommonHelper.getPaymentStatusInfo("1").textRes), status.text.toString())
        // The first child with a secondText view is taken as a bill row; clicking it opens the
        // bill detail.
        val recharges = pages[0].mBinding.expressRv
        (0 until recharges.childCount).map { recharges.getChildAt(it) }.first { it.findViewById<View>(R.id.secondText) != null }.performClick()
        val (info, _) = opened(activity, WalletBillInfoFragment::class.java)
        assertEquals(View.VISIBLE, info.view!!.visibility)
    }

    @Test
    fun aSearchThatFindsNothingThenAClearShowsTheBillsAgain() {
        val me = logIn()
        store.ship.walletBills.add(bill(me.userId, "recharge", "R1", 1))
        val fragment = MyWalletBillFragment()
        open(fragment)
        val page = fragment.childFragmentManager.fragments.filterIsInstance<WalletBillFragment>()[0]
        assertEquals(listOf("R1"), dealNos(page.mBinding.expressRv))
        page.mBinding.searchInput.setText("R9")
        page.mBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the empty answer") { page.mBinding.emptyView.visibility == View.VISIBLE }
        page.mBinding.clearButton.tap()
        waitFor("the bills again") { page.mBinding.emptyView.visibility == View.GONE }
        assertEquals(View.VISIBLE, page.mBinding.refreshLayout.visibility)
        assertEquals(View.VISIBLE, page.mBinding.expressRv.visibility)
    }
}
