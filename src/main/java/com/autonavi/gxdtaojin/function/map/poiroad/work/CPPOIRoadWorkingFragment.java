/*
 * Runs the road photo-collection work screen: it creates a map manager, a data repository built
 * from the fragment arguments, a portrait or landscape work view inside a FrameLayout, and a
 * presenter that is chosen by whether the current task is a road package. The repository loads
 * progress and check items asynchronously, and its callbacks update the shot count and rebuild the
 * map markers. Check and force-remove requests go through the CPPOIRoadCheckController singleton
 * and RequestDataEngine with the fragment's handler, and their replies come back through onResult,
 * onDataUpdated and onCheckResult. The isFullScreen flag and selectedIds link the report panel to
 * map clicks. workView is replaced on every configuration change and handed back to the presenter.
 */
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
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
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
import com.autonavi.gxdtaojin.function.map.poiroad.work.presenter.RoadWorkingPresenterRoadPackage;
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

import com.autonavi.gxdtaojin.function.map.poiroad.work.data.RWDataRepositoryImpl;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.EventMessage;
import unnamed.BusinessTrackLogger;
import unnamed.CurrentTaskRecorder;
import unnamed.DisplayUtils;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import org.greenrobot.eventbus.EventBus;
import com.autonavi.gxdtaojin.function.map.poiroad.work.view.RWViewLandscape;
import com.autonavi.gxdtaojin.function.map.areareward.CPSimulatePicData;
import unnamed.LocationSourceManager;
import unnamed.LogUtils;
import unnamed.LoginHelper;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickMapItems;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.function.map.poiroad.work.presenter.IRoadWorkingPresenter;
import unnamed.PathManager;
import unnamed.PermissionHelper;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import unnamed.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.function.map.poiroad.work.view.RWViewPortrait;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickBaseFuncItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.AsyncRequestCallback;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportChecker;
import com.autonavi.gxdtaojin.model.poiroad.CPPoiRoadForceRemoveModelManager;
import com.autonavi.gxdtaojin.function.map.poiroad.work.map.RWMapManager;
import com.autonavi.gxdtaojin.function.map.poiroad.work.map.RWBaseMapManager;
import unnamed.ScreenUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickSimulateItems;
import com.autonavi.gxdtaojin.function.map.poiroad.work.presenter.RoadWorkingPresenterRoad;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.WorkingCheckDataModel;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import com.autonavi.gxdtaojin.function.map.poiroad.work.view.IRWView;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.IRWDataRepository;
import com.autonavi.gxdtaojin.function.map.poiroad.work.callback.OnViewClickBizItems;

/**
 * POI道路打点主页面
 */
public class CPPOIRoadWorkingFragment extends NewBaseFragment implements AdapterView.OnItemClickListener,
        AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, RWBaseMapManager.OnManagerMarkerClickListener,
        RoadReportView.StateListener, OnViewClickMapItems, OnViewClickBizItems, OnViewClickBaseFuncItems, OnViewClickSimulateItems,
        IRoadWorkingPresenter.OnHandleCallback {

    /**
     * TAG marks the debug logs in onResult and onDataUpdated. The request codes below are matched
     * in onActivityResult, where the picture-list and take-photo results share one branch.
     */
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
    public IRWView workView;
    // 业务数据模型层：用来处理所有的业务逻辑、数据
    public IRWDataRepository workData;
    // 地图进行路线的显示与采集
    public RWBaseMapManager markerManager;
    // 底部进行上传数据的准备工作
    public IRoadWorkingPresenter presenter;
    // dialog
    public CPCommonDialog dialog;
    // 根布局容器
    public ViewGroup container;
    //是否全屏
    public boolean isFullScreen;
    /**
     * Holds the report panel's state across a configuration change. It is filled only while
     * isFullScreen is true, and setupReportView uses it once and then sets it back to null.
     */
    public RoadReportView.SavedState savedReportState;

    /**
     * Set to the host activity in onCreate, which runs before onCreateView reads it. openCamera,
     * sizeDialogWindow and onRoadEventSelected cast it to Activity.
     */
    public Context context;

    /**
     * This id is passed to removeSubRoad when a force-remove request succeeds in onResult.
     */
    public String currentTaskId;

    /**
     * Created in onCreateView. openCamera parses its accuracy limit with Integer.parseInt, so that
     * value must be numeric text.
     */
    public ConfigInfo config;

    /**
     * Found through RequestDataEngine in initRemoveRequest. sendSubmitRequest writes the task id
     * and sub-road id into its input before sending requestInfo.
     */
    public CPPoiRoadForceRemoveModelManager requestTask;
    /**
     * Request descriptor tagged with the force-remove model type and this fragment's handler. The
     * reply returns through onResult or onDataUpdated, which branch on that type.
     */
    public ModelManagerBase.ReqInfoTaskBase requestInfo;

    /**
     * At most one check-data load is kept; startLoadTask cancels the previous one before it
     * replaces this field.
     */
    public CPPOIRoadCheckController.ReadCheckDataTask loadTask;

    /**
     * Set to false in onCreateView and to true in onDestroyView. onResetFinished reads it to skip
     * redrawing the current road after the view is gone.
     */
    public boolean isViewDestroyed;

    /**
     * Road ids picked on the map while the report panel is open. They are sent with the report,
     * drive the panel's next button, and are cleared in onResetFinished.
     */
    public HashSet<String> selectedIds = new HashSet<>();
    //是否在独立的Activity中展示
    public boolean isInActivity;

    /**
     * Builds the page in this order: rotation is unlocked, the map manager is created, a portrait
     * view is added to a fresh container, the repository is obtained, then the presenter is wired
     * to the repository, map and view. If no repository can be obtained, the page closes and no
     * view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //此界面无需竖屏锁定可旋转
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // The root is a bare FrameLayout so that onConfigurationChanged can swap the child work
        // view without replacing the fragment's root view.
        this.container = new FrameLayout(getContext());

        // The map manager must exist before presenter.setMapManager below. Its zoom listener reads
        // workView only when it fires, so it follows later view swaps.
        initMarkerManager();

        // The page always starts with the portrait view; onConfigurationChanged switches to
        // RWViewLandscape when the orientation becomes landscape.
        workView = new RWViewPortrait(getContext());
        this.container.addView(workView.obtainView());

        rootView = this.container;
        // Decides in closePage whether the host activity is finished or only this fragment is
        // popped. getArguments() must be non-null here.
        isInActivity = getArguments().getBoolean("poi_road_in_activity");
        //如果获取不到工作包信息，直接退出工作中主页面
        if (workData == null) {
            // The repository is built only when the field is null. Because onCreate calls
            // setRetainInstance(true), an instance that is kept keeps its repository when its view
            // is rebuilt.
            workData = RWDataRepositoryImpl.obtainRepository(context, this.getArguments());
            if (workData == null) {
                ToastUtils.show("本地数据丢失，已无法作业");
                closePage();
                return null;
            }
        }

        //上报路段打点页面曝光
        BusinessTrackLogger.logRoadWorkPageExposure(workData.getCurrentRoadInfo().getmRoadId());
        //设置Presenter的展示内容，以及设置允许处理的事件
        if (workData.isRoadPackage()) {
            // A road package gets a presenter whose callback can also switch tasks; a single road
            // gets one that only handles submit.
            presenter = new RoadWorkingPresenterRoadPackage(getHostActivity());
            ((RoadWorkingPresenterRoadPackage) presenter).setCallback(new RoadWorkingPresenterRoadPackage.OnBizCallback() {
                @Override
                public void onSubmit() {
                    // After a submit, goBack closes the page and, unless the page was opened from
                    // the list, returns the current task id.
                    goBack();
                }

                @Override
                public void switchTask(String roadTaskId) {
                    // The qualified call reaches the fragment's switchTask instead of the
                    // anonymous callback's method of the same name.
                    CPPOIRoadWorkingFragment.this.switchTask(roadTaskId);
                }
            });
        } else {
            presenter = new RoadWorkingPresenterRoad(getHostActivity());
            ((RoadWorkingPresenterRoad) presenter).setCallback(new RoadWorkingPresenterRoad.OnBizCallback() {
                @Override
                public void onSubmit() {
                    goBack();
                }
            });
        }
        // The presenter needs its handle callback, repository, map manager and view before
        // loadOtherTasks, because the load uses all of them.
        presenter.setOnHandleCallback(this);
        //提供数据源
        presenter.setRepository(workData);
        //提供地图层
        presenter.setMapManager(markerManager);
        //提供视图层
        presenter.setView(workView);
        // Other tasks are loaded before the report view and markers are set up below.
        presenter.loadOtherTasks();

        // Marks the view as alive again for onResetFinished, including when a kept instance
        // rebuilds its view.
        this.isViewDestroyed = false;
        // 读取配置信息
        config = new ConfigInfo();

        // setupReportView binds the task to the views and the listeners before refreshWorkDataView
        // starts the async loads that update them.
        setupReportView();
        refreshWorkDataView();
        // Writes an entry to the check controller's log each time the main task page is entered.
        CPPOIRoadCheckController.getInstance().writeLog("进入任务主图");
        //定向任务弹窗
        showOrientationTips();
        return rootView;

    }


    // 显示界面的数据，包括地图和进度
    public final void refreshWorkDataView() {
        // Does nothing when the repository has no current road. Otherwise it starts two async
        // loads: one feeds applyProgress and the other rebuilds all map markers through
        // onCheckItemsLoaded.
        if (workData.getCurrentRoadInfo() == null) {
            return;
        }

        // 更新底部的进度展示
        workData.asyncLoadImgInfo(this::applyProgress);

        //刷新整个地图的展示
        workData.asyncLoadRoadImg(this::onCheckItemsLoaded);
    }


    /**
     * Receives the shot-count progress from the repository's image-info load and shows it in the
     * current work view.
     */
    private void applyProgress(Integer progress) {
        workView.updateShotCount(progress);
    }


    /**
     * Records the current task id globally and binds the task to the view. The camera is moved
     * only when changeCamera is true, as in switchTask; setupReportView passes false and adjusts
     * the camera itself.
     */
    public final void applyTaskToViews(boolean changeCamera) {
        PoiRoadTaskInfo item = workData.getCurrentRoadInfo();

        if (item != null) {
            CurrentTaskRecorder.getInstance().setCurrentTask(item.getmTaskId());
            //绑定任务信息到视图
            workView.initViewData(item);
            if (changeCamera) {
                markerManager.adjustCamera(context, item.getmRoadArray());
            }
        }
    }

    // 检测结果的回调
    public void onCheckResult(boolean ifFailed, @NonNull WorkingCheckDataModel checkDataModel, boolean onlyBadPoint) {
        // Applies a server check result to the current road. Any result whose check status is not
        // normal is dropped before any state changes.
        if (!checkDataModel.isCheckStatusNormal()) {
            return;
        }

        //将服务端返回的检测状态转换为本地状态
        int reason = PoiRoadRecConst.convertServerStatus(checkDataModel.getCheckStatus());
        workData.getCurrentRoadInfo().setmCheckState(reason);
        //如果返回值有任务完成度，数据进行更新
        if (checkDataModel.isFinishRateNormal()) {
            workData.getCurrentRoadInfo().setFinishRate(checkDataModel.getFinishRate());
        }

        // 如果返回值有任务上报次数，数据进行更新
        if (checkDataModel.isReportRateNormal()) {
            workData.getCurrentRoadInfo().setReportRate(checkDataModel.getReportRate());
        }
        //如果返回数据时，主页面还可见，进行完整的UI刷新
        if (isResumed()) {
            refreshWorkDataView();
            markerManager.clearCheckInfo();
            if (!onlyBadPoint) {
                markerManager.clearMarkers();
                markerManager.drawCurrentRoad(workData.getCurrentRoadInfo());
                markerManager.drawCheckInfo(workData.getCurrentRoadInfo());
            }

        }
        //刷新检测状态展示
        workView.updateViewChecked(workData.getCurrentRoadInfo());
        //保存当前任务数据
        workData.updateTaskList(workData.getCurrentRoadInfo());
        //展示错误消息
        presenter.afterCheck(reason);
        // A successful check resets a submit-failed state of 2 to 0. When ifFailed is true the
        // submit state is left unchanged.
        if (!ifFailed) {
            //如果上传状态为失败，则修改成待上传
            if (workData.getCurrentRoadInfo().getmSubmitFailedState() == 2) {
                workData.getCurrentRoadInfo().setmSubmitFailedState(0);
            }
        }
        // The controller and the small map are given the updated task so that other screens show
        // the same status.
        CPPOIRoadCheckController.getInstance().updateRoadsData(workData.getCurrentRoadInfo());
        // 通知小地图更新任务状态
        RoadSmallMapView.notifyTaskInfo(workData.getCurrentRoadInfo());
        LogUtils.debug("checkTag", "检测完成");
    }

    // 绘制地图Marker及路线
    public final void showRoadMarkers() {
        // With check items present, each item's show points are drawn green. Its picture points
        // are drawn red when the oper value is 0 or 2 and green otherwise; for example, oper 1
        // gives green and oper 2 gives red. Without check items, every shot is drawn green.
        ArrayList<AreaRoadCheckInfo> reportItems = workData.getCurrentRoadInfo().getmRoadCheckArray();
        if (reportItems != null) {
            for (AreaRoadCheckInfo item : reportItems) {
                if (item == null) {
                    continue;
                }
                int type = item.getmOper();

                for (String badPointId : item.getmShowPoints()) {
                    // Ids are looked up in the shot data map, and the result is passed to
                    // drawIndicationPoint even when the id has no entry.
                    PoiRoadDetailInfo detail = workData.getShotData().get(badPointId);
                    markerManager.drawIndicationPoint(detail, R.drawable.marker_area_working_green);
                }

                for (String picId : item.getmPicIds()) {
                    PoiRoadDetailInfo detail = workData.getShotData().get(picId);
                    int markerResId = type != 0 && type != 2
                            ? R.drawable.marker_area_working_green
                            : R.drawable.marker_area_working_red;
                    markerManager.drawIndicationPoint(detail, markerResId);
                }
            }
        } else {
            for (Map.Entry<String, PoiRoadDetailInfo> entry : workData.getShotData().entrySet()) {
                markerManager.drawIndicationPoint(entry.getValue(), R.drawable.marker_area_working_green);
            }
        }
    }

    // 绘制地图Marker点位：旧点位，灰色
    public final void showBadPoints() {
        // Draws every id in the road's bad-point set in gray. A null set draws nothing.
        HashSet<String> pointIds = workData.getCurrentRoadInfo().getmBadPointSet();
        if (pointIds != null) {
            for (String id : pointIds) {
                PoiRoadDetailInfo detail = workData.getShotData().get(id);
                markerManager.drawIndicationPoint(detail, R.drawable.marker_area_working_gray);
            }
        }
    }

    // 绘制地图Marker点位：新点位，灰色
    public final void showAddRoadBadPoints() {
        // Does the same as showBadPoints for the added-road bad-point set, also in gray.
        HashSet<String> pointIds = workData.getCurrentRoadInfo().getmAddRoadBadPointSet();
        if (pointIds != null) {
            for (String id : pointIds) {
                PoiRoadDetailInfo detail = workData.getShotData().get(id);
                markerManager.drawIndicationPoint(detail, R.drawable.marker_area_working_gray);
            }
        }
    }

    // 绘制地图Marker点位：已完成道路的关联点位，绿色
    public final void showFinishedRoads() {
        // Only finished polylines whose check status equals 2 have their related points drawn
        // green. Null entries are skipped.
        List<CPPolyline> reportItems = workData.getCurrentRoadInfo().getFinishedRoadList();
        for (CPPolyline result : reportItems) {
            if (result != null && result.getRoadCheckStatus() == 2) {
                for (String pointId : result.getRelevantPoints()) {
                    PoiRoadDetailInfo detail = workData.getShotData().get(pointId);
                    markerManager.drawIndicationPoint(detail, R.drawable.marker_area_working_green);
                }
            }
        }
    }

    // 异步任务，绘制地图marker
    private void showFetchedPois(ArrayList<PoiRoadCheckInfo> data) {
        // Called by the check-data load task when it finishes. Each returned picture id is looked
        // up in the shot data and drawn green.
        for (PoiRoadCheckInfo item : data) {
            PoiRoadDetailInfo detail = workData.getShotData().get(item.mPictureId);
            markerManager.drawIndicationPoint(detail, R.drawable.marker_area_working_green);
        }
    }

    /**
     * Turns auto tips back on, then lets an open report page consume the back action first; the
     * page closes only when no report page is active.
     */
    @Override
    public void goBack() {
        workView.switchAutoTips(true);

        if (workView.getRoadReportView() != null &&
                workView.getRoadReportView().hasActivePage()) {
            workView.getRoadReportView().onBackPressed();
            return;
        }

        // Opened from the detail list, the page closes with no result. Otherwise the caller gets
        // the current task id.
        if (workData.isFromList()) {
            closePage();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TASK_ID, workData.getCurrentRoadInfo().getmTaskId());
            // The result flag is set to true, and the bundle carries the current task id under
            // KEY_TASK_ID.
            setResultData(true, bundle);
            closePage();
        }

    }

    @Override
    public void onBackClick() {
        // The view's back button takes the same path as a system back press.
        goBack();
    }


    @Override
    public void onWholeViewClick(boolean isWholeView) {
        // Forwards the view's whole-view toggle to the presenter, which changes the map overview.
        presenter.overView(isWholeView);
    }

    /**
     * Returns the repository's current road task; it may be null when the repository has none.
     */
    public PoiRoadTaskInfo getTaskInfo() {
        return workData.getCurrentRoadInfo();
    }

    /**
     * Marker clicks are ignored while the report panel is open. Type 0 switches to the clicked
     * task, type 1 opens the check-code dialog for a check item, and type 2 shows the
     * check-passed-but-incomplete tips dialog.
     */
    @Override
    public void onManagerMarkerClick(int type, Object markerData) {
        // 上报面板展开时不响应地图事件
        if (isFullScreen) {
            return;
        }
        switch (type) {
            case 0: {
                // For type 0 the marker data must be a PoiRoadTaskInfo; other types use their own
                // cast.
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
                                // The take-photo button closes the dialog before the camera opens.
                                // Confirm and cancel do nothing here.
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
                // The window is moved to the bottom and stretched to full screen width before it
                // is shown.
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

        // Maps check codes 101 to 108 to a title and a dialog type: codes 101, 104 and 105 give
        // type 1; 102, 103 and 107 give type 2; 106 and 108 give type 3. Any other code returns
        // without a dialog. For example, code 106 gives type 3 and the constructor argument 205.
        String title;
        String info = reportItem.getmInfo();
        int type;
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
                // Taking a photo from this dialog closes the dialog and goes through the
                // permission, mock-location and GPS checks in openCamera.
                dialog.dismiss();
                openCamera();
            }

            @Override
            public void onConfirm() {
                // Confirm invalidates the item's images when the item allows it. Otherwise it
                // deletes the item's pictures, but only when there are pictures and a current
                // road. Either way, a successful change refreshes the page and starts a background
                // check with ifCheckWithoutData set to false.
                if (reportItem.canInvalidate()) {
                    dialog.dismiss();

                    workData.asyncInvalidateImg(reportItem, success -> {
                        if (success) {
                            refreshWorkDataView();
                            requestCheckWithFlag(false);
                        }
                    });
                } else {
                    CPPOIRoadCheckController.getInstance().writeLog("点击叹号dialog中的确认删除");
                    dialog.dismiss();
                    if (reportItem.getmPicIds() != null && reportItem.getmPicIds().size() > 0) {
                        if (workData.getCurrentRoadInfo() != null) {
                            workData.asyncDeleteImg(reportItem, success -> {
                                if (success) {
                                    refreshWorkDataView();
                                    CPPOIRoadCheckController.getInstance().writeLog("感叹号删除完毕");
                                    requestCheckWithFlag(false);
                                }
                            });
                        }
                    }
                }


            }

            @Override
            public void onCancel() {

                // Cancel closes the dialog and opens the report flow with 8 as the default reason
                // type.
                dialog.dismiss();
                reportProblem(8);
            }
        }, reportItem.canInvalidate());
        sizeDialogWindow(dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Opening the report panel sets isFullScreen and locks the screen to portrait. After that, map
     * clicks toggle road selection and marker clicks are ignored.
     */
    @Override
    public void onReportOpened() {
        isFullScreen = true;
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        workView.onReportViewSwitch(true, workData.isRoadPackage());
    }

    @Override
    public void onPageChanged() {
        // When the report panel changes page, finished lines, extra items on the current road and
        // other roads are hidden. onResetFinished shows them again.
        markerManager.setFinishedLinesVisible(false);
        markerManager.setCurrentRoadUnnecessaryItemVisible(workData.getCurrentRoadInfo(), false);
        markerManager.setOtherRoadVisible(workData.getCurrentRoadInfo(), false);
    }

    @Override
    public void onReportClosed() {
        // Only switches the view layout. isFullScreen and the portrait lock stay in place until
        // onResetFinished.
        workView.onReportViewSwitch(false, workData.isRoadPackage());
    }

    @Override
    public void onResetFinished() {
        // Ends report mode: rotation is unlocked, the current road and its check info are redrawn
        // while the view exists, hidden layers are shown again, and the road selection is emptied.
        isFullScreen = false;
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (!this.isViewDestroyed) {
            markerManager.clearCheckInfo();
            markerManager.drawCurrentRoad(workData.getCurrentRoadInfo());
            markerManager.drawCheckInfo(workData.getCurrentRoadInfo());
        }
        markerManager.setFinishedLinesVisible(true);
        markerManager.setCurrentRoadUnnecessaryItemVisible(workData.getCurrentRoadInfo(), true);
        markerManager.setOtherRoadVisible(workData.getCurrentRoadInfo(), true);
        selectedIds.clear();
    }

    @Override
    public void afterOtherRoadDrew() {
        refreshMarkers();
    }

    @Override
    public void onDataUpdated(int nType, Object obj) {
        LogUtils.debug(TAG, "networkFailed");
        try {
            int requestId = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
            if (requestId == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
                if (nType != -9999) {
                    if (CPPOIRoadCheckController.getInstance().isFromForceCheck()) {
                        CPPOIRoadCheckController.getInstance().forceCheckFailed(workData.getCurrentRoadInfo(), true);
                    } else {
                        CPPOIRoadCheckController.getInstance().networkFailed(nType, obj, workData.getCurrentRoadInfo().getmTaskId());
                    }
                } else if (UserInfoManager.getInstance().hasUserId()) {
                    LoginHelper.registerDevice(context, () -> openLogin(), null);
                }
            } else if (requestId == CPModelTypeDefine.AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL) {
                LogUtils.error("removeTag", "force remove fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSimulateAllClick(String allCount) {

        CPSimulatePicData.generatePOIRoadAll(context, workData.getCurrentRoadInfo(), markerManager.getCurrentRoadLineMap(workData.getCurrentRoadInfo()), markerManager.getAMap(), allCount);

        refreshWorkDataView();
    }

    @Override
    public void onSimulateSingleClick(String count, String ori) {
        // The count must be numeric text. An empty orientation text becomes -1; any other text is
        // parsed as an integer.
        CPSimulatePicData.generatePOIRoad(context, workData.getCurrentRoadInfo(), markerManager.getCurrentRoadLineMap(workData.getCurrentRoadInfo()), Integer.valueOf(count), TextUtils.isEmpty(ori) ? -1 : Integer.valueOf(ori));
        refreshWorkDataView();
    }

    // 上报面板展示时点选或取消点选道路
    public final void toggleRoadSelection(LatLng clickedPoint) {
        // Only a road id that belongs to the current task can be toggled. Example: clicking road A
        // adds it and highlights it; clicking A again removes it and restores its color, and the
        // next button is disabled once the set is empty.
        String roadId = markerManager.obtainRoadIdByClick(clickedPoint, workData.getCurrentRoadInfo());
        if (!TextUtils.isEmpty(roadId) && workData.isRoadInCurrentTaskRoad(roadId)) {
            boolean isCheck = selectedIds.contains(roadId);
            if (!isCheck) {
                selectedIds.add(roadId);
                markerManager.changeLineColor(roadId, true);
            } else {
                selectedIds.remove(roadId);
                markerManager.changeLineColor(roadId, false);
            }
            // 有选中道路时下一步可用
            workView.getRoadReportView().setNextEnabled(selectedIds.size() > 0);
        }
    }

    @Override
    public void onMapClick(LatLng clickedPoint) {
        // 当底部布局上传面板展示时道路选中功能可用
        if (isFullScreen) {
            toggleRoadSelection(clickedPoint);
        }

        workView.onMapClick();


    }


    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Finishes the host activity when the page was opened in its own activity; otherwise only this
     * fragment is finished.
     */
    public final void closePage() {
        if (isInActivity) {
            getHostActivity().finish();
        } else {
            finishFragment();
        }
    }

    @Override
    public void onZoomClick(boolean isZoomIn) {
        // true zooms in and false zooms out.
        markerManager.moveMapZoom(isZoomIn);
    }

    @Override
    public void onCheckClick() {

        // The check button always starts a full check, which is skipped without network.
        CPPOIRoadCheckController.getInstance().writeLog("点击检测按钮");
        requestFullCheck();
    }

    @Override
    public void onGpsClick() {
        // The map moves to the current position only when checkNetwork passes.
        if (checkNetwork()) {

            markerManager.moveMapCurrentPosition();
        }
    }

    @Override
    public void onReportClick() {
        // Passing -1 opens the report flow with no preselected reason.
        reportProblem(-1);
    }

    @Override
    public boolean onResult(int nType, Object obj) {
        LogUtils.debug(TAG, "updateSuccessData");
        int requestId = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
        if (requestId == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
            if (CPPOIRoadCheckController.getInstance().isFromForceCheck()) {
                CPPOIRoadCheckController.getInstance().forceCheckSuccess(workData.getCurrentRoadInfo(), true);
            } else {
                CPPOIRoadCheckController.getInstance().updateSuccessData(workData.getCurrentRoadInfo().getmTaskId());
            }
        } else if (requestId == CPModelTypeDefine.AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL) { //强制拆分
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
    public void onShotListClick() {
        // Opens the picture list; its result refreshes the page and starts a full check in
        // onActivityResult.
        openPicList();
    }


    @Override
    public void onShootClick() {
        // The click is logged even when openCamera stops at the permission, mock-location or GPS
        // checks.
        openCamera();
        BusinessTrackLogger.logRoadWorkCameraClick(workData.getCurrentRoadInfo().getmTaskId());
    }

    @Override
    public void onNextStep() {
        if (!workView.getRoadReportView().hasPics()) {
            Toast.makeText(context, "没有上报图片", Toast.LENGTH_SHORT).show();
            return;
        }

        //上报道路事件
        workData.requestReport(workView.getRoadReportView().getRoadEventCode(), workView.getRoadReportView().getReportReason(),
                markerManager.getCurrentPosition(), selectedIds, workView.getRoadReportView().getRoadEventPics(),
                new AsyncRequestCallback() {
                    @Override
                    public void beforeRequest() {
                        super.beforeRequest();
                        showLoadingDialogAsync("正在上报");
                    }

                    @Override
                    public void onSuccess(AnyResponse anyResponse) {
                        // The loading dialog is closed before the response is parsed, so it closes
                        // on every reply. A missing ret is read as -1 and shown as a failure
                        // toast.
                        dismissLoadingDialog();
                        LogUtils.debug("eventreport", "anyResponse:" + anyResponse.getData());
                        try {
                            JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());
                            int ret = jsonObject.optInt("ret", -1);
                            String errinfo = jsonObject.optString("errinfo");
                            if (ret == -2) {
                                //ret=-2表示已达上报上限
                                showMessageDialog(TextUtils.isEmpty(errinfo) ? "单个道路包最多上报2条道路。" : errinfo);

                            } else if (ret != 0) {
                                //ret！=0 : 表示上报失败，toast errinfo提示语
                                ToastUtils.show(errinfo);
                            } else {
                                //ret==0表示上报成功
                                ToastUtils.show("上报成功");
                                // After a successful report the panel is reset and a full check
                                // runs, so the map shows the server's updated state.
                                workView.getRoadReportView().resetState();
                                //重新检测
                                requestFullCheck();
                            }
                        } catch (JSONException e) {
                            // If the response body is not valid JSON, this toast is shown.
                            ToastUtils.show("上报成功-");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A transport failure closes the loading dialog and shows a retry toast.
                        dismissLoadingDialog();
                        ToastUtils.show("上报失败，请稍后重试");
                    }
                });
    }

    @Override
    public void onHelpClick() {
        workView.switchAutoTips(true);
        showHelpPage(false, false);
    }

    /**
     * Chooses the help URL in this order: road package, build-around task, plain road. With
     * ifCount set, help opens only when the repository says it is needed, through
     * startActivityForResult with REQUEST_HELP. Otherwise it opens at once through
     * WebViewActivity. Both paths reset the guide's shown flag first.
     */
    public final void showHelpPage(boolean ifCount, boolean ifShowIKnowBtn) {
        String url;

        if (workData.isRoadPackage()) {
            url = Urls.URL_POI_ROAD_PACKAGE_HELP;
        } else if (isBuildAroundTask()) {
            url = Urls.URL_POI_ROAD_AROUND_HELP;
        } else {
            url = Urls.URL_POI_ROAD_HELP;
        }

        if (ifCount) {
            if (workData.isNeedShowHelp()) {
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
        if (ScreenUtils.isFastClick()) {
            return;
        }
        if (workData.getCurrentRoadInfo().isCheckedPass()) {
            ToastUtils.showRes(R.string.report_all_passed_tips);
            return;
        } else if (workData.getCurrentRoadInfo().getmTaskState() == 5) {
            ToastUtils.showRes(R.string.report_task_expired_tips);
            return;
        }
        Map<String, String> labels = new HashMap<>();
        if (workData.getCurrentRoadInfo().getPriceMode() == 1) {
            // Passes the current task, the value 1, an empty list, the default reason type and
            // whether the task's space type is "inner".
            ReportLauncher.launchReportTypeSelect(this, workData.getCurrentRoadInfo(), 1, new ArrayList<>(), defaultToSelectedReasonType, isInnerSpace());
            labels.put("type", "working_ReportLauncher");
        } else {
            workView.getRoadReportView().notifyRoadEventCodeAndReset();
            labels.put("type", "working_RoadReportView");
        }
    }

    /**
     * Delivered on the main thread by EventBus, which this fragment joins in onCreate. A
     * report_success event shows a toast and runs a full check; need_to_request_check runs a
     * background check with ifCheckWithoutData set to true.
     */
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
        OwnerIsNull.callIfNotNull(workData, CPPOIRoadWorkingFragment::releaseWorkData);
        OwnerIsNull.callIfNotNull(markerManager, CPPOIRoadWorkingFragment::releaseMarkers);
        this.isViewDestroyed = true;
        CurrentTaskRecorder.getInstance().clear();
        super.onDestroyView();
    }

    /**
     * Static so that it can be passed as a method reference to OwnerIsNull.callIfNotNull in
     * onDestroyView.
     */
    public static void releaseWorkData(IRWDataRepository data) {
        data.destroyRepository();
    }

    public static void releaseMarkers(RWBaseMapManager controller) {
        controller.destroyMapManager();
    }

    /**
     * Used as the button action of the orientation tips dialog.
     */
    public static void dismissDialog(CPCommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        setRetainInstance(true);

        context = getHostActivity();

        initRemoveRequest();

        CPPOIRoadCheckController.getInstance().setFragment(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        CPPOIRoadCheckController.getInstance().destroyView();
        CPPOIRoadCheckController.getInstance().destroy();
        PoiRoadDetailManager.photoCache.clear();

        super.onDestroy();
    }

    @Override
    public void onPause() {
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
                if (workData.getCurrentRoadInfo() != null) {
                    workData.getCurrentRoadInfo().computePrice();
                }
                refreshWorkDataView();
                requestFullCheck();
                CPPOIRoadCheckController.getInstance().writeLog("相机或照片列表返回");
                break;
            case REQUEST_CAMERA:
                workView.getRoadReportView().onPhotoResult(resultCode, data);
                break;
            default:
                break;
        }


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (workView != null) {
            workView.destroyView();
            if (isFullScreen) {
                savedReportState = workView.getRoadReportView().createSavedState();
            }
            workView = null;
        }

        container.removeAllViews();

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            workView = new RWViewPortrait(getContext());
            container.addView(workView.obtainView());
        } else {
            workView = new RWViewLandscape(getContext());
            container.addView(workView.obtainView());
        }

        if (dialog != null && dialog.isShowing()) {
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            // screenWidthDp is in dp, so it is converted to pixels before it is set as the dialog
            // width.
            params.width = DisplayUtils.dipToPxTyped(context, newConfig.screenWidthDp);
            win.setAttributes(params);
        }

        presenter.setView(workView);
        presenter.onOrientationChange();
        setupReportView();
        refreshWorkDataView();
    }



    // 切换到指定任务
    public final void switchTask(String id) {
        if (TextUtils.equals(id, workData.getCurrentRoadInfo().getmTaskId())) {
            return;
        }
        PoiRoadTaskInfo info = workData.getRoadTaskById(id);

        if (info == null) {
            return;
        }
        CurrentTaskRecorder.getInstance().setCurrentTask(info.getmTaskId());
        if (info.getmSubmitState() == 3) {
            return;
        }

        markerManager.initMapManager();

        workData.updateCurrentTask(id);

        presenter.loadOtherTasks();

        applyTaskToViews(true);

        refreshWorkDataView();
    }


    // 删除原有marker点，再重新添加
    public final void refreshMarkers() {
        markerManager.clearCheckInfo();
        markerManager.drawCurrentRoad(workData.getCurrentRoadInfo());
        markerManager.drawCheckInfo(workData.getCurrentRoadInfo());
    }

    /**
     * Creates a fresh RWMapManager with no markers. Its map-change callback updates the zoom-out
     * and zoom-in buttons and the scale, and this fragment receives its map and marker clicks.
     */
    public final void initMarkerManager() {
        // 创建地图控制器，并绑定监听
        markerManager = new RWMapManager();
        markerManager.initMapManager();
        markerManager.clearMarkers();
        markerManager.addOnMapChangeListener((canMove, active, zoom) -> {

            workView.updateZoomMin(canMove);
            workView.updateZoomMax(active);
            workView.updateMapScale(zoom);
        });
        markerManager.addOnManagerMapClickListener(this);
        markerManager.addOnManagerMarkerClickListener(this);
    }



    // 重新绘制地图上的Marker
    public final void rebuildMarkers() {
        markerManager.clearMarkers();

        if (!workData.isShotDataAvailable()) {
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

    /**
     * The loaded list is ignored; markers are rebuilt from the repository's data.
     */
    private void onCheckItemsLoaded(ArrayList list) {
        rebuildMarkers();
    }

    // 检测请求，可指定是否在无数据时检测
    public final void requestCheckWithFlag(boolean ifCheckWithoutData) {
        if (checkNetwork()) {
            CPPOIRoadCheckController.getInstance().roadCheckBackground(workData.getCurrentRoadInfo().getmTaskId(), workData.getCurrentRoadInfo().getmRoadId(), ifCheckWithoutData, handler, NewBaseFragment.fragmentIdCounter);
        }
    }

    // 检测按钮触发的检测请求
    public final void requestFullCheck() {
        if (checkNetwork()) {
            CPPOIRoadCheckController.getInstance().roadCheckBtnClicked(workData.getCurrentRoadInfo().getmTaskId(), workData.getCurrentRoadInfo().getmRoadId(), handler, NewBaseFragment.fragmentIdCounter);
        }
    }

    // 主检测请求
    public final void requestTaskInfo() {
        if (checkNetwork()) {
            CPPOIRoadCheckController.getInstance().roadForceCheck(workData.getCurrentRoadInfo().getmTaskId(), workData.getCurrentRoadInfo().getmRoadId(), handler, NewBaseFragment.fragmentIdCounter);
        }
    }


    // 移除指定子路段
    public final void removeSubRoad(String subIdToForceRemove) {
        HashSet<String> removeSet = new HashSet<>();
        removeSet.add(subIdToForceRemove);
        removeSelectedRoads(removeSet);
    }

    // 去除选择的道路
    public final void removeSelectedRoads(HashSet<String> selectedSubId) {
        markerManager.removeRoad(selectedSubId);
        if (workData.getCurrentRoadInfo().getmRoadCheckArray() != null && workData.getCurrentRoadInfo().getmRoadCheckArray().size() > 0) {
            // i moves forward only when nothing is removed, so the element that shifts into slot i
            // is checked next. Example: [A, B, C] with {B} keeps A (i becomes 1), removes B, then
            // checks C at index 1.
            for (int i = 0; i < workData.getCurrentRoadInfo().getmRoadCheckArray().size(); ) {
                AreaRoadCheckInfo item = workData.getCurrentRoadInfo().getmRoadCheckArray().get(i);
                if (selectedSubId.contains(item.getmRoad().getRoadId())) {
                    workData.getCurrentRoadInfo().getmRoadCheckArray().remove(item);
                    markerManager.removeCheckInfo(item.getmRoad().getRoadId());
                } else {
                    i++;
                }
            }

            PoiRoadTaskManager.getInstance().updateData(workData.getCurrentRoadInfo(), false);
        } else if (workData.getCurrentRoadInfo().getmRoadArray() != null && workData.getCurrentRoadInfo().getmRoadArray().size() > 0) {
            for (int i = 0; i < workData.getCurrentRoadInfo().getmRoadArray().size(); ) {
                CPPolyline item = workData.getCurrentRoadInfo().getmRoadArray().get(i);
                if (selectedSubId.contains(item.getRoadId())) {
                    workData.getCurrentRoadInfo().getmRoadArray().remove(i);
                } else {
                    i++;
                }
            }

            PoiRoadTaskManager.getInstance().updateData(workData.getCurrentRoadInfo(), false);
        }
    }

    /**
     * Fetches the shared force-remove model manager and builds the request descriptor that
     * sendSubmitRequest later sends with this fragment's handler.
     */
    public final void initRemoveRequest() {
        requestTask = (CPPoiRoadForceRemoveModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL);
        requestInfo = new CPPoiRoadForceRemoveModelManager.POIRoadForceRemoveReqInfoTask(CPModelTypeDefine.AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL, 1, 20, -1L, handler, NewBaseFragment.fragmentIdCounter);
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
            return 0;
        }

        // 设置请求参数
        requestTask.mInput.put(workData.getCurrentRoadInfo().getmTaskId(), subId);

        // Returns whatever RequestDataEngine.RequestData returns; the reply arrives later through
        // onResult or onDataUpdated.
        return RequestDataEngine.getInstance().RequestData(requestInfo);
    }

    // 单按钮提示框
    public final void showMessageDialog(final String message) {
        // The dialog is a local variable and not the dialog field, so onConfigurationChanged does
        // not resize it. It is queued behind other dialogs.
        CPCommonDialog dialog = new CPCommonDialog(getHostActivity());
        dialog.showOneButtonDialog(null, message, getResources().getString(R.string.security_btn_next), () -> dialog.dismiss()).showInQueue();
    }

    // 定向任务提示
    public final void showOrientationTips() {
        // When the repository asks for orientation tips, the same text is shown both in a queued
        // one-button dialog and as a toast.
        if (workData.isShowOrientationTips()) {
            CPCommonDialog tipsDialog = new CPCommonDialog(context);
            tipsDialog.showOneButtonDialog(null, context.getResources().getString(R.string.road_work_orientation_tips),
                    context.getResources().getString(R.string.reward_submit_ok), () -> dismissDialog(tipsDialog)).showInQueue();
            ToastUtils.show(getResources().getString(R.string.road_work_orientation_tips));
        }
    }

    // 打开图片列表
    public final void openPicList() {
        // Passes a new task object that holds only the road id, task id, both bad-point sets, the
        // edit-task flag and the street-gate flag. The show_task_type extra is 2 for road packages
        // and 1 otherwise.
        PoiRoadTaskInfo info = new PoiRoadTaskInfo();
        info.setmRoadId(workData.getCurrentRoadInfo().getmRoadId());
        info.setmTaskId(workData.getCurrentRoadInfo().getmTaskId());
        info.setmBadPointSet(workData.getCurrentRoadInfo().getmBadPointSet());
        info.setmAddRoadBadPointSet(workData.getCurrentRoadInfo().getmAddRoadBadPointSet());
        info.setmEditTask(workData.getCurrentRoadInfo().mEditTask);
        info.setmStreetGate(workData.getCurrentRoadInfo().mStreetGate);
        Intent intent = new Intent(context, GTRoadPicListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mTaskId", workData.getCurrentRoadInfo().getmTaskId());
        bundle.putSerializable("shape_road", info);
        bundle.putInt("show_task_type", workData.isRoadPackage() ? 2 : 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_PIC_LIST);
    }

    public final void openCamera() {
        // If the permission request returns false, this call stops; the callback calls openCamera
        // again only when all requested permissions are granted.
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
        // Stops when the mock-location check returns true or the GPS and location check returns
        // false.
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
        // The camera receives the task, its ids, a per-task picture folder, the accuracy limit and
        // the shoot interval. from_tag separates road-package work from single-road work.
        intent.putExtra("from_tag", workData.isRoadPackage() ? "tag_roadpack" : "tag_road");
        intent.putExtra("street_gate", workData.getCurrentRoadInfo().isStreetGate());
        intent.putExtra("extra_area_data", workData.getCurrentRoadInfo());
        intent.putExtra("roadId", workData.getCurrentRoadInfo().getmRoadId());
        intent.putExtra("taskId", workData.getCurrentRoadInfo().getmTaskId());
        intent.putExtra("roadPkgID", workData.getCurrentRoadInfo().getRoadpackId());
        intent.putExtra("takePicPath", PathManager.getInstance().getRoadPicDir() + workData.getCurrentRoadInfo().getmTaskId());
        intent.putExtra("shootedAccuracy", Integer.parseInt(config.mXuanShuangConfig.mAccuracyLimit));
        intent.putExtra("shoot_interval", workData.getCurrentRoadInfo().getShootInterval());
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        ((Activity) context).overridePendingTransition(R.anim.ani_upin, 0);
    }

    /**
     * Moves the dialog window to the bottom and sets its width to the display width. A dialog
     * without a window is left as it is.
     */
    public final void sizeDialogWindow(CPCommonDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }

        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // dialog宽度与屏幕一致
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Must run after the presenter has its view. It sets the presenter's view state, binds the
     * task without moving the camera, and restores a saved report panel with its next button when
     * in report mode. It then attaches every view listener to this fragment and fits the camera to
     * the current road.
     */
    public final void setupReportView() {
        presenter.initCurrentView();
        applyTaskToViews(false);

        workView.getRoadReportView().setStateListener(this);

        if (isFullScreen) {
            workView.getRoadReportView().restoreState(savedReportState);
            savedReportState = null;

            workView.getRoadReportView().setNextEnabled(selectedIds != null && selectedIds.size() > 0);
        }
        // 底部布局监听
        workView.setOnClickListenerBiz(this);
        workView.setOnClickListenerMap(this);
        workView.setOnClickListenerInfo(this);
        workView.setOnClickListenerSimulate(this);
        markerManager.adjustCamera(context, workData.getCurrentRoadInfo().getmRoadArray());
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
        intent.putExtra("extra_area_task_id", workData.getCurrentRoadInfo().getmTaskId());
        intent.putExtra("isNeedLocation", true);
        intent.putExtra("shootedDistance", -1);
        intent.putExtra("takePicPath", PathManager.getInstance().getCameraPicDir() + workData.getCurrentRoadInfo().getmTaskId());
        intent.setClass(context, CameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);
        ((Activity) context).overridePendingTransition(R.anim.ani_upin, 0);

    }

    @Override
    public boolean isDistanceOk() {

        if (!CPEnvironmentActivity.EnvironmentPrefs.isDistanceCheckEnabled(context))
            return true;

        return ReportChecker.isDistanceRight(workView.getRoadReportView().getRoadEventDistanceLimit(), workData.getCurrentRoadInfo().getmRoadArray(), markerManager.getCurrentPosition().latitude, markerManager.getCurrentPosition().longitude);
    }


    /**
     * 异步加载检测结果，回调中在地图上绘制点位。
     */
    public final void startLoadTask() {
        // Any earlier load is cancelled before a new one starts on the shared thread pool for the
        // current task id.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new CPPOIRoadCheckController.ReadCheckDataTask();
        loadTask.setCheckDataReadFinishListener(this::showFetchedPois);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, workData.getCurrentRoadInfo().getmTaskId());
    }

    @Override
    public void onInfoClick() {

    }

    @Override
    public void onTipsClick() {

    }

    /**
     * Opened from the login callback in onDataUpdated; the true argument is passed through
     * unchanged.
     */
    private void openLogin() {
        //打开登录选择页面
        CPLoginSelectActivity.start(context, true);
    }

    /**
     * Returns false when the repository or its current road is missing; showHelpPage uses it to
     * pick the build-around help URL.
     */
    public final boolean isBuildAroundTask() {
        if (workData != null && workData.getCurrentRoadInfo() != null) {
            return workData.getCurrentRoadInfo().isBuildAround();
        }
        return false;
    }

    /**
     * Returns true only when the current road's space type equals "inner", and false when the
     * repository or road is missing.
     */
    public final boolean isInnerSpace() {
        if (workData != null && workData.getCurrentRoadInfo() != null) {
            return "inner".equals(workData.getCurrentRoadInfo().getSpaceType());
        }
        return false;
    }
}
