/*
 * Runs on the main thread to attach a PeriObserver to the connection's reply text, storing it in
 * the task so the timeout runnable can detach it.
 */
package app.bluetooth;

public class PeriObserveRunnable implements Runnable {
    public final PeriConnectTask task;
    public final Runnable postRunnable;

    public PeriObserveRunnable(PeriConnectTask task, Runnable runnable) {
        this.task = task;
        this.postRunnable = runnable;
    }

    @Override
    public void run() {
        // 观察响应
        task.observer = new PeriObserver(this);
        PeriConnection.getReceivedData(task.connection).observeForever(task.observer);
    }
}
