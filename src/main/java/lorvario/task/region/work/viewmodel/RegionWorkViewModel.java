/*
 * Loads the data for one point of a region task and turns it into a RegionWorkData for the screen,
 * and writes status changes for that point back to the region database. fetchPoiData sends the
 * package and point order IDs to a named LogicRouter route. That route's callback runs
 * buildResult, which posts either a complete RegionWorkData or null to resultLiveData.
 * updatePoiStatusAsync passes updatePoiStatus to ThreadDispatcher2; that method loads the stored
 * point, rewrites its flags and status, and saves it.
 */
package lorvario.task.region.work.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.alsavio.basic.modules.GGCLiveData;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

import com.prinefen.router.logic.LogicRouter;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import lorvario.task.region.work.model.entity.RegionDatabaseResponse;
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import unnamed.RegionCounts;
import unnamed.RegionPoint;
import unnamed.RegionTask;
import unnamed.RegionWorkData;
import com.prinefen.router.logic.LogicResult;
import unnamed.ThreadDispatcher2;

public class RegionWorkViewModel extends BaseViewModel {
    public GGCLiveData<RegionWorkData> resultLiveData = new GGCLiveData<>();

    public RegionWorkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Observers receive null whenever the response is incomplete or any step throws. When
     * result.data itself is null they receive nothing at all.
     */
    private void buildResult(LogicResult result) {
        try {
            if (result.data == null)
                return;
            // A data object of any other type throws here and is caught below, which posts null.
            RegionDatabaseResponse bundle = (RegionDatabaseResponse) result.data;
            if (bundle == null) {
                resultLiveData.postValue(null);
                return;
            }

            RegionPack pack = bundle.regionPack;
            RegionSinglePoi poi = bundle.singlePoi;
            List<RegionPhoto> photos = bundle.photoList;
            if (pack == null || poi == null || photos == null) {
                resultLiveData.postValue(null);
                return;
            }

            RegionWorkData resultData = new RegionWorkData();

            RegionCounts pics = new RegionCounts();
            pics.total = photos.size();
            resultData.counts = pics;

            // Builds one map point per photo, in the photo list's order, pairing its coordinates
            // with its file path.
            ArrayList<RegionPoint> poiList = new ArrayList<>();
            resultData.points = poiList;
            for (RegionPhoto photo : photos) {
                RegionPoint p = new RegionPoint();
                p.location = new LatLng(photo.getLat(), photo.getLng());
                p.photoPath = photo.getFilePath();
                poiList.add(p);
            }

            // These bounds enclose the traced building outline, not the photo positions.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> locs = CPCoodrsParser.parse(poi.getBuilding_coord());
            for (LatLng ll : locs) {
                // This checks each vertex's own latitude and longitude. A vertex with either
                // exactly 0.0 is skipped.
                if (ll.latitude == 0.0D || ll.longitude == 0.0D)
                    continue;
                builder.include(new LatLng(ll.latitude, ll.longitude));
            }
            // Any exception from build() is caught below and turns the whole result into null.
            resultData.bounds = builder.build();

            RegionTask task = new RegionTask();
            task.areaTaskId = pack.getPkgOrderID();
            task.taskId = poi.getOrderID();
            // Same value as counts.total; both come from the size of the photo list.
            task.photoCount = photos.size();
            task.taskName = poi.getName();
            task.taskAddress = poi.getAddress();
            task.lat = poi.getLat();
            task.lng = poi.getLng();
            // The three shapes all come from the same point: the 20 m buffer becomes regionShape,
            // the 10 m buffer becomes roadShape, and the raw outline becomes traceShape.
            task.regionShape = poi.getBuilding_coord_buffer_20m();
            task.roadShape = poi.getBuilding_coord_buffer_10m();
            task.traceShape = poi.getBuilding_coord();
            task.tracePoints = poi.getTracedMaps();
            resultData.task = task;

            resultLiveData.postValue(resultData);
        } catch (Exception e) {
            resultLiveData.postValue(null);
        }
    }

    /**
     * Static, so it needs no view model instance. It looks up the point by order ID and returns
     * silently if the database, DAO or point is missing. Flags 1 to 3 each set exactly one of the
     * three problem markers, with statuses 1, 3 and 2 respectively. Flags 4 and 5 clear all three
     * markers and set statuses 4 and 0. Any other flag leaves the point as loaded but still saves
     * it.
     */
    public static void updatePoiStatus(String poiId, int flag) {
        RegionDatabase db = RegionDatabase.getInstance();
        if (db == null) return;
        RegionSinglePoiDao dao = db.getSinglePoiDao();
        if (dao == null) return;

        RegionSinglePoi p = dao.querySinglePoiWithOrderID(poiId);
        if (p == null) return;
        switch (flag) {
            case 1: {
                //设置POI点状态找不到
                p.setNoExistence(true);
                p.setCanNotApproach(false);
                p.setNoPoi(false);
                p.setStatus(1);
            }
            break;
            case 2: {
                //设置POI点状态不可达
                p.setNoExistence(false);
                p.setCanNotApproach(true);
                p.setNoPoi(false);
                p.setStatus(3);
            }
            break;
            case 3: {
                //设置POI点状态已标注问题点
                p.setNoExistence(false);
                p.setCanNotApproach(false);
                p.setNoPoi(true);
                p.setStatus(2);
            }
            break;
            case 4: {
                p.setNoExistence(false);
                p.setCanNotApproach(false);
                p.setNoPoi(false);
                p.setStatus(4);
            }
            break;
            case 5: {
                p.setNoExistence(false);
                p.setCanNotApproach(false);
                p.setNoPoi(false);
                p.setStatus(0);
            }
            break;
        }
        RegionDatabase.getInstance().getSinglePoiDao().updateSinglePoi(p);
    }

    @NonNull
    public GGCLiveData<RegionWorkData> getResultLiveData() {
        return this.resultLiveData;
    }

    public void fetchPoiData(@NonNull String pkgOrderID, @NonNull String poiOrderID) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pkgOrderID", pkgOrderID);
        params.put("poiOrderID", poiOrderID);
        // Runs asynchronously. buildResult receives the router's LogicResult, and the outcome is
        // exposed only through resultLiveData.
        LogicRouter.asynExecute("区域包任务.作业.数据库.院内点数据库获取", params, r -> buildResult(r));
    }

    /**
     * flag takes the same values that updatePoiStatus handles.
     */
    public void updatePoiStatusAsync(@NonNull String poiOrderId, int flag) {
        ThreadDispatcher2.runSerial(() -> updatePoiStatus(poiOrderId, flag));
    }
}
