/*
 * Places the device at a fixed position, opens the site search from SiteFragment and checks the
 * nearby sites in the list fragment. It then switches to the map fragment and touches a marker to
 * open that site's information view.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.os.SystemClock
import android.view.MotionEvent
import app.base.ui.BaseLoadMoreAdapter
import app.fee.SiteData
import com.google.android.gms.maps.model.LatLng
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.map.MapOperateView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.deviceAt
import testing.next
import testing.tap

/** The device's position finds the nearby sites, listed and on the map; a marker opens its site. */
@RunWith(RobolectricTestRunner::class)
class SiteInquireFragmentTest : AppTest() {

    @Test
    fun nearbySitesAndTheirMarkers() {
        deviceAt(3.08, 101.53)
        val hub = SiteFragment()
        val host = open(hub)
        hub.mBinding.itemLayout3.tap()
        val (inquire, activity) = next<SiteInquireFragment>(host)
        val list = inquire.childFragmentManager.fragments.filterIsInstance<SiteInquireListFragment>().first()
        val sites = list.mBinding.recyclerView.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the nearby sites") { sites.dataList.isNotEmpty() }
        // The three sites are expected in this order for a device at 3.08, 101.53.
        assertEquals(listOf("Shah Alam Hub", "Subang Jaya Site", "Petaling Jaya Site"), sites.dataList.map { (it as SiteData).name })
        screenshot(activity, "nearby.png")

        shadowOf(activity).clickMenuItem(R.id.action_show_map)
        val map = inquire.childFragmentManager.fragments.filterIsInstance<SiteInquireMapFragment>().first()
        // The map needs a laid-out view with a width above zero before its projection can turn a
        // position into screen pixels.
        waitFor("the map") { map.isVisible && map.view!!.width > 0 }
        val surface = map.childFragmentManager.findFragmentById(R.id.map)!!.requireView()
        screenshot(activity, "sites-map.png")
        // 3.0733, 101.5185 is where the Shah Alam Hub marker sits, as the caption checked below
        // confirms.
        val pin = map.mMap!!.projection.toScreenLocation(LatLng(3.0733, 101.5185))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and then an up are sent 20 pixels above the projected point. This puts the
            // touch on the marker's image, which by default is drawn above its anchor.
            surface.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pin.x.toFloat(), pin.y - 20f, 0))
        }
        val info = map.mBinding.frameView.getChildAt(0) as MapOperateView
        assertEquals("Shah Alam Hub", info.binding.captionText.text.toString())
        screenshot(activity, "site-window.png")
    }
}
