/*
 * Holds one POI collection record and converts it between its SQLite row, a JSON string of items
 * already shot, and the JSON sent to the server. The GoldSqlInfo constructor copies the row
 * fields, reads the charge-station part of the shot-info string, then calls setAllPoiProperty.
 * That method splits the string into one raw text field, one mPropertyInfoMap entry and one parsed
 * GTBasePoiInfo per item key. Price getters rebuild an item object from its text on every call,
 * while shooted-count getters cache their result and parse the shot info on demand. After the
 * shooting screens update the item strings, setPoiShootedInfo writes them back and reparses, and
 * the save, submit and getSqlInfo methods turn the state outward again.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.toolbox.database.GoldSqlInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

/**
 * 存储POI点详细信息的类
 */
public class GoldInfo2 implements Serializable {

	private static final long serialVersionUID = 12595648265913L;

	public double mAccuracy;
	public double mLat;
	public double mLng;
	public int mMode;
	public String mSqlID;// SQLite中的id字段
	public String mUserId;
	public double mUserLat;// 压点时用户定位点Y坐标
	public double mUserLng;// 压点时用户定位点X坐标
	public String mComment;
	public String mPoiId;
	public int mDataSource;
	public int mFinish_type;
	public String mShootOrient;
	public String mWords;
	public String mSearchKey;
	public double mDistance;// 用户定位点相对于目标POI点的距离
	public String mOriginalInfo;// 原始信息
	public String mShootedInfo;// 存储已拍信息的json串
	public int mLevel;
	public double mMin_price;
	public double mMax_price;
	public String mDoor;
	public String mPhone;
	public String mAddr;
	public String mWateryFloor;
	public String mShow_topic_notices;
	public String mNav;
	public String mSuggestName;
	public String mSuggestAddr;
	public String mSuggestProfitable;
	public String mNewAddPrice;
	public int mTotal;
	public String mType_info;
	/**
	 * -1 is the default until a value is copied in from the SQLite row.
	 */
	public int mType = -1;
	public int mShootType;
	public String mOil;
	public String mBankTime;
	public String mBranchBank;
	public String mParkEntrance;
	public String mParkFees;
	public String mCellDoor;
	public String mScenicGate;// 景区入口
	public String mDriveGuideLine;// 行车引导线
	public String mRoadDriveCapacity;// 道路承载量
	public String mVerifyPOI;// 修路点
	public boolean isSelected = false;
	/**
	 * Maps each item key such as "door" or "open_time" to the item's raw JSON text as read from
	 * mShootedInfo; getPicParam2SubmitJS reads the "pic_param" arrays out of these texts.
	 */
	public HashMap<String, String> mPropertyInfoMap = new HashMap<String, String>();
	/**
	 * Maps the same keys to parsed item objects; the submit and save JSON builders and setPrice
	 * iterate these values. Re-running setAllPoiProperty replaces an existing entry under the same
	 * key rather than adding a second one.
	 */
	public HashMap<String, GTBasePoiInfo> mPoiInfoMap = new HashMap<String, GTBasePoiInfo>();
	public double mDelete_price;
	public String mModifyCategory;
	public long mExpireTime;
	public int mSpecialType;// 压点子类型
	public int mMoveCoord; // 是否为移动坐标后的最新位置


	/**
	 * These count caches use -1 (or null for the two String caches) to mean "not yet computed";
	 * the matching getter parses on first use and stores the result here.
	 */
	private int mDoorShootedNum = -1;// 门牌已拍照数量
	private int mPhoneShootedNum = -1;// 电话已拍照数量
	private int mAddrShootedNum = -1;// 地址已拍照数量
	private int mNavShootedNum = -1;// 导流线，停车点已拍照数量
	private int mBankTimeShootedNum = -1;// 营业时间已拍照数量
	private int mBranchBankShootedNum = -1;// 分行名称已拍照数量
	private String mWateryShootedFloor = null;// 已拍层数
	private String mOilShootedNum = null;// 加油站(汽柴油价)已拍照数量
	private int mParkEntranceShootedNum = -1;// 停车场出入口已拍照数量
	private int mParkFeesShootedNum = -1;// 停车场收费已拍照数量
	private int mCellDoorShootedNum = -1;// 小区门已拍照数量
	/**
	 * Filled by the constructor from the "charge_station" key and only written to the save and
	 * submit JSON when mSpecialType is 6.
	 */
	public ChargeStationOtherInfo mChargeStationOtherInfo = new ChargeStationOtherInfo();

	/** 图片描述列表 */
	public List<PicParamInfo> picParamInfos = new ArrayList<PicParamInfo>();

	/**
	 * 根据GTBasePoiInfo的map获取上传服务器所需的图片描述的json串
	 * @return
	 */
	public String getPicParam2SubmitJS() {
		// An empty map means setAllPoiProperty found no items, so there is nothing to describe and
		// null is returned instead of "[]".
		if (mPropertyInfoMap.size() == 0) {
			return null;
		}
		JSONArray picParamJA = new JSONArray();

		// HashMap iteration order is unspecified, so the order of objects in the resulting array
		// follows no item order.
		for (Map.Entry<String, String> mapEntry : mPropertyInfoMap.entrySet()) {
			try {
				// A value that is not valid JSON throws here and only that item is skipped; the
				// catch sits inside the loop so the other items are still read.
				JSONObject jo = new JSONObject(mapEntry.getValue());
				JSONArray tempJa = jo.optJSONArray("pic_param");
				if (tempJa == null) {
					continue;
				}

				for (int i = 0; i < tempJa.length(); i++) {
					JSONObject object = tempJa.getJSONObject(i);
					Double lat = Double.valueOf(object.optDouble("lat"));
					// Keeps only photo descriptions that carry a real latitude: lat 39.9 gives
					// intValue 39 and is kept, lat 0.4 gives 0 and is dropped, and a missing "lat"
					// gives NaN from optDouble, whose intValue is also 0, so it is dropped too.
					if (lat.intValue() != 0) {
						picParamJA.put(object);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Null is returned when no description passed the latitude filter, so callers see the same
		// result as for an empty map.
		if (picParamJA.length() == 0) {
			return null;
		}

		return picParamJA.toString();
	}

	/**
	 * Written by setAllPoiProperty with the door price when a "door" key is parsed, and
	 * overwritten by setPrice with the total of shot items, so it holds whichever of the two ran
	 * last.
	 */
	private double mPrice = 0.0;

	/** The door price, which the road-type entries carry too; 0 until a door entry is parsed. */
	public double getPrice() {
		return mPrice;
	}

	public GoldInfo2() {
		super();
	}

	public GoldInfo2(GoldSqlInfo sqlInfo) {
		mUserId = sqlInfo.mUserId;
		mSqlID = sqlInfo.mSqlID;
		mShootType = sqlInfo.mShootType;
		mPoiId = sqlInfo.mPoiId;
		mWords = sqlInfo.mWords;
		mComment = sqlInfo.mComment;
		mDataSource = sqlInfo.mDataSource;
		mLat = sqlInfo.mLat;
		mLng = sqlInfo.mLng;
		mAccuracy = sqlInfo.mAccuracy;
		mMode = sqlInfo.mMode;
		mUserLng = sqlInfo.mUserLng;
		mUserLat = sqlInfo.mUserLat;
		mShootOrient = sqlInfo.mShootOrient;
		mSearchKey = sqlInfo.mSearchKey;
		mType = sqlInfo.mType;
		mDelete_price = sqlInfo.mDelete_price;
		mModifyCategory = sqlInfo.mModifyCategory;
		mExpireTime = sqlInfo.mExpireTime;
		mMoveCoord = sqlInfo.mMoveCoord;
		mSpecialType = sqlInfo.mSpecialType;
		mOriginalInfo = sqlInfo.mOriginalInfo;
		mShootedInfo = sqlInfo.mShootedInfo;

		// 解析充电站信息
		try {
			// A null shot-info string is treated as "{}" so no exception is raised; a malformed
			// string is caught, charge-station data stays at its defaults, and setAllPoiProperty
			// below then returns early for the same reason.
			JSONObject json = new JSONObject(mShootedInfo == null ? "{}" : mShootedInfo);
			if (json.has("charge_station")) {
				String charge_station = json.optString("charge_station");
				mChargeStationOtherInfo.parseJsonChargeStation(charge_station);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Must run after mShootedInfo is copied above, because it parses that field.
		setAllPoiProperty();
	}

	private final static String NAME_SPLIT = "_";

	/**
	 * Returns the text before the first underscore, e.g. "bank_02" gives "bank", "_x" gives an
	 * empty string and "bank" with no underscore is returned unchanged; a null name throws
	 * NullPointerException at indexOf.
	 */
	public static String parseNameFrom(String name) {
		int index = name.indexOf(NAME_SPLIT);
		if (index != -1) {
			return name.substring(0, index);
		} else {
			return name;
		}
	}

	/**
	 * 获取门牌价
	 * @return
	 */
	public double getDoorPrice() {
		// Builds a new DoorInfo from the current door text on each call, so the price follows the
		// latest mDoor without caching.
		DoorInfo doorInfo = new DoorInfo(mDoor);
		return doorInfo.getPrice();
	}

	public String getShootedInfo() {
		return mShootedInfo;
	}

	/**
	 * The record's name as lists and pages title it, for any shoot or special type: the name in
	 * the POI's original info, or null without one.
	 */
	public String getNameFromShootedInfo(int type) {
		// The type argument is not read; the result comes only from parsing mOriginalInfo, and an
		// empty or null string yields null.
		return TextUtils.isEmpty(mOriginalInfo) ? null : new OriginalInfo(mOriginalInfo).getName();
	}

	/**
	 * 获取门牌other已拍张数
	 * @return
	 */
	public int getDoorShootedNum() {
		// The count is computed once and cached; while the cache holds -1 it is recomputed on each
		// call. With no door text yet, the shot info is parsed first; if there is none, -1 is
		// returned without caching.
		if (mDoorShootedNum == -1) {
			if (mDoor == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			DoorInfo doorInfo = new DoorInfo(mDoor);
			mDoorShootedNum = doorInfo.getOtherShootedNum();
		}

		return mDoorShootedNum;
	}

	/**
	 * 获取电话价
	 * @return
	 */
	public double getPhonePrice() {
		// Like the door price, a fresh PhoneInfo is built from the current text on each call.
		PhoneInfo phoneInfo = new PhoneInfo(mPhone);
		return phoneInfo.getPrice();
	}

	/**
	 * 获取电话other已拍张数
	 * @return
	 */
	public int getPhoneShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mPhone and the "phone" entry.
		if (mPhoneShootedNum == -1) {
			if (mPhone == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			PhoneInfo phoneInfo = new PhoneInfo(mPhone);
			mPhoneShootedNum = phoneInfo.getOtherShootedNum();
		}

		return mPhoneShootedNum;
	}

	/**
	 * 获取地址价
	 * @return
	 */
	public double getAddrPrice() {
		AddrInfo addrInfo = new AddrInfo(mAddr);
		return addrInfo.getPrice();
	}

	/**
	 * 获取地址other已拍张数
	 * @return
	 */
	public int getAddrShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mAddr and the "addr" entry.
		if (mAddrShootedNum == -1) {
			if (mAddr == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			AddrInfo addrInfo = new AddrInfo(mAddr);
			mAddrShootedNum = addrInfo.getOtherShootedNum();
		}

		return mAddrShootedNum;
	}

	/**
	 * 获取水电气表other已拍楼层信息
	 * @return
	 */
	public String getWateryShootedNum() {
		// Same lazy pattern, but null rather than -1 marks the uncomputed state, and the result is
		// floor text instead of a count.
		if (mWateryShootedFloor == null) {
			if (mWateryFloor == null) {
				if (mShootedInfo == null) {
					return null;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			WateryInfo wateryInfo = new WateryInfo(mWateryFloor);
			mWateryShootedFloor = wateryInfo.getOtherShootedFloor();
		}

		return mWateryShootedFloor;
	}

	/**
	 * 根据已拍信息, 获取水电气表处服价格
	 * @return
	 */
	public double getWateryPrice() {
		WateryInfo wateryInfo = new WateryInfo(mWateryFloor);
		return wateryInfo.getPrice();
	}

	/**
	 * 获取导航价
	 * @return
	 */
	public double getNavPrice() {
		NavInfo navInfo = new NavInfo(mNav);
		return navInfo.getPrice();
	}

	/**
	 * 获取导流线，停车点other已拍张数
	 * @return
	 */
	public int getNavShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mNav and the "nav" entry.
		if (mNavShootedNum == -1) {
			if (mNav == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			NavInfo navInfo = new NavInfo(mNav);
			mNavShootedNum = navInfo.getOtherShootedNum();
		}

		return mNavShootedNum;
	}

	/**
	 * 获取加油站(汽柴油价)总价格
	 * @return 总价格
	 */
	public double getOilTotalPrice() {
		OilInfo oilInfo = new OilInfo(mOil);
		return oilInfo.getPrice();
	}

	/**
	 * 获取加油站拍照other已拍张数
	 * @return 已拍张数数组
	 */
	public String[] getOilShootedNum2Array() {
		// Unlike the other shooted getters, nothing is cached here; a new OilInfo is parsed from
		// mOil on every call.
		if (mOil == null) {
			if (mShootedInfo == null) {
				return null;
			}
			// mShootedInfo不为空, 可以设置实例变量
			setAllPoiProperty();
		}
		OilInfo oilInfo = new OilInfo(mOil);
		return oilInfo.getShootedNums();
	}

	/**
	 * 获取营业时间价
	 * @return
	 */
	public double getBankPrice() {
		BankTimeInfo bankTimeInfo = new BankTimeInfo(mBankTime);
		return bankTimeInfo.getPrice();
	}

	/**
	 * 获取营业时间other已拍张数
	 * @return
	 */
	public int getBankTimeShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mBankTime and the "open_time" entry.
		if (mBankTimeShootedNum == -1) {
			if (mBankTime == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			BankTimeInfo bankTimeInfo = new BankTimeInfo(mBankTime);
			mBankTimeShootedNum = bankTimeInfo.getOtherShootedNum();
		}

		return mBankTimeShootedNum;
	}

	/**
	 * 获取分行名称价
	 * @return
	 */
	public double getBranchBankPrice() {
		BranchBankInfo branchBankInfo = new BranchBankInfo(mBranchBank);
		return branchBankInfo.getPrice();
	}

	/**
	 * 获取分行名称other已拍张数
	 * @return
	 */
	public int getBranchBankShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mBranchBank and the "branch_name" entry.
		if (mBranchBankShootedNum == -1) {
			if (mBranchBank == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			BranchBankInfo branchBankInfo = new BranchBankInfo(mBranchBank);
			mBranchBankShootedNum = branchBankInfo.getOtherShootedNum();
		}

		return mBranchBankShootedNum;
	}

	/**
	 * 获取停车场出入口价
	 * @return
	 */
	public double getParkEntrancePrice() {
		ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(mParkEntrance);
		return parkEntranceInfo.getPrice();
	}

	/**
	 * 获取停车场出入口other已拍张数
	 * @return
	 */
	public int getParkEntranceShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mParkEntrance and the "park_entrance"
		// entry.
		if (mParkEntranceShootedNum == -1) {
			if (mParkEntrance == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(mParkEntrance);
			mParkEntranceShootedNum = parkEntranceInfo.getOtherShootedNum();
		}

		return mParkEntranceShootedNum;
	}

	/**
	 * 获取停车收费价
	 * @return
	 */
	public double getParkFeesPrice() {
		ParkChargeInfo parkChargeInfo = new ParkChargeInfo(mParkFees);
		return parkChargeInfo.getPrice();
	}

	/**
	 * 获取停车场收费other已拍张数
	 * @return
	 */
	public int getParkFeesShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mParkFees and the "park_fees" entry.
		if (mParkFeesShootedNum == -1) {
			if (mParkFees == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			ParkChargeInfo parkChargeInfo = new ParkChargeInfo(mParkFees);
			mParkFeesShootedNum = parkChargeInfo.getOtherShootedNum();
		}

		return mParkFeesShootedNum;
	}

	/**
	 * 获取小区门other已拍张数
	 * @return
	 */
	public int getCellDoorShootedNum() {
		// Same lazy cache as getDoorShootedNum, keyed on mCellDoor and the "gate" entry.
		if (mCellDoorShootedNum == -1) {
			if (mCellDoor == null) {
				if (mShootedInfo == null) {
					return -1;
				}
				// mShootedInfo不为空, 可以设置实例变量
				setAllPoiProperty();
			}
			CellDoorInfo cellDoorInfo = new CellDoorInfo(mCellDoor);
			mCellDoorShootedNum = cellDoorInfo.getOtherShootedNum();
		}

		return mCellDoorShootedNum;
	}

	/**
	 * 根据已拍信息初始化所有的属性
	 */
	public void setAllPoiProperty() {
		// Without shot info no field or map is touched, so any earlier parse results stay as they
		// were.
		if (mShootedInfo == null) {
			return;
		}

		JSONObject json = null;
		try {
			// A malformed string is only logged; json stays null and the method returns below
			// without changing any item.
			json = new JSONObject(mShootedInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (json == null) {
			return;
		}

		// 门牌价, 道路类字段沿用此价格
		double price = 0.0;

		// 解析门牌
		if (json.has("door")) {
			// optString gives the value as text whether it is stored as a nested object or a
			// string, and the same text goes to the field, the item object and mPropertyInfoMap.
			mDoor = json.optString("door");
			DoorInfo doorInfo = new DoorInfo(mDoor);
			// The door block must stay ahead of the three road blocks below, because they copy
			// this local price; with no "door" key they get 0.0 and mPrice keeps its earlier
			// value.
			mPrice = price = doorInfo.getPrice();
			mPoiInfoMap.put("door", doorInfo);
			mPropertyInfoMap.put("door", mDoor);
		}

		// 解析电话
		if (json.has("phone")) {
			mPhone = json.optString("phone");
			PhoneInfo phoneInfo = new PhoneInfo(mPhone);
			mPoiInfoMap.put("phone", phoneInfo);
			mPropertyInfoMap.put("phone", mPhone);
		}

		// 解析地址
		if (json.has("addr")) {
			mAddr = json.optString("addr");
			AddrInfo addrInfo = new AddrInfo(mAddr);
			mPoiInfoMap.put("addr", addrInfo);
			mPropertyInfoMap.put("addr", mAddr);
		}

		// 解析水电气表
		if (json.has("watery")) {
			mWateryFloor = json.optString("watery");
			WateryInfo wateryInfo = new WateryInfo(mWateryFloor);
			mPoiInfoMap.put("watery", wateryInfo);
			mPropertyInfoMap.put("watery", mWateryFloor);
		}

		// 解析导航信息
		if (json.has("nav")) {
			mNav = json.optString("nav");
			NavInfo navInfo = new NavInfo(mNav);
			mPoiInfoMap.put("nav", navInfo);
			mPropertyInfoMap.put("nav", mNav);
		}

		// 解析加油站(汽柴油)
		if (json.has("oil")) {
			mOil = json.optString("oil");
			OilInfo oilInfo = new OilInfo(mOil);
			mPoiInfoMap.put("oil", oilInfo);
			mPropertyInfoMap.put("oil", mOil);
		}

		// 解析营业时间
		if (json.has("open_time")) {
			mBankTime = json.optString("open_time");
			BankTimeInfo bankTimeInfo = new BankTimeInfo(mBankTime);
			mPoiInfoMap.put("open_time", bankTimeInfo);
			mPropertyInfoMap.put("open_time", mBankTime);
		}

		// 解析分行名称
		if (json.has("branch_name")) {
			mBranchBank = json.optString("branch_name");
			BranchBankInfo branchBankInfo = new BranchBankInfo(mBranchBank);
			mPoiInfoMap.put("branch_name", branchBankInfo);
			mPropertyInfoMap.put("branch_name", mBranchBank);
		}

		// 解析停车场出入口
		if (json.has("park_entrance")) {
			mParkEntrance = json.optString("park_entrance");
			ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(mParkEntrance);
			mPoiInfoMap.put("park_entrance", parkEntranceInfo);
			mPropertyInfoMap.put("park_entrance", mParkEntrance);
		}

		// 解析停车场收费
		if (json.has("park_fees")) {
			mParkFees = json.optString("park_fees");
			ParkChargeInfo parkChargeInfo = new ParkChargeInfo(mParkFees);
			mPoiInfoMap.put("park_fees", parkChargeInfo);
			mPropertyInfoMap.put("park_fees", mParkFees);
		}

		// 解析景区入口
		if (json.has("scenic_gate")) {
			mScenicGate = json.optString("scenic_gate");
			ScenicGateInfo scenicGateInfo = new ScenicGateInfo(mScenicGate);
			mPoiInfoMap.put("scenic_gate", scenicGateInfo);
			mPropertyInfoMap.put("scenic_gate", mScenicGate);
		}

		// 解析小区门
		if (json.has("gate")) {
			// The JSON key here is "gate", while the field and class use the cell-door naming.
			mCellDoor = json.optString("gate");
			CellDoorInfo cellDoorInfo = new CellDoorInfo(mCellDoor);
			mPoiInfoMap.put("gate", cellDoorInfo);
			mPropertyInfoMap.put("gate", mCellDoor);
		}

		// 解析行车引导线
		if (json.has("road_obj")) {
			mDriveGuideLine = json.optString("road_obj");
			RoadMakeUpInfo roadMakeUpInfo = new RoadMakeUpInfo(mDriveGuideLine);
			// Road-type items carry no price of their own in this code path; they take the door
			// price parsed above, e.g. a door price of 2.0 gives this item 2.0.
			roadMakeUpInfo.setPrice(price);
			mPoiInfoMap.put("road_obj", roadMakeUpInfo);
			mPropertyInfoMap.put("road_obj", mDriveGuideLine);
		}

		// 解析道路承载量
		if (json.has("road_pass")) {
			mRoadDriveCapacity = json.optString("road_pass");
			RoadDriveCapacityInfo roadDriveCapacityInfo = new RoadDriveCapacityInfo(mRoadDriveCapacity);
			roadDriveCapacityInfo.setPrice(price);
			mPoiInfoMap.put("road_pass", roadDriveCapacityInfo);
			mPropertyInfoMap.put("road_pass", mRoadDriveCapacity);
		}

		// 解析修路点（已知POI验证）字段
		if (json.has("verify_poi")) {
			mVerifyPOI = json.optString("verify_poi");
			VerifyPOIInfo verifyPOIInfo = new VerifyPOIInfo(mVerifyPOI);
			verifyPOIInfo.setPrice(price);
			mPoiInfoMap.put("verify_poi", verifyPOIInfo);
			mPropertyInfoMap.put("verify_poi", mVerifyPOI);
		}
	}

	/**
	 * mParams is only passed through to the charge-station builders; the item entries do not use
	 * it.
	 */
	public String getShootedInfo2SubmitJson(RequestParams mParams) {
		JSONObject json = new JSONObject();

		for (GTBasePoiInfo info : mPoiInfoMap.values()) {
			try {
				// Only items the user shot in this session (mMyShooted 1) are submitted; other
				// parsed items are left out.
				if (info.mMyShooted != 1) {
					continue;
				}
				String toJSaveString = info.toJSubmitString();
				JSONObject jObject = new JSONObject(toJSaveString);
				// Each item is stored under its own type key, so two items sharing a type would
				// leave only the one iterated last.
				json.put(info.type, jObject);

				// For special types 20 to 22, once any item is shot, "door" is replaced by a fixed
				// entry marked shot with the door item's price, or 0.0 without a door item. This
				// also overwrites a door entry written for a shot door item, whichever order the
				// map yields.
				if (mSpecialType == 20 || mSpecialType == 21 || mSpecialType == 22) {
					GTBasePoiInfo doorInfo = mPoiInfoMap.get("door");
					JSONObject doorJson = new JSONObject();
					doorJson.put("shooted", "1");
					doorJson.put("price", doorInfo != null ? doorInfo.mPrice : 0.0);
					json.put("door", doorJson);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 处理充电站内容
		if (mSpecialType == 6) {
			// 品牌
			ChargeStationOtherInfo.ChargeCommon chargeBrand = mChargeStationOtherInfo.mChargeBrand;
			// Brand and pay go out only when marked shot, while piles go out whenever the list is
			// non-empty.
			if (chargeBrand.mShooted == 1) {
				try {
					JSONObject jsonChargeCommonSubmit = mChargeStationOtherInfo.getJsonChargeCommonSubmit(
							mChargeStationOtherInfo.mBrandPrice, chargeBrand, mParams);
					json.put("charge_brand", jsonChargeCommonSubmit);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// 支付
			ChargeStationOtherInfo.ChargeCommon chargePay = mChargeStationOtherInfo.mChargePay;
			if (chargePay.mShooted == 1) {
				try {
					JSONObject jsonChargeCommonSubmit = mChargeStationOtherInfo.getJsonChargeCommonSubmit(
							mChargeStationOtherInfo.mPayPrice, chargePay, mParams);
					json.put("charge_pay", jsonChargeCommonSubmit);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// 枪位和报价
			try {
				if (mChargeStationOtherInfo.mChargePiles.size() > 0) {
					// The pile submit text is parsed back into an object so it nests as JSON
					// rather than as a quoted string.
					JSONObject jsonChargePileSubmit = new JSONObject(mChargeStationOtherInfo.getJsonChargePileSubmit(mParams));
					json.put("charge_pile", jsonChargePileSubmit);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return json.toString();
	}

	/**
	 * 获取为了保存进SQLite中的已拍数据的json串
	 * @return
	 */
	public String getShootedInfo2SaveJson() {
		// Unlike the submit JSON, every item with a non-null save string is kept, shot or not.
		JSONObject json = new JSONObject();
		JSONObject roadObj = null;// 道路类型对应的roadObj

		for (GTBasePoiInfo info : mPoiInfoMap.values()) {
			try {
				String toJSaveString = info.toJSaveString();
				if (toJSaveString == null) {
					continue;
				}

				JSONObject jObject = new JSONObject(toJSaveString);
				if (info.type.equals("road_obj") || info.type.equals("road_pass") || info.type.equals("verify_poi")) {
					// Road-type items are held aside instead of being written under their own
					// keys; if more than one is present, the last one iterated wins.
					roadObj = jObject;
				} else {
					json.put(info.type, jObject);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 对于行车引导线, 道路承载量和修路点字段特殊处理===========start===========
		if (mSpecialType == 20 || mSpecialType == 21 || mSpecialType == 22) {
			try {
				json.put("door", roadObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 对于行车引导线, 道路承载量和修路点字段特殊处理===========end===========

		// 对于充电站需要保存已拍信息===========start===========
		if (mSpecialType == 6) {
			try {
				// 品牌
				ChargeStationOtherInfo.ChargeCommon chargeBrand = mChargeStationOtherInfo.mChargeBrand;
				if (chargeBrand.mShooted == 1) {
					json.put("charge_brand", mChargeStationOtherInfo.toJSaveStringCommon(chargeBrand));
				}
				// 支付
				ChargeStationOtherInfo.ChargeCommon chargePay = mChargeStationOtherInfo.mChargePay;
				if (chargePay.mShooted == 1) {
					json.put("charge_pay", mChargeStationOtherInfo.toJSaveStringCommon(chargePay));
				}
				// 枪位和报价
				json.put("charge_pile", mChargeStationOtherInfo.toJSaveStringPile());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 对于充电站需要保存已拍信息===========end===========

		return json.toString();
	}

	/**
	 * 转换为保存进SQLite的数据对象
	 * @return
	 */
	public GoldSqlInfo getSqlInfo() {
		// Copies back the same fields the GoldSqlInfo constructor reads, so a row survives a
		// load-and-save round trip unchanged.
		GoldSqlInfo sqlInfo = new GoldSqlInfo();
		sqlInfo.mUserId = mUserId;
		sqlInfo.mSqlID = mSqlID;
		sqlInfo.mShootType = mShootType;
		sqlInfo.mPoiId = mPoiId;
		sqlInfo.mWords = mWords;
		sqlInfo.mComment = mComment;
		sqlInfo.mDataSource = mDataSource;
		sqlInfo.mLat = mLat;
		sqlInfo.mLng = mLng;
		sqlInfo.mAccuracy = mAccuracy;
		sqlInfo.mMode = mMode;
		sqlInfo.mUserLng = mUserLng;
		sqlInfo.mUserLat = mUserLat;
		sqlInfo.mShootOrient = mShootOrient;
		sqlInfo.mSearchKey = mSearchKey;
		sqlInfo.mType = mType;
		sqlInfo.mDelete_price = mDelete_price;
		sqlInfo.mModifyCategory = mModifyCategory;
		sqlInfo.mExpireTime = mExpireTime;
		sqlInfo.mSpecialType = mSpecialType;
		sqlInfo.mMoveCoord = mMoveCoord;
		// Null strings are not copied, leaving whatever value GoldSqlInfo starts with.
		if (mOriginalInfo != null) {
			sqlInfo.mOriginalInfo = mOriginalInfo;
		}
		if (mShootedInfo != null) {
			sqlInfo.mShootedInfo = mShootedInfo;
		}
		return sqlInfo;
	}

	/**
	 * 已拍信息转为保存进SQLite的json串: the items as the shooting screens wrote them back (mDoor, mPhone, ...,
	 * with their photos) under the keys that setAllPoiProperty reads, which then brings the items up to date.
	 */
	public void setPoiShootedInfo() {
		JSONObject json = new JSONObject();
		try {
			// Starting from the stored JSON keeps keys not listed below, such as an earlier
			// "charge_station". If that JSON is malformed, the exception skips the whole block and
			// the stored string becomes "{}".
			if (!TextUtils.isEmpty(mShootedInfo)) {
				json = new JSONObject(mShootedInfo);
			}
			// keys and items must stay aligned index by index; each key is the one
			// setAllPoiProperty reads back into the field at the same position.
			String[] keys = {"door", "phone", "addr", "watery", "nav", "oil", "open_time", "branch_name",
					"park_entrance", "park_fees", "scenic_gate", "gate", "road_obj", "road_pass", "verify_poi"};
			String[] items = {mDoor, mPhone, mAddr, mWateryFloor, mNav, mOil, mBankTime, mBranchBank,
					mParkEntrance, mParkFees, mScenicGate, mCellDoor, mDriveGuideLine, mRoadDriveCapacity, mVerifyPOI};
			for (int i = 0; i < keys.length; i++) {
				// Empty item strings are skipped, so they never erase a value already stored under
				// that key.
				if (!TextUtils.isEmpty(items[i])) {
					json.put(keys[i], items[i]);
				}
			}
			if (mSpecialType == 6) {
				json.put("charge_station", mChargeStationOtherInfo.getJSonChargeStation());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mShootedInfo = json.toString();
		// Reparsing rebuilds both maps from the merged string, so the item objects match what was
		// just written.
		setAllPoiProperty();
	}

	/**
	 * Only replaces the string; the item fields, both maps and the cached counts keep their old
	 * values until setAllPoiProperty runs.
	 */
	public void setShootedInfo(String shootedInfo) {
		this.mShootedInfo = shootedInfo;
	}

	/**
	 * Sets the record's price to the sum of the items the user shot (shooted 1), the amount the
	 * submit list shows for a record not yet sent.
	 */
	public void setPrice() {
		// Example: door 2.0 shot, phone 1.5 shot and address 3.0 not shot give 3.5; null map
		// values are skipped.
		double total = 0.0;
		for (GTBasePoiInfo info : mPoiInfoMap.values()) {
			if (info != null && info.mMyShooted == 1) {
				total += info.mPrice;
			}
		}
		// Replaces the door price that setAllPoiProperty stored in mPrice.
		mPrice = total;
	}
}
