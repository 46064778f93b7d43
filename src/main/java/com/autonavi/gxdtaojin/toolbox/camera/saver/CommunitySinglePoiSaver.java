/*
 * Saves camera captures for a single POI order named by the launching intent, and shows them as
 * markers on a small map. initIntentParams must run first, because it sets the order id, the map
 * layout, the photo directory and the shared PictureManager filePath that the other methods read.
 * savePicFile writes the image under that directory. saveIntoDB queues a database insert that
 * enforces a 200-photo cap, numbers the photo after the current maximum and adds a marker.
 * loadImageAndCount, on the same serial queue, clears and rebuilds every marker from the stored
 * photos and reports the count and the last photo's path.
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

import lorvario.task.community.pkg.album.view.EditPhotoListActivity;
import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.task.aoi.single.SinglePoiUtilsKt;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.IndividualPhotoDao;
import lorvario.taskdb.database.entity.IndividualPhoto;
import lorvario.taskdb.database.entity.IndividualYardPoi;

import unnamed.ImageDeleteHelper;

public class CommunitySinglePoiSaver implements IPoiDataInfoSaver {

    private SmallMapLayout smallMapLayout;
    private String poiOrderId;
    /**
     * Per-order folder from SinglePoiUtilsKt; both image files and stored paths are built under
     * it.
     */
    private File photoDirectory;
    /**
     * Stays null until initIntentParams, so every use goes through ifNotNull.
     */
    @Nullable
    private Activity activity;

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return smallMapLayout;
    }

    @Override
    public void initIntentParams(Activity activity, Intent intent) {
        this.activity = activity;
        // Null when the extra is absent; every query below filters by this id.
        poiOrderId = intent.getStringExtra("SINGLE_POI_ORDER_ID");
        smallMapLayout = new RoadSmallMapLayout(activity);
        photoDirectory = SinglePoiUtilsKt.getPhotoDirectory(activity, poiOrderId);
        // PictureManager is a singleton, so this path stays in effect until something else assigns
        // filePath again.
        PictureManager.getInstance().filePath = photoDirectory.getAbsolutePath() + File.separator;
    }

    @Override
    public void destroySaver() {
        // nothing here
    }

    @Override
    public void jumpToPicList() {
        ifNotNull(activity, this::startPhotoListActivity);
    }

    private void startPhotoListActivity(Activity activity1) {
        EditPhotoListActivity.startAsCommunitySingle(activity1, poiOrderId);
    }

    @Override
    public void loadImageAndCount(final ImageCountLoadListener listener) {
        // Runs on the same serialQueue that saveIntoDB uses for its insert, so the marker rebuild
        // and the database work are submitted to one queue.
        ThreadDispatcher.serialQueue(() -> refreshMarksAndCount(listener));
    }

    private void refreshMarksAndCount(ImageCountLoadListener listener) {
        // Markers are cleared first so the loop below leaves exactly one marker per stored photo,
        // including those added earlier by addLocationMark.
        smallMapLayout.cleanMarks();
        ImageAndCount imageAndCount = new ImageAndCount();
        final CommunityDatabase communityDatabase = CommunityDatabase.getInstance();
        final List<IndividualPhoto> photoList =  communityDatabase.getIndividualPhotoDao().queryAllPhotosWithOrderId(poiOrderId);
        final IndividualYardPoi poi = communityDatabase.getIndividualYardPoiDao().queryPoiWithOrderId(poiOrderId);
        final MarkerOptions poiMark = new MarkerOptions().position(new LatLng(poi.getLat(), poi.getLng()));
        for (IndividualPhoto photo: photoList) {
            final MarkerOptions positionOrientationMark = new MarkerOptions();
            // The marker angle is 360 minus the photo orientation, so an orientation of 90 gives
            // 270 and 0 gives 360.
            positionOrientationMark.rotateAngle((float) (360 - photo.getOrientation()));
            positionOrientationMark.position(new LatLng(photo.getLat(), photo.getLng()));
            // Status 0 shows red, 1 green and -1 blue; any other status leaves the icon unset.
            switch (photo.getPhotoStatus()) {
                case 0:
                    positionOrientationMark.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_red));
                    break;
                case 1:
                    positionOrientationMark.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_green));
                    break;
                case -1:
                    positionOrientationMark.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                    break;
                default:
                    break;
            }
            smallMapLayout.addMark(positionOrientationMark);
        }
        // With no photos, imageAndCount keeps its defaults, a null path and a count of 0.
        if (!photoList.isEmpty()) {
            // 这里仅为显示某个拍摄图片用。所以只要list最后一个就行
            final IndividualPhoto lastPhoto = photoList.get(photoList.size() - 1);
            final String imagePath = lastPhoto.getFilePath();
            imageAndCount.count = photoList.size();
            imageAndCount.path = imagePath;
        }
        // The listener is called from inside the queued task, not from the caller of
        // loadImageAndCount.
        listener.imageCountLoaded(imageAndCount);
    }

    @Override
    public boolean saveIntoDB(String fileName, String picId, boolean isAutoCapture, @NonNull PersonLocation locationInfo, int orientation, int streetSign, int closeGate, String itemConfigList, long picTimeStamp, long captureInterval, PictureInfo info, @Nullable GpsInfo gpsInfo, @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970, String imuFocusLengthPixels, String imuFocusLength35mm, int cameraId, float zoomLevel) {
        // Only the coordinates, accuracy, file name and picture id are logged here.
        Logger.log(LogLevel.Info, "Community", "saveIntoDB", "lat =" + locationInfo.mLat + "lng" + locationInfo.mLng + "acr" + locationInfo.mAcr + " picFileName:" + fileName + " picId:" + picId);
        KXLog.i("ZHP_TEST", "CommunitySinglePoiSaver # saveIntoDB 执行了！");
        // Only these seven values reach the stored record, and the insert is queued, so the true
        // returned below is given before the cap check and the insert run.
        ThreadDispatcher.serialQueue(() -> saveIndividualPhoto(fileName, picId, orientation, locationInfo, picTimeStamp, isAutoCapture, captureInterval ));

        return true;
    }

    @Override
    public void savePicFile(byte[] picData, String fileName, int picOri, String photo_uuid) {
        PictureManager filePath = PictureManager.getInstance();
        // filePath is assigned again before saving, and saveIndividualPhoto later builds the
        // stored path from this same shared field.
        filePath.filePath = photoDirectory.getAbsolutePath() + File.separator;
        LogUtil.d("院内单点图片:savePicFile", "filePath->"+ filePath.filePath + fileName);
        PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
        // The image is saved encrypted as WebP at quality 90, with a maxSize of 1280 and rotated
        // by picOri.
        config.isEncrypt = true;
        config.picQuality = 90;
        config.isWebP = true;
        config.maxSize = 1280;
        config.rotateAngle = picOri;
        config.fileName = fileName;
        filePath.savePicture(picData, config);
    }

    @Override
    public boolean deleteImageDB(String imagePath, String imageId, String photo_uuid) {
        // Passes this saver along with the path, id and uuid to ImageDeleteHelper.
        return ImageDeleteHelper.deleteImage(this, imagePath, imageId, photo_uuid);
    }

    /**
     * Marks a newly saved photo in blue at the capture location, using the same
     * 360-minus-orientation angle as refreshMarksAndCount.
     */
    private void addLocationMark(int photoOri, PersonLocation locationInfo) {
        final MarkerOptions positionOrientationMark = new MarkerOptions();
        positionOrientationMark.rotateAngle(360 - photoOri);
        positionOrientationMark.position(new LatLng(locationInfo.mLat, locationInfo.mLng));
        positionOrientationMark.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
        smallMapLayout.addMark(positionOrientationMark);
    }

    /**
     * Runs on the serial queue; the count check, numbering and insert happen in one task, one
     * after another.
     */
    private void saveIndividualPhoto(String fileName, String picId, int orientation, @NonNull PersonLocation locationInfo, long picTimeStamp, boolean isAutoCapture, long captureInterval) {
        final CommunityDatabase communityDatabase = CommunityDatabase.getInstance();
        final IndividualPhotoDao photoDao = communityDatabase.getIndividualPhotoDao();
        final int count = photoDao.queryPhotoCountOnlyWithOrderID(poiOrderId);
        // A count of 199 still inserts the 200th photo; at 200 or more the user is told on the
        // main thread, the activity is closed if present, and nothing is inserted.
        if (count >= 200) {
            ThreadDispatcher.mainThread(() -> KxToast.showShort("照片最多拍摄200张，请删除无效照片后拍摄更多"));
            ifNotNull(activity, Activity::finish);
            return;
        }
        // The stored path is built from the shared PictureManager filePath, which must still point
        // at this order's directory.
        String imagePath = PictureManager.getInstance().filePath + fileName;

        final IndividualPhoto photo = new IndividualPhoto();
        photo.setOrderID(poiOrderId);
        photo.setPicID(picId);
        photo.setOrientation(orientation);

        photo.setAccuracy(locationInfo.mAcr);
        photo.setLat(locationInfo.mLat);
        photo.setLng(locationInfo.mLng);

        photo.setTimestamp(picTimeStamp);

        // 1: auto capture, 2: manual capture
        photo.setCaptureMode(isAutoCapture ? 1 : 2);
        photo.setFilePath(imagePath);
        photo.setAutoCaptureInterval((int) captureInterval);

        // The new photo takes the highest existing number plus one, so a maximum of 7 gives 8.
        final int number = photoDao.queryMaxNumberWithOrderID(poiOrderId);
        photo.setNumber(number + 1);

        LogUtil.d("院内单点图片保存", "路径: " + imagePath);

        communityDatabase.getIndividualPhotoDao().insert(photo);

        // Adds the marker only after the insert, so the map shows only photos that reached this
        // point.
        addLocationMark(orientation, locationInfo);
    }

    /**
     * Calls the consumer only for a non-null value, so method references such as Activity::finish
     * can be used with the nullable activity field.
     */
    private static <T> void ifNotNull(@Nullable T t, @NonNull ValueConsumer<T> tValueConsumer) {
        if (t == null) return;
        tValueConsumer.accept(t);
    }

    public interface ValueConsumer<T> {
        void accept(@NonNull T t);
    }

}
