/*
 * Offers one shared thread pool for background work and a lazily created main-thread Handler for
 * posting work back. callLiveData combines them: the callable runs on the pool and its result, or
 * null on failure, is posted into LiveData.
 */
package app.kit;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorKit extends Kit {
    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the synchronized block.
     */
    public static volatile ExecutorKit instance;
    public volatile Handler mainHandler;
    public final ThreadPoolExecutor executor;
    public final ThreadFactory threadFactory;
    public final Object lock = new Object();

    public static ExecutorKit getInstance() {
        if (instance == null) {
            synchronized (ExecutorKit.class) {
                if (instance == null) {
                    instance = new ExecutorKit();
                }
            }
        }
        return instance;
    }

    public ExecutorKit() {
        threadFactory = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered from 1, e.g. ExecutorKit #1, ExecutorKit #2.
                return new Thread(r, "ExecutorKit #" + counter.getAndIncrement());
            }
        };
        // A SynchronousQueue holds no tasks, so each execute hands work to an idle thread or
        // starts a new one; with no thread limit, bursts create threads, and those above the two
        // core ones end after 60 idle seconds.
        executor = new ThreadPoolExecutor(
                2,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                threadFactory,
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    public <V> LiveData<V> callLiveData(Callable<V> callable) {
        final MutableLiveData<V> liveData = new MutableLiveData<>();
        execute(new Runnable() {
            @Override
            public void run() {
                // call logs any exception and returns null, so observers receive null on failure.
                V payload = call(callable);
                // postValue is used because this runs off the main thread; observers get the value
                // on the main thread.
                liveData.postValue(payload);
            }
        });
        return liveData;
    }

    public Handler getMainHandler() {
        if (mainHandler == null) {
            // Uses a private lock object rather than the class, so it does not contend with
            // getInstance.
            synchronized (lock) {
                if (mainHandler == null) {
                    // Uses Looper.getMainLooper() only when needed
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void execute(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        executor.execute(runnable);
    }

    public void runOnMain(Runnable runnable) {
        runOnMainDelayed(runnable, 0);
    }

    public void runOnMainDelayed(Runnable runnable, long delayInMillis) {
        if (null == runnable) {
            return;
        }
        // Runs inline only on the main thread with no delay; everything else, including zero-delay
        // calls from other threads, is posted to the main looper.
        if (isMainThread() && delayInMillis == 0) {
            runnable.run();
        } else {
            getMainHandler().postDelayed(runnable, delayInMillis);
        }
    }
}
