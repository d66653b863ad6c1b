/*
 * Checks the user's shipments screen with one order on each side: one the user sent, and one that
 * another account sent to the user's name and phone. The test reads the first row of each tab's
 * ExpressFragment list. It then clicks the sent row to open ExpressInfoFragment and waits for the
 * order it loads.
 */
package com.ixvoro.android.southeast.core.view.fragment.express

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseLoadMoreAdapter
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** My shipments lists the user's sent parcels and, on the other tab, the ones sent to them; a row opens the detail. */
@RunWith(RobolectricTestRunner::class)
class MyExpressFragmentTest : AppTest() {

    /**
     * Waits until the adapter holds exactly one order, so this only suits lists seeded with a
     * single order. It then returns the first child with a codeText, skipping any child of the
     * list that lacks one.
     */
    private fun firstRow(list: RecyclerView): View {
        waitFor("the list") { (list.adapter as BaseLoadMoreAdapter<*, *>).dataList?.size == 1 }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.codeText) != null }
    }

    @Test
    fun sentAndReceivedListsOpenTheDetail() {
        val me = logIn()
        val sent = store.ship.addOrder(me, "01", "Aminah", "0198887777")
        // This order comes from another account and is addressed to this user's name and phone,
        // and it is what fills the second tab.
        store.ship.addOrder(store.register("0112223333", "Other123"), "20", me.name, me.phone)
        val fragment = MyExpressFragment()
        val activity = open(fragment)
        val pages = fragment.childFragmentManager.fragments.filterIsInstance<ExpressFragment>()
        val row = firstRow(pages[0].mBinding.recyclerView)
        assertTrue(row.findViewById<TextView>(R.id.codeText)!!.text.contains(sent["orderId"] as String))
        assertEquals("Aminah", row.findViewById<TextView>(R.id.valueText)!!.text.toString())
        screenshot(activity, "my-express.png")

        fragment.mBinding.tabLayout.getTabAt(1)!!.select()
        assertTrue(firstRow(pages[1].mBinding.recyclerView).findViewById<TextView>(R.id.codeText)!!.text.contains("MY"))

        // This is the sent row kept from the first tab, clicked after the tab switch. The detail
        // must then show that order's receiver.
        row.findViewById<View>(R.id.headerRow)!!.performClick()
        val (detail, _) = opened(activity, ExpressInfoFragment::class.java)
        waitFor("the order") { detail.mBinding.layoutReceiver.tvName.text == "Aminah" }
    }
}
