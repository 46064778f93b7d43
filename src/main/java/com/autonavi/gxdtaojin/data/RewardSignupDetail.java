/*
 * Reads a signup status reply: status, description, registration place and time, and a
 * per-province list of cities with head counts. The provinces are kept in insertion order in a
 * LinkedHashMap.
 */
package com.autonavi.gxdtaojin.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardSignupDetail {
	public static final int STATUS_SUCCESS = 0;// 0：注册成功
	public static final int STATUS_AUDITING = 1;  // 1：审核中
	public static final int STATUS_AUDIT_FAIL = 2; // 2：审核失败
	public static final int STATUS_NOT_REGISTER = 3; // 3：表示还没注册

	public static class CityInfo {
		public String cityName;
		public int humanCount;
	}

	public static class RegisterInfo {
		public String province;
		public String city;
		public String gpsProvince;
		public String gpsCity;
		public String startTime;
	}

	/**
	 * Starts at 3, STATUS_NOT_REGISTER, but parseJson uses optInt, so a reply without status sets
	 * it to 0, STATUS_SUCCESS. testJson is one such reply, with no status.
	 */
	public int status = 3;

	/**
	 * 描述信息
	 */
	public String describe;
	public RegisterInfo registerInfo = new RegisterInfo();
	// 有序的
	public Map<String, List<CityInfo>> provinces = new LinkedHashMap<String, List<CityInfo>>();

	public void parseJson(JSONObject jsobObj) {
		status = jsobObj.optInt("status");

		describe = jsobObj.optString("describe");

		JSONObject regObj = jsobObj.optJSONObject("register_info");
		// When register_info is absent, the previous registerInfo values stay.
		if (regObj != null) {
			registerInfo.province = regObj.optString("province");
			registerInfo.city = regObj.optString("city");
			registerInfo.gpsProvince = regObj.optString("gps_province");
			registerInfo.gpsCity = regObj.optString("gps_city");
			registerInfo.startTime = regObj.optString("start_time");
		}

		JSONObject cityInfoObj = jsobObj.optJSONObject("city_info");
		if (cityInfoObj != null) {
			Iterator<String> iterator = cityInfoObj.keys();
			while (iterator.hasNext()) {
				String province = iterator.next();
				JSONArray cityList = cityInfoObj.optJSONArray(province);
				if (cityList != null) {
					List<CityInfo> parsedCityList = new ArrayList<CityInfo>();
					for (int i=0; i<cityList.length(); ++i) {
						JSONObject obj = cityList.optJSONObject(i);
						if (obj != null) {
							CityInfo info = new CityInfo();
							// Each city element is a single-key object such as {"石家庄":20}. Its
							// first key is the city name and that key's int is the count, so
							// testJson gives 河北省 with 石家庄 20, 唐山 8 and 邯郸 10.
							info.cityName = obj.keys().next();
							info.humanCount = obj.optInt(info.cityName);
							parsedCityList.add(info);
						}
					}
					// Provinces are added or replaced by name, so calling parseJson again keeps
					// provinces that the new reply lacks.
					provinces.put(province, parsedCityList);
				}
			}
		}
	}

	// for test
	public static final String testJson = "{"
			+ "\"errno\":0," + "\"city_info\":{\"河北省\":[{\"石家庄\":20},{\"唐山\":8}"
			+ ",{\"邯郸\":10}],\"山东省\":[{\"济南市\":19},{\"青岛市\":4}]}}";

}
