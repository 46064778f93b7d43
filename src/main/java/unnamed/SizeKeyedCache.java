/*
 * LRU cache keyed by a model plus a width and height, with pooled key objects. get borrows a key
 * from the shared pool for the lookup and returns it right away; put hands its key to the cache,
 * and onItemEvicted puts it back in the pool when that entry leaves.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

public class SizeKeyedCache<A, B> {
    public static final int DEFAULT_CACHE_SIZE = 250;

    public final LruCacheBase<CacheKey<A>, B> cache;

    public SizeKeyedCache() {
        this(DEFAULT_CACHE_SIZE);
    }

    public SizeKeyedCache(long size) {
        // Keys stored by put belong to the cache until eviction, when they are recycled into the
        // pool.
        cache = new LruCacheBase<CacheKey<A>, B>(size) {
            @Override
            public void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B value) {
                key.recycle();
            }
        };
    }

    public void clear() {
        cache.clearMemory();
    }

    @Nullable
    public B get(A model, int width, int height) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B result = cache.get(key);
        // The lookup key is recycled at once because the cache keeps only keys passed to put.
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B b) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        cache.put(key, b);
    }

    @VisibleForTesting
    public static final class CacheKey<A> {
        /**
         * One pool is shared by every cache and key type; all access is synchronized on the queue
         * itself.
         */
        public static final Queue<CacheKey<?>> KEY_POOL = ObjectUtils.createQueue(0);
        public int height;
        public int width;
        public A model;

        @SuppressWarnings("unchecked")
        public static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> key;
            synchronized (KEY_POOL) {
                key = (CacheKey<A>) KEY_POOL.poll();
            }

            // An empty pool yields null from poll, so a fresh key is made.
            if (key == null) {
                key = new CacheKey<A>();
            }

            // init overwrites all three fields, so a reused key keeps no old values.
            key.init(model, width, height);
            return key;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            synchronized (KEY_POOL) {
                KEY_POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;

                // model must be non-null, since both equals and hashCode call it.
                result = width == other.width && height == other.height && model.equals(other.model);
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and model hash 5 give (2 × 31 + 3) × 31 + 5 = 2020.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
