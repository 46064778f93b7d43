/*
 * Describes one map marker for a contract area. It is built through chained setters. The number
 * defaults to "1", and the position is worked out lazily from a coordinate string.
 */
package com.autonavi.gxdtaojin.function.contract.preview.model;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPServerCoordsParser;

import java.util.List;

public class ContractMarkerInfo {
    /** 坐标串*/
    private String coordinateData;
    private String number;
    private String totalPrice;
    private LatLng coordinate;

    public ContractMarkerInfo() {
        this.number = "1";
    }

    public LatLng getCoordinate() {
        // The parsed point is cached, so a later setCoordinateData call leaves an already computed
        // coordinate unchanged. If parsing gives null or an empty list, the result stays null and
        // parsing runs again on the next call.
        if (coordinate == null) {
            // 取坐标串中的最后一个点
            List<LatLng> latLngList = CPServerCoordsParser.getCoordList(coordinateData);
            if (latLngList != null && latLngList.size() > 0) {
                coordinate = latLngList.get(latLngList.size() - 1);
            }
        }
        return coordinate;
    }

    public String getNumber() {
        return number;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public ContractMarkerInfo setCoordinateData(String coordinateData) {
        this.coordinateData = coordinateData;
        return this;
    }

    public ContractMarkerInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public ContractMarkerInfo setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }
}
