/*
 * Opens an RFCOMM socket to one device address with the Serial Port Profile UUID, retrying until a
 * timeout, and reads from it on a thread that the first successful connect() starts. ReadLoop
 * calls readAvailable() and posts results to mHandler, whose PrinterHandler calls onDataReceived()
 * or the PrinterListener. bConnected gates write() and readAvailable(), and isReading gates the
 * loop, so a successful disconnect() pauses reading while the thread keeps running.
 */
package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/* 
 * Keeps an RFCOMM connection to the Bluetooth device with the given MAC address,
 * writes data to it and polls it for incoming data on a background thread.
 * 
 * Call disconnect() once the connection is no longer required.
 * 
 */

public abstract class BluetoothConnection 
{
    /**
     * Sets defaults such as the 2000 ms per-poll read timeout; the read thread is created here but
     * not started.
     */
    public BluetoothConnection(PrinterListener listener) 
                                {
                                 mAdapter = BluetoothAdapter.getDefaultAdapter();
									nullContent[0] = 0x00;
									bConnected = false;
									mmBtOutStream = null;
									mmBtInStream = null;
									deviceName = "";
									readThread = null;
									isReading = true;
						            isReadThreadInit = false;
									mmReceivedBytes =  null;
									readTimeout = 2000;

									// A Handler built without a Looper argument binds to the
									// constructing thread's Looper, so PrinterHandler runs there,
									// and construction throws on a thread without one.
									mHandler = new PrinterHandler(this);
					                this.listener = listener;

					    			if (readThread == null)
						    		{

						    			readThread = new Thread(new ReadLoop(this));
						    		}

	    }
    
    /**
     * A Byte is formatted as unsigned, so -1 gives "FF".
     */
    public final String formatByte(Byte b)
    {
        return String.format("%02x", b).toUpperCase();
    }
    
    /**
     * bConnected follows isReading, so setReading(false) also makes write() and readAvailable()
     * refuse.
     */
    public void setReading(boolean reading)
    {
    	isReading = reading;
    	bConnected = isReading;
    }
    
    /**
     * Each byte is followed by a space: {79, 75} becomes "4F 4B ".
     */
    public final String toHexString(byte[] data) 
    {
        StringBuilder sb = new StringBuilder();
		for (byte b : data) 
		{
			sb.append(formatByte(b)).append(" ");
		}
		return sb.toString();
    }
    
    public boolean connect(String mac, int timeout)
    {
    	BluetoothSocket tmp = null;
    	bConnected = false;
        if (mac == null ) return false;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mmKitAddress = mac;
        
		// Timeouts under one second become 1000 ms; the budget applies separately to the adapter
		// wait and to the socket connect, so a failing call can take about twice the timeout.
		if(timeout < 1000)
		{
			timeout = 1000;
		}
		
		long begTime = SystemClock.elapsedRealtime();
		long curTime;
			
		
		//*************************** Check on the adapter state ********************************
		while(BluetoothAdapter.STATE_ON != mAdapter.getState()) {
			curTime = SystemClock.elapsedRealtime();
			if(curTime - begTime > timeout) {                             // Adapter time out
			    Log.e("PP", "adapter state on timeout");
				return false;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		//****************************** Create socket and connect *****************************
        try
        {
            BluetoothDevice device = mAdapter.getRemoteDevice(mmKitAddress);
            tmp = device.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
            deviceName = device.getName();
        }
        catch (Exception e)
        {
        	 Log.e("PP", "createRfcommSocketToServiceRecord exception");
        	 bConnected = false;
             return false;
        }
        
        
        mmBtSocket = tmp;
		begTime = SystemClock.elapsedRealtime();
		// A failed connect() is retried after 200 ms; once past the timeout the socket is closed
		// and false is returned.
		while(true) {
			try {
				mmBtSocket.connect();
			} catch (Exception e)
			{
				
				e.printStackTrace();
				Log.e("PP", "connect exception");
				curTime = SystemClock.elapsedRealtime();
				
				if(curTime - begTime > timeout) { // open socket time out;
					try {
						mmBtSocket.close();
						
					} catch(IOException e1) {
						e1.printStackTrace();
					}
					
					bConnected = false;
					Log.e("PP", "connet timeout");
					return false;
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				continue;
				
			}
			break;
		}
                    
        try
        {
            mmBtOutStream = mmBtSocket.getOutputStream();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    
        try
        {
            mmBtInStream = mmBtSocket.getInputStream();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        bConnected = true;
        isReading = true;

        // A Thread can be started only once, so a reconnect skips start() and the running loop
        // resumes because isReading is true again.
        if(!isReadThreadInit) {
        	readThread.start();
        	isReadThreadInit = true;
        }
        
        Log.e("PP", "connect ok");
        return true;
    }

    /**
     * False unless connected with a socket and an output stream, or when OutputStream.write
     * throws.
     */
    public boolean write(byte[] data, int offset, int count)
    {
    	if(!bConnected)
    	{
    		return false;
    	}
    	
        if (mmBtSocket == null)
        {
           Log.e("PP", "mmBtSocket null");
            return false;
        }
        
        if (mmBtOutStream != null)
        {
            try
            {
                mmBtOutStream.write(data, offset, count);
                return true;
            }
            catch (Exception e)
            {
                return false;
            }
        }
        else
        {
           Log.e("PP", "mmOutStream null");
        	return false;
        }
    }

    
    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
        disconnect();
    }

    /**
     * Returns true when a socket existed and any close attempted succeeded; false with no socket,
     * or when a close throws, in which case mmBtSocket is kept.
     */
    public boolean disconnect()
    {

      
        if (mmBtSocket != null)
        {
            if(bConnected) {
            	try
            	{
            		if (mmBtOutStream != null)
            		{
            			mmBtOutStream.close();
            			mmBtOutStream = null;
            		}
					if (mmBtInStream != null)
					{
						mmBtInStream.close();
						mmBtOutStream = null;
					}
						mmBtSocket.close();

            		Log.e("PP", "close success");
            
            	}
            	catch (Exception e)
            	{
            		bConnected = false;
            		Log.e("PP", "close exception");
            		return false;
            	}
            }

            bConnected = false;
            isReading = false;
            mmBtSocket = null;
            return true;
            
        }
        else {
        	bConnected = false;
        	Log.e("PP", "mmBtSocket null");
        	return false;
        	}
    }

    /**
     * Polls available() until bytes appear or timeOutMs passes, then reads into a buffer of the
     * reported size. Returns null if not connected, on timeout, when read returns 0 or -1, or on
     * any exception; with readTimeout 2000 a silent device gives null after about two seconds.
     */
    public byte[] readAvailable(int timeOutMs)
    {
    	byte[] buffer = null;
    	
    	if(!bConnected) {
    		
    		return null;
    	}
 
    	try {
    		
	        int ret = 0;
	        long begTime = SystemClock.elapsedRealtime();
	        
	        while(true)
	        {
	        	ret = mmBtInStream.available();
	        	
	        	if(ret > 0)
	        	{
	        		buffer = new byte[ret];
			        if(mmBtInStream.read(buffer) <= 0)
			        {
			        	buffer = null;
			        }
	        		
			        break;
	        	}
	        	else
	        	{
			        long curTime = SystemClock.elapsedRealtime();
			        
			        if((curTime - begTime) > timeOutMs)
			        {
			        	
			        	break;
			        }
	        	}        	
	
	        }
	        
    	} catch (Exception e) {
    		
    	}
		return buffer;
    }
	
    /**
     * PrinterHandler calls this with each MSG_DATA payload.
     */
    public abstract void onDataReceived(byte[] recvData);
    

    public Thread readThread;
    public boolean isReading;
    public boolean isReadThreadInit;
    /**
     * Written by ReadLoop; each non-null value is a new array from readAvailable().
     */
    public byte[] mmReceivedBytes;
    public int readTimeout;
    
    public Handler mHandler;
    public PrinterListener listener;
    
    public BluetoothAdapter mAdapter;
    public BluetoothSocket mmBtSocket;
    public OutputStream mmBtOutStream;
    public InputStream mmBtInStream;
    public String mmKitAddress;
    public byte[] nullContent = new byte[1];
    public boolean bConnected;
    /**
     * The well-known Serial Port Profile service UUID.
     */
    private static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
	public String deviceName;

	/**
	 * ReadLoop turns a status frame {-1, n} into the code equal to n, e.g. {-1, 4} into
	 * MSG_PRINT_DONE.
	 */
	public static final int MSG_DATA = 0;
	public static final int MSG_CONNECTED = 1;
	public static final int MSG_DISCONNECTED = 2;
	public static final int MSG_READY = 3;
	public static final int MSG_PRINT_DONE = 4;
}
