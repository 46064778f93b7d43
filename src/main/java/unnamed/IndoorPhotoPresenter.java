/*
 * Drives the camera screen for fine indoor photo capture. It reads the task context from the
 * launching Intent, queues photo bytes for saving under a per-task folder, and records each
 * capture as a FineIndoorPhoto row. initFromIntent must run first, since it sets the activity, the
 * photo folder and the shared ImageDownloadManager.saveDir that savePhoto later joins with the
 * file name. Status queries and photo saves are handed to ThreadDispatcher2.runSerial. Outcomes
 * that end the screen are posted back to the main looper as DistanceTooFarTask or
 * MaxPhotoCountReachedTask, which finish the activity through getActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
import com.cyrivik.procamrealib.model.PictureInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/**
 * This is presenter for Indoor the camera view.
 */
public class IndoorPhotoPresenter implements CaptureController {

    /**
     * Used when the Intent has no maxPhotoCount extra.
     */
    public static final int DEFAULT_MAX_PHOTO_COUNT = 3;

    public static final String ZHUDIAN_ID_EXTRA = "zhudianId";
    public static final String FLOOR_NAME_EXTRA = "floorName";
    public static final String SHOP_ID_EXTRA = "shopId";
    public static final String PHOTO_TYPE_EXTRA = "photoType";
    public static final String MAX_PHOTO_COUNT_EXTRA = "maxPhotoCount";

    public static final String TASK_LAT_EXTRA = "task_lat";
    public static final String TASK_LNG_EXTRA = "task_lng";

    @FineIndoorPhoto.PhotoType
    public int photoType;
    public String zhudianId;
    public String floorName;
    public String shopId;
    public int maxPhotoCount;
    public double taskLat;
    public double taskLng;

    @Nullable
    public Activity activity;

    public RoadSmallMapView smallMapView;

    public File photoDir;

    /**
     * Static accessor through which the posted Runnable tasks reach the activity in order to
     * finish it.
     */
    public static Activity getActivity(IndoorPhotoPresenter presenter) {
        return presenter.activity;
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return null;
    }

    @Override
    public void queryPhotoStatus(TaskInfoCallback listener) {
        // The database read is deferred to ThreadDispatcher2.runSerial, and the listener is called
        // from wherever that runs it.
        ThreadDispatcher2.runSerial(() -> reportPhotoStatus(listener));
    }

    @Override
    public boolean savePicture(String fileName, String uuid, boolean isAutoCapture,
                               @NonNull LocationInfo locationInfo, int angle, int flashMode, int flashCause, String maker,
                               long captureTime, long captureInterval,
                               PictureInfo pictureInfo, @Nullable GpsInfo gpsInfo,
                               @Nullable float[] rotationMatrix, long exposureTime, long errorCon,
                               long estimatedCaptureTime, String focalLength, String equivalentFocalLength, float zoomFactor) {
        // Only the location, name, id, angle, timing and capture mode reach savePhoto; the method
        // returns true because the save is queued and its outcome is not awaited.
        ThreadDispatcher2.runSerial(() -> savePhoto(locationInfo, fileName,
                captureInterval, uuid, angle, captureTime,
                isAutoCapture));
        return true;
    }

    @Override
    public void saveLocalPicture(byte[] pictureData, String fileName, int angle, String uuid) {
        ImageDownloadManager imgDlMgr = ImageDownloadManager.getInstance();
        // Resets the shared save folder on the singleton before queuing, so the bytes land in this
        // task's photoDir; photoDir must already have been set by initFromIntent.
        imgDlMgr.saveDir = photoDir.getAbsolutePath() + File.separator;
        Logger6.log("院内单点图片:savePicFile", "filePath->" + imgDlMgr.saveDir + fileName);
        ImageDownloadManager.TaskParams params = new ImageDownloadManager.TaskParams();
        params.enabled = true;
        // Photo type 3 gets quality 100 and fileSize 5120; every other type gets 90 and 1280.
        params.quality = photoType == 3 ? 100 : 90;
        params.uploadFlag = true;
        params.fileSize = photoType == 3 ? 5120 : 1280;
        params.progress = angle;
        params.fileName = fileName;
        imgDlMgr.submitTask(pictureData, params);
    }

    @Override
    public void initFromIntent(Activity activity, Intent data) {
        this.activity = activity;
        zhudianId = data.getStringExtra(ZHUDIAN_ID_EXTRA);
        floorName = data.getStringExtra(FLOOR_NAME_EXTRA);
        shopId = data.getStringExtra(SHOP_ID_EXTRA);
        // The photo type is -1 when the extra is absent. The task latitude and longitude default
        // to 0, which makes savePhoto skip the distance check.
        photoType = data.getIntExtra(PHOTO_TYPE_EXTRA, -1);
        maxPhotoCount = data.getIntExtra(MAX_PHOTO_COUNT_EXTRA, DEFAULT_MAX_PHOTO_COUNT);
        taskLat = data.getDoubleExtra(TASK_LAT_EXTRA, 0);
        taskLng = data.getDoubleExtra(TASK_LNG_EXTRA, 0);
        // Only LorvarioCameraActivity supplies a small map. Otherwise smallMapView stays null.
        if (activity instanceof LorvarioCameraActivity) {
            smallMapView = ((LorvarioCameraActivity) activity).getSmallMapView();
            smallMapView.setExpanded(false);
            smallMapView.applyZoomLevel(20.0F);
        }

        File dir = activity.getDir("FineIndoor", Context.MODE_PRIVATE);
        // One subfolder per zhudianId under the app-private FineIndoor directory; File(File,
        // String) throws NullPointerException if the extra was missing.
        photoDir = new File(dir, zhudianId);

        ImageDownloadManager imgDlMgr = ImageDownloadManager.getInstance();
        // savePhoto builds each stored file path from this singleton field, so it must point at
        // photoDir before any save.
        imgDlMgr.saveDir = photoDir.getAbsolutePath() + File.separator;
    }

    @Override
    public void release() {

    }

    @Override
    public void openPhotoList() {
        if (activity != null) {
            EditPhotoListActivity.startFineRoom(activity, zhudianId, shopId, photoType, floorName, true);
        }
    }

    private void reportPhotoStatus(TaskInfoCallback listener) {
        TaskInfo2 taskInfo = new TaskInfo2();

        List<FineIndoorPhoto> list = FineIndoorPhotoFetch.getPhotos(
                zhudianId, floorName, shopId, photoType);
        if (!list.isEmpty()) {
            // The last row of the fetched list supplies the preview path, together with the total
            // count; with no rows, both fields keep TaskInfo2's defaults.
            String nearestPhotoPath = list.get(list.size() - 1).getFilePath();
            taskInfo.photoCount = list.size();
            taskInfo.photoPath = nearestPhotoPath;
        }
        listener.onResult(taskInfo);
    }

    private void savePhoto(LocationInfo locationInfo, String fileName,
                               long captureInterval, String uuid,
                               int angle, long captureTime, boolean isAutoCapture) {
        // The distance check runs only when a location exists and both task coordinates are
        // non-zero; for example, a taskLat of 0 from a missing extra skips it.
        if (locationInfo != null && taskLat != 0 && taskLng != 0) {
            if (GeoUtils3.isFartherThan(UserProfilePrefs.getIndoorSubmitDistance(),
                    new LatLng(locationInfo.latitude, locationInfo.longitude),
                    new LatLng(taskLat, taskLng))) {
                // The toast and the activity finish are done on the main looper, and the photo is
                // not recorded.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new DistanceTooFarTask(this));
                return;
            }
        }

        ImageDownloadManager imgDlMgr = ImageDownloadManager.getInstance();
        String filePath = imgDlMgr.saveDir + fileName;

        int mCaptureCnt = FineIndoorPhotoFetch.countPhotos(
                zhudianId, floorName, shopId, photoType);
        // With the default limit of 3, two stored photos give a count of 2 and the save proceeds
        // as number 3. Once a third photo is stored, the next save ends the screen instead.
        if (mCaptureCnt >= maxPhotoCount) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MaxPhotoCountReachedTask(this));
            return;
        }

        FineIndoorPhoto entity = new FineIndoorPhoto();
        entity.setZhudianId(zhudianId);
        // For photo type 3, a null or empty floor name is stored as an empty string; other types
        // keep the value as given, null included.
        if ((photoType == 3) && TextUtils.isEmpty(floorName)){
            entity.setFloorName("");
        } else {
            entity.setFloorName(floorName);
        }
        entity.setShopId(shopId);
        entity.setPhotoType(photoType);
        entity.setAutoCaptureInterval((int) captureInterval);

        entity.setPicId(uuid);
        entity.setOrientation(angle);
        entity.setAccuracy(locationInfo.accuracy);
        entity.setLat(locationInfo.latitude);
        entity.setLng(locationInfo.longitude);
        entity.setTimestamp(captureTime);
        entity.setCaptureMode(isAutoCapture ? 1 : 2);
        entity.setFilePath(filePath);
        // The sequence number is one past the current count; for example, 2 stored photos give
        // number 3.
        entity.setNumber(mCaptureCnt + 1);
        Logger6.log("精细化室内图片保存", "路径: " + filePath);
        // 埋点
        Map<String, String> ext = new HashMap<>();
        ext.put("zhudianId", zhudianId);
        ext.put("floor_name", floorName);
        ext.put("shopId", shopId);
        ext.put("photoType", String.valueOf(photoType));
        ext.put("isAuto", String.valueOf(isAutoCapture));
        ext.put("picture_lat", String.valueOf(locationInfo.latitude));
        ext.put("picture_lng", String.valueOf(locationInfo.longitude));
        ext.put("picture_id", uuid);
        ext.put("shoot_time", String.valueOf(captureTime));
        BusinessTrackLogger.logFineIndoorCameraImageSave(ext);
        // The insert comes after the tracking log, so the event is logged even if this insert
        // throws.
        FineIndoorDatabase.getInstance().getPhotoDao().insert(entity);
        // notify that a shop picture was added
        if ((photoType == 5) &&
                !TextUtils.isEmpty(shopId)){
            // The shop event fires only for photo type 5 with a non-empty shopId, and only once
            // the new photo's number reaches 3, that is, on the third and every later photo.
            if (entity.getNumber() >= 3) {
                EventBus.getInstance().post(new EventMessage<>(
                        "event_fine_indoor_add_shop_picture_success", shopId));
            }
        }
    }
}
