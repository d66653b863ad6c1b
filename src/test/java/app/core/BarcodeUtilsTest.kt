/*
 * Checks that BarcodeUtils.createQrCode produces a bitmap that ZXing's QR reader decodes back to
 * the same text, and that bad input gives null.
 */
package app.core

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeUtilsTest {

    @Test
    fun qrCodeReadsBackAsItsContent() {
        val bitmap = BarcodeUtils.createQrCode("CP20240101-0001", 300, 300)!!
        val pixels = IntArray(300 * 300)
        // getPixels fills ARGB ints row by row with a stride of 300, which is the layout
        // RGBLuminanceSource reads for a 300x300 image.
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300)

        val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 300, pixels))))

        assertEquals("CP20240101-0001", result.text)
    }

    @Test
    fun emptyContentOrNegativeSizeGivesNoBitmap() {
        // Both an empty content string and a negative width return null rather than throwing.
        assertNull(BarcodeUtils.createQrCode("", 300, 300))
        assertNull(BarcodeUtils.createQrCode("x", -1, 300))
    }
}
