/*
 * Contract for putting overlays on the map. The obtain methods hand out SDK options objects to
 * fill in, each draw method adds one overlay from its options and returns that overlay, and clear
 * removes all overlays. It extends IMapOperatorInitializer, so an implementation works against the
 * AMap set through setMap.
 */
package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

/**
 * @describe 统一规范工具使用规则
 */
public interface IMapDrawer extends IMapOperatorInitializer {

    /**
     * 清理所有 Overlay
     */
    void clear();

    Circle drawCircle(CircleOptions options);

    Marker drawMarker(MarkerOptions options);

    Polygon drawPolygon(PolygonOptions options);

    Polyline drawPolyline(PolylineOptions options);

    Text drawText(TextOptions options);

    /********************************
     * 获取 options 选项
     ********************************/
    /**
     * 获取Circle绘制选项
     */
    CircleOptions obtainCircleOptions();

    /**
     * 获取Marker绘制选项
     */
    MarkerOptions obtainMarkerOptions();


    /**
     * 获取多边形绘制选项
     */
    PolygonOptions obtainPolygonOptions();

    /**
     * 获取polyline绘制选项
     */
    PolylineOptions obtainPolylineOptions();

    /**
     * 获取Text绘制选项
     */
    TextOptions obtainTextOptions();

}
