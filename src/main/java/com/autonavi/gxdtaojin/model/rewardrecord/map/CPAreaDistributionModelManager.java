/*
 * Fetches the task distribution for the visible map rectangle and turns the reply into either
 * clustered counts or individual task areas. A caller fills mInput with the screen bounds and
 * zoom, and requestData turns them into a GET query. parseJSON checks ret, clears both result
 * lists, reads the reply's type field and hands the body to parseClusterList or parseAreaList.
 * Results stay in the two synchronized lists, in the totals and in nextZoom until the next reply
 * that passes the ret check. ParserSuccess then posts the finished task back to the requesting
 * Handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.model.CPTaskTypeFilter;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务数目点模型
 */
@Deprecated
public class CPAreaDistributionModelManager extends ModelManagerBase {
	private static final String LOG_TAG = "CPAreaDistributionModelManager";
	
	/**
	 * Only parseClusterList sets these totals, so a point or area reply leaves the totals from the
	 * last cluster reply in place.
	 */
	public int mTotalPoiNum;/* 左下和右上的poi总数冬菇总数目 */
	public double mTotalPoiPrice;/* 左下和右上的poi总价格 */

	public static class AreaDistributionReqInfoTask extends ReqInfoTaskBase {
		
		public AreaDistributionReqInfoTask(int nModelManagerType) {
			super(nModelManagerType);
		}

		public AreaDistributionReqInfoTask(int nModelManagerType, int nReqType, int nConsumerId, long nVersion,
				Handler handle, int nReqId) {
			super(nModelManagerType, nReqType, nVersion, nConsumerId, handle, nReqId);
			KXLog.w(LOG_TAG, "TaskNumReqInfoTask...");
		}

		/**
		 * Two tasks count as equal when their request type and manager type match, so consumer id,
		 * version and request id play no part in the comparison.
		 */
		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			return obj.getReqType() == this.getReqType()
					&& obj.getModelManagerType() == this.getModelManagerType();
		}
	}

	// 输入参数
	public InputParam mInput = new InputParam();
	// cluster类型的数据
	private List<PoiPreviewInfo> clusterPoiList = Collections.synchronizedList(new ArrayList<PoiPreviewInfo>());
	// poi类型的数据
	private List<AreaGetTaskInfo> areaList = Collections.synchronizedList(new ArrayList<AreaGetTaskInfo>());
	
	private static final String CLUSTER_TYPE = "cluster";
	private static final String POINT_TYPE = "point";
	private static final String AREA_TYPE = "area";
	/**
	 * Holds the raw type string of the last reply that passed the ret check. It is null until
	 * then, so all three is*Type checks return false before the first such reply.
	 */
	private String type;
	/**
	 * Stays -1 until a reply passes the ret check, and optInt gives 0 when next_zoom is absent
	 * from that reply.
	 */
	private int nextZoom = -1;

	/**
	 *  解析area_list
	 * */
	private boolean parseAreaList(JSONObject jsonObject) {
		
		// A missing area_list fails the parse, while an empty array succeeds and adds no entries.
		JSONArray dataArray = jsonObject.optJSONArray("area_list");
		if (dataArray == null) {
			return false;
		}
		
		for (int i = 0; i < dataArray.length(); i++) {
			JSONObject node = dataArray.optJSONObject(i);
			AreaGetTaskInfo areaGetTaskInfo = new AreaGetTaskInfo();
			areaGetTaskInfo.setmAreaId(node.optString("area_id"));
			areaGetTaskInfo.setmLng(Float.parseFloat(node.optString("lng")));
			areaGetTaskInfo.setmLat(Float.parseFloat(node.optString("lat")));
			areaGetTaskInfo.setmDeadline(node.optInt("deadline"));
			areaGetTaskInfo.setmPoiPrice(node.optString("poi_price"));
			areaGetTaskInfo.setmMilePrice(node.optString("mile_price"));
			areaGetTaskInfo.mTotalMiles = node.optString("total_mile");
			areaGetTaskInfo.setmTotalPrice(node.optString("total_price"));
			areaGetTaskInfo.setmPolygon(node.optString("polygon"));
			
			// One caiji_type code feeds two independent 0/1 flags through CPTaskTypeFilter, one
			// for frontage and one for edit-collect.
			int iCaiJiType = node.optInt("caiji_type");
			areaGetTaskInfo.setmStreetGate(CPTaskTypeFilter.isFrontage(iCaiJiType) == true? 1 : 0);
			areaGetTaskInfo.setmEditTask(CPTaskTypeFilter.isEditCollect(iCaiJiType) == true ? 1 : 0);
			areaGetTaskInfo.setmEditTaskDes(node.optString("caibian_fenli_text"));
			areaGetTaskInfo.setmStreetGateDes(node.optString("linjie_door_text"));
			
			// Appends only, because parseJSON has already cleared areaList before this method is
			// called.
			areaList.add(areaGetTaskInfo);
		}
		
		return true;
	}
	
	/**
	 * 解析cluster_list
	 * */
	private boolean parseClusterList(JSONObject jsonObject) {
		// Repeats the ret check that parseJSON already makes, so this method also returns false by
		// itself when it is given a failed reply.
		int errno = jsonObject.optInt("ret");
		if (errno != 0) {
			KXLog.d(LOG_TAG, "errno=" + jsonObject.optInt("errno") + " ,获取各种任务数目失败");
			return false;
		}
		
		// Totals are reset and then overwritten. optInt gives 0 and optDouble gives NaN when total
		// or total_price is missing.
		mTotalPoiNum = 0;
		mTotalPoiPrice = 0d;
		mTotalPoiNum = jsonObject.optInt("total");
		mTotalPoiPrice = jsonObject.optDouble("total_price");
		
		JSONArray dataArray = jsonObject.optJSONArray("area_list");
		// Cluster entries are also read from area_list. Without that array the totals are still
		// updated, but the method returns false.
		if (dataArray != null) {
			KXLog.d("cluster", "roadClusterResult:\n" + jsonObject.toString());
			KXLog.d("cluster", "parse road cluster count:" + dataArray.length());
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject node = dataArray.optJSONObject(i);
				PoiPreviewInfo poiPreviewInfo = new PoiPreviewInfo();
				poiPreviewInfo.mLat = node.optDouble("lat");
				poiPreviewInfo.mLng = node.optDouble("lng");
				poiPreviewInfo.mPoiNum = node.optInt("num");
				poiPreviewInfo.mPoiPrice = node.optDouble("total_price");
				// Each shot counter defaults to 0 when its key is absent from the node.
				try {
					poiPreviewInfo.mDoorShootedNum = node.optInt("door_shooted_num");
				}catch (Exception e) {
				}

				try {
					poiPreviewInfo.mAddrShootedNum = node.optInt("addr_shooted_num");
				}catch (Exception e) {
				}

				try {
					poiPreviewInfo.mPhoneShootedNum = node.optInt("phone_shooted_num");
				}catch (Exception e) {
				}

				try {
					poiPreviewInfo.mNavShootedNum = node.optInt("nav_shooted_num");
				}catch (Exception e) {
				}
				try {
					poiPreviewInfo.mWateryShootedNum = node.optInt("watery_shooted_num");
				}catch (Exception e) {
				}

				clusterPoiList.add(poiPreviewInfo);
			}
		} else {
			return false;
		}
		return true;
	}
	
	@Override
	public boolean ParserData(ReqInfoTaskBase reqTask, boolean isMod) {
		// Only logs here and leaves the parse decision to the base class.
		KXLog.d(LOG_TAG, LOG_TAG + " ParserData " + reqTask.mRespStr);
		if (null != reqTask.mRespStr) {
			KXLog.w(LOG_TAG, "ParserData...");
		}
		
		if (null != reqTask.mRespStr && reqTask.getHandle() != null) {
			KXLog.d(LOG_TAG, LOG_TAG + " ParserData()...have data");
			if (reqTask.getReqType() != 1) {
				reqTask.getReqType();
			}
		}
		return super.ParserData(reqTask, isMod);
	}
	@Override
	public void ParserSuccess(ReqInfoTaskBase reqTask) {
		KXLog.d(LOG_TAG, LOG_TAG + " ParserSuccess()...");
		if(reqTask!= null && reqTask.getHandle() != null){
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqTask.getReqType();
			msg.obj = reqTask;
			
			reqTask.getHandle().sendMessage(msg);
			KXLog.d(LOG_TAG, "sendMessage");
		}
	}

	/**
	 * Returns the live synchronized list, not a copy. Callers that iterate it should synchronize
	 * on it, because parseJSON may clear it.
	 */
	public List<AreaGetTaskInfo> getAreaList() {
		return areaList;
	}

	public List<PoiPreviewInfo> getClusterAreaListData() {
		return clusterPoiList;
	}

	public int getNextZoom() {
		return nextZoom;
	}

	public boolean isAreaType() {
		return AREA_TYPE.equals(type);
	}

	public boolean isClusterType() {
		return CLUSTER_TYPE.equals(type);
	}

	public boolean isPointType() {
		return POINT_TYPE.equals(type);
	}

	/**
	 * 解析工程JSON数据
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase reqTask) {
		String data = reqTask.mRespStr;
		KXLog.w(LOG_TAG, "CPArea response:" + data);
		try {
			JSONObject jsonObject = new JSONObject(data);

			// A non-zero ret returns false before the lists are cleared, so the previous results
			// survive a failed reply.
			int errno = jsonObject.optInt("ret");
			if (errno != 0) {
				KXLog.d(LOG_TAG,"errno=" + jsonObject.optInt("errno") + " ,获取各种任务数目失败");
				return false;
			}
			
			areaList.clear();
			clusterPoiList.clear();
			try {
				nextZoom = jsonObject.optInt("next_zoom");
			} catch (NumberFormatException e) {
			}
			KXLog.w(LOG_TAG, "next zoom:" + nextZoom);
			type = jsonObject.optString("type");
			// Point and area replies share the same parser. Any other type, including a missing
			// one, returns false after both lists have already been cleared.
			if(isClusterType()){
				return parseClusterList(jsonObject);
			} else if (isPointType()) {
				return parseAreaList(jsonObject);
			} else if (isAreaType()) {
				return parseAreaList(jsonObject);
			}else{
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqTask) {
		// The query is built from mInput as it stands at call time, so put must run before the
		// request is made.
		super.requestData(reqTask);
		// request type 4 is served from the cache file
		if (reqTask.getReqType() != 4) {
			reqTask.mHttpType = "GET";
			reqTask.mUrl = Urls.searchArea;
			reqTask.mParams = new RequestParams();
			// Sends the centre point, the left-bottom corner and the right-top corner as lng/lat
			// pairs.
			reqTask.mParams.put("lng_middle",String.valueOf(mInput.mScreenMidLng));
			reqTask.mParams.put("lat_middle",String.valueOf(mInput.mScreenMidLat));
			reqTask.mParams.put("lng_left",String.valueOf(mInput.mLeftBottomLng));
			reqTask.mParams.put("lat_left",String.valueOf(mInput.mLeftBottomLat));
			reqTask.mParams.put("lng_right",String.valueOf(mInput.mRightTopLng));
			reqTask.mParams.put("lat_right",String.valueOf(mInput.mRightTopLat));
			reqTask.mParams.put("pnum",String.valueOf(mInput.mPnum));
			reqTask.mParams.put("poi_num",String.valueOf(mInput.mPoiNum));
			reqTask.mParams.put("polygon_flag",String.valueOf(0));
			// The cast truncates toward zero, so a zoom of 15.8 is sent as 15.
			reqTask.mParams.put("zoom",String.valueOf((int) mInput.zoom));
			KXLog.w(LOG_TAG, "CPArea request zoom:" + (int) mInput.zoom);
			setCommonParam(reqTask);
		}else{
			KXLog.d(LOG_TAG, "============get cache file , skip from requestData!!!");
		}
		return reqTask;
	}

	@Override
	public void clear(int nConsumerId) {
	}

	/*
	 * 输入参数
	 */
	public class InputParam {
		public double mScreenMidLat = 0.0d;/* 等于地图中心纬度,用来预加载回去数据 */
		public double mScreenMidLng = 0.0d;/* 等于地图中心经度,用来预加载回去数据 */
		
		public double mLeftBottomLat = 0.0d;/*屏幕左下纬度*/
		public double mLeftBottomLng = 0.0d;/*屏幕左下经度*/
		public double mRightTopLat = 0.0d;/*屏幕右上纬度*/
		public double mRightTopLng = 0.0d;/*屏幕右上经度*/
		public float zoom;/*屏幕缩放级别*/
		
		public int mPnum = 0;
		public int mPoiNum = 0;
		
		public InputParam() {

		}
		
		/**
		 * Overwrites every field at once, and the new values take effect on the next requestData.
		 */
		public void put(double mScreenMidLat, double mScreenMidLng,
				double mLeftBottomLat, double mLeftBottomLng,
				double mRightTopLat, double mRightTopLng, int mPnum,
				int mPoiNum, float zoom) {
			KXLog.d(LOG_TAG, "put");
			this.mScreenMidLat = mScreenMidLat;
			this.mScreenMidLng = mScreenMidLng;
			this.mLeftBottomLat = mLeftBottomLat;
			this.mLeftBottomLng = mLeftBottomLng;
			this.mRightTopLat = mRightTopLat;
			this.mRightTopLng = mRightTopLng;
			this.mPnum = mPnum;
			this.mPoiNum = mPoiNum;
			this.zoom = zoom;
		}
		
		public void clear() {
		}
	}
}
