/*
 * Holds what one road marker on the main map carries: the space type, task colour and total price
 * from the server, plus display flags for building clustering, bubble, info-window placement and
 * filter state. Each setter returns the same instance, so a marker can be built in one chained
 * expression. The fields are also public, so they can be read or written directly. getStrategy
 * ties the marker to RoadMarkerStyleStrategy through its class object.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.autonavi.mapcontroller.view.marker.IMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.strategy.RoadMarkerStyleStrategy;
import unnamed.StringNumberUtils;

/**
 * 道路点承载的信息
 *
 */
public class RoadMarkerInfo implements IMarkerInfo {

    /**
     * task_color的取值
     */
    public static final String PURPLE_COLOR = "purple";
    public static final String GREEN_COLOR = "green";
    public static final String YELLOW_COLOR = "yellow";
    public static final String GREY_COLOR = "grey";

    /**
     * 【颜色点-弹气泡】的None值
     */
    public static final int TASK_TYPE_DEFAULT = 0;
    /**
     * 【颜色点-不弹气泡】的None值
     */
    public static final int TASK_TYPE_ALTERNATE = 1;
    /**
     * Source retention makes this a lint check on annotated ints only. At run time taskType
     * accepts any int, since setTaskType takes an unannotated int.
     */
    @IntDef({TASK_TYPE_DEFAULT, TASK_TYPE_ALTERNATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskType {
    }

    // region 颜色点对应接口返回的字段

    /**
     * space_type
     */
    public SpaceType spaceType;

    /**
     * task_color = purple、green、yellow、grey
     */
    public String taskColor;

    /**
     * task_num_total
     */
    public String totalPrice;

    // endregion

    /**
     * cluster_classname
     * 楼宇聚合逻辑后，给楼宇聚合点设置属性值
     */
    public boolean cluster = false;

    /**
     * cluster_classname
     * 楼宇聚合逻辑后，给楼宇聚合点设置属性值
     */
    public int clusterRoadCount;

    /**
     * 标注属性值，标注当前点是否需要弹出气泡，默认全都需要显示气泡
     */
    public boolean needShowBubble = true;

    /**
     * 为了显示区分点类型
     * <p>
     * 0 或null：弹出蓝色气泡
     * 1:常规风格，则需要改变背景图
     */
    @TaskType
    public int taskType = 0;

    /**
     * 标注属性值，标注当前点是否为右下角箭头，默认箭头是在当前marker的右侧显示
     */
    public boolean useSolidInfoWindow = false;

    /**
     * 标注属性值，标注当前为过滤取色点但未从当前地图点击的点
     */
    public boolean infectedByFilter = false;

    /**
     * 楼宇聚合
     *
     * @param cluster
     * @return
     */
    public RoadMarkerInfo setCluster(boolean cluster) {
        this.cluster = cluster;
        return this;
    }

    /**
     * 楼宇聚合
     *
     * @param clusterRoadCount
     * @return
     */
    public RoadMarkerInfo setClusterRoadCount(int clusterRoadCount) {
        this.clusterRoadCount = clusterRoadCount;
        return this;
    }

    /**
     * 过滤颜色点
     *
     * @param infectedByFilter
     * @return
     */
    public RoadMarkerInfo setInfectedByFilter(boolean infectedByFilter) {
        this.infectedByFilter = infectedByFilter;
        return this;
    }

    /**
     * 是否显示气泡
     *
     * @return
     */
    public RoadMarkerInfo setNeedShowBubble(boolean needShowBubble) {
        this.needShowBubble = needShowBubble;
        return this;
    }

    public RoadMarkerInfo setSpaceType(String spaceType) {
        // Stores the parsed enum, not the string. Any value other than inner, street or both,
        // including null, becomes SpaceType.UNKNOWN.
        this.spaceType = SpaceType.getTypeByValue(spaceType);
        return this;
    }

    public RoadMarkerInfo setTaskColor(String taskColor) {
        // Stored as given, with no check against the four colour constants above, so getTaskColor
        // may return other strings.
        this.taskColor = taskColor;
        return this;
    }

    public RoadMarkerInfo setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public RoadMarkerInfo setTotalPrice(String totalPrice) {
        // Kept as the raw string; formatting happens only when getFormattedPrice is called.
        this.totalPrice = totalPrice;
        return this;
    }

    /**
     * 是否用marker的右侧显示提示气泡
     *
     * @return
     */
    public RoadMarkerInfo setUseSolidInfoWindow(boolean useSolidInfoWindow) {
        this.useSolidInfoWindow = useSolidInfoWindow;
        return this;
    }

    // region get

    public int getClusterRoadCount() {
        return clusterRoadCount;
    }

    public SpaceType getSpaceType() {
        return spaceType;
    }

    public String getTaskColor() {
        return taskColor;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getFormattedPrice() {
        // Prefixes the yuan sign to whatever StringNumberUtils.formatNumberString returns for
        // totalPrice with the pattern 0.00.
        return "￥" + StringNumberUtils.formatNumberString(this.totalPrice, "0.00");
    }

    public boolean isCluster() {
        return cluster;
    }

    public boolean isInfectedByFilter() {
        return infectedByFilter;
    }

    public boolean isNeedShowBubble() {
        return needShowBubble;
    }

    public boolean isUseSolidInfoWindow() {
        return useSolidInfoWindow;
    }

    // endregion

    @Override
    public Class getStrategy() {
        // Returns the class object, not an instance, of RoadMarkerStyleStrategy, so every
        // RoadMarkerInfo names the same strategy whatever its fields hold.
        return RoadMarkerStyleStrategy.class;
    }
}
