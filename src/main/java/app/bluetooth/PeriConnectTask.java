/*
 * Background job behind PeriConnection.print that makes up to three connect attempts and posts the
 * resource unprinted if none succeeds. After connecting it attaches, on the main thread, an
 * observer for the printer's reply and schedules a five-second PeriPostRunnable. Whichever comes
 * first, reply or timeout, decides whether printing happens.
 */
package app.bluetooth;

import androidx.lifecycle.MutableLiveData;

import app.kit.Kit;

public class PeriConnectTask implements Runnable {
    public final PeriConnection connection;
    public final Resource resource;
    public final MutableLiveData data;
    /**
     * Waits for the model reply; the timeout detaches it.
     */
    public PeriObserver observer;

    public PeriConnectTask(PeriConnection connection, Resource resource, MutableLiveData data) {
        this.connection = connection;
        this.resource = resource;
        this.data = data;
    }

    @Override
    public void run() {
        if (resource.data != null) {
            int count = 0;
            while (!connection.isConnected() && count < 3) {
                connection.connect(PeriConnection.getAddress(connection), PeriConnection.getName(connection));
                count++;
            }
            if (!connection.isConnected()) {
                data.postValue(resource);
                return;
            }

            BluetoothManager.getApp().getLogger().logDebug("Bluetooth Connected");
            connection.connect();
            PeriPostRunnable postRunnable = new PeriPostRunnable(PeriConnectTask.this);
            // observeForever must be called on the main thread, hence the hop.
            Kit.instance().getExecutor().runOnMain(new PeriObserveRunnable(PeriConnectTask.this, postRunnable));
            BluetoothManager.getApp().getExecutor().runOnMainDelayed(postRunnable, 5000);
        }
    }
}
