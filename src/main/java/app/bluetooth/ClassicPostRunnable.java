/*
 * Reposts the task's resource; ClassicConnectTask runs it on the main thread five seconds after a
 * print.
 */
package app.bluetooth;

public class ClassicPostRunnable implements Runnable {
    public final ClassicConnectTask task;

    public ClassicPostRunnable(ClassicConnectTask task) {
        this.task = task;
    }
    @Override
    public void run()
    {
        task.data.postValue(task.resource);
    }
}
