/*
 * Turns each ContractPolygonInfo into a filled, outlined map polygon whose colors follow its style
 * number. It draws through the base drawer with a callback that does nothing after drawing.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.map;

import android.graphics.Color;

import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.mapcontroller.drawables.IPolygon;
import com.autonavi.mapcontroller.drawables.options.IPolygonOption;
import com.autonavi.mapcontroller.drawables.options.MCPolygonOption;
import com.autonavi.mapcontroller.operator.AbstractIndividualBaseDrawer;
import com.autonavi.mapcontroller.operator.IDrawerCallback;
import com.autonavi.mapcontroller.operator.ITransformer;

/**
 * 描述：区域任务面
 * 文件名：IndividualRegionPolygonMapDrawer
 */
public class IndividualRegionPolygonMapDrawer extends AbstractIndividualBaseDrawer<ContractPolygonInfo> {

    /**
     * The fill constants carry an alpha byte in front of the color, so areas are translucent; the
     * stroke constants have none and are opaque.
     */
    private static final float STROKE_WIDTH = 5f;
    private static final String ORANGE_FILL_COLOR = "#1AFD9800";
    private static final String ORANGE_STROKE_COLOR = "#FD7D00";
    private static final String BLUE_FILL_COLOR = "#1A72A0FF";
    private static final String BLUE_STROKE_COLOR = "#627FFF";
    private static final String GRAY_FILL_COLOR = "#1AADADAD";
    private static final String GRAY_STROKE_COLOR = "#ADADAD";
    /**
     * Returns null for null input; otherwise all coordinates of the info become the polygon
     * outline.
     */
    private ITransformer polygonTransformer = (ITransformer<IPolygonOption, ContractPolygonInfo>) input -> {
        if (input == null) return null;
        IPolygonOption polygonOption = new MCPolygonOption();
        polygonOption.addAll(input.getCoordinate());
        int solidColor;
        int strokeColor;

        // Style 2 is orange, style 3 is blue and any other style is gray. CPRegionTaskPresenter
        // sets style 2 for status 1 and style 3 for other tasks, so its own polygons are always
        // orange or blue.
        switch (input.getPolygonStyle()) {
            case 2://我的任务
                solidColor = Color.parseColor(ORANGE_FILL_COLOR);
                strokeColor = Color.parseColor(ORANGE_STROKE_COLOR);
                break;
            case 3:
                solidColor = Color.parseColor(BLUE_FILL_COLOR);
                strokeColor = Color.parseColor(BLUE_STROKE_COLOR);
                break;
            default:
                solidColor = Color.parseColor(GRAY_FILL_COLOR);
                strokeColor = Color.parseColor(GRAY_STROKE_COLOR);
                break;
        }
        
        polygonOption.strokeColor(strokeColor);
        // Stroke width is the same 5f for every style.
        polygonOption.strokeWidth(STROKE_WIDTH);
        polygonOption.fillColor(solidColor);

        return polygonOption;
    };

    @Override
    public void draw(ContractPolygonInfo url) {
        IDrawerCallback callback = new IDrawerCallback<IPolygon, Object>() {
            @Override
            public boolean afterDraw(IPolygon iPolygon, Object url) {
                return false;
            }

            @Override
            public void onFinishDraw() {

            }
        };

        mBaseMapDrawer.syncDraw(url, polygonTransformer, callback);
    }
}
