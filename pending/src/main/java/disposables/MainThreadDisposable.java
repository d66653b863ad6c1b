package disposables;

import k2.b_2;

/*
 * Runs onDispose() once, on the main thread.
 */
public abstract class MainThreadDisposable implements b_2 {
    public final java.util.concurrent.atomic.AtomicBoolean disposed=new java.util.concurrent.atomic.AtomicBoolean();@Override public final void dispose(){if(this.disposed.compareAndSet(false,true)){if(android.os.Looper.myLooper()==android.os.Looper.getMainLooper()){onDispose();}else{j2.a_2.a().b(new Runnable(){@Override public void run(){MainThreadDisposable.this.onDispose();}});}}}public abstract void onDispose();@Override public final boolean e(){return this.disposed.get();}
}
