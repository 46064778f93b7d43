/*
 * Reads one region pack and one point record from the region database by their order ids, together
 * with the pack's points and the point's photos. It returns them as a single RegionBundle.
 * parseParams must run before execute, because execute reads the two ids that parseParams stores.
 * The lookups run through ThreadDispatcher2.runSerial, and the bundle is passed on with code 4.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

@Logic("区域包任务.作业.数据库.院内点数据库获取")
public class RegionSinglePoiLogic extends BaseTask2 {
    public static final String LOGIC_NAME =  "RegionSPoiDatabaseLogic";

    public String pkgOrderId;
    public String poiOrderId;

    /**
     * A static helper that lets the anonymous Runnable pass a code and result to this logic's
     * forwardResult.
     */
    public static void dispatchResult(RegionSinglePoiLogic logic, int code, Object result) {
        logic.forwardResult(code, result);
    }

    @Override
    public void parseParams(@NonNull Map params) {
        super.parseParams(params);
        pkgOrderId = getParam(params, "pkgOrderID");
        poiOrderId = getParam(params, "poiOrderID");
    }

    @Override
    public void execute() {
        ThreadDispatcher2.runSerial(new Runnable() {
            @Override
            public void run() {
                Logger6.debug("SinglePoiDatabaseLogic", "test run");
                RegionBundle bundle = new RegionBundle();
                RegionPack pack = RegionDatabase.getInstance().getPackDao().findPack(pkgOrderId);
                RegionSinglePoi poi = RegionDatabase.getInstance().getSinglePoiDao().findPoi(poiOrderId);
                // The pack id selects the points list, while the point id selects the photos.
                bundle.pois = RegionDatabase.getInstance().getSinglePoiDao().findPoisOfPack(pkgOrderId);
                bundle.photos = RegionDatabase.getInstance().getPhotoDao().findPhotosOfPoi(poiOrderId);
                bundle.poi = poi;
                bundle.pack = pack;

                RegionSinglePoiLogic.dispatchResult(RegionSinglePoiLogic.this, 4, bundle);
            }
        });
    }
}
