/*
 * A screen where the user photographs a building's storefront for an indoor task, then saves the
 * shots and moves on to floor shooting. A task arrives through the intent. onCreate reads it,
 * restores any saved slot index and photo data, and builds the views. Tapping a photo tile first
 * checks distance to the task point, then records the tile in currIndex and opens either the
 * camera or a retake/delete dialog. The camera result is stored back into that same slot. The next
 * button requires enough valid photos, copies the first photo's position into the task, persists
 * it and opens the floor screen.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.view.VImageRetakeDeleteDialog;
import com.autonavi.gxdtaojin.base.view.VTakeImageView;
import com.autonavi.gxdtaojin.base.view.VTakePoiLayout;
import com.autonavi.gxdtaojin.data.BuildingbackData;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.charge.DTakeImages;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * Click handlers and onActivityResult communicate only through currIndex and buildingData, so the
 * slot chosen before launching the camera decides where the returned photo lands.
 */
public class CPBuildingShootedActivity extends CPBaseActivity {

    /**
     * 通过Intent传入的室内任务信息
     */
    private IndoorTaskInfo taskInfo;
    /**
     * Intent extra key under which the serialized IndoorTaskInfo travels; initData reads it back
     * with the same key.
     */
    public final static String INDOOR_BUILDING_INFO = "indoor_building_info";
    public static final String INDOOR_BUILDING_PICLOST = "";
    public static final String MSG_ISNEED_LOCATION = "isNeedLocation";
    public static final String MSG_XDirection = "xDirection";
    /**
     * Request codes handed to startActivityForResult; onActivityResult switches on them, and only
     * the camera and feedback codes are handled here.
     */
    private final static int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_FEEDBACK = 2;
    private static final int REQUEST_CODE_THIRD = 3;
    private static final int REQUEST_CODE_FIFTH = 5;
    private static final int REQUEST_CODE_FLOOR_SHOOT = 9;
    private ConfigInfo configInfo;
    /**
     * Static, so the 800 ms debounce in both show overloads is shared across every caller in the
     * process.
     */
    private static long lastShowTime = 0;
    private String taskId;
    private Context context;
    private Activity activity;
    private PersonLocation personLocation;
    private double accuracyMeters;
    private double distanceMeters;
    /**
     * Photo slot the user last tapped; saveTakenImage writes the camera result into this slot, so
     * it must be set before the camera opens.
     */
    private int currIndex;
    private boolean isPicLost;
    private VTakePoiLayout poiLayout;
    private TextView nextButton;
    private FrameLayout titleContainer;
    /**
     * Holds the storefront photos; it is saved into the instance state bundle and replaced from it
     * when the activity is recreated.
     */
    private BuildingbackData buildingData = new BuildingbackData();
    private TextView feedbackText;
    private TextView feedbackTips;
    /**
     * Starts this screen for a result, passing the task and whether its storefront photos should
     * be rebuilt from the task's stored paths.
     */
    public static void show(Activity activity, IndoorTaskInfo taskInfo,boolean isPicLost,
                            int requestCode) {
        // A second call within 800 ms of the previous launch is dropped. For example, a double tap
        // 300 ms apart starts only one activity.
        if (System.currentTimeMillis() - lastShowTime < 800) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        Intent intent = new Intent(activity.getApplicationContext(), CPBuildingShootedActivity.class);
        intent.putExtra(INDOOR_BUILDING_INFO, taskInfo);
        intent.putExtra(INDOOR_BUILDING_PICLOST, isPicLost);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Order matters here: ConfigInfo must exist before initView reads the shoot count, and saved
     * state is applied before initView so the restored photos are drawn into the tiles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indoor_building_shoot_layout);
        this.context = this;
        this.activity = this;
        configInfo=new ConfigInfo();
        initConfig();
        initData();
        // A recreated activity gets back its slot index and photo data; a fresh start keeps the
        // empty BuildingbackData from the field initializer.
        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt("mCurrImageIndex");
            buildingData = (BuildingbackData) savedInstanceState.getSerializable("mBuildingbackData");
        }
        initView();
        initTitleBar();
        viewClick();

    }
    /**
     * taskId stays null when no task extra was sent; the pic-lost flag defaults to false, which is
     * what the Fragment overload of show produces.
     */
    public void initData() {
        taskInfo = (IndoorTaskInfo) getIntent().getSerializableExtra(INDOOR_BUILDING_INFO);
        if (taskInfo != null) {
            taskId = taskInfo.getmTaskId();
        }
        isPicLost = getIntent().getBooleanExtra(INDOOR_BUILDING_PICLOST, false);
    }
    /**
     * Persists exactly the two values onCreate restores, under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("mCurrImageIndex", currIndex);
        outState.putSerializable("mBuildingbackData", buildingData);
    }

    private void initConfig() {

    }

    /**
     * Must run after initView, because titleContainer is looked up there.
     */
    private void initTitleBar() {
        BaseTitleLayout titleLayout = new BaseTitleLayout(context, titleContainer);

        TextView title = titleLayout.getTitleMiddle();

        titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                CPBuildingShootedActivity.this.onBackPressed();
            }
        });
        // The function button opens a map centred on the task's coordinates and labelled with its
        // name.
        titleLayout.setTitleFunctionButtonVisibility(true);
        titleLayout.setTitleFunctionButtonBackground(24);
        titleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(CPBuildingShootedActivity.this, "TJ30_INDOORPOINTTASK_TASK_SHOOTBUILDING_READMAP_CLICK");
                CPBuildingMapActivity.show(CPBuildingShootedActivity.this,
                        getTaskInfo(CPBuildingShootedActivity.this).getLat(),
                        getTaskInfo(CPBuildingShootedActivity.this).getLng(), getTaskInfo(CPBuildingShootedActivity.this).getmName(), 0);
            }
        });

        // Assumes taskInfo was supplied; a launch without the task extra fails here.
        title.setText(taskInfo.getmName());
    }
    /**
     * When at least one storefront photo path exists, back asks for confirmation. Otherwise it
     * shows a notice, cancels the building data and closes immediately.
     */
    @Override
    public void onBackPressed() {
        releaseResources();
            //如果有拍摄的照片提示用户是否放弃
            if (buildingData.buidingDoorData.getPathList().size() > 0) {
                showAbandonDialog();
            } else {
                KxToast.showLong(getString(R.string.indoor_back_toast_notice));
                buildingData.cancel();
                super.onBackPressed();
            }
    }

    private void releaseResources() {
    }


    public void jumpToFloorShooted(){
        CPIndoorFloorShootActivity.show(CPBuildingShootedActivity.this,taskInfo,REQUEST_CODE_FLOOR_SHOOT);
        CPBuildingShootedActivity.this.finish();
    }
    /**
     * Calls the superclass onBackPressed on confirm, because calling this class's override would
     * run the photo check again and reopen the same dialog.
     */
    private void showAbandonDialog() {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomTwoBtnDialog(null, "要放弃拍摄大厦吗？", getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onPositiveButtonPressed() {
                dialog.dismiss();
                buildingData.cancel();
                CPBuildingShootedActivity.super.onBackPressed();
            }

            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
            }
        }).show();
    }
    /**
     * Sets up the storefront photo grid, limits it to the configured shoot count and, in the
     * pic-lost case, refills it from the task.
     */
    public void initView() {
        titleContainer = findViewById(R.id.title_layout);
        poiLayout = (VTakePoiLayout) findViewById(R.id.layoutPdaNotCheck);
        poiLayout.setBackgroundResource(R.drawable.common_bottom_noline_bg);
        poiLayout.tvName.setText("商厦门脸");
        poiLayout.tvPrice.setVisibility(View.GONE);
        nextButton = (TextView) findViewById(R.id.pda_main_next_btn);
        feedbackText=(TextView)findViewById(R.id.feedBackTxt);
        feedbackTips = (TextView)findViewById(R.id.feedback_tips);
        // The shoot count is a string in the config, so it is parsed into the tile limit here.
        poiLayout.takeImageView.setMaxCount(Integer.parseInt(configInfo.mBuildingConfig.mShootNum));
        poiLayout.tvDoorTip.setVisibility(View.VISIBLE);
        poiLayout.tvDoorTip.setText(getResources().getString(R.string.please_shoot_buiding_tip));
        // In pic-lost mode the feedback entry is hidden, and each stored door path is rebuilt into
        // a slot. Every slot shares the building's single saved position, accuracy and
        // orientation.
        if(isPicLost){
            feedbackTips.setVisibility(View.GONE);
            feedbackText.setVisibility(View.GONE);
            for (int i = 0; i < taskInfo.mBuildingInfo.mDoorPath.size(); i++) {
                buildingData.buidingDoorData.setData(i, new DTakeImages.DImageItem(taskInfo.mBuildingInfo.mDoorPath.get(i),
                        taskInfo.mBuildingInfo.mLat, taskInfo.mBuildingInfo.mLng, taskInfo.mBuildingInfo.mAccuracy,
                        taskInfo.mBuildingInfo.mShootOrient, ""));
            }
            restoreImages(poiLayout.takeImageView, buildingData.buidingDoorData);
        }
        // Draws every slot currently held in buildingData, which also covers photos restored from
        // the saved instance state.
        for (int i = 0; i < buildingData.buidingDoorData.getCurrList().size(); i++) {
            poiLayout.takeImageView.setImage(i, buildingData.buidingDoorData.getPath(i));
        }

    }
    /**
     * Pushes each held image path into the view at its own index.
     */
    private void restoreImages(VTakeImageView takeImageView, DTakeImages images) {
        for (int i = 0; i < images.getCurrList().size(); i++) {
            takeImageView.setImage(i, images.getCurrList().get(i).path);
        }
    }
    /**
     * Wires the tile tap, next and feedback clicks; all three depend on views that initView has
     * already found.
     */
    public void viewClick() {
        poiLayout.takeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
            @Override
            public void onImageClick(int index, boolean hasBitmap, VTakeImageView view) {
                //判断当前距离
                if (taskInfo != null) {
                    // Uses the configured maximum indoor shoot distance against the task's point;
                    // the tap is ignored when the check fails, and the helper shows a toast
                    // explaining why.
                    if (!caculateDistance(ConfigDataManager.mIndoorShootMaxDistance,
                            taskInfo.getLat(),
                            taskInfo.getLng())) {
                        return;
                    }
                }

                // Switches location collection to camera mode before shooting; onResume switches
                // it back when this screen returns to the front.
                LocationSourceManager.getInstance().changeCollectTime(true);
                // The slot must be recorded before the dialog or camera, because onActivityResult
                // stores the new photo at currIndex.
                setCurrIndex(CPBuildingShootedActivity.this,index);
                showRetakeOrDeleteDialog(CPBuildingShootedActivity.this);
            }
        });

        // 下一步：保存门脸照片并进入楼层拍摄
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when BuidingPicCheck passes, so at least three images exist and
                // none points at a missing file.
                if (BuidingPicCheck()) {
                    //重新保存到数据库
                    if (taskInfo != null) {
                        // The building takes all door paths, but its latitude, longitude, accuracy
                        // and orientation come from the first slot only.
                        taskInfo.mBuildingInfo.mDoorPath = buildingData.buidingDoorData.getPathList();
                        taskInfo.mBuildingInfo.mLat = buildingData.buidingDoorData.getCurrList().get(0).latitude;
                        taskInfo.mBuildingInfo.mLng = buildingData.buidingDoorData.getCurrList().get(0).longitude;
                        taskInfo.mBuildingInfo.mAccuracy = buildingData.buidingDoorData.getCurrList().get(0).accuracy;
                        taskInfo.mBuildingInfo.mShootOrient = buildingData.buidingDoorData.getCurrList().get(0).direction;
                        IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);

                    }
                    // Runs even without a task, so navigation never depends on the save.
                    jumpToFloorShooted();

                }

            }
        });

        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPBuildingFeedBackActivity.show(activity,taskInfo, false,REQUEST_CODE_FEEDBACK);
            }
        });
    }
    /**
     * Returns false with a toast when fewer than three slots are filled. It also returns false
     * when any non-empty path no longer exists on disk; that slot is cleared from both view and
     * data and the scan stops there.
     */
    public boolean BuidingPicCheck() {
        // Example: two photos give size 2 < 3, so the check fails before any file is tested.
        if (buildingData.buidingDoorData.getCurrList().size() < 3) {
            showToast(getResources().getString(R.string.verify_less_images));
            return false;
        }

        //校验点位信息，文件是否存在
        for (int i = 0; i < buildingData.buidingDoorData.getCurrList().size(); i++) {
            String path = buildingData.buidingDoorData.getPath(i);
            // Empty paths are skipped by this test, so only slots naming a file are checked for
            // existence.
            if (!TextUtils.isEmpty(path) && !DTakeImages.fileExist(path)) {
                showToast(getResources().getString(R.string.verify_file_exist_tip));
                poiLayout.takeImageView.clearImage(i);
                buildingData.buidingDoorData.deleteData(i);
                return false;
            }
        }
        return true;
    }
    //判断当前距离
    public boolean caculateDistance(int mDistance, double endLat, double endLng) {
        // Returns true only when a current location exists, the target has nonzero coordinates,
        // and the straight-line distance is at most mDistance. Each failure shows its own toast.
        personLocation = LocationSourceManager.getInstance().getBestLocation();
        if (personLocation == null) {
            KxToast.showLong("位置获取失败，请重新定位或打开wifi试试噢");
            return false;
        }
        // A target latitude or longitude of exactly 0 is treated as missing, so the distance is
        // never computed for it.
        if (endLat == 0 || endLng == 0) {
            KxToast.showLong("未取到门脸坐标");
            return false;
        }

        //用户实际定位信息
        if (CoordinateUtil.calculateDistance(new LatLng(endLat, endLng),
                new LatLng(personLocation.mLat, personLocation.mLng)) > mDistance) {
            // Example: with mDistance 200 and a computed distance of 250, this branch fires and
            // the tap is rejected.
            KxToast.showLong("距离任务过远，走近再试试噢");
            return false;
        }
        return true;

    }


    /**
     * Resets location collection, pairing with the true set just before the camera opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocationSourceManager.getInstance().changeCollectTime(false);
    }


    /**
     * Cancelled results are ignored entirely, so an aborted camera launch leaves the chosen slot
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:

                Uri uri = data.getData();
                String path = uri.toString().substring(uri.toString().indexOf("///") + 2);
                double lat = data.getDoubleExtra("my_poilocation_lat", 0.0);
                double lng = data.getDoubleExtra("my_poilocation_lng", 0.0);
                float accuracy = data.getFloatExtra("my_poilocation_acr", 0.0f);
                // The camera's position extras default to 0 when absent, and the direction is
                // later stored as a string.
                int direction = data.getIntExtra(MSG_XDirection, 0);
                String fingerLight = data.getStringExtra("cameraZoom");
                saveTakenImage(new DTakeImages.DImageItem(path, lat, lng, accuracy, String.valueOf(direction), fingerLight));
                // Only the first photo of a task without an expiry time asks the logic router for
                // one, keyed by task_id.
                if (TextUtils.isEmpty(taskInfo.mExpireTime)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("task_id", taskId);

                    // The reply arrives asynchronously; on success the returned string becomes the
                    // task's expiry and the task is saved again. A failed reply leaves it empty,
                    // so the next photo retries.
                    LogicRouter.asynExecute("室内.门脸.拍照时间", params, new ILogicHandler() {
                        @Override
                        public void onResponse(@NonNull LogicResult response) {
                            if (response.isSuccess()) {
                                String expireTime = (String) response.data;
                                getTaskInfo(CPBuildingShootedActivity.this).mExpireTime = expireTime;
                                IndoorTaskDataManager.getInstance().updateIndoorTaskData(getTaskInfo(CPBuildingShootedActivity.this));
                            }
                        }
                    });
                }
                break;
            // Feedback completion closes this screen with RESULT_OK so the caller can refresh.
            case REQUEST_CODE_FEEDBACK:
                setResult(RESULT_OK);
                finish();
            default:
                break;
        }
    }

    /**
     * Updates the view and the data at the same slot, keeping both in step.
     */
    private void saveTakenImage(DTakeImages.DImageItem image) {
        poiLayout.takeImageView.setImage(currIndex, image.path);
        buildingData.buidingDoorData.setData(currIndex, image);
    }
    /**
     * An empty slot goes straight to the camera; a filled slot offers retake, which reopens the
     * camera for the same index, or delete, which clears the data and then the tile.
     */
    public static void showRetakeOrDeleteDialog(final CPBuildingShootedActivity activity) {
        String path = activity.buildingData.buidingDoorData.getPath(activity.currIndex);
        final VTakeImageView imageView = activity.poiLayout.takeImageView;
        final DTakeImages takeImages = activity.buildingData.buidingDoorData;

        if (TextUtils.isEmpty(path)) {
            activity.openCamera();
            return;
        }

        VImageRetakeDeleteDialog dialog = new VImageRetakeDeleteDialog(activity, new VImageRetakeDeleteDialog.ICallback() {
            @Override
            public void onRetake() {
                activity.openCamera();
            }

            @Override
            public void onDelete() {
                activity.buildingData.buidingDoorData.deleteData(activity.currIndex);
                activity.poiLayout.takeImageView.clearImage(activity.currIndex);
            }
        });
        dialog.show(path);
    }
    /**
     * Static accessors that hand this activity's private state to callers that only hold an
     * instance reference.
     */
    public static IndoorTaskInfo getTaskInfo(CPBuildingShootedActivity cpBuildingShootedActivity) {
        return cpBuildingShootedActivity.taskInfo;
    }

    public static void openCameraFromRetake(CPBuildingShootedActivity activity) {
        activity.openCamera();
    }
    public static int getCurrIndex(CPBuildingShootedActivity activity) {
        return activity.currIndex;
    }

    /**
     * Returns the value just assigned, so callers can chain it.
     */
    public static int setCurrIndex(CPBuildingShootedActivity activity,int currIndex) {
        return activity.currIndex=currIndex;
    }
    public static BuildingbackData getBuildingData(CPBuildingShootedActivity activity) {
        return activity.buildingData;
    }
    public static VTakePoiLayout getPoiLayout(CPBuildingShootedActivity activity) {
        return activity.poiLayout;
    }
    public static Activity getHostActivity(CPBuildingShootedActivity activity){
        return  activity.activity;
    }
    /**
     * When camera permission is not yet granted, the permission check returns false and the
     * callback decides. If every permission is granted, this method runs again; a permanent denial
     * opens the system permission page.
     */
    private void openCamera() {
        if(!PermissionCheckUtil.Companion.checkCameraAndApply(CPBuildingShootedActivity.this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only part of the requested permissions was granted, which is
                // treated as a failure.
                if (all){
                    openCameraFromRetake(CPBuildingShootedActivity.this);
                }else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(CPBuildingShootedActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        }))
            return;

        //先判断系统设置的定位选项
        if (isOPenLocation(context)) {
            // Exits when isOPenLocation reports true or isOPenGPS reports false; the camera opens
            // only when neither does.
            return;
        }
        if (!isOPenGPS(context)) {
            return;
        }

        // Location collection enters camera mode only once all gates have passed.
        LocationSourceManager.getInstance().changeCollectTime(true);

        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("my_poilocation_lat", taskInfo.getLat());
        intent.putExtra("my_poilocation_lng", taskInfo.getLng());
        intent.putExtra(MSG_ISNEED_LOCATION, true);
        // Distance and accuracy limits for the camera come from the building config strings,
        // parsed to ints; the task point is sent so the camera can measure against it.
        intent.putExtra("shootedDistance", Integer.parseInt(configInfo.mBuildingConfig.mDistance));
        intent.putExtra("shootedAccuracy", Integer.parseInt(configInfo.mBuildingConfig.mAccuracyLimit));
        intent.putExtra("compress_value", "1");
        // Photos are saved under the indoor image root with the task id appended, giving each task
        // its own location.
        intent.putExtra("takePicPath", GlobalValue.getInstance().getIndoorRootPathImage() + taskId);

        this.startActivityForResult(intent, REQUEST_CODE_CAMERA);

    }
    /**
     * Fragment variant that shares the same 800 ms debounce. It sends no pic-lost extra, so the
     * screen always starts with an empty photo set.
     */
    public static void show(Fragment fragment, IndoorTaskInfo taskInfo, int requestCode) {
        if (System.currentTimeMillis() - lastShowTime < 800) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        Intent intent = new Intent(fragment.getActivity(), CPBuildingShootedActivity.class);
        intent.putExtra(INDOOR_BUILDING_INFO, taskInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

}
