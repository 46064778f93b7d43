/*
 * Describes one marker on the region map: its task id, label number, price, completion and
 * ownership flags, and whether its bubble shows. Setters return the same instance so values can be
 * chained, and the map position is derived lazily from a raw coordinate string.
 */
package com.autonavi.gxdtaojin.function.contract.preview.model;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.main.tasks.contract.utils.CPServerCoordsParser;

import java.util.List;

/**
 * 地图呈现出的marker信息封装
 */
public class CPRegionMarkerInfo {
    private String taskId;
    private LatLng coordinate;      // 坐标
    private String coordinateData;
    private String number;          // marker上标记的数字
    private String totalPrice;      // 该任务的价格
    private boolean completed = false;      // 是否完成
    private boolean myTask = false;         // 是否自己接的任务

    private boolean showBubble = false; // 是否显示气泡
    /**
     * The label number starts as "1" until setNumber replaces it.
     */
    public CPRegionMarkerInfo() {
        number = "1";
    }

    /**
     * Parses coordinateData on first use and keeps the last point of the parsed list; a null or
     * empty list leaves the result null, so the parse repeats on the next call. Once a point is
     * cached, later setCoordinateData calls do not change what this returns.
     */
    public LatLng getCoordinate() {
        if (coordinate == null) {
            List<LatLng> coordList = CPServerCoordsParser.getCoordList(coordinateData);
            if (coordList != null && coordList.size() > 0)
                coordinate = coordList.get(coordList.size() - 1);
        }
        return coordinate;
    }

    public String getNumber() {
        return number;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isMyTask() {
        return myTask;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public CPRegionMarkerInfo setCompleted(boolean completed) {
        this.completed = completed;
        return this;
    }

    public CPRegionMarkerInfo setCoordinateData(String coordinateData) {
        this.coordinateData = coordinateData;
        return this;
    }

    public CPRegionMarkerInfo setMyTask(boolean myTask) {
        this.myTask = myTask;
        return this;
    }

    public CPRegionMarkerInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public CPRegionMarkerInfo setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
        return this;
    }

    public CPRegionMarkerInfo setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public CPRegionMarkerInfo setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }
}
