package printer;

/*
 * 
 * Receives the status events reported by the printer connection.
 * 
 */
public interface PrinterListener {
	
    void onError();
    
    void onPrintDone();
    
    void onAclConnected();
    
    void onBluetoothEnabled();
}
