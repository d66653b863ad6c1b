/*
 * Body of BluetoothConnection's read thread: while isReading is set it polls readAvailable() with
 * readTimeout and posts results to mHandler. A two-byte chunk starting with -1 is a status frame
 * whose second byte picks a MSG_ code; any other non-null chunk is posted as MSG_DATA.
 */
package printer;

import android.os.Message;
import android.util.Log;

/*
* 数据读取线程
 */
public class ReadLoop implements Runnable {
    private final BluetoothConnection threadContext;

    public ReadLoop(BluetoothConnection context){
        threadContext = context;
    }

    public void run() {
        while(true) {
            if (threadContext.isReading) {
                threadContext.mmReceivedBytes = threadContext.readAvailable(threadContext.readTimeout);

                if(threadContext.mmReceivedBytes != null) {
                    Log.e("receiveData", threadContext.toHexString(threadContext.mmReceivedBytes));
                }

                Message msg;
                if ((threadContext.mmReceivedBytes != null)
                        && (threadContext.mmReceivedBytes.length == 2)
                        && (threadContext.mmReceivedBytes[0] == -1)) {
                    // Only one of the checks below can match the single status byte, so this
                    // Message is sent at most once.
                    msg = new Message();

                    if (threadContext.mmReceivedBytes[1] == 1) {
                        msg.what = BluetoothConnection.MSG_CONNECTED;
                        threadContext.mHandler.sendMessage(msg);
                    }

                    if (threadContext.mmReceivedBytes[1] == 2) {
                        msg.what = BluetoothConnection.MSG_DISCONNECTED;
                        threadContext.mHandler.sendMessage(msg);
                    }


                    if (threadContext.mmReceivedBytes[1] == 3) {
                        msg.what = BluetoothConnection.MSG_READY;
                        threadContext.mHandler.sendMessage(msg);
                    }

                    // Codes 1-3 were already sent and any other value is dropped; only 4 falls
                    // through to the shared send below.
                    if (threadContext.mmReceivedBytes[1] != 4) {
                        continue;
                    }
                    msg.what = BluetoothConnection.MSG_PRINT_DONE;
                } else if (threadContext.mmReceivedBytes == null) {
                    continue;
                } else {
                    msg = new Message();
                    msg.what = BluetoothConnection.MSG_DATA;
                    // The array is passed on as is; the next poll stores a new array, so the
                    // handler's copy is not overwritten.
                    msg.obj = threadContext.mmReceivedBytes;
                }
                threadContext.mHandler.sendMessage(msg);
            }
        }
    }
}
