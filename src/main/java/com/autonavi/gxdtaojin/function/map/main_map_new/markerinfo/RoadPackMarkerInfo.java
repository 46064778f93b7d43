/*
 * Holds the display data for a road package marker: a total price string, a task type, a space
 * type, and flags for clustering, the bubble, availability and a solid info window. All fields are
 * private, so they are set only through the setters, each of which returns this for chaining. The
 * space type is the only value converted on the way in, from a string to a SpaceType by
 * setSpaceType.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.RoadPackMarkerStyleStrategy;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.marker.IMarkerInfo;

public class RoadPackMarkerInfo implements IMarkerInfo {

    /**
     * 总价
     */
    private String totalPrice;

    /**
     * 任务类型
     */
    private int taskType;
    /**
     * 空间状态
     */
    private SpaceType spaceType;

    /**
     * 是否利用聚合
     */
    private boolean cluster = false;

    /**
     * 是否需要弹出气泡
     */
    private boolean needShowBubble = true;

    /**
     * Starts false and is changed only by setAvailable.
     */
    private boolean available = false;

    /**
     * Starts false; read through isToUseSolidInfowWindow and written through
     * setToUseSolidInfowWindow.
     */
    private boolean toUseSolidInfowWindow = false;


    @Override
    public Class getStrategy() {
        return RoadPackMarkerStyleStrategy.class;
    }

    public int getTaskType() {
        return taskType;
    }

    /**
     * 获取结算价格
     */
    public String getTotalPrice() {
        // setTotalPrice stores the string unchanged, and it is formatted with the "0.00" pattern
        // behind the yuan sign only when read here.
        return "￥" + StringUtil.formatAsDoubleByPattern(totalPrice, "0.00");
    }

    public SpaceType getSpaceType() {
        return spaceType;
    }

    /**
     * 是否需要聚合
     */
    public boolean isCluster() {
        return cluster;
    }

    /**
     * 是否需要弹出气泡
     */
    public boolean isNeedShowBubble() {
        return needShowBubble;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isToUseSolidInfowWindow() {
        return toUseSolidInfowWindow;
    }

    public RoadPackMarkerInfo setAvailable(boolean available) {
        this.available = available;
        return this;
    }

    /**
     * Takes the raw value and keeps only what SpaceType.getTypeByValue returns for it; until this
     * is called, getSpaceType returns null.
     */
    public RoadPackMarkerInfo setSpaceType(String spaceTypeValue) {
        this.spaceType = SpaceType.getTypeByValue(spaceTypeValue);
        return this;
    }

    public RoadPackMarkerInfo setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public RoadPackMarkerInfo setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public RoadPackMarkerInfo setCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    /**
     * 是否需要弹出气泡
     */
    public RoadPackMarkerInfo setNeedShowBubble(boolean needShowBubble) {
        this.needShowBubble = needShowBubble;
        return this;
    }

    public RoadPackMarkerInfo setToUseSolidInfowWindow(boolean toUseSolidInfowWindow) {
        this.toUseSolidInfowWindow = toUseSolidInfowWindow;
        return this;
    }
}
