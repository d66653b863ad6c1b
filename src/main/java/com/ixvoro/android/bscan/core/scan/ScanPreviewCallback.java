package com.ixvoro.android.bscan.core.scan;

import android.graphics.Bitmap;

/**
 * Receives each decoded frame on the main thread. Returning true stops scanning; false asks for
 * the next frame.
 */
public interface ScanPreviewCallback {
    boolean ondecode(Object rawResult, Bitmap barcode, Bitmap scaleFactor);
}
