package com.autonavi.mapcontroller.drawables.options;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

/**
 * Chainable builder for polyline options. syncDraw recognises this interface and draws getTarget()
 * as a polyline.
 */
public interface IPolylineOption extends IDrawableOption<PolylineOptions> {

    /**
     * 添加坐标点
     *
     * @param indexs 所有坐标点数组
     * @return 原值 this
     */
    IPolylineOption add(LatLng... indexs);

    /**
     * 添加坐标点
     *
     * @param indexs 所有坐标点参数列表
     * @return 原值 this
     */
    IPolylineOption addAll(Iterable<LatLng> indexs);

    /**
     * 设置 自定义纹理对象
     *
     * @param texture BitmapDescriptor
     * @return 原值 this
     */
    IPolylineOption setCustomTexture(BitmapDescriptor texture);

    /**
     * 设置宽度
     *
     * @param width 宽度
     * @return 原值 this
     */
    IPolylineOption width(float width);

}
