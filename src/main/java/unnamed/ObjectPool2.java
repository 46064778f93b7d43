/*
 * Reuses PoolItem instances: acquire takes a pooled one or calls newInstance, and release keeps at
 * most MAX_POOL_SIZE items and drops any extras.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool2<T extends PoolItem> {
    public static final int MAX_POOL_SIZE = 20;
    public final Queue<T> pool = ObjectUtils.createQueue(MAX_POOL_SIZE);

    public T acquire() {
        T t = pool.poll();
        return t == null ? newInstance() : t;
    }

    public void release(T t) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(t);
        }
    }

    public abstract T newInstance();
}
