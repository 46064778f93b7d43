/*
 * Drives the region-task map screen. When the view becomes visible, it builds a
 * CPRegionTaskMapAssembler with itself as the business context and restores or centers the camera.
 * The map callback then calls refresh whenever the camera has moved far enough. Each refresh
 * requests the task list near the current location. A successful, non-empty result replaces
 * taskList, clears the map and redraws each task's polygon and price marker on the drawer worker,
 * then tells the view whether the user holds a task. The visible flag gates result handling, and
 * waitingForLocation defers the first centering until a location fix arrives.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ali.user.open.core.util.ToastUtil;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.contract.preview.map.IRegionMapBizContext;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.gxdtaojin.function.main.CPBasePresenter;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.map.CPRegionTaskMapAssembler;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskListResult;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：区域任务 - Presenter
 * 文件名：CPRegionTaskPresenter
 */
public class CPRegionTaskPresenter extends CPBasePresenter<IRegionTaskContract.IView>
        implements IRegionTaskContract.IPresenter, IRegionMapBizContext {
    /**
     * Zoom used whenever the camera is centered on a location or a task.
     */
    private static final float DEFAULT_ZOOM = 16f;
    public static final String WORKER_ID_DRAWER = "worker_id_drawer";
    /**
     * Subtracted from the zoom by moveCameraTo when the target equals the current camera, so the
     * requested position is never identical to the present one.
     */
    public static final float MOVE_CAMERA_ZOOM_OFFSET = 0.00001f;

    private CPRegionTaskMapAssembler mapAssembler;
    private CPRegionTaskListLogic taskListLogic;
    /**
     * Last list drawn on the map, read by findTaskById and getMyRegionTask; it stays null until
     * the first non-empty result arrives.
     */
    private List<CPRegionTaskInfo> taskList;

    /**
     * Set by afterVisible when no valid location exists yet; onLocationChange performs the pending
     * move once and clears the flag.
     */
    private boolean waitingForLocation = false;
    private Handler handler;
    private PersonLocation personLocation;
    private boolean visible = false;
    private Context context;

    public CPRegionTaskPresenter(Context context) {
        this.context = context;
        this.taskListLogic = new CPRegionTaskListLogic();
        this.handler = new Handler();
    }

    /**
     * Linear search of the last drawn list by task_id; returns null when nothing was drawn or no
     * id matches, and onClickMarker passes that null on to the view unchanged.
     */
    @Nullable
    private CPRegionTaskInfo findTaskById(@NonNull String taskId) {
        if (taskList == null) {
            return null;
        }
        for (CPRegionTaskInfo taskInfo : taskList) {
            if (taskId.equals(taskInfo.task_id)) {
                return taskInfo;
            }
        }
        return null;
    }

    /**
     * Stores the list first so that lookups match what is being drawn. It clears existing overlays
     * on the calling thread, then hands the per-task drawing to the worker registered under
     * WORKER_ID_DRAWER.
     */
    private void drawTasks(final List<CPRegionTaskInfo> taskList) {
        this.taskList = taskList;

        final List<ContractPolygonInfo> list = new ArrayList<>();
        final StringBuilder stringBuilder = new StringBuilder();
        mapAssembler.getMapDrawer().clear();
        getWorkerManager().handle(WORKER_ID_DRAWER, () -> drawTaskPolygonsAndMarkers(taskList, list, stringBuilder));
    }

    /**
     * Tasks with an empty area_shape get neither a polygon nor a marker. Status 1 marks the user's
     * own task: its polygon gets style 2 and its marker setMyTask(true), while every other status
     * gets style 3.
     */
    private void drawTaskPolygonsAndMarkers(List<CPRegionTaskInfo> taskList, List<ContractPolygonInfo> list, StringBuilder stringBuilder) {
        for (CPRegionTaskInfo taskInfo : taskList) {
            if (TextUtils.isEmpty(taskInfo.area_shape)) {
                continue;
            }

            ContractPolygonInfo polygonInfo = new ContractPolygonInfo();
            polygonInfo.setCoordinateData(taskInfo.area_shape);
            polygonInfo.setPolygonStyle(taskInfo.status == 1 ? 2 : 3);
            mapAssembler.getMapDrawer().drawPolygon(polygonInfo);
            list.add(polygonInfo);

            CPRegionMarkerInfo regionMarkerInfo = new CPRegionMarkerInfo();

            // One builder is reused for every task, so it is emptied before composing this task's
            // "lng,lat" string; for example, lng 116.3 and lat 39.9 give "116.3,39.9".
            stringBuilder.delete(0, stringBuilder.length());
            regionMarkerInfo.setTotalPrice(String.valueOf(taskInfo.task_price))
                    .setCoordinateData(stringBuilder.append(taskInfo.lng).append(",").append(taskInfo.lat).toString())
                    .setMyTask(taskInfo.status == 1)
                    .setShowBubble(true)
                    .setTaskId(taskInfo.task_id);
            mapAssembler.getMapDrawer().drawMarker(regionMarkerInfo);
        }
    }

    // 处理任务列表返回
    private void handleTaskListResult(CPRegionTaskListResult result) {
        // Results that arrive after afterInVisible are dropped, so a hidden screen is not redrawn.
        if (!visible) {
            return;
        }
        if (result == null || !result.isSuccess()) {
            callView(view -> view.updateTips("服务器错误"));
            return;
        }
        // An empty list shows a tip and returns before drawTasks, so taskList and the overlays
        // already on the map stay as they were.
        if (result.taskList == null || result.taskList.size() == 0) {
            callView(view -> view.updateTips("目前区域没有区域任务"));
            return;
        }

        drawTasks(result.taskList);

        // Runs after drawTasks has replaced taskList, so the my-task button reflects the new list.
        callView(view -> updateMyTaskView(view));
    }

    private void updateMyTaskView(IRegionTaskContract.IView view) {
        // 是否显示：我的区域任务
        view.showMyTaskView(getMyRegionTask() != null);
    }

    // 处理请求任务列表返回失败
    private void showErrorTips(int errorCode, String message) {
        callView(view -> view.updateTips(message));
    }

    /**
     * Example: the camera already sits on the target at zoom 16 and zoom 16 is requested, so the
     * move goes to 15.99999 instead. Any other target or zoom is used as given, and the move is
     * not animated.
     */
    private void moveCameraTo(LatLng targetLatlng, float targetZoom) {
        float newZoomLevel = targetZoom;
        if (targetLatlng.equals(mapAssembler.getMapCamera().getCameraPosition().target)
                && mapAssembler.getMapCamera().getCameraPosition().zoom == targetZoom) {
            newZoomLevel = targetZoom - MOVE_CAMERA_ZOOM_OFFSET;
        }

        mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(targetLatlng, newZoomLevel), false);
    }

    @Override
    public void afterInVisible() {
        visible = false;
        // Drops a pending onResume move so that it cannot fire while the screen is hidden.
        handler.removeCallbacksAndMessages(null);
        mapAssembler.onPause();
        // Clearing the callback's last refresh position makes the next finished camera change
        // request data unconditionally.
        mapAssembler.getMapCallback().resetLastCameraPosition();
    }

    @Override
    public void afterVisible(View... views) {
        visible = true;
        initMapAssembler(views);

        // The assembler's camera may remember a position from before the screen was hidden;
        // returning to it takes priority over centering on the user.
        CameraPosition lastCameraPosition = mapAssembler.getMapCamera().getLastCameraPosition();
        if (lastCameraPosition != null) {
            mapAssembler.getMapCamera().resetLastCameraPosition();
            moveCameraTo(lastCameraPosition.target, lastCameraPosition.zoom);
        } else {
            if (mapAssembler.getMapCallback().getCurLocation().isValid()) {
                moveCameraTo(mapAssembler.getMapCallback().getCurLocation().getLatlng(), DEFAULT_ZOOM);
            } else {
                //地图上缺少定位点，通过定位的方式，移动地图中心点到定位点位置。
                waitingForLocation = true;
            }
        }
    }

    /**
     * Returns the first task with status 1 in the last drawn list, or null if none was drawn.
     */
    public CPRegionTaskInfo getMyRegionTask() {
        if (taskList == null) {
            return null;
        }
        for (CPRegionTaskInfo taskInfo : taskList) {
            if (taskInfo.status == 1) {
                return taskInfo;
            }
        }
        return null;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * The request uses the current location's coordinates, not the camera center. Success and
     * failure both come back through the callbacks below.
     */
    public void handleRequestData() {
        taskListLogic.requestRegionTaskList(String.valueOf(mapAssembler.getMapCallback().getCurLocation().getLatitude()),
                String.valueOf(mapAssembler.getMapCallback().getCurLocation().getLongitude()),
                result -> handleTaskListResult(result),
                (errorcode, errorMsg) -> showErrorTips(errorcode, errorMsg));
    }

    /**
     * Creates the assembler once and reuses it on later calls, but re-runs init, gesture enabling
     * and view proxying every time. Views of other types are ignored, and the final clear removes
     * overlays left from before.
     */
    public void initMapAssembler(View... views) {
        if (mapAssembler == null) {
            mapAssembler = new CPRegionTaskMapAssembler(this);
        }
        mapAssembler.init();
        mapAssembler.getMapSetting().setScrollGesturesEnabled(true);
        mapAssembler.getMapSetting().setZoomGesturesEnabled(true);

        for (View view : views) {
            if (view instanceof MapGPSView) {
                mapAssembler.getMapCallback().proxyGPSView(view);
            } else if (view instanceof MapZoomSwitchView) {
                mapAssembler.getMapCallback().proxyZoomSwitchView(view);
            } else if (view instanceof MapScaleView) {
                mapAssembler.getMapCallback().proxyScaleView(view);
            }
        }
        mapAssembler.getMapDrawer().clear();
    }

    @Override
    public void locationToMyTask() {

        CPRegionTaskInfo taskInfo = getMyRegionTask();
        if (taskInfo != null) {
            moveCameraTo(new LatLng(taskInfo.lat, taskInfo.lng), DEFAULT_ZOOM);
        }
        else {
            ToastUtil.showToast(context, "暂时还没有领取任务");
        }
    }

    @Override
    public void onClickMarker(@NonNull CPRegionMarkerInfo markerInfo) {
        if (markerInfo == null) {
            return;
        }

        // Switches off the refresh check once, so the next camera change that passes the
        // thresholds does not reload the list; the drawer re-arms the flag when it is read.
        mapAssembler.getMapDrawer().setNeedRequest(false);
        CPRegionTaskInfo taskInfo = findTaskById(markerInfo.getTaskId());
        getView().gotoApply(taskInfo);
    }

    @Override
    public void onLocationChange() {
        //地图上缺少定位点，通过定位的方式，移动地图中心点到定位点位置。
        if (waitingForLocation && mapAssembler.getMapCallback().getCurLocation().isValid()) {
            waitingForLocation = false;
            moveCameraTo(mapAssembler.getMapCallback().getCurLocation().getLatlng(), DEFAULT_ZOOM);
        }
    }

    @Override
    public void onResume() {
        // Does nothing before afterVisible has created the assembler.
        if (handler == null || mapAssembler == null) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One second after resume, the best known location (if there is one) recenters the
                // map at DEFAULT_ZOOM; the location is also kept in personLocation.
                personLocation = LocationSourceManager.getInstance().getBestLocation();
                if (personLocation != null) {
                    moveCameraTo(new LatLng(personLocation.mLat, personLocation.mLng), DEFAULT_ZOOM);
                }
            }
        }, 1000L);
    }

    @Override
    public void recoverMapView() {
        if (mapAssembler != null) {
            mapAssembler.getMapSetting().setScrollGesturesEnabled(true);
            mapAssembler.getMapSetting().setZoomGesturesEnabled(true);
        }
    }

    @Override
    public void refresh() {
        // The map callback calls this when the camera has moved enough since the last refresh.
        handleRequestData();
    }
}
