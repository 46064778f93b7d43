/*
 * Subclasses must still provide the remaining Target methods, such as size lookup and delivery of
 * the loaded resource.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Base target that keeps its request and ignores load and lifecycle callbacks.
 */
@Deprecated
public abstract class DrawableTarget<Z> implements Target<Z> {

  /**
   * This field holds whatever Glide hands to setRequest; it is null until then and is returned as
   * is by getRequest.
   */
  public Request request;

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) { }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) { }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) { }

  @Override
  public void onStart() { }

  @Override
  public void onStop() { }

  @Override
  public void onDestroy() { }

  @Override
  @Nullable
  public Request getRequest() {
    return request;
  }

  @Override
  public void setRequest(@Nullable Request request) {
    // Stores the request, or null, exactly as given, replacing any earlier one.
    this.request = request;
  }
}
