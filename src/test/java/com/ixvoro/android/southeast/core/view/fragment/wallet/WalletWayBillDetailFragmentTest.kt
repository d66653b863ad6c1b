/*
 * Logs in, has the stub server hold a paid bill, and opens that bill's waybill detail with the
 * same id and amount. Once the list shows its single row, tapping the row's detail button must set
 * the waybill's confirmstatus to 1 on the server and turn the button's text to the confirmed
 * label.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.widget.Button
import app.base.ui.BaseLoadMoreAdapter
import com.ixvoro.android.southeast.core.R
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The waybills of a paid bill, as its detail opens them; a signed one is confirmed. */
@RunWith(RobolectricTestRunner::class)
class WalletWayBillDetailFragmentTest : AppTest() {

    @Test
    fun confirmsASignedWaybill() {
        logIn()
        val bill = store.ship.addPayBill("D1", 8.5, "MY1")
        val detail = WalletWayBillDetailFragment().setParam("D1", "8.5")
        val activity = open(detail)
        waitFor("the waybills") { (detail.mBinding.feedBackRv.adapter as BaseLoadMoreAdapter<*, *>).dataList?.size == 1 }
        val confirm = detail.mBinding.feedBackRv.getChildAt(0).findViewById<Button>(R.id.detail_button)!!
        screenshot(activity, "waybills.png")
        confirm.tap()
        // The test polls the map the store handed back, so the check sees the server's change to
        // that waybill.
        val waybill = (bill["waybilllist"] as List<*>)[0] as Map<*, *>
        waitFor("the confirmation") { waybill["confirmstatus"] == "1" }
        waitFor("the confirmed mark") { confirm.text == detail.getString(R.string.confirmedText) }
    }
}
