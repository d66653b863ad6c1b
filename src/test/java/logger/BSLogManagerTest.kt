package logger

import android.content.Intent
import com.ixvoro.android.southeast.core.tool.PlayStoreReceiver
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import testing.AppTest

/** An entry the app logs (the install referrer) reaches the log service with the next upload. */
@RunWith(RobolectricTestRunner::class)
class BSLogManagerTest : AppTest() {

    @Test
    fun installReferrerArrivesAtTheLogService() {
        PlayStoreReceiver().onReceive(context, Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=flyer"))
        // Uploads run every five minutes of the app's clock.
        waitFor("the referrer at the log service") {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
            store.logs.any { it["logStore"] == "install" && it["contents"] == mapOf("referrer" to "utm_source=flyer") }
        }
    }
}
