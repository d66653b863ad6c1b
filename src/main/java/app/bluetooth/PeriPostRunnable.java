package app.bluetooth;

public class PeriPostRunnable implements Runnable {
    public final PeriConnectTask task;

    public PeriPostRunnable(PeriConnectTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Timeout fallback: stops waiting for the reply and posts the resource without printing.
        PeriConnection.getReceivedData(task.connection).removeObserver(task.observer);
        task.data.postValue(task.resource);
    }
}
