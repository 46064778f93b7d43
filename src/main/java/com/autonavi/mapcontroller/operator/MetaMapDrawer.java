/*
 * Adds circle, marker, polygon, polyline and text overlays to the map held in mMap and hands out
 * option objects from the static pools in the pools package. Each draw method passes its options
 * unchanged to the matching AMap add call and returns the overlay that call creates. The caller
 * fills the options first and then draws them. setMap stores the map through the superclass and
 * then clears it, so a newly attached map starts without overlays and with location display on.
 * Nothing in this class returns option objects to their pools; that happens only through each
 * pool's release method.
 */
package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.AMap;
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
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;
import com.autonavi.mapcontroller.pools.CircleOptionsPool;
import com.autonavi.mapcontroller.pools.MarkerOptionsPool;
import com.autonavi.mapcontroller.pools.PolygonOptionsPool;
import com.autonavi.mapcontroller.pools.PolylineOptionsPool;
import com.autonavi.mapcontroller.pools.TextOptionsPool;
import com.autonavi.mapcontroller.view.IBizContext;

public class MetaMapDrawer<T extends IMapAssemblerContext> extends MapOperatorInitializer<T> implements IMapDrawer {

    public MetaMapDrawer(T mContext, IBizContext viewContext) {
        super(mContext, viewContext);
    }

    /**
     * 清除地图上的覆盖物，并开启定位
     */
    @Override
    public void clear() {
        mMap.clear(true);
        // Location display is enabled again right after the overlay clear, so this order is kept
        // on every clear and on every setMap.
        mMap.setMyLocationEnabled(true);
    }

    /**
     * 绘制圆
     */
    @Override
    public Circle drawCircle(CircleOptions option) {
        return mMap.addCircle(option);
    }

    /**
     * 绘制标记
     */
    @Override
    public Marker drawMarker(MarkerOptions option) {
        return mMap.addMarker(option);
    }

    /**
     * 绘制多边形
     */
    @Override
    public Polygon drawPolygon(PolygonOptions option) {
        return mMap.addPolygon(option);
    }

    /**
     * 绘制线
     */
    @Override
    public Polyline drawPolyline(PolylineOptions options) {
        return mMap.addPolyline(options);
    }

    /**
     * 绘制文字
     */
    @Override
    public Text drawText(TextOptions options) {
        return mMap.addText(options);
    }

    /**
     * 获取一个圆Options实体
     */
    @Override
    public CircleOptions obtainCircleOptions() {
        return CircleOptionsPool.obtain();
    }

    /**
     * 获取一个Marker Options实体
     */
    @Override
    public MarkerOptions obtainMarkerOptions() {
        return MarkerOptionsPool.obtain();
    }

    /**
     * 获取一个多边形的Options实体
     */
    @Override
    public PolygonOptions obtainPolygonOptions() {
        return PolygonOptionsPool.obtain();
    }

    /**
     * A reused instance comes back with no points, width 10 and a black color. A new instance
     * keeps the library defaults.
     */
    @Override
    public PolylineOptions obtainPolylineOptions() {
        return PolylineOptionsPool.obtain();
    }

    /**
     * 获取一个文字的Options实体
     */
    @Override
    public TextOptions obtainTextOptions() {
        return TextOptionsPool.obtain();
    }

    @Override
    public void setMap(AMap map) {
        super.setMap(map);
        // clear runs after super.setMap because it works on mMap; called first, it would clear the
        // previous map or hit a null one.
        clear();
    }
}
