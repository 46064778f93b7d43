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
import unnamed.PackDao;
import unnamed.PhotoEntity;
import unnamed.RegionBundle;
import unnamed.RegionCounts;
import unnamed.RegionPoint;
import unnamed.RegionTask;
import unnamed.RegionWorkData;
import com.prinefen.router.logic.LogicResult;
import unnamed.ThreadDispatcher2;

/**
 * Loads one POI with its pack and photos and turns them into a RegionWorkData posted on
 * resultLiveData.
 */
public class RegionWorkViewModel extends BaseViewModel {
    public GGCLiveData<RegionWorkData> resultLiveData = new GGCLiveData<>();

    public RegionWorkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Any missing pack, poi or photo list, and any exception, posts null, so observers must accept
     * null. A null result.data returns without posting anything.
     */
    private void buildResult(LogicResult result) {
        try {
            if (result.data == null)
                return;
            RegionBundle bundle = (RegionBundle) result.data;
            if (bundle == null) {
                resultLiveData.postValue(null);
                return;
            }

            RegionPack pack = bundle.pack;
            RegionSinglePoi poi = bundle.poi;
            List<PhotoEntity> photos = bundle.photos;
            if (pack == null || poi == null || photos == null) {
                resultLiveData.postValue(null);
                return;
            }

            RegionWorkData resultData = new RegionWorkData();

            RegionCounts pics = new RegionCounts();
            pics.total = photos.size();
            resultData.counts = pics;

            ArrayList<RegionPoint> poiList = new ArrayList<>();
            resultData.points = poiList;
            // One map point per photo, in list order.
            for (PhotoEntity photo : photos) {
                RegionPoint p = new RegionPoint();
                p.position = new LatLng(photo.getLatitude(), photo.getLongitude());
                p.photoPath = photo.getPhotoPath();
                poiList.add(p);
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            List<LatLng> locs = CPCoodrsParser.parse(poi.getCoordinates());
            for (LatLng ll : locs) {
                // This checks the POI's own latitude and longitude, not each vertex. If either is
                // exactly 0.0, every vertex is skipped.
                if (poi.getLatitude() == 0.0D || poi.getLongitude() == 0.0D)
                    continue;
                builder.include(new LatLng(ll.latitude, ll.longitude));
            }
            // If build throws, the catch below posts null.
            resultData.bounds = builder.build();

            RegionTask task = new RegionTask();
            task.packOrderId = pack.getPackOrderId();
            task.packName = pack.getPackName();
            task.packType = pack.getPackType();
            task.poiOrderId = poi.getPoiOrderId();
            task.photoCount = photos.size();
            task.poiName = poi.getPoiName();
            task.address = poi.getAddress();
            task.poiType = poi.getPoiType();
            task.price = poi.getPrice();
            task.deadline = poi.getDeadline();
            task.coordinates = poi.getCoordinates();
            task.latitude = poi.getLatitude();
            task.longitude = poi.getLongitude();
            task.remark = poi.getRemark();
            resultData.task = task;

            resultLiveData.postValue(resultData);
        } catch (Exception e) {
            resultLiveData.postValue(null);
        }
    }

    /**
     * Flag to status: 1 not found→1, 2 unreachable→3, 3 marked→2, 4→4, 5→0. Flags 4 and 5 clear
     * all three booleans. Any other flag writes the POI back unchanged. This runs synchronously,
     * so callers off the main thread use updatePoiStatusAsync.
     */
    public static void updatePoiStatus(String poiId, int flag) {
        RegionDatabase db = RegionDatabase.getInstance();
        if (db == null) return;
        PackDao dao = db.getPackDao();
        if (dao == null) return;

        RegionSinglePoi p = dao.findPoiByOrderId(poiId);
        if (p == null) return;
        switch (flag) {
            case 1: {
                //设置POI点状态找不到
                p.setCanNotFound(true);
                p.setCanNotApproach(false);
                p.setMarked(false);
                p.setStatus(1);
            }
            break;
            case 2: {
                //设置POI点状态不可达
                p.setCanNotFound(false);
                p.setCanNotApproach(true);
                p.setMarked(false);
                p.setStatus(3);
            }
            break;
            case 3: {
                //设置POI点状态已标注问题点
                p.setCanNotFound(false);
                p.setCanNotApproach(false);
                p.setMarked(true);
                p.setStatus(2);
            }
            break;
            case 4: {
                p.setCanNotFound(false);
                p.setCanNotApproach(false);
                p.setMarked(false);
                p.setStatus(4);
            }
            break;
            case 5: {
                p.setCanNotFound(false);
                p.setCanNotApproach(false);
                p.setMarked(false);
                p.setStatus(0);
            }
            break;
        }
        RegionDatabase.getInstance().getPackDao().updatePoi(p);
    }

    @NonNull
    public GGCLiveData<RegionWorkData> getResultLiveData() {
        return this.resultLiveData;
    }

    public void fetchPoiData(@NonNull String pkgOrderID, @NonNull String poiOrderID) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("pkgOrderID", pkgOrderID);
        params.put("poiOrderID", poiOrderID);
        // buildResult publishes with postValue, so it can run on whatever thread the callback
        // uses.
        LogicRouter.asynExecute("区域包任务.作业.数据库.院内点数据库获取", params, r -> buildResult(r));
    }

    public void updatePoiStatusAsync(@NonNull String poiOrderId, int flag) {
        // Hands the database write to ThreadDispatcher2.runSerial instead of running it on the
        // caller's thread.
        ThreadDispatcher2.runSerial(() -> updatePoiStatus(poiOrderId, flag));
    }
}
