package com.ixvoro.android.bscan.core.detection;

/**
 * What CellClassifierTask found in one grid cell: whether it looks like bars, and their dominant
 * angle bucket in degrees.
 */
class CellClassifierResult {
    int rowId;
    int colId;
    boolean isBar;
    double angle;
    long totalLineCount;
    int matchLineCount;

    CellClassifierResult() {
    }

    CellClassifierResult(int rowId, int colId) {
        this.rowId = rowId;
        this.colId = colId;
    }
}
