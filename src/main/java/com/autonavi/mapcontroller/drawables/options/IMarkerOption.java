package com.autonavi.mapcontroller.drawables.options;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Chainable builder for marker options. Every setter returns this same instance, and getTarget
 * yields the MarkerOptions that syncDraw passes to drawMarker. Example: anchor (0.5, 1.0) places
 * the bottom centre of the icon on the position.
 */
public interface IMarkerOption extends IDrawableOption<MarkerOptions> {

    /**
     * 设置Marker覆盖物的锚点比例。
     * 锚点是当地理坐标系位置确定后，Marker要覆盖在地图上的位置，是由图片显示范围的横纵比例确定的。例如当锚点为（0.5，0.7）时，图片上位于中心往下20%的那一点会落在地理坐标系的位置点上
     * 有效值范围：[0-1] [0-1]
     *
     * @param u 表示锚点在Marker图标上的水平位置比例，u>=0, u<=1
     * @param v 表示锚点在Marker图标上的垂直位置比例，v>=0, v<=1
     * @return IMarkerOption this
     */
    IMarkerOption anchor(float u, float v);

    /**
     * 设置Marker覆盖物是否可拖动
     *
     * @param draggable Marker覆盖物是否可拖动。true表示可以拖动；false表示不可拖动
     * @return IMarkerOption this
     */
    IMarkerOption draggable(boolean draggable);

    /**
     * 设置Marker覆盖物的图标
     *
     * @param descriptor Marker图标内容，参考BitmapDescriptor类
     * @return IMarkerOption this
     */
    IMarkerOption icon(BitmapDescriptor descriptor);

    /**
     * 设置Marker覆盖物的透视
     *
     * @param flat marker是否覆盖在地图上，true为覆盖在地图上
     * @return IMarkerOption this
     */
    IMarkerOption perspective(boolean flat);

    /**
     * 标记的地理坐标位置
     *
     * @param bl LatLng类型，代表坐标位置的类
     * @return IMarkerOption this
     */
    IMarkerOption position(LatLng bl);

    /**
     * 设置Marker覆盖物的文本片段
     *
     * @param snippet 文本片段，单行
     * @return IMarkerOption this
     */
    IMarkerOption snippet(String snippet);

    /**
     * 设置Marker覆盖物的标题
     *
     * @param title 标题的内容，单行
     * @return IMarkerOption this
     */
    IMarkerOption title(String title);

    /**
     * 设置Marker是否可见
     *
     * @param visiable Marker是否可见。true表示可见；false表示不可见
     * @return IMarkerOption this
     */
    IMarkerOption visible(boolean visiable);

}
