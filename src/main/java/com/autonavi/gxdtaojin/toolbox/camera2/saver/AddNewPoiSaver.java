/*
 * Saves camera photos for a new POI, grouped by an add-POI index. initIntentParams must run first:
 * it keeps the activity, builds the small map and creates the private "AddNewPoi" directory. It
 * also points the shared PictureManager.filePath at that directory. savePicFile writes the image
 * file there, and saveIntoDB queues the database insert, which also posts an event and then
 * finishes the activity. loadImageAndCount uses the same serial queue to read the photos stored
 * for the intent's index, and reports their count and last path.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.saver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.RoadSmallMapLayout;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;

import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.addnewpoi.AddNewPoiDatabase;
import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;

import unnamed.ImageDeleteHelper;

public class AddNewPoiSaver implements IPoiDataInfoSaver {
    /**
     * Intent extra key whose value initIntentParams stores in singlePoiOrderId.
     */
    public static final String SINGLE_POI_ORDER_ID = "SINGLE_POI_ORDER_ID";
    private String singlePoiOrderId;
    /**
     * Null until initIntentParams runs. savePoiPhoto finishes it only through runIfNotNull.
     */
    @Nullable
    private Activity activity;
    private SmallMapLayout smallMapLayout;
    private File saveDir;
    /**
     * Read from the "add_new_poi_index" extra, or -1 when it is absent. loadImageCount filters by
     * this field, while saving uses the index passed to saveIntoDB.
     */
    private int addPoiIndex;

    /**
     * Runs on the serial queue. The path reported is the file path of the last row the query
     * returns.
     */
    private void loadImageCount(ImageCountLoadListener listener) {
        ImageAndCount imageAndCount = new ImageAndCount();

        List<AddNewPoiPhoto> photoList = AddNewPoiDatabase.getInstance().getPhotoDao().queryWithAddPoiIndex(addPoiIndex);
        // With no rows, count and path keep the ImageAndCount defaults, and the listener is still
        // called.
        if (!photoList.isEmpty()) {
            String path = photoList.get(photoList.size() - 1).getFilePath();
            imageAndCount.count = photoList.size();
            imageAndCount.path = path;
        }
        listener.imageCountLoaded(imageAndCount);
    }

    /**
     * The addPoiIndex parameter hides the field, so the row gets the index the caller passed to
     * saveIntoDB.
     */
    private void savePoiPhoto(String picFileName, String picId, int newPicOrientation,
                              PersonLocation poiLocation, long timeStamp, boolean isAutoCapture,
                              float cameraZoom, int addPoiIndex) {
        GTEventBusHandler.getInstance().post(new MsgEvent("event_add_poi_take_picture"));
        AddNewPoiDatabase database = AddNewPoiDatabase.getInstance();
        database.getPhotoDao();
        // Built from the shared PictureManager.filePath, which initIntentParams and savePicFile
        // set to saveDir plus a separator. It therefore matches the file savePicFile writes with
        // the same name.
        String path = PictureManager.getInstance().filePath + picFileName;
        AddNewPoiPhoto photo = new AddNewPoiPhoto();
        photo.setPicID(picId);
        photo.setOrientation(newPicOrientation);
        photo.setAccuracy(poiLocation.mAcr);
        photo.setLat(poiLocation.mLat);
        photo.setLng(poiLocation.mLng);
        photo.setTimestamp(timeStamp);
        // Capture mode 1 means an automatic capture and 2 means a manual one.
        photo.setCaptureMode(isAutoCapture ? 1 : 2);
        photo.setFilePath(path);
        photo.setZoom(cameraZoom);
        photo.setAddPoiIndex(addPoiIndex);
        LogUtil.d("发现新店图片保存", "路径: " + path);
        database.getPhotoDao().insert(photo);
        // Finishing after the insert ends the camera screen after each saved photo.
        runIfNotNull(activity, Activity::finish);
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return smallMapLayout;
    }

    @Override
    public void initIntentParams(Activity activity, Intent intent) {
        this.activity = activity;
        singlePoiOrderId = intent.getStringExtra(SINGLE_POI_ORDER_ID);
        addPoiIndex = intent.getIntExtra("add_new_poi_index", -1);
        smallMapLayout = new RoadSmallMapLayout(activity);
        // Context.getDir creates the app-private directory if it does not exist yet.
        saveDir = activity.getDir("AddNewPoi", Context.MODE_PRIVATE);
        PictureManager pictureManager = PictureManager.getInstance();
        // PictureManager is a shared singleton, so its path must point at this saver's directory
        // before any file is saved.
        pictureManager.filePath = saveDir.getAbsolutePath() + File.separator;
    }

    @Override
    public void jumpToPicList() {
    }

    @Override
    public void loadImageAndCount(ImageCountLoadListener listener) {
        // Queued on the same serial dispatcher as the insert from saveIntoDB, so inserts queued
        // earlier come before this read.
        ThreadDispatcher.serialQueue(() -> loadImageCount(listener));
    }

    @Override
    public boolean saveIntoDB(String picFileName, String picId, boolean isAuto, @NonNull PersonLocation poiLocation,
                              int orientation, int streetGate, int closeGate, String picConfig,
                              long time, long interval, PictureInfo pictureInfo, @Nullable GpsInfo gpsInfo,
                              @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970,
                              String imuFocusLength, String imuFocusLength35, int addPoiIndex, float cameraZoom) {
        Logger.log(LogLevel.Info, "Community", "saveIntoDB",
                "lat =" + poiLocation.mLat + "lng" + poiLocation.mLng + "acr" + poiLocation.mAcr
                        + " picFileName:" + picFileName + " picId:" + picId);

        KXLog.i("XYZ_TEST", "CommunitySinglePoiSaver # saveIntoDB 执行了！");

        // The insert only runs later on the queue. The true returned next does not mean the row
        // has been written.
        ThreadDispatcher.serialQueue(() -> savePoiPhoto(picFileName, picId, orientation,
                poiLocation, time, isAuto, cameraZoom, addPoiIndex));
        return true;
    }

    @Override
    public void savePicFile(byte[] bytes, String picFileName, int picOrientation, String pictureUuid) {
        PictureManager pictureManager = PictureManager.getInstance();
        // The shared path is set again before each write, in case another user of PictureManager
        // changed it after initIntentParams.
        pictureManager.filePath = saveDir.getAbsolutePath() + File.separator;


        LogUtil.d("院内单点图片:savePicFile", "filePath->" + pictureManager.filePath + picFileName);

        // The file is saved encrypted as WebP at quality 90, with maxSize 1280, rotated by
        // picOrientation.
        final PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
        config.isEncrypt = true;
        config.picQuality = 90;
        config.isWebP = true;
        config.maxSize = 1280;
        config.rotateAngle = picOrientation;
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

    /**
     * 内部函数，用来简洁地实现{@link java.util.function.Consumer#accept(Object)}和{@link NonNull}注解相结合的需求
     *
     * @param <T> 需要消费的数据类型
     */
    public interface NonNullConsumer<T> {
        /**
         * 接受一个待处理的数
         *
         * @param t 经过注解为 {@link NonNull}的待处理数
         */
        void accept(@NonNull T t);
    }

    /**
     * 如果支持的T类型不为空，才执行{@link NonNullConsumer#accept(Object)}方法。
     *
     * @param t              执行的数
     * @param nonNullFunRef  需要执行函数
     * @param <T>            支持的数的类型
     */
    private static <T> void runIfNotNull(@Nullable T t, @NonNull NonNullConsumer<T> nonNullFunRef) {
        // Skips the call when the value is null. For example, when activity was never set, the
        // finish is skipped.
        if (t == null) return;

        nonNullFunRef.accept(t);
    }
}
