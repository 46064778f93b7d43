package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Text cache class to resolve the text for a given key.
 */
public class TextCache {

  /**
   * Keyed by rawText; the input argument never affects the key.
   */
  public final Map<String, String> cache = new HashMap<>();
  @Nullable public final LottieAnimationView animationView;
  @Nullable public final LottieDrawable drawable;
  public boolean cacheEnabled = true;

  @VisibleForTesting
  public TextCache() {
    animationView = null;
    drawable = null;
  }

  /**
   * At most one of the two targets is set; with the test constructor both are null and nothing is
   * invalidated.
   */
  public final void invalidateViews() {
    if (animationView != null) {
      animationView.invalidate();
    }
    if (drawable != null) {
      drawable.invalidateSelf();
    }
  }

  /**
   * Subclasses can override this if they only want to know the string.
   */
  public String resolveText(String input) {
    return input;
  }

  /**
   * The default ignores input and resolves only rawText.
   */
  public String computeText(String input, String rawText) {
    return resolveText(rawText);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final String getText(String input, String rawText) {
    // A cached entry, including one from setText, takes precedence over computeText. With caching
    // off, every call recomputes.
    if (cacheEnabled && cache.containsKey(rawText)) {
      return cache.get(rawText);
    }

    String text = computeText(input, rawText);
    // Turning caching off does not clear old entries; they are served again once it is turned back
    // on.
    if (cacheEnabled) {
      cache.put(rawText, text);
    }
    return text;
  }

  /** Clear the current cache in memory. */
  public void clearCache() {
    cache.clear();
    invalidateViews();
  }

  /** Call this to force the {@link LottieAnimationView} to call {@link #getText} for the given key. */
  public void removeCachedText(String key) {
    cache.remove(key);
    invalidateViews();
  }

  public void setCacheEnabled(boolean enabled) {
    this.cacheEnabled = enabled;
  }

  /**
   * Set the text for a given key.
   */
  public void setText(String key, String text) {
    // Stored even when caching is off, but getText ignores the cache until it is enabled again.
    cache.put(key, text);
    invalidateViews();
  }

  public TextCache(LottieAnimationView animationView) {
    this.animationView = animationView;
    this.drawable = null;
  }

  public TextCache(LottieDrawable drawable) {
    this.drawable = drawable;
    this.animationView = null;
  }
}
