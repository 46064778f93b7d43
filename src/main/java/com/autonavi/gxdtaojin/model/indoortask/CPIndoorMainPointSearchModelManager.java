/*
 * Fetches indoor tasks inside a map rectangle and keeps them in two maps keyed by main point id. A
 * caller fills mInput through InputParam.put, and requestData turns those values into GET
 * parameters. The response text later reaches parseJSON, which refills fineMapTasks from "list"
 * and noMapTasks from "nodetail_list" through parseIndoorTaskInfo. ParserSuccess then posts the
 * request object to the request's Handler, and getDistributionDataMap merges both maps into a
 * fresh map for the caller. mInput and the two maps are state shared across these calls, so mInput
 * must be set before requestData runs.
 */
package com.autonavi.gxdtaojin.model.indoortask;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.KxToast;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPIndoorMainPointSearchModelManager extends
		com.autonavi.gxdtaojin.model.ModelManagerBase {
	private static final String TAG = "CPIndoorMainPointSearchModelManager";
	/**
	 * Filled from the "list" array with entries parsed as "new_fine_map"; a later entry with the
	 * same main point id replaces an earlier one.
	 */
	private ConcurrentHashMap<String, IndoorTaskInfo> fineMapTasks = new ConcurrentHashMap<>();

	/**
	 * Filled from the "nodetail_list" array with entries parsed as "nomap", keyed by main point id
	 * like fineMapTasks.
	 */
	private ConcurrentHashMap<String, IndoorTaskInfo> noMapTasks = new ConcurrentHashMap<>();

	public static final int INDOOR_ALL_TASK = 0;

	public static final int INDOOR_HIGH_PRICE_TASK = 1;

	/**
	 * The filter type is sent unchanged as the "type" request parameter through mInput.filterType.
	 */
	public static final int FILTER_TYPE_FINE_INDOOR = 0;

	public static final int FILTER_TYPE_INDOOR = 1;

	public static final int FILTER_TYPE_ALL = 2;

	public CPIndoorMainPointSearchModelManager() {
    }

	private ConcurrentHashMap<String, IndoorTaskInfo> getFineMapTasks() {
        return fineMapTasks;
    }

    private ConcurrentHashMap<String, IndoorTaskInfo> getNoMapTasks() {
        return noMapTasks;
    }

    public static class IndoorMSearchReqInfoTask extends ReqInfoTaskBase {

		public IndoorMSearchReqInfoTask(int nModuleId, int nReqType,
				int nCount, long sCtime, Handler handle, int nConsumeId) {
			// The base receives module id, request type, time, count, handler and consumer id in
			// that order, so time and count swap places relative to this constructor's own
			// parameters.
			super(nModuleId, nReqType, sCtime, nCount, handle, nConsumeId);
		}

		/**
		 * Two tasks match when request type, model manager type and consumer id agree; count, time
		 * and handler are not compared.
		 */
		public boolean isEqure(ReqInfoTaskBase obj) {
			return (obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this
							.getModelManagerType() && obj.getConsumerId() == this
					.getConsumerId());
		}

	}

	/**
	 * Builds one task from a JSON row: shared fields come first, then task_type picks the extra
	 * fields. "nomap" adds poi price and expire days, each defaulting to -1 when absent, along
	 * with shot floors and person count. "new_fine_map" adds fineTaskType, also defaulting to -1,
	 * and the guide price. Any other value yields only the shared fields.
	 */
	@NonNull
	private IndoorTaskInfo parseIndoorTaskInfo(JSONObject jsonObj, String task_type){
		IndoorTaskInfo taskInfo = new IndoorTaskInfo();
		taskInfo.setmMainPoiId(jsonObj.optString("zhudian_id"));
		taskInfo.poiId = jsonObj.optString("poi_id");
		taskInfo.setmName(jsonObj.optString("name"));
		taskInfo.setLat(Double.parseDouble(jsonObj.optString("lat")));
		taskInfo.setLng(Double.parseDouble(jsonObj.optString("lng")));
		taskInfo.setAddr(jsonObj.optString("addr"));
		taskInfo.setShootExpired(jsonObj.optInt("shoot_expired"));
		taskInfo.setSubmitExpired(jsonObj.optInt("submit_expired"));
		taskInfo.setMarkerNum(jsonObj.optInt("marker_num"));
		taskInfo.setCompleteLimit(jsonObj.optInt("complete_limit"));
		taskInfo.setCompleteReward(jsonObj.optInt("complete_reward"));
		taskInfo.setBasePrice(jsonObj.optInt("base_price"));
		taskInfo.setPredictPrice(jsonObj.optDouble("predict_price"));
		// total_price is read as text and parsed only when non-empty, so an absent value leaves
		// the task's own default in place.
		String totalPrice = jsonObj.optString("total_price");
		if (!TextUtils.isEmpty(totalPrice)) {
			taskInfo.setTotalPrice(Double.parseDouble(totalPrice));
		}

		JSONArray floorList = jsonObj.optJSONArray("floors");
		if (floorList != null) {
			for (int i = 0; i < floorList.length(); ++i) {
				String floor = floorList.optString(i);
				taskInfo.addFloors(floor);
			}
		}

		// Each floors_no entry is parsed on its own. A non-numeric entry such as "B1" is skipped
		// after printing its stack trace, and the remaining entries are still added.
		JSONArray floor_origin_list = jsonObj.optJSONArray("floors_no");
		if (floor_origin_list != null) {
			for (int i = 0; i < floor_origin_list.length(); ++i) {
				try {
					int floor = Integer.parseInt(floor_origin_list.optString(i));
					taskInfo.addFloorNos(floor);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

		if(TextUtils.equals(task_type, "nomap")){
			taskInfo.setPoiPrice(jsonObj.optDouble("poi_price", -1));
			taskInfo.setExpireDays(jsonObj.optInt("expire_days", -1));
			taskInfo.setTaskType("nomap");
			taskInfo.parseFloorsShotInfo(jsonObj.optString("floors_finished"));
			taskInfo.mShootPerson = jsonObj.optInt("shooted_persons");
		}

		if(TextUtils.equals(task_type, "new_fine_map")){
			taskInfo.setTaskType("new_fine_map");
			taskInfo.fineTaskType = jsonObj.optInt("task_type", -1);
			taskInfo.guidePrice = jsonObj.optDouble("guide_price");
		}
		return taskInfo;
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean isBackground) {
		return super.ParserData(obj, isBackground);
	}

    @Override
    public void ParserSuccess(ReqInfoTaskBase obj) {
    	KXLog.d(TAG, "CPIndoorMainPointSearchModelManager ParserSuccess()...");
    	// Without a Handler there is nowhere to deliver the result, so the method returns without
    	// sending anything.
    	if (obj == null || obj.getHandle() == null) {
    		return;
    	}
            Message message = Message.obtain();
            // arg1 carries the request type and obj carries the whole request, so a handler
            // serving several request types can tell the replies apart.
            message.what = 106;
            message.arg1 = obj.getReqType();
            message.obj = obj;
            obj.getHandle().sendMessage(message);
            KXLog.d(TAG, "sendMessage");
    }

    /**
     * Holds the search rectangle and filters that requestData reads. The values persist across
     * requests until put is called again.
     */
    public class InputParam {
		public int filterType;
		public int highPriceType;
		public double lng_left_top;
		public double lat_left_top;
		public double lng_right_bottom;
		public double lat_right_bottom;

		public void put(int filterType, boolean highPriceType, double lng_left_top, double lat_left_top,
						double lng_right_bottom, double lat_right_bottom) {
			KXLog.d(TAG, "put");
			this.filterType = filterType;
			// Stored as 1 or 0 because it is sent as text. For example, put(FILTER_TYPE_ALL, true,
			// ...) later sends type=2 and high_price=1.
			this.highPriceType = highPriceType ? 1 : 0;
			this.lng_left_top = lng_left_top;
			this.lat_left_top = lat_left_top;
			this.lng_right_bottom = lng_right_bottom;
			this.lat_right_bottom = lat_right_bottom;
		}

		public void clear(){
		}
	}

	public InputParam mInput = new InputParam();

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String respStr = obj.mRespStr;
		KXLog.d(TAG, "json:" + respStr);
		try {
			JSONObject jsonObj = new JSONObject(respStr);

			// A missing errno reads as 0 and is treated as success.
			int errno = jsonObj.optInt("errno");
			if (errno == 0) {
				// The maps are cleared only on success, so a failed response keeps the previous
				// tasks and shows errinfo as a toast.
				fineMapTasks.clear();
				noMapTasks.clear();
			} else {
				String errinfo = jsonObj.optString("errinfo");
				KxToast.showShort(errinfo);
				KXLog.d(TAG, "errno=" + errno + " ,获取各种任务数目失败");
				return false;
			}

			JSONArray task_rows = jsonObj.optJSONArray("list");
			JSONArray no_detail_task_rows = jsonObj.optJSONArray("nodetail_list");

			// When both arrays are missing, false is returned, but the maps have already been
			// emptied.
			if (task_rows == null && no_detail_task_rows == null) {
				return false;
			}

			if (task_rows != null) {
				// task list
				for (int i = 0; i < task_rows.length(); i++) {
					JSONObject jsonObj2 = task_rows.optJSONObject(i);
					IndoorTaskInfo taskInfo = parseIndoorTaskInfo(jsonObj2, "new_fine_map");

					fineMapTasks.put(taskInfo.getmMainPoiId(), taskInfo);
				}
			}
			if(no_detail_task_rows != null) {
				for (int i = 0; i < no_detail_task_rows.length(); i++) {
					JSONObject jsonObj2 = no_detail_task_rows.optJSONObject(i);
					IndoorTaskInfo taskInfo = parseIndoorTaskInfo(jsonObj2, "nomap");
					noMapTasks.put(taskInfo.getmMainPoiId(), taskInfo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Returns a new map on each call. noMapTasks is added second, so a main point id present in
	 * both maps ends up holding the "nomap" task.
	 */
	public ConcurrentHashMap<String, IndoorTaskInfo> getDistributionDataMap() {
		ConcurrentHashMap<String, IndoorTaskInfo> mapIndoorTasks = new ConcurrentHashMap<String, IndoorTaskInfo>();
		mapIndoorTasks.putAll(getFineMapTasks());
		mapIndoorTasks.putAll(getNoMapTasks());

		return  mapIndoorTasks;
	}

	@Override
	public void clear(int nConsumerId) {

	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);

		// Request type 4 gets no URL or parameters here; every other type builds the GET query
		// from the current mInput.
		if (obj.getReqType() != 4) {
			KXLog.w(TAG, "make protocol");
			obj.mHttpType = "GET";
			obj.mUrl = Urls.indoorSearchNew;
			obj.mParams = new RequestParams();
			obj.mParams.put("high_price",
					String.valueOf(mInput.highPriceType));  // 高价任务
			obj.mParams.put("type",
					String.valueOf(mInput.filterType));  // 普通室内 or 精品室内
			obj.mParams.put("lng_left_top",
					String.valueOf(mInput.lng_left_top));
			obj.mParams.put("lat_left_top",
					String.valueOf(mInput.lat_left_top));
			obj.mParams.put("lng_right_bottom",
					String.valueOf(mInput.lng_right_bottom));
			obj.mParams.put("lat_right_bottom",
					String.valueOf(mInput.lat_right_bottom));
			setCommonParam(obj);
		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}

		return obj;
	}

}
