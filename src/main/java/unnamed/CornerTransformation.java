/*
 * Rounds a bitmap's corners for Glide and can stroke a border along the same outline. transform
 * builds one rounded-rect path from the four radii, fills it with the source through a shader, and
 * strokes it when borderWidth is positive. updateDiskCacheKey, equals and hashCode all key on the
 * same fields, so Glide caches and reuses results per distinct setting.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * A Glide transformation that rounds the four corners (radii in pixels: top left, top right,
 * bottom right, bottom left) and draws a border of the given width and colour along the edge.
 */
public class CornerTransformation extends BitmapTransformation {
    private static final String ID = "unnamed.CornerTransformation";

    /**
     * Radii in pixels, in the order top left, top right, bottom right, bottom left; transform
     * reads the first four entries, so the array needs at least four.
     */
    private final int[] corners;
    private final int borderWidth;
    private final int borderColor;

    public CornerTransformation(int[] corners, int borderWidth, int borderColor) {
        this.corners = corners;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Path wants an x and a y radius for each corner, so each value is written twice: corners
        // {8,8,0,0} gives {8,8,8,8,0,0,0,0}.
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        // A stroke is centred on its path, so insetting the rectangle by half the border width
        // keeps the whole border inside the bitmap: a width of 4 insets by 2.
        float inset = borderWidth / 2f;
        Path path = new Path();
        path.addRoundRect(new RectF(inset, inset, width - inset, height - inset), radii, Path.Direction.CW);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            canvas.drawPath(path, border);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every field goes into the key, so two different settings never share a cached result.
        messageDigest.update((ID + Arrays.toString(corners) + borderWidth + borderColor).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransformation)) return false;
        CornerTransformation other = (CornerTransformation) o;
        return Arrays.equals(corners, other.corners) && borderWidth == other.borderWidth && borderColor == other.borderColor;
    }

    @Override
    public int hashCode() {
        return (ID + Arrays.toString(corners) + borderWidth + borderColor).hashCode();
    }
}
