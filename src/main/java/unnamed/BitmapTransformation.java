/*
 * Applies a bitmap transformation to a cached image. It checks the requested size, replaces the
 * original-size marker with the source bitmap's own dimensions, and passes the bitmap and Glide's
 * bitmap pool to the subclass hook transformBitmap. Any new bitmap it gets back is wrapped as a
 * pooled resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {

	@NonNull
	@Override
	public final CachedImage<Bitmap> transform(@NonNull final Context context,
											   @NonNull final CachedImage<Bitmap> resource, int outWidth, int outHeight) {
		// Rejects any size that ObjectUtils.isValidSize refuses, before anything is read from the
		// resource.
		if (!ObjectUtils.isValidSize(outWidth, outHeight)) {
			throw new IllegalArgumentException(
					"Cannot apply transformation on width: "
							+ outWidth
							+ " or height: "
							+ outHeight
							+ " less than or equal to zero and not"
							+ " Target.SIZE_ORIGINAL");
		}
		final BitmapPoolHolder bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
		final Bitmap toTransform = resource.get();
		// Integer.MIN_VALUE keeps the bitmap's own size
		final int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
		final int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

		final Bitmap transformed = transformBitmap(bitmapPool, toTransform, targetWidth, targetHeight);

		final CachedImage<Bitmap> result;
		// When the hook returns the input bitmap, the original resource is returned instead of
		// wrapping the same bitmap a second time.
		if (toTransform.equals(transformed)) {
			result = resource;
		} else {
			result = BitmapResource.obtain(transformed, bitmapPool);
		}
		return result;
	}

	public abstract Bitmap transformBitmap(@NonNull BitmapPoolHolder pool,
										   @NonNull Bitmap toTransform, int outWidth, int outHeight);
}
