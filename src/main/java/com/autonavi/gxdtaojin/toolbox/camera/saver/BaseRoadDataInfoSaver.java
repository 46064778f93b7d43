/*
 * Base class for road capture savers. initIntentParams must run first: it reads the road, task and
 * user ids and the compression setting, creates the photo folder, points PictureManager at it and
 * lets the subclass set up its small map. For each capture, savePicFile writes the image and
 * saveIntoDB records wifi data, assigns the task's next sequence number and writes a PoiRoadDetail
 * row and a PoiRoadCheck row. After a successful save, saveIntoDB has the subclass draw a marker
 * and starts a background road check after every configured number of saves. loadImageAndCount
 * reads the task's photo count and last path on a serial queue, and jumpToPicList opens the road
 * photo list.
 */
package com.autonavi.gxdtaojin.toolbox.camera.saver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.function.picturelist.road.GTRoadPicListActivity;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;

import unnamed.ImageDeleteHelper;

/**
 * 路面数据信息保存基类
 */
public abstract class BaseRoadDataInfoSaver implements IPoiDataInfoSaver {

    /**
     * Of these extra keys, ROAD_ID, TASK_ID, USER_ID and TAKE_PIC_PATH are read by
     * initIntentParams.
     */
    public static final String ROAD_ID = "roadId";

    public static final String TASK_ID = "taskId";

    public static final String USER_ID = "userId";

    public static final String MY_POILOCATION_LAT = "my_poilocation_lat";

    public static final String MY_POILOCATION_LNG = "my_poilocation_lng";

    public static final String MY_POILOCATION_ACR = "my_poilocation_acr";

    public static final String TAKE_PIC_PATH = "takePicPath";

    public static final String MSG_ISNEED_LOCATION = "isNeedLocation";

    public static final String MSG_XDirection = "xDirection";

    public static final String GET_SHOOTED_DISTANCE = "shootedDistance";

    /**
     * Set from the intent in initIntentParams; mTaskId keys the detail, check and count queries.
     */
    public String mRoadId;

    public String mTaskId;

    public String mUserId;

    /**
     * Read from the extra_area_data extra; when it is null, jumpToPicList opens the list without
     * any task extras.
     */
    private PoiRoadTaskInfo roadTaskInfo;

    private String takePicDir;

    private Activity activity;

    /**
     * Raw compress_value extra, which initIntentParams parses into the static
     * PhotoUtil.COMPRESS_VALUE.
     */
    private String compressValue = null;// 压缩片的标记

    private String fromTag; // 来自任务的TAG

    /**
     * Read from the is_encrypt extra, and true when that extra is absent.
     */
    private boolean encryptPhotos;
    private static final String IS_ENCRYPT = "is_encrypt";

    /**
     * Counts this instance's fully successful saveIntoDB calls; maybeRunRoadCheck starts a check
     * each time it reaches a multiple of the configured number.
     */
    private int checkCounter;

    /**
     * fragParentTag is kept as fromTag, and jumpToPicList later uses it to decide whether the task
     * is a road-pack task.
     */
    public BaseRoadDataInfoSaver(String fragParentTag) {
        fromTag = fragParentTag;
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        // The base class exposes no small map, and a subclass may override this.
        return null;
    }

    @Override
    public void initIntentParams(Activity activity, Intent intent) {
        this.activity = activity;

        encryptPhotos = intent.getBooleanExtra(IS_ENCRYPT, true);
        compressValue = intent.getStringExtra("compress_value");

        // COMPRESS_VALUE is static, so it is reset to 0 first and no earlier task's value carries
        // over; an extra of "50" sets it to 50, and a non-numeric one throws
        // NumberFormatException.
        PhotoUtil.COMPRESS_VALUE = 0;
        if (!TextUtils.isEmpty(compressValue)) {
            PhotoUtil.COMPRESS_VALUE = Integer.valueOf(compressValue);
        }

        mRoadId = intent.getStringExtra(ROAD_ID);
        mTaskId = intent.getStringExtra(TASK_ID);
        mUserId = intent.getStringExtra(USER_ID);
        roadTaskInfo = (PoiRoadTaskInfo) intent.getSerializableExtra("extra_area_data");
        takePicDir = intent.getStringExtra(TAKE_PIC_PATH);
        // The takePicPath extra must be present, because new File(null) throws; mkdirs also
        // creates any missing parent folders.
        File takePicDirFile = new File(takePicDir);
        if (!takePicDirFile.exists()) {
            takePicDirFile.mkdirs();
        }

        // Shared singleton path with a trailing slash, which saveIntoDB prefixes to picFileName to
        // build mPictruePath.
        PictureManager.getInstance().filePath = takePicDir + "/";
        // The subclass hook runs only after the ids and folder are set.
        initSmallMapLayout(activity);
        this.initialized = true;
    }

    private boolean initialized;

    public abstract void initSmallMapLayout(Activity activity);

    @Override
    public void jumpToPicList() {
        Activity activity = this.activity;

        Intent intent = new Intent(activity, GTRoadPicListActivity.class);
        if (roadTaskInfo != null) {
            intent.putExtra("mTaskId", mTaskId);
            intent.putExtra("shape_road", roadTaskInfo);
            intent.putExtra("show_task_type", PoiDataInfoSaverFactory.isRoadpackTask(fromTag) ? 2 : 1);
        }
        // Request code 22 identifies this list's result; show_task_type is 2 for road-pack tasks
        // and 1 otherwise.
        activity.startActivityForResult(intent, 22);
    }

    @Override
    public void loadImageAndCount(ImageCountLoadListener listener) {
        // The query runs on ThreadDispatcher's serial queue, and the listener is called from
        // there.
        ThreadDispatcher.serialQueue(() -> loadRoadImageCount(listener));
    }

    private void loadRoadImageCount(ImageCountLoadListener listener) {
        ImageAndCount result = new ImageAndCount();
        result.count = PoiRoadDetailManager.getInstance().getCountByTaskId(mTaskId);
        result.path = PoiRoadDetailManager.getInstance().getLastDataPath(mTaskId);

        listener.imageCountLoaded(result);
    }

    @Override
    public boolean saveIntoDB(String picFileName, String picId, boolean isAutoCapture, PersonLocation mPoiLocation, int picOrientation, int mStreetGate, int mStopPoi, String picConfig, long takePicTime, long mShootInterval, PictureInfo mPictruePathCallBack, @Nullable GpsInfo mPictureGpsInfo, @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970, String imuFocusLength, String imuFocusLength35, int addPoiIndex, float mCurrentCameraZoom) {
        // 写表PoiRoadDetail
        PoiRoadDetailInfo info = new PoiRoadDetailInfo();

        // Records whether the detail row exists, so the catch block removes it only when a later
        // step throws.
        boolean insertPhotoSuccess = false;// 照片入库是否成功

        try {

            info.mStreetGate = mStreetGate;
            info.mStopPoi = mStopPoi;
            info.mRoadId = mRoadId;
            info.mTaskId = mTaskId;
            info.mUserId = GlobalCacheKt.getUserInfo().mUserId;
            // 记录是否是自动拍摄
            if (isAutoCapture) {
                // An automatic shot is stored as 1 and a manual one as 2.
                info.mShootAuto = 1;
            } else {
                info.mShootAuto = 2;
            }

            if (mPoiLocation != null) {
                info.mLat = String.valueOf(mPoiLocation.mLat);
                info.mLng = String.valueOf(mPoiLocation.mLng);
                info.mAccuracy = (int) mPoiLocation.mAcr;

                // 定位结果的模式，取值为 0-gps、1-lbs
                String mode = mPoiLocation.mMode;
                // mMode is left as it was unless the location mode is exactly lbs (1) or gps (0).
                if (!TextUtils.isEmpty(mode) && mode.equals("lbs")) {
                    info.mMode = 1;
                } else if (!TextUtils.isEmpty(mode) && mode.equals("gps")) {
                    info.mMode = 0;
                }
            }

            info.mPicConfig = picConfig;
            // A null callback throws here, and the catch then returns false before anything is
            // written.
            info.mActualShootInterval = mPictruePathCallBack.actualShootInterval;
            info.mWidth = mPictruePathCallBack.width;
            info.mHeight = mPictruePathCallBack.height;
            info.mPictruePath = PictureManager.getInstance().filePath
                    + picFileName;
            info.mPicTrueId = picId;
            if (mPictureGpsInfo != null) {
                info.mPictureGpsInfo = mPictureGpsInfo;
            }
            info.mHorizontalAngle = mPictruePathCallBack.horizontalViewAngle;
            info.mVerticalAngle = mPictruePathCallBack.verticalViewAngle;

            // A null matrix is stored as an empty string.
            info.mRotationMatrix = rotationMatrixToString(rotateMatrix);

            // Without a picture id the save fails before any database or wifi write.
            if (TextUtils.isEmpty(info.mPicTrueId)) {
                return false;
            }

            PictureWifiManager.getInstance().saveAreaOrRoadWifi(6, info.mPicTrueId, mTaskId);
            info.mShootedOrient = String.valueOf(picOrientation);
            info.mShootedTime = takePicTime;
            info.mShootInterval = mShootInterval;
            info.imuCallbackTime = imuCallbackTime;
            info.imuCallbackTime1970 = imuCallbackTime1970;
            info.imuExposureTime = imuExposureTime;
            info.imuFocusLength = imuFocusLength;
            info.imuFocusLength35 = imuFocusLength35;

            // Number is the task's stored max plus one, e.g. 7 gives mNumber 8, and 8 is written
            // back as the new max before the insert.
            int maxRoadNum = PoiRoadTaskManager.getInstance().getRoadMaxNumberByTaskId(mTaskId);
            info.mNumber = maxRoadNum + 1;
            PoiRoadTaskManager.getInstance().updateRoadMaxNumberByTaskId(mTaskId, info.mNumber);

            // 插入DB
            long insertId = PoiRoadDetailManager.getInstance().insertData(info);
            // insertData signals failure with -1, and then the method returns with no marker,
            // check row or counter change.
            insertPhotoSuccess = insertId != -1;
            if (!insertPhotoSuccess) {
                return false;
            }

            addMarkerToSmallMap(info);

            // The check row copies the detail row's ids, time, position, orientation, accuracy and
            // mode, with mOper set to 0.
            PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
            checkInfo.mTaskId = info.mTaskId;
            checkInfo.mRoadId = info.mRoadId;
            checkInfo.mUserId = info.mUserId;
            checkInfo.mPictureId = info.mPicTrueId;
            checkInfo.mShootTime = info.mShootedTime;
            checkInfo.mOper = 0;
            checkInfo.mLat = info.mLat;
            checkInfo.mLng = info.mLng;
            checkInfo.mShootOrient = info.mShootedOrient;
            KXLog.d("lpftag", "mShootOrient->" + info.mShootedOrient);
            checkInfo.mAccuracy = info.mAccuracy;
            checkInfo.mMode = info.mMode;
            PoiRoadCheckManager.getInstance().insertData(checkInfo);

            // The counter advances only after both rows have been written.
            maybeRunRoadCheck();
            return true;
        } catch (Exception e) {
            // When a step after the detail insert throws, that row is deleted by task and picture
            // id, so the capture is not left half saved.
            if (insertPhotoSuccess && !TextUtils.isEmpty(info.mPicTrueId)) {
                PoiRoadDetailManager.getInstance().deleteDataByPictureId(info.mTaskId, info.mPicTrueId);
            }
            return false;
        }
    }

    @Override
    public void savePicFile(byte[] picture, String picFileName, int picOrientation, String pictureUuid) {
        PictureManager.SavePicConfig savePicConfig = new PictureManager.SavePicConfig();

        savePicConfig.fileName = picFileName; // 照片名称
        savePicConfig.isEncrypt = true;
        // Road images are encrypted WebP at quality 85 with maxSize 5120, rotated by the capture
        // orientation, and saved to the filePath that initIntentParams set.
        savePicConfig.picQuality = 85;
        savePicConfig.isWebP = true;
        savePicConfig.maxSize = 5120;
        savePicConfig.rotateAngle = picOrientation;
        PictureManager.getInstance().savePicture(picture, savePicConfig);
    }

    @Override
    public boolean deleteImageDB(String picFileName, String picId, String pictureUuid) {
        return ImageDeleteHelper.deleteImage(this, picFileName, picId, pictureUuid);
    }

    @Override
    public void destroySaver() {
    }

    /**
     * Subclass hook, called only after a successful detail insert and given the filled-in info.
     */
    public abstract void addMarkerToSmallMap(PoiRoadDetailInfo info);

    /**
     * 将旋转矩阵从float数组转化为String
     * @param rotateMatrix 旋转矩阵
     * @return 字符串
     */
    private String rotationMatrixToString(float[] rotateMatrix) {
        if (rotateMatrix != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            // Elements are joined by commas without spaces, e.g. {1.0, 0.5} gives "[1.0,0.5]", and
            // an empty array gives "[]".
            for (int i = 0; i < rotateMatrix.length; i++) {
                sb.append(rotateMatrix[i]);
                if (i < rotateMatrix.length - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
            return sb.toString();
        } else {
            return "";
        }
    }

    private void maybeRunRoadCheck() {
        // 道路现拍分片核实
        checkCounter++;

        // A configured value of 0 falls back to 10, so by default every tenth save triggers a
        // check; with 3 configured, saves 3, 6 and 9 do.
        int cfgNumberCheck = ConfigDataManager.mDetectNumberForRoad == 0
                ? 10
                : ConfigDataManager.mDetectNumberForRoad;

        if (checkCounter % cfgNumberCheck == 0) {
            // The background check runs for this saver's task and road ids.
            CPPOIRoadCheckController.getInstance().roadCheckBackground(
                    mTaskId, mRoadId, false, null, 0);
        }
    }
}
