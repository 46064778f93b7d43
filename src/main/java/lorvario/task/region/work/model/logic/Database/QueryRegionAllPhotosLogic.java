/*
 * Synchronously collects every photo of a region package for the current user. It fetches the
 * package's POIs by user ID and pkg_order_id, then appends each POI's photos in POI order.
 * shouldRun stops the logic when pkg_order_id is missing, so run can assume pkgOrderId is set.
 */
package lorvario.task.region.work.model.logic.Database;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

@Logic("区域包任务.获取所有照片")
public class QueryRegionAllPhotosLogic extends BaseSyncLogic {
    private String pkgOrderId;

    @NonNull
    @Override
    public LogicResult run() {
        String userId = UserInfoManager.getInstance().getUserInfoId();
        List<RegionSinglePoi> regionSinglePois = RegionDatabase.getInstance().getSinglePoiDao().queryAllPoiWithPkgOrderID(userId, pkgOrderId);
        // A null or empty POI list gives code 5 with a message instead of an empty photo list.
        if(regionSinglePois == null || regionSinglePois.isEmpty()){
            return markResult(5, "获取到任务信息为空");
        }

        List<RegionPhoto> photos = new ArrayList<>();
        // Photos keep the POI order and each POI's own query order, and duplicates are not
        // removed.
        for(RegionSinglePoi singlePoi : regionSinglePois){
            photos.addAll(RegionDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(singlePoi.getOrderID()));
        }
        // Success is code 4 with the combined list, which is empty when none of the POIs has
        // photos.
        return markResult(4, photos);
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun() && (pkgOrderId != null);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        pkgOrderId = stringOf(params, "pkg_order_id");
    }
}
