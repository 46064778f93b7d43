/*
 * Turns a coordinate string into a polygon drawing option by parsing it with CPServerCoordsParser,
 * then styles it with a translucent blue fill and a 5-pixel opaque outline of the same blue.
 */
package lorvario.task.region.work.view.map;

import android.graphics.Color;

import lorvario.task.region.work.view.map.CPServerCoordsParser;
import com.autonavi.mapcontroller.drawables.options.IPolygonOption;
import com.autonavi.mapcontroller.drawables.options.MCPolygonOption;
import com.autonavi.mapcontroller.operator.ITransformer;

/**
 * 任务区域细节地图上，多边形转换器
 */
public class RegionDetailMapPolygonTransformer implements ITransformer<IPolygonOption, String> {

    @Override
    public IPolygonOption transform(String input) {
        IPolygonOption options = new MCPolygonOption();
        // Vertices are added in the order the parser returns them.
        options.addAll(CPServerCoordsParser.getCoordList(input));
        // parseColor reads eight hex digits as ARGB, so the fill's leading 0x66 (102 of 255) gives
        // about 40% opacity.
        options.fillColor(Color.parseColor("#663C81F8"))
                .strokeColor(Color.parseColor("#3C81F8"))
                .strokeWidth(5.0F);
        return options;
    }
}
