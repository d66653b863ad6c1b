/*
 * Makes one app request, waits for the network monitor to record it, then walks the monitor's
 * screens as a user would. The path goes from the launcher entry to the home list, then the call
 * list, then the detail view, which must show the path and status.
 */
package com.ixvoro.android.netmonitor.view

import android.content.Intent
import app.core.BaseRequest
import app.netmonitor.db.NetworkDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.tapRow

/** A call the app makes is listed by the network monitor, opened from its launcher entry. */
@RunWith(RobolectricTestRunner::class)
class NetMonitorHomeActivityTest : AppTest() {

    @Test
    fun requestIsListedAndItsDetailOpens() {
        // Resetting the helper singleton makes the test read a freshly opened database.
        NetworkDatabaseHelper.instance = null
        BaseRequest.homeAdConfig().prepare()
        waitFor("the record") { NetworkDatabaseHelper.getInstance().urls.isNotEmpty() }
        // Proves the home activity is declared as a launcher entry in this package; single fails
        // if it is listed zero times or more than once.
        val entry = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0)
            .single { it.activityInfo.name == NetMonitorHomeActivity::class.java.name }
        val home = Robolectric.buildActivity(NetMonitorHomeActivity::class.java,
            Intent().setClassName(context, entry.activityInfo.name)).setup().visible().get()
        // Only one call was made, so exactly one row is awaited.
        waitFor("the list") { home.adapter.itemCount == 1 }
        home.recyclerView.tapRow(0)
        // Tapping a row starts the next activity; Robolectric records that intent, and it is used
        // here to build the activity.
        val list = Robolectric.buildActivity(NetMonitorListActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        waitFor("the calls") { list.adapter.itemCount == 1 }
        list.recyclerView.tapRow(0)
        val detail = Robolectric.buildActivity(NetMonitorDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().visible().get()
        assertEquals("/view/getnotice", detail.pathView.text.toString())
        assertEquals("200", detail.statusView.text.toString())
    }
}
