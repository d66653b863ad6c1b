/*
 * Base class for a printer connection: subclasses implement the connection, data and
 * print-finished callbacks, and every public operation forwards to a PrinterDriverImpl that the
 * constructor builds with this client, the context and the given disposable.
 */
package app.printer;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class PrinterClient {

  public PrinterDriver driver;

  public PrinterClient(Context context, CountDownDisposable d) {
    // The driver is built before any subclass constructor body runs, so it already exists there.
    driver = new PrinterDriverImpl(this, context, d);
  }

  abstract public void onConnected();

  abstract public void onDisconnected();

  abstract public void onConnectFailed();

  abstract public void onDataReceived(byte[] data);

  abstract public void onPrintFinished();

  public void connect() {
    driver.connect();
  }

  public boolean login(String str, String str2) {
    return driver.login(str, str2);
  }

  public void startJob() {
    driver.startJob();
  }

  public void disconnect() {
    driver.disconnect();
  }

  public boolean isReady() {
    return driver.isReady();
  }

  public void printBitmap(Bitmap bitmap, int i) {
    driver.printBitmap(bitmap, i);
  }

  public void setDensity(int i) {
    driver.setDensity(i);
  }

  public void feedPaper() {
    driver.feedPaper();
  }

  public void feedLines(int lines) {
    driver.feedLines(lines);
  }

  public void setModel(String model) {
    driver.setModel(model);
  }

  public void printText(String str) {
    driver.printText(str);
  }
}
