/*
 * Shows one indoor survey task, fetched by the id passed in the intent, on a map with a detail
 * panel whose callbacks claim, release, continue or give feedback on the task. loadTaskDetail
 * stores the server response in taskInfo and passes it to initTaskInfo, which builds detailBundle,
 * redraws the map and wires the panel callbacks. Release, claim and local save all read taskInfo
 * or detailBundle, so they depend on a detail having loaded first. A claim passes a distance
 * check, a real-name check, the server call, a database write on the background pool and then a
 * dialog on the main thread. A release deletes the local rows and files and closes the page, and
 * EventBus messages for the same id either close the page or reload the detail.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse.DetailInfo;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse.FloorInfo;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse.ShopInfo;
import com.autonavi.gxdtaojin.function.fineindoor.logic.TakeFineIndoorTaskLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.TakeFineIndoorTaskResponse;
import com.autonavi.gxdtaojin.function.fineindoor.model.FeedbackBundle;
import com.autonavi.gxdtaojin.function.fineindoor.model.FineIndoorDetailBundle;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;
import com.prinefen.router.logic.ILogicHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

import unnamed.BusinessTrackLogger;
import unnamed.StringNumberUtils;
import unnamed.EventMessage;
import unnamed.FileUtils2;
import com.autonavi.gxdtaojin.data.RequestModel;
import unnamed.GeoUtils3;
import com.prinefen.router.logic.LogicRouter;
import unnamed.JsonUtils2;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import com.prinefen.router.logic.LogicResult;
import unnamed.SkipRouter;
import unnamed.RefreshEvent;
import com.autonavi.gxdtaojin.function.fineindoor.logic.ReleaseFineIndoorTaskLogic;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import unnamed.UserProfilePrefs;
import unnamed.NetworkUtil2;

public class FineIndoorDetailActivity extends CPBaseActivity {


    /**
     * Error code from the claim request's network-error callback that makes receiveTask show the
     * record dialog instead of a plain toast.
     */
    public static final int ERROR_CODE_TASK_LIMIT = -1001;

    /**
     * Bound in onCreate; its lifecycle calls are forwarded only after aMap has been obtained from
     * it.
     */
    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * Center of the task marker, rebuilt from detailBundle each time addCenterMarker runs.
     */
    public LatLng latLng;
    public AMap aMap;
    /**
     * A detail status equal to this marks the task as the user's own (isMyTask), and receiveTask
     * writes it into taskInfo after a successful claim.
     */
    public static final int STATUS_VALID = 1;

    /**
     * Intent extra key written by start and read back in onCreate.
     */
    public static final String ZHUDIAN_ID_EXTRA = "ZHUDIAN_ID";
    @BindView(R.id.operate_view)
    SelectMapOperateView mapOperateView;
    @BindView(R.id.fine_indoor_detail_view)
    FineIndoorDetailView fineIndoorDetailView;

    /**
     * Id from the intent; it keys the detail request, event matching, the local database rows and
     * the folder of cached files.
     */
    public String zhudianId;
    /**
     * Created on first use by loadTaskDetail and reused for later reloads.
     */
    public FineIndoorDetailLogic detailLoader;
    /**
     * Built by initTaskInfo; receiveTask reads its taskId, so it must exist before a claim is
     * sent.
     */
    public FineIndoorDetailBundle detailBundle;
    public static final float DEFAULT_ZOOM_LEVEL = 18F;
    /**
     * Created on first use by receiveTask and reused.
     */
    public TakeFineIndoorTaskLogic taskReceiver;
    /**
     * Created on first use by releaseTask and reused.
     */
    public ReleaseFineIndoorTaskLogic taskReleaser;
    /**
     * Last loaded detail; receiveTask overwrites its taskId and status after a claim so later
     * release and feedback calls use the server's new task id.
     */
    public DetailInfo taskInfo;

    /**
     * Opens the page only with a non-null context and an available network, otherwise it returns,
     * showing a toast when the network is missing.
     */
    public static void start(Context context, String zhudianId) {
        if (context == null) {
            return;
        }
        if (!NetworkUtil2.isNetworkAvailable(context)) {
            ToastUtils.show(context.getString(R.string.poi_network_failure));
            return;
        }
        Intent intent = new Intent(context, FineIndoorDetailActivity.class);
        intent.putExtra(ZHUDIAN_ID_EXTRA, zhudianId);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fine_indoor_detail);
        zhudianId = getIntent().getStringExtra(ZHUDIAN_ID_EXTRA);
        //埋点 商家详情页
        BusinessTrackLogger.logFineIndoorDetailExposure(zhudianId);
        // Binding must come before mapView.onCreate and initMap, which use the bound views;
        // loadTaskDetail runs last because its callback draws on the map and fills the detail
        // view.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so onEventReceived stops getting events
        // once the page is gone.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        mapView.onCreate(savedInstanceState);
        initMap();
        initToolbar();
        loadTaskDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map lifecycle calls are skipped when aMap was never obtained; onPause and onResume use
        // the same guard.
        if (aMap != null) {
            mapView.onDestroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aMap != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (aMap != null) {
            mapView.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage event) {
        // Submit and release events close the page only when their payload id equals zhudianId; a
        // feedback event reloads the detail instead.
        switch (event.getType()) {
            case "event_fine_indoor_submit_success":
            case "event_fine_indoor_release_success":
                // The payload is cast to String, so these event types must carry the task id as a
                // string.
                String taskId = (String) event.getData();
                //事件中的ID与当前详情页的ID不一致时，不关闭页面
                if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(zhudianId)) {
                    return;
                }
                if (taskId.equals(zhudianId)) {
                    onBackPressed();
                }
                break;

            case "event_fine_indoor_feedback_task_success":
                //问题反馈结束之后  需要从后台获取最新的数据
                loadTaskDetail();
                break;
        }
    }

    @OnClick(R.id.guide_tv)
    public void onViewClick(View view) {
        if (view.getId() == R.id.guide_tv) {
            SkipRouter.openIndoorStoreCheckPage();

        }
    }


    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final void initMap() {
        // The map is taken from the view once; repeated calls leave the existing settings
        // untouched.
        if (aMap == null) {
            aMap = mapView.getMap();
            initMapSettings();
        }
    }

    public final void initMapSettings() {
        // Zoom is driven by the operate view's buttons, so the map's own zoom controls, compass,
        // scale, rotation and tilt are turned off while pinch zoom stays on.
        mapOperateView.setMapView(mapView);
        mapOperateView.showZoomButtons();
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        // Indoor floor plans are drawn but the floor switcher is hidden.
        aMap.showIndoorMap(true);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        setLocationStyle();
    }

    public final void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location layer uses type 5 with translucent stroke and fill colors and is switched
        // on right after the style is set.
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 画线
     */
    public final void drawTaskRoute() {
        // Nothing is drawn before a detail loads or when taskType is 2.
        if (taskInfo == null || taskInfo.taskType == 2) {
            return;
        }
        String str = taskInfo.geometry;
        if (str != null) {
            // The geometry string is parsed into points and drawn as a dotted polyline of width 10
            // with butt line caps.
            List<LatLng> list = StringNumberUtils.parseLatLngList(str);

            aMap.addPolyline(new PolylineOptions()
                    .addAll(list)
                    .width(10).color(Color.parseColor("#0d5ffd"))
                    .setDottedLineType(PolylineOptions.LineCapType.LineCapButt.getTypeValue())).setDottedLine(true);
        }
    }

    public void addCenterMarker() {
        // Clearing first keeps reloads from stacking markers; because drawTaskRoute runs after
        // this, the route drawn later stays on the map.
        aMap.clear(true);
        latLng = new LatLng(detailBundle.lat, detailBundle.lng);
        // The camera jumps straight to the task point at zoom 18.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_fine_indoor_detail_bubble))
                .position(latLng);
        aMap.addMarker(markerOption);
    }

    /**
     * Copies detail fields into a new bundle, draws the marker and route, then hands the bundle
     * and a fresh callback set to the panel; the callbacks capture this detailInfo.
     */
    public final void initTaskInfo(DetailInfo detailInfo) {
        detailBundle = new FineIndoorDetailBundle();
        detailBundle.name = detailInfo.taskId;
        detailBundle.taskId = detailInfo.zhudianId;
        detailBundle.taskType = detailInfo.taskType;
        detailBundle.isMyTask = detailInfo.status == STATUS_VALID;
        detailBundle.address = detailInfo.name;
        detailBundle.shopName = detailInfo.addr;
        detailBundle.basePrice = detailInfo.predictPrice;
        detailBundle.markerNum = detailInfo.markerNum;

        detailBundle.signPrice = detailInfo.basePrice;
        detailBundle.floorPrice = detailInfo.guidePrice;
        detailBundle.progress = detailInfo.completeLimit;
        detailBundle.rewardPrice = detailInfo.rewardPrice;
        detailBundle.lat = detailInfo.lat;
        detailBundle.lng = detailInfo.lng;
        addCenterMarker();
        drawTaskRoute();
        fineIndoorDetailView.setData(detailBundle);
        fineIndoorDetailView.setCallBack(new FineIndoorDetailView.Callback() {
            @Override
            public void onClaimTask() {
                // A claim needs a current location; if the location or detail is missing a toast
                // is shown and nothing is sent.
                LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
                if (locationInfo == null || detailInfo == null) {
                    ToastUtils.show("获取定位信息失败，请退出重试！");
                    return;
                }
                // Compares the distance between the user and the task point with the threshold
                // stored in preferences; a farther user gets a toast, a nearer one goes on to the
                // real-name check.
                boolean result = GeoUtils3.isFartherThan(UserProfilePrefs.getIndoorTakeDistance(),
                        new LatLng(locationInfo.latitude, locationInfo.longitude), new LatLng(detailInfo.lat, detailInfo.lng));
                if (result) {
                    ToastUtils.show("当前位置距离商厦主体太远，请前往商厦附近进行领取！");
                    return;
                }
                checkRealName();
            }

            @Override
            public void onFeedbackClick() {
                //问题反馈
                FeedbackBundle feedbackBundle = new FeedbackBundle("task", detailInfo.name,
                        "", zhudianId, taskInfo.taskId, taskInfo.status == STATUS_VALID);
                //跳转到问题反馈页面
                FineIndoorFeedbackActivity.start(FineIndoorDetailActivity.this, feedbackBundle);
            }

            @Override
            public void onContinueTask() {
                //继续作业   需要连接数据管理读取该筛选任务的数据
                ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                    @Override
                    public void run() {
                        if (FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID(zhudianId) != null) {
                            FineIndoorWorkMainActivity.start(FineIndoorDetailActivity.this, zhudianId);
                        } else {
                            //本地数据不存在时提示
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getString(R.string.fine_indoor_local_data_discard));
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onLeftButtonClick() {
                // The panel's left button releases the task.
                releaseTask();
            }
        });
    }

    /**
     * Logs the release, then sends the task id and zhudianId from taskInfo; success clears local
     * data, which also closes the page, a failed result shows a fixed toast and a network error
     * shows the server message.
     */
    public final void releaseTask() {
        if (taskReleaser == null) {
            taskReleaser = new ReleaseFineIndoorTaskLogic();
        }
        BusinessTrackLogger.logFineIndoorReleaseTask(taskInfo.zhudianId);
        taskReleaser.releaseFineIndoorTask(taskInfo.taskId, taskInfo.zhudianId, new ReleaseFineIndoorTaskLogic.ISuccess() {
            @Override
            public void onResult(@NonNull RequestModel data) {
                if (data != null && data.isSuccess()) {
                    ToastUtils.show("任务释放成功");
                    //清除本地已经缓存的数据
                    clearLocalData();
                } else {
                    ToastUtils.show("任务释放失败");
                }
            }
        }, new ReleaseFineIndoorTaskLogic.INetworkError() {
            @Override
            public void onResult(int resultCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 清除本地的缓存数据
     */
    public final void clearLocalData() {
        // Deletes the task rows, the photo rows and the folder named by zhudianId under the
        // private FineIndoor directory, then finishes the page, all on the background pool.
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                FineIndoorDatabase.getInstance().getTaskDao().deleteWithZhudianId(zhudianId);
                //清除图片数据的缓存
                FineIndoorDatabase.getInstance().getPhotoDao().deleteTaskPhotosByZhudianId(zhudianId);
                //开始删除该筛选任务产生的照片等资源文件
                final File dir = getDir("FineIndoor", Context.MODE_PRIVATE);
                final File folder = new File(dir, zhudianId);
                FileUtils2.deleteDirectory(folder);
                //关闭页面
                finish();
            }
        });
    }

    /**
     * Returns without any message when no location is available; otherwise it sends longitude
     * before latitude, both as strings, with the task id from detailBundle.
     */
    public final void receiveTask() {
        if (taskReceiver == null) {
            taskReceiver = new TakeFineIndoorTaskLogic();
        }
        LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
        if (locationInfo == null) {
            return;
        }
        BusinessTrackLogger.logFineIndoorClaimTask(detailBundle.taskId);
        taskReceiver.takeFineIndoorTask(String.valueOf(locationInfo.longitude), String.valueOf(locationInfo.latitude),
                detailBundle.taskId, new TakeFineIndoorTaskLogic.ISuccess() {
                    @Override
                    public void onResult(@NonNull TakeFineIndoorTaskResponse result) {
                        // On success the panel is switched to the own-task state, taskInfo takes
                        // the new task id and status, the task is saved locally and a RefreshEvent
                        // is posted for other subscribers.
                        if (result.isSuccess()) {
                            if (detailBundle != null && fineIndoorDetailView != null) {
                                detailBundle.isMyTask = true;
                                taskInfo.taskId = result.taskId;
                                taskInfo.status = STATUS_VALID;
                                fineIndoorDetailView.setData(detailBundle);
                                //保存本地任务数据--数据库
                                saveLocalTask(result);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(true, true));
                            }
                        } else {
                            ToastUtils.show("任务领取失败");
                        }
                    }
                }, new TakeFineIndoorTaskLogic.INetworkError() {
                    @Override
                    public void onResult(int errorCode, String errorMsg) {
                        // For ERROR_CODE_TASK_LIMIT the server message is shown in a dialog
                        // leading to the record page; any other code only shows a toast.
                        if (errorCode == ERROR_CODE_TASK_LIMIT) {
                            //提示是否转到任务记录
                            showRecordDialog(errorMsg);
                        } else {
                            ToastUtils.show(errorMsg);
                        }
                    }
                });
    }

    /**
     * Runs on the background pool because it writes to the database. The task row starts with
     * status 0. Each floor starts with floorStatus 0 and not newly added; each shop starts with work
     * status 1 and submit status 3. Every row is stamped with the current user id and zhudianId.
     */
    public final void saveLocalTask(TakeFineIndoorTaskResponse receiveResult) {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                //接收成功之后，将该筛选任务的各种信息保存到本地
                FineIndoorTask fineIndoorTask = new FineIndoorTask();
                fineIndoorTask.setBasePrice(taskInfo.basePrice);
                fineIndoorTask.setGuidePrice(taskInfo.guidePrice);
                fineIndoorTask.setCompleteLimit(taskInfo.completeLimit);
                fineIndoorTask.setCompleteReward(taskInfo.completeReward);
                fineIndoorTask.setLat(taskInfo.lat);
                fineIndoorTask.setLng(taskInfo.lng);
                fineIndoorTask.setTaskName(taskInfo.name);
                // Task id and expiry come from the claim response, while the remaining fields come
                // from the loaded detail.
                fineIndoorTask.setTaskId(receiveResult.taskId);
                fineIndoorTask.setExpireTimeSeconds(receiveResult.expireTime);
                fineIndoorTask.setTaskAddress(taskInfo.addr);
                fineIndoorTask.setTaskGeometry(taskInfo.geometry);
                fineIndoorTask.setTaskStatus(0);
                fineIndoorTask.setPredictTaskIncome(taskInfo.predictPrice);
                fineIndoorTask.setPredictTaskShopCount(taskInfo.markerNum);
                //过期时间
                fineIndoorTask.setShootExpiredHours(taskInfo.shootExpired);
                fineIndoorTask.setSubmitExpiredHours(taskInfo.submitExpired);
                //zhudianId  主体ID
                fineIndoorTask.setZhudianId(zhudianId);
                //taskType
                fineIndoorTask.setLocalTaskType(taskInfo.taskType);
                //用户id
                fineIndoorTask.setUid(UserInfoManager.getInstance().getUserInfoId());
                List<FineIndoorFloorInfo> floorList = new ArrayList<>();
                List<FineIndoorShopInfo> list = new ArrayList<>();
                FineIndoorFloorInfo fineIndoorFloorInfo;
                // With no floor data both lists stay empty and only the task row is inserted.
                if (taskInfo.floorInfos != null) {
                    for (FloorInfo floorInfo : taskInfo.floorInfos) {
                        //保存楼层数据
                        fineIndoorFloorInfo = new FineIndoorFloorInfo();
                        fineIndoorFloorInfo.setFloorStatus(0);
                        fineIndoorFloorInfo.setFloorName(floorInfo.floorNo);
                        fineIndoorFloorInfo.setNewAdd(false);
                        fineIndoorFloorInfo.setFloorId(floorInfo.floorId);
                        fineIndoorFloorInfo.setUid(UserInfoManager.getInstance().getUserInfoId());
                        fineIndoorFloorInfo.setZhudianId(zhudianId);
                        // Floor geometry is stored as a JSON string made with Gson.
                        fineIndoorFloorInfo.setFloorGeometryList(JsonUtils2.getGson().toJson(floorInfo.geometry));
                        fineIndoorFloorInfo.setFloorShopNum(floorInfo.shopNum);
                        fineIndoorFloorInfo.setPredictShopIncome(floorInfo.shopPrice);
                        floorList.add(fineIndoorFloorInfo);
                        //保存shop数据
                        List<ShopInfo> shopInfos = floorInfo.shopInfos;
                        if (shopInfos != null) {
                            FineIndoorShopInfo fineIndoorShopInfo;
                            for (ShopInfo shopInfo : shopInfos) {
                                fineIndoorShopInfo = new FineIndoorShopInfo();
                                fineIndoorShopInfo.setFloorId(floorInfo.floorId);
                                fineIndoorShopInfo.setFloorName(floorInfo.floorNo);
                                fineIndoorShopInfo.setLat(shopInfo.shopLat);
                                fineIndoorShopInfo.setLng(shopInfo.shopLng);
                                fineIndoorShopInfo.setShopGeometry(shopInfo.shopGeometry);
                                fineIndoorShopInfo.setShopId(shopInfo.shopId);
                                fineIndoorShopInfo.setShopName(shopInfo.shopName);
                                fineIndoorShopInfo.setShopType(shopInfo.shopType);
                                fineIndoorShopInfo.setShopWorkStatus(1);
                                fineIndoorShopInfo.setShopSubmitStatus(3);
                                fineIndoorShopInfo.setUid(UserInfoManager.getInstance().getUserInfoId());
                                fineIndoorShopInfo.setZhudianId(zhudianId);
                                list.add(fineIndoorShopInfo);
                            }
                        }
                    }
                }
                // Task, floors and shops are handed to the DAO in one insert call.
                FineIndoorDatabase.getInstance().getTaskDao().insert(fineIndoorTask, floorList, list);
                //弹出领取成功提示
                showReceiveSuccessDialog();
            }
        });
    }

    public final void showReceiveSuccessDialog() {
        // Built on the main thread because saveLocalTask calls this from the background pool; the
        // left button only shows a reminder toast and the right one opens the work page.
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CPCommonDialog dialog = new CPCommonDialog(FineIndoorDetailActivity.this);
                dialog.showTwoButtonDialog(null, "任务领取成功！", "开始任务", "稍后再做", new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                        //取消按钮
                        ToastUtils.show("稍后您可在任务记录页面继续完成任务");
                    }

                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        //进入作业页面
                        FineIndoorWorkMainActivity.start(FineIndoorDetailActivity.this, zhudianId);
                    }
                });
                dialog.showInQueue();
            }
        });
    }

    /**
     * Shows a loading dialog that both callbacks dismiss; on success with a detail, taskInfo is
     * set before initTaskInfo because drawTaskRoute inside it reads taskInfo, otherwise the
     * server's error text is shown.
     */
    public final void loadTaskDetail() {
        if (detailLoader == null) {
            detailLoader = new FineIndoorDetailLogic();
        }
        showLoading("数据加载中...");
        detailLoader.queryFineIndoorDetail(null, true, zhudianId, new FineIndoorDetailLogic.ISuccess() {
            @Override
            public void onResult(@NonNull FineIndoorDetailResponse data) {
                dismissDialog();
                if (data.isSuccess() && (data.detailInfo != null)) {
                    taskInfo = data.detailInfo;
                    initTaskInfo(data.detailInfo);
                } else {
                    ToastUtils.show(data.errinfo);
                }
            }
        }, new FineIndoorDetailLogic.INetworkError() {
            @Override
            public void onResult(int errorCode, String errorMsg) {
                dismissDialog();
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 检验实名认证
     */
    public final void checkRealName() {
        // The check runs through LogicRouter by route name, with this activity and taskType 6 as
        // parameters.
        HashMap<String, Object> map = new HashMap<>();
        map.put("activity", FineIndoorDetailActivity.this);
        map.put("taskType", 6);
        LogicRouter.asynExecute("支付宝.实名认证&佩仁协议.判断", map, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult resultState) {
                // On a successful check, the Boolean in the result decides whether receiveTask
                // runs; a failed check closes the page.
                if (resultState.isSuccess()) {
                    // The result data is cast to Boolean and unboxed, so a null value would throw
                    // here.
                    Boolean isUserRealNameSuc = (Boolean) resultState.data;
                    if (!isUserRealNameSuc) {
                        receiveTask();
                    }
                } else {
                    FineIndoorDetailActivity.this.finish();
                }
            }
        });
    }

    public final void showRecordDialog(String message) {
        // Posted with runOnUiThread so the dialog is created on the UI thread whatever thread the
        // error callback arrives on.
        FineIndoorDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CPCommonDialog dialog = new CPCommonDialog(FineIndoorDetailActivity.this);
                dialog.showOneButtonDialog(null, message, "确认", new CPCommonDialog.DialogClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        //跳转到自己的任务记录
                        FineIndoorRecordActivity.Companion.start(FineIndoorDetailActivity.this, UserInfoManager.getInstance().getUserInfoId());
                    }
                });
                dialog.showInQueue();
            }
        });
    }


}
