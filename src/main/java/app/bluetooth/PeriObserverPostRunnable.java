/*
 * Worker-side step after the reply: prints the resource through the connection, then posts it with
 * its filled status map.
 */
package app.bluetooth;

public class PeriObserverPostRunnable implements Runnable {
    public final PeriObserver observer;

    public PeriObserverPostRunnable(PeriObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        PeriConnection.processRequestOf(observer.observeRunnable.task.connection, observer.observeRunnable.task.resource);
        observer.observeRunnable.task.data.postValue(observer.observeRunnable.task.resource);
    }
}
