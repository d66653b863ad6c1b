/*
 * Checks that with the kit's logger on, a crash or a network call leaves a notification whose tap
 * opens a log viewer. The crash test installs the crash handler over a recording handler and fires
 * a crash. It checks that the crash was passed on, then starts the latest notification's intent as
 * an activity and reads its log fragment. restore() puts the previous handler back and turns
 * logging off after each test.
 */
package app.kit

import android.app.NotificationManager
import android.content.Context
import app.core.BaseRequest
import app.view.event.BestFragment
import com.ixvoro.android.kit.view.BestActivity
import debug.logging.LogFragment
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

/** With logging on, a crash or a call leaves a notification that opens its log. */
@RunWith(RobolectricTestRunner::class)
class CrashKitTest : AppTest() {
    /**
     * Captured when the test instance is built, before any test replaces it, so restore() can
     * reinstate the handler the runner had.
     */
    private val before = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(before)
        Kit.instance().logger.setEnabled(false)
    }

    @Test
    fun crashNotificationOpensTheTrace() {
        Kit.instance().logger.setEnabled(true)
        var passedOn: Throwable? = null
        // The recording handler is set before install so that any forwarding by the crash handler
        // shows up in passedOn.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        Kit.instance().crashKit.install(context)
        val crash = IllegalStateException("parcel list broke")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, passedOn)

        val (activity, log) = openLastLog()
        // The trace may not be in the log at once, so this polls until the message text appears.
        waitFor("the trace") { LogFragment.getContent(log)?.contains("parcel list broke") == true }
        screenshot(activity, "log.png")
        assertTrue(LogFragment.getContent(log).contains("IllegalStateException"))
    }

    @Test
    fun networkLogNotificationOpensTheCall() {
        Kit.instance().logger.setEnabled(true)
        BaseRequest.homeAdConfig().prepare()
        val (_, log) = openLastLog()
        // The log's title holds the base URL without its trailing slash.
        assertTrue(log.title.contains(server.baseUrl().removeSuffix("/")))
        assertTrue(LogFragment.getContent(log).contains("view/getnotice"))
    }

    /** The viewer the latest log notification opens. */
    private fun openLastLog(): Pair<BestActivity, LogFragment> {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Robolectric's shadows expose the notification's PendingIntent and the Intent saved
        // inside it, which is then used to start the viewer.
        val intent = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
        val activity = Robolectric.buildActivity(BestActivity::class.java, intent).setup().visible().get()
        // The fragment comes from BestFragment.get; if that gives null, it is the first
        // LogFragment among the activity's fragments.
        return activity to (BestFragment.get(activity) ?: activity.supportFragmentManager.fragments.first { it is LogFragment }) as LogFragment
    }
}
