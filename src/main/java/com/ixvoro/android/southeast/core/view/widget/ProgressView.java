/*
 * Draws a red bar from the left edge across the view's full height, as wide as the given
 * percentage of the view's width. onSizeChanged caches the size, setProgress stores the value and
 * asks for a redraw, and onDraw combines the two; setColor swaps the paint colour without
 * redrawing.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 进度条
 */
public class ProgressView extends View {
    public int width;
    public int height;

    public int progress;
    public Paint paint;

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);
        paint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision: progress 40 on a 500 px view gives
        // 40*500/100 = 200 px. Progress is not clamped, so values above 100 reach past the right
        // edge.
        canvas.drawRect(0, 0, progress * width / 100, height, paint);

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
