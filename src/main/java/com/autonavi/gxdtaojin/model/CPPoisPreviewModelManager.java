/*
 * Asks the server for a preview of the POIs inside a map rectangle and keeps the totals and
 * per-point list from the latest successful response. The caller sets the corners, level, count
 * and verify type through setRequestParams or the public fields. requestData turns these into GET
 * parameters, parseJSON replaces the totals and the list, and ParserSuccess notifies the task's
 * Handler. Consumers then read getPoiPreviewList, getTotlePoiNum and getTotlePoiPrice.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPPoisPreviewModelManager extends ModelManagerBase{

	private static final String logTag = "CPPoisPreviewModelManager";
	

	/**
	 * 周边POI信息
	 */
	
	public static class PoiPreviewReqInfoTask extends ReqInfoTaskBase {

		public PoiPreviewReqInfoTask(int modelManagerType) {
			super(modelManagerType);

		}

		/**
		 * This constructor takes nCount before sCtime but passes them to super in the order
		 * sCtime, nCount.
		 */
		public PoiPreviewReqInfoTask(int modelManagerType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumerId) {
			super(modelManagerType, nReqType, sCtime, nCount, handle, nConsumerId);
			KXLog.w(logTag, "TaskNumReqInfoTask...");
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Matching uses only the request type and the manager type.
			return (obj.getReqType() == getReqType() && obj.getModelManagerType() == getModelManagerType());	
		}

	}
	
	@Override
	public void clear(int nConsumerId) {
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bFromCache) {
		KXLog.d(logTag, "CPAllMyTaskModelManager ParserData()...");
		if (obj == null || obj.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}
		if (null != obj && null != obj.mRespStr) {
			if (null != obj.getHandle()) {
				KXLog.d(logTag, "CPAllMyTaskModelManager ParserData()...have data");
				if (obj.getReqType() != 1) {
					obj.getReqType();
				}
			}
		}
		return super.ParserData(obj, bFromCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(logTag, "CPGetCityPoiTaskModelManager ParserSuccess()...");
		// The message uses the same layout as the other managers: what = 106, the request type in
		// arg1 and the task in obj.
		if (obj != null && obj.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = obj.getReqType();
			msg.obj = obj;
			obj.getHandle().sendMessage(msg);
			KXLog.d(logTag, "sendMessage");
		}
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);
		try {
			JSONObject obj2 = new JSONObject(json);
			int ret = obj2.optInt("ret");
			// The totals and the list are reset only after this check, so a response with, for
			// example, ret 2 returns false and the previous list and totals stay readable.
			if (ret != 0) {
				int errno = obj2.optInt("errno");
				KXLog.d(logTag, "errno=" + errno +" ,获取各种任务数目失败");
				return false;
			}
			mTotalPoiNum = 0;
			mTotalPoiPrice = 0;
			poiPreviewList.clear();
			// A missing "total" gives 0. A missing "total_price" gives NaN, because optDouble has
			// no fallback value here.
			mTotalPoiNum =  obj2.optInt("total");
			mTotalPoiPrice=obj2.optDouble("total_price");
			JSONObject obj3;
			JSONArray poisArray;
			poisArray = obj2.optJSONArray("list");
			
			// A missing or non-array "list" skips the loop, so the list stays empty after the
			// clear above.
			for (int i = 0; poisArray != null && i < poisArray.length(); i++) {
				obj3 = poisArray.optJSONObject(i);
				PoiPreviewInfo info = new PoiPreviewInfo();
				info.mLat = obj3.optDouble("lat");
				info.mLng = obj3.optDouble("lng");
				info.mPoiNum = obj3.optInt("num");
				info.mPoiPrice = obj3.optDouble("price");
				// Each shot count falls back to 0 when its key is absent, because optInt returns
				// 0.
				try {
					info.mDoorShootedNum = obj3.optInt("door_shooted_num");
				} catch (Exception e) {}
				try {
					info.mAddrShootedNum = obj3.optInt("addr_shooted_num");
				} catch (Exception e) {}
				try {
					info.mPhoneShootedNum = obj3.optInt("phone_shooted_num");
				} catch (Exception e) {}
				try {
					info.mNavShootedNum = obj3.optInt("nav_shooted_num");
				} catch (Exception e) {}
				try {
					info.mWateryShootedNum = obj3.optInt("watery_shooted_num");
				} catch (Exception e) {}
				poiPreviewList.add(info);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		super.requestData(obj);
		// Request type 4 adds no URL or parameters to the task.
		if (obj.getReqType() != 4) {
			KXLog.w(logTag, "make protocol");
			KXLog.d(logTag, "============after protocol : need to use network!!!");
			obj.mHttpType = "GET";

			obj.mUrl = Urls.mapPoi;
			obj.mParams = new RequestParams();
			// The top coordinates come from the left-top corner and the bottom ones from the
			// right-bottom corner. Each double is sent as text, for example 116.0 becomes "116.0".
			obj.mParams.put("top_lng", String.valueOf(mLeftTopLng));
			obj.mParams.put("top_lat", String.valueOf(mLeftTopLat));
			obj.mParams.put("bottom_lng",String.valueOf(mRightBottomLng));
			obj.mParams.put("bottom_lat", String.valueOf(mRightBottomLat));
			obj.mParams.put("level", String.valueOf(mLevel));
			obj.mParams.put("poi_num", String.valueOf(mReturnPoiNum));
			obj.mParams.put("verify_type", String.valueOf(mVeryfyType));
			this.setCommonParam(obj);
		} else {
			KXLog.d(logTag, "============get cache file , skip from requestData!!!");
		}
		return obj;
	}

	public double mLeftTopLng;
	public double mLeftTopLat;
	public double mRightBottomLng;
	public double mRightBottomLat;
	public int mLevel;
	/**
	 * Unless they are overwritten, poi_num is sent as 50 and verify_type as 0.
	 */
	public int mReturnPoiNum = 50;
	public int mVeryfyType = 0;
	
	/**
	 * Latitude comes before longitude in the argument order. The coordinates arrive as int and are
	 * widened, so 39 is stored as 39.0. To send fractional values, assign the public fields
	 * directly.
	 */
	public void setRequestParams(int leftTopLat,int leftTopLng,int rightBottomLat,int rightBottomLng,int level,int poiNum,int verifyType){
		this.mLeftTopLat =leftTopLat;
		this.mLeftTopLng =leftTopLng;
		this.mRightBottomLat =rightBottomLat;
		this.mRightBottomLng = rightBottomLng;
		this.mLevel = level;
		this.mReturnPoiNum = poiNum;
		this.mVeryfyType = verifyType;
	}
	
	/**
	 * Owned by this manager and refilled on every successful parse.
	 */
	private List<PoiPreviewInfo>  poiPreviewList = new ArrayList<PoiPreviewInfo>();
	

	/**
	 * Returns the live list, not a copy, so the next successful parse clears and refills what the
	 * caller holds.
	 */
	public List<PoiPreviewInfo> getPoiPreviewList() {
		return poiPreviewList;
	}
	
	public int mTotalPoiNum;
	public int getTotlePoiNum(){
		return mTotalPoiNum;
	}
	public double mTotalPoiPrice ;
	public double getTotlePoiPrice(){
		return mTotalPoiPrice;
	}
}
