/*
 * Computes a Float for each frame by adding getStaticValue's result, field c, to MathUtils.k
 * applied to three values read from the frame.
 */
package unnamed;

import androidx.annotation.NonNull;

public class FloatEvaluator extends BaseValueAnimation<Float> {
  public FloatEvaluator() {
  }

  public FloatEvaluator(@NonNull Float value) {
      super(value);
  }

  public Float getStaticValue(InterpolationState<Float> frame) {
    // With c null, both getStaticValue and a() throw IllegalArgumentException rather than
    // returning a value.
    if (c == null) {
      throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
    }
    return c;
  }

  @Override public Float a(final InterpolationState<Float> frame) {
    return MathUtils.k(frame.g(), frame.b(),
        frame.c()) + getStaticValue(frame);
  }
}
