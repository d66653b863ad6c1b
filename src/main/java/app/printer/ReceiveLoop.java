/*
 * Runs as a background reader for a PrinterManager and turns each parsed read into a message for
 * the printer's handler. A two-byte frame whose first byte is -1 is a status code and becomes a
 * message whose what equals the second byte when that byte is 1 to 4. Any other non-null result
 * goes out as data with what set to 0 and the array attached.
 */
package app.printer;

import android.os.Message;
import android.util.Log;

public class ReceiveLoop implements Runnable {

  public final PrinterManager printer;


  public ReceiveLoop(PrinterManager printer) {
    this.printer = printer;
  }

  /**
   * Reads and classifies incoming data while the printer reports running. The result is stored on
   * the printer, and a data frame also travels in its message, so a later read can't replace it.
   */
  @Override
  public void run() {
    // The loop has no exit condition, so the thread stays in it until an exception ends it;
    // nothing is read while the printer reports not running.
    while (true) {
      if (PrinterManager.isRunning(printer)) {
        PrinterManager.setReceivedData(
            printer, printer.parseReceived(PrinterManager.readBuffer(printer))
        );

        if (PrinterManager.getReceivedData(printer) != null) {
          // Every non-null result is logged at error level, status frames included.
          Log.e("receiveData", PrinterManager.formatData(printer, PrinterManager.getReceivedData(printer)));
        }

        if (PrinterManager.getReceivedData(printer) != null && PrinterManager.getReceivedData(printer).length == 2
            && PrinterManager.getReceivedData(printer)[0] == -1) {
          Message obtain = new Message();
          if (PrinterManager.getReceivedData(printer)[1] == 1) {
            obtain.what = 1;
            PrinterManager.getHandler(printer).sendMessage(obtain);
          }

          if (PrinterManager.getReceivedData(printer)[1] == 2) {
            obtain.what = 2;
            PrinterManager.getHandler(printer).sendMessage(obtain);
          }

          if (PrinterManager.getReceivedData(printer)[1] == 3) {
            obtain.what = 3;
            PrinterManager.getHandler(printer).sendMessage(obtain);
          }

          if (PrinterManager.getReceivedData(printer)[1] == 4) {
            obtain.what = 4;
            PrinterManager.getHandler(printer).sendMessage(obtain);
          }
        } else if (PrinterManager.getReceivedData(printer) != null) {
          Message obtain2 = new Message();
          obtain2.what = 0;
          obtain2.obj = PrinterManager.getReceivedData(printer);
          PrinterManager.getHandler(printer).sendMessage(obtain2);
        }
      }
    }
  }
}
