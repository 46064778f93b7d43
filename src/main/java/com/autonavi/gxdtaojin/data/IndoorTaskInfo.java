/*
 * Holds one indoor capture task and converts it between three forms: Java fields, a JSON string
 * stored alongside the user, task and main POI ids in an IndoorTaskSqlInfo row, and JSON submit
 * payloads whose pictures are attached to RequestParams. The task type decides what the stored
 * JSON carries: "nomap" tasks keep per-floor capture data, floor shot counts and entrance data in
 * nested helper classes, while other types keep only a price map. For nomap tasks, initFloors
 * builds a default floor list and expandFloors grows it downward or upward when every floor at
 * that end already has data. Floor shot data can also be loaded from a pipe-separated text form by
 * parseFloorsShotInfo.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskSqlInfo;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several nested values, such as the floor list, floor maps and building info, are stored as JSON
 * strings inside the outer object rather than as nested JSON, and every parser here expects that
 * shape.
 */
public class IndoorTaskInfo implements Serializable ,IndoorDataInterface {

	private static final long serialVersionUID = -1417392077710395105L;

	/**
	 * Only TASK_TYPE_NOMAP selects a different JSON layout; a stored record with an empty type is
	 * read back as TASK_TYPE_MAP.
	 */
	public static final String TASK_TYPE_MAP = "map";
	public static final String TASK_TYPE_NEW_FINE_MAP = "new_fine_map";
	public static final String TASK_TYPE_NOMAP = "nomap";

	/**
	 * Keys of the stored task JSON; the keys from INDOOR_MARKER_NUM down are read by
	 * parseJsonIndoorInfo but not written by getJSonIndoorInfo.
	 */
	private static final String INDOOR_INFO_NAME = "name";
	private static final String INDOOR_INFO_EXPIRED_CTIME = "expired_ctime";
	private static final String INDOOR_INFO_EXPIRED_TIME = "expired_time";
	private static final String INDOOR_INFO_SHOOT_PERSON = "shoot_person";
	private static final String INDOOR_INFO_PRICES = "prices";
	private static final String INDOOR_INFO_SUBMIT_STATE = "submit_state";
	private static final String INDOOR_INFO_TASK_STATE = "task_state";
	private static final String INDOOR_INFO_MAINPOI_LNG = "lng";
	private static final String INDOOR_INFO_MAINPOI_LAT = "lat";
	private static final String INDOOR_INFO_MAINPOI_FLOORS = "floors";
	/**
	 * This key carries mPoiCount, not mTotalCount.
	 */
	private static final String INDOOR_INFO_TOTAL_COUNT = "count";
	private static final String INDOOR_INFO_TOTAL_PRICE = "total_price";
	private static final String INDOOR_INFO_POI_PRICE = "poi_price";
	private static final String INDOOR_INFO_FLOOR_MAP = "floor_map";
	private static final String INDOOR_INFO_FLOOR_SHOT_MAP = "floor_shot_map";
	private static final String INDOOR_INFO_BUILDING = "indoor_build";
	private static final String INDOOR_INFO_TASK_TYPE = "task_type";
	private static final String INDOOR_INFO_EXPIRE = "expire";
	private static final String INDOOR_MARKER_NUM = "marker_num";
	private static final String INDOOR_SHOOT_EXPIRED = "shoot_expired";
	private static final String INDOOR_SUBMIT_EXPIRED = "submit_expired";
	private static final String INDOOR_COMPLETE_LIMIT = "complete_limit";
	private static final String INDOOR_COMPLETE_REWARD = "complete_reward";
	private static final String INDOOR_BASE_PRICE = "base_price";
	private static final String INDOOR_PERDICT_PICE = "predict_price";

	private String mMainPoiId;
	private String mName;
	private String mAddr;
	/**
	 * Display form derived from mExpiredCtime during parsing; it is not written to the stored
	 * JSON.
	 */
	private String mExpiredStime;
	private long mExpiredCtime;
	private int mPoiCount;
	private double mTotalPrice;
	/**
	 * Zero means the floors are not uploaded, as read by buildFloorsUploaded; any other value
	 * counts as uploaded.
	 */
	private int mSubmitState = 0;
	/**
	 * The default 3 holds only for objects that are not parsed; parsing stores 0 when the key is
	 * missing.
	 */
	private int mTaskState = 3;

	private double mLng;
	private double mLat;
	/**
	 * Floor labels are a letter plus a number, ordered lowest first, e.g. B2, B1, F1 … F6;
	 * expandFloors reads the numbers from the first and last entries and relies on this order.
	 */
	private ArrayList<String> mFloors = new ArrayList<String>();

    /**
     * Stored under "expired_time", and only for nomap tasks.
     */
    public int mExpireDays;

	//已提交的总数
	private int mTotalCount;
	//已标注的个数
	private int mMarkedCount;
	/**
	 * Being transient, this map is not written by Java serialization and comes back null after
	 * deserialization, which is why the getter recreates it and getJSonIndoorPrice checks for
	 * null.
	 */
	private transient HashMap<String, Double> mIndoorPrice = new HashMap<String, Double>();

	private String mUserId;
	private String mTaskId;
	public double guidePrice;
	
	public double mPoiPrice;
	public int mShootPerson;
	/**
	 * getJSonIndoorInfo calls equals on this value, so it must not be set to null.
	 */
	public String mTaskType = "nomap";
	public int fineTaskType;
    public String mExpireTime = "";
	public IndoorBuildingInfo mBuildingInfo = new IndoorBuildingInfo();
	/**
	 * The LinkedHashMap keeps floors in insertion order, e.g. the order in which
	 * parseFloorsShotInfo read them.
	 */
	public HashMap<String, BuildingFloorShotInfo> mFloorsShotMap = new LinkedHashMap<String, BuildingFloorShotInfo>();
	public HashMap<String, BuildingFloorInfo> mFloorsMap = new HashMap<String, BuildingFloorInfo>();  //需要保存
	private ArrayList<Integer> mFloorNos = new ArrayList<Integer>();
	public String poiId;
    public boolean isSelected = false;
    
    private int shootExpired;
	private int submitExpired;
	
	private int markerNum;//拍摄点数量
	private int picNum;//拍照张数

	private int completeLimit;
	private int completeReward;
	
	private int basePrice;
	private double predictPrice;
	
	/**
	 * Leaves every field at its default; the caller fills the fields through the setters or
	 * parsers.
	 */
	public IndoorTaskInfo() {}
	
	public IndoorTaskInfo(String userId, String taskId, String mainPoiId) {
		this.mUserId = userId;
		this.mTaskId = taskId;
		this.mMainPoiId = mainPoiId;
	}
	
	/**
	 * Each picture id is the MD5 of a fresh UUID, the current user id and the file name, so the
	 * same file gets a new id on every call. Null or empty path lists give "", and empty paths or
	 * paths of files that do not exist are skipped. For example, three paths of which the second
	 * is missing give "idA#idC".
	 */
	public static String generatePicSeq(List<String> pics, RequestParams params) {
		StringBuilder stringBuilder = new StringBuilder();
		if (pics != null && pics.size() > 0) {
			for (int i = 0; i < pics.size(); i++) {
				String path = pics.get(i);
				if (!TextUtils.isEmpty(path)) {
					File file = new File(pics.get(i));
					if (FileUtil.getInstance().isExistFile(path)) {
						String picId = StringUtil.md5(UUIDUtil.getUUID() + UserInfoManager.getInstance().getUserInfoId() + file.getName());
						stringBuilder.append(picId).append("#");
						try {
							// The id is appended before this put, so a file that fails here still
							// appears in the returned sequence.
							params.put(picId, file);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			// Removes the trailing '#' left by the loop.
			if (stringBuilder.length() > 0) {
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			}
		}
		
		return stringBuilder.toString();
	}

	/**
	 * The inverse of generateSqlInfo: the ids are copied directly, and every other field is
	 * restored from the stored JSON. Parse errors are only logged, so those fields keep their
	 * defaults.
	 */
	public IndoorTaskInfo(IndoorTaskSqlInfo info) {
		this.mUserId = info.mUserId;
		this.mTaskId = info.mTaskId;
		this.mMainPoiId = info.mMainPoiId;
		parseJsonIndoorInfo(info.mIndoorInfo);
	}

	public String getmMainPoiId() {
		return mMainPoiId;
	}
	public void setmMainPoiId(String mMainPoiId) {
		this.mMainPoiId = mMainPoiId;
	}
	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public String getAddr() {
		return mAddr;
	}
	public void setAddr(String mAddr) {
		this.mAddr = mAddr;
	}
	public String getmExpiredStime() {
		return mExpiredStime;
	}
	public void setmExpiredStime(String mExpiredStime) {
		this.mExpiredStime = mExpiredStime;
	}
	public long getmExpiredCtime() {
		return mExpiredCtime;
	}
	public void setmExpiredCtime(long mExpiredCtime) {
		this.mExpiredCtime = mExpiredCtime;
	}
	public int getmPoiCount() {
		return mPoiCount;
	}
	public void setmPoiCount(int poiCount) {
		this.mPoiCount = poiCount;
	}

	public double getmTotalPrice() {
		return mTotalPrice;
	}

	public double getTotalPrice() {
		return mTotalPrice;
	}

	public void setTotalPrice(double price) {
		mTotalPrice = price;
	}

	public int getmSubmitState() {
		return mSubmitState;
	}
	public void setmSubmitState(int mSubmitState) {
		this.mSubmitState = mSubmitState;
	}
	public int getmTaskState() {
		return mTaskState;
	}
	public void setmTaskState(int mTaskState) {
		this.mTaskState = mTaskState;
	}
	public double getLng() {
		return mLng;
	}
	public void setLng(double lng) {
		mLng = lng;
	}
	public double getLat() {
		return mLat;
	}
	public void setLat(double lat) {
		mLat = lat;
	}
	
	public ArrayList<String> getFloors() {
		return mFloors;
	}
	
	public void addFloors(String floor) {
		mFloors.add(floor);
	}

	public boolean buildFloorsUploaded() {
		return mSubmitState!=0?true:false;
	}
	
	public int getExpireDays() {
		return mExpireDays;
	}
	public void setExpireDays(int mExpireDays) {
		this.mExpireDays = mExpireDays;
	}

	public int getmTotalCount() {
		return mTotalCount;
	}

	public void setmTotalCount(int mTotalCount) {
		this.mTotalCount = mTotalCount;
	}

	public int getmMarkedCount() {
		return mMarkedCount;
	}

	public void setmMarkedCount(int mMarkedCount) {
		this.mMarkedCount = mMarkedCount;
	}

	/**
	 * Recreates the map when deserialization has left the transient field null.
	 */
	public HashMap<String, Double> getmIndoorPrice() {
		if (mIndoorPrice == null)
			mIndoorPrice = new HashMap<String, Double>();
		return mIndoorPrice;
	}

	public void setmIndoorPrice(HashMap<String, Double> mIndoorPrice) {
		this.mIndoorPrice = mIndoorPrice;
	}

	public String getmUserId() {
		return mUserId;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public String getmTaskId() {
		return mTaskId;
	}

	public void setmTaskId(String mTaskId) {
		this.mTaskId = mTaskId;
	}
	

	public double getPoiPrice() {
		return mPoiPrice;
	}

	public void setPoiPrice(double mPoiPrice) {
		this.mPoiPrice = mPoiPrice;
	}
	

	public String getTaskType() {
		return mTaskType;
	}

	public void setTaskType(String mTaskType) {
		this.mTaskType = mTaskType;
	}

	/**
	 * The three ids go into their own fields, and everything else is packed into one JSON string
	 * by getJSonIndoorInfo.
	 */
	public IndoorTaskSqlInfo generateSqlInfo() {
		IndoorTaskSqlInfo sqlInfo = new IndoorTaskSqlInfo();
		sqlInfo.mUserId = mUserId;
		sqlInfo.mTaskId = mTaskId;
		sqlInfo.mMainPoiId = mMainPoiId;
		sqlInfo.mIndoorInfo = getJSonIndoorInfo();
		return sqlInfo;
	}
	
	public void addFloorNos(int i) {
		mFloorNos.add(i);
	}

	/**
	 * Each label is wrapped as an object, e.g. [B1, F1] becomes [{"floor":"B1"},{"floor":"F1"}],
	 * the shape that parseJsonFloors reads.
	 */
	private String getJSonFloors() {
		JSONArray jsonArray = new JSONArray();
		try {
			for (String floor : mFloors) {
				JSONObject object = new JSONObject();
				object.put("floor", floor);
				jsonArray.put(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray.toString();
	}
	
	/**
	 * Each floor's data is stored as a JSON string value under the floor label, matching what
	 * parseJSonFloorsMap passes to BuildingFloorInfo.
	 */
	private String getJSonFloorsMap() {
		JSONObject jsonObject = new JSONObject();
		try {
			for(Map.Entry<String, BuildingFloorInfo> entry : mFloorsMap.entrySet()) {
				jsonObject.put(entry.getKey(), entry.getValue().getJSonBuildingFloorInfo());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	private String getJSonFloorsShotMap() {
		JSONObject jsonObject = new JSONObject();
		try {
			for(Map.Entry<String, BuildingFloorShotInfo> entry : mFloorsShotMap.entrySet()) {
				jsonObject.put(entry.getKey(), entry.getValue().getJSonFloorShotInfo());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	
	/**
	 * Gives "{}" when the map is null or empty.
	 */
	private String getJSonIndoorPrice() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (mIndoorPrice != null) {
				for(Map.Entry<String, Double> entry : mIndoorPrice.entrySet()) {
					jsonObject.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * 生成室内任务信息的json字符串
	 */
	private String getJSonIndoorInfo() {
		// Common fields are written first. A nomap task then adds the per-POI price, expiry days,
		// shooter count, both floor maps and the building info, while any other type adds only the
		// price map.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(INDOOR_INFO_NAME, mName);
			jsonObject.put(INDOOR_INFO_EXPIRED_CTIME, mExpiredCtime);
			jsonObject.put(INDOOR_INFO_SUBMIT_STATE, mSubmitState);
			jsonObject.put(INDOOR_INFO_TASK_STATE, mTaskState);
			jsonObject.put(INDOOR_INFO_MAINPOI_LNG, mLng);
			jsonObject.put(INDOOR_INFO_MAINPOI_LAT, mLat);
			// The floor list is nested as a JSON string, not as an array.
			jsonObject.put(INDOOR_INFO_MAINPOI_FLOORS, getJSonFloors());
			jsonObject.put(INDOOR_INFO_TOTAL_COUNT, mPoiCount);
			jsonObject.put(INDOOR_INFO_TOTAL_PRICE, mTotalPrice);
			jsonObject.put(INDOOR_INFO_TASK_TYPE, mTaskType);
			jsonObject.put(INDOOR_INFO_EXPIRE, mExpireTime);
			if (mTaskType.equals(IndoorTaskInfo.TASK_TYPE_NOMAP)) {
				jsonObject.put(INDOOR_INFO_POI_PRICE, mPoiPrice);
				jsonObject.put(INDOOR_INFO_EXPIRED_TIME, mExpireDays);//有效期
				jsonObject.put(INDOOR_INFO_SHOOT_PERSON, mShootPerson);
				jsonObject.put(INDOOR_INFO_FLOOR_MAP, getJSonFloorsMap());
				jsonObject.put(INDOOR_INFO_FLOOR_SHOT_MAP, getJSonFloorsShotMap());
				jsonObject.put(INDOOR_INFO_BUILDING, mBuildingInfo.
						getJSonBuildingInfo());
			} else {
				jsonObject.put(INDOOR_INFO_PRICES, getJSonIndoorPrice());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}
	
	/**
	 * Appends to ret without clearing it, and returns true even when content is not a JSON array.
	 * An empty string, which optString gives for a missing key, fails to parse, is logged and adds
	 * nothing. Elements that are not strings are added in their string form.
	 */
	public static boolean parseJsonArrList(String content, ArrayList<String> ret) {
		if (null != content) {
			try {
				JSONArray jsonArray = new JSONArray(content);
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					ret.add(jsonArray.optString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Writes the plain string array that parseJsonArrList reads back.
	 */
	public static String getJSonArrList(ArrayList<String> list) {
		JSONArray jsonArray = new JSONArray();
		for (String floor : list) {
				jsonArray.put(floor);
		}
		return jsonArray.toString();
	}
	
	/**
	 * Appends to mFloors without clearing it, so parsing twice repeats labels. On malformed input
	 * it returns false, but labels read before the error stay in the list.
	 */
	private boolean parseJsonFloors(String jFloors) {
		if (jFloors != null) {
			try {
				JSONArray jArray  = new JSONArray(jFloors);
				int count = jArray.length();
				for (int i = 0; i <count; i++) {
					JSONObject jsonObject = jArray.getJSONObject(i);
					mFloors.add(jsonObject.optString("floor"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * optDouble yields NaN for values that are not numbers, and those NaN values are stored as
	 * well.
	 */
	private boolean parseJSonIndoorPrice(String price) {
		if (price != null) {
			try {
				JSONObject jsonObject  = new JSONObject(price);
				Iterator<String> ileIterator = jsonObject.keys();
				while (ileIterator.hasNext()) {
					String temp = ileIterator.next();
					mIndoorPrice.put(temp, jsonObject.optDouble(temp));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Clears the map first, so a parse replaces the old floors. A floor whose inner JSON fails is
	 * still put with the fields it had parsed, because the inner result is ignored.
	 */
	private boolean parseJSonFloorsMap(String floorInfo) {
		try {
			mFloorsMap.clear();
			if (floorInfo != null) {
				JSONObject jsonObject  = new JSONObject(floorInfo);
				Iterator<String> ileIterator = jsonObject.keys();
				while (ileIterator.hasNext()) {
					String temp = ileIterator.next();
					BuildingFloorInfo info = new BuildingFloorInfo();
					info.parseJsonBuildingFloorInfo(jsonObject.optString(temp));
					mFloorsMap.put(temp, info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Same replace-then-fill pattern as parseJSonFloorsMap, here for the shot counts of each
	 * floor.
	 */
	private boolean parseJSonFloorsShotMap(String floorInfo) {
		try {
			mFloorsShotMap.clear();
			if (floorInfo != null) {
				JSONObject jsonObject  = new JSONObject(floorInfo);
				Iterator<String> ileIterator = jsonObject.keys();
				while (ileIterator.hasNext()) {
					String temp = ileIterator.next();
					BuildingFloorShotInfo info = new BuildingFloorShotInfo();
					info.parseJsonFloorShotInfo(jsonObject.optString(temp));
					mFloorsShotMap.put(temp, info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Missing keys fall back to the org.json opt defaults: "" for strings, 0 for int and long, and
	 * NaN for doubles such as the coordinates. Nested parsers report failure only through return
	 * values that are ignored here, so one bad section does not stop the rest.
	 */
	private boolean parseJsonIndoorInfo(String info) {

		if (info != null) {
			try {
				JSONObject jsonObject  = new JSONObject(info);
				mName = jsonObject.optString(INDOOR_INFO_NAME);
				mExpiredCtime = jsonObject.optLong(INDOOR_INFO_EXPIRED_CTIME);
				// Derived from the expiry timestamp for display; this string is not stored.
				mExpiredStime = TimeUtil.getTimestampToDateHour(mExpiredCtime, null);
				// Read before the type is known, and used only in the branch for types other than
				// nomap.
				String price = jsonObject.optString(INDOOR_INFO_PRICES);
				mSubmitState = jsonObject.optInt(INDOOR_INFO_SUBMIT_STATE);
				mTaskState = jsonObject.optInt(INDOOR_INFO_TASK_STATE);
				mLng = jsonObject.optDouble(INDOOR_INFO_MAINPOI_LNG);
				mLat = jsonObject.optDouble(INDOOR_INFO_MAINPOI_LAT);
				mPoiCount = jsonObject.optInt(INDOOR_INFO_TOTAL_COUNT);
				mTotalPrice = jsonObject.optDouble(INDOOR_INFO_TOTAL_PRICE);
				parseJsonFloors(jsonObject.optString(INDOOR_INFO_MAINPOI_FLOORS));
				mTaskType = jsonObject.optString(INDOOR_INFO_TASK_TYPE);
				mExpireTime = jsonObject.optString(INDOOR_INFO_EXPIRE);
				
				shootExpired =  jsonObject.optInt(INDOOR_SHOOT_EXPIRED);
				submitExpired = jsonObject.optInt(INDOOR_SUBMIT_EXPIRED);
				markerNum = jsonObject.optInt(INDOOR_MARKER_NUM);
				completeLimit  = jsonObject.optInt(INDOOR_COMPLETE_LIMIT);
				completeReward = jsonObject.optInt(INDOOR_COMPLETE_REWARD);
				
				basePrice = jsonObject.optInt(INDOOR_BASE_PRICE);
				predictPrice = jsonObject.optDouble(INDOOR_PERDICT_PICE);
				
				// A missing or empty type becomes "map", so the "nomap" default of the field never
				// survives a parse of a record that lacks the key.
				if (TextUtils.isEmpty(mTaskType)) {
					mTaskType = IndoorTaskInfo.TASK_TYPE_MAP;
				}

				if (mTaskType.equals(IndoorTaskInfo.TASK_TYPE_NOMAP)) {
					mPoiPrice = jsonObject.optDouble(INDOOR_INFO_POI_PRICE);
					mExpireDays = jsonObject.optInt(INDOOR_INFO_EXPIRED_TIME);
					mShootPerson = jsonObject.optInt(INDOOR_INFO_SHOOT_PERSON);
					parseJSonFloorsMap(jsonObject.optString(INDOOR_INFO_FLOOR_MAP));
					parseJSonFloorsShotMap(jsonObject.optString(INDOOR_INFO_FLOOR_SHOT_MAP));
					mBuildingInfo.parseJsonBuildingInfo(jsonObject.optString(INDOOR_INFO_BUILDING));
				} else {
					parseJSonIndoorPrice(price);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}

		return true;
	}
	
	/**
	 * 初始化楼层
	 */
	public void initFloors() {
		// For nomap tasks, the list is reset to B2, B1, F1 … F6; zero is skipped because there is
		// no floor 0, which gives 8 labels. expandFloors may then lengthen it at either end.
		if (TASK_TYPE_NOMAP.equals(mTaskType)) {
			mFloors.clear();
			for (int i = -2; i <= 6; i++) {
				if (i == 0) {
					continue;
				}
				mFloors.add(i < 0 ? ("B" + (-i)) : ("F" + i));
			}
			expandFloors();
		}
	}
	
	/**
	 * 最下面或最上面的楼层都有数据时，向下或向上扩展楼层
	 */
	public boolean expandFloors() {
		// A floor counts as having data if it is a key in mFloorsShotMap or has at least one
		// picture path in mFloorsMap. Both loops check every floor on that side, not only the
		// outermost one. The list must be non-empty, and its first and last labels must be one
		// letter followed by an integer.
		boolean merge = false;
		// The number of the first label is the count of basement entries, e.g. "B2" gives 2, so
		// indices 0..1 are checked.
		int bottomNum = Integer.parseInt(mFloors.get(0).substring(1));
		boolean bMerge = true;  //判断地下楼层是否都有数据
		for (int i = 0; i < bottomNum; i++) {
			String floor = mFloors.get(i);
			BuildingFloorInfo info = mFloorsMap.get(floor);
			if (mFloorsShotMap.containsKey(floor) || (info != null&&info.mFloorPicPath.size() >0)) {
				continue;
			} else {
				bMerge = false;
				break;
			}
		}
		
		if (bMerge) {
			int order = bottomNum;
			// The do-while always adds at least one label and keeps going while the new label is
			// in the shot map. For example, with bottomNum 2 and only B3 in the map, it adds B3,
			// finds B3, adds B4, does not find B4, and stops.
			do {
				mFloors.add(0, "B"+ (++order));
			} while (mFloorsShotMap.containsKey("B"+order));
		}
		merge = bMerge;
		
		// Computed after any basement insertion, so topEmpty still points at F1. For example, 9
		// labels ending in F6 give 9 - 6 = 3, and indices 3..8 (F1 to F6) are checked.
		int toppestNum =  Integer.parseInt(mFloors.get(mFloors.size()-1).substring(1));
		int topEmpty = mFloors.size() - toppestNum; 
		
		bMerge = true;
		for (int i = topEmpty; i < mFloors.size(); i++) {
			String floor = mFloors.get(i);
			BuildingFloorInfo info = mFloorsMap.get(floor);
			if (mFloorsShotMap.containsKey(floor) || (info != null&&info.mFloorPicPath.size() >0)) {
				continue;
			} else {
				bMerge = false;
				break;
			}
		}
		
		if (bMerge) {
			int order = toppestNum;
			// Same growth rule as for basements, appending F7, F8 and so on at the end.
			do {
				mFloors.add("F"+ (++order));
			} while (mFloorsShotMap.containsKey("F"+ order));
		}
		
		return bMerge||merge;
	}
	
	/**
	 * 解析楼层拍摄信息，格式为 楼层:已拍POI:已拍人员，以|分隔
	 * @param floorInfo
	 */
	public boolean parseFloorsShotInfo(String floorInfo) {
		// Empty input returns false and leaves the current map untouched; other input replaces it.
		if (TextUtils.isEmpty(floorInfo)) {
			return false;
		}
		
		try {
			mFloorsShotMap.clear();
			String[] floorInfos = floorInfo.split("\\|");
			if (floorInfos != null) {
				for (String floor : floorInfos) {
					String[] shottedI = floor.split(":");
					
					// Entries without exactly three parts are skipped. For "F1:12:3|bad|B1:4:1",
					// only F1 and B1 are stored. Because split drops trailing empty strings,
					// "F1:5:" has two parts and is skipped.
					if (shottedI != null && shottedI.length == 3) {
						BuildingFloorShotInfo info = new BuildingFloorShotInfo(shottedI[1], shottedI[2]);
						mFloorsShotMap.put(shottedI[0], info);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 获取提交参数
	 */
	public String getJsonBuildingFloorSubmit(RequestParams params) {
		// Builds one submit entry per floor with at least one picture, attaches the pictures to
		// params and references them through pic_id. The order follows HashMap iteration, not
		// floor order. A JSONException from any floor stops the loop, and the entries added before
		// it are returned.
		JSONArray jsonArray = new JSONArray();
		try {
			for(Map.Entry<String, BuildingFloorInfo> entry : mFloorsMap.entrySet()) {
				BuildingFloorInfo info = entry.getValue();
				
				if (info == null || info.mFloorPicPath.size() <= 0) {
					continue;
				}
				
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("lng", info.mLng);
				jsonObject.put("lat", info.mLat);
				jsonObject.put("shoot_orient", info.mShootOrient);
				JSONArray wifiInfos = new JSONArray();
				for (IndoorPoiShootInfo.WifiInfo wInfo : info.mWifiInfo) {
					// Unlike the stored form, each wifi entry is sent as a nested object, so
					// getJSonWifiInfo must return valid JSON here.
					wifiInfos.put(new JSONObject(wInfo.getJSonWifiInfo()));
				}
				jsonObject.put("wifi_info", wifiInfos);
				jsonObject.put("floor_no", entry.getKey());
				jsonObject.put("pic_id", generatePicSeq(info.mFloorPicPath, params));
				jsonObject.put("feedback", info.feedback);
				jsonArray.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray.toString();
	}
	

	public int getShootExpired() {
		return shootExpired;
	}

	public void setShootExpired(int shootExpired) {
		this.shootExpired = shootExpired;
	}

	public int getSubmitExpired() {
		return submitExpired;
	}

	public void setSubmitExpired(int submitExpired) {
		this.submitExpired = submitExpired;
	}

	public int getMarkerNum() {
		return markerNum;
	}

	public void setMarkerNum(int markerNum) {
		this.markerNum = markerNum;
	}

	public int getPicNum() {
		return picNum;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}

	public int getCompleteLimit() {
		return completeLimit;
	}

	public void setCompleteLimit(int completeLimit) {
		this.completeLimit = completeLimit;
	}

	public int getCompleteReward() {
		return completeReward;
	}

	public void setCompleteReward(int completeReward) {
		this.completeReward = completeReward;
	}
	public int getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(int basePrice) {
		this.basePrice = basePrice;
	}

	public double getPredictPrice() {
		return predictPrice;
	}

	public void setPredictPrice(double predictPrice) {
		this.predictPrice = predictPrice;
	}


//////////////////////////自定义数据结构////////////////////////////////////////

	public static class BuildingFloorInfo implements Serializable{
		/**
		 * Key under which picture paths are stored, as a nested JSON string.
		 */
		public static final String BUILDING_FLOOR_PIC_PATH = "pic_path";
		private static final String BUILDING_FLOOR_LNG = "lng";
		private static final String BUILDING_FLOOR_LAT = "lat";
		private static final String BUILDING_FLOOR_ORIENT = "orient";
		private static final String BUILDING_FLOOR_FEEDBACK = "feedback";
		private static final String BUILDING_FLOOR_WIFIINFO = "wifi_info";

		public double mLng;
		public double mLat;
		public String mShootOrient;  //照片的方向信息
		public String feedback;
		public ArrayList<IndoorPoiShootInfo.WifiInfo> mWifiInfo = new ArrayList<IndoorPoiShootInfo.WifiInfo>();
		public ArrayList<String> mFloorPicPath = new ArrayList<String>();
		
		/**
		 * Null scans are ignored, so the list never holds null entries.
		 */
		public void addWifiInfo(IndoorPoiShootInfo.WifiInfo wifiInfo) {
			if (wifiInfo == null) {
				return;
			}
			
			mWifiInfo.add(wifiInfo);
		}
		
		/**
		 * 生成json数组，每项为 {"wifi_info": wifi信息}
		 */
		private String getJSonWifiInfo() {
			// Each scan is wrapped as {"wifi_info": string}, the shape that parseJsonWifiInfo
			// reads.
			JSONArray jsonArray = new JSONArray();
			try {
				for (IndoorPoiShootInfo.WifiInfo info : mWifiInfo) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("wifi_info", info.getJSonWifiInfo());				
					jsonArray.put(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return jsonArray.toString();
		}
		
		/**
		 * The wifi list and picture paths are nested as JSON strings inside this object.
		 */
		public String getJSonBuildingFloorInfo() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(BUILDING_FLOOR_LNG, mLng);
				jsonObject.put(BUILDING_FLOOR_LAT, mLat);
				jsonObject.put(BUILDING_FLOOR_ORIENT, mShootOrient);
				jsonObject.put(BUILDING_FLOOR_WIFIINFO, getJSonWifiInfo());
				jsonObject.put(BUILDING_FLOOR_PIC_PATH, getJSonArrList(mFloorPicPath));
				jsonObject.put(BUILDING_FLOOR_FEEDBACK, feedback);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}
		
		/**
		 * 解析json数组，每项为 {"wifi_info": wifi信息}
		 * @param wifiData
		 * @return
		 */
		private boolean parseJsonWifiInfo(String wifiData) {
			// Appends without clearing and always returns true. Malformed data is logged, and the
			// scans read before the error are kept.
			if (wifiData != null) {
				try {
					JSONArray jsonArray = new JSONArray(wifiData);
					int count = jsonArray.length();
					for (int i = 0; i <count; i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						IndoorPoiShootInfo.WifiInfo wifiInfo = new IndoorPoiShootInfo.WifiInfo(jsonObject.optString("wifi_info"));
						mWifiInfo.add(wifiInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			
			return true;
		}
		
		/**
		 * Appends to the wifi and picture lists, so it is meant for a fresh instance, as
		 * parseJSonFloorsMap creates. Missing keys give "" to the inner parsers, which then add
		 * nothing.
		 */
		public boolean parseJsonBuildingFloorInfo(String info) {
			try {
				JSONObject jsonObject = new JSONObject(info);
				mLng = jsonObject.optDouble(BUILDING_FLOOR_LNG);
				mLat = jsonObject.optDouble(BUILDING_FLOOR_LAT);
				mShootOrient = jsonObject.optString(BUILDING_FLOOR_ORIENT);
				feedback = jsonObject.optString(BUILDING_FLOOR_FEEDBACK);
				parseJsonWifiInfo(jsonObject.optString(BUILDING_FLOOR_WIFIINFO));
				parseJsonArrList(jsonObject.optString(BUILDING_FLOOR_PIC_PATH), mFloorPicPath);
				
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}
	
	/**
	 * Entrance capture of a nomap task, stored in the task JSON under "indoor_build" as a nested
	 * JSON string.
	 */
	public static class IndoorBuildingInfo implements Serializable {
		public static final String INDOOR_BUILDING_DOOR_PATH = "door_path";
		public static final String INDOOR_BUILDING_ORIENT = "orient";
		public static final String INDOOR_BUILDING_LNG = "lng"; 
		public static final String INDOOR_BUILDING_LAT = "lat";
		public static final String INDOOR_BUILDING_ACCURACY = "accuracy";
		
		public ArrayList<String> mDoorPath = new ArrayList<String>();
		public String mShootOrient;
		public double mLng;
		public double mLat;
		public double mAccuracy;  //精度
		
		public String getJSonBuildingInfo() {
			JSONObject jsonObject = new JSONObject();
			try {
				// Door picture paths are nested as a JSON string array text.
				jsonObject.put(INDOOR_BUILDING_DOOR_PATH, getJSonArrList(mDoorPath));
				jsonObject.put(INDOOR_BUILDING_ORIENT, mShootOrient);
				jsonObject.put(INDOOR_BUILDING_LNG, mLng);
				jsonObject.put(INDOOR_BUILDING_LAT, mLat);
				jsonObject.put(INDOOR_BUILDING_ACCURACY, mAccuracy);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}
		
		/**
		 * Appends door paths to mDoorPath rather than replacing them, so repeated parses repeat
		 * the paths.
		 */
		public boolean parseJsonBuildingInfo(String info) {
			try {
				JSONObject jsonObject = new JSONObject(info);
				parseJsonArrList(jsonObject.optString(INDOOR_BUILDING_DOOR_PATH), mDoorPath);
				mShootOrient = jsonObject.optString(INDOOR_BUILDING_ORIENT);
				mLng = jsonObject.optDouble(INDOOR_BUILDING_LNG);
				mLat = jsonObject.optDouble(INDOOR_BUILDING_LAT);
				mAccuracy = jsonObject.optDouble(INDOOR_BUILDING_ACCURACY);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		
		/**
		 * The submit form uses "shoot_orient" instead of "orient", and instead of storing paths it
		 * attaches the door pictures to params and sends their ids.
		 */
		public String getJsonIndoorBuildingSubmit(RequestParams params) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(INDOOR_BUILDING_LNG, mLng);
				jsonObject.put(INDOOR_BUILDING_LAT, mLat);
				jsonObject.put("shoot_orient", mShootOrient);
				jsonObject.put(INDOOR_BUILDING_ACCURACY, mAccuracy);
				jsonObject.put(INDOOR_BUILDING_LAT, mLat);
				jsonObject.put("pic_id", generatePicSeq(mDoorPath, params));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}
	}
	
	/**
	 * Both values are kept as strings, taken from the second and third fields of
	 * parseFloorsShotInfo entries. expandFloors counts a floor as having data when its key is
	 * present, whatever these values are.
	 */
	public static class BuildingFloorShotInfo implements Serializable {
		public static final String BUILDING_FLOOR_SHOTTED_POI = "shotted_poi";
		public static final String BUILDING_FLOOR_SHOTTED_PERSON = "shotted_person";
		
		public String hasShottedPoi;
		public String hasShottedPerson;
		
		public String getJSonFloorShotInfo() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(BUILDING_FLOOR_SHOTTED_POI, hasShottedPoi);
				jsonObject.put(BUILDING_FLOOR_SHOTTED_PERSON, hasShottedPerson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return jsonObject.toString();
		}
		
		/**
		 * Called on an instance made with the no-argument constructor. Missing keys leave "" in
		 * both fields, and malformed JSON returns false with the fields unchanged.
		 */
		public boolean parseJsonFloorShotInfo(String info) {
			try {
				JSONObject jsonObject = new JSONObject(info);
				hasShottedPoi = jsonObject.optString(BUILDING_FLOOR_SHOTTED_POI);
				hasShottedPerson = jsonObject.optString(BUILDING_FLOOR_SHOTTED_PERSON);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		
		public BuildingFloorShotInfo() {}
		
		public BuildingFloorShotInfo(String hasShottedPoi, String hasShottedPerson) {
			this.hasShottedPoi = hasShottedPoi;
			this.hasShottedPerson = hasShottedPerson;
		}
	}
}
