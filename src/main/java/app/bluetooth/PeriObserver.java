/*
 * Handles the first printer reply: cancels the pending timeout, detaches itself so later replies
 * are ignored, stores the reply as the model and label, then hands printing to the executor.
 */
package app.bluetooth;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class PeriObserver implements Observer<String> {
    public final PeriObserveRunnable observeRunnable;

    public PeriObserver(PeriObserveRunnable runnable) {
        this.observeRunnable = runnable;
    }

    @Override
    public void onChanged(@Nullable String data) {
        // Cancelling first keeps the timeout from also posting the resource.
        BluetoothManager.getApp().getExecutor().getMainHandler().removeCallbacks(observeRunnable.postRunnable);
        BluetoothManager.getApp().getLogger().logDebug(data);
        PeriConnection.getReceivedData(observeRunnable.task.connection).removeObserver(this);
        observeRunnable.task.connection.setModel(data);
        observeRunnable.task.resource.label = data;
        BluetoothManager.getApp().getExecutor().execute(new PeriObserverPostRunnable(this));
    }
}
