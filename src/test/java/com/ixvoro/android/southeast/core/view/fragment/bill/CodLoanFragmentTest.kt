/*
 * Seeds two COD advances and opens the advances screen. It checks that the screen lists only MY1
 * and shows its three totals. It then taps that row and checks that the detail screen shows MY1.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import app.base.ui.BaseLoadMoreAdapter
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The COD advances of the last days with their totals; an advance opens its detail. */
@RunWith(RobolectricTestRunner::class)
class CodLoanFragmentTest : AppTest() {

    @Test
    fun listsRecentAdvancesWithTotals() {
        val me = logIn()
        // For this advance alone, the totals read 80 lent, 30 paid back and 50 still allowed to
        // pay back, 50 being 80 less 30; MY0 must stay out of the list.
        store.ship.addCodLoan(me, "MY1", 1, 100.0, 80.0, 30.0)
        store.ship.addCodLoan(me, "MY0", 30, 100.0, 80.0, 0.0)
        val loans = CodLoanFragment()
        val activity = open(loans)
        val rows = loans.mBinding.recyclerView.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the advances") { rows.dataList?.size == 1 && loans.mBinding.tvCreditAmountTotal.text.isNotEmpty() }
        assertEquals(listOf("80", "30", "50"), listOf(loans.mBinding.tvCreditAmountTotal, loans.mBinding.tvAlreadyPayBackTotal, loans.mBinding.tvAllowPayBackAmount).map { it.text.toString() })
        screenshot(activity, "cod-loans.png")
        loans.mBinding.recyclerView.getChildAt(0).performClick()
        val (detail, _) = opened(activity, CodLoanDetailFragment::class.java)
        assertEquals("MY1", detail.mBinding.tvBillCode.text.toString())
    }
}
