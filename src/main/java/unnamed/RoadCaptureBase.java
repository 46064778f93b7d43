/*
 * Base for road-capture camera controllers: it reads the task, road and storage settings from the
 * launching intent, then records each taken picture. init stores the ids and the save directory
 * that savePictureInfo later relies on, so it must run first. savePictureInfo builds a detail
 * record, numbers it, saves it, queues a check item and logs the save. Subclasses supply onInit
 * and onPictureSaved, which are called from init and after a successful insert. onPictureTaken
 * counts saved shots and starts a background check at a configured interval.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.camera.saver.PoiDataInfoSaverFactory;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.picturelist.road.GTRoadPicListActivity;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.cyrivik.procamrealib.model.PictureInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class RoadCaptureBase implements CaptureController {

    public Activity activity;

    public String fromTag;

    public String roadId;

    public String taskId;

    public String userId;

    public String takePicPath;

    public boolean encrypted;

    /**
     * Counts pictures fully saved by this instance; onPictureTaken uses it to pace background
     * checks.
     */
    public int shotCount;

    public PoiRoadTaskInfo roadTaskInfo;

    /**
     * Set only at the end of init, after onInit has returned.
     */
    public boolean initialized;

    public String compressValue = null;

    public static final String KEY_ROAD_ID = "roadId";

    public static final String KEY_TASK_ID = "taskId";

    public static final String KEY_USER_ID = "userId";

    public static final String KEY_TAKE_PIC_PATH = "takePicPath";

    public static final String KEY_SHOOTED_DISTANCE = "shootedDistance";

    public static final String KEY_X_DIRECTION = "xDirection";

    public static final String KEY_NEED_LOCATION = "isNeedLocation";

    public static final String KEY_IS_ENCRYPT = "is_encrypt";

    /**
     * 我的当前位置
     */
    public static final String KEY_MY_POI_LAT="my_poilocation_lat";
    public static final String KEY_MY_POI_LNG="my_poilocation_lng";
    public static final String KEY_MY_POI_ACCURACY="my_poilocation_acr";


    public RoadCaptureBase(String fromTag) {
        this.fromTag = fromTag;
    }

    /**
     * Counts the task's photos and finds its last picture path, then passes both to the callback
     * in one object.
     */
    private void buildTaskInfo(TaskInfoCallback callback) {
        TaskInfo2 taskInfo = new TaskInfo2();
        taskInfo.photoCount = PoiRoadDetailManager.getInstance().countTaskPhotos(taskId);
        taskInfo.lastPicturePath = PoiRoadDetailManager.getInstance().getLastPicturePath(taskId);
        callback.onTaskInfo(taskInfo);
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public void loadTaskInfo(final TaskInfoCallback callback) {
        // The callback is invoked from inside the task given to ThreadDispatcher2.runSerial, not
        // directly by this method.
        ThreadDispatcher2.runSerial(() -> buildTaskInfo(callback));
    }

    @Override
    public boolean savePictureInfo(String picFileName, String picId, boolean isAuto,
                     LocationInfo mPoiLocation, int orientation, int streetGate, int closeGate,
                     String picConfig, long time, long interval, PictureInfo pictureInfo,
                     @Nullable GpsInfo gpsInfo, @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime,
                     long imuCallbackTime1970, String imuFocusLength, String imuFocusLength35, float cameraZoom) {
        // Declared outside the try so the catch can tell whether a row was already written and
        // must be removed.
        boolean insertSuccess = false;
        PoiRoadDetailInfo detailInfo = new PoiRoadDetailInfo();
        try {
            detailInfo.mStreetGate = streetGate;
            detailInfo.mStopPoi = closeGate;
            detailInfo.mRoadId = roadId;
            detailInfo.mTaskId = taskId;
            detailInfo.mUserId = UserInfoManager.getInstance().getUserInfoId();
            // Automatic shots are stored as 1 and manual shots as 2.
            if (isAuto) {
                detailInfo.mShootAuto = 1;
            } else {
                detailInfo.mShootAuto = 2;
            }

            if (mPoiLocation != null) {
                // 赋值经纬度信息
                detailInfo.mLat = String.valueOf(mPoiLocation.latitude);
                detailInfo.mLng = String.valueOf(mPoiLocation.longitude);
                detailInfo.mAccuracy = (int) mPoiLocation.accuracy;
                String strMode = mPoiLocation.provider;
                // Provider "lbs" maps to mode 1 and "gps" to mode 0; an empty or other provider
                // leaves mMode at its default.
                if (!TextUtils.isEmpty(strMode)) {
                    if (strMode.equals("lbs")) {
                        detailInfo.mMode = 1;
                    } else if (strMode.equals("gps")) {
                        detailInfo.mMode = 0;
                    }
                }
            }
            detailInfo.mPicConfig = picConfig;
            // pictureInfo is used without a null check, so a null value throws here and the catch
            // returns false before anything is saved.
            detailInfo.mActualShootInterval = pictureInfo.actualShootInterval;

            detailInfo.mWidth = pictureInfo.width;
            detailInfo.mHeight = pictureInfo.height;

            // saveDir is set by init with a trailing slash, so the path is the capture directory
            // plus the file name.
            detailInfo.mPictruePath = ImageDownloadManager.getInstance().saveDir + picFileName;
            detailInfo.mPicTrueId = picId;
            if (gpsInfo != null) {
                detailInfo.mPictureGpsInfo = gpsInfo;
            }

            detailInfo.mHorizontalAngle = pictureInfo.horizontalViewAngle;
            detailInfo.mVerticalAngle = pictureInfo.verticalViewAngle;
            detailInfo.mRotationMatrix = matrixToString(rotateMatrix);


            // An empty picture id ends the save before any status update, numbering or database
            // write.
            if (TextUtils.isEmpty(detailInfo.mPicTrueId)) {
                return false;
            }
            PictureStatusManager.getInstance().updateStatus(6, detailInfo.mPicTrueId, taskId);
            detailInfo.mShootedOrient = String.valueOf(orientation);
            detailInfo.mShootedTime = time;
            detailInfo.mShootInterval = interval;
            detailInfo.imuCallbackTime = imuCallbackTime;
            detailInfo.imuCallbackTime1970 = imuCallbackTime1970;
            detailInfo.imuExposureTime = imuExposureTime;
            detailInfo.imuFocusLength = imuFocusLength;
            detailInfo.imuFocusLength35 = imuFocusLength35;

            // The next sequence number is the task's stored maximum plus one, e.g. 41 gives 42.
            // The new maximum is stored before savePhoto, so a failed save still uses up that
            // number.
            detailInfo.mNumber = PoiRoadTaskManager.getInstance().getRoadMaxNumberByTaskId(taskId) + 1;
            PoiRoadTaskManager.getInstance().updateRoadMaxNumberByTaskId(taskId, detailInfo.mNumber);

            long result = PoiRoadDetailManager.getInstance().savePhoto(detailInfo);
            // savePhoto reports failure as -1; any other result counts as an inserted row.
            insertSuccess = result != -1L;
            if (!insertSuccess) {
                return false;
            }
            // The subclass hook runs only once the row exists in the database.
            onPictureSaved(detailInfo);

            CheckItem2 checkInfo = new CheckItem2();
            checkInfo.taskId = detailInfo.mTaskId;
            checkInfo.roadId = detailInfo.mRoadId;
            checkInfo.userId = detailInfo.mUserId;
            checkInfo.picTrueId = detailInfo.mPicTrueId;
            checkInfo.shootedTime = detailInfo.mShootedTime;
            checkInfo.updateStatus = 0;
            checkInfo.lat = detailInfo.mLat;
            checkInfo.lng = detailInfo.mLng;
            checkInfo.shootedOrient = detailInfo.mShootedOrient;
            Logger6.log("lpftag", "mShootOrient->" + detailInfo.mShootedOrient);
            checkInfo.accuracy = detailInfo.mAccuracy;
            checkInfo.mode = detailInfo.mMode;
            
            Map<String, String> params = new HashMap<String, String>();
            params.put("task_id", detailInfo.mTaskId);
            params.put("road_id", detailInfo.mRoadId);
            params.put("picture_id", detailInfo.mPicTrueId);
            params.put("shoot_time", String.valueOf(detailInfo.mShootedTime));
            params.put("picture_lat", String.valueOf(detailInfo.mLat));
            params.put("picture_lng", String.valueOf(detailInfo.mLng));

            BusinessTrackLogger.logRoadImageSave(params);

            // 缓存上传信息
            RegionPoiManager.getInstance().insert(checkInfo);

            // Reached only when every earlier step succeeded, so shotCount counts saved pictures
            // and not attempts.
            onPictureTaken();
            return true;
        } catch (Exception e) {
            // If an exception comes after the insert, the row is deleted by task and picture id so
            // no half-recorded photo remains.
            if (insertSuccess && !TextUtils.isEmpty(detailInfo.mPicTrueId)) {
                PoiRoadDetailManager.getInstance().deletePhoto(detailInfo.mTaskId, detailInfo.mPicTrueId);
            }
            return false;
        }
    }

    @Override
    public void savePictureData(byte[] bytes, String picFileName, int picOrientation, String pictureUuid) {
        ImageDownloadManager.TaskParams params = new ImageDownloadManager.TaskParams();
        params.fileName = picFileName;
        params.enabled = true;
        params.quality = 85;
        params.uploadFlag = true;
        params.fileSize = 1280;
        // The picture orientation is carried in the progress field of the task parameters.
        params.progress = picOrientation;

        ImageDownloadManager.getInstance().submitTask(bytes, params);
    }

    @Override
    public void init(Activity activity, Intent intent) {
        this.activity = activity;
        // A missing extra counts as encrypted.
        encrypted = intent.getBooleanExtra(KEY_IS_ENCRYPT, true);

        compressValue = intent.getStringExtra("compress_value");
        // Reset to 0 on every init so a value from an earlier capture does not carry over. A
        // non-numeric extra makes Integer.valueOf throw NumberFormatException.
        ImageCompressConfig.compressValue = 0;
        if (!TextUtils.isEmpty(compressValue)) {
            ImageCompressConfig.compressValue = Integer.valueOf(compressValue);
        }

        roadId = intent.getStringExtra(KEY_ROAD_ID);
        taskId = intent.getStringExtra(KEY_TASK_ID);
        userId = intent.getStringExtra(KEY_USER_ID);
        roadTaskInfo = (PoiRoadTaskInfo) intent.getSerializableExtra("extra_area_data");
        takePicPath = intent.getStringExtra(KEY_TAKE_PIC_PATH);
        // takePicPath must be present in the intent, because new File throws NullPointerException
        // on null.
        File f = new File(takePicPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        // The trailing slash lets savePictureInfo append a bare file name.
        ImageDownloadManager.getInstance().saveDir = takePicPath + "/";
        onInit(activity);

        initialized = true;
    }

    @Override
    public void openPictureList() {
        Intent intent = new Intent(activity, GTRoadPicListActivity.class);
        // The task extras are added only when area data was passed in, but the list activity is
        // started with request code 22 either way.
        if (roadTaskInfo != null) {
            intent.putExtra("mTaskId", taskId);
            intent.putExtra("shape_road", roadTaskInfo);
            // 赋值采集任务状态类型
            intent.putExtra("show_task_type", PoiDataInfoSaverFactory.isRoadpackTask(fromTag) ? 2 : 1);
        }
        activity.startActivityForResult(intent, 22);
    }


    /**
     * 每次拍照完成，调用之
     */
    public final void onPictureTaken() {
        ++shotCount;

        // A configured value of 0 means the default of 10. With 10, checks start after the 10th,
        // 20th, 30th saved shot and so on.
        int interval = ConfigDataManager.picCheckNumber;
        if (interval == 0) {
            interval = 10;
        }
        if (shotCount % interval == 0) {
            // 按配置间隔（默认10张）触发后台质检
            PoiRoadCheckController.getInstance().startBackgroundCheck(taskId, roadId, false, null, 0);
        }

    }

    public abstract void onInit(Activity activity);

    public abstract void onPictureSaved(PoiRoadDetailInfo detailInfo);

    /**
     * Joins the values as "[a,b,...]", e.g. {1.0, 0.5} gives "[1.0,0.5]". An empty array gives
     * "[]" and null gives an empty string.
     */
    public final String matrixToString(float[] matrix) {
        String matrixStr = "";
        if (matrix != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < matrix.length; i++) {
                builder.append(matrix[i]);
                if (i < matrix.length - 1) {
                    builder.append(",");
                }
            }
            builder.append("]");
            matrixStr = builder.toString();
        }
        return matrixStr;
    }
}
