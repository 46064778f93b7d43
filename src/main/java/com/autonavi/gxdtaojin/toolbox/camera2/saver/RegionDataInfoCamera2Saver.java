/*
 * Ties a camera screen to one POI of a region task. initIntentParams reads the package and POI
 * order IDs from the intent, points the shared PictureManager at a per-POI folder, takes the small
 * map and loads the POI record on a serial background queue. loadImageAndCount then draws the 20 m
 * fence and a dotted 10 m outline and reports the newest photo. The fence polygon it stores gates
 * both trace recording in onLocationChanged and photo saving in saveIntoDB. Traces are kept as
 * numbered segments, one per stay inside the fence, and each change is serialized and written back
 * to the POI row off the caller's thread.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.saver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera.model.CameraPointLatLng;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
import lorvario.task.region.work.view.map.CPServerCoordsParser;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.dao.TraceMapConverter;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

import unnamed.ImageDeleteHelper;

public class RegionDataInfoCamera2Saver implements IPoiDataInfoSaver {
    /**
     * Zoom applied to the small map, but only when the host is LorvarioCameraActivity.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 17;

    public Activity activity;

    private String poiOrderId;
    public float distance;
    public String fromTag;
    public Intent intent;
    private String orderId;
    public RoadSmallMapView smallMap;

    /**
     * 当前 POI 的图片目录
     */
    private File poiDir;

    /**
     * 多边形
     */
    private Polygon fencePolygon;
    /**
     * 院内包数据库
     */
    private RegionDatabase database;
    /**
     * 院内包 pio 详情
     */
    private RegionSinglePoi singlePoi;

    /**
     * 专门记录轨迹的地方，这里达到地图的点
     */
    private Map<Integer, String> traceMaps;
    /**
     * 当前轨迹是记录到第几段
     */
    private int segmentIndex = 0;
    /**
     * 用于保存进入围栏之后的轨迹点
     */
    private List<LatLng> tracePoints = new ArrayList<>();
    /**
     * 上一个记录的点
     */
    private LatLng lastPoint = null;
    /**
     * 记录上传一个点到上一个点距离
     */
    private double lastDistance;

    /**
     *  PKG_ORDER_ID 包订单 ID
     */
    public static final String PKG_ORDER_ID = "PKG_ORDER_ID";
    /**
     *  PKG_POI_ORDER_ID POI id
     */
    public static final String PKG_POI_ORDER_ID = "PKG_POI_ORDER_ID";

    /**
     * Only stores the tag; the other methods rely on state that initIntentParams sets up.
     */
    public RegionDataInfoCamera2Saver(String fromTag) {
        this.fromTag = fromTag;
    }

    @Override
    public void initIntentParams(final Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;

        poiOrderId = intent.getStringExtra(PKG_POI_ORDER_ID);
        orderId = intent.getStringExtra(PKG_ORDER_ID);
        // Defaults to 100 when the intent has no shootedDistance extra.
        distance = intent.getFloatExtra("shootedDistance", 100);
        CameraPointLatLng cameraPointLatLng = (CameraPointLatLng) intent.getSerializableExtra("cameraPointLatLng");
        // Photos go under the app-private RegionTask directory, then orderId, then poiOrderId, so
        // each POI gets its own folder.
        File dir = activity.getDir("RegionTask", Context.MODE_PRIVATE);
        File picDir = new File(dir, orderId);
        poiDir = new File(picDir, poiOrderId);
        // PictureManager is a singleton, so this path is shared state; saveIntoDB builds stored
        // file paths from it and savePicFile sets it again before each save.
        PictureManager.getInstance().filePath = poiDir.getAbsolutePath() + File.separator;

        // smallMap is only set for LorvarioCameraActivity. For any other activity it stays null.
        if (activity instanceof LorvarioCameraActivity) {
            smallMap = ((LorvarioCameraActivity) activity).getSmallMapView();
            smallMap.applyZoomLevel(DEFAULT_ZOOM_LEVEL);
        }

        // Queued on the same serial queue that loadImageAndCount and saveIntoDB use, and they read
        // the database and singlePoi set here.
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                database = RegionDatabase.getInstance();
                singlePoi = database.getSinglePoiDao().querySinglePoiWithOrderID(poiOrderId);
                traceMaps = TraceMapConverter.stringToObject(singlePoi.getTracedMaps());
                if (traceMaps != null) {
                    // Numbering resumes after the stored segments: with keys 0 and 1 already
                    // saved, the next segment is written under key 2.
                    segmentIndex = traceMaps.size();
                }
            }
        });
    }

    @Override
    public void jumpToPicList() {
        EditPhotoListActivity.startAreaNew(activity, poiOrderId);
    }

    @Override
    public void loadImageAndCount(final ImageCountLoadListener listener) {
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                // The last element of this list supplies the preview path below, and its size
                // gives the count.
                final List<RegionPhoto> regionPhotos = database.getPhotoDao().queryWithSinglePoiOrderID(poiOrderId);
                PolygonOptions polygonOptions = new PolygonOptions();
                // The 20 m buffer is drawn with a green stroke and a transparent fill; the
                // returned Polygon is kept for contains() checks.
                polygonOptions.addAll(
                        CPServerCoordsParser.getCoordList(singlePoi.getBuilding_coord_buffer_20m()));
                polygonOptions
                        .strokeWidth(4.0f)
                        .strokeColor(Color.parseColor("#00BD9D"))
                        .fillColor(Color.parseColor("#00000000"))
                        .addHoles();
                // Until this runs, fencePolygon is null, so onLocationChanged ignores fixes and
                // saveIntoDB shows a toast and stores nothing.
                fencePolygon = smallMap.addPolygon(polygonOptions);

                PolygonOptions innerPolygonMaskOptions = new PolygonOptions();
                List<LatLng> dottedPointList = CPServerCoordsParser
                        .getCoordList(singlePoi.getBuilding_coord_buffer_10m());
                innerPolygonMaskOptions.addAll(dottedPointList);
                // The 10 m buffer is drawn as a thick orange dotted line with round caps.
                smallMap.addPolylineFromOptions(
                        new PolylineOptions()
                                .addAll(dottedPointList)
                                .width(24)
                                .color(Color.parseColor("#FD9800"))
                                .setDottedLineType(PolylineOptions.LineCapType.LineCapRound.getTypeValue())
                                .setDottedLine(true));


                // With no photos, the listener gets an ImageAndCount left at its default values.
                ImageAndCount imageAndCount = new ImageAndCount();
                if (regionPhotos.size() != 0) {
                    RegionPhoto regionPhoto = regionPhotos.get(regionPhotos.size() - 1);
                    String path = regionPhoto.getFilePath();
                    imageAndCount.count = regionPhotos.size();
                    imageAndCount.path = path;
                }
                listener.imageCountLoaded(imageAndCount);
            }
        });
    }

    /**
     * Records the user's path inside the fence as segments. Entering starts a segment with one
     * point, a fix more than 2 away from the last kept point (as CoordinateUtil.calculateDistance
     * measures it) appends a point, and leaving closes the segment and advances segmentIndex. Each
     * change re-serializes the whole traceMaps and queues a write of it to the POI row.
     */
    public void onLocationChanged(AMapLocation location){
        if (location == null) {
            return;
        }
        if (fencePolygon == null) {
            return;
        }
        if (singlePoi == null) {
            return;
        }
        // Example: the first fix inside starts segment segmentIndex with that point; a later fix
        // at distance 1.5 is dropped, while one at distance 3 is appended.
        if (fencePolygon.contains(new LatLng(location.getLatitude(), location.getLongitude()))) {
            //防止走失与进入被重复打点
            if (tracePoints.isEmpty()) {
                //持续围栏内 轨迹为空
                tracePoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
                if (traceMaps == null) {
                    traceMaps = new HashMap<>();
                }
                // Each map entry holds the segment's whole point list as one string, rebuilt and
                // rewritten on every change.
                traceMaps.put(segmentIndex, StringUtil.transLatlngList2String(tracePoints));
                // Serialized on the calling thread, so the queued write stores this state even if
                // traceMaps changes before it runs.
                final String traceString = TraceMapConverter.objectToString(traceMaps);
                ThreadDispatcher.defaultDispatcher().runOnSerialQueue(new Runnable() {
                    @Override
                    public void run() {
                        RegionDatabase.getInstance().getSinglePoiDao().updateTraceMap(singlePoi.getOrderID(), traceString);
                    }
                });
            } else {
                //持续围栏内
                if (traceMaps == null) {
                    //如果为空 数据有问题
                    return;
                }
                if (tracePoints.isEmpty()) {
                    //上面有判空
                    return;
                }
                // Distance is taken from the last kept point, not the last fix, so small steps add
                // up until they pass the threshold.
                lastPoint = tracePoints.get(tracePoints.size() - 1);
                lastDistance = CoordinateUtil.calculateDistance(lastPoint, new LatLng(location.getLatitude(), location.getLongitude()));
                if (lastDistance > 2) {
                    tracePoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
                    traceMaps.put(segmentIndex, StringUtil.transLatlngList2String(tracePoints));
                    final String traceString = TraceMapConverter.objectToString(traceMaps);
                    ThreadDispatcher.defaultDispatcher().runOnSerialQueue(new Runnable() {
                        @Override
                        public void run() {
                            RegionDatabase.getInstance().getSinglePoiDao().updateTraceMap(singlePoi.getOrderID(), traceString);
                        }
                    });
                }
            }

        } else {
            //未在 20米 范围内
            //如果为空 则没有此段轨迹 或者没进入20米区域 不用存了
            if (traceMaps == null) {
                return;
            }
            // Nothing to close when no segment was started, for example when the user never
            // entered the fence or already left it.
            if (tracePoints.isEmpty()) {
                return;
            }
            if (!traceMaps.containsKey(segmentIndex)) {
                return;
            }
            // Stores the final point list for this segment, then moves to a new index so the next
            // entry starts a separate segment. Example: leaving during segment 2 saves key 2, and
            // the next entry writes key 3.
            traceMaps.put(segmentIndex, StringUtil.transLatlngList2String(tracePoints));
            segmentIndex++;
            //清空轨迹
            tracePoints.clear();
            final String traceString = TraceMapConverter.objectToString(traceMaps);
            ThreadDispatcher.defaultDispatcher().runOnSerialQueue(new Runnable() {
                @Override
                public void run() {
                    RegionDatabase.getInstance().getSinglePoiDao().updateTraceMap(singlePoi.getOrderID(), traceString);
                }
            });
        }
    }

    /**
     * Checks the position and inserts a RegionPhoto row on the serial queue, but returns true at
     * once, before the checks or the insert have run.
     */
    @Override
    public boolean saveIntoDB(final String picFileName, final String picId, final boolean captureModeFlag, @NonNull final PersonLocation personLocation,
                              final int orientation, final int streetGate, final int closeGate, final String picConfig,
                              final long timestamp, final long autoCaptureInterval, final PictureInfo pictureInfo,
                              @Nullable final GpsInfo gpsInfo, @Nullable final float[] rotateMatrix, final long imuExposureTime,
                              final long imuCallbackTime, final long imuCallbackTime1970, final String imuFocusLength,
                              String imuFocusLength35, int addPoiIndex, float cameraZoom) {
        Logger.log(LogLevel.Info, "region", "saveIntoDB", "lat =" + personLocation.mLat +
                "lng" + personLocation.mLng + "acr" + personLocation.mAcr + " picFileName:" + picFileName + " picId:" + picId);

        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                //没定位完成的情况
                if (personLocation == null || fencePolygon == null) {
                    KxToast.showShort("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u9000\u51fa\u91cd\u8bd5");
                    return;
                }
                //未在 20米 范围内
                if (!fencePolygon.contains(new LatLng(personLocation.mLat, personLocation.mLng))) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            KxToast.showShort("\u8ddd\u79bb\u4efb\u52a1\u8fc7\u8fdc\u5566\uff0c\u8bf7\u8fdb\u5165\u5b9a\u4f4d\u5708\u5185\u62cd\u6444~");
                            activity.finish();
                        }
                    });

                    return;
                }


                // Re-reads the POI instead of using the cached field, so currentPicNum includes
                // the counts from earlier saves run on this queue.
                RegionSinglePoi singlePoi = RegionDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(poiOrderId);
                int currentPicNum = singlePoi.getCurrentPicNum();
                RegionPhoto regionPhoto = new RegionPhoto();
                regionPhoto.setOrderID(poiOrderId);
                regionPhoto.setPicID(picId);
                regionPhoto.setOrientation(orientation);
                regionPhoto.setAccuracy(personLocation.mAcr);
                regionPhoto.setLat(personLocation.mLat);
                regionPhoto.setLng(personLocation.mLng);
                regionPhoto.setTimestamp(timestamp);
                // Stored as 1 when captureModeFlag is set and 2 otherwise.
                regionPhoto.setCaptureMode(captureModeFlag ? 1 : 2);
                LogUtil.d("\u9662\u5185\u5305\u56fe\u7247:saveIntoDB", "filePath->" + PictureManager.getInstance().filePath + picFileName);
                regionPhoto.setFilePath(PictureManager.getInstance().filePath + picFileName);
                regionPhoto.setAutoCaptureInterval((int) autoCaptureInterval);
                // Photos are numbered in sequence per POI: if currentPicNum is 4, this photo gets
                // number 5 and the POI counter is then set to 5.
                regionPhoto.setNumber(currentPicNum + 1);

                RegionDatabase.getInstance().getPhotoDao().insert(regionPhoto);
                //更新当前按序拍摄的数字
                singlePoi.setCurrentPicNum(regionPhoto.getNumber());
                RegionDatabase.getInstance().getSinglePoiDao().updateSinglePoi(singlePoi);


            }
        });

        return true;
    }

    @Override
    public void savePicFile(byte[] bytes, String picFileName, int picOrientation, String pictureUuid) {
        // Resets the shared PictureManager path to this POI's folder before saving, because other
        // users of the singleton may have changed it since initIntentParams.
        PictureManager.getInstance().filePath = poiDir.getAbsolutePath() + File.separator;
        LogUtil.d("\u9662\u5185\u5305\u56fe\u7247:savePicFile", "filePath->" + PictureManager.getInstance().filePath + picFileName);
        PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
        // Saved encrypted as WebP at quality 85 and rotated by picOrientation.
        config.isEncrypt = true;
        config.picQuality = 85;
        config.isWebP = true;
        //长边最大 1280
        config.maxSize = 1280;
        config.rotateAngle = picOrientation;
        config.fileName = picFileName;
        PictureManager.getInstance().savePicture(bytes, config);
    }

    @Override
    public boolean deleteImageDB(String picName, String picId, String picGuid) {
        // Deletion is handed to ImageDeleteHelper, with this saver passed along.
        return ImageDeleteHelper.deleteImageDB(this, picName, picId, picGuid);
    }

    @Override
    public void destroySaver() {

    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        // Always null; this saver draws on the RoadSmallMapView taken from the activity instead.
        return null;
    }

}
