/*
 * A Glide bitmap transformation that center-crops an image to the requested size and draws it into
 * a rounded rectangle with a fixed corner radius in pixels.
 */
package lorvario.task.aoi.pkg.work.model.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CornerRadiusTransformer extends BitmapTransformation {

    @Px
    private int cornerRadius;

    public CornerRadiusTransformer(@Px int cornerRadiusParam) {
        cornerRadius = cornerRadiusParam;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop yields a bitmap of outWidth by outHeight, so the result bitmap has that size
        // and the rect below covers it fully.
        Bitmap cropBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropBitmap.getWidth(), cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the cropped pixels inside the rounded rect, and anti-aliasing
        // smooths the arcs; with radius 8 on a 100 by 100 image, each corner is cut by an 8 px arc
        // and the area outside it is left unpainted.
        paint.setShader(new BitmapShader(cropBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0 ,0 ,outWidth ,outHeight);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
