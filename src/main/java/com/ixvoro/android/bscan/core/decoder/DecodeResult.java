package com.ixvoro.android.bscan.core.decoder;

import com.google.zxing.Result;

import org.opencv.core.Mat;

/**
 * The decoded code (null when none was found), the frame it was read from and, when the located
 * area was decoded, that area.
 */
public class DecodeResult {
    public Result result;
    public Mat souceMat;
    public Mat barMat;
}
