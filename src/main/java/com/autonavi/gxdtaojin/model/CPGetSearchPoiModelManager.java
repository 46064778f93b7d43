/*
 * Builds a GET request for a nearby POI keyword search and parses its JSON reply into GoldInfo2
 * lists. A caller fills mInput through InputParam.put. requestData then copies those values into
 * the task's query parameters. When the reply arrives, parseJSON fills mStreetPoiListData and
 * mStreetPoiListDataPrice, and ParserSuccess posts message 106 with the task to the task's
 * handler. The two lists, ret and isErrno live on the manager and are overwritten by later parses,
 * so readers see whatever the most recent reply left there.
 */
package com.autonavi.gxdtaojin.model;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.test.SearchChecker;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPGetSearchPoiModelManager extends ModelManagerBase {

	private static final String TAG = "CPGetSearchPoiModelManager";

	public String searchResult;
	
	//搜索数据
	public ArrayList<GoldInfo2> mStreetPoiListData = new ArrayList<GoldInfo2>();
	//数据新增价格
	public ArrayList<GoldInfo2> mStreetPoiListDataPrice = new ArrayList<GoldInfo2>();
	
	
	/**
	 * Holds the server's errno from the last reply whose ret was not 0; a successful parse does
	 * not reset it.
	 */
	public int isErrno = 0;//错误信息号
	/**
	 * Overwritten by every reply that gets as far as the ret check.
	 */
	public int ret = 0;//0表示成功,其它表示失败

	//解析Poi条数的上限
	public static int nMaxPoi = 300;
	
	//输入参数
	public InputParam mInput;


	public CPGetSearchPoiModelManager() {
		super();
		// mInput exists from construction, but its fields stay null until InputParam.put runs.
		mInput = new InputParam();
	}

	@Override
	public synchronized boolean ParserData(ReqInfoTaskBase task,
			boolean isFromCache) {
		KXLog.d(TAG,
				"CPGetSearchPoiModelManager ParserData()...");
		if (task == null || task.mRespStr != null) {
			KXLog.w(TAG, "ParserData...");
		}

		if (null != task && task.mRespStr != null && task.getHandle() != null) {
			KXLog.d(TAG,
					"CPGetSearchPoiModelManager ParserData()...have data");
			if (task.getReqType() != 1) {
				task.getReqType();
			}
		} 
		
		// The result comes from the base class implementation, which receives the task and flag
		// unchanged.
		return super.ParserData(task, isFromCache);
	}

	@Override
	public void clear(int nConsumerid) {

	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase reqInfoTask) {
		KXLog.d(TAG, "CPGetSearchPoiModelManager ParserSuccess()...");
		// Without a handler nothing is posted; the message carries the request type in arg1 and
		// the task itself in obj so the receiver can tell replies apart and read their data.
		if (reqInfoTask != null && reqInfoTask.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = reqInfoTask.getReqType();
			msg.obj = reqInfoTask;
			reqInfoTask.getHandle().sendMessage(msg);
		}
	}

	@Override
	public boolean hasData() {
		// Only the POI list counts here; after a reply with a non-zero ret the list keeps its
		// previous contents, because parseJSON returns before clearing it.
		return mStreetPoiListData.size() > 0;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase task) {
		String json = task.mRespStr;
		task.getReqType();
		// A null body fails before any field or list is touched.
		if (null == json) {
			return false;
		}
		try {
			//测试检测
			SearchChecker.keySearchOutputChecker(json);
			//返回的信息中ret=0表示成功
			JSONObject object = new JSONObject(json);
			// optInt gives 0 when ret is absent, so such a reply is treated as a success.
			ret = object.optInt("ret");
			if(ret !=0)
			 {
				 // The lists are not cleared on this path, so they still hold the previous
				 // search's results.
				 isErrno = object.optInt("errno");
				 KXLog.d(TAG, "errno=" + isErrno + " ,获取周边Poi失败");
				 return false;
			 }
			
			
			//清空新增价格数组
			mStreetPoiListDataPrice.clear();
			// When newadd_price is present, the price list ends with exactly one GoldInfo2
			// carrying that object's JSON text in mNewAddPrice; otherwise it stays empty.
			if(object.has("newadd_price")){
				GoldInfo2 info = new GoldInfo2();
		
				info.mNewAddPrice = object.optJSONObject("newadd_price").toString();
				mStreetPoiListDataPrice.add(info);
				
			}
			//总共的poi数
			int total = object.optInt("total");
			
			//清数组
			mStreetPoiListData.clear();
			JSONArray jarray = object.optJSONArray("list");
			// The POI list is already cleared at this point, so a reply without a list array
			// returns false with an empty POI list, while the price list may already hold a new
			// entry.
			if(jarray == null){
				return false;
			}
			KXLog.d(TAG, "POI = " + jarray.length());
			for(int i=0; i<jarray.length(); i++){	
				
				JSONObject tmp = jarray.optJSONObject(i);
				GoldInfo2 info = new GoldInfo2();
				// Every entry carries the same top-level total, not a per-item count.
				info.mTotal = total;
				info.mPoiId = tmp.optString("poiid");
				JSONObject origInfo = tmp.optJSONObject("orig_info");
				if (origInfo != null) {
					info.mOriginalInfo = origInfo.toString();
				}
				// Numbers are read as doubles and cast, so fractions are truncated toward zero: a
				// distance of 12.7 becomes 12. A missing key gives NaN, which casts to 0.
				info.mDistance = (int)tmp.optDouble("distance");
				// The prices stay doubles, so a missing price is left as NaN rather than 0.
				info.mMax_price = tmp.optDouble("max_price");
				info.mMin_price = tmp.optDouble("min_price");
				info.mDataSource = (int)tmp.optDouble("data_source");
				info.mFinish_type = (int)tmp.optDouble("finish_type");
				info.mLevel = (int)tmp.optDouble("level");
				// type is assigned only when present; otherwise mType keeps whatever value
				// GoldInfo2 starts with.
				if(tmp.has("type")){
					info.mType = tmp.optInt("type");
				}
				info.mType_info = tmp.optString("type_info");
				
				info.mDelete_price = tmp.optDouble("delete_price");
				info.mSpecialType = tmp.optInt("special_type");
				JSONObject property_info = tmp.optJSONObject("property_info");
				// For special_type 6 the charge-station details are parsed from property_info and
				// written back under charge_station before the whole object is serialized into
				// mShootedInfo. If that write-back throws, mShootedInfo stays unset for this
				// entry, but the entry is still added.
				if (6 == info.mSpecialType && property_info != null) {
					info.mChargeStationOtherInfo.parseRequestPropertyInfo(property_info);
					try {
						property_info.put("charge_station", info.mChargeStationOtherInfo.getJSonChargeStation());
						info.mShootedInfo = property_info.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (property_info != null) {
					info.mShootedInfo = property_info.toString();					
				}
				
				mStreetPoiListData.add(info);
				
				// The limit is checked after the add, so the loop stops once nMaxPoi entries
				// are kept.
				if (mStreetPoiListData.size() >= nMaxPoi){					
					break;
				}
			}

			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase task) {
		super.requestData(task);
		int nReqType = task.getReqType();
		// For request type 4 the task is returned with no method, URL or parameters set here.
		if (nReqType != 4){
			KXLog.w(TAG, "make protocol");
			KXLog.d(TAG, "============after protocol : need to use network!!!");
			task.mHttpType = "GET";
			task.mUrl = Urls.searchPoi;
			// A fresh RequestParams replaces any earlier one, so nothing from a previous use of
			// the task is carried over. mInput.put must have been called first, since every value
			// comes from mInput.
			task.mParams = new RequestParams();
			task.mParams.put("lng", mInput.lng);
			task.mParams.put("lat", mInput.lat);
			// The search text is sent as key, the page number as pnum, the POI count as poi_num
			// and ifInnerPerson as caimen_fengyun_status.
			task.mParams.put("key", mInput.poiName);
			task.mParams.put("poiid", mInput.poiId);
			task.mParams.put("pnum", mInput.pageNum);			
			task.mParams.put("poi_num", mInput.poiNum);			
			task.mParams.put("distance", mInput.distance);
			task.mParams.put("finish_type", mInput.finish_type);
			task.mParams.put("caimen_fengyun_status", mInput.ifInnerPerson);
			// setCommonParam runs last, after mParams has been replaced.
			this.setCommonParam(task);
		} else {
			KXLog.d(TAG, "============get cache file , skip from requestData!!!");
		}
		return task;
	}
	
	/**
	 * An inner, non-static class, so it is created through a manager instance, as the constructor
	 * does.
	 */
	public class InputParam{
		
		/**
		 * 用户当前位置X
		 */
		public String lng;		
		/**
		 * 用户当前位置Y
		 */
		public String lat;
		//搜索内容
		public String poiName;
		//搜索内容对应的Id
		public String poiId;
		//当前页数
		public String pageNum;
		//返回的Poi个数
		public String poiNum;
		//被搜索距离
		public String distance;
		//完成状态
		public String finish_type;
		//最新的采图风云榜领取状态
		public String ifInnerPerson;
		
		/**
		 * 填充参数
		 */
		public void put(String lng, String lat, String poiName,String poiId,String pageNum,String poiNum,String distance,String finish_type,String ifInnerPerson){

			KXLog.d(TAG, "put");
			//测试检测
			SearchChecker.keySearchInputChecker(lng, lat, poiName,pageNum,poiNum,distance,finish_type);
			
			// All nine values are stored as the given strings with no parsing, and requestData
			// later sends them as they are; the checker above receives every argument except poiId
			// and ifInnerPerson.
			this.lng = lng;
			this.lat = lat;
			this.poiName = poiName;
			this.poiId = poiId;
			this.pageNum = pageNum;
			this.poiNum = poiNum;
			this.distance = distance;
			this.finish_type = finish_type;
			this.ifInnerPerson = ifInnerPerson;

		}
		
		public void clear(){

		}

	}
	
	
	
	/**
	 * The first constructor records the searched POI name; the second takes scheduling data and
	 * sets no name.
	 */
	public static class StreetInfoReqTask extends ReqInfoTaskBase {

		public StreetInfoReqTask(int modelManagerType, String strPOI) {
			super(modelManagerType);
			setStrPoiName(strPOI);
		}

		@Override
		public boolean isEqure(ModelManagerBase.ReqInfoTaskBase task) {
			// Equality ignores the POI name, so two searches for different text count as equal
			// when their request type and manager type match.
			return task.getReqType() == this.getReqType()
					&& task.getModelManagerType() == getModelManagerType();
		}

		public StreetInfoReqTask(int modelManagerType, int nReqType,
				long ctime, int priority, Handler handler, int nConsumerId) {
			super(modelManagerType, nReqType, ctime, priority, handler,
					nConsumerId);

		}

	}
	
	
}
