/*
 * Saves camera shots for a fine indoor task. It reads the task keys, coordinates and photo limit
 * from the launching Intent, writes encrypted WebP images into a private directory named by
 * zhudianId, and records each shot as a FineIndoorPhoto row. initIntentParams must run first,
 * because it sets the activity, picDir and the shared PictureManager filePath that the save
 * methods rely on. Database reads and inserts are queued on ThreadDispatcher.serialQueue. A shot
 * too far from the task point, or beyond the photo limit, is dropped; a toast is posted to the
 * main thread and the host activity is finished.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.saver;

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
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.fineindoor.logic.QueryFineIndoorPhotosLogic;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

import unnamed.ImageDeleteHelper;

public class FineIndoorDataInfoCamera2Saver implements IPoiDataInfoSaver {
    /**
     * Intent extra keys read by initIntentParams; callers must use these names for the values to
     * arrive.
     */
    public static final String ZHUDIAN_ID = "zhudianId";
    public static final String FLOOR_NAME = "floorName";
    public static final String SHOP_ID = "shopId";
    public static final String PHOTO_TYPE = "photoType";
    public static final String MAX_PHOTO_COUNT_FLAG = "maxPhotoCount";
    public static final String TASK_LAT = "task_lat";
    public static final String TASK_LNG = "task_lng";
    public static final int MIN_PHOTO_COUNT = 3;
    public static final int MAX_PHOTO_COUNT = 5;
    public static final int MIN_FLOOR_PHOTO_COUNT = 1;
    public static final int MAX_FLOOR_PHOTO_COUNT = 8;
    /**
     * Used when the Intent has no maxPhotoCount extra, so such a caller gets a limit of 3 stored
     * shots.
     */
    public static final int DEFAULT_MAX_PHOTO_COUNT = MIN_PHOTO_COUNT;
    private String zhudianId;
    private String floorName;
    private String shopId;
    /**
     * Set to -1 when the Intent lacks the extra; values 3 and 5 change floor naming, image quality
     * and the shop event below.
     */
    @FineIndoorPhoto.PhotoType
    private int photoType;
    private int maxPhotoCount;
    /**
     * Assigned only in initIntentParams; savePicFile dereferences it, so that method must not run
     * first.
     */
    private File picDir;
    //小地图
    private RoadSmallMapView roadSmallMapView;

    /**
     * Defaults to 0 when absent, and a 0 here or in taskLng turns off the distance check in
     * insertPhotoRecord.
     */
    private double taskLat;

    private double taskLng;

    /**
     * Null until initIntentParams runs; jumpToPicList checks it before use.
     */
    @Nullable
    private Activity activity;

    @Override
    public void initIntentParams(Activity activity, Intent intent) {
        this.activity = activity;
        zhudianId = intent.getStringExtra(ZHUDIAN_ID);
        floorName = intent.getStringExtra(FLOOR_NAME);
        shopId = intent.getStringExtra(SHOP_ID);
        photoType = intent.getIntExtra(PHOTO_TYPE, -1);
        maxPhotoCount = intent.getIntExtra(MAX_PHOTO_COUNT_FLAG, DEFAULT_MAX_PHOTO_COUNT);
        taskLat = intent.getDoubleExtra(TASK_LAT, 0);
        taskLng = intent.getDoubleExtra(TASK_LNG, 0);

        // The small map is configured only when the host is a LorvarioCameraActivity; otherwise
        // roadSmallMapView stays null.
        if (activity instanceof LorvarioCameraActivity) {
            LorvarioCameraActivity realActivity = (LorvarioCameraActivity) activity;
            roadSmallMapView = realActivity.getSmallMapView();
            roadSmallMapView.setMaximized(false);
            roadSmallMapView.applyZoomLevel(20f);
        }

        // zhudianId must be present, because File(File, String) throws NullPointerException on a
        // null child name.
        File parentFile = activity.getDir("FineIndoor", Context.MODE_PRIVATE);
        picDir = new File(parentFile, zhudianId);

        // Writes into the PictureManager singleton, which is shared state; insertPhotoRecord later
        // builds each stored file path from this prefix.
        PictureManager.getInstance().filePath = picDir.getAbsolutePath() + File.separator;
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        // No SmallMapLayout is supplied; the map shown comes from the host activity's
        // RoadSmallMapView.
        return null;
    }

    @Override
    public void jumpToPicList() {
        // Copied to a local so the null check and the call see the same reference.
        Activity activity = this.activity;
        if (activity != null) {
            EditPhotoListActivity.startFineRoom(activity, zhudianId, shopId, photoType, floorName, true);
        }
    }

    @Override
    public void loadImageAndCount(IPoiDataInfoSaver.ImageCountLoadListener imageCountLoadListener) {
        // The query runs as a queued task, so the listener is called from that task, not from the
        // caller's thread.
        ThreadDispatcher.serialQueue(() -> queryImageAndCount(imageCountLoadListener));
    }

    /**
     * 查询已拍照片数量及最后一张照片的路径
     */
    private void queryImageAndCount(IPoiDataInfoSaver.ImageCountLoadListener imageCountLoadListener) {
        // On an empty result, ImageAndCount keeps its default count and path.
        final ImageAndCount pictureCountEntity = new ImageAndCount();
        List<FineIndoorPhoto> photos = QueryFineIndoorPhotosLogic.getFineIndoorPhotoList(zhudianId, floorName, shopId, photoType);
        if (!photos.isEmpty()) {
            // The reported path is the last element in the query's order, and the count is the
            // list size.
            final FineIndoorPhoto lastPhoto = photos.get(photos.size() - 1);
            String path = lastPhoto.getFilePath();
            pictureCountEntity.count = photos.size();
            pictureCountEntity.path = path;
        }
        imageCountLoadListener.imageCountLoaded(pictureCountEntity);
    }

    @Override
    public boolean saveIntoDB(String picFileName, String picId, boolean isAuto, @NonNull PersonLocation mPoiLocation, int orientation, int streetGate, int closeGate
            , String picConfig, long time, long interval, PictureInfo pictureInfo, @Nullable GpsInfo gpsInfo, @Nullable float[] rotateMatrix
            , long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970, String imuFocusLength, String imuFocusLength35, int addPoiIndex, float cameraZoom) {
        Logger.log(LogLevel.Info, "fine_indoor", "saveIntoDB", "lat =" + mPoiLocation.mLat + "lng" + mPoiLocation.mLng + "acr" + mPoiLocation.mAcr + " picFileName:" + picFileName + " picId:" + picId);
        // Returns true as soon as the insert is queued; a shot later rejected for distance or
        // count still reports success here.
        ThreadDispatcher.serialQueue(() -> insertPhotoRecord(mPoiLocation, picFileName, interval, picId, orientation, time, isAuto));
        return true;
    }


    /**
     * 插入数据数据库
     *
     * @param location          坐标
     * @param strGPSPicFileName 文件名
     * @param captureInterval   自动拍摄间隔
     * @param strPicId          图片Id
     * @param orientation       方向
     * @param uploadCatchTime   拍摄时间
     * @param isAuto            是否自动拍摄
     */
    private void insertPhotoRecord(PersonLocation location, String strGPSPicFileName, long captureInterval, String strPicId, int orientation, long uploadCatchTime, boolean isAuto) {
        // The check is skipped when location is null or either task coordinate is exactly 0.0.
        if (location != null && (taskLat != 0.0) && (taskLng != 0.0)) {
            // The allowed distance comes from the user preference, measured between the shot
            // position and the task point.
            boolean isOutRange = CoordinateUtil.isOutRange(UserInfoPrefHelper.getIndoorSubmitDistance(),
                    new LatLng(location.mLat, location.mLng),
                    new LatLng(taskLat, taskLng));
            if (isOutRange) {
                // This code runs on the serial queue, so the toast and finish() are posted to the
                // main looper, where UI work belongs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        KxToast.showShort("距离任务过远啦，请靠近拍摄~");
                        getActivity(FineIndoorDataInfoCamera2Saver.this).finish();
                    }
                });
                return;
            }
        }

        // Relies on the prefix ending in File.separator, as initIntentParams and savePicFile set
        // it.
        String filePath = PictureManager.getInstance().filePath + strGPSPicFileName;
        int photoCount = QueryFineIndoorPhotosLogic.getPhotoCount(zhudianId, floorName, shopId, photoType);
        // Example: with maxPhotoCount 3 and two rows stored, photoCount is 2, so the shot is saved
        // as number 3; the next attempt sees 3 and is rejected.
        if (photoCount >= maxPhotoCount) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    KxToast.showShort("已达最大拍摄张数");
                    getActivity(FineIndoorDataInfoCamera2Saver.this).finish();
                }
            });
            return;
        }
        final FineIndoorPhoto photo = new FineIndoorPhoto();
        photo.setZhudianId(zhudianId);
        // For type 3, a null or empty floor name is stored as an empty string; all other cases
        // keep the value as given.
        if (photoType == 3
                && TextUtils.isEmpty(floorName)) {
            photo.setFloorName("");
        } else {
            photo.setFloorName(floorName);
        }
        photo.setShopId(shopId);
        photo.setPhotoType(photoType);
        // Narrows the long interval to int, so values above Integer.MAX_VALUE wrap.
        photo.setAutoCaptureInterval((int) captureInterval);
        photo.setPicID(strPicId);
        photo.setOrientation(orientation);
        photo.setAccuracy(location.mAcr);
        photo.setLat(location.mLat);
        photo.setLng(location.mLng);
        photo.setTimestamp(uploadCatchTime);
        // 1: 自动拍摄, 2: 手动拍摄
        photo.setCaptureMode(isAuto ? 1 : 2);
        photo.setFilePath(filePath);
        // Numbers are 1-based and follow from the count read above, so the first stored shot gets
        // 1.
        photo.setNumber(photoCount + 1);

        LogUtil.d("精细化室内图片保存", "路径: " + filePath);

        FineIndoorDatabase.getInstance().getPhotoDao().insert(photo);

        // For shop photos (type 5) with a shopId, the event fires on every insert whose number is
        // at least 3, e.g. numbers 3, 4 and 5 each post it.
        if (photoType == 5
                && !TextUtils.isEmpty(shopId)
                && photo.getNumber() >= MIN_PHOTO_COUNT) {
            GTEventBusHandler.getInstance().post(new MsgEvent<String>(
                    "event_fine_indoor_add_shop_picture_success", shopId));
        }
    }

    @Override
    public void savePicFile(byte[] cameraData, String picFileName, int deviceOrientation, String pictureUuid) {
        PictureManager instance = PictureManager.getInstance();
        // Reassigned on each save so the shared singleton points at this task's directory when the
        // file is written.
        instance.filePath = picDir.getAbsolutePath() + File.separator;
        LogUtil.d("院内单点图片:savePicFile", "filePath->" + instance.filePath + picFileName);
        PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
        config.isEncrypt = true;
        // Type 3 gets quality 100 and maxSize 5120; every other type gets 90 and 1280.
        config.picQuality = photoType == 3
                ? 100
                : 90;
        config.isWebP = true;
        config.maxSize = photoType == 3
                ? 5120
                : 1280;
        config.rotateAngle = deviceOrientation;
        config.fileName = picFileName;
        instance.savePicture(cameraData, config);

    }

    @Override
    public boolean deleteImageDB(String strPicId, String strPoiId, String strSecPoiId) {
        // The helper receives this saver together with the picture and POI ids and does the
        // deletion.
        return ImageDeleteHelper.deleteImage(this, strPicId, strPoiId, strSecPoiId);
    }

    @Override
    public void destroySaver() {

    }

    /**
     * Static accessor used by the posted runnables; it returns null if initIntentParams has not
     * run.
     */
    public static Activity getActivity(FineIndoorDataInfoCamera2Saver fineIndoorDataInfoCamera2Saver) {
        return fineIndoorDataInfoCamera2Saver.activity;

    }
}
