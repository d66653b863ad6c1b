/*
 * Drives a Bluetooth label printer through static PrinterSdk calls to print shipping receipts
 * built from App objects. print hands the work to the shared executor, where it retries connect up
 * to three times, gathers the App items carried by a Resource, lays out each with drawReceipt and
 * records per-item success in the resource's status map before posting the resource back through
 * LiveData. drawReceipt runs setPageSize first and finishPage last; the draw helpers between them
 * add text, lines, a barcode and a QR code to the current form. The connected flag is shared
 * state: connect sets it from the port status and closeSdkQuietly clears it.
 */
package app.bluetooth;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.kit.Kit;
import sdk.PrinterSdk;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BluetoothPrinter implements Printer {

    public Context context;
    /**
     * Maps a language key to a Java charset name; filled by initCharsets, and only the "TIS18"
     * entry is read here.
     */
    public HashMap<String, String> encodings = new HashMap<>();
    /**
     * pageHeight goes to pageSetup; pageWidth sets the length of the top line that drawRule draws.
     */
    public int pageWidth = 608, pageHeight = 880;
    /**
     * Set by connect(): true once openPort has returned 0. Cleared when the port is closed.
     */
    public boolean connected;

    public String deviceName;
    public String address;

    public BluetoothPrinter(Context context, String address, String deviceName) {
        this.context = context;
        initCharsets();
        this.address = address;
        this.deviceName = deviceName;
    }

    @Override
    public <T> LiveData<Resource<T>> print(Resource<T> resource) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>();
        Kit.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Stops as soon as connected or after three attempts; an already connected printer
                // makes no attempt.
                for (int i = 0; !isPrinterConnected(BluetoothPrinter.this) && i < 3; i++) {
                    // try to connect
                    connect(getAddress(BluetoothPrinter.this), getDeviceName(BluetoothPrinter.this));

                }
                if (!isPrinterConnected(BluetoothPrinter.this)) {
                    Kit.instance().getRanges().showToastById(getContext(BluetoothPrinter.this),
                            StringIds.printerNotReady);
                } else {

                    // Accepts a single App or a non-empty List whose first element is an App; only
                    // the first element's type is checked before the whole list is added.
                    ArrayList<App> appArrayList = new ArrayList<>();
                    if (resource.data instanceof App)
                        appArrayList.add((App) resource.data);
                    else if (resource.data instanceof List && !((List) resource.data).isEmpty() && ((List) resource.data).get(0) instanceof App) {
                        appArrayList.addAll((List<App>) resource.data);
                    }
                    if (!appArrayList.isEmpty()) {
                        for (App receipt : appArrayList) {
                            // The batch stops at the first receipt found without a connection, and
                            // the receipts after it get no entry in the status map.
                            if (isConnected()) {
                                try {
                                    drawReceipt(receipt);
                                    // Status is keyed by the receipt object: true once drawReceipt
                                    // returns, false when it throws.
                                    resource.getStatusMap().put(receipt, true);
                                } catch (Exception e) {
                                    Kit.instance().getLogger().logError(e);
                                    resource.getStatusMap().put(receipt, false);
                                }
                            } else {
                                break;
                            }
                        }

                    // The port is closed after the batch, so the next print connects again; the
                    // not-ready and empty-data paths leave the port as it was.
                    closeSdkOf(BluetoothPrinter.this);
                    } else {
                        Kit.instance().getLogger().logDebug("error print data", resource);
                    }

                }
                // The resource is posted on every path, including not-ready and empty data, so
                // observers always get a value and read its status map for the outcome.
                result.postValue(resource);
            }
        });
        return result;
    }

    @Override
    public void disconnect() {
        closeSdkQuietly();
    }

    /**
     * A failed close is printed, and the flag is cleared either way.
     */
    public final void closeSdkQuietly() {
        try {
            PrinterSdk.closePort();
        } catch (Exception e) {
            e.printStackTrace();
        }
        connected = false;

    }

    public static String getDeviceName(BluetoothPrinter p) {
        return p.deviceName;
    }

    public static Context getContext(BluetoothPrinter p) {
        return p.context;
    }

    public static boolean isPrinterConnected(BluetoothPrinter p) {
        return p.connected;
    }

    public static String getAddress(BluetoothPrinter p) {
        return p.address;
    }

    public static void drawReceiptOf(BluetoothPrinter p, App r) throws UnsupportedEncodingException {
        p.drawReceipt(r);
    }

    public static void closeSdkOf(BluetoothPrinter p) {
        p.closeSdkQuietly();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Stores both sizes but hands only the height to pageSetup, then sets the SDK encoding to the
     * charset under "TIS18" (windows-874) and the language to match.
     */
    public final void setPageSize(int width, int height) throws UnsupportedEncodingException {
        pageWidth = width;
        pageHeight = height;
        String charsetD = getCharset("TIS18");
        PrinterSdk.pageSetup("0", "200", "200", pageHeight + "", "1");
        PrinterSdk.encoding = charsetD;
        PrinterSdk.setLanguage("TIS18");
    }

    public final void finishPage() throws UnsupportedEncodingException {
        PrinterSdk.endForm();
        PrinterSdk.print();
    }

    public final void drawReceipt(App receipt) throws UnsupportedEncodingException {
        // Set page size
        setPageSize(pageWidth, pageHeight);

        drawRule(8, 326, 582, 326);
        drawRule(8, 659, 582, 659);

        // Only service types "4", "5" and "0" get a bordered label box; any other value draws
        // none.
        switch (receipt.serviceType) {
            case "4":
                drawBox(386, 76, 600, 124, "ประกันสินค้า", false, true);
                break;
            case "5":
                drawBox(386, 76, 600, 124, "COD & ประกันสินค้า", false, true);
                break;
            case "0":
                drawBox(386, 76, 600, 124, "COD", false, true);
                break;
        }

        drawTitle(293, 0, orEmpty(receipt.headline), true, false);
        drawLabel(309, 76, orEmpty(receipt.subheading), true, false);

        drawLabel(8, 132, "ผู้รับ", false, true);
        drawLabel(68, 122, orEmpty(receipt.receiverName), true, false);
        drawLabel(68, 154, orEmpty(receipt.receiverPhone), false, false);
        // The area, if present, is wrapped in parentheses and put before the address: area "A" and
        // address "B" print "(A)B", a null area prints "B".
        drawText(8, 190, 600, 280, parenthesize(receipt.receiverArea) + orEmpty(receipt.receiverAddress), false, false);

        drawLabel(10, 321, "ผู้ส่ง", false, false);
        drawLabel(68, 321, orEmpty(receipt.senderName), false, false);
        drawLabel(440, 321, orEmpty(receipt.senderPhone), false, false);
        drawText(8, 361, 600, 466, parenthesize(receipt.senderArea) + orEmpty(receipt.senderAddress), false, false);

        drawValue(1, 696, "เลขที่ใบสั่งจอง:", false, false);
        drawValue(116, 696, orEmpty(receipt.bookingNumber), false, false);

        drawValue(1, 665, "สินค้า:", false,false);
        drawValue(54, 665, orEmpty(receipt.productName), false, false);

        drawValue(1, 731, "เวลาพิมพ์:", false,false);
        drawValue(78, 731, formatDate(DateTime.now(),"dd/MM/yyyy HH:mm:ss"), false,false);

        drawValue(1, 774, "เซ็นชื่อผู้รับ:", true, false);

        // The same tracking number feeds both the 1D barcode and the QR code.
        drawBarcode(105, 504, orEmpty(receipt.trackingNumber), 120);
        drawCode(420, 678, orEmpty(receipt.trackingNumber), 7);

        // Draw page
        finishPage();
    }

    public final String formatDate(DateTime d, String format) {
        // A null date or one at epoch millisecond 0 gives an empty string; otherwise the pattern
        // is printed in the device's default time zone.
        return d == null || d.getMillis() == 0 ? "" : DateTimeFormat.forPattern(format).withZone(DateTimeZone.getDefault()).print(d);
    }

    public final String getCharset(String key) {
        return encodings.get(key);
    }

    public final void initCharsets() {
        encodings.put("Chinese Simplified", "gb2312");

        encodings.put("ISO8859-1", "iso8859-1");
        encodings.put("ISO8859-2", "ISO8859-2");
        encodings.put("ISO8859-3", "iso8859-3");
        encodings.put("ISO8859-4", "iso8859-4");
        encodings.put("ISO8859-5", "iso8859-5");
        encodings.put("ISO8859-6", "iso8859-6");
        encodings.put("ISO8859-8", "iso8859-8");
        encodings.put("ISO8859-9", "iso8859-9");
        encodings.put("ISO8859-15", "iso8859-15");

        encodings.put("WPC1253", "iso8859-11");
        encodings.put("KU42", "iso8859-7");
        // The entry read by setPageSize and drawLine.
        encodings.put("TIS18", "windows-874");
    }

    public final String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public final String parenthesize(String s) {
        return s == null ? "" : "(" + s + ")";
    }

    public final void drawBox(int x0, int y0, int x1, int y1, String str, boolean bold, boolean drawBorder)
            throws UnsupportedEncodingException {
        String x0D = String.format("%d", x0);
        String y0D = String.format("%d", y0);
        // The text block width is x1 - x0; the call from drawReceipt, 386 to 600, gives 214.
        PrinterSdk.textBlock(x0D, y0D, String.format("%d", x1 - x0), 0, bold, false, str);

        if (drawBorder) {
            String y1D = String.format("%d", y1 - y0);
            // The border is an inverted line from x0 to x1 whose thickness is y1 - y0, 48 for the
            // 76 to 124 box in drawReceipt.
            PrinterSdk.inverseLine(x0D, y0D, String.format("%d", x1), y0D, y1D);
        }
    }

    public final void drawBarcode(int x, int y, String code, int height) throws UnsupportedEncodingException {
        PrinterSdk.barcode(PrinterSdk.HORIZONTAL,
                PrinterSdk.BARCODE_TYPE,
                "3", "1", String.format("%d", height), String.format("%d", x), String.format("%d", y), true,
                "7",
                "0",
                "5",
                code
        );
    }

    public final void drawCode(int x, int y, String str, int height) throws UnsupportedEncodingException {
        PrinterSdk.qrCode(PrinterSdk.HORIZONTAL,
                String.format("%d", x), String.format("%d", y), "1", "6", str);
    }

    public final void drawLabel(int x, int y, String str, boolean bold, boolean drawBottomBorder)
            throws UnsupportedEncodingException {
        // drawLabel and drawTitle pass text type 0 while drawValue passes 1; drawTitle doubles
        // both width and height.
        drawLine(x, y, 0, str, 0, bold, drawBottomBorder, 1, 1);
    }

    public final void drawTitle(int x, int y, String str, boolean bold, boolean drawBottomBorder)
            throws UnsupportedEncodingException {
        drawLine(x, y, 0, str, 0, bold, drawBottomBorder, 2, 2);
    }

    public final void drawValue(int x, int y, String str, boolean bold, boolean drawBottomBorder)
            throws UnsupportedEncodingException {
        drawLine(x, y, 1, str, 0, bold, drawBottomBorder, 1, 1);
    }

    public final void drawLine(int x, int y, int type, String str, int reverse, boolean bold, boolean drawBottomBorder,
                          int widthRatio, int heightRatio) throws UnsupportedEncodingException {
        // Print text -----------------------------------------------
        // Attribute flags: 1 bold, 4 double width, 8 double height
        int options = bold ? 1 : 0;
        // The flags combine: a bold title at ratio 2 by 2 gives 1 | 4 | 8 = 13.
        if (widthRatio == 2)
            options |= 4;
        if (heightRatio == 2)
            options |= 8;

        // Encoding and language are set before every text call, so text is sent as windows-874
        // even when drawn outside setPageSize.
        PrinterSdk.encoding = getCharset("TIS18");
        PrinterSdk.setLanguage("TIS18");

        String xD = String.valueOf(x), yD = String.valueOf(y);
        PrinterSdk.text(PrinterSdk.TEXT, type, xD, yD, str, options);

        // Draw bottom border if set
        if (drawBottomBorder) {
            // The underline length assumes 6 pixels per character times the width ratio: 5
            // characters at ratio 1 from x 8 end at 38, and the thickness is 4 * (12 + 1) = 52.
            String x1D = String.format("%d", (x + (widthRatio * 6) * str.length())),
                    lineWidth = String.format("%d", 4 * (12 + heightRatio));
            PrinterSdk.inverseLine(xD, yD, x1D, yD, lineWidth);
        }
    }

    public final void drawRule(int x0, int y0, int x1, int y1) throws UnsupportedEncodingException {
        // Every call also draws the top edge from 0,0 to pageWidth,0, so drawReceipt's two calls
        // draw that edge twice.
        PrinterSdk.line(String.valueOf(0), String.valueOf(0), String.valueOf(pageWidth), String.valueOf(0), "1");
        PrinterSdk.line(String.valueOf(x0), String.valueOf(y0), String.valueOf(x1), String.valueOf(y1), "1");
    }

    public final void drawText(int x0, int y0, int x1, int y1, String str, boolean bold, boolean drawBorder)
            throws UnsupportedEncodingException {
        // Only the width x1 - x0 is passed; y1 plays no part in the block.
        PrinterSdk.textBlock(String.format("%d", x0), // X Position
                String.format("%d", y0), // Y Position
                String.format("%d", x1 - x0), // Width
                1,
                bold, // Is bold?
                false,
                str);
    }

    public boolean connect(String address, String deviceName) {
        this.address = address;
        this.deviceName = deviceName;
        try {
            // A new SDK instance is created on each attempt; the port string uses the device name
            // only, and status 0 counts as connected while any exception counts as not connected.
            new PrinterSdk(this.context, PrinterSdk.PRINTER_MODEL);

            int status = PrinterSdk.openPort("Bluetooth," + deviceName);
            Kit.instance().getLogger().logDebug(status);
            connected = status == 0;
        } catch (Exception e) {
            Kit.instance().getLogger().logError(e);
            connected = false;
        }
        return connected;
    }

}
