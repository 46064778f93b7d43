/*
 * Animation node whose evaluate interpolates between the start and end integers and adds the fixed
 * number held in value.
 */
package unnamed;

/**
 * Adds the static value given to the node to the interpolated integer.
 */
public class ValueSumNode extends BaseValueAnimation<Integer> {
    public Integer getStaticValue(InterpolationState<Integer> interpolationState) {
        // A missing value throws IllegalArgumentException, and a non-Integer value fails with
        // ClassCastException at the cast.
        Object value = this.value;
        if (value == null) {
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
        }
        return (Integer) value;
    }

    @Override
    public Integer evaluate(InterpolationState<Integer> state) {
        // The static value is read on every evaluation, so changing value shifts all later results
        // by the same amount.
        return MathUtils.lerp(state.getStartValue().intValue(), state.getEndValue().intValue(), state.getFraction()) + getStaticValue(state).intValue();
    }
}
