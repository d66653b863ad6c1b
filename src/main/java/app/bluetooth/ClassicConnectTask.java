/*
 * Background job behind ClassicConnection.print that tries to connect up to three times and, on
 * failure, posts the resource unprinted. On success it prints synchronously and posts the resource
 * with its status map. It then schedules a ClassicPostRunnable that posts the same resource again
 * five seconds later on the main thread.
 */
package app.bluetooth;

import androidx.lifecycle.MutableLiveData;

public class ClassicConnectTask implements Runnable {
    public final ClassicConnection connection;
    public final Resource resource;
    public final MutableLiveData data;

    public ClassicConnectTask(ClassicConnection connection, Resource resource, MutableLiveData data) {
        this.connection = connection;
        this.resource = resource;
        this.data = data;
    }

    @Override
    public void run() {
        // With null data nothing is posted, so the returned LiveData never gets a value.
        if (resource.data != null) {
            int count = 0;
            while (!connection.isConnected2() && count < 3) {
                connection.connect2(ClassicConnection.getAddress(connection), ClassicConnection.getName(connection));
                count++;
            }
            if (!connection.isConnected2()) {
                data.postValue(resource);
                return;
            }
            BluetoothManager.getApp().getLogger().logDebug("Bluetooth Connected");
            ClassicPostRunnable postRunnable = new ClassicPostRunnable(this);
            ClassicConnection.processRequestOf(connection, resource);
            data.postValue(resource);
            BluetoothManager.getApp().getExecutor().runOnMainDelayed(postRunnable, 5000);
        }
    }
}
