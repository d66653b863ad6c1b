package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvoro.android.southeast.core.R;

public class CaptureLineView extends View {

    /**
     * Source of the three translucent shades; setPrimaryColor rebuilds them, but a direct write to
     * this field does not.
     */
    public int primaryColor;
    public int width;
    public int height;

    public RectF areaRect;
    public float[] linePoints;
    public RectF ovalRect;
    public float thickStrokeWidth;
    public float thinStrokeWidth;
    /**
     * Distance of the scan line below areaRect.top; it wraps to 0 at the square's height.
     */
    public float scanOffset = 0;

    public int transparentColor;
    public int dimColor;
    public int midColor;
    public boolean lineAnimate = false;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Shader gradient;

    public CaptureLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryColor = context.getResources().getColor(R.color.primary);
        initColors();
    }

    /**
     * Scales dp by the display density, so 3 dp becomes 6 px at density 2.
     */
    public final float dpToPixels(float dpValue) {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources()
                .getDisplayMetrics());
    }

    /**
     * AT_MOST caps the default at the offered size, EXACTLY uses the offered size, and UNSPECIFIED
     * keeps the default.
     */
    public final int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Keeps the primary RGB with alpha 0, 76 and 127 out of 255, roughly 30 % and 50 % opacity.
     */
    public final void initColors() {
        transparentColor = Color.argb(0, Color.red(primaryColor), Color.green(primaryColor),
            Color.blue(primaryColor));
        dimColor = Color.argb(76, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
        midColor = Color.argb(127, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
    }

    /**
     * Runs on every draw. The rectangle has zero height, so the gradient runs left to right across
     * the square. With null positions the seven colors are spaced evenly, which puts full primary
     * at the centre and transparency at both ends.
     */
    public final void updateGradient() {
        if (lineAnimate) {
            // At 5 px a frame, a 600 px square takes 120 frames per pass, about 1.9 s at 16 ms a
            // frame.
            scanOffset += 5;
            if (scanOffset >= areaRect.height()) {
                scanOffset = 0;
            }
            ovalRect = new RectF(areaRect.left, areaRect.top + scanOffset,
                areaRect.right, areaRect.top + scanOffset);
            gradient = new LinearGradient(
                ovalRect.left, ovalRect.top, ovalRect.right, ovalRect.bottom,
                new int[] {transparentColor, dimColor, midColor, primaryColor, midColor, dimColor, transparentColor},
                null, Shader.TileMode.REPEAT);
        } else {
            ovalRect = new RectF(areaRect.left, areaRect.top + areaRect.height() / 2,
                areaRect.right, areaRect.top + areaRect.height() / 2);
            gradient = new LinearGradient(
                ovalRect.left, ovalRect.top, ovalRect.right, ovalRect.bottom,
                new int[] {transparentColor, dimColor, midColor, primaryColor, midColor, dimColor, transparentColor},
                null, Shader.TileMode.REPEAT);
        }
    }

    /**
     * Centres a w by h square in the view and builds 16 points, which drawLines takes as 8
     * segments: two 20 dp strokes on each edge, one from each corner. offset is half the gap
     * between the 3 dp and 1.5 dp strokes, 0.75 dp. The brackets move inward by it, and each outer
     * end reaches out by it so the strokes overlap at the corners.
     */
    public final void initLayout(float w, float h) {
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        areaRect = new RectF(left, top, left + w, top + h);
        thinStrokeWidth = dpToPixels(1.5f);
        thickStrokeWidth = dpToPixels(3f);
        float offset = (thickStrokeWidth - thinStrokeWidth) / 2;
        RectF insetRect = new RectF(areaRect.left + offset, areaRect.top + offset,
            areaRect.right - offset, areaRect.bottom - offset);
        float lineLength = dpToPixels(20f);
        linePoints = new float[] {
            // top
            insetRect.left - offset, insetRect.top,
            insetRect.left + lineLength, insetRect.top,
            insetRect.right - lineLength, insetRect.top,
            insetRect.right + offset, insetRect.top,

            // bottom
            insetRect.left - offset, insetRect.bottom,
            insetRect.left + lineLength, insetRect.bottom,
            insetRect.right - lineLength, insetRect.bottom,
            insetRect.right + offset, insetRect.bottom,

            // left
            insetRect.left, insetRect.top - offset,
            insetRect.left, insetRect.top + lineLength,
            insetRect.left, insetRect.bottom - lineLength,
            insetRect.left, insetRect.bottom + offset,

            // right
            insetRect.right, insetRect.top - offset,
            insetRect.right, insetRect.top + lineLength,
            insetRect.right, insetRect.bottom - lineLength,
            insetRect.right, insetRect.bottom + offset,
        };
    }

    /**
     * Null until the first size change.
     */
    public RectF getAreaRect() {
        return areaRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // One paint serves all three passes, so reset clears the shader left by the previous
        // frame's line.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(76);
        //draw outside
        canvas.drawRect(0, 0, width, areaRect.top, paint); // top
        canvas.drawRect(0, areaRect.top, areaRect.left, areaRect.bottom, paint); // left
        canvas.drawRect(areaRect.right, areaRect.top, width, areaRect.bottom, paint); // right
        canvas.drawRect(0, areaRect.bottom, width, height, paint); // bottom
        //draw corner
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(primaryColor);
        paint.setStrokeWidth(thickStrokeWidth);
        canvas.drawLines(linePoints, paint);
        //draw gradient line
        paint.setStrokeWidth(thinStrokeWidth);
        updateGradient();
        paint.setShader(gradient);
        // A stroked oval of zero height renders as a horizontal line across the square.
        canvas.drawOval(ovalRect, paint);

        if (lineAnimate) {
            // setLineAnimate does not redraw, so turning the animation on takes effect at the next
            // draw; this delayed invalidate then keeps it running.
            postInvalidateDelayed(16, 0, 0, width, height);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to the screen size in pixels; these locals shadow the width and height fields,
        // which only onSizeChanged sets.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = measureDimension(metrics.widthPixels, widthMeasureSpec);
        int height = measureDimension(metrics.heightPixels, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The width sets both sides, so a 1080 px wide view gets a 720 px square with 180 px on
        // each side.
        float side = 2f * w / 3; // 边长：视图宽度的2/3
        initLayout(side, side);
    }

    public void setLineAnimate(boolean lineAnimate) {
        this.lineAnimate = lineAnimate;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        initColors();
        invalidate();
    }
}
