/*
 * Loads, on the dispatcher's serial queue, the data for one POI inside a region package. That data
 * is the pack row, the POI row, all POIs of the pack and the POI's photos. It returns them
 * together as a RegionDatabaseResponse through markResult code 4.
 */
package lorvario.task.region.work.model.logic.Database;

import androidx.annotation.NonNull;

import com.autonavi.floor.android.log.KxLog;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;
import java.util.Map;

import lorvario.task.region.work.model.entity.RegionDatabaseResponse;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

@Logic("区域包任务.作业.数据库.院内点数据库获取")
public class RegionSinglePoiDatabaseLogic extends BaseAsynLogic {
    public static final String TAG = "RegionSPoiDatabaseLogic";

    /**任务包ID*/
    public String pkgOrderId;
    /**任务点ID*/
    public String poiOrderId;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // pkgOrderID selects the pack and its POI list, and poiOrderID selects the single POI and
        // its photos.
        pkgOrderId = stringOf(params, "pkgOrderID");
        poiOrderId = stringOf(params, "poiOrderID");
    }

    @Override
    public void run() {
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                KxLog.e("SinglePoiDatabaseLogic", "test run");
                RegionDatabaseResponse returnData = new RegionDatabaseResponse();
                // Nothing is checked for null here; whatever each query returns goes into the
                // response unchanged.
                RegionPack cPack = RegionDatabase.getInstance().getRegionDao().queryCommunityPackWithOrderID(pkgOrderId);
                RegionSinglePoi sPoi = RegionDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(poiOrderId);
                List<RegionSinglePoi> sPois = RegionDatabase.getInstance().getSinglePoiDao().queryAllPoiWithPkgOrderID(pkgOrderId);
                List<RegionPhoto> photos = RegionDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(poiOrderId);

                returnData.singlePois = sPois;
                returnData.photoList = photos;
                returnData.singlePoi = sPoi;
                returnData.regionPack = cPack;
                // Code 4 is marked unconditionally, so the code alone does not show that any field
                // of the response is filled.
                markResult(4, returnData);
            }
        });
    }
}
