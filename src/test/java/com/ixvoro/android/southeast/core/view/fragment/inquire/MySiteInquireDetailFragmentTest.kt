/*
 * Checks the site screens reached from SiteFragment. These are the engineer screen, filled from
 * the site the server holds for the logged-in user; a toast when the server holds none; and the
 * freight schedule page in SiteSendFragment's WebView.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.view.View
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.R
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import testing.page
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import testing.next
import testing.tap

/** The services tab opens the user's site engineer, read from the server. */
@RunWith(RobolectricTestRunner::class)
class MySiteInquireDetailFragmentTest : AppTest() {

    /**
     * Asserts that itemLayout1 is hidden on the hub, then taps itemLayout4. It returns the screen
     * that tap starts, together with its activity.
     */
    private fun openEngineer(): Pair<MySiteInquireDetailFragment, BestActivity> {
        val hub = SiteFragment()
        val host = open(hub)
        assertEquals(View.GONE, hub.mBinding.itemLayout1.visibility)
        hub.mBinding.itemLayout4.tap()
        return next(host)
    }

    @Test
    fun showsTheSiteEngineer() {
        val account = logIn()
        // The entry is keyed by the user's id. noSiteSaysSo adds no entry, so it gets the bd_error
        // toast instead.
        store.userSites[account.userId] = mapOf("sitename" to "Shah Alam Hub", "name" to "Farid", "phone" to "0387654321")
        val (engineer, activity) = openEngineer()
        waitFor("the engineer") { engineer.mBinding.thirdText.text.isNotEmpty() }
        screenshot(activity, "engineer.png")
        // The phone, name and site name appear in the first, second and third text views, in that
        // order.
        assertEquals(listOf("0387654321", "Farid", "Shah Alam Hub"),
            listOf(engineer.mBinding.firstText, engineer.mBinding.secondText, engineer.mBinding.thirdText).map { it.text.toString() })
    }

    @Test
    fun theFreightScheduleIsServed() {
        val schedule = SiteSendFragment()
        open(schedule)
        assertTrue(schedule.requireView().findViewById<WebView>(R.id.webView)!!.page().contains("<h1>Freight rates</h1>"))
    }

    @Test
    fun noSiteSaysSo() {
        logIn()
        openEngineer()
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.bd_error), ShadowToast.getTextOfLatestToast())
    }
}
