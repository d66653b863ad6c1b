/*
 * Tests QueryFragment with two recorded look-ups. Typing narrows the history list in place, and
 * the search action starts a new activity hosting ExpressDetailFragment.
 */
package com.ixvoro.android.southeast.core.view.fragment.query

import android.view.inputmethod.EditorInfo
import app.base.ui.BaseLoadMoreAdapter
import app.model.QueryHistory
import app.view.event.BestFragment
import app.core.BaseApplication
import com.ixvoro.android.southeast.core.view.fragment.express.detail.ExpressDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/**
 * The look-up screen lists earlier look-ups, narrows them while typing, and sends a typed
 * number to the tracking screen.
 */
@RunWith(RobolectricTestRunner::class)
class QueryFragmentTest : AppTest() {

    @Test
    fun historyFiltersAndSearchOpensTracking() {
        BaseApplication.getInstance().recordQuery("MY1001")
        BaseApplication.getInstance().recordQuery("MY2002")
        val fragment = QueryFragment()
        val activity = open(fragment)
        val history = fragment.mBinding.recyclerView.adapter as BaseLoadMoreAdapter<*, *>
        // History loads asynchronously, so the test waits for both recorded look-ups.
        waitFor("the history") { history.dataList.size == 2 }

        val input = fragment.mBinding.editText
        // The text matches only one of the recorded numbers, so the list must narrow to that entry
        // with no search action.
        input.setText("100")
        assertEquals(listOf("MY1001"), history.dataList.map { (it as QueryHistory).orderNumber })

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        screenshot(activity, "query.png")
        // The search action must start another activity and create the tracking fragment.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(BestFragment.get(ExpressDetailFragment::class.java))
    }
}
