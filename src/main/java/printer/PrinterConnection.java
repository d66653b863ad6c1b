/*
 * Screens each chunk from the read path using the driver's awaitingOk and waitingForReply flags,
 * reached through PrinterDriver's static accessors; a chunk not consumed by an early return is
 * passed to the driver's onDataReceived.
 */
package printer;

public class PrinterConnection extends BluetoothConnection {
	public PrinterConnection(PrinterDriver d, PrinterListener l){
		super(l);
		driver = d;
	}
	
	@Override
	public void onDataReceived(byte[] data){
		if (PrinterDriver.isAwaitingOk(driver) && (data != null) && (data.length == 2) && (data[0] == 79)) {
			PrinterDriver.setAwaitingOk(driver, false);
			
			if(PrinterDriver.getConnection(driver).write(new byte[] {}, 0, 4) != true){
				// no callback is installed, so this always fails
				PrinterDriver.getListener(driver);
				throw new NullPointerException();
			}
			PrinterDriver.setWaitingForReply(driver, true);
		}
		if (PrinterDriver.isWaitingForReply(driver) && (data != null) && (data.length == 2)) {
			if (data[0] != 79) {
				// The two signed bytes combine as data[0]*256+data[1], e.g. {0, 0} gives 0, which
				// clears the wait and returns without forwarding the chunk.
				int error = data[0]*256+data[1];
				switch (error) {
				case 0:
					PrinterDriver.setWaitingForReply(driver, false);
					return;
				default:
					// no callback is installed, so this always fails
					PrinterDriver.getListener(driver);
					throw new NullPointerException();
				}
			}
		}
		driver.onDataReceived(data);
	}

	public final PrinterDriver driver;
	}
