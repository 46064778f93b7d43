/*
 * Holds picture fingerprints per shot floor for a POI of type watery, in a TreeMap from floor
 * number to that floor's fingerprint string. Several fingerprints for one floor are joined by |.
 * Floors sort ascending by default, or descending through the boolean constructor. Every joined
 * string walks the map in that order with mFloorSeparator between floors, so the floor list and
 * fingerprint list line up position by position. The JSON constructor and both static factories
 * rebuild the map by splitting such parallel strings. The price is per floor.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringNumberUtils;

public class WateryInfo extends GTBasePoiInfo implements Serializable {

	private static final long serialVersionUID = 1234567891102L;

	/**
	 * Key order decides the order of every joined string and of getAllSingleWateryFloors.
	 */
	private Map<Integer, String> mMap = null;

	private JSONArray mAllFloor;
	/**
	 * The floor separator is inserted literally when joining. The picture separator is a regular
	 * expression passed to split, hence the escaped pipe.
	 */
	private String mFloorSeparator, mPicSeparator;
	private String mOtherShootedFloor;

	private double mPrice;

	public WateryInfo() {
		super();
		mMyShooted = 1;
		type = "watery";
		mFloorSeparator = "_";
		mPicSeparator = "\\|";
		mMap = new TreeMap<Integer, String>();
	}

	public WateryInfo(String fromString) {
		super();
		mMap = new TreeMap<Integer, String>();
		mMyShooted = 1;
		type = "watery";
		mFloorSeparator = "_";
		mPicSeparator = "\\|";

		JSONObject jsonObject;
		String floorString = null;
		String floorFpsString = null;
		try {
			jsonObject = new JSONObject(fromString);
			// If "price" is missing, the price defaults to 0.
			mPrice = jsonObject.optDouble("price", 0);
			// optString gives "" for absent keys, so these locals stay null only when the JSON
			// itself fails to parse.
			floorString = jsonObject.optString("shooted");
			floorFpsString = jsonObject.optString("pics");
			mOtherShootedFloor = jsonObject.optString("shooted_floor");
			mAllFloor = jsonObject.optJSONArray("all_floor");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {

		}

		// Both strings are split in parallel on a fixed "_", and pics must have at least as many
		// parts as shooted or fpArray[i] throws. Example: shooted "1_3" and pics "a|b_c" give
		// floor 1 -> "a|b" and floor 3 -> "c". Empty parts, such as the single "" from an empty
		// shooted value, are skipped.
		if (floorString != null && floorFpsString != null) {
			String[] floorArray = floorString.split("_");
			String[] fpArray = floorFpsString.split("_");
			if (floorArray.length > 0) {
				for (int i = 0; i < floorArray.length; i++) {
					if (!TextUtils.isEmpty(floorArray[i])) {
						this.addOneFloorFps(
								StringNumberUtils.parseIntOrZero(floorArray[i]),
								fpArray[i]);
					}
				}
			}
		}
	}

	public WateryInfo(boolean bUseAscend) {
		super();
		mMyShooted = 1;
		type = "watery";

		if (bUseAscend) {
			mMap = new TreeMap<Integer, String>();
		} else {
			// The reversed comparator makes floors iterate from high to low; floors 1, 3 and 2
			// join as 3_2_1.
			mMap = new TreeMap<Integer, String>(new Comparator<Integer>() {
				@Override
				public int compare(Integer lhs, Integer rhs) {
					return rhs.compareTo(lhs);
				}
			});
		}

		mFloorSeparator = "_";
		mPicSeparator = "\\|";
	}

	/**
	 * Replaces any fingerprints stored for the floor; a null fp is ignored.
	 */
	public void addOneFloorFps(int floor, String fp) {
		if (fp == null)
			return;
		if (mMap.containsKey(floor)) {
			mMap.remove(floor);
		}

		mMap.put(floor, fp);
	}

	/**
	 * Appends to the floor's fingerprints with a |; "a" then "b" gives "a|b". A null fp is
	 * ignored.
	 */
	public void addOnePicFP(int floor, String fp) {
		if (fp == null)
			return;
		if (mMap.containsKey(floor)) {
			String fps = mMap.get(floor);
			fps = fps + "|" + fp;
			mMap.put(floor, fps);
		} else {
			mMap.put(floor, fp);
		}
	}

	public JSONArray getAllFloor() {
		return mAllFloor;
	}

	/**
	 * Each floor label gets the 层 suffix. If a read fails, the loop stops and the later slots stay
	 * null.
	 */
	public String[] getAllFloor2Array() {
		if (mAllFloor == null) {
			return new String[0];
		}
		int floorNumber = mAllFloor.length();
		if (floorNumber < 1) {
			return new String[0];
		}
		String[] array = new String[floorNumber];
		for (int i = 0; i < floorNumber; ++i) {
			try {
				array[i] = mAllFloor.get(i) + "层";
			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}

		return array;
	}

	/**
	 * Joins the same way as getAllFloorFpToString but tolerates a null argument; an empty map
	 * yields null.
	 */
	public static String getFpsByWateryInfo(WateryInfo wInfo) {
		if (wInfo == null) {
			return null;
		}
		String fps = null;

		for (String singleFp : wInfo.mMap.values()) {
			if (null == fps) {
				fps = singleFp;
			} else {
				fps = fps + wInfo.mFloorSeparator + singleFp;
			}
		}
		return fps;
	}

	/**
	 * Returns null when no floor is stored.
	 */
	public String getAllFloorFpToString() {
		String floorFPs = null;
		for (String singleFp : mMap.values()) {
			if (null == floorFPs) {
				floorFPs = singleFp;
			} else {
				floorFPs = floorFPs + mFloorSeparator + singleFp;
			}
		}

		return floorFPs;
	}

	public String getAllFloorNumToString() {
		String floor = null;
		for (int singleFloorNo : mMap.keySet()) {
			if (null == floor) {
				floor = String.valueOf(singleFloorNo);
			} else {
				floor = floor + mFloorSeparator + String.valueOf(singleFloorNo);
			}
		}

		return floor;
	}

	public List<SingleWateryFloor> getAllSingleWateryFloors() {
		List<SingleWateryFloor> singleWaterFloors = null;

		// Returns null, not an empty list, when no floor is stored; every floor gets the same unit
		// price.
		if (mMap.size() > 0) {
			singleWaterFloors = new ArrayList<SingleWateryFloor>();

			for (Map.Entry<Integer, String> entry : mMap.entrySet()) {
				SingleWateryFloor singleFloor = new SingleWateryFloor(
						entry.getKey(), mPrice);
				singleFloor.addAllthePics(entry.getValue());

				singleWaterFloors.add(singleFloor);
			}
		}

		return singleWaterFloors;
	}

	/**
	 * floorSeparator is used as a regular expression by split. A repeated floor number appends its
	 * fingerprints through addOnePicFP, and fpsArray must be at least as long as floorArray.
	 */
	public static WateryInfo getWateryInfoByFps(String floorFps,
			String floorNums, String floorSeparator, boolean orderAscending) {
		if (floorFps == null || floorNums == null || floorSeparator == null) {
			return null;
		} else {
			WateryInfo wInfo = new WateryInfo(orderAscending);
			String[] floorArray = floorNums.split(floorSeparator);
			String[] fpsArray = floorFps.split(floorSeparator);
			for (int i = 0; i < floorArray.length; i++) {
				wInfo.addOnePicFP(
						StringNumberUtils.parseIntOrZero(floorArray[i]),
						fpsArray[i]);
			}

			return wInfo;
		}
	}

	/**
	 * Unlike the four-argument form, this one always sorts ascending, splits on "_" and lets a
	 * repeated floor replace earlier fingerprints.
	 */
	public static WateryInfo getWateryInfoByFps(String floorFps, String floorNums) {
		if (floorFps == null || floorNums == null) {
			return null;
		} else {
			WateryInfo wInfo = new WateryInfo(true);
			String[] floorArray = floorNums.split("_");
			String[] fpsArray = floorFps.split("_");
			for (int i = 0; i < floorArray.length; i++) {
				wInfo.addOneFloorFps(
						StringNumberUtils.parseIntOrZero(floorArray[i]),
						fpsArray[i]);
			}

			return wInfo;
		}
	}

	/**
	 * Splits on a literal pipe regardless of setSeparators; an unknown floor or an index past the
	 * end returns null.
	 */
	public String getFloorPicFps(int floor, int index) {
		String fp = null;
		try {
			fp = mMap.get(floor);
			if (null == fp) {
				return null;
			}

			String[] fpArray = fp.split("\\|");
			if (index >= fpArray.length) {
				return null;
			} else {
				fp = fpArray[index];
			}
		} catch (Exception e) {
		}

		return fp;
	}

	public String getOtherShootedFloor() {
		return mOtherShootedFloor;
	}

	/**
	 * Splits with the configurable picture separator, used as a regex.
	 */
	public String[] getPicFpsByFloorNum(int floor) {
		String fpsOfFloor = mMap.get(floor);
		if (null != fpsOfFloor) {
			return fpsOfFloor.split(mPicSeparator);
		}
		return null;
	}

	public double getPrice() {
		return mPrice;
	}

	public int getTotalFloorNum() {
		return mMap.size();
	}

	/**
	 * Example: price 2.5 with 3 floors gives 7.5.
	 */
	public double getTotalPrice() {
		double total = mPrice * mMap.size();
		return total;
	}

	public Map<Integer, String> getmMap() {
		return mMap;
	}

	public void setAllFloor(JSONArray mAllFloor) {
		this.mAllFloor = mAllFloor;
	}

	public void setOtherShootedFloor(String mShootedFloor) {
		this.mOtherShootedFloor = mShootedFloor;
	}

	public void setPrice(double mPrice) {
		this.mPrice = mPrice;
	}

	/**
	 * Both separators change together, or neither changes when either is null.
	 */
	public void setSeparators(String floorSeg, String picSeg) {
		if (floorSeg == null || picSeg == null) {
			return;
		} else {
			mFloorSeparator = floorSeg;
			mPicSeparator = picSeg;
		}
	}

	@Override
	public String toJSaveString() {
		JSONObject jsonObject = new JSONObject();

		try {

			// With no floors the value is null, and JSONObject.put with null removes the key, so
			// shooted is then absent.
			jsonObject.put("shooted", getAllFloorNumToString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public String toJString() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("price", mPrice);
			// Written with mFloorSeparator, while the JSON constructor splits on "_", so reading
			// this back relies on the default separator.
			jsonObject.put("shooted", getAllFloorNumToString());
			jsonObject.put("pics", getAllFloorFpToString());
			jsonObject.put("shooted_floor", getOtherShootedFloor());
			jsonObject.put("all_floor", mAllFloor);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public String toJSubmitString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("shooted", getAllFloorNumToString());
			jsonObject.put("price", mPrice);
			// The other-shot floors go under pre_shooted_floor here, not under shooted_floor as in
			// toJString.
			jsonObject.put("pre_shooted_floor", mOtherShootedFloor);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}
}
