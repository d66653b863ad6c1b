/*
 * Locates the most barcode-like region in a grey frame and warps it out as a landscape crop.
 * preDeal rotates portrait input, shrinks the working copy, picks a grid and turns the copy into a
 * Canny edge map. calcCell classifies each grid cell on a shared thread pool and joins
 * neighbouring bar cells of similar angle into labelled groups. findArea takes the largest group,
 * fits a rotated rectangle round its outline and warps that area from the full-size source into
 * curMat. The three must run in that order, since each reads fields the one before fills.
 */
package com.ixvoro.android.bscan.core.detection;

import com.ixvoro.android.bscan.core.util.DL;
import com.ixvoro.android.bscan.core.util.SL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Range;
import org.opencv.core.RotatedRect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class CellDecoder {
    /**
     * Full-size source: preDeal rotates it in place to match the working image, and findArea
     * samples the crop from it.
     */
    private Mat originalMat;
    /**
     * Working image: the grey copy at first, a blurred edge map after preDeal, and the warped crop
     * after a successful findArea.
     */
    public Mat curMat;
    /**
     * Grid size in cells across and down, set by preDeal.
     */
    private int widthboxnum;
    private int heightboxnum;
    /**
     * Cell width and height in working pixels; pixels past widthboxnum*wslice or
     * heightboxnum*hslice fall in no cell.
     */
    private int wslice;
    private int hslice;
    /**
     * 0 for no group, otherwise a label; after calcCell, each connected set of cells shares its
     * lowest label.
     */
    private int [][] group;
    private CellClassifierResult[][] cellAngle;
    /**
     * Cell count per final label, which findArea uses to pick the largest group.
     */
    private HashMap<Integer, Integer> groupMap;
    public boolean enableTempShow = false;
    public Mat tempShowMat;

    /**
     * Static cached pool shared by every instance; it adds a thread whenever no idle one is free.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Maps each label to the list that holds it. mergeGroup keeps the lists disjoint, so that list
     * is the label's whole set of equivalent labels.
     */
    private static HashMap<Integer, ArrayList<Integer>> buildIndex(ArrayList<ArrayList<Integer>> conflicts) {
        HashMap<Integer, ArrayList<Integer>> result = new HashMap<Integer, ArrayList<Integer>>();
        for (ArrayList<Integer> g : conflicts) {
            for (int i : g) {
                if (!result.containsKey(i)) {
                    result.put(i, g);
                }
            }
        }

        return result;
    }

    /**
     * Joins the labels of group and every existing list that holds any of them into one list,
     * which replaces those lists.
     */
    private static void mergeGroup(ArrayList<ArrayList<Integer>> conflicts, ArrayList<Integer> group) {
        ArrayList<Integer> merged = new ArrayList<Integer>(group);
        // Walking backwards lets remove(n) run without skipping entries. For example, merging
        // [3,5] into lists [2,3] and [5,6] leaves one list, [3,5,6,2].
        for (int n = conflicts.size() - 1; n >= 0; n--) {
            ArrayList<Integer> c = conflicts.get(n);
            boolean find = false;
            for (int i : group) {
                if (c.contains(i)) {
                    find = true;
                    break;
                }
            }

            if (find) {
                for (int g : c) {
                    if (!merged.contains(g)) {
                        merged.add(g);
                    }
                }
                conflicts.remove(n);
            }
        }

        conflicts.add(merged);
    }

    /**
     * Stores both Mats by reference: preDeal edits cellMat and rotates sourceMat in place.
     */
    public CellDecoder(Mat cellMat, Mat sourceMat) {
        this.curMat = cellMat;
        this.originalMat = sourceMat;
    }

    public void calcCell() {
        if (enableTempShow) {
            // The copy is taken from the edge map so grouped cells can be drawn over it.
            tempShowMat = curMat.clone();
        }

        Date totaltime = new Date();

        cellAngle = new CellClassifierResult[heightboxnum][widthboxnum];
        group = new int[heightboxnum][widthboxnum];
        ArrayList<Future<CellClassifierResult>> futures = new ArrayList<>();
        // Cells whose edge pixels cover 5% of their area or less skip line finding and get a
        // default result; for a 40 by 40 cell, that means 80 of 1600 pixels or fewer.
        int min = (int) (hslice * wslice * 0.05);
        for (int i = 0; i < heightboxnum; i++) {
            for (int j = 0; j < widthboxnum; j++) {
                // The ROI shares pixels with curMat, so tasks read the edge map without a copy.
                Mat andROI = new Mat(curMat, new Range(i * hslice, (i + 1) * hslice), new Range(j * wslice, (j + 1) * wslice));
                int count = Core.countNonZero(andROI);
                if (count > min) {
                    CellClassifierTask task = new CellClassifierTask(andROI, i, j, wslice, hslice);
                    Future<CellClassifierResult> future = executor.submit(task);
                    futures.add(future);
                } else {
                    andROI.release();
                    cellAngle[i][j] = new CellClassifierResult(i, j);
                }
            }
        }

        DL.w("CellDecoder", "total cell:" + heightboxnum * widthboxnum + "  create CellClassifierTask count:" + futures.size() + "  rate:" + (double) (futures.size()) / (heightboxnum * widthboxnum));
        // get() blocks until each task ends, so all results are in before labelling starts. A task
        // that throws leaves its cell null and ungrouped.
        for (Future<CellClassifierResult> future : futures) {
            try {
                CellClassifierResult r = future.get();
                cellAngle[r.rowId][r.colId] = r;
                if (r.isBar) {
                    // Marks bar cells for now; the labelling pass below gives each one a real
                    // label.
                    group[r.rowId][r.colId] = 1;
                }
            } catch (Throwable e) {
                SL.w("CellDecoder", "task error", e);
            }
        }

        Date totaltime1 = new Date();
        DL.w("CellDecoder", "CellClassifierTask total use totaltime:" + (totaltime1.getTime() - totaltime.getTime()));

        int groupId = 0;

        CellClassifierResult defaultResult = new CellClassifierResult();
        ArrayList<ArrayList<Integer>> conflicts = new ArrayList<ArrayList<Integer>>();
        // Raster-scan labelling: each bar cell looks only at neighbours already visited (left,
        // upper-left, up, upper-right) and joins those whose angle bucket is within 10 degrees.
        for (int i = 0; i < heightboxnum; i++) {
            for (int j = 0; j < widthboxnum; j++) {
                if (cellAngle[i][j] != null && cellAngle[i][j].isBar) {
                    // At the grid edges, a default result and label 0 stand in for missing
                    // neighbours, and label 0 is never joined.
                    CellClassifierResult c1 = j == 0 ? defaultResult : cellAngle[i][j - 1];
                    CellClassifierResult c2 = j == 0 || i == 0 ? defaultResult : cellAngle[i - 1][j - 1];
                    CellClassifierResult c3 = i == 0 ? defaultResult : cellAngle[i - 1][j];
                    CellClassifierResult c4 = (j == widthboxnum - 1 || i == 0) ? defaultResult : cellAngle[i - 1][j + 1];

                    int n1 = j == 0 ? 0 : group[i][j - 1];
                    int n2 = (j == 0 || i == 0) ? 0 : group[i - 1][j - 1];
                    int n3 = (i == 0) ? 0 : group[i - 1][j];
                    int n4 = (j == widthboxnum - 1 || i == 0) ? 0 : group[i - 1][j + 1];

                    ArrayList<Integer> neighbors = new ArrayList<Integer>();
                    if (n1 > 0 && Math.abs(c1.angle - cellAngle[i][j].angle) <= 10) {
                        neighbors.add(n1);
                    }
                    if (n2 > 0 && Math.abs(c2.angle - cellAngle[i][j].angle) <= 10) {
                        if (!neighbors.contains(n2)) {
                            neighbors.add(n2);
                        }
                    }
                    if (n3 > 0 && Math.abs(c3.angle - cellAngle[i][j].angle) <= 10) {
                        if (!neighbors.contains(n3)) {
                            neighbors.add(n3);
                        }
                    }
                    if (n4 > 0 && Math.abs(c4.angle - cellAngle[i][j].angle) <= 10) {
                        if (!neighbors.contains(n4)) {
                            neighbors.add(n4);
                        }
                    }

                    // With no matching neighbour, the cell starts a new label. When several match,
                    // the cell takes the first, and the whole set is recorded in conflicts so the
                    // second pass can unify labels such as 2 and 5 meeting under one cell.
                    if (neighbors.size() == 0) {
                        groupId++;
                        group[i][j] = groupId;
                    } else {
                        if (neighbors.size() == 1) {
                            group[i][j] = neighbors.get(0);
                        } else {
                            group[i][j] = neighbors.get(0);
                            mergeGroup(conflicts, neighbors);
                        }
                    }
                }
            }
        }

        // Second pass: each label in a merged set becomes that set's smallest label, and cells are
        // counted per final label.
        HashMap<Integer, ArrayList<Integer>> index = buildIndex(conflicts);

        groupMap = new HashMap<Integer, Integer>();
        for (int i = 0; i < heightboxnum; i++) {
            for (int j = 0; j < widthboxnum; j++) {
                int g = group[i][j];
                if (g == 0) {
                    continue;
                }
                if (index.containsKey(g)) {
                    group[i][j] = Collections.min(index.get(g));
                    g = group[i][j];
                }

                if (groupMap.containsKey(g)) {
                    groupMap.put(g, groupMap.get(g) + 1);
                }
                else {
                    groupMap.put(g, 1);
                }
            }
        }

        DL.w("CellDecoder", "find connect group use time:" + (new Date().getTime() - totaltime1.getTime()));

        DL.w("CellDecoder", "calcCell use totaltime:" + (new Date().getTime() - totaltime.getTime()));

        if (enableTempShow) {
            // mark each grouped cell on the debug image, shaded by its group id
            for (int i = 0; i < heightboxnum; i++) {
                for (int j = 0; j < widthboxnum; j++) {
                    if (group[i][j] <= 0) {
                        continue;
                    }
                    Point p1 = new Point(j * wslice, i * hslice);
                    Point p2 = new Point((j + 1) * wslice, (i + 1) * hslice);
                    // Shade values are spread over the groups and wrap at 255.
                    int color = (group[i][j] * (150/groupMap.size()) + 100) % 255;
                    Imgproc.rectangle(tempShowMat, p1, p2, new Scalar(color), 3);
                }
            }
        }
    }

    /**
     * Returns false when the largest group gives no outline points or a degenerate rectangle; on
     * true, curMat holds the crop.
     */
    public boolean findArea() {
        Date totaltime = new Date();

        // Picks the largest group by cell count; on a tie, the first one met in HashMap order
        // wins.
        int mg = 0;
        int mc = 0;
        for (int g : groupMap.keySet()) {
            int c = groupMap.get(g);
            if (c > mc) {
                mg = g;
                mc = c;
            }
        }

        Double angle = null;
        ArrayList<Point> points = new ArrayList();
        for(int i=0;i<heightboxnum;i++){
            for(int j=0;j<widthboxnum;j++){
                if(group[i][j]==mg){
                    // angle is only used in the log line below.
                    if(angle==null) {
                        angle = cellAngle[i][j].angle;
                    }
                    // g1 to g4 are the left, right, upper and lower neighbour labels, with 0 taken
                    // as outside.
                    int g1 = j == 0 ? 0 : group[i][j - 1];
                    int g2 = (j == widthboxnum - 1 || i == 0) ? 0 : group[i][j + 1];
                    int g3 = i == 0 ? 0 : group[i - 1][j];
                    int g4 = (j == 0 || i == heightboxnum - 1) ? 0 : group[i + 1][j];

                    // Wherever a neighbour is outside the group, the cell adds its outer corners
                    // and its side midpoints, so the points trace the group's outline.
                    if (g1 != mg && g3 != mg) {
                        Point p = new Point(j * wslice, i * hslice);
                        points.add(p);
                    }
                    if (g1 != mg && g4 != mg) {
                        Point p = new Point(j * wslice, (i + 1) * hslice);
                        points.add(p);
                    }
                    if (g1 != mg) {
                        Point p = new Point(j * wslice, i * hslice + hslice / 2);
                        points.add(p);
                    }
                    if (g2 != mg && g3 != mg) {
                        Point p = new Point((j + 1) * wslice, i * hslice);
                        points.add(p);
                    }
                    if (g2 != mg && g4 != mg) {
                        Point p = new Point((j + 1) * wslice, (i + 1) * hslice);
                        points.add(p);
                    }
                    if (g2 != mg) {
                        Point p = new Point((j + 1) * wslice, i * hslice + hslice / 2);
                        points.add(p);
                    }
                }
            }
        }
        if (points.size() == 0) {
            SL.d("CellDecoder", "border points size is 0");
            return false;
        }
        MatOfPoint2f rotate = new MatOfPoint2f();
        rotate.fromList(points);

        // Fits the smallest rotated rectangle round all outline points.
        RotatedRect rotatedRect  = Imgproc.minAreaRect(rotate);
        if (rotatedRect.size.width == 0 || rotatedRect.size.height == 0) {
            SL.w("CellDecoder", "minAreaRect size is 0");
            return false;
        }
        // Adds 20% to each side so the crop keeps a margin round the bars.
        rotatedRect.size.width *= 1.2;
        rotatedRect.size.height *= 1.2;
        DL.w("CellDecoder", "rotate angle:" + angle + "  minrectangle:"+ rotatedRect);

        Date warpPerspectiveDate = new Date();

        Point rotate_srcPoints[] = new Point[4];
        // OpenCV gives corners as bottom-left, top-left, top-right, bottom-right, matching the
        // destination points below.
        rotatedRect.points(rotate_srcPoints);
        // Corners are scaled back to source pixels when preDeal shrank the working image, e.g. by
        // 1280/800 = 1.6. The output size stays in working units, so the crop is sampled down to
        // it.
        if (curMat.cols() != originalMat.cols()) {
            double rate = (originalMat.cols() * 1.0) / curMat.cols();
            for (int n = 0; n < 4; ++n) {
                Point p = rotate_srcPoints[n];
                rotate_srcPoints[n] = new Point(p.x * rate, p.y * rate);
            }
        }

        Mat rotate_warpmat = Imgproc.getPerspectiveTransform(new MatOfPoint2f(rotate_srcPoints), new MatOfPoint2f(new Point(0, rotatedRect.size.height), new Point(0, 0),
                new Point(rotatedRect.size.width, 0), new Point(rotatedRect.size.width, rotatedRect.size.height)));
        Mat areaMat = new Mat();
        Imgproc.warpPerspective(originalMat, areaMat, rotate_warpmat, rotatedRect.size);
        curMat = areaMat;

        DL.w("CellDecoder", "warpPerspective use time:" + (new Date().getTime() - warpPerspectiveDate.getTime()));

        // Applies the same 90-degree turn as preDeal, so the crop is never taller than it is wide.
        if (curMat.cols() < curMat.rows()) {
            DL.w("CellDecoder", "after warpPerspective , width < height");
            Core.transpose(curMat, curMat);
            Core.flip(curMat, curMat, 0);
        }

        DL.w("CellDecoder", "findArea use totaltime:" + (new Date().getTime() - totaltime.getTime()));
        return true;
    }

    /**
     * Fixes the grid and replaces curMat with the edge map that calcCell splits into cells.
     */
    public void preDeal() {
        Date totaltime = new Date();

        // turn portrait images to landscape (transpose + flip rotates by 90 degrees)
        if (curMat.cols() < curMat.rows()) {
            Core.transpose(curMat, curMat);
            Core.flip(curMat, curMat, 0);
            Core.transpose(originalMat, originalMat);
            Core.flip(originalMat, originalMat, 0);
            DL.w("CellDecoder", "preDeal do flip");
        }

        int defaultLong = 800;
        double ratio;
        // Caps cols() at 800 and keeps the aspect ratio, e.g. 1280 by 720 becomes 800 by 450.
        if (curMat.cols() > defaultLong) {
            ratio = curMat.cols() / (double) (defaultLong);
            Imgproc.resize(curMat, curMat, new Size((double) (defaultLong), (int) (curMat.rows() / ratio)));
        }

        int defaultSize = 20;
        // The longer side gets 20 cells and the other side proportionally fewer, e.g. 800 by 450
        // gives 20 by 11 cells of 40 by 40. If rows() is under cols()/20, heightboxnum is 0 and the
        // division below throws.
        if(curMat.cols()>curMat.rows()){
            widthboxnum=defaultSize;
            heightboxnum= curMat.rows()*defaultSize/ curMat.cols();
        }else{
            widthboxnum= curMat.cols()*defaultSize/ curMat.rows();
            heightboxnum=defaultSize;
        }
        wslice= curMat.cols()/widthboxnum;
        hslice= curMat.rows()/heightboxnum;
        DL.w("CellDecoder", "widthboxnum:" + widthboxnum +"  heightboxnum:" + heightboxnum + "  wslice:" + wslice + "  hslice:" + hslice);

        Date gaussianBlur = new Date();

        // A 3 by 3 blur damps noise before edge detection.
        Imgproc.GaussianBlur(curMat, curMat, new Size(3, 3), 0);
        Date canny = new Date();
        DL.w("CellDecoder", "GaussianBlur use:" + (canny.getTime() - gaussianBlur.getTime()));

        Mat edge = curMat;
        // Canny writes into the same Mat, so curMat becomes a binary edge map with 75 and 150 as
        // the hysteresis thresholds.
        Imgproc.Canny(curMat, edge, 75, 150);
        curMat = edge;
        DL.w("CellDecoder", "Canny use:" + (new Date().getTime() - canny.getTime()));

        DL.w("CellDecoder", "preDeal total use:" + (new Date().getTime() - totaltime.getTime()));
    }
}
