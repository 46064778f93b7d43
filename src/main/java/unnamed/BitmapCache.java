package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps decoded photos by file path, scaled down to fit the screen or to a thumbnail, and map
 * marker icons by drawable id. With auto-recycle on, removed bitmaps are recycled.
 */
public class BitmapCache {
    /** The longest side of a cached photo, in pixels. */
    public static final int MAX_SIDE = 1280;
    /** The longest side of a thumbnail, in pixels. */
    public static final int THUMB_SIDE = 320;

    private static final BitmapCache INSTANCE = new BitmapCache();

    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private final Map<Integer, BitmapDescriptor> descriptors = new HashMap<>();
    private Bitmap preview;
    private boolean autoRecycle = true;

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    /** The photo at path, decoded once; null when it can't be decoded. */
    @Nullable
    public synchronized Bitmap getBitmap(String path, boolean thumbnail) {
        String key = thumbnail ? "thumb:" + path : path;
        Bitmap bitmap = bitmaps.get(key);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = decode(path, thumbnail ? THUMB_SIDE : MAX_SIDE);
            if (bitmap != null) {
                bitmaps.put(key, bitmap);
            }
        }
        return bitmap;
    }

    @Nullable
    public Bitmap getBitmap(String path) {
        return getBitmap(path, false);
    }

    /** Decodes the photo at path again, replacing any cached copy. */
    @Nullable
    public synchronized Bitmap loadBitmap(String path) {
        removeBitmap(path);
        return getBitmap(path, false);
    }

    /** A full-size view of the photo, kept apart from the cache until releasePreviewBitmap. */
    @Nullable
    public synchronized Bitmap getPreviewBitmap(String path) {
        releasePreviewBitmap();
        preview = decode(path, MAX_SIDE);
        return preview;
    }

    public synchronized void releasePreviewBitmap() {
        if (preview != null && autoRecycle) {
            preview.recycle();
        }
        preview = null;
    }

    public synchronized void removeBitmap(String path) {
        recycle(bitmaps.remove(path));
        recycle(bitmaps.remove("thumb:" + path));
    }

    public synchronized void setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
    }

    public synchronized void clear() {
        for (Bitmap bitmap : bitmaps.values()) {
            recycle(bitmap);
        }
        bitmaps.clear();
    }

    public synchronized void clearAll() {
        clear();
        releasePreviewBitmap();
        descriptors.clear();
    }

    public synchronized BitmapDescriptor getDescriptor(int resId) {
        BitmapDescriptor descriptor = descriptors.get(resId);
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromResource(resId);
            descriptors.put(resId, descriptor);
        }
        return descriptor;
    }

    public BitmapDescriptor getBitmapDescriptor(int resId) {
        return getDescriptor(resId);
    }

    private void recycle(@Nullable Bitmap bitmap) {
        if (bitmap != null && autoRecycle && bitmap != preview) {
            bitmap.recycle();
        }
    }

    /** Decodes the file scaled down by a power of two until its longer side fits maxSide. */
    @Nullable
    public static Bitmap decode(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
