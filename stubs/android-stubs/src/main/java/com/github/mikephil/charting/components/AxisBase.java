/*
 * Stand-in for MPAndroidChart's AxisBase: the label formatter, minimum, grid switch, granularity
 * and label count an axis of the stand-in chart is drawn with.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected Float mAxisMinimum;
    protected boolean mDrawGridLines = true;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The label for a value: the formatter's text, else the value as a whole number. */
    public String getFormattedLabel(float value) {
        return mAxisValueFormatter != null
                ? mAxisValueFormatter.getFormattedValue(value, this)
                : String.valueOf((int) value);
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }
}
