/*
 * Fetches the roads of one area with a GET request and keeps them as a list of two-point
 * polylines. The caller stores the area id through mInput.put, and requestData adds it to the
 * request. parseJSON decodes the "roads" array into roadList, which getRoadList exposes, and
 * ParserSuccess posts the task to its Handler.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPAreaGetRoadModelManager extends ModelManagerBase {
	
	private final static String logTag = "CPAreaGetRoadModelManager";
	
	/**
	 * Holds the area id that requestData sends.
	 */
	public InputParam mInput = new InputParam();
	
	// 返回道路列表
	private List<CPPolyline> roadList = new ArrayList<CPPolyline>();
	
	public class InputParam {
        /** 区域id */
		public String mAreaId;

		public void clear() {

		}

		public void put(String areaId) {
			KXLog.d(logTag, "put");
			mAreaId = areaId;
		}
	}

	/**
	 * Two tasks count as equal when both the request type and the model manager type match,
	 * ignoring their other fields.
	 */
	public static class AreaGetRoadReqInfoTask extends ReqInfoTaskBase {
		public AreaGetRoadReqInfoTask(int ModelManagerType) {
			super(ModelManagerType);
		}

		public AreaGetRoadReqInfoTask(int ModelManagerType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(ModelManagerType, nReqType, sCtime, nCount, handle, nConsumeId);
			KXLog.w(logTag,"TaskNumReqInfoTask...");
		}
		
		
		@Override
		public boolean isEqure(ReqInfoTaskBase m) {
			if( (m.getReqType() == this.getReqType()) &&
					(m.getModelManagerType() == this.getModelManagerType()))
				return true;
				else
					return false;			
		}		
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase m, boolean iLoadCache) {
		KXLog.d(logTag, "CPAreaDistributionModelManager ParserData()...");

		if (m == null || m.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}
		
		if (m != null && m.mRespStr != null && m.getHandle()!=null) {
			KXLog.d(logTag, "CPAreaDistributionModelManager ParserData()...have data");
			
			if (m.getReqType() != 1) {
				m.getReqType();
			}
		}
		return super.ParserData(m, iLoadCache);
	}
	
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase m) {
		KXLog.d(logTag, "CPAreaDistributionModelManager ParserSuccess()...");

		// Posts the task to its Handler with a fixed what code and the request type in arg1.
		// Nothing is sent when the task has no Handler.
		if (m != null && m.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = m.getReqType();
			msg.obj = m;
			m.getHandle().sendMessage(msg);

			KXLog.d(logTag, "sendMessage");
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase reqInfo) {

		String res = reqInfo.mRespStr;
		JSONObject json;
		KXLog.d(logTag, "json:" + res);
		try {
			json = new JSONObject(res);
			// 如果返回错误，则返回错误信息
			if (json.optInt("ret") != 0) {
				KXLog.d(logTag, "errno=" + json.optInt("errno") + " ,获取各种任务数目失败");
				return false;
			} else {
				roadList.clear();
				// 解析道路
				JSONArray roads = json.optJSONArray("roads");
				// A reply with ret 0 but no roads array returns false with roadList already
				// emptied.
				if (roads == null) {
					return false;
				}
				// roadList is replaced by a fresh list rather than filled in place, so a list
				// obtained earlier from getRoadList keeps the old roads.
				roadList = parseRoads(roads);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private List<CPPolyline> parseRoads(JSONArray roadsArr) {
		List<CPPolyline> lists = new ArrayList<CPPolyline>();
		if (roadsArr == null) {
			return lists;
		}
		String strCoord;
		for (int i = 0; i < roadsArr.length(); i++) {
			CPPolyline polyline = new CPPolyline();
			JSONObject obj = roadsArr.optJSONObject(i);
			strCoord = obj.optString("coord");
			// Each coord needs at least two ';'-separated pairs. The first two become start and
			// end, with each pair's second part passed to LatLng first, so "a,b;c,d" gives (b, a)
			// and (d, c). Unlike the check reply, no finish type is set here.
			String[] arrLatlng = strCoord.split(";");
			CPPolyline.LatLng point1 = new CPPolyline.LatLng(Double.parseDouble(arrLatlng[0]
					.split(",")[1]), Double.parseDouble(arrLatlng[0].split(",")[0]));
			CPPolyline.LatLng point2 = new CPPolyline.LatLng(Double.parseDouble(arrLatlng[1]
					.split(",")[1]), Double.parseDouble(arrLatlng[1].split(",")[0]));
			polyline.setStartPoint(point1);
			polyline.setEndPoint(point2);
			polyline.setRoadId(obj.optString("id"));
			lists.add(polyline);
		}
		return lists;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqInfo) {
		super.requestData(reqInfo);

		// Request type 4 skips building the GET. Every other type sends area_id to Urls.areaRoad.
		if (reqInfo.getReqType() != 4) { // 拼接请求参数
			KXLog.w(logTag, "make protocol");

			KXLog.d(logTag, "============after protocol : need to use network!!!");
			reqInfo.mHttpType = "GET";
			reqInfo.mUrl = Urls.areaRoad;
			reqInfo.mParams = new RequestParams();
			reqInfo.mParams.put("area_id", mInput.mAreaId);
			setCommonParam(reqInfo);
		} else {
			KXLog.d(logTag,"============get cache file , skip from requestData!!!");
		}

		return reqInfo;
	}


	@Override
	public void clear(int iSessionID) {

	}
	
	public List<CPPolyline> getRoadList() {
		return roadList;
	}
}
