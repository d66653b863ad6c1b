package com.ixvoro.android.bscan.core.decoder;

/**
 * Decodes one grey frame: data holds width*height luminance bytes, row by row.
 */
public interface IDecoder {
    DecodeResult decode(byte[] data, int width, int height);
}
