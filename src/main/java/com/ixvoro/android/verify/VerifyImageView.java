/*
 * Lets the user tap up to pointCount distinct spots on an image, drawing each as a filled circle
 * numbered in tap order, and reports completion through the stored click listener. Taps arrive in
 * dispatchTouchEvent, which appends to points and invalidates so onDraw repaints. getPoints turns
 * the stored pixel centers into percentages of the view size, and clearPoints resets the list for
 * another round.
 */
package com.ixvoro.android.verify;

import app.verify.ClickPoint;
import app.verify.StyleIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

public class VerifyImageView extends AppCompatImageView {
    public View.OnClickListener clickListener;

    public Paint paint;
    /**
     * Circle radius in pixels; the constructor also uses it as the text size for the number
     * labels.
     */
    public int radius=36;

    public ArrayList<ClickPoint> points;

    /**
     * Maximum number of points accepted; reaching it triggers the listener.
     */
    public int pointCount = 5;

    public int color;

    public VerifyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        points = new ArrayList<>();
        color = getResources().getColor(StyleIds.style);
        paint.setTextSize(radius);
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setPointSize(int pointCount) {
        this.pointCount = pointCount;
    }

    public void clearPoints() {
        points.clear();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger lift counts as a tap, and only while fewer than pointCount points exist;
        // once the list is full, events fall through to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && points.size() < pointCount) {
            float eventX = event.getX();
            float eventY = event.getY();

            ClickPoint point = new ClickPoint();
            point.setCenter(eventX, eventY, radius);
            boolean inCircle = false;
            // A tap that any existing point reports as containing it is ignored, so tapping the
            // same spot again adds no duplicate.
            for (ClickPoint clickPoint : points) {
                if (clickPoint.contains(eventX, eventY)) {
                    inCircle = true;
                    break;
                }
            }
            if (!inCircle) {
                points.add(point);
                invalidate();
            }

            // This can only be true right after a point was added, so the listener fires once, on
            // the tap that fills the list.
            if (points.size() >= pointCount && clickListener != null) {
                clickListener.onClick(this);
            }

            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 基于当前 view 的 width 和 height 转化为百分比数据
     */
    public List<ClickPoint> getPoints() {
        List<ClickPoint> list = new ArrayList<>();
        for (ClickPoint point : points) {
            ClickPoint relative = new ClickPoint();
            // Example: a width of 400 and a centerX of 100 give 25, i.e. 25% across the view.
            relative.centerX = (point.centerX / getWidth()) * 100;
            relative.centerY = (point.centerY / getHeight()) * 100;
            list.add(relative);
        }
        return list;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = points.size();
        for (int i = 0; i < size; i++) {
            ClickPoint point = points.get(i);
            float x = point.centerX;
            float y = point.centerY;
            paint.setColor(color);
            canvas.drawCircle(x, y, radius,paint);

            float baselineY;
            // 计算文字高度
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Offset from the circle center to the text baseline that centers the digits
            // vertically; e.g. top -40 and bottom 10 give 25 - 10 = 15.
            baselineY = (fontMetrics.bottom - fontMetrics.top) / 2.0f - fontMetrics.bottom;

            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), x, y + baselineY, paint);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stored without calling super, so the listener is only invoked from dispatchTouchEvent
        // once all points are placed.
        clickListener = l;
    }

}
