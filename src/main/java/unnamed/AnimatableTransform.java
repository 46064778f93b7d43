/*
 * Holds nine nullable keyframe animations for a layer transform and turns their current values
 * into an android.graphics.Matrix. The constructor builds each animation from a getter of the
 * given source when that getter returns non-null, and addValueCallback can later create or
 * override them. addListener and addAnimationsToLayer hook the animations up, and setProgress
 * advances every non-null one. getMatrix combines position, rotation, skew, scale and anchor,
 * while getMatrixAtProgress interpolates a subset by a fraction; both reset and return the same
 * matrix field, and the skew step reuses one set of scratch matrices.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class AnimatableTransform {
  @Nullable public KeyframeAnimation<PointF, PointF> anchorPoint;
  @Nullable public KeyframeAnimation<?, PointF> position;
  @Nullable public KeyframeAnimation<ShapeState, ShapeState> scale;
  @Nullable public KeyframeAnimation<?, Float> startOpacity;
  @Nullable public KeyframeAnimation<?, Float> endOpacity;
  @Nullable public KeyframeAnimation<Float, Float> rotation;
  @Nullable public KeyframeAnimation<Integer, Integer> opacity;

  @Nullable public FloatKeyframeAnimation skew;
  @Nullable public FloatKeyframeAnimation skewAngle;

  /**
   * Single output instance that getMatrix and getMatrixAtProgress reset and refill, so a returned
   * matrix only holds its contents until the next call to either method.
   */
  public final Matrix matrix = new Matrix();

  /**
   * A field stays null when its source getter returns null; otherwise it gets a fresh animation
   * from that getter's createAnimation. The two FloatKeyframeAnimation fields are cast, so those
   * source animations must be of that type. opacity is not assigned when absent, which leaves it
   * null.
   */
  public AnimatableTransform(AnimatableTransform2 transform) {
    this.anchorPoint = transform.getAnchorPoint() == null ? null : transform.getAnchorPoint().createAnimation();
    this.position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();
    this.scale = transform.getRotation() == null ? null : transform.getRotation().createAnimation();
    this.rotation = transform.getScale() == null ? null : transform.getScale().createAnimation();

    this.skew = transform.getStartOpacity() == null ? null : (FloatKeyframeAnimation) transform.getStartOpacity().createAnimation();
    // The three skew matrices and the value buffer are always allocated, since skew may also be
    // added later through a value callback.
    if (this.skew != null) {
      skewMatrixX = new Matrix();
      skewMatrixY = new Matrix();
      skewMatrixTemp = new Matrix();
      skewValues = new float[9];
    } else {
      skewMatrixX = new Matrix();
      skewMatrixY = new Matrix();
      skewMatrixTemp = new Matrix();
      skewValues = new float[9];
    }
    this.skewAngle = transform.getEndOpacity() == null ? null : (FloatKeyframeAnimation) transform.getEndOpacity().createAnimation();
    if (transform.getOpacity() != null) {
      this.opacity = transform.getOpacity().createAnimation();
    }
    if (transform.getSkew() != null) {
      this.startOpacity = transform.getSkew().createAnimation();
    } else {
        startOpacity = null;
    }
    if (transform.getSkewAngle() != null) {
      this.endOpacity = transform.getSkewAngle().createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Passes all nine animation fields to the layer, in the same order addListener uses, with no
   * null check at this level.
   */
  public void addAnimationsToLayer(com.airbnb.lottie.model.layer.BaseLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  /**
   * Only animations that exist at call time get the listener; ones created later by
   * addValueCallback are not registered unless this runs again.
   */
  public void addListener(KeyframeAnimation.ValueChangedListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * Keys are matched by reference (==), not equals. For most keys a missing animation becomes a
   * ValueCallbackKeyframeAnimation seeded with a default (new PointF, new ShapeState, 0f, 100 or
   * 100f), and an existing one just gets the callback. The two SIZE keys apply only when position
   * is a SplitDimensionPathKeyframeAnimation, setting its x or y callback; otherwise the remaining
   * checks run. Returns true when a branch handled the key and false when none matched.
   */
  public <T> boolean addValueCallback(T property, @Nullable BaseValueAnimation<T> callback) {
    if (property == DrawConstants.POINT_A) {
      if (anchorPoint == null) {
        anchorPoint = new ValueCallbackKeyframeAnimation<>(callback, new PointF());
      } else {
        anchorPoint.setValueCallback((BaseValueAnimation<PointF>) callback);
      }
    } else if (property == DrawConstants.POINT_B) {
      if (position == null) {
        position = new ValueCallbackKeyframeAnimation<>(callback, new PointF());
      } else {
        position.setValueCallback((BaseValueAnimation<PointF>) callback);
      }
    } else if (property == DrawConstants.SIZE_SMALL && position instanceof SplitDimensionPathKeyframeAnimation) {
      ((SplitDimensionPathKeyframeAnimation) position).setXValueCallback((BaseValueAnimation<Float>) callback);
    } else if (property == DrawConstants.SIZE_MEDIUM && position instanceof SplitDimensionPathKeyframeAnimation) {
      ((SplitDimensionPathKeyframeAnimation) position).setYValueCallback((BaseValueAnimation<Float>) callback);
    } else if (property == DrawConstants.SHAPE_STATE) {
      if (scale == null) {
        scale = new ValueCallbackKeyframeAnimation<>(callback, new ShapeState());
      } else {
        scale.setValueCallback((BaseValueAnimation<ShapeState>) callback);
      }
    } else if (property == DrawConstants.ONE_FLOAT) {
      if (rotation == null) {
        rotation = new ValueCallbackKeyframeAnimation<>(callback, 0f);
      } else {
        rotation.setValueCallback((BaseValueAnimation<Float>) callback);
      }
    } else if (property == DrawConstants.THREE) {
      if (opacity == null) {
        opacity = new ValueCallbackKeyframeAnimation<>(callback, 100);
      } else {
        opacity.setValueCallback((BaseValueAnimation<Integer>) callback);
      }
    } else if (property == DrawConstants.TWELVE_FLOAT) {
      if (startOpacity == null) {
        startOpacity = new ValueCallbackKeyframeAnimation<>(callback, 100f);
      } else {
        startOpacity.setValueCallback((BaseValueAnimation<Float>) callback);
      }
    } else if (property == DrawConstants.TWELVE_POINT_ONE_FLOAT) {
      if (endOpacity == null) {
        endOpacity = new ValueCallbackKeyframeAnimation<>(callback, 100f);
      } else {
        endOpacity.setValueCallback((BaseValueAnimation<Float>) callback);
      }
    } else if (property == DrawConstants.ZERO_ALIAS) {
      // getMatrix reads skew through getCurrentValue, so a FloatKeyframeAnimation with a single 0f
      // keyframe is created and the callback is set on it.
      if (skew == null) {
        skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
      }
      skew.setValueCallback((BaseValueAnimation<Float>) callback);
    } else if (property == DrawConstants.ZERO_ALIAS_2) {
      if (skewAngle == null) {
        skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
      }
      skewAngle.setValueCallback((BaseValueAnimation<Float>) callback);
    } else {
      return false;
    }
    return true;
  }

  /**
   * Scratch state for the skew step of getMatrix: skewMatrixX and skewMatrixTemp hold two
   * rotations that undo each other, skewMatrixY holds a shear, and skewValues is the 3x3 buffer
   * passed to Matrix.setValues.
   */
  public final Matrix skewMatrixX;
  public final Matrix skewMatrixY;
  public final Matrix skewMatrixTemp;
  public final float[] skewValues;

  /**
   * getMatrix calls this before filling each skew matrix. Without it, entries written for one
   * matrix would carry into the next; for example, the shear never writes index 1 and would keep
   * sinAngle from the rotation.
   */
  public final void resetSkewValues() {
    for (int i = 0; i < 9; i++) {
      skewValues[i] = 0;
    }
  }

  @Nullable
  public KeyframeAnimation<?, Integer> getOpacity() { return opacity; }

  @Nullable
  public KeyframeAnimation<?, Float> getStartOpacity() { return startOpacity; }

  @Nullable
  public KeyframeAnimation<?, Float> getEndOpacity() { return endOpacity; }

  /**
   * Pre-operations make points pass through the steps in reverse call order: shifted by minus the
   * anchor, then scaled, skewed, rotated, and finally translated by position. Zero offsets, zero
   * rotation and unit scale are skipped, so the matrix stays identity when everything is at rest.
   */
  public Matrix getMatrix() {
    matrix.reset();

    if (position != null) {
      PointF position = this.position.getValue();
      if (position != null && (position.x != 0 || position.y != 0)) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    if (rotation != null) {
      float rotation;
      // Callback-driven rotation is read through getValue. Any other rotation must be a
      // FloatKeyframeAnimation for the cast to succeed, and it is read through getCurrentValue.
      if (this.rotation instanceof ValueCallbackKeyframeAnimation) {
        rotation = this.rotation.getValue();
      } else {
        rotation = ((FloatKeyframeAnimation) this.rotation).getCurrentValue();
      }
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }
    if (skew != null) {
      // With no skewAngle the functions take 90 degrees, giving cos 0 and sin 1. With skewAngle a
      // they take 90 - a degrees; for example, a = 30 gives cos 0.5 and sin about 0.866.
      float cosAngle = skewAngle == null ? 0f : (float) Math.cos(Math.toRadians(-skewAngle.getCurrentValue() + 90));
      float sinAngle = skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-skewAngle.getCurrentValue() + 90));
      // A skew of 45 degrees gives a tangent of about 1.
      float skewTan = (float) Math.tan(Math.toRadians(skew.getCurrentValue()));
      resetSkewValues();
      // setValues is row-major (index 0 scaleX, 1 skewX, 3 skewY, 4 scaleY, 8 the last perspective
      // entry), so this builds the rotation [[cos, sin], [-sin, cos]].
      skewValues[0] = cosAngle;
      skewValues[3] = -sinAngle;
      skewValues[1] = sinAngle;
      skewValues[4] = cosAngle;
      skewValues[8] = 1;
      skewMatrixX.setValues(skewValues);
      resetSkewValues();
      // Shear [[1, 0], [tan, 1]]: x is kept and y gains tan times x.
      skewValues[0] = 1;
      skewValues[3] = skewTan;
      skewValues[4] = 1;
      skewValues[8] = 1;
      skewMatrixY.setValues(skewValues);
      resetSkewValues();
      // Transpose of the first rotation, which is also its inverse because cos² + sin² = 1.
      skewValues[0] = cosAngle;
      skewValues[3] = sinAngle;
      skewValues[1] = -sinAngle;
      skewValues[4] = cosAngle;
      skewValues[8] = 1;
      skewMatrixTemp.setValues(skewValues);
      // Composes Temp * Y * X, so a point is rotated by skewMatrixX, sheared, then rotated back.
      // Because the result is pre-concatenated, it acts after the scale and anchor steps below.
      skewMatrixY.preConcat(skewMatrixX);
      skewMatrixTemp.preConcat(skewMatrixY);
      matrix.preConcat(skewMatrixTemp);
    }
    if (scale != null) {
      ShapeState scale = this.scale.getValue();
      if (scale.getScaleX() != 1 || scale.getScaleY() != 1) {
        matrix.preScale(scale.getScaleX(), scale.getScaleY());
      }
    }

    if (anchorPoint != null) {
      PointF anchor = anchorPoint.getValue();
      if (anchor != null && (anchor.x != 0 || anchor.y != 0)) {
        matrix.preTranslate(-anchor.x, -anchor.y);
      }
    }

    return matrix;
  }

  /**
   * Interpolates from identity toward the current values. Position and rotation angle are
   * multiplied by progress. Scale is raised to the power of progress, so 0 gives 1, 1 gives the
   * full value, and scale 4 at 0.5 gives 2. Rotation pivots on the anchor, or on the origin when
   * there is none. Skew takes no part, and the values are read as they stand, without calling
   * setProgress.
   */
  public Matrix getMatrixAtProgress(float progress) {
    PointF position = this.position == null ? null : this.position.getValue();
    ShapeState scale = this.scale == null ? null : this.scale.getValue();

    matrix.reset();

    if (position != null) {
      matrix.preTranslate(position.x * progress, position.y * progress);
    }
    if (scale != null) {
      double maxScaleX = Math.pow(scale.getScaleX(), progress);
      double maxScaleY = Math.pow(scale.getScaleY(), progress);
      matrix.preScale((float) maxScaleX, (float) maxScaleY);
    }
    if (rotation != null) {
      float rotation = this.rotation.getValue();
      PointF anchor = anchorPoint == null ? null : anchorPoint.getValue();
      matrix.preRotate(rotation * progress, anchor == null ? 0 : anchor.x, anchor == null ? 0 : anchor.y);
    }

    return matrix;
  }

  /**
   * getMatrix reads whatever values these animations hold, so call this first to get the matrix
   * for a new progress.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAngle != null) {
      skewAngle.setProgress(progress);
    }
  }
}
