package com.autonavi.gxdtaojin.function.contract.preview.map;

import android.graphics.Color;

import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.mapcontroller.drawables.IPolygon;
import com.autonavi.mapcontroller.drawables.options.IPolygonOption;
import com.autonavi.mapcontroller.drawables.options.MCPolygonOption;
import com.autonavi.mapcontroller.operator.AbstractIndividualBaseDrawer;
import com.autonavi.mapcontroller.operator.IDrawerCallback;
import com.autonavi.mapcontroller.operator.ITransformer;

/**
 * Draws one contract area as a filled polygon from its coordinate list, using either the normal or
 * the signed colour pair depending on the polygon style. Both styles use the same 5 px stroke
 * width.
 */
public class IndividualPolygonMapDrawer extends AbstractIndividualBaseDrawer<ContractPolygonInfo> {
    
    /**
     * 绘制面样式
     */
    private static final float STROKE_WIDTH = 5f;
    /**
     * Colour strings are parsed as #RRGGBB or #AARRGGBB, so both fills carry alpha 0x66 and are
     * translucent, while both strokes carry no alpha and are fully opaque.
     */
    private static final String FILL_COLOR = "#663C81F8";
    private static final String STROKE_COLOR = "#3C81F8";

    private static final String SIGNED_FILL_COLOR = "#666B6B6B";
    private static final String SIGNED_STROKE_COLOR = "#9B9898";

    private ITransformer<IPolygonOption, ContractPolygonInfo> transformer = info -> {

        if(info == null) {
            return null;
        }

        IPolygonOption option = new MCPolygonOption();
        option.addAll(info.getCoordinate());

        String polygonFillColor;
        String polygonStrokeColor;
        // Only style 1, which the presenter sets for signed-up clusters, selects the SIGNED_ pair;
        // any other value falls back to the normal colours.
        if (info.getPolygonStyle() == 1) {
            polygonFillColor = SIGNED_FILL_COLOR;
            polygonStrokeColor = SIGNED_STROKE_COLOR;
        } else {
            polygonFillColor = FILL_COLOR;
            polygonStrokeColor = STROKE_COLOR;
        }
        option.strokeColor(Color.parseColor(polygonStrokeColor))
                .strokeWidth(STROKE_WIDTH)
                .fillColor(Color.parseColor(polygonFillColor));
        return option;
    };

    @Override
    public void draw(ContractPolygonInfo drawData) {
        IDrawerCallback finishDrawCallback = new IDrawerCallback<IPolygon, Object>() {
            @Override
            public boolean afterDraw(IPolygon iPolygon, Object o) {
                return false;
            }

            @Override
            public void onFinishDraw() {

            }
        };

        mBaseMapDrawer.syncDraw(drawData, transformer, finishDrawCallback);
    }
}
