/*
 * Stand-in for MPAndroidChart's BarDataSet: the bars, the colours their segments are drawn with
 * (one gradient per segment index, repeated if there are fewer) and the value-label settings.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private List<BarEntry> mValues;
    private final String mLabel;
    private List<GradientColor> mGradientColors = new ArrayList<>();
    private float mValueTextSize = 10f;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mDrawIcons = true;
    private boolean mDrawValues = true;
    /**
     * Until set this is 0, a fully transparent colour, unlike MPAndroidChart, whose data sets
     * start with black value labels.
     */
    private int mValueTextColor;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
    }

    public void setValues(List<BarEntry> values) {
        mValues = values == null ? new ArrayList<>() : values;
    }

    public List<BarEntry> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        mGradientColors = gradientColors;
    }

    public List<GradientColor> getGradientColors() {
        return mGradientColors;
    }

    public void setValueTextSize(float size) {
        // The size is stored as given, unlike MPAndroidChart, which converts it from dp to pixels.
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
