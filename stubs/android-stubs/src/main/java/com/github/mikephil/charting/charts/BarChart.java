/*
 * Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, which no registry here
 * serves). It draws the first data set's stacked bars side by side, scaled against the left axis
 * (from its minimum up to the tallest bar), with left-axis and x labels from the axes' formatters
 * and each bar's total above it; animateY grows the bars. A tap highlights the bar under it, tells
 * the listener and draws the marker above that bar. Zoom, grid and shadow settings are accepted
 * and have no effect.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarChart extends View {
    private static final int[] DEFAULT_COLORS = {0xFF4A90E2, 0xFFF5A623, 0xFF7ED321, 0xFFD0021B};

    /**
     * The description, legend and right axis are kept only for callers to configure, and onDraw
     * never draws them. MPAndroidChart draws all three by default.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private IMarker mMarker;
    private OnChartValueSelectedListener mListener;
    private int mMaxVisibleCount = 100;
    private boolean mHighlightPerTap = true;
    private int mHighlighted = -1;
    private float mPhaseY = 1f;
    private float mLeft;
    private float mSlot;

    /** The gap left between neighbouring bars, in px. */
    protected float mBarSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        mHighlighted = -1;
        invalidate();
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /**
     * This is ignored, and each bar's total is always drawn above it. In MPAndroidChart, passing
     * false draws the values inside the bars.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    /**
     * This is ignored, and bars always fill equal slots across the width. In MPAndroidChart,
     * turning it on widens the x range by half a bar on each side.
     */
    public void setFitBars(boolean enabled) {
    }

    /**
     * This only redraws, because there is no zoom to reset. MPAndroidChart's fitScreen restores
     * the unzoomed view.
     */
    public void fitScreen() {
        invalidate();
    }

    public void notifyDataSetChanged() {
        mHighlighted = -1;
        invalidate();
    }

    public void clear() {
        mData = null;
        mHighlighted = -1;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private List<BarEntry> entries() {
        BarDataSet set = mData == null ? null : mData.getDataSetByIndex(0);
        return set == null ? null : set.getValues();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> entries = entries();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        BarDataSet set = mData.getDataSetByIndex(0);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics());
        mPaint.setTextSize(text);
        float min = mAxisLeft.getAxisMinimum();
        float max = min;
        for (BarEntry e : entries) {
            max = Math.max(max, e.getY());
        }
        if (max <= min) {
            max = min + 1f;
        }
        int ticks = 4;
        mLeft = 0f;
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i <= ticks; i++) {
                mLeft = Math.max(mLeft, mPaint.measureText(mAxisLeft.getFormattedLabel(min + (max - min) * i / ticks)));
            }
            mLeft += text / 2;
        }
        float top = text * 2;
        float bottom = getHeight() - text * 2;
        float height = bottom - top;
        mSlot = (getWidth() - mLeft) / entries.size();
        mPaint.setShader(null);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(mAxisLeft.getTextColor());
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i <= ticks; i++) {
                float value = min + (max - min) * i / ticks;
                canvas.drawText(mAxisLeft.getFormattedLabel(value), mLeft - text / 2,
                        bottom - height * i / ticks + text / 3, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mXAxis.getTextColor());
        int step = Math.max(1, (int) Math.ceil(entries.size() / (double) Math.max(1, mXAxis.getLabelCount())));
        for (int i = 0; i < entries.size(); i += step) {
            canvas.drawText(mXAxis.getFormattedLabel(entries.get(i).getX()),
                    mLeft + mSlot * (i + 0.5f), bottom + text * 1.5f, mPaint);
        }
        List<GradientColor> colors = set.getGradientColors();
        float gap = Math.min(mBarSpace, mSlot / 2);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float x0 = mLeft + mSlot * i + gap / 2;
            float x1 = mLeft + mSlot * (i + 1) - gap / 2;
            float base = bottom;
            float[] vals = e.getYVals();
            for (int k = 0; k < vals.length; k++) {
                float h = Math.max(0f, vals[k]) / (max - min) * height * mPhaseY;
                if (h <= 0f) {
                    continue;
                }
                if (colors != null && !colors.isEmpty()) {
                    GradientColor c = colors.get(k % colors.size());
                    mPaint.setShader(new LinearGradient(0, base - h, 0, base,
                            c.getStartColor(), c.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    mPaint.setShader(null);
                    // Without gradient colours, bars take a fixed palette chosen by stack index.
                    // MPAndroidChart colours them from the data set's own colours.
                    mPaint.setColor(DEFAULT_COLORS[k % DEFAULT_COLORS.length]);
                }
                canvas.drawRect(x0, base - h, x1, base, mPaint);
                base -= h;
            }
            mPaint.setShader(null);
            if (set.isDrawValuesEnabled() && entries.size() <= mMaxVisibleCount && e.getY() > 0f) {
                mPaint.setColor(set.getValueTextColor() == 0 ? Color.BLACK : set.getValueTextColor());
                mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        set.getValueTextSize(), getResources().getDisplayMetrics()));
                // The bar's total is formatted with the x-axis formatter. MPAndroidChart uses the
                // data set's value formatter.
                canvas.drawText(mXAxis.getFormattedLabel(e.getY()), (x0 + x1) / 2, base - text / 4, mPaint);
                mPaint.setTextSize(text);
            }
        }
        if (mHighlighted >= 0 && mHighlighted < entries.size() && mMarker != null) {
            BarEntry e = entries.get(mHighlighted);
            float barTop = bottom - Math.max(0f, e.getY() - min) / (max - min) * height * mPhaseY;
            mMarker.refreshContent(e, new Highlight(e.getX(), e.getY(), 0));
            mMarker.draw(canvas, mLeft + mSlot * (mHighlighted + 0.5f), barTop);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<BarEntry> entries = entries();
        if (event.getAction() != MotionEvent.ACTION_UP || !mHighlightPerTap || entries == null || mSlot <= 0f) {
            return entries != null;
        }
        int index = (int) ((event.getX() - mLeft) / mSlot);
        if (index < 0 || index >= entries.size() || index == mHighlighted) {
            mHighlighted = -1;
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            mHighlighted = index;
            BarEntry e = entries.get(index);
            if (mListener != null) {
                mListener.onValueSelected(e, new Highlight(e.getX(), e.getY(), 0));
            }
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
