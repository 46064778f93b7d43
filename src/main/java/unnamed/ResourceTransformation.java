/*
 * Transformation that takes a cached image and a target width and height and returns a transformed
 * cached image.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ResourceTransformation<T> extends ImageKey {
    @NonNull
    CachedImage<T> transform(@NonNull Context context, @NonNull CachedImage<T> resource, int outWidth, int outHeight);
}
