/*
 * Opens the detail of one seeded COD bill that has two waybills, and checks the rows and the COD
 * sum. It then searches for one waybill code and checks that both the list and the sum narrow to
 * it.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import android.view.inputmethod.EditorInfo
import app.base.ui.BaseLoadMoreAdapter
import app.model.BillListResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The waybills of a COD bill with its totals; a waybill search narrows both. */
@RunWith(RobolectricTestRunner::class)
class BillDetailFragmentTest : AppTest() {

    @Test
    fun showsTheBillsWaybillsAndNarrowsBySearch() {
        // Two waybills, MY1 and MY2, at 50.0 each make the shown sum 100, and 50 once the search
        // keeps only MY2.
        store.ship.addCodBill(logIn(), "FB1", 2, 50.0, "MY1", "MY2")
        val detail = BillDetailFragment().setParam("FB1")
        val activity = open(detail)
        val rows = detail.mBinding.rvBill.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the waybills") { rows.dataList?.size == 2 && detail.mBinding.tvCodSum.text.isNotEmpty() }
        assertEquals("100", detail.mBinding.tvCodSum.text.toString())
        screenshot(activity, "bill-detail.png")
        detail.mBinding.etSearch.setText("MY2")
        // The search runs on the IME search action, so setting the text alone does not filter.
        detail.mBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the search") { rows.dataList?.size == 1 }
        assertEquals("MY2", (rows.dataList[0] as BillListResponse.BillItem).billCode)
        waitFor("its totals") { detail.mBinding.tvCodSum.text.toString() == "50" }
    }
}
