/*
 * A ConfigHolder subtype that adds no behaviour of its own. It re-exposes the eight LayerTypes
 * layers as its own constants. Each setter, reset and clear override only delegates to the same
 * ConfigHolder method, so all state lives in the superclass.
 */
package unnamed;

import java.util.Collection;

public class MapStyleLayer extends ConfigHolder {
    /**
     * Aliases of LayerTypes values, so callers can pass MapStyleLayer.LAYER_n to setLimits or
     * setLimit.
     */
    public static final LayerTypes.Layer LAYER_1 = LayerTypes.LAYER_1;
    public static final LayerTypes.Layer LAYER_2 = LayerTypes.LAYER_2;
    public static final LayerTypes.Layer LAYER_3 = LayerTypes.LAYER_3;
    public static final LayerTypes.Layer LAYER_4 = LayerTypes.LAYER_4;
    public static final LayerTypes.Layer LAYER_5 = LayerTypes.LAYER_5;
    public static final LayerTypes.Layer LAYER_6 = LayerTypes.LAYER_6;
    public static final LayerTypes.Layer LAYER_7 = LayerTypes.LAYER_7;
    public static final LayerTypes.Layer LAYER_8 = LayerTypes.LAYER_8;

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
    }

    @Override
    public void setLabel(String label, double width, double height) {
        super.setLabel(label, width, height);
    }

    @Override
    public void setItems(Collection items) {
        super.setItems(items);
    }

    @Override
    public void setArea(int first, int second, int third, int fourth) {
        super.setArea(first, second, third, fourth);
    }

    @Override
    public void setArea(String area) {
        super.setArea(area);
    }

    @Override
    public void setLimits(double lower, double upper, LayerTypes.Layer layer) {
        super.setLimits(lower, upper, layer);
    }

    @Override
    public void setLimit(double value, LayerTypes.Layer layer) {
        super.setLimit(value, layer);
    }

    /**
     * Hands source to the matching ConfigHolder constructor; no field of this class is set here.
     */
    public MapStyleLayer(ConfigHolder source) {
        super(source);
    }

    public MapStyleLayer() {
        super();
    }
}
