/*
 * Describes one named, indexed shape path in a Lottie composition with its animated shape data and
 * a hidden flag. The fields are final and set once in the constructor. createLayer wraps this
 * description in a ShapePathContent bound to the given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

public class ShapePath implements LottieLayerFactory {
   public final String name;
   public final int index;
   public final ShapeDataAnimation shapeData;
   public final boolean hidden;

    public ShapePath(String name, int index, ShapeDataAnimation shapeData, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapeData = shapeData;
        this.hidden = hidden;
    }

    @Override
    public DrawableContent createLayer(LottieDrawable drawable, LottieComposition composition, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // The composition argument is not used; only the drawable, the layer and this path are
        // passed on.
        return new ShapePathContent(drawable, layer, this);
    }

    public String getName() {
        return this.name;
    }

    public ShapeDataAnimation getShapeData() {
        return this.shapeData;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String toString() {
        // Only name and index appear; the shape data and the hidden flag are left out.
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
