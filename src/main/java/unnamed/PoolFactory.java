/*
 * Builds androidx object pools that create an instance when the pool is empty and reset it on
 * release. Each pool returned here is a PoolWrapper around a Pools.Pool, holding a Factory for
 * misses and a Resetter run on each release; Poolable instances also have their state tracker
 * flagged released or not. listPool adds a resetter that clears lists so reused lists come back
 * empty.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** A collection of {@link Pools.Pool} factories and wrappers. */
public final class PoolFactory {
  /**
   * Capacity used by defaultListPool; a release beyond this many held lists is not kept by the
   * pool.
   */
  public static final int MAX_POOL_SIZE = 20;
  public static final String TAG = "FactoryPools";

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> wrapFactory(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return wrapPool(pool, factory, PoolFactory.<T>noOpResetter());
  }

  @NonNull
  public static <T> Pools.Pool<T> wrapPool(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new PoolWrapper<>(pool, factory, resetter);
  }

  @NonNull
  public static <T> Resetter<T> noOpResetter() {
    // One shared resetter serves every T; the unchecked cast holds because its reset ignores the
    // object.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> simplePool(int size, @NonNull Factory<T> factory) {
    return wrapFactory(new Pools.SimplePool<T>(size), factory);
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> synchronizedPool(int size,
                                                                       @NonNull Factory<T> factory) {
    // SynchronizedPool locks acquire and release, so this pool can be shared across threads;
    // simplePool has no locking.
    return wrapFactory(new Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> defaultListPool() {
    return listPool(MAX_POOL_SIZE);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> listPool(int size) {
    return wrapPool(
        new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
          @Override
          @NonNull
          public List<T> create() {
            return new ArrayList<T>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            // Clearing on release means an acquired list starts empty; the list object is reused,
            // not its contents.
            object.clear();
          }
        });
  }

  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
      // Do nothing.
    }
  };

  /** Creates new instances of {@code T}. */
  public interface Factory<T> {
    public T create();
  }

  /** Resets state for a given instance before that instance is made available for re-use. */
  public interface Resetter<T> {
    public void reset(@NonNull T object);
  }

  public static final class PoolWrapper<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public PoolWrapper(
        @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        // A miss in the wrapped pool is filled by the factory, so acquire returns null only if the
        // factory does.
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).d().setReleased(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The released flag is set and the reset run before the pool decides whether to keep the
      // instance, so a full pool still leaves it flagged and reset.
      if (instance instanceof Poolable) {
        ((Poolable) instance).d().setReleased(true /*isReleased*/);
      }
      resetter.reset(instance);
      // Returns the wrapped pool's answer: androidx pools return false when full and throw if the
      // instance is already pooled.
      return pool.release(instance);
    }
  }

  /** Objects whose state tracker is flagged when they are acquired from and released to a pool. */
  public interface Poolable {
    @NonNull
    StateTracker d();
  }
}
