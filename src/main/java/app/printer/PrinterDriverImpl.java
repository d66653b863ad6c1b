/*
 * Adapts the PrinterDriver callbacks to a PrinterClient: each of the five event methods forwards
 * to client unchanged, adding no state beyond client.
 */
package app.printer;

import android.content.Context;

/**
 * Hands every driver event to the client that created the driver.
 */
public class PrinterDriverImpl extends PrinterDriver {

  /**
   * Final and set once in the constructor, so every event reaches the same client.
   */
  public final PrinterClient client;

  public PrinterDriverImpl(PrinterClient client, Context context, CountDownDisposable d) {
    super(context, d);
    this.client = client;
  }

  @Override
  public void onConnected() {
    client.onConnected();
  }

  @Override
  public void onDisconnected() {
    client.onDisconnected();
  }

  @Override
  public void onConnectFailed() {
    client.onConnectFailed();
  }

  @Override
  public void onDataReceived(byte[] data) {
    client.onDataReceived(data);
  }

  @Override
  public void onPrintFinished() {
    client.onPrintFinished();
  }
}
