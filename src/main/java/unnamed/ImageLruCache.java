/*
 * LRU cache of images keyed by ImageKey. Each entry is weighed by its own size, and the cache
 * shrinks when trim is called. Removed entries go to the registered listener.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageLruCache extends LruCacheBase<ImageKey, CachedImage<?>> implements CacheTrimmer {

    public CacheTrimmer.CacheListener listener;

    public ImageLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void trim(int level) {
        // Levels 40 and above clear everything. Levels 20 to 39, and exactly 15, trim to half the
        // maximum size. Any other level below 20 does nothing; for example, level 10 keeps all
        // entries.
        if (level < 40) {
            if (level < 20 && level != 15) {
                return;
            }
            trimToSize(getMaxSize() / 2);
            return;
        }
        clear();
    }

    @Override
    public void setListener(@NonNull CacheTrimmer.CacheListener listener) {
        this.listener = listener;
    }

    @Override
    public int sizeOf(@Nullable CachedImage<?> value) {
        // A null value falls back to the base class's size.
        if (value == null) {
            return super.sizeOf(null);
        }
        return value.getSize();
    }

    @Override
    public void entryRemoved(@NonNull ImageKey key, @Nullable CachedImage<?> oldValue) {
        CacheTrimmer.CacheListener cacheListener;
        // Null removals, and removals with no listener set, are ignored.
        if (oldValue == null || (cacheListener = this.listener) == null) {
            return;
        }
        cacheListener.onRemoved(oldValue);
    }
}
