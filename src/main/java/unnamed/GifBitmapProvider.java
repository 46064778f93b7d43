/*
 * Supplies Glide's GIF decoder with bitmaps from a BitmapPoolHolder and with byte and int arrays
 * from an optional ArrayPool. Bitmaps always go through the pool; without an ArrayPool, arrays are
 * newly allocated and released arrays are simply dropped.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Provides {@link android.graphics.Bitmap}s and byte arrays to
 * gifdecoder.
 */
public final class GifBitmapProvider implements GifDecoder.BitmapProvider {

    public final BitmapPoolHolder bitmapPool;
    @Nullable
    public final ArrayPool arrayPool;

    public GifBitmapProvider(BitmapPoolHolder bitmapPool) {
        this(bitmapPool, null /*byteArrayPool*/);
    }

    public GifBitmapProvider(BitmapPoolHolder bitmapPool,
                             @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @NonNull
    @Override
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        return bitmapPool.get(width, height, config);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        if (arrayPool == null) {
            return new byte[size];
        }
        return arrayPool.get(size, byte[].class);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        // With no pool there is nowhere to return the array, so it is left for garbage collection.
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(bytes);
    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        if (arrayPool == null) {
            return new int[size];
        }
        return arrayPool.get(size, int[].class);
    }

    @Override
    public void release(@NonNull int[] bytes) {
        if (arrayPool == null) {
            return;
        }
        arrayPool.put(bytes);
    }
}
