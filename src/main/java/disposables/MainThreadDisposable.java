/*
 * Subclasses put their release logic in onDispose(); isDisposed() reports the atomic flag, which
 * turns true before any posted onDispose runs.
 */
package disposables;

import io.reactivex.disposables.Disposable;

/*
 * Runs onDispose() once, on the main thread.
 */
public abstract class MainThreadDisposable implements Disposable {
    /**
     * compareAndSet lets only the first caller through; off the main looper onDispose is posted
     * and runs after dispose() has returned.
     */
    public final java.util.concurrent.atomic.AtomicBoolean disposed=new java.util.concurrent.atomic.AtomicBoolean();@Override public final void dispose(){if(this.disposed.compareAndSet(false,true)){if(android.os.Looper.myLooper()==android.os.Looper.getMainLooper()){onDispose();}else{io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new Runnable(){@Override public void run(){MainThreadDisposable.this.onDispose();}});}}}public abstract void onDispose();@Override public final boolean isDisposed(){return this.disposed.get();}
}
