package com.ixvoro.android.bscan.core.decoder

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * OpenCV's native library cannot load on a JVM. Instrumenting org.opencv lets Robolectric stand
 * in for its native methods (they do nothing and return 0), so BDecoder can build its Mat and the
 * ZXing pass over the whole frame runs as on a phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["org.opencv"])
class BDecoderTest {

    /** A camera preview frame (NV21): the luminance plane, then width*height/2 chroma bytes. */
    private fun nv21(code: BitMatrix): ByteArray {
        val frame = ByteArray(code.width * code.height * 3 / 2) { 128.toByte() }
        for (y in 0 until code.height) {
            for (x in 0 until code.width) {
                frame[y * code.width + x] = (if (code[x, y]) 16 else 235).toByte()
            }
        }
        return frame
    }

    private fun decode(code: BitMatrix): String? =
        BDecoder().decode(nv21(code), code.width, code.height).result?.text

    @Test
    fun qrCodeFrameDecodesToItsText() {
        val code = QRCodeWriter().encode("SCAN:CP20240101000123", BarcodeFormat.QR_CODE, 400, 400)
        assertEquals("SCAN:CP20240101000123", decode(code))
    }

    @Test
    fun code128FrameDecodesToItsText() {
        val code = Code128Writer().encode("CP20240101000123", BarcodeFormat.CODE_128, 640, 160)
        assertEquals("CP20240101000123", decode(code))
    }
}
