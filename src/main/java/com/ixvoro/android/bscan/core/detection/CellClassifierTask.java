/*
 * Decides whether one cell of a Canny edge image looks like part of a barcode. It finds line
 * segments in the cell and tests whether at least half of them fall in one 5-degree direction
 * bucket. CellDecoder submits one task per busy cell and reads back the row, column, dominant
 * angle and flag.
 */
package com.ixvoro.android.bscan.core.detection;

import android.util.SparseArray;

import com.ixvoro.android.bscan.core.util.DL;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

class  CellClassifierTask  implements Callable<CellClassifierResult> {
    /**
     * A submatrix view into CellDecoder's edge image that the task only reads.
     */
    private Mat image;
    private final int col;
    private final int row;
    private final int cellWidth;
    private final int cellHeight;

    @Override
    public CellClassifierResult call() {
        Date startTime = new Date();
        CellClassifierResult result = new CellClassifierResult();
        result.isBar = false;
        result.rowId = row;
        result.colId = col;

        // Segments must span at least half the shorter cell side, e.g. 20 pixels for a 40 by 40
        // cell.
        int minLineLength = (cellWidth < cellHeight) ? cellWidth / 2 : cellHeight / 2;
        Mat lines = new Mat();
        // Uses 1-pixel and 2-degree steps and 15 votes, and joins gaps of up to 10 pixels.
        Imgproc.HoughLinesP(image, lines, 1, Math.PI / 180 * 2, 15, minLineLength, 10);
        long time = new Date().getTime() - startTime.getTime();
        if (time > 10) {
            DL.w("CellClassifierTask", "HoughLinesP use time:" + time + "  ");
        }

        ArrayList<Double> angles = new ArrayList<>();
        SparseArray<Integer> angleCounts = new SparseArray<>();
        // Fewer than four segments, or none long enough, leave isBar false.
        if (lines.rows() > 3 && lines.total() >= 0) {
            result.totalLineCount = lines.total();

            for (int i = 0; i < lines.rows(); i++) {
                double[] item = lines.get(i, 0);
                double lineLength = Math.sqrt(Math.pow(item[2] - item[0], 2) + (Math.pow(item[3] - item[1], 2)));
                if (lineLength < minLineLength) {
                    continue;
                }
                if (item.length != 4) {
                    continue;
                }

                double angle = Math.atan2(item[3] - item[1], item[2] - item[0]) * 180 / Math.PI;
                angles.add(angle);
                // The cast truncates toward zero before bucketing, so 87.3 goes to bucket 85 and
                // -3.2 to bucket 0.
                int intangle = (int) angle / 5 * 5;
                angleCounts.put(intangle, angleCounts.get(intangle) != null ? angleCounts.get(intangle) + 1 : 1);
            }
        }

        if (angleCounts.size() > 0) {
            int angle = 0;
            int maxCount = 0;
            for (int i = 0; i < angleCounts.size(); i++) {
                if (angleCounts.valueAt(i) > maxCount) {
                    maxCount = angleCounts.valueAt(i);
                    angle = angleCounts.keyAt(i);
                }
            }
            // Rate is the share of kept segments in the biggest bucket, e.g. 6 of 10 gives 0.6 and
            // a bar cell. On a tie, the bucket met first in SparseArray's ascending key order
            // wins.
            double rate = (double) (maxCount) / angles.size();
            result.matchLineCount = maxCount;
            result.angle = angle;
            result.isBar = rate>=0.5;
        }

        lines.release();
        return result;
    }

    public CellClassifierTask(Mat image, int i, int j, int wslice, int hslice) {
        this.image = image;
        this.row = i;
        this.col = j;
        this.cellWidth = wslice;
        this.cellHeight = hslice;
    }
}
