/*
 * Follows the help row of the Me screen into the help screen and checks the web view's URL and the
 * page it rendered. It then opens the contact sheet from the menu and checks the intent that each
 * of its two buttons starts.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.app.Application
import android.webkit.WebView
import com.ixvoro.android.southeast.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import testing.page
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest
import testing.next
import testing.tap

/** The Me help row shows the help page; its contact item dials the hotline or writes to the service address. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterFragmentTest : AppTest() {

    @Test
    fun helpPageAndContacts() {
        logIn()
        val me = UserFragment()
        val host = open(me)
        me.mBinding.tvHelpCenter.tap()
        val (help, activity) = next<HelpCenterFragment>(host)
        // The expected URL is the server's base URL plus the help path, so the page comes from the
        // test server.
        assertEquals(server.baseUrl() + "view/helpcenter", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(activity.findViewById<WebView>(R.id.webView)!!.page().contains("<h1>Help centre</h1>"))

        help.onOptionsItemSelected(RoboMenuItem(R.id.menu_contact))
        // The contact sheet is added to the same activity's fragment manager; waiting until it has
        // a view makes its binding usable.
        waitFor("the contacts") { activity.supportFragmentManager.fragments.any { it is FeedbackFragment && it.view != null } }
        val contacts = activity.supportFragmentManager.fragments.first { it is FeedbackFragment } as FeedbackFragment
        screenshot(activity, "contacts.png")
        // The application's shadow records each started intent in order, so each
        // nextStartedActivity call takes the one from the tap just before it: a tel: URI from the
        // first button, a mailto: URI from the second.
        val app = shadowOf(context as Application)
        contacts.mBinding.firstButton.tap()
        assertEquals("tel:+60 3-0000 0000", app.nextStartedActivity.dataString)
        contacts.mBinding.secondButton.tap()
        assertEquals("mailto:service@malaysia.example", app.nextStartedActivity.dataString)
    }
}
