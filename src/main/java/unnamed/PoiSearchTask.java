/*
 * Runs the POI search of the search screen against Urls.searchPoi and keeps its parsed answer for
 * the caller. The caller fills params first, because requestData copies them into the GET query.
 * parseJSON then refills results with one PoiItem per list entry and priceResults with the
 * optional new-add price. hasData reports whether the last successful parse found any POI.
 */
package unnamed;

import android.os.Handler;

import com.alsavio.basic.log.KXLog;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The POI search of the search screen (model 8034): sends the keyword or POI id around the user's
 * position to Urls.searchPoi and keeps the parsed POIs and the new-add price for the caller.
 */
public class PoiSearchTask extends ModelManagerBase {

    private static final String TAG = "PoiSearchTask";

    /**
     * Read only when requestData builds the query. Each field goes out under its server key, for
     * example keyword as "key" and innerUser as "caimen_fengyun_status".
     */
    public final Params params = new Params();
    /**
     * Cleared and refilled only by a parse that passes the ret check. A null response or a
     * non-zero ret leaves the previous items in place.
     */
    public final List<PoiItem> results = new ArrayList<PoiItem>();
    /** At most one entry, carrying the response's newadd_price object as JSON text. */
    public final List<PoiItem> priceResults = new ArrayList<PoiItem>();

    /**
     * Every value is sent as a string, so numbers such as pageNum must already be formatted. set
     * overwrites all nine fields at once, so a field a search does not use still has to be passed.
     */
    public static class Params {
        public String lng;
        public String lat;
        public String keyword;
        public String poiId;
        public String pageNum;
        public String poiNum;
        public String distance;
        public String finishType;
        public String innerUser;

        public void set(String lng, String lat, String keyword, String poiId, String pageNum,
                String poiNum, String distance, String finishType, String innerUser) {
            this.lng = lng;
            this.lat = lat;
            this.keyword = keyword;
            this.poiId = poiId;
            this.pageNum = pageNum;
            this.poiNum = poiNum;
            this.distance = distance;
            this.finishType = finishType;
            this.innerUser = innerUser;
        }
    }

    public static class PoiSearchRequest extends ReqInfoTaskBase {

        public PoiSearchRequest(int modelType, int reqType, long ctime, int count, Handler handler,
                int consumerId) {
            super(modelType, reqType, ctime, count, handler, consumerId);
        }

        /**
         * Only the request type and model type are compared, not the search parameters, so two
         * searches with different keywords count as equal here.
         */
        @Override
        public boolean isEqure(ReqInfoTaskBase task) {
            return task.getReqType() == getReqType()
                    && task.getModelManagerType() == getModelManagerType();
        }
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
        super.requestData(task);
        // Request type 4 keeps whatever the base class set. Every other type becomes a GET to the
        // search URL.
        if (task.getReqType() != 4) {
            task.mHttpType = "GET";
            task.mUrl = Urls.searchPoi;
            task.mParams = new RequestParams();
            task.mParams.put("lng", params.lng);
            task.mParams.put("lat", params.lat);
            task.mParams.put("key", params.keyword);
            task.mParams.put("poiid", params.poiId);
            task.mParams.put("pnum", params.pageNum);
            task.mParams.put("poi_num", params.poiNum);
            task.mParams.put("distance", params.distance);
            task.mParams.put("finish_type", params.finishType);
            task.mParams.put("caimen_fengyun_status", params.innerUser);
            setCommonParam(task);
        }
        return task;
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase task) {
        // A missing response body counts as a failure and leaves both lists untouched.
        if (task.mRespStr == null) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(task.mRespStr);
            // optInt reads a missing ret as 0, so only an explicit non-zero ret is treated as a
            // server error. On that error the errno is logged and no list is changed.
            if (object.optInt("ret") != 0) {
                KXLog.d(TAG, "errno=" + object.optInt("errno"));
                return false;
            }
            // Cleared before the list is checked, so a response with a price but no list still
            // replaces the old price.
            priceResults.clear();
            if (object.has("newadd_price")) {
                PoiItem price = new PoiItem();
                price.priceText = object.optJSONObject("newadd_price").toString();
                priceResults.add(price);
            }
            results.clear();
            JSONArray list = object.optJSONArray("list");
            // Without a list array the parse fails, but results has already been emptied at this
            // point.
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                PoiItem poi = new PoiItem();
                poi.poiId = item.optString("poiid");
                // The inherited id gets the same value, like the GoldInfo2 fields filled further
                // down.
                poi.mPoiId = poi.poiId;
                JSONObject orig = item.optJSONObject("orig_info");
                if (orig != null) {
                    // The raw orig_info JSON is kept as text, and the same text is parsed again
                    // for the name and position.
                    poi.mOriginalInfo = orig.toString();
                    OriginalInfo info = new OriginalInfo(orig.toString());
                    poi.name = info.getName();
                    // For example, lat 39.9, lng 116.4, name A and address B give rawData
                    // "116.4,39.9,A,B", with longitude first as PoiItem.prepare expects.
                    poi.latitude = info.getLat();
                    poi.longitude = info.getLng();
                    // The map reads the marker title and snippet after the position.
                    poi.rawData = poi.longitude + "," + poi.latitude + "," + info.getName() + ","
                            + info.getAddr();
                }
                // The value is cut toward zero, so a distance of 12.7 becomes 12. A missing key
                // yields NaN from optDouble, which the int cast turns into 0.
                poi.distance = (int) item.optDouble("distance");
                // Prices stay doubles, so a missing price stays NaN rather than 0.
                poi.price = item.optDouble("max_price");
                poi.lowPrice = item.optDouble("min_price");
                poi.verifyStatus = (int) item.optDouble("finish_type");
                poi.level = (int) item.optDouble("level");
                // A missing type reads as -1. mType is only assigned when the key exists, so
                // otherwise it keeps its inherited value.
                poi.verifyType = item.optInt("type", -1);
                poi.poiType = item.optInt("special_type");
                // The verify page reads the POI as a GoldInfo2.
                poi.mDistance = poi.distance;
                poi.mMax_price = poi.price;
                poi.mMin_price = poi.lowPrice;
                poi.mDelete_price = item.optDouble("delete_price");
                poi.mFinish_type = poi.verifyStatus;
                poi.mLevel = poi.level;
                poi.mSpecialType = poi.poiType;
                if (item.has("type")) {
                    poi.mType = poi.verifyType;
                }
                poi.mDataSource = item.optInt("data_source");
                poi.mType_info = item.optString("type_info");
                JSONObject property = item.optJSONObject("property_info");
                if (property != null) {
                    poi.mShootedInfo = property.toString();
                }
                // This is the response-wide total, and it is the same on every item. It is neither
                // the item's index nor the length of this list.
                poi.count = object.optInt("total");
                results.add(poi);
            }
            return true;
        } catch (Exception e) {
            KXLog.e(TAG, "parse failed: " + e);
            return false;
        }
    }

    @Override
    public boolean hasData() {
        // A price entry alone does not count; at least one POI must have been parsed.
        return results.size() > 0;
    }
}
