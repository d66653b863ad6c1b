package com.ixvoro.android.bscan.core;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;

import org.opencv.android.OpenCVLoader;

public class BScan {
    public static boolean enableLog = false;
    public static boolean enableDevLog = false;

    public static boolean TRY_SPEED = false;

    /**
     * Shared by every BDecoder that has no hints of its own. decode(Bitmap) adds TRY_HARDER to a
     * copy, so this map is only read after class initialisation.
     */
    public static HashMap<DecodeHintType, Object> decodeHints = new HashMap();

    static {
        // Only QR codes and Code 128 are tried; any other symbology is never reported.
        Collection decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.CODE_128));

        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        decodeHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /**
     * The context is not used; this call only loads the native library, and it must run before any
     * OpenCV call.
     */
    public static void init(Context mContext) {
        OpenCVLoader.initLocal();
    }
}
