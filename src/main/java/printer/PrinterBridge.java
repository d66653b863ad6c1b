/*
 * Forwards each PrinterDriver callback unchanged to the Printer passed in, so a Printer and its
 * driver refer to each other and driver events reach the Printer's abstract methods.
 */
package printer;

import android.content.Context;

public class PrinterBridge extends PrinterDriver {
	public final Printer printer;

	public PrinterBridge(Printer p, Context c, PrinterListener l) {
		super(c, l);
		printer = p;
	}
	
	@Override
	public void onDataReceived(byte[] data) {
		printer.onDataReceived(data);
	}
	
	@Override
	public void onConnected(){
		printer.onConnected();
	}
	
	@Override
	public void onDisconnected(){
		printer.onDisconnected();
	}
	
	@Override
	public void onReady(){
		printer.onReady();
	}
	
	@Override
	public void onError(){
		printer.onError();
	}
	
}
