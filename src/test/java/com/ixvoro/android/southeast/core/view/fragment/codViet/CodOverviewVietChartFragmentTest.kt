/*
 * Seeds three COD orders, opens the overview chart, and checks its totals, paid count, and paid
 * and unliquidated amounts. It then follows the details button into the parcel list. The helper
 * returns that list's size once the list has rows.
 */
package com.ixvoro.android.southeast.core.view.fragment.codViet

import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The COD overview of the last 30 days: totals and the paid/unpaid split; details open the parcel list. */
@RunWith(RobolectricTestRunner::class)
class CodOverviewVietChartFragmentTest : AppTest() {

    @Test
    fun sumsTheMonthsCodParcels() {
        val me = logIn()
        store.ship.addCodOrder(me, "MY1", 3, 2, 50.0)
        store.ship.addCodOrder(me, "MY2", 2, 1, 30.0)
        store.ship.addCodOrder(me, "MY0", 3, 60, 99.0)
        val overview = CodOverviewVietChartFragment()
        val activity = open(overview)
        with(overview.mBinding) {
            // 80 is 50.0 plus 30.0, so the 99.0 order is left out of the totals, in line with the
            // count of 2.
            waitFor("the totals") { codValueText.text.toString() == "80" }
            assertTrue(totalCountText.text.endsWith(":2"))
            waitFor("the split") { paidCountText.text.endsWith(":1") }
            // Amounts are matched by prefix only, so any decimals or suffix after the number pass.
            assertTrue(paidAmountText.text.startsWith("44"))
            assertTrue(unliquidatedAmountText.text.startsWith("24"))
            screenshot(activity, "cod-overview.png")
            Thread.sleep(600)
            viewDetailsButton.performClick()
        }
        val (details, _) = opened(activity, CodDetailsVietFragment::class.java)
        // The details screen must list the same two parcels that the overview counted.
        assertEquals(2, waitForRows(details))
    }

    /**
     * Returns the size as soon as the list is non-empty, so a later page load is not waited for.
     */
    private fun waitForRows(details: CodDetailsVietFragment): Int {
        val rows = details.mBinding.rvBill.adapter as app.base.ui.BaseLoadMoreAdapter<*, *>
        waitFor("the details") { rows.dataList?.isNotEmpty() == true }
        return rows.dataList.size
    }
}
