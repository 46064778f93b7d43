package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A resource that wraps a {@link Bitmap}.
 */
public class BitmapResource implements CachedImage<Bitmap>, Initializable {
    public final Bitmap bitmap;
    public final BitmapPoolHolder bitmapPool;

    /**
     * Returns a new {@link BitmapResource} wrapping the given {@link Bitmap} if
     * the {@link Bitmap} is non-null or null if the {@link Bitmap} is null.
     *
     * @param bitmap     A Bitmap.
     * @param bitmapPool A non-null {@link BitmapPoolHolder} used to return the {@link
     *                   Bitmap} to when {@link #recycle()} is called.
     */
    @Nullable
    public static BitmapResource obtain(@Nullable Bitmap bitmap,
                                                  @NonNull BitmapPoolHolder bitmapPool) {
        // Returns null for a null bitmap so callers can pass decoder output straight through. The
        // constructor instead throws on null.
        if (bitmap == null) {
            return null;
        } else {
            return new BitmapResource(bitmap, bitmapPool);
        }
    }


    /**
     * Both arguments are checked and rejected with an exception when null.
     */
    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPoolHolder bitmapPool) {
        this.bitmap = NullSafe.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = NullSafe.checkNotNull(bitmapPool, "BitmapPool must not be null");
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        // Size in bytes, as computed by ObjectUtils, for cache accounting.
        return ObjectUtils.getBitmapByteSize(bitmap);
    }

    @Override
    public void initialize() {
        bitmap.prepareToDraw();
    }

    @Override
    public void recycle() {
        // Hands the bitmap back to the pool rather than freeing it, so the same Bitmap instance
        // may be reused elsewhere.
        bitmapPool.put(bitmap);
    }
}
