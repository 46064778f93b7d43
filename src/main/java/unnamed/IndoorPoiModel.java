package unnamed;

import android.os.Handler;

import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.model.indoortask.CPIndoorMainPointSearchModelManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The indoor main point search (model 8072) as the indoor map distribution page reads it: the
 * visible region goes in through requestParams, the tasks come out as PoiInfo keyed by main point
 * id. Fine-map tasks have map type "map" and no-map tasks "nomap".
 */
public class IndoorPoiModel extends CPIndoorMainPointSearchModelManager {

    public final RequestParams requestParams = new RequestParams();

    public static class Request extends IndoorMSearchReqInfoTask {
        public Request(int nModuleId, int nReqType, int nCount, long sCtime, Handler handle, int nConsumeId) {
            super(nModuleId, nReqType, nCount, sCtime, handle, nConsumeId);
        }
    }

    public class RequestParams {
        /** type is the kind of point searched; every kind of indoor task is asked for. */
        public void setRegion(String type, double lngLeftTop, double latLeftTop,
                              double lngRightBottom, double latRightBottom) {
            mInput.put(FILTER_TYPE_ALL, false, lngLeftTop, latLeftTop, lngRightBottom, latRightBottom);
        }
    }

    public HashMap<String, PoiInfo> getData() {
        HashMap<String, PoiInfo> data = new HashMap<String, PoiInfo>();
        for (Map.Entry<String, IndoorTaskInfo> entry : getDistributionDataMap().entrySet()) {
            IndoorTaskInfo task = entry.getValue();
            PoiInfo poi = new PoiInfo();
            poi.poiId = entry.getKey();
            poi.name = task.getmName();
            poi.address = task.getAddr();
            poi.latitude = task.getLat();
            poi.longitude = task.getLng();
            poi.indoorType = task.getTaskType();
            poi.mapType = "nomap".equals(task.getTaskType()) ? "nomap" : "map";
            poi.price = task.getTotalPrice();
            poi.unitPrice = task.getPoiPrice();
            poi.shootCount = task.mShootPerson;
            data.put(entry.getKey(), poi);
        }
        return data;
    }
}
