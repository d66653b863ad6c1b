/*
 * Runs on the Looper of the thread that built the connection and dispatches ReadLoop's messages:
 * MSG_DATA payloads go to the connection's onDataReceived(), status codes to its PrinterListener.
 */
package printer;

import android.os.Handler;
import android.os.Message;

/**
 * 信息处理类
 */
public class PrinterHandler  extends Handler {
    private final BluetoothConnection threadContext;

    public PrinterHandler(BluetoothConnection context){
        threadContext = context;
    }
    @Override
    public void handleMessage(Message msg) {
        // Codes outside these five cases are dropped silently; onAclConnected() is never called
        // from here.
        switch(msg.what)
        {
            case BluetoothConnection.MSG_DATA:
                threadContext.onDataReceived((byte[]) msg.obj);
                break;
            case BluetoothConnection.MSG_DISCONNECTED:
                threadContext.listener.onError();
                break;
            case BluetoothConnection.MSG_CONNECTED:
                threadContext.listener.onBluetoothEnabled();
                break;
            case BluetoothConnection.MSG_PRINT_DONE:
                threadContext.listener.onPrintDone();
                break;
            case BluetoothConnection.MSG_READY:
                threadContext.listener.onError();
                break;
        }
    }
}
