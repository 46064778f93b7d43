/*
 * Builds and sends the area submission for one package and interprets the reply. setParams must
 * run first: it stores the package order id, reads that package's POIs and photos from the local
 * database, and serializes the qualifying POIs into buildingTaskInfo, which networkParams then
 * sends. onSuccess marks code 4 with the parsed SubmitRegionPoiResult or code 5 with a message.
 * The static isBuildingAround judges from a POI's trace whether the walk covered the building
 * outline without large gaps.
 */
package lorvario.task.region.submit.model.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.collection.realname.network.CommunityUrls;
import com.autonavi.floor.android.log.KxLog;
import lorvario.task.region.work.view.map.CPServerCoordsParser;
import com.autonavi.gxdtaojin.toolbox.map.MapUtils;
import com.autonavi.gxdtaojin.toolbox.map.SpatialMathUtils;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.utils.GsonUtils;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.annotation.Logic;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lorvario.task.region.RegionCommunityModule;
import lorvario.task.region.base.network.BaseNetworkLogic;
import lorvario.task.region.base.utils.RegionSharedPrefrenceUtils;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.dao.TraceMapConverter;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

@Logic("区域包任务.提交操作.区域包总任务提交")
public class SubmitRegionPoiLogic extends BaseNetworkLogic {

    private String pkgOrderId;
    /**
     * Stays "" until buildBuildingTaskInfo serializes a list; an empty order id returns early and
     * leaves it unchanged.
     */
    private String buildingTaskInfo = "";

    @Override
    public String path() {
        return "/area/submit";
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        Map params = new HashMap(5);
        params.put("area_task_id", pkgOrderId);
        params.put("building_task_info", buildingTaskInfo);
        return params;
    }

    @Override
    public void onSuccess(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                markResult(5, "服务端返回失败！");
                return;
            }
            // modelFromJson comes from the base class; a null result and any exception while
            // parsing both end in code 5 with the same message.
            SubmitRegionPoiResult result = modelFromJson(json, SubmitRegionPoiResult.class);

            if (result == null) {
                markResult(5, "数据返回异常");
            } else {
                // A nonzero errno fails even when the body parsed; a non-empty errinfo is saved to
                // shared preferences before code 5 is marked.
                if (result.errno != 0) {
                    if (!TextUtils.isEmpty(result.errinfo))
                        RegionSharedPrefrenceUtils.setFailureMessessage(RegionCommunityModule.getAppContext(), result.errinfo);
                    markResult(5, "数据返回异常");
                    return;
                }
                // Only errno 0 gets here; failed_building_ids is not inspected, the whole result
                // object is passed on.
                markResult(4, result);
            }

        } catch (Exception e) {
            e.printStackTrace();
            markResult(5, "数据返回异常");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // String.valueOf turns a missing key into the text "null", which is not empty, so the
        // database lookup still runs with it. These queries run on the calling thread, before any
        // request is sent.
        this.pkgOrderId = String.valueOf(params.get("pkgOrderId"));
        buildBuildingTaskInfo(pkgOrderId);
    }

    /**
     * Keeps the database order of POIs, drops those ruled out by the two checks below, and
     * serializes the rest with Gson.
     */
    private void buildBuildingTaskInfo(String pkgOrderId) {
        if (TextUtils.isEmpty(pkgOrderId)) {
            return;
        }

        List<RegionSinglePoi> poiList = RegionDatabase.getInstance().getSinglePoiDao().queryAllPoiWithPkgOrderID(pkgOrderId);
        List<RegionSubmitBuildingInfo> buildingInfoList = new ArrayList<>();
        for (final RegionSinglePoi poiTaskInfo :
                poiList) {
            List<RegionPhoto> photoList = RegionDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(poiTaskInfo.getOrderID());
            // First filter, with no message: no stored photos, a status other than 1 to 3 and no
            // surrounding trace drop the POI. Status 0 with zero photos and no trace is skipped;
            // the same POI with status 2 is kept with an empty pic_param.
            if (photoList.size() <= 0 && poiTaskInfo.getTaskStatus() != 1 && poiTaskInfo.getTaskStatus() != 2 && poiTaskInfo.getTaskStatus() != 3 && !isBuildingAround(poiTaskInfo.getTracedMaps(), poiTaskInfo.getBuilding_coord(), poiTaskInfo.getLng(), poiTaskInfo.getLat())) {
                continue;
            }
            List<RegionSubmitBuildingInfo.PictureParam> pictureParamList = new ArrayList<>();
            for (RegionPhoto photoTaskInfo :
                    photoList) {
                // Photos with an empty getOssUrl are left out, so pic_param can be shorter than
                // photoList; pic_id carries the URL itself.
                if (!TextUtils.isEmpty(photoTaskInfo.getOssUrl())) {
                    RegionSubmitBuildingInfo.PictureParam pictureParam = new RegionSubmitBuildingInfo.PictureParam();
                    pictureParam.pic_id = (photoTaskInfo.getOssUrl());
                    pictureParam.lng = (photoTaskInfo.getLng());
                    pictureParam.lat = (photoTaskInfo.getLat());
                    pictureParam.shoot_time = (photoTaskInfo.getTimestamp());
                    pictureParam.accuracy = (photoTaskInfo.getAccuracy());
                    pictureParam.shoot_orient = (photoTaskInfo.getOrientation());
                    pictureParam.pic_no = (photoTaskInfo.getNumber());
                    pictureParam.shoot_auto = (photoTaskInfo.getCaptureMode());
                    pictureParamList.add(pictureParam);
                }
            }

            // Covers a POI that has photos but none with an OSS URL, no status 1 to 3, and no
            // surrounding trace. continue skips only this POI: later POIs are still processed
            // and added.
            if (poiTaskInfo.getTaskStatus() != 1 && poiTaskInfo.getTaskStatus() != 2 && poiTaskInfo.getTaskStatus() != 3 && !isBuildingAround(poiTaskInfo.getTracedMaps(), poiTaskInfo.getBuilding_coord(), poiTaskInfo.getLng(), poiTaskInfo.getLat()) && pictureParamList.isEmpty()) {
                KxToast.showLong(poiTaskInfo.getName() + " :" + "图片信息为空，无法提交");
                continue;
            }

            RegionSubmitBuildingInfo buildingInfo = new RegionSubmitBuildingInfo();

            buildingInfo.pic_param = pictureParamList;

            buildingInfo.building_id = poiTaskInfo.getOrderID();
            // Statuses 1 to 3 are also what lets a POI without any picture through both checks
            // above.
            switch (poiTaskInfo.getTaskStatus()) {
                case 1:
                    buildingInfo.user_report = 1;
                    break;
                case 2:
                    buildingInfo.user_report = 2;
                    break;
                case 3:
                    buildingInfo.user_report = 3;
                    break;
                default:
                    buildingInfo.user_report = 0;
                    break;
            }

            buildingInfo.user_track = buildTrackString(poiTaskInfo);
            buildingInfo.report_location = 0;
            // Same inputs as in the filters above, so the same answer; it is recomputed, parsing
            // and projecting the trace again.
            buildingInfo.buliding_around = isBuildingAround(poiTaskInfo.getTracedMaps(), poiTaskInfo.getBuilding_coord(), poiTaskInfo.getLng(), poiTaskInfo.getLat()) ? 1 : 0;
            // report_location, shoot_type, data_source and mode are always sent as 0.
            buildingInfo.shoot_type = 0;
            buildingInfo.data_source = 0;
            buildingInfo.mode = 0;

            buildingInfoList.add(buildingInfo);
        }

        buildingTaskInfo = GsonUtils.toJson(buildingInfoList);
    }

    /**
     * Joins the points of every traced segment, in map value order, into one track string. A map
     * that cannot be read, or a segment that fails to parse, gives "".
     */
    private String buildTrackString(RegionSinglePoi poiTaskInfo) {
        Map<Integer, String> tracedMaps;
        tracedMaps = TraceMapConverter.stringToObject(poiTaskInfo.getTracedMaps());
        if (tracedMaps == null) {
            return "";
        }
        List<LatLng> list = new ArrayList<>();
        Collection<String> values = tracedMaps.values();
        try {
            for (String s : values) {
                list.addAll(Objects.requireNonNull(StringUtil.tranStringList2Latlng(s)));
            }
        } catch (NullPointerException e) {
            return "";
        }
        return StringUtil.transLngLatList2String(list);
    }

    /**
     * Largest allowed distance, as CoordinateUtil.calculateDistance measures it, between two
     * projected points adjacent in bearing order; one larger gap makes isBuildingAround false.
     */
    public static final int TRACE_THRESHOLD_DISTANCE_JUDGE = 10;
    public static final int TRACE_THRESHOLD_DISTANCE_RECORD = 2;

    /**
     * True only when the trace, projected onto the building outline, leaves no gap above
     * TRACE_THRESHOLD_DISTANCE_JUDGE between neighbours ordered by bearing around (lng, lat). A
     * missing or unreadable trace, fewer than two trace points, fewer than two distinct projected
     * points, or any exception give false.
     */
    public static boolean isBuildingAround(String tracedMaps, String building_coord, double lng, double lat) {
        Map<Integer, String> maps;
        if (tracedMaps == null || tracedMaps.isEmpty()) {
            return false;
        }

        maps = TraceMapConverter.stringToObject(tracedMaps);
        if (maps == null) {
            return false;
        }

        // Segments are joined in the map's value order; a segment that parses to null makes
        // requireNonNull throw, which gives false.
        List<LatLng> latLngList = new ArrayList<>();
        Collection<String> values = maps.values();
        try {
            for (String s : values) {
                latLngList.addAll(Objects.requireNonNull(StringUtil.tranStringList2Latlng(s)));
            }
        } catch (NullPointerException e) {
            return false;
        }

        // A single recorded point returns false before any geometry is built.
        if (latLngList.size() < 2) {
            return false;
        }

        Set<Point> set = new HashSet<>();
        List<SingleTraceInfo> singleTraceInfoList = new ArrayList<>();
        //其他点到corridor的最近点
        List<Point> nearestPointInLineList;
        //构建坐标系
        GeometryFactory geomFactory = new GeometryFactory();
        nearestPointInLineList = new ArrayList<>();
        try {
            // Outline points become the LineString with x as longitude and y as latitude, matching
            // the trace points below; an exception from parsing or from building the line gives
            // false.
            List<LatLng> list = CPServerCoordsParser.getCoordList(building_coord);
            Coordinate[] coordinates = new Coordinate[list.size()];
            for (int k = 0; k < list.size(); k++) {
                coordinates[k] = new Coordinate(list.get(k).longitude, list.get(k).latitude);
            }
            LineString amapLine = geomFactory.createLineString(coordinates);
            // Each trace point is replaced by its nearest point on the outline, so only positions
            // along the building edge are compared, not how far the walker stood from it.
            for (LatLng latLng : latLngList) {
                //轨迹的所有点
                Point point = geomFactory.createPoint(new Coordinate(latLng.longitude, latLng.latitude));
                //获取与每个点的最近点
                Point nearestPoint = SpatialMathUtils.getNearestPointInLine(point, amapLine);
                nearestPointInLineList.add(nearestPoint);
            }

            //最近点去重后计算相对中心点的方向角
            for (Point point : nearestPointInLineList) {
                // Projected points the set already holds are skipped, so trace points landing on
                // the same spot count once.
                if (set.add(point)) {
                    SingleTraceInfo singleTraceInfo = new SingleTraceInfo();
                    // LatLng takes latitude first, so y and x are swapped back here.
                    singleTraceInfo.latLng = new LatLng(point.getY(), point.getX());
                    // Bearing between this outline point and the given lng, lat; it is used only
                    // for ordering.
                    singleTraceInfo.rotation = MapUtils.bearing(point.getX(), point.getY(), lng, lat);
                    singleTraceInfoList.add(singleTraceInfo);
                }
            }

            //按方向角排序
            Collections.sort(singleTraceInfoList, (o1, o2) -> {
                if (o1.rotation < o2.rotation) {
                    return -1;
                }
                if (o1.rotation == o2.rotation) {
                    return 0;
                } else {
                    return 1;
                }
            });

            // Walks the sorted points as a ring, the last compared with the first. Bearings 10,
            // 120, 250 with gaps 4, 6 and 12 fail on the closing pair 250 to 10, since 12 exceeds
            // 10.
            for (int i = 0; i < singleTraceInfoList.size(); i++) {
                // A single distinct projected point fails here on the first pass.
                if (singleTraceInfoList.size() < 2) {
                    return false;
                } else {
                    final int nextIndex;
                    if (i == singleTraceInfoList.size() - 1) {
                        nextIndex = 0;
                    } else {
                        nextIndex = i + 1;
                    }
                    final double minDistance = CoordinateUtil.calculateDistance(singleTraceInfoList.get(i).latLng, singleTraceInfoList.get(nextIndex).latLng);
                    KxLog.d("isBuildingAround", "distance:" + i + "  " + minDistance + "latlng: " + singleTraceInfoList.get(i).latLng.latitude + "  " + singleTraceInfoList.get(i).latLng.longitude + " " + singleTraceInfoList.get(nextIndex).latLng.latitude + "  " + singleTraceInfoList.get(nextIndex).latLng.longitude);
                    if (minDistance > TRACE_THRESHOLD_DISTANCE_JUDGE) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


}
