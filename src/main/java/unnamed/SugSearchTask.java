/*
 * Builds the GET request for search suggestions from the Params fields and turns the reply into
 * results. Callers fill params through set before a request goes out. requestData copies them into
 * the query and adds the common parameters. parseJSON empties results and refills it, and hasData
 * tells whether any suggestion is left.
 */
package unnamed;

import android.os.Handler;

import com.alsavio.basic.log.KXLog;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestions of the search screen (model 8039): sends the typed text and the user's position
 * to Urls.suggestPoi and keeps the named POIs of the reply.
 */
public class SugSearchTask extends ModelManagerBase {

    private static final String TAG = "SugSearchTask";

    /**
     * Read when requestData runs, so it must be set before each request is built.
     */
    public final Params params = new Params();
    public final List<PoiItem> results = new ArrayList<PoiItem>();

    public static class Params {
        public String lng;
        public String lat;
        public String keyword;
        public String innerUser;

        public void set(String lng, String lat, String keyword, String innerUser) {
            this.lng = lng;
            this.lat = lat;
            this.keyword = keyword;
            this.innerUser = innerUser;
        }
    }

    public static class SugSearchRequest extends ReqInfoTaskBase {

        public SugSearchRequest(int modelType, int reqType, long ctime, int count, Handler handler,
                int consumerId) {
            super(modelType, reqType, ctime, count, handler, consumerId);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase task) {
            // Two tasks count as equal when their request and model types match, whatever their
            // time, count or handler.
            return task.getReqType() == getReqType()
                    && task.getModelManagerType() == getModelManagerType();
        }
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
        super.requestData(task);
        // Request type 4 gets no URL, method or parameters here and is returned as the base class
        // left it.
        if (task.getReqType() != 4) {
            task.mHttpType = "GET";
            task.mUrl = Urls.suggestPoi;
            task.mParams = new RequestParams();
            task.mParams.put("lng", params.lng);
            task.mParams.put("lat", params.lat);
            task.mParams.put("key", params.keyword);
            task.mParams.put("caimen_fengyun_status", params.innerUser);
            setCommonParam(task);
        }
        return task;
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase task) {
        // Cleared first, so a failed or empty reply leaves no earlier suggestions behind.
        results.clear();
        try {
            JSONObject object = new JSONObject(task.mRespStr);
            // A nonzero ret means failure: only errno is logged and results stay empty.
            if (object.optInt("ret") != 0) {
                KXLog.d(TAG, "errno=" + object.optInt("errno"));
                return false;
            }
            JSONArray list = object.optJSONArray("list");
            // A missing list gives zero items but still returns true.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PoiItem poi = new PoiItem();
                poi.name = item.optString("name");
                poi.poiId = item.optString("poiid");
                poi.verifyType = item.optInt("type");
                // total comes from the top-level object, so every item gets the same count.
                poi.count = object.optInt("total");
                // Nameless items are dropped and never reach results.
                if (!"".equals(poi.name)) {
                    results.add(poi);
                }
            }
            return true;
        } catch (Exception e) {
            KXLog.e(TAG, "parse failed: " + e);
            return false;
        }
    }

    @Override
    public boolean hasData() {
        return results.size() > 0;
    }
}
