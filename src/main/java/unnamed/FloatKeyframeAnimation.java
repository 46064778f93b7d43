/*
 * Animates a float through keyframes. The current value comes from the current keyframe and its
 * interpolated progress. An optional value callback may supply the result; otherwise the value is
 * linearly interpolated between the keyframe's start and end values.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends CompositeSource<Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    /**
     * Gets the value of the current keyframe at the current interpolated progress.
     */
    public float getCurrentValue() {
        return valueAt(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public float valueAt(Keyframe<Float> keyframe, float keyframeProgress) {
        // Both endpoint values are required, even when a callback is present. A keyframe missing
        // either one fails here instead of producing a value.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(),
                    getProgress());

            // A null from the callback means it supplied no value, so the code falls through to
            // the interpolation below.
            if (value != null) {
                return value;
            }
        }

        return MathUtils.lerp(keyframe.getStartValue(),
                keyframe.getEndValue(), keyframeProgress);
    }

    @Override
    public Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return valueAt(keyframe, keyframeProgress);
    }
}
