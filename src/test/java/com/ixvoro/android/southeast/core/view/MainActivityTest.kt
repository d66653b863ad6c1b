/*
 * Drives MainActivity under Robolectric. The first test starts it twice: the first start drops the
 * stored login and queues a restart intent, and the second start, after a new login, keeps the
 * session. The second test sends notification intents and reads which screen the next started
 * activity carries. Two top-level helpers are shared with other tests. screenOf maps a started
 * intent back to its BestFragment through the best_fragment_uuid extra. splashAgainForOtherTests
 * clears MainActivity's static splashShown flag by reflection, and the @After hook calls it after
 * every test.
 */
package com.ixvoro.android.southeast.core.view

import android.content.Intent
import app.core.BaseApplication
import app.core.UserSession
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.bill.BillDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** The screen a started intent shows, as BestActivity finds it. */
internal fun screenOf(intent: Intent?): BestFragment? =
    BestFragment.fragments().find { it.viewId == intent?.getStringExtra("best_fragment_uuid") }

/** The splash shows once per process; tests that start MainActivity give it back to the next. */
internal fun splashAgainForOtherTests() =
    MainActivity::class.java.getDeclaredField("splashShown").apply { isAccessible = true }.setBoolean(null, false)

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @After
    fun splashAgain() = splashAgainForOtherTests()

    @Test
    fun sessionFromBeforeTheModeIsClearedOnce() {
        logIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(UserSession.getCurrentUser())
        // Drains every activity the application has started, since the restart intent need not be
        // the first one queued; generateSequence stops at the first null.
        val started = generateSequence { shadowOf(BaseApplication.getInstance()).nextStartedActivity }.toList()
        assertTrue(started.any { BaseApplication.getInstance().hasRecreateExtra(it) })

        // Logs in again with the given number; this second start must leave the session in place.
        logIn("0123456780")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNotNull(UserSession.getCurrentUser())
    }

    @Test
    fun notificationOpensOrderOrFinanceBill() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Clears what setup started, so the next reads see only the activities the pushes open.
        shadowOf(main.get()).clearNextStartedActivities()
        // Escapes the quotes of the bill JSON and embeds it as the extData string of the
        // notification extra, then delivers it as a new intent.
        fun push(bill: String) = main.newIntent(Intent().putExtra("best.notification.extra",
            "{\"extData\":\"" + bill.replace("\"", "\\\"") + "\"}"))

        push("{\"type\":\"ORDER\",\"orderId\":\"OR42\",\"dataSource\":\"APP\"}")
        val order = screenOf(shadowOf(main.get()).nextStartedActivity) as ExpressInfoFragment
        assertEquals("OR42", order.arguments!!.getString("orderId"))

        push("{\"type\":\"FINANCE_DETAIL\",\"financeBillNo\":\"FB7\"}")
        assertTrue(screenOf(shadowOf(main.get()).nextStartedActivity) is BillDetailFragment)

        push("{\"type\":\"FINANCE_DETAIL\",\"orderId\":\"OR42\"}")
        // A finance push that has no financeBillNo starts nothing.
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }
}
