/*
 * Holds the display data for a region reward marker: a POI count and a total price as strings, a
 * current-task flag, a point completion status and a bubble flag. The setters return this for
 * chaining. getTotalPrice is the one method that combines fields; it puts a current-task label
 * ahead of the price when myTask is set.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.RegionMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 区域赏金区展示信息
 *
 *
 */
public class RegionMarkerInfo implements IMarkerInfo {

    /**
     * Status values meant for pointStatus; nothing in this class checks that the stored value is
     * one of them.
     */
    public static final int POINT_STATUS_COMPLETED = 1;
    public static final int POINT_STATUS_UN_COMPLETE = 2;

    /**
     * Because of source retention the annotation is dropped at compile time, and it declares no
     * values, so it only marks intent on fields and parameters and does not limit which int is
     * stored.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface PointStatus {
    }


    public String number;// poi个数
    /**
     * 总价
     */
    public String totalPrice;
    /**
     * 是否是当前任务
     */
    public boolean myTask = false;
    /**
     * 区域点完成状态
     */
    @PointStatus
    public int pointStatus;

    /**
     * 是否需要弹出气泡
     */
    public boolean needShowBubble = true;


    public String getNumber() {
        return number;
    }

    public int getPointStatus() {
        return pointStatus;
    }

    @Override
    public Class getStrategy() {
        return RegionMarkerStyleStrategy.class;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // With myTask true the result starts "当前任务 ￥", followed by the formatted totalPrice; with
        // myTask false it starts with "￥" only.
        return (myTask ? "当前任务 " : "") + "￥" + StringUtil.formatAsDoubleByPattern(totalPrice, "0.00");
    }

    public boolean isMyTask() {
        return myTask;
    }




    public boolean isNeedShowBubble() {
        return needShowBubble;
    }



    public RegionMarkerInfo setMyTask(boolean myTask) {
        this.myTask = myTask;
        return this;
    }

    /**
     * 是否需要弹出气泡
     */
    public RegionMarkerInfo setNeedShowBubble(boolean needShowBubble) {
        this.needShowBubble = needShowBubble;
        return this;
    }

    public RegionMarkerInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * The parameter carries no PointStatus mark, so any int is accepted, including 0, which is
     * also the field's value before this is called.
     */
    public RegionMarkerInfo setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
        return this;
    }

    public RegionMarkerInfo setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }
}
