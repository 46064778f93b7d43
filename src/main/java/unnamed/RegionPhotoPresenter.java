/*
 * Drives the camera screen for one POI in a region task package: it reads the package and POI
 * order ids from the intent, loads the POI record in the background, draws its AOI polygon and
 * route on the small map, and rejects any photo taken outside that polygon. Photo metadata goes to
 * RegionDatabase on the serial dispatcher while image bytes go to ImageDownloadManager. Location
 * updates build a walking track split into segments, one per stay inside the polygon, stored as a
 * formatted map on the POI. init must run first, and queryTaskInfo must draw the polygon before
 * savePicture or onLocationChanged do any work.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;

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
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera.model.CameraPointLatLng;
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
import com.cyrivik.procamrealib.model.PictureInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public class RegionPhotoPresenter implements CaptureController {
    public static final String EXTRA_PKG_ORDER_ID = "PKG_ORDER_ID";
    public static final String EXTRA_PKG_POI_ORDER_ID = "PKG_POI_ORDER_ID";
    public static final int ZOOM_LEVEL = 17;
    private Activity activity;
    private String bizType;
    private RegionDatabase database;
    private Polygon polygon;
    private RegionSinglePoi poi;
    private String fromTag;
    private Intent intent;
    /**
     * Points of the segment in progress; cleared each time the location leaves the polygon.
     */
    private List<LatLng> track = new ArrayList<>();
    /**
     * Key in trackCoords of the segment in progress; starts after the segments already stored for
     * the POI.
     */
    private int segmentIndex = 0;
    private double distance;
    private LatLng lastPoint = null;
    /**
     * Segment index to formatted point list; the whole map is re-serialised into the POI's track
     * column on every change.
     */
    private Map<Integer, String> trackCoords;

    public RegionPhotoPresenter(String fromTag) {
        this.fromTag = fromTag;

    }

    private String pkgOrderId;
    private String poiOrderId;
    private float shootedDistance;
    private RoadSmallMapView mapView;
    private File saveDir;

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return null;
    }

    @Override
    public void init(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        poiOrderId = intent.getStringExtra(EXTRA_PKG_POI_ORDER_ID);
        pkgOrderId = intent.getStringExtra(EXTRA_PKG_ORDER_ID);
        bizType = intent.getStringExtra("BIZ_TYPE");
        shootedDistance = intent.getFloatExtra("shootedDistance", 100f);
        CameraPointLatLng cameraPointLatLng = (CameraPointLatLng) intent.getSerializableExtra("cameraPointLatLng");

        // Photos land in an app-private RegionTask/pkgOrderId/poiOrderId folder, whose path with a
        // trailing separator is pushed into the shared ImageDownloadManager singleton. Both order
        // ids must be in the intent, since a null child name makes the File constructor throw.
        File dir = activity.getDir("RegionTask", Context.MODE_PRIVATE);
        File pkgDir = new File(dir, pkgOrderId);
        saveDir = new File(pkgDir, poiOrderId);
        ImageDownloadManager.getInstance().saveDir = saveDir.getAbsolutePath() + File.separator;
        // queryTaskInfo draws on mapView, so the host must be a LorvarioCameraActivity for the map
        // to be set.
        if (activity instanceof LorvarioCameraActivity) {
            mapView = ((LorvarioCameraActivity) activity).getSmallMapView();
            mapView.applyZoomLevel(ZOOM_LEVEL);
        }
        // Loads the POI off the calling thread, so poi and trackCoords stay null until this
        // finishes; queryTaskInfo falls back to its own query and onLocationChanged returns early
        // meanwhile.
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                database = RegionDatabase.getInstance();
                poi = database.getPackDao().getByOrderId(poiOrderId);
                trackCoords = StringMapParser.parse(poi.getTrack());
                if (trackCoords != null) {
                    // Resuming after earlier visits: stored keys 0 and 1 give size 2, so the next
                    // segment is written under key 2. This relies on the stored keys running from
                    // 0 without gaps.
                    segmentIndex = trackCoords.size();
                }
            }
        });


    }

    @Override
    public void queryTaskInfo(TaskInfoCallback callback) {
        ThreadDispatcher2.runSerial(new Runnable() {
            @Override
            public void run() {
                // Uses the background-loaded POI when ready, else reads it again by order id.
                final RegionSinglePoi taskPoi = poi != null ? poi : RegionDatabase.getInstance().getPackDao().getByOrderId(poiOrderId);
                List<PhotoEntity> list = RegionDatabase.getInstance().getPhotoDao().queryByOrderId(poiOrderId);
                final PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptions.addAll(CPCoodrsParser.parse(taskPoi.getAoiShape()));//绘制AOI多边形
                polygonOptions.strokeWidth(4).strokeColor(Color.parseColor("#00BD9D")).fillColor(Color.parseColor("#00000000"))
                        .addHoles();

                // Setting polygon here is what lets savePicture and onLocationChanged proceed;
                // both return early while it is null.
                polygon = mapView.addPolygon(polygonOptions);

                final PolygonOptions polygonOptions2 = new PolygonOptions();
                List<LatLng> point2d = CPCoodrsParser.parse(taskPoi.getRoute());
                polygonOptions2.addAll(point2d);

                PolylineOptions opt3 = new PolylineOptions()
                        .addAll(point2d)
                        .width(24)
                        .color(Color.parseColor("#FD9800"))
                        .setDottedLineType(PolylineOptions.LineCapType.LineCapRound.getTypeValue())
                        .setDottedLine(true);

                mapView.addPolyline(opt3);//绘制路线

                TaskInfo2 taskInfo = new TaskInfo2();
                // With photos present, the count and the file path of the last row returned are
                // reported; with none, the default TaskInfo2 goes back.
                if (list.size() != 0) {

                    PhotoEntity photoEntity = list.get(list.size() - 1);
                    String s = photoEntity.getFilePath();
                    taskInfo.photoCount = list.size();
                    taskInfo.lastPhotoPath = s;


                }
                callback.onResult(taskInfo);
            }
        });
    }

    @Override
    public boolean savePicture(final String fileName, final String pictureId, final boolean isAuto, @NonNull final LocationInfo location, final int orderType, final int streetGate, final int closeGate, final String picConfig, final long btime, final long sequence, PictureInfo pictureInfo, @Nullable GpsInfo gpsInfo, @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970, String imuFocusLength, String imuFocusLength35, float cameraZoom) {
        // Returns true at once; the checks and the database write happen later on the serial
        // dispatcher, so the caller never learns whether the photo was rejected.
        ThreadDispatcher2.runSerial(new Runnable() {
            @Override
            public void run() {
                if (location == null || polygon == null) {

                    ToastUtils.show("定位失败，请退出重试");
                    return;
                }
                // A shot outside the AOI polygon is discarded and the screen closed; finish is
                // posted to the main looper because this code runs on the serial worker.
                if (!polygon.contains(new LatLng(location.latitude, location.longitude))) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("距离任务过远啦，请进入定位圈内拍摄~");
                            activity.finish();

                        }
                    });
                    return;
                }
                RegionSinglePoi singlePoi = RegionDatabase.getInstance().getPackDao().getByOrderId(poiOrderId);
                // The new photo's index is the stored count plus one, so a POI with 4 photos gives
                // index 5; the count itself is not changed here.
                int photoCount = singlePoi.getPhotoCount();
                PhotoEntity photo = new PhotoEntity();
                photo.setPoiOrderId(poiOrderId);
                photo.setPictureId(pictureId);
                photo.setOrderType(orderType);
                photo.setAccuracy(location.accuracy);
                photo.setLatitude(location.latitude);
                photo.setLongitude(location.longitude);
                photo.setShootTime(btime);
                photo.setShootMode(isAuto ? 1 : 2);
                LogUtils3.log("院内包图片:saveIntoDB", "filePath->" + ImageDownloadManager.getInstance().saveDir + fileName);
                Map<String, String> map = new HashMap<>();
                map.put("pkgOrderID", pkgOrderId);
                map.put("orderID", poiOrderId);
                map.put("bizType", bizType);
                map.put("picture_id", pictureId);
                map.put("picture_lat", String.valueOf(location.latitude));
                map.put("picture_lng", String.valueOf(location.longitude));
                map.put("shoot_time", String.valueOf(btime));
                map.put("isAuto", String.valueOf(isAuto));

                BusinessTrackLogger.logRegionCameraImageSave(map);
                photo.setFilePath(ImageDownloadManager.getInstance().saveDir + fileName);
                // The long sequence is narrowed to int, keeping only its low 32 bits.
                photo.setSequence((int) sequence);
                photo.setPhotoIndex(photoCount + 1);
                RegionDatabase.getInstance().getPhotoDao().insert(photo);
                // The POI is rewritten with this photo's id as its last photo.
                singlePoi.setLastPhotoId(photo.getPhotoId());
                RegionDatabase.getInstance().getPackDao().update(singlePoi);

            }
        });

        return true;
    }

    @Override
    public void savePicFile(byte[] bytes, String picFileName, int picOrientation, String pictureUuid) {
        // Re-pushes this presenter's folder into the shared singleton, so the bytes go to this
        // POI's folder whatever saveDir held before.
        ImageDownloadManager.getInstance().saveDir = saveDir.getAbsolutePath() + File.separator;
        LogUtils3.log("院内包图片:savePicFile", "filePath->" + ImageDownloadManager.getInstance().saveDir + picFileName);
        ImageDownloadManager.TaskParams params = new ImageDownloadManager.TaskParams();
        params.enabled = true;
        params.quality = 85;
        params.uploadFlag = true;
        params.fileSize = 1280;
        params.progress = picOrientation;
        params.fileName = picFileName;
        ImageDownloadManager.getInstance().submitTask(bytes, params);
    }

    @Override
    public void release() {

    }

    @Override
    public void openPhotoList() {
        EditPhotoListActivity.startAreaNew(activity, poiOrderId);
    }


    /**
     * Builds the track as a small state machine: inside the polygon the first fix opens a segment
     * and later fixes extend it, and leaving the polygon closes it. Every change re-formats the
     * full map on this thread and hands only the string to the serial dispatcher, so the write
     * never reads trackCoords while it is being changed.
     */
    public void onLocationChanged(AMapLocation aLocation) {
        if (aLocation == null || polygon == null || poi == null) {
            return;
        }
        if (polygon.contains(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()))) {
            // An empty track means a new segment: its single point is stored under segmentIndex at
            // once, so a later exit can close it.
            if (track.isEmpty()) {
                track.add(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                if (trackCoords == null) {
                    trackCoords = new HashMap<>();
                }
                trackCoords.put(segmentIndex, StringNumberUtils.toLatLngString(track));
                final String trackString = StringMapParser.format(trackCoords);
                ThreadDispatcher2.getInstance().executeSerial(new Runnable() {
                    @Override
                    public void run() {

                        RegionDatabase.getInstance().getPackDao().updateTrack(poi.getId(), trackString);

                    }
                });

            } else {
                if (trackCoords == null || track.isEmpty()) {
                    return;
                }
                lastPoint = track.get(track.size() - 1);
                distance = GeoUtils3.calculateDistance(lastPoint, new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                // Fixes no more than 2 from the last kept point, in the units calculateDistance
                // returns, are dropped to keep jitter out of the track; for example a move of 1.5
                // adds nothing.
                if (distance > 2) {
                    track.add(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                    trackCoords.put(segmentIndex, StringNumberUtils.toLatLngString(track));
                    final String trackString = StringMapParser.format(trackCoords);
                    ThreadDispatcher2.getInstance().executeSerial(new Runnable() {
                        @Override
                        public void run() {

                            RegionDatabase.getInstance().getPackDao().updateTrack(poi.getId(), trackString);
                        }
                    });
                }


            }


        } else {
            // Outside the polygon with no open segment there is nothing to close.
            if (trackCoords == null || track.isEmpty()) {
                return;
            }
            // Closing stores the final points, advances segmentIndex and clears the track, so
            // re-entering starts a fresh segment under the next key: after segment 2 closes, the
            // next entry writes key 3.
            if (trackCoords.containsKey(segmentIndex)) {


                trackCoords.put(segmentIndex, StringNumberUtils.toLatLngString(track));
                segmentIndex = segmentIndex + 1;
                track.clear();
                final String trackString = StringMapParser.format(trackCoords);
                ThreadDispatcher2.getInstance().executeSerial(new Runnable() {
                    @Override
                    public void run() {

                        RegionDatabase.getInstance().getPackDao().updateTrack(poi.getId(), trackString);
                    }
                });

            }
        }


    }

}
