/*
 * Describes one contract region drawn on the map: its outline, parsed lazily from a raw coordinate
 * string, and a style code that picks how the region is coloured.
 */
package com.autonavi.gxdtaojin.function.contract.preview.model;

import androidx.annotation.IntDef;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPServerCoordsParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/**
 * 地图呈现出的区域信息封装
 */
public class ContractPolygonInfo {
    /**
     * Style codes run from 0 to 4 and separate unsigned regions by approval state, signed regions,
     * blacklisted signed regions and locked signed regions.
     */
    public static final int POLYGON_STYLE_DARK = 0;    // 还没有签约，且审批未通过
    public static final int POLYGON_STYLE_LIGHT = 1;   // 还没有签约，但是审批通过
    public static final int POLYGON_STYLE_YELLOW = 2;  // 签约成功
    public static final int POLYGON_STYLE_BLUE = 3;    // 签约成功，但处于黑名单
    public static final int POLYGON_STYLE_GREY = 4;    // 已签约，且处于锁定状态

    /**
     * Source-only annotation listing the five style codes, for use on fields and parameters so
     * lint can check the values passed.
     */
    @IntDef(flag = true, value = {
            POLYGON_STYLE_DARK,
            POLYGON_STYLE_LIGHT,
            POLYGON_STYLE_YELLOW,
            POLYGON_STYLE_BLUE,
            POLYGON_STYLE_GREY
    })
    @Target({ElementType.PARAMETER, ElementType.FIELD}) // 作用到 域/参数
    @Retention(RetentionPolicy.SOURCE)// 注解只保留在源码中
    public @interface PolygonColorStyle {
    }

    private String coordinateData;
    private int polygonStyle;
    private List<LatLng> coordinate;

    /**
     * Parses coordinateData once and caches the list; if parsing gives null, the next call parses
     * again.
     */
    public List<LatLng> getCoordinate() {
        if (coordinate == null) {
            coordinate = CPServerCoordsParser.getCoordList(coordinateData);
        }
        return coordinate;
    }

    public int getPolygonStyle() {
        return polygonStyle;
    }

    public void setCoordinateData(String coordinateData) {
        this.coordinateData = coordinateData;
    }

    public void setPolygonStyle(int polygonStyle) {
        this.polygonStyle = polygonStyle;
    }
}
