/*
 * Builds object pools on top of the androidx Pools interface whose acquire never returns null: it
 * creates a fresh object through a Factory when the wrapped pool is empty, and release resets an
 * object before handing it back. Objects implementing Poolable carry a recycled flag that release
 * sets and acquire clears. The list pools reuse ArrayLists that are cleared on release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
  public interface Factory<T> {
    T create();
  }

  public interface Poolable {
    @NonNull
    Observable getPoolableState();
  }

  public static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Pools.Pool<T> pool;
    public final Resetter<T> resetter;

    public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // The wrapped pool returns null when it holds no idle objects, and that is the only case
      // that calls the factory.
      T object = this.pool.acquire();
      if (object == null) {
        object = this.factory.create();
        // The string is only built when verbose logging is enabled for this tag.
        if (Log.isLoggable(FactoryPools.TAG, Log.VERBOSE)) {
          StringBuilder sb2 = new StringBuilder();
          sb2.append("Created new ");
          sb2.append(object.getClass());
          Log.v(FactoryPools.TAG, sb2.toString());
        }
      }
      // Cleared for reused and newly created objects alike, so every acquired Poolable reads as
      // not recycled.
      if (object instanceof Poolable) {
        ((Poolable) object).getPoolableState().setRecycled(false);
      }
      return object;
    }

    @Override
    public boolean release(@NonNull T t2) {
      if (t2 instanceof Poolable) {
        ((Poolable) t2).getPoolableState().setRecycled(true);
      }
      // The flag and the reset come before the hand-back, so an object is already marked and reset
      // even when the wrapped pool is full and release returns false.
      this.resetter.reset(t2);
      return this.pool.release(t2);
    }
  }

  public interface Resetter<T> {
    void reset(@NonNull T t2);
  }

  private static final int DEFAULT_POOL_SIZE = 20;
  private static final String TAG = "FactoryPools";
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object obj) {
    }
  };

  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> Resetter<T> noOpResetter() {
    // The shared no-op resetter ignores its argument, so one instance can serve every element
    // type.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return createPoolWithResetter(pool, factory, noOpResetter());
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int i, @NonNull Factory<T> factory) {
    // The int is the largest number of idle objects the synchronized pool keeps; androidx rejects
    // a size of zero or less.
    return createPool(new Pools.SynchronizedPool<>(i), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    return createListPool(DEFAULT_POOL_SIZE);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int i) {
    return createPoolWithResetter(new Pools.SynchronizedPool<>(i), new Factory<List<T>>() {
      @Override
      @NonNull
      public List<T> create() {
        return new ArrayList<>();
      }
    }, new Resetter<List<T>>() {
      @Override
      public void reset(@NonNull List<T> list) {
        // Cleared on release so each acquired list starts empty; clear keeps the ArrayList's
        // backing array for reuse.
        list.clear();
      }
    });
  }

  @NonNull
  public static <T> Pools.Pool<T> createPoolWithResetter(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }
}
