package com.autonavi.gxdtaojin.toolbox.camera.saver;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.AreaPicList.GTAreaPicListActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProBurstCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.RewardSmallMapLayout;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.VibratorUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ImageDeleteHelper;

/**
 * 悬赏任务的采集数据保存类
 */
public class RewardDataInfoSaver implements IPoiDataInfoSaver {

    //Intent 传入的参数
    public static final String MY_POILOCATION_LAT = "my_poilocation_lat"; //lat
    public static final String MY_POILOCATION_LNG = "my_poilocation_lng";
    public static final String MY_POILOCATION_ACR = "my_poilocation_acr";
    public static final String MSG_ISNEED_LOCATION = "isNeedLocation";
    public static final String GET_SHOOTED_DISTANCE = "shootedDistance";
    public static final String AREA_ID = "areaId";
    public static final String TASK_ID = "taskId";
    public static final String USER_ID = "userId";
    public static final String ROAD_EVENT = "road_event";
    public static final String TAKE_PIC_PATH = "takePicPath";//拍照保存路径
    public static final String MSG_XDirection = "xDirection";
    public static final String IS_ADD_ROAD = "add_road";

    private static final String IS_ENCRYPT = "is_encrypt";
    public HashSet<String> mBadPointSet = new HashSet<>();
    public String mTaskId;
    public String mUserId;
    public String mAreaId;
    public int mRoadEvent;
    private AreaGetTaskInfo areaTaskInfo;
    private String lastRoadId;
    private Activity activity;
    private RewardSmallMapLayout smallMapLayout;
    private int lastErrno = -1;
    private double poiLat;
    private double poiLng;
    private boolean needLocation;
    private int shootedDistance;
    private String takePicPath;
    private boolean addRoad;
    private int detectCount;
    private boolean doubleDetect;

    public RewardDataInfoSaver() {
    }

    // 每拍若干张触发一次后台道路检测，首轮间隔加倍
    private void checkRoadPeriodically() {
        // Road checks run only for normal capture. Add-road captures never count towards a check.
        if (!addRoad) {
            detectCount++;
            // The first round waits twice as long. With mDetectNumber 5, checks fire at the 10th
            // save, then the 15th, 20th and so on. detectCount is never reset, so later rounds use
            // the plain interval.
            int param = (doubleDetect) ? ConfigDataManager.mDetectNumber * 2 : ConfigDataManager.mDetectNumber;
            // A configured interval of 0 turns checks off and avoids a modulo by zero.
            if (param != 0 && detectCount % param == 0) {
                doubleDetect = false;
                // This needs the "shape_road" extra whenever add_road is false.
                CPRoadCheckController.getInstance().roadCheckBackground(areaTaskInfo.getmAreaId(),
                        areaTaskInfo.getmTaskId(), false, null, 0);
            }
        }
    }

    @Override
    public void destroySaver() {
        // 取消方向异常监听
        CPRoadCheckController.getInstance().setOnOrientationErrorListener(null);
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return smallMapLayout;
    }

    @Override
    public void initIntentParams(Activity activity, final Intent intent) {

        this.activity = activity;
        // A missing coordinate reads as 0.
        poiLat = intent.getDoubleExtra(MY_POILOCATION_LAT, 0);
        poiLng = intent.getDoubleExtra(MY_POILOCATION_LNG, 0);
        needLocation = intent.getBooleanExtra(MSG_ISNEED_LOCATION, false);
        shootedDistance = intent.getIntExtra(GET_SHOOTED_DISTANCE, 0);
        mAreaId = intent.getStringExtra(AREA_ID);
        mTaskId = intent.getStringExtra(TASK_ID);
        mUserId = intent.getStringExtra(USER_ID);
        mRoadEvent = intent.getIntExtra(ROAD_EVENT, 0);
        areaTaskInfo = (AreaGetTaskInfo) intent.getSerializableExtra("shape_road");
        takePicPath = intent.getStringExtra(TAKE_PIC_PATH);
        addRoad = intent.getBooleanExtra(IS_ADD_ROAD, false);
        // This replaces the empty set from the field initializer. It is null when the intent has
        // no "bad_point" extra.
        mBadPointSet = (HashSet<String>) intent.getSerializableExtra("bad_point");

        smallMapLayout = new RewardSmallMapLayout(this.activity);
        // Each session starts with the doubled first interval.
        doubleDetect = true;
        if (!addRoad) {
            // Resetting this makes the first error of a new session always show.
            lastErrno = -1;
            lastRoadId = null;
            CPRoadCheckController.getInstance().setOnOrientationErrorListener(new CPRoadCheckController.OnOrientationErrorListener() {
                @Override
                public void onOrientationError(int errno, String roadId) {
                    // Repeats of the same errno on the same road are ignored. Only a new road or a
                    // new errno alerts again.
                    if (lastRoadId == null || (!lastRoadId.equals(roadId) || lastErrno != errno)) {
                        lastErrno = errno;
                        lastRoadId = roadId;

                        Activity current = RewardDataInfoSaver.this.activity;
                        // Errors that arrive while the activity is finishing are recorded but not
                        // shown.
                        if (current != null && !current.isFinishing()) {
                            // For an errno with no message, no dialog appears, but the burst still
                            // stops and the device still vibrates.
                            showErrorDialog(errno);
                            if (RewardDataInfoSaver.this.activity instanceof GxdProBurstCameraActivity) {
                                ((GxdProBurstCameraActivity) RewardDataInfoSaver.this.activity).tryStopBurst();
                            }
                            VibratorUtil.getInstance().startVibrator();
                        }
                    }
                }
            });
        }
        PictureManager.getInstance().filePath = takePicPath + "/";
    }

    private void showErrorDialog(int errno) {
        String message = "";
        // Only these errno values produce a dialog. Every other value returns without showing
        // anything.
        if (errno == 101) {
            message = this.activity.getResources().getString(R.string.cpcameraactivity_densityerror_message);
        } else if (errno == 103
                || errno == 106) {
            message = this.activity.getResources().getString(R.string.cpcameraactivity_oritationerror_message);
        } else if (errno == 107
                || errno == 108) {
            message = this.activity.getResources().getString(R.string.cpcameraactivity_oritationerror_message);
        } else {
            return;
        }

        final CPCommonDialog dialog = new CPCommonDialog(this.activity);
        dialog.prepareCustomTwoBtnDialog(null, message,
                this.activity.getResources().getString(R.string.submitscreen_ok),
                this.activity.getResources().getString(R.string.ignore),
                new CPCommonDialog.OnDialogButtonsPressedListener() {

                    @Override
                    public void onPositiveButtonPressed() {
                        MobclickAgent.onEvent(activity, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ROADERROR", "1");
                        // Confirming the error closes the camera activity.
                        if (activity != null && !activity.isFinishing()) {
                            dialog.dismiss();
                            RewardDataInfoSaver.this.activity.finish();
                        }
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        MobclickAgent.onEvent(activity, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ROADERROR", "2");
                        if (activity != null && !activity.isFinishing()) {
                            dialog.dismiss();
                            // Ignoring the error resumes the burst that the error handler stopped.
                            if (activity instanceof GxdProBurstCameraActivity) {
                                ((GxdProBurstCameraActivity) activity).tryStartBurst();
                            }
                        }
                    }
                });

        // The user must choose a button, because the burst stays stopped until then.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    @Override
    public void jumpToPicList() {

        Intent picListIntent = new Intent(activity, GTAreaPicListActivity.class);
        // Without task info, the list opens with no task extras.
        if (areaTaskInfo != null) {
            picListIntent.putExtra("mTaskId", mTaskId);
            picListIntent.putExtra("bad_point", mBadPointSet);
            picListIntent.putExtra("shape_road", areaTaskInfo);
            picListIntent.putExtra("add_road", addRoad);
        }
        activity.startActivityForResult(picListIntent,
                22);
    }

    @Override
    public void loadImageAndCount(ImageCountLoadListener listener) {

        ImageAndCount imageAndCount = new ImageAndCount();
        if (addRoad) {
            // Add-road pictures live only in the temporary controller, not the database. The path
            // comes from the last element in values() order. When there are none, path stays
            // unset.
            List<PackTaskDataInfo> infoList = new ArrayList<>();
            infoList.addAll(CPAddRoadTempDataController.getInstance().getPicDataTempMap().values());
            imageAndCount.count = infoList.size();
            if (imageAndCount.count > 0) {
                imageAndCount.path = infoList.get(imageAndCount.count - 1).mPictruePath;
            }
        } else {
            imageAndCount.count = Pack_TaskDataManager.getInstance().getPackDataCount(mTaskId);
            imageAndCount.path = Pack_TaskDataManager.getInstance().getLastPackDataPath(mTaskId);
        }

        listener.imageCountLoaded(imageAndCount);
    }

    @Override
    public void savePicFile(byte[] data, String picFileName, int picOrientation, String pUUID) {
        // 保存照片
        PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
        // Every reward picture is saved encrypted as WebP at quality 85, with the long side capped
        // at 1280.
        config.isEncrypt = true;
        config.picQuality = 85;
        config.isWebP = true;
        config.maxSize = 1280;
        config.rotateAngle = picOrientation;
        config.fileName = picFileName;
        PictureManager.getInstance().savePicture(data, config);
    }

    @Override
    public boolean saveIntoDB(String picFileName,
                              String picId,
                              boolean isAuto,
                              PersonLocation mPoiLocation,
                              int orientation,
                              int streetGate,
                              int closeGate,
                              String picConfig,
                              long time,
                              long interval,
                              PictureInfo pictureInfo,
                              @Nullable GpsInfo gpsInfo,
                              @Nullable float[] rotateMatrix,
                              long imuExposureTime,
                              long imuCallbackTime,
                              long imuCallbackTime1970,
                              String imuFocusLength,
                              String imuFocusLength35,
                              int addPoiIndex,
                              float cameraZoom) {

        // 存数据库
        PackTaskDataInfo info = new PackTaskDataInfo();
        info.mStreetGate = streetGate;
        info.mStopPoi = closeGate;
        info.mAreaId = mAreaId;
        info.mTaskId = this.mTaskId;
        info.mUserId = GlobalCacheKt.getUserInfo().mUserId;
        info.mRoadEvent = mRoadEvent;
        // 1 means automatic shot, 2 means manual.
        if (isAuto) {
            info.mShootAuto = 1;
        } else {
            info.mShootAuto = 2;
        }
        // With no location, the coordinate, accuracy and mode fields keep their defaults.
        if (mPoiLocation != null) {
            info.mLat = String.valueOf(mPoiLocation.mLat);
            info.mLng = String.valueOf(mPoiLocation.mLng);
            info.mAccuracy = (int) mPoiLocation.mAcr;
            // mMode must not be null here. Modes other than "lbs" or "gps" leave info.mMode unset.
            if (mPoiLocation.mMode.equals("lbs")) {
                info.mMode = 1;
            } else if (mPoiLocation.mMode.equals("gps")) {
                info.mMode = 0;
            }
        }
        info.mPicConfig = picConfig;
        // This relies on filePath ending in "/", as set in initIntentParams.
        info.mPictruePath = PictureManager.getInstance().filePath + picFileName;
        info.mPicTrueId = picId;
        // A missing picture id stops here, before any Wi-Fi record, number update or storage
        // write.
        if (picId == null) {
            return false;
        } else {
            PictureWifiManager.getInstance().saveAreaOrRoadWifi(4, info.mPicTrueId, mTaskId);
        }
        info.mShootedOrient = String.valueOf(orientation);
        // This stores seconds since the epoch, truncated to int.
        info.mShootedTime = (int) (System.currentTimeMillis() / 1000);
        // Numbers continue per task from the stored maximum. If the maximum is 7, this picture
        // gets 8 and 8 is stored as the new maximum.
        info.mNumber = AreaGetTaskDataManager.getInstance().getAreaMaxNumberByTaskId(mTaskId) + 1;
        AreaGetTaskDataManager.getInstance().updateAreaMaxNumberByTaskId(mTaskId,
                info.mNumber);
        // The small map shows the picture in both modes.
        smallMapLayout.addPackTaskMarker(info);

        // Add-road pictures stay in memory. They get no database row and no capture-track record.
        if (addRoad) {
            CPAddRoadTempDataController.getInstance().addPicData(info);
        } else {
            Pack_TaskDataManager.getInstance().insertTaskData(info);

            UserCaptureTrackInfo userCaptureTrackInfo = new UserCaptureTrackInfo();
            userCaptureTrackInfo.mTaskId = info.mTaskId;
            userCaptureTrackInfo.mAreaId = info.mAreaId;
            userCaptureTrackInfo.mUserId = info.mUserId;
            userCaptureTrackInfo.mPictureId = info.mPicTrueId;
            userCaptureTrackInfo.mShootTime = info.mShootedTime;
            userCaptureTrackInfo.mOper = 0;
            userCaptureTrackInfo.mLat = info.mLat;
            userCaptureTrackInfo.mLng = info.mLng;
            userCaptureTrackInfo.mShootOrient = info.mShootedOrient;
            userCaptureTrackInfo.mAccuracy = info.mAccuracy;
            userCaptureTrackInfo.mMode = info.mMode;
            userCaptureTrackInfo.mRoadEvent = info.mRoadEvent;
            UserCaptureTrackManager.getInstance().insertUserCaptureData(userCaptureTrackInfo);
        }

        // This marks the camera result as OK once any picture has been saved.
        activity.setResult(Activity.RESULT_OK);
        // The check counter advances only after a successful save.
        checkRoadPeriodically();
        return true;

    }

    @Override
    public boolean deleteImageDB(String imagePath, String taskId, String areaId) {
        return ImageDeleteHelper.deleteImageDB(this, imagePath, taskId, areaId);
    }
}
