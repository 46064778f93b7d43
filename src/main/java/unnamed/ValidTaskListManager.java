/*
 * Fetches a list of POI task records with an HTTP GET, turns the JSON reply into
 * GoldRecordPoiResultInfo objects in the inherited pois list, and reports success to the request's
 * Handler. buildRequest fills in the method, URL and four query parameters taken from CipherHelper
 * before calling completeRequest. parseJson replaces the contents of pois with the parsed list.
 * onParseSuccess posts message 106 carrying the model type and the request itself. The nested
 * request class decides whether two requests count as duplicates.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import com.autonavi.gxdtaojin.application.Urls;

public class ValidTaskListManager extends GoldPoiRecordBase {
	public static final String TAG = "CPValidTaskListModelManager";
	
	public static class ValidTaskRequest extends CheckCallbackSlot {
		public ValidTaskRequest(int modelType, int nReqType, int nCount,
				long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle,
					nConsumeId);
		}

		public ValidTaskRequest(int modelType) {
			super(modelType);
		}
		
		@Override
		public boolean isSameRequest(CheckCallbackSlot request) {
			// Equality checks only model type, request type and count. Requests that differ in
			// ctime, handler or consumer id still count as the same.
			if (request.getModelType() != this.getModelType()) {
				return false;
			}
			
			if (request.getReqType() != this.getReqType()) {
				return false;
			}
			
			if (request.getCount() != this.getCount()) {
				return false;
			}
			
			return true;
		}

	}
	
	/** 处理下载的json，获取content，转化成poi对象 */
	@Override
	public boolean parseData(CheckCallbackSlot request, boolean isReload) {
		Logger6.debug(TAG, TAG + " ParserData()...");
        if (request == null || request.response != null) {
        	Logger6.info(TAG, "ParserData...");
        }
        if ((request != null) && (request.response != null) && (request.getHandler() != null)) {
        	Logger6.debug(TAG, TAG + " ParserData()...have data");
        	if (request.getModelType() == 1) {
        		
        	} else if ((request.getModelType() & 1) == 1) {
        		
        	}
        }
        return super.parseData(request, isReload);
	}
	
	/** 自定义处理请求成功的回调函数 */
	@Override
	public void onParseSuccess(CheckCallbackSlot request) {
		Logger6.debug(TAG, TAG + " ParserSuccess()...");
		// Without a handler no message is sent, and the success is only logged.
		if ((request != null) && (request.getHandler() != null)) {
			Message message = null;
			// Message.obtain takes a message from the shared pool instead of allocating a new one.
			message = Message.obtain();
			message.what = 106;
			// The receiver gets the model type in arg1 and can read the original request, with its
			// response, from obj.
			message.arg1 = request.getModelType();
			message.obj = request;
			request.getHandler().sendMessage(message);
			Logger6.debug(TAG, "sendMessage");
		}
	}
	
	/** 清除缓存中所有数据*/
	@Override
	public void clearData(int nConsumerId) {
		// The consumer id is ignored, and every cached POI is dropped.
		pois.clear();
	}
	
	/** 检查是否已经有解析出的数据*/
	@Override
	public boolean hasData() {
		return pois.size() > 0;
	}
	
	/** 解析获取到的json数据 */
	@Override
	public boolean parseJson(CheckCallbackSlot cbs) {
		String json = cbs.response;
		Logger6.debug(TAG, "json:" + json);

		try {
			JSONObject jsonobj = new JSONObject(json);
			// A missing "ret" reads as 0 and counts as success. A nonzero value returns false
			// before pois is cleared, so the earlier list survives.
			if (jsonobj.optInt("ret") != 0) {
				Logger6.debug(TAG,
						"errno=" + jsonobj.optInt("errno") + " ,获取poi任务失败");
				return false;
			}

			// If "list" is absent, optJSONArray returns null, the length call throws, and the
			// catch returns false with pois already emptied.
			pois.clear();
			JSONArray jarray = jsonobj.optJSONArray("list");
			for (int i = 0; i < jarray.length(); i++) {
				// getJSONObject throws on a non-object element, which ends the parse with false
				// and leaves only the items added so far.
				JSONObject jtemp = jarray.getJSONObject(i);

				GoldRecordPoiResultInfo poi_item = new GoldRecordPoiResultInfo();

				// The opt readers fill in defaults for missing keys: an empty string for text, 0
				// for ints, and NaN for doubles.
				poi_item.mUUID = jtemp.optString("uuid");
				poi_item.mLat = jtemp.optDouble("lat");
				poi_item.mLng = jtemp.optDouble("lng");
				poi_item.mPoiName = jtemp.optString("name");
				poi_item.mAddr = jtemp.optString("addr");
				poi_item.mPhone = jtemp.optString("phone");
				poi_item.mCategory = jtemp.optString("category");
				poi_item.mSubmitTime = jtemp.optInt("ctime");
				poi_item.mSubmitTime2Str = jtemp.optString("stime");
				poi_item.mShootType = jtemp.optInt("shoot_type");
				poi_item.mSpecialType = jtemp.optInt("special_type");
				poi_item.mPassFlag = jtemp.optInt("pass_flag");
				poi_item.isComplaintable = jtemp.optInt("is_complaint");
				poi_item.mComplaintStatus = jtemp.optInt("complaint_status");
				poi_item.mComplaintExpireTime = jtemp
						.optString("complaint_expire_time");
				poi_item.mAmountStatus = jtemp.optString("money_status");
				poi_item.mMoney = jtemp.optDouble("money");
				poi_item.mJDoor = jtemp.optString("door_json");
				poi_item.mJAddr = jtemp.optString("addr_json");
				poi_item.mJPhone = jtemp.optString("phone_json");
				poi_item.mJDelete = jtemp.optString("delete_json");
				poi_item.mJNav = jtemp.optString("nav_json");
				poi_item.mJBankTime = jtemp.optString("open_time_json");
				poi_item.mJBranchBank = jtemp.optString("branch_name_json");
				poi_item.mJCellDoor = jtemp.optString("gate_json");

				JSONArray jwateryarray = jtemp.optJSONArray("watery_json");
				// These fields are read as arrays and stored as their JSON text. A missing or
				// non-array value leaves the field at the default of a new
				// GoldRecordPoiResultInfo.
				if (jwateryarray != null) {
					String jwatery = jwateryarray.toString();
					poi_item.mJWatery = jwatery;
				}

				JSONArray joilarray = jtemp.optJSONArray("oil_json");
				if (joilarray != null) {
					String joil = joilarray.toString();
					poi_item.mJOil = joil;
				}

				poi_item.mJParkEntrance = jtemp.optString("park_entrance_json");
				poi_item.mJParkFee = jtemp.optString("park_fees_json");
				JSONArray jgatearray = jtemp.optJSONArray("nav_gate_json");
				if (jgatearray != null) {
					String jgate = jgatearray.toString();
					poi_item.mJScenicGate = jgate;
				}

				poi_item.mJChargeBrand = jtemp.optString("charge_brand_json");
				poi_item.mJChargePay = jtemp.optString("charge_pay_json");
				JSONArray jpilearray = jtemp.optJSONArray("charge_pile_json");
				if (jpilearray != null) {
					String jpile = jpilearray.toString();
					poi_item.mJChargePile = jpile;
				}

				pois.add(poi_item);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger6.debug(TAG, "e:" + e.toString());
			return false;
		}
	}
	
	/** 创建HTTP请求以及请求参数 */
	@Override
	public CheckCallbackSlot buildRequest(CheckCallbackSlot cbs) {
		// The base call runs first, and the assignments below then replace whatever it put in
		// method, url and params.
		super.buildRequest(cbs);

		Logger6.info(TAG, "make protocol");
		Logger6.debug(TAG, "============after protocol : need to use network!!!");
		cbs.method = "GET";
		cbs.url = Urls.getPoiDetail;
		// A new parameter builder replaces any earlier params, so only the four values below are
		// sent.
		cbs.params = new RequestBuilder();
		cbs.params.addParam("shoot_type", CipherHelper.shootType);
		cbs.params.addParam("audit_type", CipherHelper.auditType);
		cbs.params.addParam("pnum", CipherHelper.pageNum);
		cbs.params.addParam("poi_num", CipherHelper.poiNum);

		// completeRequest runs only after all parameters are added, so it sees the finished
		// request.
		completeRequest(cbs);
		return cbs;
	}
}
