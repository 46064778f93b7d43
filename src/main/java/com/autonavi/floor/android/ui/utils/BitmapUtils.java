/*
 * Produces new ARGB bitmaps from a source. scale resizes by a ratio, blur averages pixels in a box
 * twice per axis using plain Java arrays, and gray draws through a zero-saturation color matrix.
 */
package com.autonavi.floor.android.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * 加载遮罩用的图片处理：缩放、模糊、置灰。每次返回新图片，原图不变。
 */
public class BitmapUtils {

    /**
     * @param ratio size of the result relative to the source, e.g. 0.25 gives a quarter of each side
     */
    public static Bitmap scale(@NonNull Bitmap source, float ratio) {
        // Each side is rounded and kept at least 1 pixel: 1080 × 720 at 0.25 gives 270 × 180, and
        // 3 pixels at 0.1 gives 1, not 0.
        int width = Math.max(1, Math.round(source.getWidth() * ratio));
        int height = Math.max(1, Math.round(source.getHeight() * ratio));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * Box blur, run twice in each direction; radius is in pixels of the source. A radius below 1
     * returns an unblurred copy.
     */
    public static Bitmap blur(Context context, @NonNull Bitmap source, float radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius is rounded, so 0.4 gives 0 and the pixels are copied unblurred.
        int r = Math.round(radius);
        if (r >= 1) {
            int[] buffer = new int[w * h];
            // Each pass blurs rows into buffer and columns back into pixels, so the result always
            // ends in pixels.
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(pixels, buffer, w, h, r, true);
                boxBlur(buffer, pixels, w, h, r, false);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its neighbours within r along one direction. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // The window is clipped at the edges and n counts what is left: with r = 2, pixel
                // 0 averages pixels 0 to 2, three values in all.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    green += (p >> 8) & 0xFF;
                    blue += p & 0xFF;
                    n++;
                }
                // Integer division truncates each channel average.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }

    /** 置灰 */
    public static Bitmap gray(Context context, @NonNull Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance and keeps alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
