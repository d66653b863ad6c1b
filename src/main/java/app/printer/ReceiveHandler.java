package app.printer;

import android.os.Handler;
import android.os.Message;

public class ReceiveHandler extends Handler {

  public final PrinterManager printer;

  public ReceiveHandler(PrinterManager printer) {
    this.printer = printer;
  }

  /**
   * Code 0 passes the frame carried by the message. Codes 1 to 4 map to driver callbacks, and
   * other codes are ignored.
   */
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 0:
        printer.handleReceivedData((byte[]) message.obj);
        break;
      case 1:
        PrinterManager.getDriver(printer).onConnected();
        break;
      case 2:
        PrinterManager.getDriver(printer).onConnectFailed();
        break;
      case 3:
        PrinterManager.getDriver(printer).onDisconnected();
        break;
      case 4:
        PrinterManager.getDriver(printer).onPrintFinished();
        break;
    }
  }
}
