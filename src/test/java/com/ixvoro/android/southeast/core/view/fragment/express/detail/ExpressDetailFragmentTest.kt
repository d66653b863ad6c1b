package com.ixvoro.android.southeast.core.view.fragment.express.detail

import android.view.View
import app.base.ui.BaseLoadMoreAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.TraceResponse.TraceBill.TraceStep
import testing.AppTest

/** J31: a waybill's track, newest step first; an unknown waybill shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class ExpressDetailFragmentTest : AppTest() {

    @Test
    fun showsTheTrackNewestFirst() {
        store.ship.addStep("MY500", "01", "Picked up", "Kuala Lumpur")
        store.ship.addStep("MY500", "06", "Signed", "Penang")
        val fragment = ExpressDetailFragment.getInstance("MY500")
        val activity = open(fragment)
        val steps = fragment.mBinding.listView.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the track") { steps.dataList.size == 2 }
        assertEquals(listOf("Signed", "Picked up"), steps.dataList.map { (it as TraceStep).text })
        screenshot(activity, "j31-track.png")
    }

    @Test
    fun unknownWaybillShowsEmpty() {
        val fragment = ExpressDetailFragment.getInstance("MY404")
        open(fragment)
        waitFor("the empty state") { fragment.mBinding.emptyLayout.visibility == View.VISIBLE }
    }
}
