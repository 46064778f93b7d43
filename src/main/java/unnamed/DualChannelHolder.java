/*
 * Immutable holder for two keyframe sources and two sets of shape keyframes; any of the four may
 * be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public class DualChannelHolder {
    @Nullable
    public final KeyframeSource leftKey;
    @Nullable
    public final KeyframeSource rightKey;
    @Nullable
    public final ShapeKeyframes leftValue;
    @Nullable
    public final ShapeKeyframes rightValue;

    /**
     * No argument is checked, so code that reads these fields must handle null.
     */
    public DualChannelHolder(@Nullable KeyframeSource leftKey, @Nullable KeyframeSource rightKey, @Nullable ShapeKeyframes leftValue, @Nullable ShapeKeyframes rightValue){
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }
}
