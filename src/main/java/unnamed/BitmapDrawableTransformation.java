/*
 * Adapts a Bitmap transformation so it can run on Drawable resources. transform fetches Glide's
 * bitmap pool, converts the drawable to a bitmap resource and applies the wrapped transformation.
 * A changed result is wrapped back as a drawable through DrawableFactory, while an unchanged one
 * hands back the input resource. Disk cache keys, equality and hash code all defer to the wrapped
 * transformation, so two wrappers around equal transformations count as equal whatever their
 * required flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BitmapDrawableTransformation implements ResourceTransformation<Drawable> {
  public final ResourceTransformation<Bitmap> bitmapTransformation;
  /**
   * When true, a drawable that cannot be converted to a bitmap makes transform throw; when false,
   * such a drawable is passed through unchanged.
   */
  public final boolean required;

  public BitmapDrawableTransformation(ResourceTransformation<Bitmap> transformation, boolean required) {
    this.bitmapTransformation = transformation;
    this.required = required;
  }

  @NonNull
  @Override
  public CachedImage<Drawable> transform(@NonNull Context context, @NonNull CachedImage<Drawable> resource, int outWidth, int outHeight) {
    BitmapPoolHolder bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
    Drawable drawable = resource.get();
    CachedImage<Bitmap> bitmapResource = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
    if (bitmapResource != null) { // the drawable could be converted to a bitmap
      CachedImage<Bitmap> transformed = bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
      if (transformed.equals(bitmapResource)) {
        // The converted bitmap goes unused on this path, so it is recycled and the caller's own
        // resource is returned.
        transformed.recycle();
        // bitmapResource is not transformed after bitmapTransformation#transform
        return resource;
      } else {
        return toDrawable(context, transformed);
      }
    } else {
      // drawable could not be converted to a bitmap
      if (required) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      } else {
        return resource; // nothing is transformed
      }
    }
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }

  public ResourceTransformation<BitmapDrawable> asBitmapDrawableTransformation() {
    @SuppressWarnings(value = {"unchecked", "cast.unsafe"})
    ResourceTransformation<BitmapDrawable> resourceTransformation = (ResourceTransformation<BitmapDrawable>) (ResourceTransformation) this;
    return resourceTransformation;
  }

  public final CachedImage<Drawable> toDrawable(Context context, CachedImage<Bitmap> resource) {
    return (CachedImage<Drawable>) (CachedImage) DrawableFactory.obtain(context.getResources(), resource);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapDrawableTransformation) {
      BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return bitmapTransformation.hashCode();
  }
}
