/*
 * Decodes QR and Code 128 barcodes from grey frames or bitmaps with ZXing, and falls back to an
 * OpenCV search for a barcode region when a whole-frame read finds nothing. decode(byte[], int,
 * int) reads the first width*height bytes as a luminance plane and tries ZXing on it. On a miss it
 * runs CellDecoder's preDeal, calcCell and findArea in that order, then tries ZXing again on the
 * warped crop. decode(Bitmap) converts pixels with rgb2YCbCr420 and sends them through a fresh
 * BDecoder that carries TRY_HARDER.
 */
package com.ixvoro.android.bscan.core.decoder;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixvoro.android.bscan.core.BScan;
import com.ixvoro.android.bscan.core.detection.CellDecoder;
import com.ixvoro.android.bscan.core.util.DL;
import com.ixvoro.android.bscan.core.util.SL;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Date;
import java.util.HashMap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class BDecoder implements IDecoder {
    private final MultiFormatReader reader;
    /**
     * Null means the shared BScan.decodeHints map is used; setDecodeHints stores the given map
     * itself, so later changes to that map are seen here.
     */
    private HashMap<DecodeHintType, Object> hints;

    /**
     * Any failure, including ZXing's not-found case, is printed and becomes null, so callers test
     * for null instead of catching.
     */
    private Result decodeLuminance(LuminanceSource source) {
        Result rawResult = null;
        try {
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            rawResult = reader.decode(binaryBitmap, getHints());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return rawResult;
    }

    public BDecoder() {
        reader = new MultiFormatReader();
        hints = null;
    }

    @Override
    public DecodeResult decode(byte[] data, int width, int height) {
        DecodeResult result = new DecodeResult();
        try {
            // CellDecoder later rotates this Mat in place, so result.souceMat may end up
            // transposed.
            Mat sourceMat = new Mat(height, width, CvType.CV_8UC1);
            sourceMat.put(0, 0, data);
            result.souceMat = sourceMat;

            Date firstDate = new Date();
            Result decodeResult = null;
            // With TRY_SPEED set, the full-frame pass is skipped and the frame goes straight to
            // the region search.
            if (!BScan.TRY_SPEED) {
                decodeResult = decodeLuminance(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
                DL.w("BDecoder", "first zxing decode use:" + (new Date().getTime() - firstDate.getTime()));
            }

            if (decodeResult == null || TextUtils.isEmpty(decodeResult.getText())) {
                // preDeal resizes, blurs and edge-maps its working Mat in place, so it gets a
                // clone and sourceMat stays full-size grey for the final warp.
                Mat cellMat = sourceMat.clone();

                CellDecoder cellDecoder = new CellDecoder(cellMat, sourceMat);
                cellDecoder.preDeal();
                cellDecoder.calcCell();
                // Only a true result means findArea has replaced curMat with the warped landscape
                // crop.
                boolean findResult = cellDecoder.findArea();
                if (findResult) {
                    Date secondDate = new Date();
                    Mat barMat = cellDecoder.curMat;
                    // The crop is single-channel, so its bytes serve directly as the Y plane with
                    // no crop offset.
                    byte[] barData = new byte[barMat.cols() * barMat.rows()];
                    barMat.get(0, 0, barData);
                    result.barMat = barMat;
                    decodeResult = decodeLuminance(new PlanarYUVLuminanceSource(barData, barMat.cols(), barMat.rows(), 0, 0, barMat.cols(), barMat.rows(), false));
                    DL.w("BDecoder", "after find area, decode again use:" + (new Date().getTime() - secondDate.getTime()));
                }
            }

            result.result = decodeResult;
        } catch (Exception e) {
            SL.e("BDecoder", "decodeCell error", e);
            result = new DecodeResult();
        }

        return result;
    }

    private HashMap<DecodeHintType, Object> getHints() {
        return hints != null ? hints : BScan.decodeHints;
    }

    public Result decode(Bitmap bitmap) {
        try {
            Date start = new Date();
            int width  = bitmap.getWidth();
            int height = bitmap.getHeight();

            int[] dataRGB = new int[width * height];
            bitmap.getPixels(dataRGB, 0, width, 0, 0, width, height);
            Date date = new Date();
            DL.w("BDecoder", "decode bitmap getPixels use:" + (date.getTime() - start.getTime()));
            byte[] dataYCbCr = rgb2YCbCr420(dataRGB, width, height);

            DL.w("BDecoder", "decode bitmap rgb2YCbCr420 use:" +  (new Date().getTime() - date.getTime()) + " width:" + width + " height:" + height);

            Result result = null;
            DecodeResult decodeResult = null;
            // TRY_HARDER is added to a copy for this call only, so the shared map is never
            // changed. A TRY_HARDER the caller already set is left in place.
            HashMap<DecodeHintType, Object> hints = new HashMap<>(this.getHints());
            if (!hints.containsKey(DecodeHintType.TRY_HARDER )) {
                hints.put(DecodeHintType.TRY_HARDER, 1);
            }
            // A separate decoder takes the copied hints, so this instance's own hints are
            // untouched.
            BDecoder tryHarder = new BDecoder();
            tryHarder.setDecodeHints(hints);
            decodeResult = tryHarder.decode(dataYCbCr, width, height);
            if (decodeResult != null && decodeResult.result != null) {
                result = decodeResult.result;
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts packed RGB ints with BT.601 integer weights. The output holds the Y plane first
     * (width*height bytes) and then len/2 bytes of interleaved U,V pairs. For example, white
     * (255,255,255) gives Y = ((56100+128)>>8)+16 = 235 and U = V = 128, while black gives Y = 16.
     */
    public static byte[] rgb2YCbCr420(int[] pixels, int width, int height) {
        int len = width * height;
        byte[] yuv = new byte[len * 3 / 2];

        int y, u, v;
        for (int j = 0; j < height; ++j) {
            for (int i = 0; i < width; ++i) {
                int rgb = pixels[width * j + i];

                // Only the low 24 bits are read, so alpha has no effect.
                int r = (rgb >> 16) & 0xFF;
                int g = (rgb >> 8) & 0xFF;
                int b = rgb & 0xFF;

                y = ((r * 66 + g * 129 + b * 25 + 128) >> 8) + 16;
                u = ((r * -38 - g * 74 + b * 112 + 128) >> 8) + 128;
                v = ((r * 112 - g * 94 - b * 18 + 128) >> 8) + 128;

                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yuv[j * width + i] = (byte) y;
                // Row j>>1 and even column i&~1 point all four pixels of a 2x2 block at one U,V
                // pair. The last pixel written, on the odd row and odd column, sets the stored
                // chroma.
                yuv[len + (j >> 1) * width + (i & ~1) + 0] = (byte) u;
                yuv[len + (j >> 1) * width + (i & ~1) + 1] = (byte) v;
            }
        }
        return yuv;
    }

    public void setDecodeHints(HashMap<DecodeHintType, Object> hints) {
        this.hints = hints;
    }
}
