/*
 * Seeds courier call records keyed by waybill and checks what DialingRecordFragment lists for one
 * waybill. It checks three things: only that waybill's calls are listed, the empty text shows when
 * there are none, and rows clear the fields a call lacks once the list reuses views.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.detail

import android.view.View
import android.widget.TextView
import com.ixvoro.android.southeast.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The courier call log of a waybill, as the track header opens it; no calls shows the empty text. */
@RunWith(RobolectricTestRunner::class)
class DialingRecordFragmentTest : AppTest() {

    @Test
    fun listsTheWaybillsCalls() {
        logIn()
        store.ship.addCall("MY500", "0123000111", 65, true)
        // There are two calls on MY500 and one on MY999, so a list of exactly two shows that the
        // records are filtered by waybill.
        store.ship.addCall("MY500", "0123000111", 0, false)
        store.ship.addCall("MY999", "0199999999", 5, true)
        val calls = DialingRecordFragment.getInstance("MY500")
        val activity = open(calls)
        waitFor("the calls") { (calls.mBinding.listView.adapter as app.base.ui.BaseLoadMoreAdapter<*, *>).dataList.size == 2 }
        val row = calls.mBinding.listView.getChildAt(0)
        assertEquals("0123000111", row.findViewById<TextView>(R.id.labelRowTwo)!!.text.toString())
        // Row 0 is the first call added, the one passed true, so it reads the connected text.
        assertEquals(calls.getString(R.string.dial_connected), row.findViewById<TextView>(R.id.labelRowThree)!!.text.toString())
        screenshot(activity, "calls.png")
    }

    @Test
    fun noCallsShowsTheEmptyText() {
        logIn()
        val calls = DialingRecordFragment.getInstance("MY501")
        open(calls)
        waitFor("the empty text") { calls.mBinding.emptyText.visibility == View.VISIBLE }
    }

    /** Scrolled to the last of ten calls, one with no state and no start time shows neither, not those of a call scrolled off. */
    @Test
    fun aCallWithoutStateOrStartShowsNoneOfAnothers() {
        logIn()
        // The numbers run from 0123000110 to 0123000119, so the tenth call, at position 9, is
        // 0123000119.
        repeat(10) { store.ship.addCall("MY500", "012300011$it", 65, true) }
        // Removing the two keys from the last stored record leaves that call with no state and no
        // start time.
        store.ship.callRecords["MY500"]!!.last().apply { remove("isGetThrough"); remove("callStartTime") }
        val calls = DialingRecordFragment.getInstance("MY500")
        open(calls)
        val list = calls.mBinding.listView
        waitFor("the calls") { (list.adapter as app.base.ui.BaseLoadMoreAdapter<*, *>).dataList.size == 10 }
        // Each poll scrolls 50 pixels until position 9 is bound, so the earlier rows go off screen
        // and their views can be reused for it.
        waitFor("the last call") { list.scrollBy(0, 50); list.findViewHolderForAdapterPosition(9) != null }
        val row = list.findViewHolderForAdapterPosition(9)!!.itemView
        assertEquals("0123000119", row.findViewById<TextView>(R.id.labelRowTwo)!!.text.toString())
        assertEquals("", row.findViewById<TextView>(R.id.labelRowOne)!!.text.toString())
        assertEquals("", row.findViewById<TextView>(R.id.labelRowFour)!!.text.toString())
    }
}
