/*
 * Holds one animation segment between a start value and an end value, with one interpolator,
 * separate x and y interpolators, or all three. Frame positions are turned into 0 to 1 progress
 * through the composition, and progress and numeric values are computed once and then cached in
 * marker-initialised fields. Keyframes built without a composition span the whole 0 to 1 range, so
 * a value given alone behaves as a constant.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

/**
 *
 * A single keyframe in an animation. Contains start/end frames, values and interpolators.
 */
public class Keyframe<T> {
  /**
   * Marker for a float value that has not been cached yet.
   */
  public static final float UNSET_FLOAT = -3987645.8f;
  /**
   * Marker for an int value that has not been cached yet.
   */
  public static final int UNSET_INT = 784923401;

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Float.MIN_VALUE and Float.MAX_VALUE as frames mark a keyframe with no real frame range; with
   * no composition, its progress still reads 0 to 1.
   */
  public Keyframe(T value) {
    composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public Keyframe(T startValue, T endValue) {
    composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }


  @Nullable public final LottieComposition composition;
  public final float startFrame;
  @Nullable public Float endFrame;
  @Nullable public final T startValue;
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;

  @Nullable public final Interpolator yInterpolator;

  /**
   * Each cache holds its marker until the matching getter first runs; the progress-frame caches
   * use Float.MIN_VALUE, the smallest positive float, as their marker.
   */
  public float cachedStartProgress = UNSET_FLOAT;
  public float cachedEndProgress = UNSET_FLOAT;
  public int cachedStartValueInt = UNSET_INT;
  public int cachedEndValueInt = UNSET_INT;
  public float cachedStartProgressFrame = Float.MIN_VALUE;
  public float cachedEndProgressFrame = Float.MIN_VALUE;

  public PointF controlPoint1 = null;
  public PointF controlPoint2 = null;

  /**
   * The new keyframe takes only the two values; it has no composition or interpolators, so its
   * progress spans 0 to 1.
   */
  public Keyframe<T> create(T startValue, T endValue) {
    return new Keyframe<T>(startValue, endValue);
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    // Start progress is the start frame's offset from composition.r() divided by composition.e();
    // if r() returns 10 and e() returns 40, a start frame of 30 gives (30 - 10) / 40 = 0.5.
    if (cachedStartProgressFrame == Float.MIN_VALUE) {
      cachedStartProgressFrame = (startFrame - composition.r())
          / composition.e();
    }
    return cachedStartProgressFrame;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (cachedEndProgressFrame == Float.MIN_VALUE) {
      // A missing end frame makes the keyframe run to progress 1. Otherwise the frame span is
      // scaled the same way and added to the start: with the numbers above and an end frame of 50,
      // 0.5 + (50 - 30) / 40 = 1.0.
      if (endFrame == null) {
        cachedEndProgressFrame = 1f;
      } else {
        float endProgress = getStartProgress() +
            ((endFrame - startFrame) / composition.e());

        cachedEndProgressFrame = endProgress;
      }
    }
    return cachedEndProgressFrame;
  }

  public float getStartValue() {
    if (cachedStartProgress == UNSET_FLOAT) {
      // The cast unboxes startValue, so this works only when the value is a non-null Float;
      // otherwise it throws.
      cachedStartProgress = (Float) startValue;
    }
    return cachedStartProgress;
  }

  public float getEndValue() {
    if (cachedEndProgress == UNSET_FLOAT) {
      cachedEndProgress = (Float) endValue;
    }
    return cachedEndProgress;
  }

  public int getStartValueInt() {
    if (cachedStartValueInt == UNSET_INT) {
      // The same rule applies with Integer: startValue must be a non-null Integer.
      cachedStartValueInt = (Integer) startValue;
    }
    return cachedStartValueInt;
  }

  public int getEndValueInt() {
    if (cachedEndValueInt == UNSET_INT) {
      cachedEndValueInt = (Integer) endValue;
    }
    return cachedEndValueInt;
  }

  /**
   * Whether none of the interpolators is set.
   */
  public boolean hasNoInterpolator() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public boolean containsProgress(@FloatRange(from = 0, to = 1) float progress) {
    // The range is half-open, so adjacent keyframes do not both claim a boundary: with progress
    // ranges 0 to 0.5 and 0.5 to 1, a progress of 0.5 belongs only to the second.
    return progress >= this.getStartProgress() && progress < this.getEndProgress();
  }

  @Override
  public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue +
        ", startFrame=" + startFrame + ", endFrame=" + endFrame +
        ", interpolator=" + interpolator + '}';
  }

}
