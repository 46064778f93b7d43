/*
 * Glide bitmap transformation that rotates by a fixed number of degrees through BitmapUtils. The
 * cache key, equals and hashCode all depend only on degrees, so equal angles share cached results.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A {@link com.bumptech.glide.load.Transformation} for rotating an image the provided degrees.
 */
public class RotateTransformation extends BitmapTransformation {
    public static final String ID = "com.bumptech.glide.load.resource.bitmap.Rotate";
    public static final byte[] ID_BYTES = ID.getBytes(ImageKey.CHARSET);

    public final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public void updateDiskCacheKey( @NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // Four big-endian bytes follow the ID: 90 degrees adds 00 00 00 5A, so each angle gets its
        // own disk-cache key.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(degrees).array();
        messageDigest.update(radiusData);
    }

    @Override
    public Bitmap transform( @NonNull BitmapPoolHolder pool,  @NonNull Bitmap bitmap,
                                      int outWidth, int outHeight) {
        // The pool, outWidth and outHeight are not used here.
        return BitmapUtils.rotateImage(bitmap, degrees);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation
                && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return HashUtils.combine(-950519196, HashUtils.hash(degrees));
    }
}
