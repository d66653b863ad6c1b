/*
 * Drives the rotate captcha dialog against a stub server. launch() opens the dialog through
 * CaptchaLauncher, records every result the returned LiveData posts, and waits for the picture and
 * the slider. One test turns the picture upright and expects a pass that the server confirms; the
 * other leaves it upside down and expects failure. waitFor runs the main looper between checks so
 * that posted work gets done.
 */
package app.verify

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RotateCaptchaTest {
    private lateinit var server: StubServer
    /**
     * Filled by the observer registered in launch(); each test reads the last entry.
     */
    private val results = mutableListOf<CaptchaResult>()

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun turningThePictureUprightPasses() {
        val dialog = launch()
        // The store's answer is the angle the server turned the picture by for this dialog's
        // instance.
        val angle = server.store().captcha(dialog.instanceId).answer!!

        // The slider turns the picture clockwise; upright is a full turn from the server's angle.
        dialog.verifyAngle((360 - angle) % 360)
        waitFor { results.isNotEmpty() }

        val result = results.last()
        assertTrue(result.message, result.success)
        assertTrue(server.store().checkCaptcha(result.instanceId, result.validate))
    }

    @Test
    fun aWrongTurnFails() {
        val dialog = launch()
        val angle = server.store().captcha(dialog.instanceId).answer!!

        // Adding 180 leaves the picture half a turn off. For example, with an answer of 90,
        // upright is 270, but this sends (360-90+180)%360 = 90.
        dialog.verifyAngle((360 - angle + 180) % 360)
        waitFor { results.isNotEmpty() }

        assertFalse(results.last().success)
        // Checks that no result in the list passed, not only the last one.
        assertTrue(results.none { it.success })
    }

    /**
     * Opens the rotate captcha against the stub server and waits until its picture is in.
     */
    private fun launch(): RotateVerifyFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val config = CaptchaConfig().setAppKey("test-app").setBaseUrl(server.baseUrl())
        CaptchaLauncher.launch(activity.supportFragmentManager, config).observeForever { results.add(it) }
        waitFor { activity.supportFragmentManager.findFragmentByTag(RotateVerifyFragment::class.java.canonicalName) != null }
        val dialog = activity.supportFragmentManager
            .findFragmentByTag(RotateVerifyFragment::class.java.canonicalName) as RotateVerifyFragment
        // The instance id must be set before the tests look up the answer in the store.
        waitFor { dialog.instanceId != null && dialog.seekBar.isEnabled }
        assertTrue(dialog.image.drawable is RoundedBitmapDrawable)
        return dialog
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Idling the main looper first runs queued callbacks, so a condition that is already met
        // returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition()) {
            // Gives up with an IllegalStateException after 10 seconds.
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
