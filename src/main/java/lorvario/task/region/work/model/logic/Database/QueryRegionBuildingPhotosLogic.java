/*
 * Returns photos of one single POI, either all of them or only those that belong to the map marker
 * tapped at a given position. Without latitude and longitude every photo of order_id is returned.
 * With them, the result is a run of photos in query order: it starts at the first photo whose
 * coordinates exactly equal the given ones and continues while each later photo lies within
 * MapDrawer.COMBINE_PICTURE_METER of that position.
 */
package lorvario.task.region.work.model.logic.Database;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.task.region.work.view.map.MapDrawer;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPhoto;

@Logic("区域包任务.区域单点.获取所有照片")
public class QueryRegionBuildingPhotosLogic extends BaseSyncLogic {
    private String orderId;
    private String latitude;
    private String longitude;

    /**
     * Returns code 4 in every path, so an empty list, not an error code, signals that nothing
     * matched.
     */
    @NonNull
    @Override
    public LogicResult run() {
        // 缺少经纬度时返回该点全部照片
        List<RegionPhoto> photos = RegionDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(orderId);
        if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return markResult(4, photos);
        }

        List<RegionPhoto> retPhotos = new ArrayList<>();
        // dataValid turns true at the first exact coordinate match; every photo before that match
        // is skipped, however near it is.
        boolean dataValid = false;
        for(RegionPhoto photo : photos){
            // The comparison is exact double equality, so the parsed strings must equal the stored
            // coordinates exactly for the run to start.
            if(StringUtil.getDoubleFromString(latitude) == photo.getLat()
                    && StringUtil.getDoubleFromString(longitude) == photo.getLng()){
                retPhotos.add(photo);
                dataValid = true;
                continue;
            }
            if(!dataValid){
                continue;
            }
            double meters = CoordinateUtil.calculateDistance(new LatLng(StringUtil.getDoubleFromString(latitude), StringUtil.getDoubleFromString(longitude))
                    , new LatLng(photo.getLat(), photo.getLng()));
            // With COMBINE_PICTURE_METER = 5, if the photos after the match are 2 m, 4 m, 7 m and
            // 1 m away, the 2 m and 4 m photos are kept, the 7 m one ends the loop, and the later
            // 1 m photo is not returned.
            if(meters < MapDrawer.COMBINE_PICTURE_METER){
                retPhotos.add(photo);
            } else {
                break;
            }
        }

        return markResult(4, retPhotos);
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun() && (orderId != null);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // latitude and longitude may be absent; run then falls back to returning every photo of
        // the point.
        orderId = stringOf(params, "order_id");
        latitude = stringOf(params, "latitude");
        longitude = stringOf(params, "longitude");
    }
}
