/*
 * Builds a point by linearly interpolating x and y between an interpolation state's start and end
 * points, then shifting the result by a fixed static point. Every call returns the same shared
 * instance rather than a new point.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public class PointFValueAnimation extends BaseValueAnimation<PointF> {
    /**
     * Reused as the result of every getValue call, so a caller that keeps a point must copy it
     * before the next call.
     */
    public final PointF tempPoint = new PointF();

    public PointFValueAnimation() {

    }

    public PointFValueAnimation(@NonNull PointF staticValue) {
        super(staticValue);
    }

    public PointF getStaticValue(InterpolationState<PointF> state) {
        if(this.value == null){
            throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override " +
                    "getValue.");
        }
        return this.value;
    }

    @Override
    public final PointF getValue(InterpolationState<PointF> state) {


        tempPoint.set(
                MathUtils.lerp(state.getStartValue().x, state.getEndValue().x, state.getInterpolatedProgress())
                ,
                MathUtils.lerp(state.getStartValue().y, state.getEndValue().y, state.getInterpolatedProgress())
        );
        // Example: start (0,0), end (10,20) and progress 0.5 give (5,10); a static value of (1,1)
        // then moves it to (6,11).
        PointF staticValue = getStaticValue(state);
        tempPoint.offset(staticValue.x,staticValue.y);

        return tempPoint;
    }
}
