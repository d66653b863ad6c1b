/*
 * Draws a scanner viewfinder: a thin outline along the view's bounds with thick corner brackets in
 * the theme's primary colour, plus a horizontal line whose colour fades out at both ends.
 * onSizeChanged stores the size that drawFrame and drawScanLine read, so nothing useful is drawn
 * before the first layout. While lineAnimate is true, onDraw moves the line down a step and
 * schedules its own next redraw, which keeps the animation running; when it is false the line
 * stays at mid-height.
 */
package com.ixvoro.android.bscan.core.scan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.R;

public class ScanLine extends View {
    private Paint framePaint;
    private Paint linePaint;
    private int width;
    private int height;
    /**
     * Current y of the moving line in pixels; drawScanLine advances it and wraps it back to 0 once
     * it passes the bottom.
     */
    private int scanOffset = 0;
    private boolean lineAnimate = true;
    private int lineColor;
    /**
     * Seven gradient stops built from lineColor with alpha 0, 42, 127, 255, 127, 42, 0, so the
     * line is solid in the middle and invisible at both edges.
     */
    private int[] gradientColors;

    public ScanLine(Context context) {
        this(context, null);
    }

    private float toPx(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    public ScanLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default; a default of 540 gives 400 under AT_MOST 400 and 540 under AT_MOST 800.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY: {
                defaultSize = size;
                break;
            }
            case MeasureSpec.AT_MOST: {
                defaultSize = Math.min(defaultSize, size);
                break;
            }
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return defaultSize;
    }

    public ScanLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] colors = new int[7];
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
        // Falls back to the app's colorPrimary colour when the theme attribute gives no
        // colour.
        lineColor = a.getColor(0, getResources().getColor(com.ixvoro.android.southeast.core.R.color.colorPrimary));
        a.recycle();
        colors[0] = Color.argb(0, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        colors[1] = Color.argb(42, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        colors[2] = Color.argb(127, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        colors[3] = lineColor;
        colors[4] = Color.argb(127, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        colors[5] = Color.argb(42, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        colors[6] = Color.argb(0, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor));
        gradientColors = colors;
    }

    private void drawFrame(Canvas canvas) {
        if (framePaint == null) {
            framePaint = new Paint();
            framePaint.setColor(lineColor);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setAntiAlias(true);
        }
        // The one paint serves both the 1.5dp outline and the 5dp corners, so the stroke width is
        // set again on every draw.
        framePaint.setStrokeWidth(toPx(1.5f));
        canvas.drawRect(0, 0, width, height, framePaint);
        framePaint.setStrokeWidth(toPx(5));
        float cornerLineSize = toPx(20);
        // Each four values are one segment x0, y0, x1, y1, and two segments make each corner's L
        // with 20dp arms; the bottom segments use height - 1, the last pixel row.
        canvas.drawLines(new float[]{
                // 左上
                0, 0, cornerLineSize, 0,
                0, 0, 0, cornerLineSize,
                // 左下
                0, height - cornerLineSize, 0, height,
                0, height - 1, cornerLineSize, height - 1,
                // 右上
                width - cornerLineSize, 0, width - 0, 0,
                width, 0, width, cornerLineSize,
                // 右下
                width, height - cornerLineSize, width, height,
                width - cornerLineSize, height - 1, width, height - 1
        }, framePaint);
    }

    private void drawScanLine(Canvas canvas) {
        // Paint and gradient are made once on first draw, so the gradient spans the width known
        // then and is not rebuilt on later size changes.
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(toPx(2));
            LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, gradientColors, null, Shader.TileMode.CLAMP);
            linePaint.setShader(linearGradient);
        }
        if (lineAnimate) {
            // Steps 2dp per frame, truncated to whole pixels; at density 3 and height 600 the line
            // takes 100 frames to reach the bottom before wrapping.
            scanOffset = (int) (scanOffset + toPx(2));
            if (scanOffset > height) {
                scanOffset = 0;
            }
            canvas.drawLine(0, scanOffset, width, scanOffset, linePaint);
        } else {
            canvas.drawLine(0, (height * 1f / 2), width, (height * 1f / 2), linePaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas);
        drawScanLine(canvas);
        // Only an animating line schedules the next redraw; setting lineAnimate back to true does
        // not restart the loop until something else invalidates the view.
        if (lineAnimate) {
            postInvalidateDelayed(16, 0, 0, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Defaults to the full screen width and half of it as height, so a 1080-pixel-wide screen
        // with unconstrained specs gives 1080 by 540.
        setMeasuredDimension(measureDimension(metrics.widthPixels, widthMeasureSpec), measureDimension(metrics.widthPixels / 2, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void setLineAnimate(boolean animate) {
        lineAnimate = animate;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
