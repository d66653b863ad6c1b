/*
 * Renders barcodes as Android bitmaps through ZXing: Code 128 in opaque black on white, and QR
 * codes in caller-chosen colours and hints. computeCode128Width picks a pixel width that is a
 * whole multiple of the Code 128 module count, and encodeFitted passes that width to
 * encodeCode128. Both encoders turn the ZXing BitMatrix into a row-major ARGB pixel array sized
 * from the matrix itself, then copy it into a new ARGB_8888 bitmap. A WriterException is printed
 * and reported as a null return.
 */
package app.bluetooth;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class BarcodeEncoder {
    public static Bitmap encodeFitted(int minWidth, int maxWidth, int height, String content) {
        return encodeCode128(content, computeCode128Width(minWidth, content, maxWidth), height);
    }

    /**
     * Returns a width that is a whole multiple of the module count, so every module gets the same
     * number of pixels. Example: 100 modules, minWidth 250, maxWidth 280 gives ratio 2.5; ceil
     * gives 300, which is over 280, so floor gives 200.
     */
    public static int computeCode128Width(int minWidth, String content, int maxWidth) {
        Code128Writer writer = new Code128Writer();
        boolean[] coeff = writer.encode(content);
        int l = coeff.length;
        // The ratio is never below 1 because of the max, so a minWidth at or under the module
        // count yields exactly the module count.
        double ratio = ( double ) Math.max(minWidth, l) / ( double ) coeff.length;

        int barWidth = (int) Math.ceil(ratio) * coeff.length;

        // When the module count alone exceeds maxWidth, the ratio is 1 and the fallback still
        // returns the module count.
        if(barWidth > maxWidth) {
            barWidth = (int) Math.floor(ratio) * coeff.length;
        }
        return barWidth;
    }

    public static BarcodeFormat format = BarcodeFormat.CODE_128;

    public static Bitmap encodeCode128(String contents,
                                            int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A zero margin combined with a width from computeCode128Width leaves no padding, so the
        // bars start at the bitmap's left edge.
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix result = null;
        int[] pixels = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {
            result = new MultiFormatWriter().encode(contents,
                    BarcodeFormat.CODE_128, width, height, hints);
            // The matrix can differ from the requested size, for example when the request is
            // narrower than the module count, so the loops and the bitmap use the matrix's own
            // size.
            width = result.getWidth();
            height = result.getHeight();
            int[] pixelBuffer = new int[width * height];
            pixels = pixelBuffer;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (result.get(x, y)) {
                        // Opaque black for a set module, opaque white otherwise, stored at index y
                        // * width + x.
                        pixelBuffer[y * width + x] = 0xff000000;
                    } else {
                        pixelBuffer[y * width + x] = 0xffffffff;
                    }
                }
            }
        } catch (WriterException e1) {
            e1.printStackTrace();
            return null;
        }
        // The bitmap takes the size of the encoded matrix
        int bitmapWidth = result.getWidth();
        int bitmapHeight = result.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        return bitmap;
    }

    @Nullable
    public static Bitmap encodeQrDefault(String code, int width, int height) {
        // UTF-8 text, highest error correction, no margin, black on white.
        return encodeQr(code, width, height, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
    }

    @Nullable
    public static Bitmap encodeQr(String codeFormat, int codeWidth, int codeHeight, @Nullable String characterSet, @Nullable String errorCorrection, @Nullable String margin, @ColorInt int codeColor, @ColorInt int backgroundColor) {
                /*生成二维码*/
        if (TextUtils.isEmpty(codeFormat)) {
            return null;
        }
        // Zero sizes pass this check; only negative sizes give null here.
        if (codeWidth < 0 || codeHeight < 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
                    /*字符转码格式设置*/
            if (!TextUtils.isEmpty(characterSet)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
                    /*容错级别设置*/
            if (!TextUtils.isEmpty(errorCorrection)) {
                // The hint values are passed as text, for example "H" and "0", rather than as
                // ZXing enum or integer values.
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
                    /*空白边距设置*/
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
                    /*1.生成二维矩阵,编码时指定大小*/
            BitMatrix matrix = new QRCodeWriter().encode(codeFormat, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hst);
            // QRCodeWriter can return a matrix larger than requested when the QR grid needs more
            // modules, so the pixel array follows the matrix size.
            codeWidth = matrix.getWidth();
            codeHeight = matrix.getHeight();
                    /*2.二维矩阵转为一维像素数组,也就是一直横着排了*/
            int[] pixels = new int[codeWidth * codeHeight];
            for (int y = 0; y < codeHeight; y++) {
                for (int x = 0; x < codeWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * codeWidth + x] = codeColor;
                    } else {
                        pixels[y * codeWidth + x] = backgroundColor;
                    }
                }
            }
                    /*3.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象*/
            Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException.
        return null;
    }
}
