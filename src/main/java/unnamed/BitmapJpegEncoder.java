/*
 * Compresses a cached Bitmap into in-memory bytes using the stored format and quality, JPEG at 100
 * by default, and returns them as a new byte-array resource.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public class BitmapJpegEncoder implements BitmapBytesTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapJpegEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapJpegEncoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public CachedImage<byte[]> transcode(
            @NonNull CachedImage<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        // The source is recycled only after compress has written every byte to the stream, so
        // callers must not use toTranscode after this call.
        toTranscode.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
