/*
 * Indoor-map building record that adds public, mutable fields to IndoorBuildingInfo; no code here
 * keeps floorCount, floorNames and floorIndexes consistent.
 */
package unnamed;

import android.graphics.Point;

import com.amap.api.maps.model.IndoorBuildingInfo;

/**
 * 室内地图的建筑数据。
 */
public final class IndoorBuildingData extends IndoorBuildingInfo {
    public String buildingId;
    public String buildingName;

    /** 楼层数量 **/
    public int floorCount;

    /** 楼层名数组 */
    public String[] floorNames;

    /** 可用楼层的索引 */
    public int activeFloorIndex;

    /** 楼层索引 */
    public int[] floorIndexes;

    public String ownerId;

    /** 基本点坐标 */
    public Point anchorPoint = null;
}
