package app.core

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.ColorInt
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object BarcodeUtils {
    /**
     * These are opaque ARGB colours: BLACK is 0xFF000000 and WHITE is 0xFFFFFFFF.
     */
    private const val BLACK = -0x1000000
    private const val WHITE = -0x1
    private val DEFAULT_FORMAT: BarcodeFormat = BarcodeFormat.CODE_128
    fun encodeBarcode(contents: String, width: Int, height: Int): Bitmap {
        val multiFormatWriter = MultiFormatWriter()
        return try {
            val bitMatrix = multiFormatWriter.encode(contents, DEFAULT_FORMAT, width, height)
            val w = bitMatrix.width
            val h = bitMatrix.height
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                val offset = y * w
                for (x in 0 until w) {
                    pixels[offset + x] = if (bitMatrix[x, y]) BLACK else WHITE
                }
            }
            val bitmap =
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) // ARGB_8888
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }!!
    }

    /**
     * Creates a QR code bitmap.
     *
     * @param content
     * text to encode
     * @param width
     * bitmap width in pixels
     * @param height
     * bitmap height in pixels
     * @param characterSet
     * character set hint, default UTF-8
     * @param errorCorrection
     * error correction level hint, default H
     * @param margin
     * margin hint, default 2
     * @param blackColor
     * color of dark modules, default BLACK
     * @param whiteColor
     * color of light modules, default WHITE
     * @return the bitmap, or null if the content is empty, a size is negative or encoding fails
     */
    fun createQrCode(
        content: String,
        width: Int,
        height: Int,
        characterSet: String? = "UTF-8",
        errorCorrection: String? = "H",
        margin: String? = "2",
        @ColorInt blackColor: Int = BLACK,
        @ColorInt whiteColor: Int = WHITE
    ): Bitmap? {
        // Empty content returns null before any encoding work.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        // Negative sizes are rejected here rather than left to the encoder.
        if (width < 0 || height < 0) {
            return null
        }
        try {
            val matrix: BitMatrix
            // A hint is added only when its string is non-empty. A null or empty argument leaves
            // ZXing's default for that hint.
            val hints = Hashtable<EncodeHintType, Any?>()
            if (!TextUtils.isEmpty(characterSet)) {
                hints[EncodeHintType.CHARACTER_SET] = characterSet
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection
            }
            if (!TextUtils.isEmpty(margin)) {
                hints[EncodeHintType.MARGIN] = margin
            }
            // The loops below read the matrix using the matrix's own width and height.
            matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val w = matrix.width
            val h = matrix.height
            // Pixels are stored in row-major order, with (x, y) at y * width + x. For example,
            // with width 300, pixel (10, 2) is at index 610.
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    if (matrix[x, y]) {
                        pixels[y * w + x] = blackColor
                    } else {
                        pixels[y * w + x] = whiteColor
                    }
                }
            }
            val bitmap =
                Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) // ARGB_8888
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }
}
