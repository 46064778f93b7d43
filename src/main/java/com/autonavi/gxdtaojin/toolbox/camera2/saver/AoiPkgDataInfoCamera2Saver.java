/*
 * Saves camera photos for one POI of a community package, keyed by its POI order id.
 * initIntentParams reads the order ids, the allowed distance and an optional target point, and
 * sets saveDir to CommunityTask/pkgOrderId/poiOrderId. It points PictureManager.filePath there and
 * takes the small map from a LorvarioCameraActivity host. loadImageAndCount and saveIntoDB both
 * run on the serial queue. The first draws markers for the POI and its stored photos and reports
 * the count and last path. The second rejects a save at 999 photos or when the shot is too far
 * away; otherwise it inserts a numbered Photo, updates the POI's picture counter and adds a
 * marker.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.saver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera.model.CameraPointLatLng;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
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
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

import unnamed.ImageDeleteHelper;

public class AoiPkgDataInfoCamera2Saver implements IPoiDataInfoSaver {
    public static final String PKG_POI_ORDER_ID = "PKG_POI_ORDER_ID";
    public static final String PKG_ORDER_ID = "PKG_ORDER_ID";

    public Activity activity;
    public Intent intent;
    public RoadSmallMapView smallMap;
    /**
     * Read from "shootedDistance", defaulting to 100.0, and passed to CoordinateUtil.isOutRange as
     * the allowed range between the shot and cameraPoint.
     */
    public float distance;
    public String fromTag;
    private String poiOrderId;
    private String pkgOrderId;
    private File saveDir;
    /**
     * Stays null when the intent has no "cameraPointLatLng", and then saveIntoDB skips the range
     * check.
     */
    private LatLng cameraPoint;

    public AoiPkgDataInfoCamera2Saver(String fromTag) {
        this.fromTag = fromTag;
    }

    @Override
    public void initIntentParams(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        poiOrderId = intent.getStringExtra(PKG_POI_ORDER_ID);
        pkgOrderId = intent.getStringExtra(PKG_ORDER_ID);
        distance = intent.getFloatExtra("shootedDistance", 100.0F);
        CameraPointLatLng cameraPointLatLng = (CameraPointLatLng) intent.getSerializableExtra("cameraPointLatLng");
        if (cameraPointLatLng != null) {
            cameraPoint = new LatLng(cameraPointLatLng.getLat(), cameraPointLatLng.getLng());
        }
        File dir = activity.getDir("CommunityTask", Context.MODE_PRIVATE);
        File curPkgDir = new File(dir, pkgOrderId);
        // Photos are nested by package order id and then by POI order id, so each POI gets its own
        // directory.
        saveDir = new File(curPkgDir, poiOrderId);
        PictureManager pictureManager = PictureManager.getInstance();
        pictureManager.filePath = saveDir.getAbsolutePath() + File.separator;
        // smallMap is only set when the host is LorvarioCameraActivity.
        if (activity instanceof LorvarioCameraActivity) {
            this.smallMap = ((LorvarioCameraActivity) activity).getSmallMapView();
        }
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        // Returns null because this saver draws on the RoadSmallMapView in smallMap instead.
        return null;
    }

    @Override
    public void jumpToPicList() {
        // Opens the photo list of the current POI order.
        EditPhotoListActivity.startAreaPackage(activity, poiOrderId);
    }

    @Override
    public void loadImageAndCount(ImageCountLoadListener listener) {
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                ImageAndCount imageAndCount = new ImageAndCount();

                CommunityDatabase database = CommunityDatabase.getInstance();
                List<Photo> photoList = database.getPhotoDao().queryWithSinglePoiOrderID(poiOrderId);
                // The POI row gives the position of its own marker.
                SinglePoi singlePoi = database.getSinglePoiDao().querySinglePoiWithOrderID(poiOrderId);

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(singlePoi.getLat(), singlePoi.getLng()));
                // The POI itself gets a marker only when it is not marked necessary, drawn with
                // the yard "undo" icon.
                if (!singlePoi.isNecessary()) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_undo_small));
                    smallMap.addMarkerFromOptions(markerOptions);
                }
                for (int i = 0; i < photoList.size(); i++) {
                    Photo photo = photoList.get(i);
                    markerOptions = new MarkerOptions();
                    // Rotation is 360 minus the photo orientation. For example, an orientation of
                    // 90 gives a marker rotated 270 degrees.
                    markerOptions.rotateAngle((float) (360.0 - photo.getOrientation()));
                    markerOptions.position(new LatLng(photo.getLat(), photo.getLng()));

                    // Photo status 0 draws blue, 1 red and 2 green. Any other status leaves the
                    // icon unset on the options.
                    switch (photo.getPhotoStatus()) {
                        case 0:
                            markerOptions.icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_community_work_camera_mark_blue));
                            break;
                        case 1:
                            markerOptions.icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_community_work_camera_mark_red));
                            break;
                        case 2:
                            markerOptions.icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_community_work_camera_mark_green));
                            break;
                    }
                    smallMap.addMarkerFromOptions(markerOptions);
                }

                // The count and the path of the last returned photo are set only when photos
                // exist. Otherwise the ImageAndCount defaults are reported.
                if (photoList.size() != 0) {
                    String path = photoList.get(photoList.size() - 1).getFilePath();
                    imageAndCount.count = photoList.size();
                    imageAndCount.path = path;
                }
                listener.imageCountLoaded(imageAndCount);
            }
        });
    }

    @Override
    public boolean saveIntoDB(String picFileName, String picID, boolean isAutoCapture, @NonNull PersonLocation poiLocation, int newPicOrientation,
                              int streetGate, int closeGate, String picConfig, long time, long interval,
                              PictureInfo pictureInfo, @Nullable GpsInfo gpsInfo, @Nullable float[] rotateMatrix,
                              long imuExposureTime, long imuCallbackTime,
                              long imuCallbackTime1970, String imuFocusLength, String imuFocusLength35,
                              int addPoiIndex, float cameraZoom) {
        Logger.log(LogLevel.Info, "Community", "saveIntoDB",
                "lat =" + poiLocation.mLat + "lng" + poiLocation.mLng + "acr" + poiLocation.mAcr
                        + " picFileName:" + picFileName + " picId:" + picID);
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                CommunityDatabase communityDatabase = CommunityDatabase.getInstance();
                List<Photo> list = communityDatabase.getPhotoDao().queryWithSinglePoiOrderID(poiOrderId);
                // The cap is reached once 999 photos already exist for the order, so at most 999
                // can be stored. A null list counts as under the cap.
                if (list != null && list.size() >= 999) {
                    // The toast and the finish are posted to the main looper because this code
                    // runs on the serial queue.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            KxToast.showShort("请删除无效资料，不超过999张可以保存");
                            activity.finish();
                        }
                    });
                    return;
                }
                // The range check runs only when a target point is known and neither of its
                // coordinates is 0.0. A zero coordinate is treated as no target.
                if (null != poiLocation && getCameraPoint() != null
                        && getCameraPoint().latitude != 0.0 && getCameraPoint().longitude != 0.0
                        && CoordinateUtil.isOutRange(distance, new LatLng(poiLocation.mLat, poiLocation.mLng), getCameraPoint())) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            KxToast.showShort("距离任务过远啦，请靠近拍摄~");
                            activity.finish();
                        }
                    });
                    return;
                }
                SinglePoi singlePoi = communityDatabase.getSinglePoiDao().querySinglePoiWithOrderID(poiOrderId);
                // Numbering continues from the POI's counter. For example, a counter of 4 gives
                // this photo number 5, and the counter is then set to 5.
                int currentPicNum = singlePoi.getCurrentPicNum();
                Photo photo = new Photo();
                photo.setOrderId(poiOrderId);
                photo.setPicId(picID);
                photo.setOrientation(newPicOrientation);
                photo.setAccuracy(poiLocation.mAcr);
                photo.setLat(poiLocation.mLat);
                photo.setLng(poiLocation.mLng);
                photo.setTimestamp(time);
                photo.setCaptureMode(isAutoCapture ? 1 : 2);

                LogUtil.d("院内包图片:saveIntoDB", "filePath->" + PictureManager.getInstance().filePath + picFileName);

                // Uses the same shared path that savePicFile writes into, so the row points at the
                // saved file.
                photo.setFilePath(PictureManager.getInstance().filePath + picFileName);
                // The interval is cast to int.
                photo.setAutoCaptureInterval((int) interval);
                int nextNumber = currentPicNum + 1;
                photo.setNumber(nextNumber);
                communityDatabase.getPhotoDao().insert(photo);
                // The counter is updated after the insert, so it holds the number of the newest
                // photo.
                singlePoi.setCurrentPicNum(photo.getNumber());
                communityDatabase.getSinglePoiDao().updateSinglePoi(singlePoi);
                MarkerOptions markerOptions = new MarkerOptions();
                // Same rotation rule as the loaded markers, with the blue icon that status 0 uses.
                markerOptions.rotateAngle(360 - newPicOrientation);
                markerOptions.position(new LatLng(poiLocation.mLat, poiLocation.mLng));
                markerOptions.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_community_work_camera_mark_blue));
                smallMap.addMarkerFromOptions(markerOptions);
            }
        });
        // Returned before the queued checks run, so a save later rejected for the cap or the
        // distance still reports true.
        return true;
    }

    @Override
    public void savePicFile(byte[] bytes, String picFileName, int mFullImageOrientation, String uuid) {
        PictureManager pictureManager = PictureManager.getInstance();
        // Resets the shared path before each write, as the other savers do.
        pictureManager.filePath = saveDir.getAbsolutePath() + File.separator;
        LogUtil.d("院内包图片:savePicFile", "filePath->" + pictureManager.filePath + picFileName);
        final PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
        config.isEncrypt = true;
        // Quality is 85 here, with encrypted WebP output, maxSize 1280 and rotation by
        // mFullImageOrientation.
        config.picQuality = 85;
        config.isWebP = true;
        config.maxSize = 1280;
        config.rotateAngle = mFullImageOrientation;
        config.fileName = picFileName;
        pictureManager.savePicture(bytes, config);
    }

    @Override
    public boolean deleteImageDB(String picFileName, String picID, String dirID) {
        return ImageDeleteHelper.deleteImageDB(this, picFileName, picID, dirID);
    }

    @Override
    public void destroySaver() {

    }

    //默认为NULL，从Intent中取得拍摄目标点时赋值
    private LatLng getCameraPoint() {
        return cameraPoint;
    }
}
