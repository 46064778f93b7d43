/*
 * Glide bitmap transformation that crops the source to a centered square, paints it as a circle
 * and strokes a colored ring along its edge. The border width is converted from dp to pixels once
 * in the constructor. That pixel width is used both for drawing and for the disk cache key, so
 * instances with different widths cache separately. The requested output size is ignored, and the
 * result's size follows the source.
 */
package com.autonavi.gxdtaojin.toolbox.glidetransform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆形变换(带边框)
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Bytes of the platform build ID, mixed into every cache key this class writes.
     */
    private static final byte[] idBytes = Build.ID.getBytes(Key.CHARSET);

    private float borderWidth;
    private Paint borderPaint;


    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        // Scales by the system display density rather than by the passed context, which goes
        // unused; for example, 2 at density 3.0 gives 6 px.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }


    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        //diameter inside the border
        int diameter = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));

        // The crop offsets center the square: a 100x80 source with a 6 px border gives a diameter
        // of (int)(80 - 3) = 77 and offsets (11, 1).
        Bitmap toTransform = Bitmap.createBitmap(source, (source.getWidth() - diameter) / 2,
                (source.getHeight() - diameter) / 2, diameter, diameter);

        // Takes a pooled ARGB_8888 bitmap of the exact size when one is available, otherwise
        // allocates one; the alpha channel leaves the corners outside the circle transparent.
        Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        //draw target bitmap
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = diameter / 2f;
        canvas.drawCircle(r, r, r, paint);

        //draw border
        if (borderPaint != null) {
            // A stroke is centered on its path, so shrinking the radius by half the width keeps
            // the ring inside the bitmap: with r = 38.5 and a 6 px border it spans 32.5 to 38.5.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }

        return result;
    }


    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }




    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);

        // Appends the pixel border width as its 4 raw float bytes after the build ID.
        byte[] data = ByteBuffer.allocate(Float.SIZE / Byte.SIZE)
                .putFloat(borderWidth)
                .array();
        messageDigest.update(data);
    }
}
