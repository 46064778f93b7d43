package com.autonavi.gxdtaojin.taskmap;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.message.model.MessageCenterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ApiClient;
import unnamed.BaseResponseCallback;
import unnamed.Cluster;
import unnamed.ClusterManager;
import unnamed.ClusterMapHost;
import unnamed.ClusterTaskCountModel;
import unnamed.DisplayUtils;
import unnamed.MapPositionData;
import unnamed.MarkerIcons;
import unnamed.Positioned;
import unnamed.SelectorItem;
import unnamed.SpmTracker;

/**
 * Builds task searches from map position, zoom, product type and tags, then passes the results to
 * the view and the ClusterManager.
 */
public class TaskMapPresenter implements ClusterMapHost {
    public final TaskMapView2 view;

    // 请求地图任务, 终止该请求时需要的时间戳
    public long lastRequestTime = 0;
    // 地图位置, 用于地图请求
    public MapPositionData positionData;
    // 地图缩放级别, 用于地图请求
    public float zoom;
    // 地图请求数据, 表示地图产品类型
    public String productType;
    // 地图请求数据, 标签筛选
    public String tags = "";
    // 点聚合
    public final ClusterManager clusterer;

    /**
     * Set by applySelectorItems and only passed to SpmTracker with each search result, never sent
     * in the request.
     */
    public boolean localRoadOnly = false;

    public TaskMapPresenter(TaskMapView2 view) {
        this.view = view;
        clusterer = new ClusterManager(this);
        // Grid size is the cluster marker size converted from dp to px.
        clusterer.setGridSize(DisplayUtils.dipToPx(MarkerIcons.INSTANCE.getClusterSize()));
    }

    /**
     * Clusters of one become plain tasks, and larger ones become ClusterTaskCountModel entries.
     * Every item must be a TaskMapSearchData for the casts.
     */
    @Override
    public void onClustersLoaded(List<Cluster> clusters) {
        List<TaskMapSearchData> availableData = new ArrayList<>();
        List<ClusterTaskCountModel> clusterTaskCountModelList = new ArrayList<>();
        for (Cluster cluster : clusters) {
            List<Positioned> items = cluster.getItems();
            if (cluster.getSize() == 1) {
                availableData.add((TaskMapSearchData) items.get(0));
                continue;
            }
            ClusterTaskCountModel clusterTaskCountModel = new ClusterTaskCountModel();
            List<TaskMapSearchData> list = new ArrayList<>();
            // Sum of calculatePrice over the cluster, e.g. 3.5 + 2 + 4.5 = 10.0.
            double count = 0;
            for (Positioned item : items) {
                TaskMapSearchData taskData = (TaskMapSearchData) item;
                count += taskData.getCalculatePrice();
                list.add(taskData);
            }
            // Cluster type follows only the first task: 1 for localization_road, otherwise 0. That
            // task's productType must be non-null.
            boolean localRoad = list.get(0)
                    .getProductType()
                    .equals("localization_road");
            clusterTaskCountModel.setTaskList(list);
            clusterTaskCountModel.setCenter(cluster.getCenter());
            clusterTaskCountModel.setTotalPrice(count);
            clusterTaskCountModel.setTaskType(localRoad ? 1 : 0);
            clusterTaskCountModelList.add(clusterTaskCountModel);
        }
        view.showTasks(availableData, clusterTaskCountModelList);
    }

    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        return view.getMap().addMarker(markerOptions);
    }

    @Override
    public float getZoomLevel() {
        return view.getMap().getCameraPosition().zoom;
    }

    /**
     * Copies into a new list, so the clusterer does not hold the caller's list.
     */
    public final void updateClusters(List<TaskMapSearchData> tasks) {
        ArrayList<Positioned> items = new ArrayList<>(tasks);
        clusterer.setItems(items);
    }

    // 请求消息中心信息
    public void fetchMessageCenter() {
        ApiClient
                .getInstance()
                .getService()
                .getMessageCenter()
                .enqueue(new BaseResponseCallback<MessageCenterModel>() {
                    @Override
                    public void onError(int errNo, String errMsg) {

                    }

                    @Override
                    public void onSuccess(MessageCenterModel model) {
                        // A null model leaves the unread indicator as it was.
                        if (null != model) {
                            view.showUnreadMessage(model.containUnreadMsg);
                        }
                    }
                });
    }

    @Override
    public float getScalePerPixel() {
        return view.getMap().getScalePerPixel();
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        return view.getMap().getProjection().getVisibleRegion();
    }

    /**
     * 根据当前选项展示分类筛选: 获取所有分类, 或展示LOCAL_ROAD界面
     *
     * @param tags 当前选项
     */
    public void applySelectorItems(List<String> tags) {
        boolean isLocalRoad = tags.contains("localization_road");
        // 先在localRoadOnly上做标记
        setLocalRoad(isLocalRoad);
        // Local road shows its fixed view with no request. Otherwise task types are fetched, and a
        // failure shows the error view through a null type.
        if (isLocalRoad) {
            view.showTypeSelector(TaskTypeSelectorContainer.DisplayType.LOCAL_ROAD, null);
        } else {
            ApiClient
                    .getInstance()
                    .getService()
                    .getTaskSearchInfo()
                    .enqueue(new BaseResponseCallback<TaskTypeSelectorData>() {
                        @Override
                        public void onError(int errNo, String errMsg) {
                            view.showTypeSelector(null, null);
                        }

                        @Override
                        public void onSuccess(TaskTypeSelectorData data) {
                            view.showTypeSelector(TaskTypeSelectorContainer.DisplayType.ALL_TASK, data.getSelectorList());
                        }
                    });
        }
    }

    // 申请地图搜索数据
    public void requestTasks() {
        // 在throttleRequests设定的时间内, 忽略本次请求
        if (this.lastRequestTime > 0) {
            // A positive value is a deadline set by throttleRequests. A call before it is dropped,
            // and the mark is cleared either way, so only one request is swallowed. E.g. throttled
            // at 5000 gives deadline 5100: a call at 5050 is dropped, while one at 5060 runs.
            if (SystemClock.elapsedRealtime() < this.lastRequestTime) {
                this.lastRequestTime = -1;
                return;
            }
        }
        this.lastRequestTime = -1;
        // Nothing is sent until both setMapState and setProductType have supplied values.
        if (positionData == null) {
            return;
        }
        if (productType == null) {
            return;
        }
        final double leftLng = this.positionData.getLeftTop().longitude;
        final double leftLat = this.positionData.getLeftTop().latitude;
        final double rightLng = this.positionData.getRightBottom().longitude;
        final double rightLat = this.positionData.getRightBottom().latitude;
        final double mapLat = this.positionData.getCenter().latitude;
        final double mapLng = this.positionData.getCenter().longitude;

        // An empty tags string adds no "tags" key at all.
        Map<String, Object> request = new HashMap<>();
        request.put("lng_left_top", leftLng);
        request.put("lat_left_top", leftLat);
        request.put("lng_right_bottom", rightLng);
        request.put("lat_right_bottom", rightLat);
        request.put("lat", mapLat);
        request.put("lng", mapLng);
        request.put("zoom", zoom);
        request.put("productType", this.productType);
        if (!TextUtils.isEmpty(this.tags)) {
            request.put("tags", this.tags);
        }
        // Corners and zoom are captured now, so the report describes the request as built even if
        // setMapState runs again before the reply.
        final float zoomLevel = this.zoom;
        ApiClient
                .getInstance()
                .getService()
                .searchAllTasks(request)
                .enqueue(new BaseResponseCallback<List<TaskMapSearchData>>() {
                    @Override
                    public void onError(int errNo, String errMsg) {
                        if (null != view) {
                            boolean showSort = false;
                            // -1000 is the only errNo that passes true to showError.
                            if (errNo == -1000) {
                                showSort = true;
                            }
                            view.showError(errMsg, showSort);
                        }
                    }

                    @Override
                    public void onSuccess(List<TaskMapSearchData> data) {
                        final LatLng leftUp = new LatLng(leftLat, leftLng);
                        final LatLng rightDown = new LatLng(rightLat, rightLng);
                        // Null data is reported as zero tasks.
                        int taskCounts = data != null ? data.size() : 0;
                        SpmTracker.reportMapDataRefresh(localRoadOnly, taskCounts, rightDown, leftUp, zoomLevel);
                        // An empty or null result clears both the clustered tasks and the markers.
                        if (data != null && !data.isEmpty()) {
                            view.showTaskMarkers(data);
                            updateClusters(data);
                        } else {
                            view.showTasks(Collections.emptyList(), Collections.emptyList());
                            view.showTaskMarkers(Collections.emptyList());
                        }
                    }
                });
    }

    public void setLocalRoad(boolean localRoadOnly) {
        this.localRoadOnly = localRoadOnly;
    }

    // 阻止地图上其他事件请求地图任务
    public void throttleRequests() {
        // Deadline is 100 ms ahead on the monotonic clock, so wall-clock changes do not affect it.
        this.lastRequestTime = SystemClock.elapsedRealtime() + 100;
    }

    // 传入目前地图位置和缩放级别
    public void setMapState(MapPositionData positionData, float zoom) {
        this.positionData = positionData;
        this.zoom = zoom;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Joins in the set's iteration order, e.g. {a, b} gives "a,b". An empty set clears the tags
     * filter.
     */
    public void setTagsFromSet(Set<String> tags) {
        setTags(String.join(",", tags));
    }

    public interface TaskMapView2 {
        /**
         * status is true only for errNo -1000 in requestTasks.
         */
        void showError(String error, boolean status);

        void showUnreadMessage(boolean containsUnread);

        void showTaskMarkers(List<TaskMapSearchData> task);

        void showTasks(List<TaskMapSearchData> task, List<ClusterTaskCountModel> clusterInfos);

        void showTypeSelector(@Nullable TaskTypeSelectorContainer.DisplayType displayType, @Nullable List<SelectorItem> selectorItemList);

        AMap getMap();
    }
}
