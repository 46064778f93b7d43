/*
 * Stores photos taken for a single in-yard POI order, keyed by the order id that initIntentParams
 * reads from the intent. initIntentParams must run first: it builds the small map and points the
 * shared PictureManager file path at the order's photo folder. savePicFile writes the image bytes
 * into that folder. saveIntoDB queues a job that applies a 200-photo cap, inserts an
 * IndividualPhoto row with the next sequence number and adds a marker to the map.
 * loadImageAndCount redraws every stored photo as a marker and reports the count and last file
 * path, while calls that need the activity go through runIfNotNull and do nothing before
 * initialization.
 */
package com.autonavi.gxdtaojin.toolbox.camera.saver;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.RoadSmallMapLayout;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.task.aoi.single.SinglePoiUtilsKt;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.IndividualPhotoDao;
import lorvario.taskdb.database.entity.IndividualPhoto;
import lorvario.taskdb.database.entity.IndividualYardPoi;

import unnamed.ImageDeleteHelper;

/**
 * Per-order state is set in initIntentParams, and orderId keys every database query and the photo
 * folder.
 */
public class AoiSinglePoiSaver implements IPoiDataInfoSaver {

    /**
     * Intent extra key whose string value initIntentParams stores as orderId.
     */
    public static final String SINGLE_POI_ORDER_ID = "SINGLE_POI_ORDER_ID";

    private String orderId;

    /**
     * Nullable because only initIntentParams sets it, so activity calls are wrapped in
     * runIfNotNull.
     */
    @Nullable
    private Activity activity;

    private SmallMapLayout smallMapLayout;

    /**
     * Per-order photo folder whose path, with a trailing separator, is copied into the
     * PictureManager singleton by both initIntentParams and savePicFile.
     */
    private File photoDirectory;

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return smallMapLayout;
    }

    @Override
    public void initIntentParams(Activity activity, Intent intent) {
        this.activity = activity;
        this.orderId = intent.getStringExtra(SINGLE_POI_ORDER_ID);
        smallMapLayout = new RoadSmallMapLayout(activity);
        photoDirectory = SinglePoiUtilsKt.getPhotoDirectory(activity, orderId);
        // savePhotoRecord later prefixes this shared singleton path to picFileName to build the
        // stored file path.
        PictureManager.getInstance().filePath = photoDirectory.getAbsolutePath() + File.separator;
    }

    @Override
    public void jumpToPicList() {
        // Does nothing while activity is still null, that is before initIntentParams has run.
        runIfNotNull(activity, this::startPhotoList);
    }

    private void startPhotoList(Activity activity) {
        EditPhotoListActivity.startAreaSingle(activity, orderId);
    }

    @Override
    public void loadImageAndCount(ImageCountLoadListener listener) {
        // Loading runs on the same ThreadDispatcher serial queue that saveIntoDB uses, and the
        // listener is called from that queue.
        ThreadDispatcher.serialQueue(() -> loadImageCount(listener));
    }

    private void loadImageCount(ImageCountLoadListener listener) {
        // Markers are cleared first so each load redraws the full set instead of stacking copies
        // over an earlier load.
        smallMapLayout.cleanMarks();

        ImageAndCount result = new ImageAndCount();
        CommunityDatabase database = CommunityDatabase.getInstance();
        List<IndividualPhoto> photoList = database.getIndividualPhotoDao().queryAllPhotosWithOrderId(orderId);
        IndividualYardPoi poi = database.getIndividualYardPoiDao().queryPoiWithOrderId(orderId);

        MarkerOptions poiMarker = new MarkerOptions().position(new LatLng(poi.getLat(), poi.getLng()));

        for (IndividualPhoto photo : photoList) {
            MarkerOptions marker = new MarkerOptions();
            // Marker rotation is 360 minus the stored orientation, e.g. an orientation of 90 gives
            // a rotateAngle of 270.
            marker.rotateAngle((float) (360.0 - photo.getOrientation()));
            marker.position(new LatLng(photo.getLat(), photo.getLng()));
            // Status -1, 0 and 1 choose the blue, red and green icons; any other status leaves the
            // icon unset here.
            switch (photo.getPhotoStatus()) {
                case -1:
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                    break;
                case 0:
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_red));
                    break;
                case 1:
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_green));
                    break;
            }
            // 绘制点位到小地图上
            smallMapLayout.addMark(marker);
        }

        // With no photos the result keeps its default count and path; otherwise three photos give
        // count 3 and the third row's file path.
        if (!photoList.isEmpty()) {
            IndividualPhoto last = photoList.get(photoList.size() - 1);
            String lastImage = last.getFilePath();

            result.count = photoList.size();
            result.path = lastImage;
        }

        listener.imageCountLoaded(result);
    }

    @Override
    public boolean saveIntoDB(String picFileName, String picId, boolean isAutoCapture, @NonNull PersonLocation mPoiLocation, int picOrientation, int mStreetGate, int mStopPoi, String picConfig, long takePicTime, long mShootInterval, PictureInfo mPictruePathCallBack, @Nullable GpsInfo mPictureGpsInfo, @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970, String imuFocusLength, String imuFocusLength35, int addPoiIndex, float mCurrentCameraZoom) {
        Logger.log(LogLevel.Info, "Community", "saveIntoDB", "lat =" + mPoiLocation.mLat + "lng" + mPoiLocation.mLng + "acr" + mPoiLocation.mAcr + " picFileName:" + picFileName + " picId:" + picId);
        KXLog.i("ZHP_TEST", "CommunitySinglePoiSaver # saveIntoDB 执行了！");

        // Only queues the save, so the true return means it was queued; the limit check and insert
        // happen later on the serial queue.
        ThreadDispatcher.serialQueue(() -> savePhotoRecord(picFileName, picId, picOrientation, mPoiLocation, takePicTime, isAutoCapture, mShootInterval));
        return true;
    }

    private void addPhotoMarker(int picOrientation, PersonLocation mPoiLocation) {
        MarkerOptions marker = new MarkerOptions();
        // Uses the same 360-minus-orientation rotation as loadImageCount, and a fresh capture
        // always gets the blue icon.
        marker.rotateAngle(360 - picOrientation);
        marker.position(new LatLng(mPoiLocation.mLat, mPoiLocation.mLng));
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
        // 绘制点位到小地图上
        smallMapLayout.addMark(marker);
    }

    private void savePhotoRecord(String picFileName, String picId, int picOrientation, PersonLocation mPoiLocation, long takePicTime, boolean isAutoCapture, long mShootInterval) {
        CommunityDatabase database = CommunityDatabase.getInstance();
        IndividualPhotoDao individualPhotoDao = database.getIndividualPhotoDao();
        // The count is read before inserting, so with 200 photos already stored this save is
        // dropped, and photo 201 is never recorded.
        int numberCount = individualPhotoDao.queryPhotoCountOnlyWithOrderID(orderId);
        if (numberCount >= 200) {
            // The toast is posted to the main thread because this method runs on the serial queue.
            ThreadDispatcher.mainThread(() -> {
                KxToast.showShort("照片最多拍摄200张，请删除无效照片后拍摄更多");
            });
            runIfNotNull(activity, Activity::finish);
            return;
        }

        // Builds the record path from whatever the shared PictureManager filePath holds now, which
        // initIntentParams and savePicFile set to photoDirectory.
        String picturePath = PictureManager.getInstance().filePath + picFileName; // 照片在临时文件的路径
        IndividualPhoto individualPhoto = new IndividualPhoto();
        individualPhoto.setOrderID(orderId);
        individualPhoto.setPicID(picId);
        individualPhoto.setOrientation(picOrientation);
        individualPhoto.setAccuracy(mPoiLocation.mAcr);
        individualPhoto.setLat(mPoiLocation.mLat);
        individualPhoto.setLng(mPoiLocation.mLng);
        individualPhoto.setTimestamp(takePicTime);
        // Capture mode 1 marks an automatic shot and 2 a manual one.
        individualPhoto.setCaptureMode(isAutoCapture ? 1 : 2);
        individualPhoto.setFilePath(picturePath);
        individualPhoto.setAutoCaptureInterval((int) mShootInterval);
        // Sequence number is the order's current maximum plus one, e.g. a max of 4 gives 5; saves
        // run one after another on the serial queue.
        individualPhoto.setNumber(individualPhotoDao.queryMaxNumberWithOrderID(orderId) + 1);
        LogUtil.d("院内单点图片保存", "路径: " + picturePath);
        database.getIndividualPhotoDao().insert(individualPhoto);

        // The marker is added only after the insert, so a save dropped by the limit leaves the map
        // unchanged.
        addPhotoMarker(picOrientation, mPoiLocation);
    }

    @Override
    public void savePicFile(byte[] picture, String picFileName, int picOrientation, String pictureUuid) {
        PictureManager pictureManager = PictureManager.getInstance();
        // Resets the shared path so the file lands in this order's folder even if another writer
        // changed the singleton.
        pictureManager.filePath = photoDirectory.getAbsolutePath() + File.separator;
        LogUtil.d("院内单点图片:savePicFile", "filePath->" + pictureManager.filePath + picFileName);
        PictureManager.SavePicConfig savePicConfig = new PictureManager.SavePicConfig();
        // Images are written encrypted as WebP at quality 90 with maxSize 1280, rotated by the
        // capture orientation.
        savePicConfig.isEncrypt = true;
        savePicConfig.picQuality = 90;
        savePicConfig.isWebP = true;
        savePicConfig.maxSize = 1280;
        savePicConfig.rotateAngle = picOrientation;
        savePicConfig.fileName = picFileName;
        pictureManager.savePicture(picture, savePicConfig);
    }

    @Override
    public boolean deleteImageDB(String picFileName, String picId, String pictureUuid) {
        return ImageDeleteHelper.deleteImage(this, picFileName, picId, pictureUuid);
    }

    @Override
    public void destroySaver() {
    }

    /**
     * Callback for runIfNotNull; accept only ever receives a non-null value.
     */
    public interface ValueConsumer<T> {

        void accept(@NonNull T t);

    }

    /**
     * Passes value to func, or returns at once when value is null, as for activity before
     * initIntentParams.
     */
    private static <T> void runIfNotNull(@Nullable T value, @NonNull ValueConsumer<T> func) {
        if (value == null) return;
        func.accept(value);
    }
}
