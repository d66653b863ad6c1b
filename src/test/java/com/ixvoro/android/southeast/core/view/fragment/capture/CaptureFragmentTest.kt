/*
 * Opens the look-up screen, taps through to the scanner and answers the scanner's gallery pick
 * with a PNG of a QR code drawn in the test. The code read from the picture must land in the
 * look-up's text field, and a further activity must be started. The OpenCV core and imgproc
 * packages are listed for Robolectric instrumentation.
 */
package com.ixvoro.android.southeast.core.view.fragment.capture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ixvoro.android.southeast.core.view.fragment.address.startedScreen
import com.ixvoro.android.southeast.core.view.fragment.query.QueryFragment
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest
import java.io.File

/** The scanner reads a code from a gallery picture and hands it to the look-up screen (OpenCV as in BDecoderTest). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.opencv.core", "org.opencv.imgproc"])
class CaptureFragmentTest : AppTest() {

    @Test
    fun readsACodeFromAGalleryPicture() {
        val query = QueryFragment()
        val activity = open(query)
        query.mBinding.iconThree.performClick()
        val (scan, scanActivity) = startedScreen<CaptureFragment>(activity)
        waitFor("the scanner") { scan.view != null }
        screenshot(scanActivity, "scan.png")
        scan.mBinding.imageSecond.performClick()
        // Takes the gallery request the scanner started for a result; its intent is needed to
        // route the reply back.
        val pick = shadowOf(scanActivity).nextStartedActivityForResult
        val matrix = QRCodeWriter().encode("MY1001", BarcodeFormat.QR_CODE, 300, 300)
        val code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // Draws the 300 by 300 bit matrix pixel by pixel, black for set bits and white for the
        // rest.
        for (x in 0 until 300) for (y in 0 until 300) code.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // Writes the picture to the cache directory, so the result can point to it by a file URI.
        val file = File(context.cacheDir, "code.png").apply { outputStream().use { code.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Delivers RESULT_OK with the file's URI, as a gallery would.
        shadowOf(scanActivity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor("the code in the look-up") { query.mBinding.editText.text.toString() == "MY1001" }
        // After the code arrives, the look-up has started another activity.
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
