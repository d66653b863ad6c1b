/*
 * Draws a stroked arrow, 1 dp wide: a shaft through the middle of the padded content area and a
 * single head stroke from the tip, pointing left, up, right or down. The constructor reads the
 * color and direction from XML attributes and copies the color into the paint. onMeasure picks a
 * default size that swaps for vertical arrows, and onSizeChanged rebuilds the path for the new
 * size. onDraw builds the path itself if no size change has happened yet.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvoro.android.southeast.core.R;
import app.base.ui.CommonHelper;

/**
 * 箭头指向视图
 */
public class ArrowView extends View {

    /**
     * Holds the color set by applyColor; its width and STROKE style are set again on every draw.
     */
    public Paint paint;
    public int strokeColor;
    // 0: 左, 1: 上, 2: 右, 3: 下
    public int direction;
    /**
     * Null until the first size change or draw, and rebuilt by updatePath only then, so a later
     * change to direction or padding shows only after the next size change.
     */
    public Path path;

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeColor = Color.GRAY;
        direction = 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
        strokeColor = a.getColor(R.styleable.ArrowView_arrowColor, Color.GRAY);
        // Values are 0 left, 1 up, 2 right, 3 down; without the attribute this keeps the 2 set
        // above.
        direction = a.getInt(R.styleable.ArrowView_arrowDirection, direction);
        a.recycle();
        // The paint keeps its own copy of the color, so a later write to strokeColor shows only
        // after applyColor and a redraw.
        applyColor();
    }

    /**
     * AT_MOST caps the default at the offered size, EXACTLY takes the offered size, and
     * UNSPECIFIED keeps the default; a 200 px default under AT_MOST 150 gives 150.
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
     * 编辑模式下也显示该View
     */
    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Horizontal arrows default to 86 dp by 18 dp of content plus padding; directions 1 and 3
        // swap the two.
        int defaultWidth = CommonHelper.INSTANCE.dpToPx(86) + getPaddingLeft() + getPaddingRight();
        int defaultHeight = CommonHelper.INSTANCE.dpToPx(18) + getPaddingTop() + getPaddingBottom();
        if (direction == 1 || direction == 3) {
            defaultWidth = CommonHelper.INSTANCE.dpToPx(18) + getPaddingLeft() + getPaddingRight();
            defaultHeight = CommonHelper.INSTANCE.dpToPx(86) + getPaddingTop() + getPaddingBottom();
        }
        int width = measureDimension(defaultWidth, widthMeasureSpec);
        int height = measureDimension(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == path) {
            updatePath();
        }
        paint.setStrokeWidth(CommonHelper.INSTANCE.dpToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    public final void applyColor() {
        paint.setColor(strokeColor);
    }

    /**
     * Works inside the padding. w / 5 is integer division, so a 103 px content width gives a 20 px
     * head, and vertical arrows use the same width-based length. A direction outside 0 to 3 leaves
     * the path empty.
     */
    public final synchronized void updatePath() {
        path = new Path();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        Rect out = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        float head = w / 5;
        switch (direction) {
            case 2: { // 右
                // out.bottom - h / 2f is the vertical middle; the head runs from the tip back by
                // head pixels to the top edge.
                path.moveTo(out.left, out.bottom - h / 2f);
                path.lineTo(out.right, out.bottom - h / 2f);
                path.lineTo(out.right - head, out.top);
                break;
            }
            case 0: { // 左
                path.moveTo(out.right, out.bottom - h / 2f);
                path.lineTo(out.left, out.bottom - h / 2f);
                path.lineTo(out.left + head, out.top);
                break;
            }
            case 1: { // 上
                // The shaft runs down the horizontal middle; the head goes from the tip to the
                // right edge, head pixels along.
                path.moveTo(out.left + w / 2f, out.bottom);
                path.lineTo(out.left + w / 2f, out.top);
                path.lineTo(out.right, out.top + head);
                break;
            }
            case 3: { // 下
                path.moveTo(out.left + w / 2f, out.top);
                path.lineTo(out.left + w / 2f, out.bottom);
                path.lineTo(out.right, out.bottom - head);
                break;
            }
        }
    }
}
