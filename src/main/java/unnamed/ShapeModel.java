/*
 * Immutable Lottie shape model holding a name, start and end ShapeKeyframes, an offset transform
 * and a hidden flag, with a getter for each. createLayer turns it into drawable content by
 * building a ShapeModelContent over the given drawable and layer that reads its values from this
 * model; the composition argument is not used.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeModel implements LottieLayerFactory {
    public final String name;
    public final ShapeKeyframes startValue;
    public final ShapeKeyframes endValue;
    public final AnimatableTransform2 offsetValue;
    public final boolean hidden;

    public ShapeModel(String name, ShapeKeyframes startValue, ShapeKeyframes endValue, AnimatableTransform2 offsetValue, boolean hidden) {
        this.name = name;
        this.startValue = startValue;
        this.endValue = endValue;
        this.offsetValue = offsetValue;
        this.hidden = hidden;
    }

    /**
     * Returns a new ShapeModelContent on every call despite the Nullable annotation.
     */
    @Nullable
    @Override
    public ContentItem createLayer(LottieDrawable drawable, LottieComposition composition, com.airbnb.lottie.model.layer.BaseLayer layer) {
        return new ShapeModelContent(drawable, layer, this);
    }

    public ShapeKeyframes getStartValue() {
        return startValue;
    }

    public String getName() {
        return name;
    }

    public ShapeKeyframes getEndValue() {
        return endValue;
    }

    public AnimatableTransform2 getOffsetValue() {
        return offsetValue;
    }

    public boolean isHidden() {
        return hidden;
    }
}
