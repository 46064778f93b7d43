/*
 * Turns a coordinate string into a polygon option whose vertices are all the parsed points in
 * order, with a fixed fill color, outline color and stroke width of 5.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.map;

import android.graphics.Color;

import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPServerCoordsParser;
import com.autonavi.mapcontroller.drawables.options.IPolygonOption;
import com.autonavi.mapcontroller.drawables.options.MCPolygonOption;
import com.autonavi.mapcontroller.operator.ITransformer;

public class MapPolygonTransformer implements ITransformer<IPolygonOption, String> {

    @Override
    public IPolygonOption transform(String coordsString) {

        IPolygonOption polygonOption = new MCPolygonOption();
        polygonOption.addAll(CPServerCoordsParser.getCoordList(coordsString));
        // The fill string puts an extra leading alpha byte before the outline's color, which
        // Color.parseColor reads as ARGB. The fill is therefore the outline's hue with reduced
        // opacity.
        polygonOption.fillColor(Color.parseColor("#663C81F8"))
                .strokeColor(Color.parseColor("#3C81F8"))
                .strokeWidth(5.0F);
        return polygonOption;
    }
}
