/*
 * Turns printer operations into ESC/POS-style byte commands and pushes them through a
 * PrinterConnection built with a back reference, so received data returns to onDataReceived().
 * Every send goes through write(), which splits data into 1024-byte chunks and returns false
 * unless the connection is marked connected. The constructor registers stateReceiver for Bluetooth
 * state and ACL broadcasts, and disconnect() unregisters it before closing the link.
 */
package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;

/*
 * 
 * Drives a Bluetooth printer over a BluetoothConnection: raster images,
 * paper feed and empty flush commands.
 * 
 */
public abstract class PrinterDriver {
	
	/**
	 * stateReceiver is a field initializer, so it is already set when registerReceivers() runs
	 * here.
	 */
	public PrinterDriver(Context c, PrinterListener l){
		connection = new PrinterConnection(this, l);
		context = c;
		registerReceivers();
	}
	
	public abstract void onDataReceived(byte[] data);
	
	public abstract void onConnected();
	
	public abstract void onDisconnected();
	
	public abstract void onReady();
	
	public abstract void onError();
	
	public static boolean isAwaitingOk(PrinterDriver d){return d.awaitingOk;}
	
	public static boolean setAwaitingOk(PrinterDriver d, boolean value){
		d.awaitingOk = value;
		return value;
	}
	
	public static BluetoothConnection getConnection(PrinterDriver d){return d.connection;}
	
	public static boolean setWaitingForReply(PrinterDriver d, boolean value){
		d.waitingForReply = value;
		return value;
	}
	
	/*
	 * No callback is ever installed, so this always returns null.
	 */
	public static PrinterListener getListener(PrinterDriver d){return null;}
	
	public static boolean setDisconnecting(PrinterDriver d, boolean value){
		d.disconnecting = value;
		return value;
	}
	
	public static boolean isWaitingForReply(PrinterDriver d){return d.waitingForReply;}
	
	public static boolean isDisconnecting(PrinterDriver d){return d.disconnecting;}
	
	/**
	 * name is only checked for emptiness; an existing connection is closed first, then connect()
	 * uses connectTimeout.
	 */
	public boolean connect(String name, String address){
		if (isEmpty(address) || isEmpty(name)) {return false;}
		if (connection.bConnected){connection.disconnect();}
		
		if (connection.connect(address, connectTimeout)){
			return true;
		}else{
			
			return false;}
	}
	
	/**
	 * Prints the supplied bitmap as a raster image.
	 * @param bm
	 */
	public void printBitmap(Bitmap bm, int threshold){
		rasterize(bm, threshold);
	}
	
	/**
	 * Sends GS v 0 (29, 118, 48) with mode, bytes per row and height as low/high byte pairs, then
	 * the packed rows; width 384 and height 100 give bytesPerRow 48 and header
	 * {29,118,48,0,48,0,100,0}, and width 10 rounds up to 2 bytes with the last 6 bits left 0.
	 */
	public void rasterize(Bitmap bm, int threshold){
		byte mode = (byte) threshold;
		if (mode < 0 || mode > 3) {mode = 0;}
		int width = bm.getWidth();
		int height = bm.getHeight();
		int bytesPerRow = width/8;
		if (width%8 != 0) {bytesPerRow += 1;}
		byte[] header = new byte[] {29, 118, 48, mode, (byte)(bytesPerRow%256), (byte)(bytesPerRow/256), (byte)(height%256), (byte)(height/256)};
		write(header);
		byte[] data = new byte[bytesPerRow*height];
		int idx = 0;
		for (int y = 0; y < height; ++y) {
			for (int w = 0; w < bytesPerRow; ++w) {
				byte b = 0;
				for (int p = 0; p < 8; ++p) {
					int pix = w*8+p;
					if (pix < width) {
						int col = bm.getPixel(pix, y);
						// Colors other than -1 (opaque white) and 0 (transparent) set the bit, so
						// any grey or colored pixel prints; bit 128 is the leftmost pixel of each
						// byte.
						if (col != -1 && col != 0) {
							b |= (128 >> p);
						}
					}
				}
				data[idx++] = b;
			}
		}
		write(data);
	}

	/**
	 * Sends an empty data stream to the printer.
	 */
	public void flush(){write(new byte[] {});}
	
	/**
	 * Sends an ESC-J command to the printer to advance the paper.
	 * @param lines - the feed amount
	 */
	public void feedLines(int lines){write(new byte[] {27, 74, (byte)lines});}
	
	public boolean isConnected(){return connection.bConnected;}
	
	/**
	 * Sends empty data to the printer if connected.
	 */
	public void sendEmpty(){
		if (connection.bConnected){write(new byte[] {});}
	}
	
	/**
	 * Sends empty data to the printer twice if connected.
	 */
	public void sendEmptyTwice(){
		if (connection.bConnected){
			write(new byte[] {});
			sendEmpty();
		}
	}
	
	public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0) return true;
        else return false;
    }
	/*
	 * Send data over the Bluetooth link in chunks of at most 1024 bytes.
	 */
	public boolean write(byte[] data){
		// Each chunk of at most 1024 bytes follows a 1 ms sleep; 2500 bytes go out as 1024 at
		// offset 0, 1024 at 1024, then 452 at 2048, and an empty array makes one zero-length
		// write.
		if (connection.bConnected){
			int remaining = data.length;
			while (true) {
				try {Thread.sleep(1);} catch (InterruptedException e) {e.printStackTrace();}
				if (remaining <= 1024){
					boolean result = connection.write(data, data.length-remaining, remaining);
					return result;
				}else{
					if (!connection.write(data, data.length-remaining, 1024)){return false;}
					remaining -= 1024;
				}
			}
		}else{
			return false;
		}
	}

	/*
	 * Closes the Bluetooth connection.
	 */ 
	public void disconnect(){
		disconnecting = true;
		// Unregistering removes all three filter registrations of this receiver; a second
		// disconnect() throws IllegalArgumentException because it is no longer registered.
		context.unregisterReceiver(stateReceiver);
		// The link is closed between a 100 ms and a 300 ms pause; an interrupt skips the remaining
		// steps.
		if(connection.bConnected) {
			try {
				Thread.sleep(100);
				connection.disconnect();
				Thread.sleep(300);
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public BluetoothConnection connection = null;
	public Context context;
	
	public int connectTimeout = 3000;
	public boolean disconnecting = false;
	public boolean waitingForReply = false;
	public boolean awaitingOk = false;
	
	public BroadcastReceiver stateReceiver = new StateReceiver(this);
	
	public final void registerReceivers() {
		IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		IntentFilter connectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
		IntentFilter disconnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		context.registerReceiver(stateReceiver, stateFilter);
		context.registerReceiver(stateReceiver, connectedFilter);
		context.registerReceiver(stateReceiver, disconnectedFilter);
	}


}
