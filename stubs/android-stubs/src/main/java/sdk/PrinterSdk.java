/*
 * Stand-in for the vendor label-printer SDK that drives the "Z3" printers (a device; no registry
 * serves it). There is no printer behind it: openPort() reports failure, so BluetoothPrinter
 * never counts as connected, and the page and drawing commands send nothing.
 */
package sdk;

import android.content.Context;

public class PrinterSdk {
    public static final String PRINTER_MODEL = "Z3";
    public static final String HORIZONTAL = "0";
    public static final String BARCODE_TYPE = "128";
    public static final String TEXT = "TEXT";

    /** Charset of the text commands that follow. */
    public static String encoding;

    public PrinterSdk(Context context, String model) {
    }

    /** 0 means open; here always -1, no printer. */
    public static int openPort(String port) {
        return -1;
    }

    public static void closePort() {
    }

    public static void pageSetup(String x, String y, String speed, String height, String copies) {
    }

    public static void setLanguage(String language) {
    }

    public static void text(String command, int type, String x, String y, String text, int options) {
    }

    public static void textBlock(String x, String y, String width, int type, boolean bold, boolean reverse, String text) {
    }

    public static void line(String x0, String y0, String x1, String y1, String width) {
    }

    public static void inverseLine(String x0, String y0, String x1, String y1, String width) {
    }

    public static void barcode(String direction, String type, String narrow, String ratio, String height, String x,
                               String y, boolean showText, String font, String textAlign, String textSize, String data) {
    }

    public static void qrCode(String direction, String x, String y, String level, String unit, String data) {
    }

    public static void endForm() {
    }

    public static void print() {
    }
}
