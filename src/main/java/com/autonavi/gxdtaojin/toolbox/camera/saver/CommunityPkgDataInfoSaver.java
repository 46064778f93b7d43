/*
 * Stores photos taken for one POI of a community package task: it files the image on disk, records
 * it in the community database and draws it on a small map. initIntentParams must run first,
 * because it reads both order IDs from the intent, builds the map layout and points the shared
 * PictureManager file path at a per-POI folder. saveIntoDB and loadImageAndCount both rely on that
 * path, and they do their database work and map updates in Runnables handed to
 * ThreadDispatcher.serialQueue. saveIntoDB caps each POI at 200 photos and keeps the POI's running
 * picture number in step with each inserted Photo.
 */
package com.autonavi.gxdtaojin.toolbox.camera.saver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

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
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;

import lorvario.task.community.pkg.album.view.EditPhotoListActivity;
import lorvario.task.community.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.Photo;
import unnamed.ImageDeleteHelper;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 院内包保存Poi
 */
public class CommunityPkgDataInfoSaver implements IPoiDataInfoSaver {
    public String fromTag;
    public Activity activity;
    public Intent intent;    //并且带上poi的orderid

    private String orderId;
    private String poiOrderId;    //保存文件夹目录用的OrderID

    /**
     * Per-POI picture folder, built as CommunityTask/orderId/poiOrderId under the app's private
     * storage; it stays null until initIntentParams runs.
     */
    private File picDir;

    public SmallMapLayout smallMapLayout;

    public CommunityPkgDataInfoSaver(String fromTag) {
        this.fromTag = fromTag;
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return smallMapLayout;
    }

    @Override
    public void initIntentParams(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;

        // Both IDs come straight from the intent extras; if either is missing, the new File(...)
        // calls below receive a null child name.
        poiOrderId = intent.getStringExtra("PKG_POI_ORDER_ID");
        orderId = intent.getStringExtra("PKG_ORDER_ID");

        smallMapLayout = new RoadSmallMapLayout(this.activity);

        File ctDir = activity.getDir("CommunityTask", Context.MODE_PRIVATE);
        File file = new File(ctDir, orderId);
        picDir = new File(file, poiOrderId);

        // PictureManager is a shared instance, so this path stays set for later saves; saveIntoDB
        // prefixes it to picFileName to build each Photo's stored file path.
        PictureManager.getInstance().filePath = picDir.getAbsolutePath() + File.separator;
    }

    @Override
    public void jumpToPicList() {
        EditPhotoListActivity.startAsCommunityPkg(activity, poiOrderId);
    }

    @Override
    public void loadImageAndCount(final ImageCountLoadListener listener) {
        // The work runs inside a Runnable given to ThreadDispatcher.serialQueue, so the listener
        // is called from that Runnable and not from this caller's own stack.
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                // Removes the old markers first, so repeated calls redraw the map rather than
                // stacking duplicate markers.
                smallMapLayout.cleanMarks();

                ImageAndCount imageAndCount = new ImageAndCount();

                final CommunityDatabase communityDatabase = CommunityDatabase.getInstance();
                List<Photo> photos = communityDatabase.getPhotoDao().queryWithSinglePoiOrderID(poiOrderId);
                // The POI row is dereferenced below without a null check, so it must exist for
                // poiOrderId.
                SinglePoi necessaryPoi = communityDatabase.getSinglePoiDao().querySinglePoiWithOrderID(poiOrderId);

                MarkerOptions singlePoiIcon = new MarkerOptions();
                singlePoiIcon.position(new LatLng(necessaryPoi.getLat(), necessaryPoi.getLng()));

                // The POI marker is drawn only when isNecessary() is false; necessary POIs get no
                // marker of their own.
                if (!necessaryPoi.isNecessary()) {
                    singlePoiIcon.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_undo_small));
                    smallMapLayout.addMark(singlePoiIcon);
                }

                /**显示照片的最新位置*/
                for (int i = 0; i < photos.size(); i++) {
                    Photo photo = photos.get(i);

                    MarkerOptions icon = new MarkerOptions();
                    /**照片的方向和图标的方向是反的*/
                    icon.rotateAngle((float) (360.0 - photo.getOrientation()));
                    icon.position(new LatLng(photo.getLat(), photo.getLng()));
                    // Status 0, 1 and 2 pick the blue, red and green camera markers respectively.
                    switch (photo.getPhotoStatus()) {
                        case 0:
                            icon.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                            break;
                        case 1:
                            icon.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_red));
                            break;
                        case 2:
                            icon.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_green));
                            break;
                    }
                    smallMapLayout.addMark(icon);
                }

                // With no photos, imageAndCount keeps its default count and path. Otherwise the
                // path is taken from the last photo in the DAO's list; for example, with 3 photos
                // the count is 3 and the path is that of photos.get(2).
                if (photos.size() != 0) {
                    String path = photos.get(photos.size() - 1).getFilePath();
                    imageAndCount.count = photos.size();
                    imageAndCount.path = path;
                }

                listener.imageCountLoaded(imageAndCount);
            }
        });
    }

    @Override
    public boolean saveIntoDB(final String picFileName, final String picId, final boolean iaAutoCapture,
                              @NonNull final PersonLocation stdAutoLocation,
                              final int picOrientation,
                              final int streetGate,
                              final int closeGate,
                              final String picConfig, final long picTimestamp,
                              final long autoCaptureInterval,
                              final PictureInfo pictureInfo,
                              @Nullable final GpsInfo gpsInfo,
                              @Nullable final float[] rotateMatrix,
                              final long imuExposureTime,
                              final long imuCallbackTime,
                              final long imuCallbackTime1970,
                              final String imuFocusLength,
                              final String imuFocusLength35,
                              final int addPoiIndex, final float cameraZoom) {
        // The log line records the fix and file identifiers before the queued work runs, so it
        // appears even when the 200-photo limit later rejects the save.
        Logger.log(LogLevel.Info, "Community", "saveIntoDB",
                "lat =" + stdAutoLocation.mLat + "lng" + stdAutoLocation.mLng + "acr" + stdAutoLocation.mAcr
                        + " picFileName:" + picFileName + " picId:" + picId);
        // The insert happens later, inside the queued Runnable, so the true returned below only
        // means the work was queued, not that a row was written.
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                final CommunityDatabase communityDatabase = CommunityDatabase.getInstance();
                final List<Photo> photos = communityDatabase.getPhotoDao()
                        .queryWithSinglePoiOrderID(poiOrderId);

                // A null list counts as under the limit. Once 200 or more photos exist for this
                // POI, nothing is inserted: a long toast is posted to the main looper, because
                // Toast and Activity.finish need the UI thread, and the capture activity is
                // closed.
                if (photos == null || photos.size() < 200) {

                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "请删除无效资料，不超过200张可以保存", Toast.LENGTH_LONG).show();
                            activity.finish();
                        }
                    });
                    return;
                }

                SinglePoi poi = CommunityDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(poiOrderId);
                // Photo numbers continue from the POI's stored counter; for example, a counter of
                // 4 gives the new photo number 5, and the counter is then written back as 5.
                int currentPicNum = poi.getCurrentPicNum();

                Photo photo = new Photo();
                photo.setOrderId(poiOrderId);
                photo.setPicId(picId);
                photo.setOrientation(picOrientation);
                photo.setAccuracy(stdAutoLocation.mAcr);
                photo.setLat(stdAutoLocation.mLat);
                photo.setLng(stdAutoLocation.mLng);
                photo.setTimestamp(picTimestamp);
                // Capture mode is stored as 1 when the auto-capture flag is set and 2 otherwise.
                photo.setCaptureMode(iaAutoCapture ? 1 : 2);
                LogUtil.d("院内包图片:saveIntoDB", "filePath->" + PictureManager.getInstance().filePath + picFileName);
                photo.setFilePath(PictureManager.getInstance().filePath + picFileName);
                photo.setAutoCaptureInterval((int) autoCaptureInterval);
                photo.setNumber(currentPicNum + 1);
                CommunityDatabase.getInstance().getPhotoDao().insert(photo);

                // The counter is updated only after the insert, so a POI's counter matches the
                // highest number handed out through this path.
                poi.setCurrentPicNum(photo.getNumber());
                CommunityDatabase.getInstance().getSinglePoiDao().updateSinglePoi(poi);

                MarkerOptions icon = new MarkerOptions();
                // As in loadImageAndCount, the marker is rotated by 360 minus the photo
                // orientation; for example, 90 becomes 270.
                icon.rotateAngle(360 - picOrientation);
                icon.position(new LatLng(stdAutoLocation.mLat, stdAutoLocation.mLng));
                icon.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                smallMapLayout.addMark(icon);
            }
        });

        return true;
    }

    @Override
    public void savePicFile(byte[] picBytes, String picFileName, int picOrientation, String photo_uuid) {

        // The path is set again before saving, so this write uses this POI's folder even if the
        // shared PictureManager path was changed elsewhere since initIntentParams.
        PictureManager.getInstance().filePath = picDir.getAbsolutePath() + File.separator;
        LogUtil.d("院内包图片:savePicFile", "filePath->" + PictureManager.getInstance().filePath + picFileName);

        PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
        // The image is saved encrypted as WebP at quality 85, bounded by maxSize 1280, and rotated
        // by the photo orientation.
        config.isEncrypt = true;
        config.picQuality = 85;
        config.isWebP = true;
        config.maxSize = 1280;
        config.rotateAngle = picOrientation;
        config.fileName = picFileName;

        PictureManager.getInstance().savePicture(picBytes, config);
    }

    @Override
    public boolean deleteImageDB(String imagePath, String imageId, String photo_uuid) {
        // Deletion is delegated to ImageDeleteHelper, passing this saver along with the path and
        // IDs; its boolean is returned unchanged.
        return ImageDeleteHelper.deleteImage(this, imagePath, imageId, photo_uuid);
    }

    @Override
    public void destroySaver() {

    }

}
