/*
 * Copies the source into an int array and blurs rows into a second array, then columns back into
 * the first. It writes the result into a pooled ARGB_8888 bitmap of the source's own size. equals,
 * hashCode and the disk-cache key all depend only on radius, so Glide treats two instances with
 * the same radius as the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the image: two passes of a box blur of the given radius, in
 * pixels, across and down.
 */
public class BlurTransform extends BitmapTransformation {
    private static final String ID = "unnamed.BlurTransform";

    public final int radius;

    public BlurTransform(int radius) {
        // A radius of 0 or less becomes 1, so every window spans at least 3 pixels away from the
        // edges.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Row pass into buffer: neighbours are 1 apart, and rows start width apart.
        blur(pixels, buffer, width, height, 1, width);
        // Column pass from buffer back into pixels: neighbours are width apart, and columns start
        // 1 apart.
        blur(buffer, pixels, height, width, width, 1);
        // outWidth and outHeight are not used; the result keeps the source's width and height.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with the radius pixels on either side along one direction: lines of
     * length pixels, step apart, lineCount lines lineStep apart.
     */
    private void blur(int[] in, int[] out, int length, int lineCount, int step, int lineStep) {
        for (int line = 0; line < lineCount; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer samples: with
                // radius 2, i = 0 averages k = 0..2 (n = 3), while a middle pixel averages 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255 instead of going negative for
                    // opaque pixels.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates; each average is at most 255, so it fits back into
                // its byte.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 5 the key is "unnamed.BlurTransform5", so each radius gets its own disk cache
        // entries.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
