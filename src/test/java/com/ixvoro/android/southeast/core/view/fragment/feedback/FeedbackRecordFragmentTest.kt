/*
 * Checks the after-sales records screen against complaints seeded straight into the store. The
 * records list shows only the complaint owned by the logged-in user. The query screen reached from
 * it still finds a complaint by waybill and phone, even though that complaint has no owner.
 */
package com.ixvoro.android.southeast.core.view.fragment.feedback

import app.base.ui.BaseLoadMoreAdapter
import com.ixvoro.android.southeast.core.view.fragment.complaints.ComplaintQueryFragment
import com.ixvoro.android.southeast.core.view.fragment.complaints.ComplaintQueryResultFragment
import order.model.AfterSaleOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest
import testing.next
import testing.tap

/** The after-sales records list the user's complaints; the query finds one by phone and waybill. */
@RunWith(RobolectricTestRunner::class)
class FeedbackRecordFragmentTest : AppTest() {

    /**
     * Builds a stored complaint using the field names the records read, with a fresh id and the
     * current time. A null owner keeps it out of this user's records.
     */
    private fun complaint(owner: String?, wayBill: String, phone: String) = mapOf<String, Any?>("Id" to store.nextId(),
        "owner" to owner, "wayBill" to wayBill, "phone" to phone, "typeName" to "Late delivery",
        "reasonName" to "Not delivered", "status" to "OPEN", "createdTime" to System.currentTimeMillis())

    @Test
    fun recordsAndQuery() {
        val account = logIn()
        store.feedbacks += complaint(account.userId, "MY1001", "0123456789")
        store.feedbacks += complaint(null, "MY2002", "0199999999")
        val records = FeedbackRecordFragment()
        val host = open(records)
        waitFor("the records") { records.bindingAdapter.dataList.size == 1 }
        screenshot(host, "records.png")
        assertEquals("MY1001", records.bindingAdapter.dataList[0].wayBill)

        records.mBinding.textView5.tap()
        val (query, queryActivity) = next<ComplaintQueryFragment>(host)
        // The second input takes the phone number and the first takes the waybill.
        query.mBinding.secondInput.setText("0199999999")
        query.mBinding.firstInput.setText("MY2002")
        query.mBinding.button.tap()
        val (result, _) = next<ComplaintQueryResultFragment>(queryActivity)
        val found = result.mBinding.list.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the complaint") { found.dataList.size == 1 }
        assertEquals("MY2002", (found.dataList[0] as AfterSaleOrder).wayBill)
    }
}
