/*
 * Turns the JSON text of a point-mode POI search reply into a RequestModelPoiPoint whose list
 * holds one GoldInfo2 per returned point. parseJson reads ret, type and total from the top level
 * and stops early on a nonzero ret. It then copies each list entry's fields into a GoldInfo2.
 * isNullData lets callers tell an empty or failed reply from one with points.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.test.SearchChecker;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索POI点选模式，单点返回数据
 */
public class RequestModelPoiPoint extends RequestModelPoi {
	/**
	 * Stays null when ret is nonzero, when the reply has no list array, or when the text fails to
	 * parse.
	 */
	@SerializedName("list")
	public List<GoldInfo2> list;

	public static RequestModelPoiPoint parseJson(String data){
		RequestModelPoiPoint modelPoiPoint = new RequestModelPoiPoint();
		try {
			JSONObject jsonObject = new JSONObject(data);
			SearchChecker.CategorySearchOutputChecker(jsonObject);

			// A nonzero ret returns at once with only errno recorded, so type, total and list keep
			// their defaults.
			modelPoiPoint.ret = jsonObject.optInt("ret");
			if (modelPoiPoint.ret != 0) {
				modelPoiPoint.setErrNo(jsonObject.optInt("errno"));
				return modelPoiPoint;
			}

			modelPoiPoint.type = jsonObject.optString("type");
			modelPoiPoint.total = jsonObject.optInt("total");

			JSONArray jsonArray = jsonObject.optJSONArray("list");
			if (jsonArray == null) {
				return modelPoiPoint;
			}

			modelPoiPoint.list = new ArrayList<GoldInfo2>();
			JSONObject obj = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				obj = jsonArray.optJSONObject(i);
				GoldInfo2 goldInfo = new GoldInfo2();
				// Every item carries the reply-wide total, not a count of its own.
				goldInfo.mTotal = modelPoiPoint.total;

				goldInfo.mPoiId = obj.optString("poiid");
				JSONObject origInfo = obj.optJSONObject("orig_info");
				if (origInfo != null) {
					goldInfo.mOriginalInfo = origInfo.toString();
				}
				// optDouble yields NaN for a missing key, and casting NaN to int gives 0, so
				// absent integer fields become 0 while the price fields stay NaN.
				goldInfo.mDistance = (int)obj.optDouble("distance");
				goldInfo.mMax_price = obj.optDouble("max_price");
				goldInfo.mMin_price = obj.optDouble("min_price");
				goldInfo.mDataSource = (int)obj.optDouble("data_source");
				goldInfo.mFinish_type = (int)obj.optDouble("finish_type");
				goldInfo.mLevel = (int)obj.optDouble("level");
				// Guarded by has, so a missing type leaves GoldInfo2's own default rather than 0.
				if (obj.has("type")) {
					goldInfo.mType  = obj.optInt("type");
				}
				goldInfo.mType_info =obj.optString("type_info");
				goldInfo.mDelete_price = obj.optDouble("delete_price");
				//简版特殊点
				goldInfo.mSpecialType = obj.optInt("special_type");
				JSONObject propertyInfo = obj.optJSONObject("property_info");
				//是否是充电站的
				if(goldInfo.mSpecialType == 6 && propertyInfo != null && TextUtils.equals(modelPoiPoint.type, "point")){
					goldInfo.mChargeStationOtherInfo.parseRequestPropertyInfo(propertyInfo);
					// The charge_station value is written back into propertyInfo before it is
					// stringified; if that put fails, mShootedInfo is left unset.
					try {
						propertyInfo.put("charge_station", goldInfo.mChargeStationOtherInfo.getJSonChargeStation());
						goldInfo.mShootedInfo = propertyInfo.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if (propertyInfo != null) {
					goldInfo.mShootedInfo = propertyInfo.toString();
				}
				modelPoiPoint.list.add(goldInfo);

				// Checked after the add, so the loop stops once index 101 is stored and at most
				// 102 items are kept.
				if (i > 100) {
					return modelPoiPoint;
				}
			}

		} catch (JSONException e) {
			// A JSONException, such as from malformed text, keeps whatever was filled so far,
			// including a partial list.
			e.printStackTrace();
		}
		return modelPoiPoint;	
	}

	public RequestModelPoiPoint() {
		super();
	}

	@Override
	public boolean isNullData() {
		return list == null || list.size() == 0;
	}
}
