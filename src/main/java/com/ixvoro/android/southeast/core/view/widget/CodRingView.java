/*
 * Draws a ring as two gradient-colored arcs that start at the top and run clockwise. The first,
 * painted with progressPaint, spans the share 100 - progress; the second, painted with
 * remainPaint, spans progress. setProgress turns the percentage into sweep angles and builds the
 * shaders around center, which onSizeChanged sets from the sizes onMeasure stores. Nothing is
 * drawn while progress is -1. Otherwise animatedAngle decides how much of the ring shows:
 * animateSweep runs it from 0 to 360, and complete sets it to 360.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import app.base.ui.CommonHelper;

public class CodRingView extends View {

    //弧画笔
    public Paint progressPaint;
    /**
     * -1 means no value, and onDraw then draws nothing.
     */
    public int progress = -1;
    public RectF arcRect;// 绘制所需矩形
    public int strokeWidth = CommonHelper.INSTANCE.dpToPx(5);  // 圆环宽度
    /**
     * Whole degrees from integer division; progress 33 gives 118 here and 241 remaining, 359 in
     * all.
     */
    public int progressSweep;  // 当前百分比扫过的角度
    public int remainSweep;  // 剩余未完成部分
    public Paint remainPaint;
    public Paint dotPaint; // 小点画笔
    public int center;  // 圆心
    public int viewWidth;
    public int viewHeight;
    public int animatedAngle;  // 动画播放角度

    public int startColorA;
    public int endColorA;
    public int startColorB;
    public int endColorB;
    public int[] colorsFirst;
    public int[] colorsSecond;

    /**
     * Degrees, taken as 0.7 times the stroke width in pixels and truncated, so 15 px gives 10.
     */
    public int capInset; // 线帽占的角度

    private ValueAnimator sweepAnimator;

    public CodRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);//设置画笔为抗锯齿
        progressPaint.setDither(true);//设置画笔为防抖动

        progressPaint.setStyle(Paint.Style.STROKE);//设置画笔风格为空心
        progressPaint.setStrokeCap(Paint.Cap.ROUND);  // 线帽
        progressPaint.setStrokeWidth(strokeWidth);//空心的宽度

        remainPaint = new Paint();
        remainPaint.setAntiAlias(true);
        remainPaint.setDither(true);
        remainPaint.setStyle(Paint.Style.STROKE);
        remainPaint.setStrokeCap(Paint.Cap.ROUND);

        remainPaint.setStrokeWidth(strokeWidth);

        dotPaint = new Paint();
        dotPaint.setColor(0xffff0000);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        startColorA = Color.parseColor("#ff8d77");
        endColorA = Color.parseColor("#FF7A74");
        startColorB = Color.parseColor("#3cd7ff");
        endColorB = Color.parseColor("#00bffe");

        colorsFirst = new int[] {startColorA, endColorA};
        colorsSecond = new int[] {startColorB, endColorB};

        capInset = (int) (strokeWidth * 0.7);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses viewWidth and viewHeight stored by onMeasure, not w and h. center is captured by
        // the shaders when setProgress runs, so they are rebuilt here once a progress is set.
        arcRect = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);//设置矩形
        center = (viewWidth - strokeWidth) / 2;
        if (progress != -1) {
            setProgress(progress);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is the offered size in every mode, so it can be 0 under UNSPECIFIED;
        // viewWidth and viewHeight keep it for onSizeChanged.
        int width;
        int height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = width;
        viewHeight = height;
        if (widthMode == MeasureSpec.EXACTLY) { //match_parent , accurate
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);//保存测量的宽和高
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (progress == -1) {
            return;
        }

        // 先绘制背景圆环
        if (remainSweep > 0) {
            // The first arc grows from -90 degrees, the top, along with animatedAngle until it
            // reaches remainSweep.
            int drawAngle = animatedAngle < remainSweep ? animatedAngle : remainSweep;
            canvas.drawArc(arcRect, -90, drawAngle, false, progressPaint); // 画圆弧，360度时专门画整个圆
            // The second arc waits until the first is complete, and is skipped entirely when
            // progress 0 makes the first a full circle.
            if (remainSweep == 360 || (animatedAngle < remainSweep)) {
                return;
            }
        }

        // 再绘制前景圆环
        if (progressSweep == 360) {
            // Progress 100 leaves remainSweep at 0, so this single arc grows from the top with
            // animatedAngle.
            canvas.drawArc(arcRect, -90, animatedAngle, false, remainPaint);
        } else {
            // The second arc starts capInset degrees past the end of the first and stops capInset
            // short of the circle, leaving room for the round caps. With progress 30 and capInset
            // 10, it starts at 252 - 90 + 10 = 172 degrees, and at animatedAngle 300 it sweeps
            // min(300 - 252 - 10, 108 - 20) = 38 degrees.
            if (animatedAngle > remainSweep + capInset) {
                int drawAngle = animatedAngle - remainSweep - capInset > progressSweep - capInset * 2
                        ? progressSweep - capInset * 2
                        : animatedAngle - remainSweep - capInset;
                canvas.drawArc(arcRect, remainSweep - 90 + capInset, drawAngle, false, remainPaint);
            }
        }
    }

    /**
     * 设置播放百分比，一旦调用下面的方法则会重置animatedAngle
     *
     * @param progress 百分比
     * @see CodRingView#animateSweep(long)
     */
    public CodRingView setProgress(@IntRange(from = 0, to = 100) int progress) {
        this.progress = progress;
        progressSweep = progress * 360 / 100;  //显示的比例 弧度

        remainSweep = (100 - progress) * 360 / 100;

        // The first colors span the gradient from 0 to the remaining share, 0.7 for progress 30.
        // The -90 degree rotation moves the gradient's start from three o'clock to the top to
        // match the arcs.
        float[] locationFirst = new float[] {0, (100 - progress) / 100.0f};   //渐变颜色分布比例
        Shader shader = new SweepGradient(center, center, colorsSecond, locationFirst); //绘制渐变
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, center, center);
        shader.setLocalMatrix(matrix);
        progressPaint.setShader(shader);

        // The second colors cover the rest, 0.7 to 1 here, under the same rotation.
        float[] location = new float[] {(100 - this.progress) / 100.0f, 1};   //渐变颜色分布比例
        shader = new SweepGradient(center, center, colorsFirst, location); //绘制渐变
        shader.setLocalMatrix(matrix);
        remainPaint.setShader(shader);
        // Nothing here invalidates; returning this lets a call chain on to animateSweep, which
        // does.
        return this;
    }

    /**
     * Hides the ring; animatedAngle and the shaders stay as they were.
     */
    public void reset() {
        progress = -1;
        progressSweep = 0;
        remainSweep = 0;
        invalidate();
    }

    /**
     * 圆圈闭合
     */
    public void complete() {
        // A running sweepAnimator is not cancelled, so its next update overwrites this value.
        animatedAngle = 360;
        invalidate();
    }

    /**
     * 重置animatedAngle播放动画
     *
     * @param duration 持续时长
     */
    public void animateSweep(long duration) {
        // Every call cancels any earlier animator and starts its own from 0 to 360 over the given
        // duration, redrawing on each step.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        animatedAngle = 0;
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 360);
        sweepAnimator = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedAngle = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
