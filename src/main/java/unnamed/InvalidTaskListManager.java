/*
 * Loads the list of invalid POI tasks for the map. prepareRequest fills a GET request with fixed
 * parameters and sends it, except for model type 4, which only logs a cache-file message.
 * parseJson turns the response body into GoldRecordPoiResultInfo entries in the inherited pois
 * list and records total and page size; onParseSuccess then posts message 106 with the slot to the
 * slot's Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * Description:地图，无效任务列表manager
 */
public class InvalidTaskListManager extends GoldPoiRecordBase {
    static final String TAG = "CPInvalidTaskListModelManager";
    /**
     * Total from the response's total field, reset to 0 at the start of each successful parse.
     */
    int totalCount;
    /**
     * Page size from the num field: set to 50, then overwritten by optInt, which gives 0 when num
     * is absent.
     */
    int pageSize;

    /**
     * Request slot whose duplicate check looks only at model type, request type and count.
     */
    public static class InvalidTaskRequest extends CheckCallbackSlot {

        public InvalidTaskRequest(int nModelType) {
            super(nModelType);
        }

        public InvalidTaskRequest(int nModelType, int nReqType, int nCount,
                                  long sCtime, Handler handle, int nConsumeId) {
            super(nModelType, nReqType, sCtime, nCount, handle, nConsumeId);
        }

        @Override
        public boolean isSameRequest(CheckCallbackSlot slot) {
            // Time, handler and consumer id are ignored, so two requests differing only in those
            // count as the same request.
            return slot.getModelType() == getModelType()
                    && slot.getReqType() == this.getReqType()
                    && slot.getCount() == this.getCount();
        }
    }



    @Override
    public boolean parseData(CheckCallbackSlot slot, boolean bCacheFile) {
        Logger6.debug(TAG, "CPInvalidTaskListModelManager ParserData()...");
        if (slot == null || slot.body != null) {
            Logger6.warn(TAG, "ParserData...");
        }
        if (slot != null && slot.body != null && slot.getHandler() != null) {
            Logger6.debug(TAG, "CPInvalidTaskListModelManager ParserData()...have data");
            if (slot.getModelType() == 1) {
            } else if (slot.getModelType() != 4) {
            }
        }
        // Parsing itself is left to the base class; the checks above only log.
        return super.parseData(slot, bCacheFile);
    }

    @Override
    public void onParseSuccess(CheckCallbackSlot obj) {
        Logger6.debug(TAG, "CPInvalidTaskListModelManager ParserSuccess()...");
        // Without a slot or Handler the success is dropped silently; otherwise arg1 carries the
        // model type and obj the slot itself, so the receiver can read the parsed data from it.
        if (obj != null && obj.getHandler() != null) {
            Message msg = Message.obtain();
            msg.what = 106;
            msg.arg1 = obj.getModelType();
            msg.obj = obj;
            obj.getHandler().sendMessage(msg);
            Logger6.debug(TAG, "sendMessage");
        }
    }

    @Override
    public void clearForConsumer(int nConsumerId) {
        // Empties pois for every caller; nConsumerId is not used.
        pois.clear();
    }

    @Override
    public boolean hasData() {
        return pois.size() > 0;
    }

    @Override
    public boolean parseJson(CheckCallbackSlot slot) {
        String json = slot.body;
        Logger6.debug(TAG, "json:" + json);
        // Any exception while parsing is caught, printed and turned into a false result.
        try {
            JSONObject jsonObj = new JSONObject(json);
            int ret = jsonObj.optInt("ret");
            // A non-zero ret logs errno and returns false before pois is touched, so the previous
            // entries stay.
            if (ret != 0) {
                int errno = jsonObj.optInt("errno");
                Logger6.debug(TAG, "errno=" + errno + " ,获取poi任务失败");
                return false;
            }
            // Old entries are cleared only after ret passes; if a later entry fails, pois keeps
            // the entries added before the failure and the method returns false.
            pois.clear();
            totalCount = 0;
            pageSize = 50;
            totalCount = jsonObj.optInt("total");
            pageSize = jsonObj.optInt("num");
            JSONArray list = jsonObj.optJSONArray("list");
            // A missing list makes optJSONArray return null, so list.length() throws and the parse
            // returns false with pois already emptied.
            for (int i = 0; i < list.length(); i++) {
                JSONObject poiObj = list.getJSONObject(i);
                GoldRecordPoiResultInfo poi = new GoldRecordPoiResultInfo();
                // Missing fields fall back to defaults: an empty string for optString, 0 for
                // optInt, NaN for optDouble, or the explicit default given.
                poi.mUUID = poiObj.optString("uuid");
                poi.mLat = poiObj.optDouble("lat");
                poi.mLng = poiObj.optDouble("lng");
                poi.mPoiName = poiObj.optString("name");
                poi.mAddr = poiObj.optString("addr");
                poi.mPhone = poiObj.optString("phone");
                poi.mCategory = poiObj.optString("category");
                poi.mSubmitTime = poiObj.optInt("ctime");
                poi.mSubmitTime2Str = poiObj.optString("stime");
                poi.mShootType = poiObj.optInt("shoot_type", 0);
                poi.mPassFlag = poiObj.optInt("pass_flag");
                poi.mSpecialType = poiObj.optInt("special_type", 0);
                poi.isComplaintable = poiObj.optInt("is_complaint", 0);
                poi.mComplaintStatus = poiObj.optInt("complaint_status", 0);
                poi.mComplaintExpireTime = poiObj.optString("complaint_expire_time", "");
                poi.mMoney = poiObj.optDouble("money");
                poi.mJDoor = poiObj.optString("door_json", "");
                poi.mJAddr = poiObj.optString("addr_json", "");
                poi.mJPhone = poiObj.optString("phone_json", "");
                poi.mJDelete = poiObj.optString("delete_json", "");
                poi.mJNav = poiObj.optString("nav_json", "");
                poi.mJBankTime = poiObj.optString("open_time_json", "");
                poi.mJBranchBank = poiObj.optString("branch_name_json", "");
                poi.mJCellDoor = poiObj.optString("gate_json", "");
                // These fields arrive as arrays and are stored as their JSON text; when absent the
                // field keeps whatever GoldRecordPoiResultInfo starts with, unlike the string
                // fields above, which fall back to an empty string.
                JSONArray jArr = poiObj.optJSONArray("watery_json");
                if (jArr != null) {
                    poi.mJWatery = jArr.toString();
                }
                jArr = poiObj.optJSONArray("oil_json");
                if (jArr != null) {
                    poi.mJOil = jArr.toString();
                }
                poi.mJParkEntrance = poiObj.optString("park_entrance_json", "");
                poi.mJParkFee = poiObj.optString("park_fees_json", "");
                jArr = poiObj.optJSONArray("nav_gate_json");
                if (jArr != null) {
                    poi.mJScenicGate = jArr.toString();
                }
                poi.mJChargeBrand = poiObj.optString("charge_brand_json", "");
                poi.mJChargePay = poiObj.optString("charge_pay_json", "");
                jArr = poiObj.optJSONArray("charge_pile_json");
                if (jArr != null) {
                    poi.mJChargePile = jArr.toString();
                }
                pois.add(poi);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public CheckCallbackSlot prepareRequest(CheckCallbackSlot slot) {
        // Base class preparation runs first, whether or not a network request follows.
        super.prepareRequest(slot);
        if (slot.getModelType() != 4) {
            Logger6.warn(TAG, "make protocol");
            Logger6.debug(TAG, "============after protocol : need to use network!!!");
            slot.method = "GET";
            // Parameter values come from CipherHelper constants, and sendRequest fires the request
            // at once.
            slot.url = Urls.getPoiDetail;
            slot.requestBuilder = new RequestBuilder();
            slot.requestBuilder.put("shoot_type", CipherHelper.SHOOT_TYPE_VALUE);
            slot.requestBuilder.put("audit_type", CipherHelper.AUDIT_TYPE_VALUE);
            slot.requestBuilder.put("pnum", CipherHelper.PNUM_VALUE);
            slot.requestBuilder.put("poi_num", CipherHelper.POI_NUM_VALUE);
            sendRequest(slot);
        } else {
            Logger6.debug(TAG, "============get cache file , skip from requestData!!!");
        }
        // The same slot is returned for every model type.
        return slot;
    }
}
