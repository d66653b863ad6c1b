/*
 * Opens the COD details list with a 30-day time filter and checks which seeded orders it lists. It
 * then narrows the list in two ways: a waybill search submitted through the keyboard action, and a
 * tap on the second order-type tab. Both tests read rows straight from the recycler's load-more
 * adapter.
 */
package com.ixvoro.android.southeast.core.view.fragment.codViet

import android.view.inputmethod.EditorInfo
import app.base.ui.BaseLoadMoreAdapter
import app.model.BillListResponse
import app.model.TimeFilter
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest
import testing.tap

/** The COD parcels of the overview's range; a waybill search or an order type narrows them. */
@RunWith(RobolectricTestRunner::class)
class CodDetailsVietFragmentTest : AppTest() {

    @Test
    fun listsTheRangesParcelsAndSearches() {
        val me = logIn()
        store.ship.addCodOrder(me, "MY1", 3, 2, 50.0)
        store.ship.addCodOrder(me, "MY2", 2, 1, 30.0)
        store.ship.addCodOrder(me, "MY0", 3, 60, 99.0)
        val details = CodDetailsVietFragment().setTimeFilter(TimeFilter(1, DateTime.now().minusDays(30), DateTime.now()))
        val activity = open(details)
        val rows = details.mBinding.rvBill.adapter as BaseLoadMoreAdapter<*, *>
        // Three orders are seeded but two rows are expected, so one of them falls outside the
        // filter.
        waitFor("the parcels") { rows.dataList?.size == 2 }
        screenshot(activity, "cod-details.png")
        details.mBinding.etSearch.setText("MY2")
        // The query is started by the editor's search action, and the rows then shrink to the one
        // matching waybill.
        details.mBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the search") { rows.dataList?.size == 1 }
        assertEquals("MY2", (rows.dataList[0] as BillListResponse.BillItem).billCode)
    }

    @Test
    fun narrowsByOrderType() {
        val me = logIn()
        store.ship.addCodOrder(me, "MY1", 3, 2, 50.0)
        // Only this order gets the trailing 2, and it is the one left after the type-two tab is
        // tapped.
        store.ship.addCodOrder(me, "MY2", 2, 1, 30.0, 2)
        val details = CodDetailsVietFragment().setTimeFilter(TimeFilter(1, DateTime.now().minusDays(30), DateTime.now()))
        open(details)
        val rows = details.mBinding.rvBill.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the parcels") { rows.dataList?.size == 2 }
        details.mBinding.tvTypeTwo.tap()
        waitFor("the type 2 parcels") { rows.dataList?.size == 1 }
        assertEquals("MY2", (rows.dataList[0] as BillListResponse.BillItem).billCode)
    }
}
