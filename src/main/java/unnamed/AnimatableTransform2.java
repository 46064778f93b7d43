/*
 * An immutable holder for nine optional transform values: anchor, position, rotation, scale,
 * opacity, start and end opacity, skew and skew angle. Each value is set once in the constructor
 * and read back through the getters. createTransform wraps the holder in a TransformAnimation,
 * while createLayer yields no content item.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class AnimatableTransform2 implements ContentModifier, LottieLayerFactory {
  @Nullable public final AnchorValue anchorPoint;
  @Nullable public final AnimatedValue<PointF, PointF> position;
  @Nullable public final RotationValue rotation;
  @Nullable public final FloatValue scale;
  @Nullable public final OpacityValue opacity;
  @Nullable public final FloatValue startOpacity;
  @Nullable public final FloatValue endOpacity;
  @Nullable public final FloatValue skew;
  @Nullable public final FloatValue skewAngle;

  public AnimatableTransform2() {
    // Every one of the nine slots is null here, so code that reads the getters of a default
    // instance must handle null for each value.
    this(null, null, null, null, null, null, null, null, null);
  }

  /**
   * Always returns null, whatever the drawable, composition or layer. This model exposes its
   * values only through createTransform and the getters.
   */
  @Override @Nullable public ContentItem createLayer(LottieDrawable drawable, Composition composition,
                                                com.airbnb.lottie.model.layer.BaseLayer layer) {
    return null;
  }

  public TransformAnimation createTransform() {
    // Each call builds a new TransformAnimation around this same instance, so all animations
    // created from it read the same final fields.
    return new TransformAnimation(this);
  }

  @Nullable
  public AnchorValue getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable
  public FloatValue getEndOpacity() {
    return endOpacity;
  }

  @Nullable
  public OpacityValue getOpacity() {
    return opacity;
  }

  @Nullable
  public AnimatedValue<PointF, PointF> getPosition() {
    return position;
  }

  @Nullable
  public FloatValue getScale() {
    return scale;
  }

  @Nullable
  public RotationValue getRotation() {
    return rotation;
  }

  @Nullable
  public FloatValue getSkew() {
    return skew;
  }

  @Nullable
  public FloatValue getSkewAngle() {
    return skewAngle;
  }

  @Nullable
  public FloatValue getStartOpacity() {
    return startOpacity;
  }

  /**
   * The parameters come in the same order as the fields, and any of them may be null.
   */
  public AnimatableTransform2(@Nullable AnchorValue anchorPoint,
      @Nullable AnimatedValue<PointF, PointF> position, @Nullable RotationValue rotation,
      @Nullable FloatValue scale, @Nullable OpacityValue opacity, @Nullable FloatValue startOpacity,
      @Nullable FloatValue endOpacity, @Nullable FloatValue skew,
      @Nullable FloatValue skewAngle) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.rotation = rotation;
    this.scale = scale;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }
}
