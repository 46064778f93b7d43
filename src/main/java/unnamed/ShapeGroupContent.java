/*
 * Holds a name and an alpha keyframe animation and, acting as a layer factory, builds a
 * CornerRoundingContent from the drawable, the given layer and itself.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeGroupContent implements LottieLayerFactory {

    public final String name;
    public final PointKeyframes<Float, Float> alphaAnimation;

    public ShapeGroupContent(String name, PointKeyframes<Float, Float> alphaAnimation) {
        this.name = name;
        this.alphaAnimation = alphaAnimation;
    }

    @Override
    public @Nullable
    ContentItem createLayer(LottieDrawable drawable, AnimationComposition composition, a layer) {
        // Each call builds a new content object rather than reusing an earlier one.
        return new CornerRoundingContent(drawable, layer, this);
    }

    public PointKeyframes<Float, Float> getAlphaAnimation() {
        return alphaAnimation;
    }

    public String getName() {
        return name;
    }
}
