/*
 * Network logic that submits an area-package order. initParams reads the order id, then submitPois
 * loads that order's POIs and photos from the local database and turns them into a JSON string.
 * getParams sends both values to /area/submit on the host from ApiHostConfig.getHuodongHost.
 * isBuildingAround checks whether a walked track surrounds a building outline, and onSuccess posts
 * result 4 with the parsed reply or 5 with a message on any failure. initParams has to run before
 * getParams, because it fills both request fields.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.toolbox.map.MapUtils;
import com.prinefen.router.logic.annotation.Logic;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorvario.task.region.RegionCommunityModule;
import lorvario.task.region.base.network.BaseNetworkLogic;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * 区域包总任务提交
 */
@Logic("区域包任务.提交操作.区域包总任务提交")
public class BuildingAroundLogic extends BaseNetworkLogic {

    /**
     * Filled from pkgOrderId in initParams and sent as area_task_id.
     */
    public String areaTaskId;
    /**
     * JSON array of POI submissions built by submitPois. It stays "" if submitPois returns early.
     */
    public String buildingTaskInfo = "";
    /**
     * The gap test uses a strict greater-than, so a gap of exactly 10 metres still passes.
     */
    public static final int MAX_DISTANCE_METERS = 10; // 距离阈值
    public static final int MIN_POINT_COUNT = 2; // 至少2个采样点

    /**
     * 判断建筑轮廓点投影到轨迹后，相邻投影点间距是否都在阈值内
     */
    public static boolean isBuildingAround(String polygonJson, String walks, double lng, double lat) {
        // A missing outline gives false right away, before the track is parsed.
        if (polygonJson == null || polygonJson.isEmpty()) return false;

        // 1. 提取多边形边界点
        Map<Integer, String> polygonMap = StringMapParser.parse(polygonJson);
        // An outline that cannot be parsed also gives false, and so does one with fewer than two
        // points in total.
        if (polygonMap == null) return false;

        List<LatLng> checkPoints = new ArrayList<>();
        for (String polygonStr : polygonMap.values()) {
            checkPoints.addAll(StringNumberUtils.parseLatLngList(polygonStr));
        }
        if (checkPoints.size() < MIN_POINT_COUNT) return false;

        // 2. 投影所有多边形点到轨迹线
        Set<Point> uniqueProjections = new HashSet<>();
        List<Point> projections = new ArrayList<>();
        List<RoutePoint> sourcePoints = new ArrayList<>();
        GeometryFactory geometryFactory = new GeometryFactory();
        try {

            // The track string becomes a JTS LineString. Any parse or geometry exception in this
            // block goes to the catch below and gives false.
            List<LatLng> latLngList = CPCoodrsParser.parse(walks);
            Coordinate[] coordinates = new Coordinate[latLngList.size()];
            for (int j = 0; j < latLngList.size(); j++) {
                // JTS coordinates are x = longitude and y = latitude, which is why the projections
                // are read back as LatLng(getY, getX).
                coordinates[j] = new Coordinate(latLngList.get(j).longitude, latLngList.get(j).latitude);
            }
            LineString lineString = geometryFactory.createLineString(coordinates);
            // 投影点到线上
            for (LatLng checkPoint : checkPoints) {
                Point poiPt = geometryFactory.createPoint(
                        new Coordinate(checkPoint.longitude, checkPoint.latitude)
                );
                Point projPt = GeoUtils2.projectToLine(poiPt, lineString); // 投影点
                projections.add(projPt);
            }


            // 3. 投影点去重
            for (int i = 0; i < projections.size(); i++) {
                Point projPt = projections.get(i);

                // A projection that the set treats as already present is skipped. Several outline
                // points landing on the same track spot therefore count once.
                if (!uniqueProjections.add(projPt)) continue;

                RoutePoint routePoint = new RoutePoint();
                routePoint.latLng = new LatLng(projPt.getY(), projPt.getX());
                // The bearing is measured from the projection to the given lng/lat. Sorting by it
                // orders the projections around that position.
                routePoint.bearing = MapUtils.bearing(projPt.getX(), projPt.getY(), lng, lat);
                sourcePoints.add(routePoint);
            }

            // 4. 按轴角排序
            Collections.sort(sourcePoints, new Comparator<RoutePoint>() {
                @Override
                public int compare(RoutePoint lhs, RoutePoint rhs) {
                    return compareByBearing(lhs, rhs);
                }
            });

            // 5. 检查轮廓间距是否超过阈值
            for (int i = 0; i < sourcePoints.size(); i++) {
                // With fewer than two distinct projections this returns false on the first pass.
                // The list is never empty here, because at least two outline points were
                // projected.
                if (sourcePoints.size() < 2) return false;

                double distance;
                // The last point is measured against the first to close the ring. For example,
                // with bearings 10, 100, 190 and 280, the gaps checked are 0–1, 1–2, 2–3 and 3–0.
                if (i == sourcePoints.size() - 1) {
                    distance = GeoUtils3.calculateDistance(
                            sourcePoints.get(i).latLng,
                            sourcePoints.get(0).latLng // 闭合轮廓的首尾连接
                    );
                } else {
                    distance = GeoUtils3.calculateDistance(
                            sourcePoints.get(i).latLng,
                            sourcePoints.get(i + 1).latLng
                    );
                }

                int next = (i + 1) % projections.size();
                Logger6.log("isBuildingAround", "distance:" + i + "  " + distance + "latlng: " + projections.get(i).getY() + "  " + projections.get(i).getX() + " " + projections.get(next).getY() + "  " + projections.get(next).getX());

                // One oversized gap anywhere in the ring is enough to reject the whole track.
                if (distance > MAX_DISTANCE_METERS) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Orders points by ascending bearing, returning -1, 0 or 1.
     */
    public static int compareByBearing(RoutePoint lhs, RoutePoint rhs) {
        return lhs.bearing < rhs.bearing ? -1 : (lhs.bearing == rhs.bearing ? 0 : 1);
    }

    @Override
    public String getBaseUrl() {
        return ApiHostConfig.getHuodongHost();
    }

    @Override
    public Map getParams() {
        Map<String, String> map = new HashMap<>(5);
        map.put("area_task_id", areaTaskId);
        map.put("building_task_info", buildingTaskInfo);
        return map;
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/area/submit";
    }

    @Override
    public void onSuccess(String responseData) {
        try {
            // An empty body is treated like a failed reply and posts result 5.
            if (TextUtils.isEmpty(responseData)) {
                ToastUtils.show("服务端返回失败！");
                postResult(5, "服务端返回失败！");
                return;
            }
            SubmitResponse response = parseJson(responseData, SubmitResponse.class);
            if (response != null) {
                // A non-zero code shows the server's message, when there is one, as both a toast
                // and through ErrorMessages, then posts result 5.
                if (response.code != 0) {
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastUtils.show(response.message);
                        ErrorMessages.show(RegionCommunityModule.getContext(), response.message);
                    }
                    postResult(5, "数据返回异常");
                    return;
                }
                // On success the parsed SubmitResponse object itself is posted, not a string.
                postResult(4, response);
            } else {
                ToastUtils.show("数据返回异常！");
                postResult(5, "数据返回异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("数据返回异常！");
            postResult(5, "数据返回异常");
        }
    }

    @Override
    public void onError(Throwable tr) {
        super.onError(tr);
    }

    /**
     * Flattens every ring of the POI polygon into one point list. Two rings of four points each
     * become one string of eight points, so the ring boundaries are lost. An unparseable polygon
     * gives "".
     */
    public final String encodePoiPolygon(RegionSinglePoi poi) {
        Map<Integer, String> polygonMap = StringMapParser.parse(poi.getPolygon());
        if (polygonMap == null) return "";

        List<LatLng> allPoints = new ArrayList<>();
        for (String polygonStr : polygonMap.values()) {
            allPoints.addAll(StringNumberUtils.parseLatLngList(polygonStr));
        }
        return StringNumberUtils.toLngLatString(allPoints);
    }

    public final void submitPois(String orderId) {
        // An empty order id returns without touching buildingTaskInfo, so it keeps its previous
        // value.
        if (TextUtils.isEmpty(orderId)) return;
        List<RegionSinglePoi> pois = RegionDatabase.getInstance().getPackDao().queryByOrderId(orderId);

        List<PoiSubmitInfo> submitPois = new ArrayList<>();
        for (RegionSinglePoi poi : pois) {

            // 构建单个POI的数据
            List<PhotoEntity> photoEntities= RegionDatabase.getInstance().getPhotoDao().queryByPoiId(poi.getPoiId());
            // A POI is skipped only when all three hold: it has no photo rows, its status is not
            // 1, 2 or 3, and the track does not surround it.
            if (photoEntities.size() <= 0 && !(poi.getStatus()==1||
                    poi.getStatus()==2||poi.getStatus()==3)
                    && !isBuildingAround(poi.getPolygon(),poi.getWalks(),poi.getLng(), poi.getLat())){
                continue;
            }

            // Only photo rows with a non-empty image path are copied into the submission.
            List<PoiSubmitInfo.PhotoInfo> photosList = new ArrayList<>();
            for (PhotoEntity item : photoEntities) {
                if (TextUtils.isEmpty(item.getImagePath())) {
                    continue;
                }
                PoiSubmitInfo.PhotoInfo pho = new PoiSubmitInfo.PhotoInfo();
                pho.imagePath = item.getImagePath();
                pho.lng = item.getLng();
                pho.lat = item.getLat();
                pho.shootTime = item.getShootTime();
                pho.accuracy = item.getAccuracy();
                pho.direction = item.getDirection();
                pho.mode = item.getMode();
                pho.type = item.getType();
                photosList.add(pho);
            }
            // Photo rows with empty paths are dropped above, so this can hit even when rows exist.
            // continue skips only this POI, and the remaining POIs are still collected.
            if (poi.getStatus()!=1 &&
                    poi.getStatus()!=2&&poi.getStatus()!=3
                    && !isBuildingAround(poi.getPolygon(),poi.getWalks(),poi.getLng(), poi.getLat())
                    && photosList.isEmpty()){
                ToastUtils.showWarning(poi.getName() + " :图片信息为空，无法提交");
                continue;
            }


            PoiSubmitInfo poiObj = new PoiSubmitInfo();
            poiObj.photos = photosList;
            poiObj.poiId = poi.getPoiId();
            // Status values 1, 2 and 3 pass through unchanged, and every other value is sent as 0.
            switch (poi.getStatus()) {
                case 1:
                    poiObj.status = 1;
                    break;
                case 2:
                    poiObj.status = 2;
                    break;
                case 3:
                    poiObj.status = 3;
                    break;
                default:
                    poiObj.status = 0;
                    break;
            }
            poiObj.polygon = encodePoiPolygon(poi);
            poiObj.traceCoordInfo = 0;
            // isBuildingAround is computed again here rather than reused from the checks above. It
            // is encoded as 1 or 0.
            poiObj.buildingAround = isBuildingAround(poi.getPolygon(),poi.getWalks(),poi.getLng(), poi.getLat())?1:0;
            poiObj.buildingCoordInfo = 0;
            poiObj.traceImageInfo = 0;
            poiObj.opType = 0;
            // 添加到提交列表
            submitPois.add(poiObj);
        }

        // The JSON is built from only the POIs that passed both filters, so it is an empty array
        // when none did.
        buildingTaskInfo = JsonUtils2.toJson(submitPois);
    }

    @Override
    public void initParams(@NonNull Map params) {
        super.initParams(params);
        // The id must be set before submitPois, because submitPois queries the database with it.
        areaTaskId = String.valueOf(params.get("pkgOrderId"));
        submitPois(areaTaskId);
    }
}
