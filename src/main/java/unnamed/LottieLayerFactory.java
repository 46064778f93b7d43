/*
 * Builds one drawable content item from a layer model; the result may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public interface LottieLayerFactory {
  @Nullable ContentItem createLayer(LottieDrawable drawable, AnimationComposition composition,
                             com.airbnb.lottie.model.layer.BaseLayer layerModel);
}
