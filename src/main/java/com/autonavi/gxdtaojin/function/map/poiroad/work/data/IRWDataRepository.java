/*
 * Data access for the road photo work screen. It holds the current road task, the received tasks
 * by task id and the shot pictures. It runs database and network work asynchronously. Async loads
 * answer through OnAsyncRequestCallback. In the shown implementation, destroyRepository stops the
 * worker and empties the received tasks.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.data;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadEventPic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 道路拍照数据仓库
 */
public interface IRWDataRepository {

    // 释放仓库资源
    void destroyRepository();

    /**
     * Looks up a received task by its task id. An id that was never loaded gives null.
     */
    PoiRoadTaskInfo getRoadTaskById(String id);

    void updateTaskList(PoiRoadTaskInfo taskInfo);

    /**
     * Makes the received task with this id current. A false result leaves the current task
     * unchanged.
     */
    boolean updateCurrentTask(String id);

    // 获取当前任务中道路信息
    PoiRoadTaskInfo getCurrentRoadInfo();

    /**
     * Shot pictures of the current task keyed by picture id, filled by asyncLoadRoadImg.
     */
    HashMap<String, PoiRoadDetailInfo> getShotData();

    // 是否是任务包
    boolean isRoadPackage();

    void setInitRoadData(PoiRoadTaskInfo taskInfo, boolean isFromDetailList);

    /**
     * In the shown implementation each true answer is counted in preferences, so calling this
     * changes later results.
     */
    boolean isNeedShowHelp();

    // 是否是清单页面进入
    boolean isFromList();

    /**
     * 判断道路是否为当前任务中的道路
     *
     * @param roadId 道路id，参考： AreaRoadCheckInfo.mRoadId
     * @return true:在当前任务中，false：不在当前任务中
     */
    boolean isRoadInCurrentTaskRoad(String roadId);

    // shotData是否有缓存数据
    boolean isShotDataAvailable();

    // 是否显示方向图标提示信息
    boolean isShowOrientationTips();

    // 上报道路事件
    void requestReport(int eventCode, String reason, LatLng loc, HashSet<String> associateRoad, List<RoadEventPic> picPaths, AsyncRequestCallback callback);

    // 读取已领取任务
    void asyncLoadReceivedRoadTask(OnAsyncRequestCallback<Map<String, PoiRoadTaskInfo>> callback);

    // 读取已拍摄的道路照片
    void asyncLoadRoadImg(OnAsyncRequestCallback<ArrayList<PoiRoadDetailInfo>> callback);

    void asyncLoadImgInfo(OnAsyncRequestCallback<Integer> callback);

    void asyncInvalidateImg(AreaRoadCheckInfo roadCheckInfo, OnAsyncRequestCallback<Boolean> callback);

    /**
     * Answers true when at least one picture id of the entry was non-empty and handled.
     */
    void asyncDeleteImg(AreaRoadCheckInfo roadCheckInfo, OnAsyncRequestCallback<Boolean> callback);

    interface OnAsyncRequestCallback<T> {
        void onSuccess(T t);
    }
}
