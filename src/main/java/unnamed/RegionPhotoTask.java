/*
 * Reads order_id, latitude and longitude from the parameters and loads the order's photos from the
 * region database. It returns all of them, or just the run starting at the given point, each
 * wrapped by buildResult with code 4.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.region.RegionDatabase;

@Logic("区域包任务.区域单点.获取所有照片")
public class RegionPhotoTask extends BaseTask {

    public String orderId;

    public String latitude;

    public String longitude;

    @Override
    public void loadParams(@NonNull Map params) {
        super.loadParams(params);
        orderId = getStringParam(params, "order_id");
        latitude = getStringParam(params, "latitude");
        longitude = getStringParam(params, "longitude");
    }

    @Override
    public boolean isValid() {
        // Without order_id the task counts as invalid.
        return super.isValid() && orderId != null;
    }

    @NonNull
    @Override
    public ResultState queryPhotos() {
        List<PhotoEntity> entitys = RegionDatabase.getInstance().getPhotoDao().queryByOrderId(orderId);
        // If either coordinate is missing or empty, every photo of the order is returned
        // unfiltered.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return buildResult(4, entitys);
        }
        // Collect photos taken at the given point and the following ones within 5 m of it
        List<PhotoEntity> result = new ArrayList<>();
        // Photos before the first exact coordinate match are skipped. Example: P1 elsewhere, P2
        // exact, P3 3 away, P4 8 away, P5 exact gives P2 and P3 only, because the loop breaks at
        // P4.
        boolean flag = false;
        for (PhotoEntity r : entitys) {
            // Uses exact double equality against the parsed strings, which are parsed again on
            // every iteration.
            if (StringNumberUtils.parseDoubleSafe(latitude) == r.getLatitude()
                    && StringNumberUtils.parseDoubleSafe(longitude) == r.getLongitude()) {
                flag = true;
                result.add(r);
            } else if (flag) {
                double tempDistance = GeoUtils3.calculateDistance(
                        new LatLng(StringNumberUtils.parseDoubleSafe(latitude),
                                StringNumberUtils.parseDoubleSafe(longitude)),
                        new LatLng(r.getLatitude(), r.getLongitude()));
                if (tempDistance < 5.0) {
                    result.add(r);
                } else {
                    break;
                }
            }
        }
        return buildResult(4, result);
    }
}
