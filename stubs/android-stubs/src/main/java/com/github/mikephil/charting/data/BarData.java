/*
 * Stand-in for MPAndroidChart's BarData: the data sets a bar chart shows; value-label settings
 * given here go to every set.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> mDataSets;

    public BarData(BarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** The stand-in reads its sets when drawing, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    public void setDrawValues(boolean enabled) {
        for (BarDataSet set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextColor(int color) {
        for (BarDataSet set : mDataSets) {
            set.setValueTextColor(color);
        }
    }
}
