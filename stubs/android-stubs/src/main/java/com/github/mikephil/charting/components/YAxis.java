/*
 * Stand-in for MPAndroidChart's YAxis. The stand-in chart scales the bars against the left one.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public float getAxisMinimum() {
        return mAxisMinimum == null ? 0f : mAxisMinimum;
    }
}
