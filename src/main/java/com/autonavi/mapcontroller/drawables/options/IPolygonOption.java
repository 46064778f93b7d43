package com.autonavi.mapcontroller.drawables.options;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

/**
 * Chainable builder for polygon options. add and addAll both append vertices in call order. Fill
 * and stroke colours are ARGB ints, so 0x80FF0000 is half-transparent red.
 */
public interface IPolygonOption extends IDrawableOption<PolygonOptions> {

    /**
     * 添加坐标点，组成多边形的 多个顶点 坐标
     *
     * @param indexs 所有点的数组
     * @return 原值 this
     */
    IPolygonOption add(LatLng... indexs);

    /**
     * 列表添加坐标点，组成多边形的 多个顶点 坐标
     *
     * @param indexs All the points to add.
     * @return 原值 this
     */
    IPolygonOption addAll(Iterable<LatLng> indexs);

    /**
     * 设置多边形填充的颜色，ARGB格式
     *
     * @param fillColor 填充颜色
     * @return 原值 this
     */
    IPolygonOption fillColor(int fillColor);

    /**
     * 多边形是否可见
     *
     * @return true表示可见
     */
    boolean isVisible();

    /**
     * 设置多边形外的轮廓颜色
     *
     * @param strokeColor 轮廓颜色
     * @return 原值 this
     */
    IPolygonOption strokeColor(int strokeColor);

    /**
     * 设置多边形轮廓的宽度
     *
     * @param strokeWidth 轮廓宽度
     * @return 原值 this
     */
    IPolygonOption strokeWidth(float strokeWidth);

    /**
     * 多边形是否可见
     *
     * @param visible true表示可见
     * @return IPolygonOption this
     */
    IPolygonOption visible(boolean visible);

}
