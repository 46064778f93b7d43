/*
 * A pass-through transcoder that returns the resource it is given.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
  public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

  /**
   * The shared instance has no state and never changes the resource, so casting it to any Z is
   * sound.
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Override
  @Nullable
  public CachedImage<Z> transcode(
      @NonNull CachedImage<Z> resource, @NonNull Options options) {
    return resource;
  }
}
