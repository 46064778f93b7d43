/*
 * Declares the map operations of the road working screen, which subclasses implement on an AMap:
 * drawing tasks, check results and indication points, toggling visibility and moving the camera.
 * Presenters register a marker click listener and a map change listener in public fields, which
 * subclasses can read to report events. The class also keeps a worker manager that is created on
 * demand and destroyed in destroyMapManager.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * @Description: 地图操作的封装类
 */
public abstract class RWBaseMapManager {

    /**
     * Created lazily by getWorkerManager; within this class it is reached only from
     * destroyMapManager.
     */
    private IAsyncWorkerManager workerManager;


    public abstract void initMapManager();

    public abstract AMap getAMap();

    /**
     * 绘制指示点
     * @param finishIndication 已完成的指示点
     * @param indexCurrent 当前要完成的指示点index
     */
    public abstract void drawIndicationPoint(PoiRoadDetailInfo finishIndication,
                                             int indexCurrent);

    /**
     * 绘制检测不合格的指示点
     * @param currentRoadInfo
     */
    public abstract void drawCheckInfo(PoiRoadTaskInfo currentRoadInfo);

    /**
     * 绘制当前检测不合格的路段
     * @param roadInfo
     */
    public abstract void drawCurrentRoad(PoiRoadTaskInfo roadInfo);

    /**
     * 判断当前功能 其他未完成的自由道路的展示和隐藏
     * @param visible
     */
    public abstract void setOtherRoadVisible(PoiRoadTaskInfo currentRoad, boolean visible);

    /**
     * 绘制其他任务的自由路段
     * @param unfinishedTasks 其它所有已领取的待上传任务的详细数据（除去当前任务）
     * @param currentTaskId 当前任务id
     * @param isCheck 是否是检测功能
     */
    public abstract void drawOtherTaskRoad(Map<String, PoiRoadTaskInfo> unfinishedTasks, String currentTaskId, boolean isCheck);

    /**
     * 道路包提交的时，当前路段中，未完成部分的可视性
     * @param currentRoad
     * @param visible
     */
    public abstract void setCurrentRoadUnnecessaryItemVisible(PoiRoadTaskInfo currentRoad, boolean visible);

    /**
     * 调节地图中线的颜色
     * @param name 路段id
     * @param necessary 在任务中是否是必须完成的
     */
    public abstract void changeLineColor(String name, boolean necessary);

    /**
     * 设置是否需要显示路段
     * @param isVisible
     */
    public abstract void setFinishedLinesVisible(boolean isVisible);

    /**
     * 清理检测的地图信息
     */
    public abstract void clearCheckInfo();

    /**
     * 清理地图检测之外的点和自由路段
     */
    public abstract void clearMap();

    /**
     * 点击空白的地方，返回路段信息
     * @param position 坐标
     * @param currentRoadInfo 代检测任务实体
     */
    public abstract String obtainRoadIdByClick(LatLng position, PoiRoadTaskInfo currentRoadInfo);

    public abstract void removeRoad(HashSet<String> sFC);

    public abstract LatLng getCurrentPosition();

    public abstract HashMap<String, Polyline> getCurrentRoadLineMap(PoiRoadTaskInfo currentRoadInfo);

    public abstract void removeCheckInfo(String checkCode);

    /**
     * 清除所有信息，除了检测汇报的点和路段
     */
    public abstract void removeAllItems();

    public abstract void clearMarkers();

    public abstract void moveMapCurrentPosition();

    /**
     * 地图放大、缩小
     * @param zoomIn 是否是放大
     */
    public abstract void moveMapZoom(boolean zoomIn);

    public abstract void adjustCamera(Context context, ArrayList<CPPolyline> items);

    public abstract void adjustCamera(Context context, ArrayList<CPPolyline> items, boolean hasCenter);

    public abstract void moveMapAdjustView(boolean adjust);

    private IAsyncWorkerManager getWorkerManager() {

        // A null or shut-down manager is replaced, so a call after destroy gets a new executor
        // instead of a dead one.
        if(workerManager == null || workerManager.isShutDown()) {

            workerManager = new AsyncWorkerManagerExecutor(true);
        }
        return workerManager;
    }

    public interface OnManagerMapChangeListener{
        /**
         * Receives the movement and refresh flags together with the zoom level.
         */
        void onManagerMapChange(boolean isMove, boolean isFresh, float zoomLevel);
    }

    public interface OnManagerMarkerClickListener{
        /**
         * Codes passed as markerType to onManagerMarkerClick, telling the listener which kind of
         * marker the object came from.
         */
        int MARKER_CLICK_TYPE_NORMAL = 0;
        int MARKER_CLICK_TYPE_CHECK_ITEM = 1;
        int MARKER_CLICK_TYPE_CHECK_IMPERFECT = 2;
        void onManagerMarkerClick(int markerType, Object object);
    }

    /**
     * Only one listener of each kind is held, in public fields that subclasses can call directly.
     */
    public OnManagerMarkerClickListener mOnMarkerClickListener;
    public OnManagerMapChangeListener mOnManagerMapChangeListener;

    public void addOnManagerMarkerClickListener(OnManagerMarkerClickListener listener) {
        // Replaces any earlier listener rather than adding to a list; passing null clears it.
        mOnMarkerClickListener = listener;
    }

    public void addOnMapChangeListener(OnManagerMapChangeListener listener) {
        mOnManagerMapChangeListener = listener;
    }

    /**
     * Unlike the two listeners above, the map click listener is left to subclasses to store or
     * forward.
     */
    public abstract void addOnManagerMapClickListener(AMap.OnMapClickListener listener);

    public void destroyMapManager() {
        // If no manager exists yet, or the last one is shut down, getWorkerManager builds a new
        // one first, and that new one is what gets destroyed.
        getWorkerManager().destroy();
    }
}
