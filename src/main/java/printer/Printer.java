/*
 * Hands every call to a PrinterBridge created in the constructor, which sends the driver's
 * callbacks back to this subclass; building one registers Bluetooth broadcast receivers on the
 * Context, and disconnect() is what unregisters them.
 */
package printer;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Front end for a Bluetooth printer; subclasses receive the driver's callbacks.
 */
public abstract class Printer {
	public PrinterDriver driver;

	public abstract void onDataReceived(byte[] data);
	public abstract void onConnected();
	public abstract void onDisconnected();
	public abstract void onReady();
	public abstract void onError();
	
	public Printer(Context context, PrinterListener listener){
		driver = new PrinterBridge(this, context, listener);
	}
	public boolean connect(String name, String address){return driver.connect(name, address);}
	public void disconnect(){driver.disconnect();}
	public void sendEmptyTwice(){driver.sendEmptyTwice();}
	public boolean isConnected(){return driver.isConnected();}
	/**
	 * threshold becomes the raster mode byte; after truncation to a byte, values outside 0-3
	 * become 0.
	 */
	public void printBitmap(Bitmap bitmap, int threshold){driver.printBitmap(bitmap, threshold);}
	public void feedLines(int lines){driver.feedLines(lines);}
	public void flush(){driver.flush();}
}
