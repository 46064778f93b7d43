/*
 * Shows one indoor task on an AMap map. It reads the zhudian id from the launching intent and sets
 * up the toolbar, map and views in onCreate. On every onResume it reloads the detail from
 * ZhudianRepository. A successful response is copied into a ProjectInfo, which drives the map
 * marker, the detail and activity views, and the detail view's callbacks. Those callbacks open the
 * task check, release, feedback and task detail flows. A release goes through TaskUploader, and
 * its onFinished callback reloads the data. On destroy the activity posts a RefreshEvent, and it
 * finishes itself whenever it receives one.
 */
package com.autonavi.gxdtaojin.function.indoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.indoor.view.IndoorActivityView;
import com.autonavi.gxdtaojin.function.indoor.view.IndoorDetailView;
import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckResultCallback;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.DisplayUtils;
import unnamed.EventCenter;
import unnamed.EventDispatcher;
import unnamed.NetworkUtil2;
import unnamed.PriceData;
import unnamed.ProjectInfo;
import unnamed.RefreshEvent;
import unnamed.SkipRouter;
import unnamed.TaskDialogHelper;
import unnamed.TaskUploader;
import unnamed.ToastUtils;
import unnamed.ZhudianRepository;

public class IndoorDetailActivity extends CPBaseActivity implements TaskUploader.TaskView {

    public static final int REQUEST_CODE = 1;
    /**
     * Intent extra key written by launch and read in onCreate to fill zhudianId.
     */
    public static final String EXTRA_ZHUDIAN_ID = "ZHUDIAN_ID";

    /**
     * Zoom level used when showDetailMarker centres the camera on the task.
     */
    public static final float DEFAULT_ZOOM = 18.0F;

    public MapView mapView;
    /**
     * Stays null until ensureMap runs; the lifecycle methods forward to mapView only when it is
     * set.
     */
    public AMap aMap;
    public IndoorDetailView detailView;
    public IndoorActivityView activityView;

    public TextView guideTextView;

    public LatLng centerLatLng;
    /**
     * Kept so each reload removes the previous marker and the map shows a single task marker.
     */
    private Marker detailMarker;
    /**
     * Rebuilt by every bindDetailInfo call and null until the first successful load; the release
     * dialog and detail callbacks read it.
     */
    public ProjectInfo detailInfo;
    /**
     * Raw response detail, read by buildTrackParams; set together with detailInfo on a successful
     * load.
     */
    public PriceData.Detail netDetailInfo;

    public String zhudianId;
    public SelectMapOperateView operateView;
    public ZhudianRepository detailRequest;
    /**
     * Built with this activity as its TaskView, so release results come back through showError and
     * onFinished.
     */
    public final TaskUploader presenter = new TaskUploader(this);



    /**
     * Registered as a field initializer so it is in place before the activity starts, which
     * registerForActivityResult requires; any task check result reloads the detail.
     */
    public final ActivityResultLauncher<Intent> taskCheckLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaskTakeCheckResultCallback() {
        @Override
        public void onTaskResult(@NotNull String taskID, @NotNull String taskType, @NotNull HashMap<String, String> trackParams) {
            loadData();
        }
    });

    /**
     * Builds tracking parameters from netDetailInfo. It is only reached from callbacks installed
     * after a successful load, so netDetailInfo is set. A null address becomes an empty string,
     * while the name and coordinates are passed through as they are.
     */
    public final HashMap<String, String> buildTrackParams() {
        HashMap<String, String> trackParams = new HashMap<>();
        trackParams.put("position_name", netDetailInfo.positionName);
        trackParams.put("position_address", netDetailInfo.positionAddress == null ? "" : netDetailInfo.positionAddress);
        trackParams.put("position_longitude", String.valueOf(netDetailInfo.longitude));
        trackParams.put("position_latitude", String.valueOf(netDetailInfo.latitude));

        return trackParams;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Does nothing for a null context and shows a toast instead of starting when no network is
     * available. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void launch(Context context, String projectIndoorId) {
        if (context == null) {
            return;
        }

        if (!NetworkUtil2.isNetworkAvailable(context)) {
            ToastUtils.showToast(context.getString(R.string.poi_network_failure));
            return;
        }

        Intent intent = new Intent(context, IndoorDetailActivity.class);
        intent.putExtra(EXTRA_ZHUDIAN_ID, projectIndoorId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Hides the title and shows the up arrow; pressing it behaves like the system back button.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @Override
    public void showError(@NonNull String message) {
        ToastUtils.showMessage("失败:" + message);
    }

    /**
     * Builds the map only once; setupMap uses operateView, so the views must already be found.
     */
    public final void ensureMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
    }

    public final void initViews(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map_view);
        // The saved state is forwarded to MapView before getMap is called, as the map view
        // expects.
        mapView.onCreate(savedInstanceState);
        operateView = findViewById(R.id.operate_view);
        activityView = findViewById(R.id.indoor_activity_view);
        detailView = findViewById(R.id.indoor_detail_view);
        guideTextView = (TextView)findViewById(R.id.guide_tv);

        // Called after operateView is found because setupMap passes mapView to it.
        ensureMap();

        guideTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipRouter.openMallShootPage();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_detail);
        zhudianId = getIntent().getStringExtra(EXTRA_ZHUDIAN_ID);

        setupToolbar();
        initViews(savedInstanceState);

        // Registered so onEventReceived can finish this screen; it is unregistered in onDestroy.
        EventCenter.getInstance().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != aMap) {
            mapView.onDestroy();
        }

        EventCenter.getInstance().unregister(this);
        // Posted after unregistering, so this instance does not handle its own event.
        EventDispatcher.getInstance().post(new RefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(RefreshEvent event) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != aMap) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != aMap) {
            mapView.onResume();
        }

        // Reloading on every resume refreshes the detail after returning from task check, feedback
        // or other screens.
        loadData();
    }

    /**
     * Centres the camera on the task at DEFAULT_ZOOM and replaces any earlier marker so reloads do
     * not stack markers.
     */
    public void showDetailMarker() {
        centerLatLng = new LatLng(detailInfo.latitude, detailInfo.longitude);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, DEFAULT_ZOOM));
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_fine_indoor_detail_bubble)).position(centerLatLng);
        if (detailMarker != null) {
            detailMarker.remove();
        }
        detailMarker = aMap.addMarker(options);
    }

    /**
     * The right button confirms the release and the left one only dismisses the dialog.
     * detailInfo.address holds the zhudianId (see bindDetailInfo), and that id is what gets
     * submitted.
     */
    public final void showReleaseConfirmDialog() {
        CPCommonDialog commonDialog = new CPCommonDialog(IndoorDetailActivity.this);
        commonDialog.showTwoButtonDialog(null, "是否确认释放该任务", "确认", "取消", new CPCommonDialog.ConfirmCallback() {
            @Override
            public void onLeftClick() {
                commonDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                commonDialog.dismiss();
                presenter.setTaskType("indoor");
                presenter.submit(detailInfo.address);
            }
        });
        commonDialog.showInQueue();
    }

    @Override
    public void onFinished() {
        ToastUtils.showMessage("释放成功");
        loadData();
    }

    /**
     * Both callbacks dismiss the loading dialog first. A response that succeeds but has no detail
     * shows its message and leaves the current view as it is. The repository is created once and
     * reused.
     */
    public final void loadData() {
        if (detailRequest == null) {
            detailRequest = new ZhudianRepository();
        }

        showLoading("数据加载中...");
        detailRequest.requestZhudian(zhudianId, new ZhudianRepository.SuccessCallback() {
            @Override
            public void onSuccess(@NonNull PriceData data) {
                dismissDialog();
                if (data.isSuccess() && data.detail != null) {
                    netDetailInfo = data.detail;
                    bindDetailInfo(data.detail);
                    return;
                }

                ToastUtils.showToast(data.getMsg());
            }
        }, new ZhudianRepository.ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                dismissDialog();
                ToastUtils.showToast(errorInfo);
            }
        });
    }

    /**
     * address is filled from zhudianId, not from the response, and sold is true only when status
     * equals 1. district and typeName take the position name and position address.
     */
    public final void bindDetailInfo(PriceData.Detail netInfo) {
        detailInfo = new ProjectInfo();
        detailInfo.name = netInfo.name;
        detailInfo.address = zhudianId;
        detailInfo.sold = netInfo.status == 1;
        detailInfo.district = netInfo.positionName;
        detailInfo.typeName = netInfo.positionAddress;
        detailInfo.houseCount = netInfo.houseCount;
        detailInfo.unitPrice = netInfo.unitPrice;
        detailInfo.totalPrice = netInfo.totalPrice;
        detailInfo.latitude = netInfo.latitude;
        detailInfo.longitude = netInfo.longitude;
        detailInfo.tags = netInfo.tags;
        detailInfo.price = netInfo.price;
        detailInfo.lowerPrice = netInfo.lowerPrice;
        detailInfo.url = netInfo.url;

        showDetailMarker();
        detailView.bindData(detailInfo);

        // When both price fields are null, the activity view is hidden and the map logo margin
        // drops from 150 to 35 dp; otherwise the activity view is shown and the margin stays at
        // 150 dp so the logo sits clear of it.
        if (detailInfo.price == null && detailInfo.lowerPrice == null) {
            activityView.setVisibility(View.GONE);
            aMap.getUiSettings().setLogoBottomMargin(DisplayUtils.dipToPxTyped(this, 35));
        } else {
            activityView.setVisibility(View.VISIBLE);
            activityView.bindData(detailInfo);
            aMap.getUiSettings().setLogoBottomMargin(DisplayUtils.dipToPxTyped(this, 150));
        }

        // The callback is installed again on every bind so each action reads the latest
        // detailInfo.
        detailView.setCallBack(new IndoorDetailView.DetailCallback() {
            @Override
            public void onReceiveTask() {
                HashMap<String, String> trackParams = buildTrackParams();
                TaskDialogHelper.openTaskCheck(IndoorDetailActivity.this, zhudianId, "indoor", trackParams, taskCheckLauncher);
            }

            @Override
            public void onLeftButtonClick() {
                showReleaseConfirmDialog();
            }

            @Override
            public void onFeedbackClick() {
                String taskName = detailInfo.name;
                HashMap<String, String> trackParams = buildTrackParams();

                // With no task name, the feedback form is opened by its form address and the
                // zhudianId; otherwise it is opened by the task name.
                if (TextUtils.isEmpty(taskName)) {
                    TaskDialogHelper.openFeedbackFormByUrl(IndoorDetailActivity.this, null, zhudianId, "indoor", trackParams, "https://assets.example/taskform/daily/indoor/indoorFeedBack.xml", "feedbackPosition");
                } else {
                    TaskDialogHelper.openFeedbackForm(IndoorDetailActivity.this, null, taskName, "indoor", "feedbackPosition", trackParams, null);
                }
            }

            @Override
            public void onDoTask() {
                HashMap<String, String> trackParams = buildTrackParams();
                TaskDialogHelper.openTaskDetail(IndoorDetailActivity.this, detailInfo.address, "indoor", trackParams);
            }
        });
    }

    /**
     * Turns off all built-in controls and every gesture except zoom, and relies on operateView's
     * zoom buttons instead. It shows the indoor map while hiding its floor switcher.
     */
    public final void setupMap() {
        operateView.setMapView(mapView);
        operateView.showZoomButtons();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);

        aMap.showIndoorMap(true);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(DisplayUtils.dipToPxTyped(this, 150));

        enableMyLocation();
    }

    /**
     * Shows the user's location with a custom circle stroke and fill colour; setupMap calls this
     * after configuring the map.
     */
    public final void enableMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }
}
