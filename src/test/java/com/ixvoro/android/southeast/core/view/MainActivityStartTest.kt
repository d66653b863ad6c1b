/*
 * Launches MainActivity against the stub server and follows the splash activity it starts. The
 * tests cover the skip button, the home pop-up ad, an unreachable server, and an ad whose time
 * window has ended. Before each test, both notices are set to run from a day ago to a day ahead in
 * UTC, so they are current whatever zone the machine's clock uses.
 */
package com.ixvoro.android.southeast.core.view

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.R
import app.view.event.LoadingFragment
import com.ixvoro.android.southeast.core.view.fragment.home.HomeAdFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import testing.AppTest

/**
 * The app's start as a person sees it: splash banner with its skip button, the home pop-up ad,
 * and the home tab with the server's banners, all from the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest : AppTest() {

    @Before
    fun notices() {
        val from = DateTime.now(DateTimeZone.UTC).minusDays(1).toString()
        val to = DateTime.now(DateTimeZone.UTC).plusDays(1).toString()
        // Each notice points at a small solid-colour picture placed in the store; putPicture
        // returns the path the notice references.
        store.splashNotice = Store.notice(1, 0, 5, 0, store.putPicture("splash.png", 36, 64, 0x1E88E5), "", from, to)
        store.homeNotice = Store.notice(1, 0, 5, 0, store.putPicture("ad.png", 30, 40, 0xFB8C00), "", from, to)
    }

    private fun launch(): Pair<MainActivity, BestActivity> {
        splashAgainForOtherTests()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // MainActivity starts the splash screen as a BestActivity, and its recorded intent is used
        // to build that screen.
        val splash = Robolectric.buildActivity(BestActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().visible().get()
        return main to splash
    }

    private fun adShownAfterSplash(main: MainActivity): Boolean {
        // Waits until no loading fragment is current, which marks the end of the ad check. It then
        // idles the looper so that any ad fragment has been added before the check.
        waitFor("the ad check") { LoadingFragment.current == null }
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.any { it is HomeAdFragment }
    }

    @Test
    fun splashSkipsToHomeWithItsAd() {
        val (main, splash) = launch()

        val skip = splash.findViewById<View>(R.id.tvSkip)!!
        // The skip button's visibility is taken as the sign that the splash banner has loaded.
        waitFor("the splash banner") { skip.visibility == View.VISIBLE }
        skip.performClick()
        waitFor("the splash to close") { splash.isFinishing }

        waitFor("the home ad") { main.supportFragmentManager.fragments.any { it is HomeAdFragment } }
        val pager = main.findViewById<ViewPager>(R.id.pager)!!
        assertTrue(pager.isShown)
        screenshot(main, "start-home.png")
    }

    @Test
    fun unreachableServerStillReachesHome() {
        // With the server stopped every request fails, yet the splash must still close and the
        // pager must show, with no ad.
        server.stop()
        val (main, splash) = launch()

        waitFor("the splash to close") { splash.isFinishing }
        assertFalse(adShownAfterSplash(main))
        assertTrue(main.findViewById<ViewPager>(R.id.pager)!!.isShown)
    }

    @Test
    fun adOutsideItsTimeWindowIsNotShown() {
        // With no splash notice, only the home notice's time window decides the outcome.
        store.splashNotice = null
        val ended = DateTime.now(DateTimeZone.UTC).minusHours(1).toString()
        // The ad's window ended an hour ago, so it must not show.
        store.homeNotice = Store.notice(1, 0, 5, 0, "files/ad.png", "", DateTime.now(DateTimeZone.UTC).minusDays(2).toString(), ended)
        val (main, splash) = launch()

        waitFor("the splash to close") { splash.isFinishing }
        assertFalse(adShownAfterSplash(main))
    }
}
