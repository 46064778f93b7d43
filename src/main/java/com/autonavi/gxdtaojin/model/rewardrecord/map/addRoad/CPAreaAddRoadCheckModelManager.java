/*
 * Sends a user's captured track points for one road in an area task to the road-check service,
 * then turns the reply into bad points and per-road check results. Callers fill mInput through
 * put, which encodes the capture list into a JSON string. requestData then copies those fields
 * into a POST request. After a reply arrives, parseJSON fills badPoints and, when the check fails,
 * errno, errinfo, total, checkReturnList and errnoToCamera; the getters read these, resetData
 * restores them, and ParserSuccess notifies the request's Handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadCheckController;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPAreaAddRoadCheckModelManager extends ModelManagerBase {
	
	private static final String TAG = "CPAreaCheckModelManager";
	public	InputParam mInput = new InputParam();
	
	/**
	 * resetData writes these defaults back. Before any reset, errno is 0 and errinfo is null, as
	 * declared.
	 */
	public static final int DEFAULT_ERRNO = 10000;
	public static final String DEFAULT_ERRINFO = "";
	public static final int DEFAULT_TOTAL = 0;
	
	/**
	 * Check codes a road entry can carry; parseJSON compares against 101, 103, 105 and 106 to
	 * choose errnoToCamera.
	 */
	public static final int CHECK_RETURN_CODE_100 = 100;
	public static final int CHECK_RETURN_CODE_101 = 101;
	public static final int CHECK_RETURN_CODE_102 = 102;
	
	public static final int CHECK_RETURN_CODE_103 = 103;
	public static final int CHECK_RETURN_CODE_104 = 104;
	public static final int CHECK_RETURN_CODE_105 = 105;
	public static final int CHECK_RETURN_CODE_106 = 106;

	
	/**
	 * Bad-point strings from the latest reply. parseJSON clears and refills it whenever the JSON
	 * parses, whether the check succeeds or fails.
	 */
	private HashSet<String> badPoints = new HashSet();
	
	private int errno;
	private String errinfo;
	private int total;
	/**
	 * Holds -1 or the first qualifying road code seen. parseJSON sets it only while it is
	 * negative, so the earliest code survives later replies until resetData.
	 */
	private int errnoToCamera = -1;
	
	private List<AreaRoadCheckInfo> checkReturnList = new ArrayList<AreaRoadCheckInfo>();
	
	private static final String KEY_PIC_ID = "pic_id";
	private static final String KEY_OPER = "oper";
	private static final String KEY_LNG = "lng";
	private static final String KEY_LAT = "lat";
	private static final String KEY_SHOOT_ORIENT = "shoot_orient";
	private static final String KEY_ACCURACY = "accuracy";
	private static final String KEY_MODE = "mode";
	private static final String KEY_SHOOT_TIME = "shoot_time";
	private static final String KEY_ROAD_ID = "road_id";
	
	public static String encodeTrackList(CPAreaAddRoadCheckModelManager check, final List<UserCaptureTrackInfo> list) {
		return check.buildTrackJson(list);
	}
	
	/**
	 * Builds a two-point polyline from a string such as "116.3,39.9;116.4,39.95": points split on
	 * ';', components on ','. The second component of each point is passed to LatLng first, giving
	 * (39.9, 116.3) and (39.95, 116.4). Points after the second are ignored. An empty string
	 * yields an empty polyline. Fewer than two points, or a non-number, throws; parseJSON's catch
	 * turns that into false.
	 */
	private CPPolyline createPolyline(String road, String id) {
		if (TextUtils.isEmpty(road)) {
			return new CPPolyline();
		}
		String[] arrRoad = road.split(";");
		CPPolyline.LatLng start = new CPPolyline.LatLng(Double.parseDouble(arrRoad[0].split(",")[1]), Double.parseDouble(arrRoad[0].split(",")[0]));
		CPPolyline.LatLng end = new CPPolyline.LatLng(Double.parseDouble(arrRoad[1].split(",")[1]), Double.parseDouble(arrRoad[1].split(",")[0]));
		CPPolyline cPPolyline = new CPPolyline();
		cPPolyline.setStartPoint(start);
		cPPolyline.setEndPoint(end);
		cPPolyline.setRoadId(id);
		return cPPolyline;
	}
	
	private String buildTrackJson(List<UserCaptureTrackInfo> capList) {
		if (capList == null) {
			return null;
		}

		// Each capture becomes one object with nine keys. An entry whose put throws JSONException
		// is dropped, so the array can be shorter than the list. An empty list gives "[]".
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = null;
		for (UserCaptureTrackInfo cap : capList) {
			jsonObject = new JSONObject();

			try {
				jsonObject.put(KEY_PIC_ID, cap.mPictureId);
				jsonObject.put(KEY_OPER, cap.mOper);
				jsonObject.put(KEY_LNG, cap.mLng);
				jsonObject.put(KEY_LAT, cap.mLat);
				jsonObject.put(KEY_SHOOT_ORIENT, cap.mShootOrient);
				jsonObject.put(KEY_ACCURACY, cap.mAccuracy);
				jsonObject.put(KEY_MODE, cap.mMode);
				jsonObject.put(KEY_SHOOT_TIME, cap.mShootTime);
				jsonObject.put(KEY_ROAD_ID, cap.mRoadId);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonArray.toString();
	}
	
	@Override
	public void clear(int nConsumerId) {
		
	}
	
	/**
	 * Inputs for one check request; mList holds the already encoded JSON string rather than the
	 * list.
	 */
	public class InputParam {
		public String mAreaId;
		public String mTaskId;
		public String mRoadId;
		public String mList;
		public void put(final String areaId, final String taskId, final String roadId, final List<UserCaptureTrackInfo> list) {
			KXLog.d(TAG, "put");
			mAreaId = areaId;
			mTaskId = taskId;
			mRoadId = roadId;
			// The list is encoded here, so changes made to it after put are not sent.
			mList = encodeTrackList(CPAreaAddRoadCheckModelManager.this, list);
		}
		
		public void clear() {
			
		}
	}
	
	/**
	 * if request data need to use local data file, must be override
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		// Returns true only when ret is 0, which includes a reply without ret, because optInt
		// defaults to 0. Bad points are refreshed before ret is checked, so they are current
		// either way. errno, errinfo, total and the road list change only when ret is nonzero, and
		// keep their old values after a success.
		String mRespStr = obj.mRespStr;
		KXLog.d(TAG, "json:" + mRespStr);
		try {
			JSONObject  mRoot = new JSONObject(mRespStr);
			
			CPAddRoadCheckController.getInstance().writeLog("检测返回数据内容(model)："+mRoot.toString());
			
			int ret = mRoot.optInt("ret");
			badPoints.clear();
			//获取路的所有坏点数据
			JSONArray ptArray = mRoot.optJSONArray("bad_point");
			if (ptArray != null) {
				for (int i = 0; i < ptArray.length(); i++) {
					badPoints.add(ptArray.optString(i));
				}
			}
			if(ret==0){
				return true;
			} else {
				errno  = mRoot.optInt("errno");
				errinfo  = mRoot.optString("errinfo");
				total  = mRoot.optInt("total");
				// Cleared before road_list is read, so a failed reply without road_list leaves the
				// list empty and returns false.
				checkReturnList.clear();
				JSONArray array = mRoot.optJSONArray("road_list");
				if (array == null) {
					return false;
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj1 = array.optJSONObject(i);
					AreaRoadCheckInfo info = new AreaRoadCheckInfo();
					info.setmRoad(createPolyline(obj1.optString("road"), obj1.optString("id")));
					int code = obj1.optInt("code");
					info.setmCode(code);
					if (errnoToCamera < 0 && (code == CHECK_RETURN_CODE_101 || code == CHECK_RETURN_CODE_103 
							|| code == CHECK_RETURN_CODE_105 || code == CHECK_RETURN_CODE_106)) {
						errnoToCamera = code;
					}
					info.setmInfo(obj1.optString("info"));
					JSONArray array1 = obj1.optJSONArray("pic_ids");
					if (array1 != null) {
						for (int j = 0; j < array1.length(); j++) {
							info.getmPicIds().add(array1.optString(j));
						}
					}
					// "1", a missing value or any unrecognized oper all map to 1.
					String oper = obj1.optString("oper");
					if ("0".equals(oper)) {
						info.setmOper(0);
					} else if ("2".equals(oper)) {
						info.setmOper(2);
					} else {
						info.setmOper(1);
					}
					info.setmMarkCoor(obj1.optString("mark_coor"));
					info.parseTodoEndPoints(obj1.optString("todo_endpoint"));
					JSONArray array2 = obj1.optJSONArray("show_points");
					if (array2 != null) {
						for (int j = 0; j < array2.length(); j++) {
							info.getmShowPoints().add(array2.optString(j));
						}
					}
					checkReturnList.add(info);
				}
				return false;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}catch (Exception e) {  
            e.printStackTrace();  
            return false;
        }
	}

	/**
	 * make protocol here, fill with parameters, and fill request way
	 */
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		// Type 4 leaves the request untouched. Any other type becomes a POST to Urls.areaCheckRoad
		// carrying the four mInput fields, so mInput.put must run first or those fields are still
		// null.
		super.requestData(obj);
		if (obj.getReqType() == 4) {

			// hoped to get data from local cache, no internet
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}else {
			
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
		
			obj.mHttpType =  "POST";
			obj.mUrl = Urls.areaCheckRoad;
			obj.mParams = new RequestParams();
			obj.mParams.put("area_id", mInput.mAreaId);
			obj.mParams.put("task_id", mInput.mTaskId);
			obj.mParams.put("road_id", mInput.mRoadId);
			obj.mParams.put("list", mInput.mList);
			
			setCommonParam(obj);
		}
		
		return obj;
	}

	/**
	 * Request task for this manager. isEqure treats two tasks as equal when request type and
	 * manager type match, and does not compare consumer id.
	 */
	public static class AddRoadCheckReqInfoTask extends ReqInfoTaskBase {
		
		public AddRoadCheckReqInfoTask( int modelType) {
			super(modelType);
		}
		
		public AddRoadCheckReqInfoTask( int modelType, int nReqType, int nCount,
				long sCtime, Handler handle, int nConsumeId) {
			super(modelType, nReqType, sCtime, nCount, handle,nConsumeId );
			
			KXLog.w(TAG, "TaskNumReqInfoTask...");

		}

		@Override
		public boolean isEqure( ReqInfoTaskBase obj) {
			return (obj.getReqType() == getReqType() 
				&& obj.getModelManagerType() == getModelManagerType()  );
		}
	}
	/**
	 * if need to parse ret status, should override
	 */
	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean isFromCache) {
		// Only logs; the outcome is whatever the base class ParserData returns.
		KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...");
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(TAG, "ParserData...");
		}
		
		// you may need parse data to a formatted list, it's better do it here
		if(obj != null ){
			if (	obj != null && obj.mRespStr != null && obj.getHandle() != null) {
			KXLog.d(TAG, "CPAreaDistributionModelManager ParserData()...have data");
			
				if ( obj.getReqType() != 1) {

						obj.getReqType();

				}
			}
		}
		

		
		return super.ParserData(obj, isFromCache);
	}
	
	/**
	* if need to parse ret status, should override
	*/
	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		// Posts message 106 to the request's Handler, with the request type in arg1 and the task
		// itself in obj. Nothing is sent when the task or its Handler is null.
		KXLog.d(TAG, "CPAreaDistributionModelManager ParserSuccess()...");
		if (obj != null && obj.getHandle() != null ) {
			Message message = Message.obtain();
			message.what = 106;
			message.arg1 = obj.getReqType();
			message.obj = obj;
			obj.getHandle().sendMessage(message);

			KXLog.d(TAG, "sendMessage");
		}
	}
	
	/**
	 * Restores the defaults and empties both collections. parseJSON never sets errnoToCamera back
	 * to -1, so call this before a new check if a later code should be recorded.
	 */
	public void resetData(){
		errno = DEFAULT_ERRNO;
		errinfo = DEFAULT_ERRINFO;
		total = DEFAULT_TOTAL;
		errnoToCamera = -1;
		if (badPoints != null) {
			badPoints.clear();
		}
		if (checkReturnList != null) {
			checkReturnList.clear();
		}
	}

	public int getErrno() {
		return errno;
	}

	public String getErrinfo() {
		return errinfo;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Both collection getters return the live objects, and the next parseJSON clears them in
	 * place.
	 */
	public HashSet<String> getBadPoint() {
		return badPoints;
	}

	public List<AreaRoadCheckInfo> getCheckReturnList() {
		return checkReturnList;
	}

	public int getErrnoToCamera() {
		return errnoToCamera;
	}

}
