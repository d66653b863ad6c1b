/*
 * Stand-in for the Peri label-printer SDK's link manager (vendor SDK for a device; no registry
 * serves it), through which ReceiveLoop and ReceiveHandler read and dispatch. With no printer
 * nothing creates or runs one.
 */
package app.printer;

import android.os.Handler;

import java.util.Arrays;

public class PrinterManager {
    public PrinterDriver driver;
    public Handler handler;
    public byte[] receivedData;
    public boolean running;

    public static boolean isRunning(PrinterManager m) {
        return m.running;
    }

    public static byte[] readBuffer(PrinterManager m) {
        return null;
    }

    public static byte[] getReceivedData(PrinterManager m) {
        return m.receivedData;
    }

    public static void setReceivedData(PrinterManager m, byte[] data) {
        m.receivedData = data;
    }

    public static String formatData(PrinterManager m, byte[] data) {
        return Arrays.toString(data);
    }

    public static Handler getHandler(PrinterManager m) {
        return m.handler;
    }

    public static PrinterDriver getDriver(PrinterManager m) {
        return m.driver;
    }

    public byte[] parseReceived(byte[] data) {
        return data;
    }

    public void handleReceivedData(byte[] data) {
        driver.onDataReceived(data);
    }
}
