/*
 * Holds an image's declared size, alt text, source and cache key, plus a bitmap that may be
 * attached later through setBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ImageInfo {

  @Nullable public Bitmap bitmap;
  public final int width;
  public final int height;
  public final String alt;
  public final String src;
  public final String cacheKey;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public ImageInfo(int width, int height, String alt, String src, String cacheKey) {
    this.width = width;
    this.height = height;
    this.alt = alt;
    this.src = src;
    this.cacheKey = cacheKey;
  }

  @Nullable
  public Bitmap getBitmap() {
    return this.bitmap;
  }

  public String getCacheKey() {
    return this.cacheKey;
  }

  public String getSrc() {
    return this.src;
  }

  public int getHeight() {
    return this.height;
  }

  public String getAlt() {
    return this.alt;
  }

  public int getWidth() {
    return this.width;
  }

  public boolean isDrawable() {
    // Drawable once a bitmap is set, or when src is a data URI whose base64 marker comes after
    // some header, e.g. "data:image/png;base64,...". A non-data src with no bitmap is not
    // drawable.
    return this.bitmap != null || (this.src.startsWith("data:") && this.src.indexOf("base64,") > 0);
  }

  public void setBitmap(@Nullable Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
