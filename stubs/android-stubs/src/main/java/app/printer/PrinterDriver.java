/*
 * Stand-in for the Peri label-printer SDK's driver (vendor SDK for a device; no registry serves
 * it). There is no printer behind it: login() and isReady() report false, so PrinterClient never
 * counts as connected, and the other commands send nothing. Subclasses take the link's events.
 */
package app.printer;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class PrinterDriver {
    public PrinterDriver(Context context, CountDownDisposable listener) {
    }

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onConnectFailed();

    public abstract void onDataReceived(byte[] data);

    public abstract void onPrintFinished();

    public void connect() {
    }

    public boolean login(String address, String name) {
        return false;
    }

    public void startJob() {
    }

    public void disconnect() {
    }

    public boolean isReady() {
        return false;
    }

    public void printBitmap(Bitmap bitmap, int mode) {
    }

    public void setDensity(int value) {
    }

    public void feedPaper() {
    }

    public void feedLines(int lines) {
    }

    public void setModel(String model) {
    }

    public void printText(String text) {
    }
}
