/*
 * Logs in, seeds two COD orders and opens the statistics container, then reads its child pages
 * through the container's child fragment manager. It checks the chart page's month total and split
 * first, then switches to the second tab. There it checks the payback page's parcel count,
 * returned amount and list rows.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** COD statistics (outside VN/MY): this month's COD total and split, and the paid-out days. */
@RunWith(RobolectricTestRunner::class)
class CodContainFragmentTest : AppTest() {

    @Test
    fun showsThisMonthsCodAndPaybacks() {
        val me = logIn()
        store.ship.addCodOrder(me, "MY1", 3, 0, 50.0)
        store.ship.addCodOrder(me, "MY2", 2, 0, 30.0)
        val stats = CodContainFragment()
        val activity = open(stats)
        val pages = stats.childFragmentManager.fragments
        val chart = pages.filterIsInstance<CodChartFragment>().single()
        // The total is matched as a substring, so any text around the number passes. The split
        // line is only checked after the total has loaded.
        waitFor("the month's total") { chart.mBinding.textView3.text.contains("68") }
        assertTrue(chart.mBinding.textView2.text.toString(), chart.mBinding.textView2.text.contains("44"))
        screenshot(activity, "cod-statistics.png")
        stats.mBinding.tabLayout.getTabAt(1)!!.select()
        val paybacks = pages.filterIsInstance<CodDayPayBackFragment>().single()
        waitFor("the paybacks") { paybacks.mBinding.tvParcelCount.text.toString() == "1" }
        assertTrue(paybacks.mBinding.tvReturnedAmount.text.contains("44"))
        // Exactly one transfer row is expected, and its parcel count of 1 matches the count label
        // checked above.
        assertEquals(listOf(1), (paybacks.mBinding.rvList.adapter as app.base.ui.BaseLoadMoreAdapter<*, *>).dataList.map { (it as app.model.TransferDetail).sumOfParcels })
    }
}
