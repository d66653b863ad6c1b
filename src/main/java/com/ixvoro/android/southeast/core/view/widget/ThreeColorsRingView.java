/*
 * Draws a ring of up to four coloured arcs laid end to end, clockwise from the top, each spanning
 * its percentage of the full circle. setPercentages stores the values and returns the view for
 * chaining without redrawing. spin or an invalidate call does the redraw, and reset zeroes all
 * four values and redraws. onMeasure takes its size from the measure specs, and onSizeChanged
 * turns that size into the arc bounds inset by the stroke width.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import app.base.ui.CommonHelper;

public class ThreeColorsRingView extends View {

    public int measuredHeight;
    public int measuredWidth;
    public RectF arcBounds;

    /**
     * Stroke width shared by the four arc paints, also used as the inset of arcBounds and as the
     * base of arcGap.
     */
    public int strokeWidth = CommonHelper.INSTANCE.dpToPx(5f);

    /**
     * The blue, yellow, red and green paints draw the first to fourth segments, in that order.
     */
    public Paint bluePaint, yellowPaint, redPaint, greenPaint, fillPaint;


    public int radius;

    /**
     * Percentages of the full circle, meant to be 0 to 100; if they sum past 100, later arcs wrap
     * around over earlier ones.
     */
    public int firstPercent;
    public int secondPercent;
    public int thirdPercent;
    public int fourthPercent;
    public int noColor = Color.WHITE;
    public int colorStart1;
    public int colorEnd1;
    public int colorStart2;
    public int colorEnd2;
    public int altColorStart;
    public int altColorEnd;
    public int[] gradientColors1;
    public int[] gradientColors2;
    public int arcGap;

    public void spin(long duration) {
        // Animates from 0 to 360 over the given duration and requests a redraw on every frame.
        ValueAnimator va = ValueAnimator.ofInt(0, 360);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        va.setDuration(duration);

        va.start();
    }

    public void reset() {
        this.firstPercent = 0;
        this.secondPercent = 0;
        this.thirdPercent = 0;
        this.fourthPercent = 0;
        this.invalidate();
    }

    public ThreeColorsRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeColorsRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bluePaint = new Paint();
        bluePaint.setAntiAlias(true);
        bluePaint.setDither(true);
        bluePaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each arc half a stroke width past its sweep, so neighbouring segments
        // overlap slightly.
        bluePaint.setStrokeCap(Paint.Cap.ROUND);
        bluePaint.setStrokeWidth(strokeWidth);
        bluePaint.setColor(Color.parseColor("#00bffe"));

        yellowPaint = new Paint();
        yellowPaint.setAntiAlias(true);
        yellowPaint.setDither(true);
        yellowPaint.setStyle(Paint.Style.STROKE);
        yellowPaint.setStrokeCap(Paint.Cap.ROUND);
        yellowPaint.setStrokeWidth(strokeWidth);
        yellowPaint.setColor(Color.parseColor("#FFBE31"));

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeCap(Paint.Cap.ROUND);
        redPaint.setStrokeWidth(strokeWidth);
        redPaint.setColor(Color.parseColor("#FF7A74"));

        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setDither(true);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeCap(Paint.Cap.ROUND);
        greenPaint.setStrokeWidth(strokeWidth);
        greenPaint.setColor(Color.parseColor("#35CD8F"));

        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.colorStart1 = Color.parseColor("#ff8d77");
        this.colorEnd1 = Color.parseColor("#FF7A74");
        this.colorStart2 = Color.parseColor("#3cd7ff");
        this.colorEnd2 = Color.parseColor("#00bffe");

        this.altColorStart = Color.parseColor("#ff8d77");
        this.altColorEnd = Color.parseColor("#FF7A74");
        this.gradientColors1 = new int[]{colorStart1, colorEnd1};
        this.gradientColors2 = new int[]{colorStart2, colorEnd2};
        // Truncated to int: a 15 px stroke gives 10.5, stored as 10.
        this.arcGap = (int) (strokeWidth * 0.7);

    }


    /**
     * Does not invalidate, so new values show only after the next redraw.
     */
    public ThreeColorsRingView setPercentages(@IntRange(from = 0, to = 100) int first, @IntRange(from = 0, to = 100) int second, @IntRange(from = 0, to = 100) int third, @IntRange(from = 0, to = 100) int fourth) {
        this.firstPercent = first;
        this.secondPercent = second;
        this.thirdPercent = third;
        this.fourthPercent = fourth;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer degrees: 25% gives 90, and 33% gives 11880/100 = 118 with the fraction dropped.
        // arcBounds exists only after onSizeChanged has run.
        int firstSize = firstPercent * 360 / 100;
        if (firstPercent > 0) {
            // -90 degrees is the top of the oval and positive sweeps run clockwise; each later arc
            // starts where the earlier sweeps end.
            canvas.drawArc(arcBounds, -90, firstSize, false, bluePaint);
        }
        int secondSize = secondPercent * 360 / 100;
        if (secondPercent > 0) {
            // E.g. first 25 and second 50 give a yellow arc from 0 to 180 degrees.
            canvas.drawArc(arcBounds, -90 + firstSize, secondSize, false, yellowPaint);
        }

        int thirdSize = thirdPercent * 360 / 100;
        if (thirdPercent > 0) {
            canvas.drawArc(arcBounds, -90 + firstSize + secondSize, thirdSize, false, redPaint);
        }
        int fourthSize = fourthPercent * 360 / 100;
        if (fourthPercent > 0) {
            canvas.drawArc(arcBounds, -90 + firstSize + secondSize + thirdSize, fourthSize, false, greenPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Sizes come straight from the specs whatever their mode, so under AT_MOST the view fills
        // all the space offered.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);


        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by a full stroke width keeps the centred stroke inside the view: a 200 px
        // square with a 15 px stroke gives an oval from 15 to 185.
        arcBounds = new RectF(strokeWidth, strokeWidth, measuredWidth - strokeWidth, measuredHeight - strokeWidth);
        // With those numbers, (200 - 15) / 2 = 92 after integer division.
        radius = (measuredWidth - strokeWidth) / 2;
    }


}
