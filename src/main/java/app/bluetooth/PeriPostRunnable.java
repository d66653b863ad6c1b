package app.bluetooth;

public class PeriPostRunnable implements Runnable {
    public final PeriConnectTask task;

    public PeriPostRunnable(PeriConnectTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Timeout fallback: posts the resource without printing.
        task.data.postValue(task.resource);
    }
}
