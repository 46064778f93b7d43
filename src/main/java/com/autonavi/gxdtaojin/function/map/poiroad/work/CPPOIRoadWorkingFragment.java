package com.autonavi.gxdtaojin.function.map.poiroad.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecConst;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;
import com.autonavi.gxdtaojin.function.map.poiroad.work.presenter.RoadPackagePresenter;
import com.autonavi.gxdtaojin.function.picturelist.road.GTRoadPicListActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.function.welcome.CPNewGuideGifActivity;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityProvider;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.EventMessage;
import unnamed.BusinessTrackLogger;
import unnamed.CurrentTaskRecorder;
import unnamed.DisplayUtils;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import org.greenrobot.eventbus.EventBus;
import unnamed.LandscapeWorkView;
import unnamed.LinePhotoRecorder;
import unnamed.LocationSourceManager;
import unnamed.LogUtils;
import unnamed.LoginHelper;
import unnamed.MapToolListener;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.MvpView;
import unnamed.PathManager;
import unnamed.PermissionHelper;
import unnamed.PoiCheckItem;
import unnamed.PoiRoadCheckController;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import unnamed.PoiRoadDetailManager;
import unnamed.PortraitWorkView;
import unnamed.RecordListener;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportChecker;
import com.autonavi.gxdtaojin.model.poiroad.CPPoiRoadForceRemoveModelManager;
import unnamed.RoadMapPresenter;
import unnamed.RoadTaskController;
import unnamed.ScreenUtils;
import unnamed.ServerConfig;
import unnamed.StatusCallback;
import unnamed.SubmitPresenter;
import unnamed.TaskReviewStatus;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import unnamed.ViewConfig;
import unnamed.ViewModelBase;
import unnamed.WorkActionListener;

/**
 * POI道路打点主页面
 */
public class CPPOIRoadWorkingFragment extends NewBaseFragment implements AdapterView.OnItemClickListener,
        AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, RoadTaskController.EventListener,
        RoadReportView.StateListener, MapToolListener, WorkActionListener, RecordListener, StatusCallback,
        MvpView.Callback {

    public static final String TAG = "RoadWorkingFragment";
    // 图片列表
    public static final int REQUEST_PIC_LIST = 1001;
    //拍照
    public static final int REQUEST_TAKE_PHOTO = 1002;
    // 道路事件拍照
    public static final int REQUEST_CAMERA = 1003;
    //帮助页面
    public static final int REQUEST_HELP = 1005;
    //返回结果中任务id的key
    public static final String KEY_TASK_ID = "result_bundle_key_task_id";

    // 用于采集数据展示
    public ViewConfig workView;
    // 业务数据模型层：用来处理所有的业务逻辑、数据
    public ViewModelBase workData;
    // 地图进行路线的显示与采集
    public RoadTaskController markerManager;
    // 底部进行上传数据的准备工作
    public MvpView presenter;
    // dialog
    public CPCommonDialog dialog;
    // 根布局容器
    public ViewGroup container;
    //是否全屏
    public boolean isFullScreen;
    public RoadReportView.SavedState savedReportState;

    public Context context;

    public String currentTaskId;

    public ConfigInfo config;

    public CPPoiRoadForceRemoveModelManager requestTask;
    public ModelManagerBase.ReqInfoTaskBase requestInfo;

    public PoiRoadCheckController.LoadTask loadTask;

    public boolean isViewDestroyed;

    public HashSet<String> selectedIds = new HashSet<>();
    //是否在独立的Activity中展示
    public boolean isInActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //此界面无需竖屏锁定可旋转
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        this.container = new FrameLayout(getContext());

        initMarkerManager();

        workView = new PortraitWorkView(getContext());
        this.container.addView(workView.getView());

        rootView = this.container;
        isInActivity = getArguments().getBoolean("poi_road_in_activity");
        //如果获取不到工作包信息，直接退出工作中主页面
        if (workData == null) {
            workData = ActivityProvider.createModel(context, this.getArguments());
            if (workData == null) {
                ToastUtils.show("本地数据丢失，已无法作业");
                closePage();
                // Returning null after closePage leaves no view. Later lifecycle code must
                // tolerate a null workData, which is why onDestroyView uses callIfNotNull.
                return null;
            }
        }

        //上报路段打点页面曝光
        BusinessTrackLogger.logRoadWorkPageExposure(workData.getCurrentTask().getmRoadId());
        //设置Presenter的展示内容，以及设置允许处理的事件
        if (workData.isRoadPack()) {
            presenter = new RoadPackagePresenter(getHostActivity());
            ((RoadPackagePresenter) presenter).setPackageSubmitCallback(new RoadPackagePresenter.RoadPackageSubmitCallback() {
                @Override
                public void onFinish() {
                    goBack();
                }

                @Override
                public void onSwitchTask(String roadTaskId) {
                    switchTask(roadTaskId);
                }
            });
        } else {
            presenter = new SubmitPresenter(getHostActivity());
            ((SubmitPresenter) presenter).setSubmitCallback(new SubmitPresenter.OnSubmitCallback() {
                @Override
                public void onSubmitted() {
                    goBack();
                }
            });
        }
        presenter.setCallback(this);
        //提供数据源
        presenter.setModel(workData);
        //提供地图层
        presenter.setLayoutOptions(markerManager);
        //提供视图层
        presenter.setViewConfig(workView);
        presenter.refresh();

        this.isViewDestroyed = false;
        // 读取配置信息
        config = new ConfigInfo();

        setupReportView();
        refreshWorkDataView();
        PoiRoadCheckController.getInstance().log("进入任务主图");
        //定向任务弹窗
        showOrientationTips();
        return rootView;

    }


    // 显示界面的数据，包括地图和进度
    public final void refreshWorkDataView() {
        // With no current task, neither progress nor markers are refreshed.
        if (workData.getCurrentTask() == null) {
            return;
        }

        // 更新底部的进度展示
        workData.loadProgress(this::applyProgress);

        //刷新整个地图的展示
        workData.loadCheckItems(this::onCheckItemsLoaded);
    }


    private void applyProgress(Integer progress) {
        workView.setProgress(progress);
    }


    public final void applyTaskToViews(boolean changeCamera) {
        PoiRoadTaskInfo item = workData.getCurrentTask();

        if (item != null) {
            CurrentTaskRecorder.getInstance().setCurrentTask(item.getmTaskId());
            //绑定任务信息到视图
            workView.bindTask(item);
            // Polylines are redrawn only when the caller asks for it.
            if (changeCamera) {
                markerManager.drawPolylines(context, item.getmRoadArray());
            }
        }
    }

    // 检测结果的回调
    public void onCheckResult(boolean ifFailed, @NonNull TaskReviewStatus checkDataModel, boolean onlyBadPoint) {
        // An invalid check status leaves the task, the views and the upload untouched.
        if (!checkDataModel.isCheckStatusValid()) {
            return;
        }

        //将服务端返回的检测状态转换为本地状态
        int reason = PoiRoadRecConst.convertServerStatus(checkDataModel.getCheckStatus());
        workData.getCurrentTask().setmCheckState(reason);
        //如果返回值有任务完成度，数据进行更新
        if (checkDataModel.isFinishRateValid()) {
            workData.getCurrentTask().setFinishRate(checkDataModel.getFinishRate());
        }

        // 如果返回值有任务上报次数，数据进行更新
        if (checkDataModel.isReportRateValid()) {
            workData.getCurrentTask().setReportRate(checkDataModel.getReportRate());
        }
        //如果返回数据时，主页面还可见，进行完整的UI刷新
        if (isResumed()) {
            refreshWorkDataView();
            markerManager.removeTask(workData.getCurrentTask());
            // When onlyBadPoint is set, the task's markers are removed and not re-added, and
            // polylines are kept.
            if (!onlyBadPoint) {
                markerManager.clearPolylines();
                markerManager.addTask(workData.getCurrentTask());
            }

        }
        //刷新检测状态展示
        workView.updateCheckState(workData.getCurrentTask());
        //保存当前任务数据
        workData.saveTask(workData.getCurrentTask());
        //展示错误消息
        presenter.showErrorCode(reason);
        // Only a successful check moves submit-failed state 2 back to 0. The upload task below
        // runs either way.
        if (!ifFailed) {
            //如果上传状态为失败，则修改成待上传
            if (workData.getCurrentTask().getmSubmitFailedState() == 2) {
                workData.getCurrentTask().setmSubmitFailedState(0);
            }
        }
        PoiRoadCheckController.getInstance().runUploadTask(workData.getCurrentTask());
        // 通知小地图更新任务状态
        RoadSmallMapView.notifyTaskInfo(workData.getCurrentTask());
        LogUtils.debug("checkTag", "检测完成");
    }

    // 绘制地图Marker及路线
    public final void showRoadMarkers() {
        ArrayList<AreaRoadCheckInfo> reportItems = workData.getCurrentTask().getmRoadCheckArray();
        if (reportItems != null) {
            for (AreaRoadCheckInfo item : reportItems) {
                if (item == null) {
                    continue;
                }
                int type = item.getmOper();

                for (String badPointId : item.getmShowPoints()) {
                    PoiRoadDetailInfo detail = workData.getDetailMap().get(badPointId);
                    markerManager.showTaskDetail(detail, R.drawable.marker_area_working_green);
                }

                for (String picId : item.getmPicIds()) {
                    PoiRoadDetailInfo detail = workData.getDetailMap().get(picId);
                    // Pictures of items with oper 0 or 2 are red; every other oper is green.
                    int markerResId = type != 0 && type != 2
                            ? R.drawable.marker_area_working_green
                            : R.drawable.marker_area_working_red;
                    markerManager.showTaskDetail(detail, markerResId);
                }
            }
        } else {
            // Without check results, every detail point is drawn green.
            for (Map.Entry<String, PoiRoadDetailInfo> entry : workData.getDetailMap().entrySet()) {
                markerManager.showTaskDetail(entry.getValue(), R.drawable.marker_area_working_green);
            }
        }
    }

    // 绘制地图Marker点位：旧点位，灰色
    public final void showBadPoints() {
        HashSet<String> pointIds = workData.getCurrentTask().getmBadPointSet();
        if (pointIds != null) {
            for (String id : pointIds) {
                PoiRoadDetailInfo detail = workData.getDetailMap().get(id);
                markerManager.showTaskDetail(detail, R.drawable.marker_area_working_gray);
            }
        }
    }

    // 绘制地图Marker点位：新点位，灰色
    public final void showAddRoadBadPoints() {
        HashSet<String> pointIds = workData.getCurrentTask().getmAddRoadBadPointSet();
        if (pointIds != null) {
            for (String id : pointIds) {
                PoiRoadDetailInfo detail = workData.getDetailMap().get(id);
                markerManager.showTaskDetail(detail, R.drawable.marker_area_working_gray);
            }
        }
    }

    // 绘制地图Marker点位：已完成道路的关联点位，绿色
    public final void showFinishedRoads() {
        List<CPPolyline> reportItems = workData.getCurrentTask().getFinishedRoadList();
        for (CPPolyline result : reportItems) {
            // Only finished roads with check status 2 have their points drawn.
            if (result != null && result.getRoadCheckStatus() == 2) {
                for (String pointId : result.getRelevantPoints()) {
                    PoiRoadDetailInfo detail = workData.getDetailMap().get(pointId);
                    markerManager.showTaskDetail(detail, R.drawable.marker_area_working_green);
                }
            }
        }
    }

    // 异步任务，绘制地图marker
    private void showFetchedPois(ArrayList<PoiCheckItem> data) {
        for (PoiCheckItem item : data) {
            PoiRoadDetailInfo detail = workData.getDetailMap().get(item.poiId);
            markerManager.showTaskDetail(detail, R.drawable.marker_area_working_green);
        }
    }

    @Override
    public void goBack() {
        workView.setFloatingHidden(true);

        // An open report page takes the back press first and the page stays.
        if (workView.getReportView() != null &&
                workView.getReportView().hasActivePage()) {
            workView.getReportView().onBackPressed();
            return;
        }

        // With no changes the page closes with no result. Otherwise the caller gets the current
        // task id.
        if (workData.isUnmodified()) {
            closePage();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TASK_ID, workData.getCurrentTask().getmTaskId());
            setResultData(true, bundle);
            closePage();
        }

    }

    @Override
    public void onBackClicked() {
        goBack();
    }


    @Override
    public void setWholeView(boolean isWholeView) {
        presenter.setProgressVisible(isWholeView);
    }

    public PoiRoadTaskInfo getTaskInfo() {
        return workData.getCurrentTask();
    }

    @Override
    public void onEvent(int type, Object markerData) {
        // 上报面板展开时不响应地图事件
        if (isFullScreen) {
            return;
        }
        // 0 carries a task to switch to, 1 a check item for the review dialog, 2 shows the
        // imperfect-pass dialog with no payload.
        switch (type) {
            case 0: {
                PoiRoadTaskInfo task = (PoiRoadTaskInfo) markerData;
                switchTask(task.getmTaskId());
                break;
            }
            case 1: {
                AreaRoadCheckInfo reportItem = (AreaRoadCheckInfo) markerData;
                if (reportItem != null) {
                    showRoadExpireDialog(reportItem);
                }
                break;
            }
            case 2: {
                //检测通过但不完善的提示框
                dialog = new CPCommonDialog(context, -1, 162);
                dialog.showInfoDialog(getString(R.string.road_work_check_pass_imperfect_dialog_tips_title),
                        getResources().getString(R.string.road_work_check_pass_imperfect_dialog_tips),
                        0, new CPCommonDialog.InfoDialogCallback() {
                            @Override
                            public void onTake() {
                                dialog.dismiss();
                                openCamera();
                            }

                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, false);
                sizeDialogWindow(dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }
            default:
                break;
        }

    }

    //   审核的显示多种提示弹窗
    public final void showRoadExpireDialog(final AreaRoadCheckInfo reportItem) {

        String title;
        String info = reportItem.getmInfo();
        int type;
        // Codes 101–108 each pick a title and dialog type. Any other code shows no dialog.
        switch (reportItem.getmCode()) {
            case 101:
                title = getResources().getString(R.string.reward_area_expiretime_title_101);
                type = 1;
                break;
            case 102:
                title = getResources().getString(R.string.reward_area_expiretime_title_102);
                type = 2;
                break;
            case 103:
                title = getResources().getString(R.string.reward_area_expiretime_title_103);
                type = 2;
                break;
            case 104:
                title = getResources().getString(R.string.reward_area_expiretime_title_104);
                type = 1;
                break;
            case 105:
                title = getResources().getString(R.string.reward_area_expiretime_title_105);
                type = 1;
                break;
            case 106:
                title = getResources().getString(R.string.reward_area_expiretime_title_106);
                type = 3;
                break;
            case 107:
                title = getResources().getString(R.string.reward_area_expiretime_title_107);
                type = 2;
                break;
            case 108:
                title = getResources().getString(R.string.reward_area_expiretime_title_108);
                type = 3;
                break;
            default:
                return;
        }

        //新建弹框，展示信息
        dialog = new CPCommonDialog(context, -1, type == 3 ? 205 : 162);
        dialog.showInfoDialog(title, info, type, new CPCommonDialog.InfoDialogCallback() {
            @Override
            public void onTake() {
                if (reportItem.getmCode() != 101) {
                    reportItem.getmCode();
                }
                dialog.dismiss();
                openCamera();
            }

            @Override
            public void onConfirm() {
                // Items that can be invalidated are invalidated as a whole. Others have their
                // pictures deleted, and only when there are some. Either way a background re-check
                // runs only on success.
                if (reportItem.canInvalidate()) {
                    dialog.dismiss();

                    workData.invalidateRoad(reportItem, success -> {
                        if (success) {
                            refreshWorkDataView();
                            requestCheckWithFlag(false);
                        }
                    });
                } else {
                    PoiRoadCheckController.getInstance().log("点击叹号dialog中的确认删除");
                    dialog.dismiss();
                    if (reportItem.getmPicIds() != null && reportItem.getmPicIds().size() > 0) {
                        if (workData.getCurrentTask() != null) {
                            workData.deleteCheckPics(reportItem, success -> {
                                if (success) {
                                    refreshWorkDataView();
                                    PoiRoadCheckController.getInstance().log("感叹号删除完毕");
                                    requestCheckWithFlag(false);
                                }
                            });
                        }
                    }
                }


            }

            @Override
            public void onCancel() {

                dialog.dismiss();
                // Cancelling opens reporting with reason type 8 preselected.
                reportProblem(8);
            }
        }, reportItem.canInvalidate());
        sizeDialogWindow(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void onReportOpened() {
        isFullScreen = true;
        // Orientation is locked to portrait while reporting and unlocked again in onResetFinished.
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        workView.setReportMode(true, workData.isRoadPack());
    }

    @Override
    public void onPageChanged() {
        markerManager.setMarkersVisible(false);
        markerManager.setTaskSelected(workData.getCurrentTask(), false);
        markerManager.setTaskHighlighted(workData.getCurrentTask(), false);
    }

    @Override
    public void onReportClosed() {
        workView.setReportMode(false, workData.isRoadPack());
    }

    @Override
    public void onResetFinished() {
        isFullScreen = false;
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Markers are rebuilt only while the view exists. Visibility and selection are set either
        // way.
        if (!this.isViewDestroyed) {
            markerManager.removeTask(workData.getCurrentTask());
            markerManager.addTask(workData.getCurrentTask());
        }
        markerManager.setMarkersVisible(true);
        markerManager.setTaskSelected(workData.getCurrentTask(), true);
        markerManager.setTaskHighlighted(workData.getCurrentTask(), true);
        // Road selection is reset once the report panel is reset, so the next report starts empty.
        selectedIds.clear();
    }

    @Override
    public void onComplete() {
        refreshMarkers();
    }

    @Override
    public void onRequestFailed(int nType, Object obj) {
        LogUtils.debug(TAG, "networkFailed");
        try {
            // The cast and the task lookups can throw. Any exception is only printed, so a failure
            // callback never propagates.
            int requestId = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
            // 8094 is the check request and 8095 the force-remove request; the same ids are
            // matched in onRequestSuccess.
            if (requestId == 8094) {
                // nType -9999 skips the check-failure path. It only registers the device, and then
                // opens login, when a user id exists.
                if (nType != -9999) {
                    if (PoiRoadCheckController.getInstance().isSubmitChecking()) {
                        PoiRoadCheckController.getInstance().onSubmitCheckFailed(workData.getCurrentTask(), true);
                    } else {
                        PoiRoadCheckController.getInstance().onCheckFailed(nType, obj, workData.getCurrentTask().getmTaskId());
                    }
                } else if (UserInfoManager.getInstance().hasUserId()) {
                    LoginHelper.registerDevice(context, () -> openLogin(), null);
                }
            } else if (requestId == 8095) {
                LogUtils.error("removeTag", "force remove fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String allCount) {

        LinePhotoRecorder.writePoiLinesByDistance(context, workData.getCurrentTask(), markerManager.getTaskPolylines(workData.getCurrentTask()), markerManager.getMapView(), allCount);

        refreshWorkDataView();
    }

    @Override
    public void onResult(String count, String ori) {
        // count must parse as an integer. An empty ori is passed as -1.
        LinePhotoRecorder.writePoiLines(context, workData.getCurrentTask(), markerManager.getTaskPolylines(workData.getCurrentTask()), Integer.valueOf(count), TextUtils.isEmpty(ori) ? -1 : Integer.valueOf(ori));
        refreshWorkDataView();
    }

    // 上报面板展示时点选或取消点选道路
    public final void toggleRoadSelection(LatLng clickedPoint) {
        String roadId = markerManager.findTaskAt(clickedPoint, workData.getCurrentTask());
        if (!TextUtils.isEmpty(roadId) && workData.isRoadSelectable(roadId)) {
            boolean isCheck = selectedIds.contains(roadId);
            // Tapping a road toggles it; only roads that isRoadSelectable accepts can be picked.
            if (!isCheck) {
                selectedIds.add(roadId);
                markerManager.setRoadVisible(roadId, true);
            } else {
                selectedIds.remove(roadId);
                markerManager.setRoadVisible(roadId, false);
            }
            // 有选中道路时下一步可用
            workView.getReportView().setNextEnabled(selectedIds.size() > 0);
        }
    }

    @Override
    public void onMapClick(LatLng clickedPoint) {
        // 当底部布局上传面板展示时道路选中功能可用
        if (isFullScreen) {
            toggleRoadSelection(clickedPoint);
        }

        workView.onMapTouched();


    }


    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public final void closePage() {
        if (isInActivity) {
            getHostActivity().finish();
        } else {
            closeFragment();
        }
    }

    @Override
    public void onZoomChanged(boolean isZoomIn) {
        markerManager.zoom(isZoomIn);
    }

    @Override
    public void onDetectClick() {

        PoiRoadCheckController.getInstance().log("点击检测按钮");
        requestFullCheck();
    }

    @Override
    public void onMapRefresh() {
        if (checkNetwork()) {

            markerManager.resetView();
        }
    }

    @Override
    public void onReport() {
        reportProblem(-1);
    }

    @Override
    public boolean onRequestSuccess(int nType, Object obj) {
        LogUtils.debug(TAG, "updateSuccessData");
        // Unlike onRequestFailed, nothing here is caught. obj must be a CheckCallbackSlot.
        int requestId = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
        if (requestId == 8094) {
            if (PoiRoadCheckController.getInstance().isSubmitChecking()) {
                PoiRoadCheckController.getInstance().onSubmitCheckSuccess(workData.getCurrentTask(), true);
            } else {
                PoiRoadCheckController.getInstance().onCheckSuccess(workData.getCurrentTask().getmTaskId());
            }
        } else if (requestId == 8095) { //强制拆分
            // After a force split succeeds, the road with currentTaskId's value is removed
            // locally, then task info is fetched again.
            removeSubRoad(currentTaskId);
            requestTaskInfo();
        }

        return true;
    }


    @Override
    public boolean interceptBackPressed() {
        return true;
    }

    @Override
    public void onOpenPicList() {
        openPicList();
    }


    @Override
    public void onTakePhoto() {
        openCamera();
        BusinessTrackLogger.logRoadWorkCameraClick(workData.getCurrentTask().getmTaskId());
    }

    @Override
    public void onNextStep() {
        // Reporting needs at least one picture. Without one nothing is sent.
        if (!workView.getReportView().hasPics()) {
            Toast.makeText(context, "没有上报图片", Toast.LENGTH_SHORT).show();
            return;
        }

        //上报道路事件
        workData.reportRoadEvent(workView.getReportView().getRoadEventCode(), workView.getReportView().getReportReason(),
                markerManager.getCenter(), selectedIds, workView.getReportView().getRoadEventPics(),
                new IAnyAsyncCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialogAsync("正在上报");
                    }

                    @Override
                    public void onSuccess(AnyResponse anyResponse) {
                        dismissLoadingDialog();
                        LogUtils.debug("eventreport", "anyResponse:" + anyResponse.getData());
                        try {
                            JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());
                            // A missing ret reads as -1 and so counts as a failure.
                            int ret = jsonObject.optInt("ret", -1);
                            String errinfo = jsonObject.optString("errinfo");
                            // -2 is the report limit. Its errinfo goes in a dialog, with a fixed
                            // fallback text when errinfo is empty.
                            if (ret == -2) {
                                //ret=-2表示已达上报上限
                                showMessageDialog(TextUtils.isEmpty(errinfo) ? "单个道路包最多上报2条道路。" : errinfo);

                            } else if (ret != 0) {
                                //ret！=0 : 表示上报失败，toast errinfo提示语
                                ToastUtils.show(errinfo);
                            } else {
                                //ret==0表示上报成功
                                ToastUtils.show("上报成功");
                                workView.getReportView().clearReport();
                                //重新检测
                                requestFullCheck();
                            }
                        } catch (JSONException e) {
                            ToastUtils.show("上报成功-");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissLoadingDialog();
                        ToastUtils.show("上报失败，请稍后重试");
                    }
                });
    }

    @Override
    public void onCleared() {
        workView.setFloatingHidden(true);
        showHelpPage(false, false);
    }

    public final void showHelpPage(boolean ifCount, boolean ifShowIKnowBtn) {
        String url;

        // A road pack takes priority over build-around, which takes priority over the default
        // help.
        if (workData.isRoadPack()) {
            url = ServerConfig.ROAD_PACK_HELP_URL;
        } else if (isBuildAroundTask()) {
            url = ServerConfig.BUILD_AROUND_HELP_URL;
        } else {
            url = ServerConfig.ROAD_HELP_URL;
        }

        // When ifCount is set, help opens only if canOpenHelp allows it and reports back via
        // REQUEST_HELP. Otherwise it opens directly with no result.
        if (ifCount) {
            if (workData.canOpenHelp()) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("key_url", url);
                intent.putExtra("key_title", getResources().getString(R.string.reward_area_help_title));
                intent.putExtra("help_button", ifShowIKnowBtn);
                intent.putExtra("gif_entrance", true);
                CPNewGuideGifActivity.guideShown = false;
                startActivityForResult(intent, REQUEST_HELP);
            }
        } else {
            CPNewGuideGifActivity.guideShown = false;
            WebViewActivity.openUrlWithGifEntrance(context, url, getResources().getString(R.string.reward_area_help_title), ifShowIKnowBtn, true);
        }
    }


    // 进入上报分类选择界面
    public final void reportProblem(int defaultToSelectedReasonType) {
        // Repeated taps are dropped. A task that already passed, or one in task state 5, cannot be
        // reported.
        if (ScreenUtils.isFastClick()) {
            return;
        }
        if (workData.getCurrentTask().isCheckedPass()) {
            ToastUtils.showRes(R.string.report_all_passed_tips);
            return;
        } else if (workData.getCurrentTask().getmTaskState() == 5) {
            ToastUtils.showRes(R.string.report_task_expired_tips);
            return;
        }
        Map<String, String> labels = new HashMap<>();
        // Price mode 1 goes to the separate type-select screen; other modes open the inline report
        // panel.
        if (workData.getCurrentTask().getPriceMode() == 1) {
            ReportLauncher.launchReportTypeSelect(this, workData.getCurrentTask(), 1, new ArrayList<>(), defaultToSelectedReasonType, isInnerSpace());
            labels.put("type", "working_ReportLauncher");
        } else {
            workView.getReportView().openReport();
            labels.put("type", "working_RoadReportView");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage event) {
        switch (event.getType()) {
            case "com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher.report_success":
                ToastUtils.showRes(R.string.report_success_tips_got_after);
                //重新检测
                requestFullCheck();
                break;

            case "com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher.need_to_request_check":
                requestCheckWithFlag(true);
                break;
            default:
                break;
        }
    }



    @Override
    public void onDestroyView() {
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // workData or markerManager can be null here when onCreateView bailed out early, so each
        // release goes through a null-checked call.
        OwnerIsNull.callIfNotNull(workData, CPPOIRoadWorkingFragment::releaseWorkData);
        OwnerIsNull.callIfNotNull(markerManager, CPPOIRoadWorkingFragment::releaseMarkers);
        this.isViewDestroyed = true;
        CurrentTaskRecorder.getInstance().clear();
        super.onDestroyView();
    }

    public static void releaseWorkData(ViewModelBase data) {
        data.release();
    }

    public static void releaseMarkers(RoadTaskController controller) {
        controller.destroy();
    }

    public static void dismissDialog(CPCommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        // The retained instance keeps workData, markerManager and presenter across rotation. That
        // is why onCreateView only builds a new model when workData is still null.
        setRetainInstance(true);

        context = getHostActivity();

        initRemoveRequest();

        PoiRoadCheckController.getInstance().setWorkingFragment(this);

    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate. The shared photo cache is cleared when the
        // fragment goes away.
        EventBus.getDefault().unregister(this);
        PoiRoadCheckController.getInstance().detachFragment();
        PoiRoadCheckController.getInstance().finishIfForeground();
        PoiRoadDetailManager.photoCache.clear();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Map registration follows the resume/pause window.
        SingleMapFragment.unregister();
        super.onPause();

    }

    @Override
    public void onResume() {
        SingleMapFragment.register();
        super.onResume();
        LocationSourceManager.getInstance().updateHighFrequency(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            //拍照或图片列表返回，刷新主页面并重新检测
            case REQUEST_PIC_LIST:
            case REQUEST_TAKE_PHOTO:
                //重新计算价格
                if (workData.getCurrentTask() != null) {
                    workData.getCurrentTask().computePrice();
                }
                refreshWorkDataView();
                requestFullCheck();
                PoiRoadCheckController.getInstance().log("相机或照片列表返回");
                break;
            case REQUEST_CAMERA:
                // Road-event photos go to the report view along with the result code.
                workView.getReportView().onPhotoResult(resultCode, data);
                break;
            default:
                break;
        }


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Capture the report panel state before the old view is released and dropped, because
        // setupReportView restores it into the new view only while isFullScreen is set.
        if (workView != null) {
            workView.release();
            if (isFullScreen) {
                savedReportState = workView.getReportView().createSavedState();
            }
            workView = null;
        }

        // Only the inner work view is swapped. The container stays as rootView, so the fragment's
        // root never changes on rotation.
        container.removeAllViews();

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            workView = new PortraitWorkView(getContext());
            container.addView(workView.getView());
        } else {
            workView = new LandscapeWorkView(getContext());
            container.addView(workView.getView());
        }

        // An open dialog keeps its old width after rotation, so it is resized to the new screen
        // width. screenWidthDp is in dp and is converted to px first.
        if (dialog != null && dialog.isShowing()) {
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = DisplayUtils.dipToPxTyped(context, newConfig.screenWidthDp);
            win.setAttributes(params);
        }

        // The presenter still points at the released view. It must be rebound before any refresh
        // draws into it.
        presenter.setViewConfig(workView);
        presenter.showLoading();
        setupReportView();
        refreshWorkDataView();
    }



    // 切换到指定任务
    public final void switchTask(String id) {
        // Switching to the task already shown is a no-op, as is an id that findTask does not know.
        if (TextUtils.equals(id, workData.getCurrentTask().getmTaskId())) {
            return;
        }
        PoiRoadTaskInfo info = workData.findTask(id);

        if (info == null) {
            return;
        }
        // The recorder is updated before the submit-state check. A task in submit state 3 is
        // recorded as current even though the switch stops here.
        CurrentTaskRecorder.getInstance().setCurrentTask(info.getmTaskId());
        if (info.getmSubmitState() == 3) {
            return;
        }

        // The map is reset before the model switches. presenter.refresh and applyTaskToViews(true)
        // then read the new current task and redraw its polylines.
        markerManager.initMap();

        workData.switchTask(id);

        presenter.refresh();

        applyTaskToViews(true);

        refreshWorkDataView();
    }


    // 删除原有marker点，再重新添加
    public final void refreshMarkers() {
        markerManager.removeTask(workData.getCurrentTask());
        markerManager.addTask(workData.getCurrentTask());
    }

    public final void initMarkerManager() {
        // 创建地图控制器，并绑定监听
        markerManager = new RoadMapPresenter();
        markerManager.clearMarkers();
        // The lambda reads the workView field on each call, so after a rotation map state goes to
        // the current view, not the one built at creation.
        markerManager.setMapStateListener((canMove, active, zoom) -> {

            workView.setCanMove(canMove);
            workView.setActive(active);
            workView.setZoomLevel(zoom);
        });
        markerManager.setOnMapClickListener(this);
        markerManager.setEventListener(this);
    }



    // 重新绘制地图上的Marker
    public final void rebuildMarkers() {
        // The map is cleared before the data check, so a task with no data ends with an empty map.
        markerManager.refresh();

        if (!workData.hasTaskData()) {
            return;
        }

        //异步加载已检测的点位
        startLoadTask();
        //显示作业详情地图
        showRoadMarkers();
        //显示旧点位
        showBadPoints();
        //显示新增点位
        showAddRoadBadPoints();
        //显示已完成道路的点位
        showFinishedRoads();
    }

    private void onCheckItemsLoaded(ArrayList list) {
        rebuildMarkers();
    }

    // 检测请求，可指定是否在无数据时检测
    public final void requestCheckWithFlag(boolean ifCheckWithoutData) {
        // Every check is skipped without a network. The handler and fragment id counter are passed
        // along with the task and road ids.
        if (checkNetwork()) {
            PoiRoadCheckController.getInstance().startBackgroundCheck(workData.getCurrentTask().getmTaskId(), workData.getCurrentTask().getmRoadId(), ifCheckWithoutData, handler, NewBaseFragment.fragmentIdCounter);
        }
    }

    // 检测按钮触发的检测请求
    public final void requestFullCheck() {
        if (checkNetwork()) {
            PoiRoadCheckController.getInstance().startClickCheck(workData.getCurrentTask().getmTaskId(), workData.getCurrentTask().getmRoadId(), handler, NewBaseFragment.fragmentIdCounter);
        }
    }

    // 主检测请求
    public final void requestTaskInfo() {
        if (checkNetwork()) {
            PoiRoadCheckController.getInstance().startMainUpgradeCheck(workData.getCurrentTask().getmTaskId(), workData.getCurrentTask().getmRoadId(), handler, NewBaseFragment.fragmentIdCounter);
        }
    }


    // 移除指定子路段
    public final void removeSubRoad(String subIdToForceRemove) {
        // Wraps a single id so force removal shares the multi-road path.
        HashSet<String> removeSet = new HashSet<>();
        removeSet.add(subIdToForceRemove);
        removeSelectedRoads(removeSet);
    }

    // 去除选择的道路
    public final void removeSelectedRoads(HashSet<String> selectedSubId) {
        // The whole id set goes to the map before removal. Each removed check item is also passed
        // to selectTask by its road id.
        markerManager.setSelectedIds(selectedSubId);
        // Check items take precedence. Plain road lines are pruned only when there are no check
        // items.
        if (workData.getCurrentTask().getmRoadCheckArray() != null && workData.getCurrentTask().getmRoadCheckArray().size() > 0) {
            // Indexed loop that advances i only when nothing was removed. Removing at i shifts the
            // next item into slot i, so a for-each or an unconditional i++ would skip items or
            // throw ConcurrentModificationException. With ids {A} and items [A, A, B], both A
            // entries go and B stays.
            for (int i = 0; i < workData.getCurrentTask().getmRoadCheckArray().size(); ) {
                AreaRoadCheckInfo item = workData.getCurrentTask().getmRoadCheckArray().get(i);
                if (selectedSubId.contains(item.getmRoad().getRoadId())) {
                    workData.getCurrentTask().getmRoadCheckArray().remove(item);
                    markerManager.selectTask(item.getmRoad().getRoadId());
                } else {
                    i++;
                }
            }

            // The pruned task is persisted right away.
            PoiRoadTaskManager.getInstance().updateData(workData.getCurrentTask(), false);
        } else if (workData.getCurrentTask().getmRoadArray() != null && workData.getCurrentTask().getmRoadArray().size() > 0) {
            // Same index rule as above. remove(i) drops by position, and i stays put so the
            // shifted item is checked next.
            for (int i = 0; i < workData.getCurrentTask().getmRoadArray().size(); ) {
                CPPolyline item = workData.getCurrentTask().getmRoadArray().get(i);
                if (selectedSubId.contains(item.getRoadId())) {
                    workData.getCurrentTask().getmRoadArray().remove(i);
                } else {
                    i++;
                }
            }

            PoiRoadTaskManager.getInstance().updateData(workData.getCurrentTask(), false);
        }
    }

    public final void initRemoveRequest() {
        requestTask = (CPPoiRoadForceRemoveModelManager) RequestDataEngine.getInstance().findByInfo(8095);
        requestInfo = new CPPoiRoadForceRemoveModelManager.POIRoadForceRemoveReqInfoTask(8095, 1, 20, -1L, handler, NewBaseFragment.fragmentIdCounter);
    }

    /**
     * 强制拆分接口请求
     *
     * @param subId 子路段id
     * @return 请求结果，无网络时为0
     */
    public final int sendSubmitRequest(String subId) {
        // 网络检测
        if (!checkNetwork()) {
            // 0 signals that no request was sent because there was no network.
            return 0;
        }

        // 设置请求参数
        requestTask.mInput.put(workData.getCurrentTask().getmTaskId(), subId);

        return RequestDataEngine.getInstance().RequestData(requestInfo);
    }

    // 单按钮提示框
    public final void showMessageDialog(final String message) {
        CPCommonDialog dialog = new CPCommonDialog(getHostActivity());
        dialog.showOneButtonDialog(null, message, getResources().getString(R.string.security_btn_next), () -> dialog.dismiss()).showInQueue();
    }

    // 定向任务提示
    public final void showOrientationTips() {
        // The orientation tip appears both as a queued dialog and as a toast.
        if (workData.needOrientationTips()) {
            CPCommonDialog tipsDialog = new CPCommonDialog(context);
            tipsDialog.showOneButtonDialog(null, context.getResources().getString(R.string.road_work_orientation_tips),
                    context.getResources().getString(R.string.reward_submit_ok), () -> dismissDialog(tipsDialog)).showInQueue();
            ToastUtils.show(getResources().getString(R.string.road_work_orientation_tips));
        }
    }

    // 打开图片列表
    public final void openPicList() {
        // Only these fields of the task go into the serialized extra for the picture list.
        PoiRoadTaskInfo info = new PoiRoadTaskInfo();
        info.setmRoadId(workData.getCurrentTask().getmRoadId());
        info.setmTaskId(workData.getCurrentTask().getmTaskId());
        info.setmBadPointSet(workData.getCurrentTask().getmBadPointSet());
        info.setmAddRoadBadPointSet(workData.getCurrentTask().getmAddRoadBadPointSet());
        info.setmEditTask(workData.getCurrentTask().mEditTask);
        info.setmStreetGate(workData.getCurrentTask().mStreetGate);
        Intent intent = new Intent(context, GTRoadPicListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mTaskId", workData.getCurrentTask().getmTaskId());
        bundle.putSerializable("shape_road", info);
        // 2 marks a road pack, 1 any other task.
        bundle.putInt("show_task_type", workData.isRoadPack() ? 2 : 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_PIC_LIST);
    }

    public final void openCamera() {
        // Without camera permission this returns. The callback calls openCamera again only when
        // all requested permissions were granted.
        if (!PermissionHelper.Companion.requestCameraPermission(getHostActivity(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    openCamera();
                }
            }
        })) {
            return;
        }
        if (checkMockLocation(context)) {
            return;
        }

        if (!checkGpsAndLocation(context)) {
            return;
        }

        // 对高频率位置信息上报
        LocationSourceManager.getInstance().updateHighFrequency(true);

        Intent intent = new Intent();
        intent.setClass(context, LorvarioCameraActivity.class);
        intent.putExtra("from_tag", workData.isRoadPack() ? "tag_roadpack" : "tag_road");
        intent.putExtra("street_gate", workData.getCurrentTask().isStreetGate());
        intent.putExtra("extra_area_data", workData.getCurrentTask());
        intent.putExtra("roadId", workData.getCurrentTask().getmRoadId());
        intent.putExtra("taskId", workData.getCurrentTask().getmTaskId());
        intent.putExtra("roadPkgID", workData.getCurrentTask().getRoadpackId());
        intent.putExtra("takePicPath", PathManager.getInstance().getRoadPicDir() + workData.getCurrentTask().getmTaskId());
        // mAccuracyLimit must be a decimal integer string, or parseInt throws before the camera
        // starts.
        intent.putExtra("shootedAccuracy", Integer.parseInt(config.mXuanShuangConfig.mAccuracyLimit));
        intent.putExtra("shoot_interval", workData.getCurrentTask().getShootInterval());
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        ((Activity) context).overridePendingTransition(R.anim.ani_upin, 0);
    }

    public final void sizeDialogWindow(CPCommonDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }

        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置

        // The window is pinned to the bottom at full display width. With no window, nothing
        // changes.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // dialog宽度与屏幕一致
        dialog.getWindow().setAttributes(lp);
    }

    public final void setupReportView() {
        presenter.resetViews();
        applyTaskToViews(false);

        workView.getReportView().setStateListener(this);

        // Saved report state is applied once and then cleared, so a later setup cannot restore it
        // again.
        if (isFullScreen) {
            workView.getReportView().restoreState(savedReportState);
            savedReportState = null;

            workView.getReportView().setNextEnabled(selectedIds != null && selectedIds.size() > 0);
        }
        // 底部布局监听
        workView.setActionListener(this);
        workView.setMapToolListener(this);
        workView.setRecordListener(this);
        workView.setStatusCallback(this);
        markerManager.drawPolylines(context, workData.getCurrentTask().getmRoadArray());
    }

    @Override
    public void onRoadEventSelected(int event) {

        if (checkMockLocation(context)) {
            return;
        }

        if (!checkGpsAndLocation(context)) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("extra_area_task_id", workData.getCurrentTask().getmTaskId());
        intent.putExtra("isNeedLocation", true);
        intent.putExtra("shootedDistance", -1);
        intent.putExtra("takePicPath", PathManager.getInstance().getCameraPicDir() + workData.getCurrentTask().getmTaskId());
        intent.setClass(context, CameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);
        ((Activity) context).overridePendingTransition(R.anim.ani_upin, 0);

    }

    @Override
    public boolean isDistanceOk() {

        // With the distance check switched off, every position counts as near the road.
        if (!CPEnvironmentActivity.EnvironmentPrefs.isDistanceCheckEnabled(context))
            return true;

        boolean isTrue = ReportChecker.isDistanceRight(workView.getReportView().getRoadEventDistanceLimit(), workData.getCurrentTask().getmRoadArray(), markerManager.getCenter().latitude, markerManager.getCenter().longitude);

        return isTrue;
    }


    /**
     * 异步加载检测结果，回调中在地图上绘制点位。
     */
    public final void startLoadTask() {
        // Cancel any earlier load so results from a previous task or refresh cannot draw markers
        // after the map is rebuilt. Only the latest task's listener stays active.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new PoiRoadCheckController.LoadTask();
        loadTask.setResultListener(this::showFetchedPois);
        // Runs on the shared thread pool, not the serial executor, so it does not wait behind
        // other AsyncTasks.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, workData.getCurrentTask().getmTaskId());
    }

    @Override
    public void onUpForApply() {

    }

    @Override
    public void onDownForCancel() {

    }

    private void openLogin() {
        //打开登录选择页面
        CPLoginSelectActivity.start(context, true);
    }

    /**
     * Null-safe, so it also works before the model exists.
     */
    public final boolean isBuildAroundTask() {
        if (workData != null && workData.getCurrentTask() != null) {
            return workData.getCurrentTask().isBuildAround();
        }
        return false;
    }

    public final boolean isInnerSpace() {
        if (workData != null && workData.getCurrentTask() != null) {
            return "inner".equals(workData.getCurrentTask().getSpaceType());
        }
        return false;
    }
}
