/*
 * Immutable description of a rectangle shape in a Lottie animation: its name, animated position
 * and size, and reversed and hidden flags. createLayer builds a RectangleShapeContent bound to the
 * drawable and layer and passes this model in, so the content reads its keyframes from here. The
 * composition argument is not used.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class RectangleShapeData implements LottieLayerFactory {
    public final String name;
    public final PointKeyframes<PointF, PointF> position;
    public final PointKeyframeAnimation size;
    public final boolean reversed;
    public final boolean hidden;

    public RectangleShapeData(String name, PointKeyframes<PointF, PointF> position, PointKeyframeAnimation size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public ContentItem createLayer(LottieDrawable lottieDrawable,
                                   LottieComposition lottieComposition,
                                   com.airbnb.lottie.model.layer.BaseLayer layer) {
        return new RectangleShapeContent(lottieDrawable, layer, this);
    }

    public String getName() {
        return name;
    }

    public PointKeyframes<PointF, PointF> getPosition() {
        return position;
    }

    public PointKeyframeAnimation getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }
}
