/*
 * Represents one packed task photo record and converts between the database row type
 * PackTaskDataSqlInfo and the JSON strings stored in that row. The row constructor copies the
 * plain fields and parses the tag column into mTagArray. That column is either a JSON array of tag
 * objects or an object holding '|'-separated names. The same constructor parses the
 * picture-content JSON into location, mode, road and SDK fields. generateSqlInfo goes the other
 * way, rebuilding the tag and picture-content JSON with getJSonTagList and getJSonPictureContent,
 * so the keys used for parsing and writing must stay in step. Separate getters build the
 * differently keyed forms used for submission.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.toolbox.database.PackTaskDataSqlInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据打包对应的info
 *         <br>
 *         将数据转换成服务器可以识别的各种内容
 */
public class PackTaskDataInfo implements Serializable{
	/**
	 * 打包方法需要的各种参数常量
	 * */	
	private static final long serialVersionUID = -511179056460410076L;
	private static final String PIC_CONTENT_LNG = "pic_lng";
    private static final String PIC_CONTENT_LAT = "pic_lat";
    private static final String PIC_CONTENT_ACCURACY = "pic_accuracy";
    private static final String PIC_CONTENT_ORIENT = "pic_orient";
    /**
     * This is a regex for String.split, so the '|' is escaped.
     */
    private static final String PIC_CONTENT_NAME_SEPERATOR = "\\|";
    private static final String PIC_CONTENT_NUMBER = "number";
    
    private static final String SDK_INFO_LNG = "sdk_lng";
    private static final String SDK_INFO_LAT = "sdk_lat";
    private static final String SDK_INFO_TIME = "sdk_time";
    private static final String SDK_INFO_IS_TRUST = "sdk_is_trust";
    private static final String SDK_INFO_IS_MOCK = "sdk_is_mock";
    
    
    /**
     * 当前任务对应的id
     * */
	public String mTaskId;
    /**
     * 当前任务对应的所有area
     * */
	public String mAreaId;
	
    /**
     * 用户id
     * */
	public String mUserId;
	
	public String mPoiId;
	
	public static final String PIC_CONTENT_PATH = "pic_path";	
	public static final String PIC_CONTENT_TAGLIST = "pic_namelist";	
	private static final String PIC_CONTENT_SHOOT_AUTO = "auto";
    public static final String PIC_CONTENT_ROADENVENT = "pic_roadevent";
	private static final String PIC_CONTENT_ROADENVENT_INFO = "pic_roadevent_info";
	private static final String PIC_CONTENT_MODE = "pic_mode";
	private static final String PIC_CONTENT_ROAD_TYPE = "pic_road_type";
	private static final String PIC_CONTENT_ROAD_ID = "pic_road_id";	
	private static final String PIC_CONTENT_ROTATE = "pic_rotate";	
	
	
	private static final String PIC_CONTENT_SDKINFO = "pic_sdk_info";

	/**
     * 正式服务器端图片内部id
     * */
    public String  mPicTrueId;
    
    
    
    /**
     * 拍照时间
     * */
    public long    mShootedTime;
    
    
    /**
     * 是否是有现有道路
     * */
    public int     mRoadEvent;
    /**
     * 标签数量
     * */
    public int     mTagCount;
    /**
     * 标签要不要编辑
     * */
    public int     mNotEdit;
    /**
     * 上交给服务器的总次数
     * */
    public int     mTotal;
    /**
     * 当前作业的次数
     * */
    public int     mOper;
    
	/**
     * 标定位置对应的图片地址
     * */
    public String  mPictruePath;
    
    /**
     * 标定位置对应的图片配置信息
     * */
    public String  mPicConfig;
    
    public String  mRoadId;
    public String  mRoadType;
    public int     mNumber;
    /**
     * These defaults apply only to the no-arg constructor; the row constructor overwrites both.
     */
    public int     mStopPoi = 2;
    public int     mAccuracy;
    public int     mRotate;
    public int     mShootAuto;
    public int     mStreetGate = 0;
    public String  mRoadEventInfo;
    /**
     * Coordinates are kept as the strings read from the picture-content JSON and written back
     * unchanged.
     */
    public String  mLng;
    public String  mLat;
    /*store extend sdk info*/
    public String mSdkLng;
    public String mSdkLat;
    public String mSdkTime;
    public boolean mSdkIsTrust;
    public boolean mSdkIsMock;
    
    public int mMode;
    public String mShootedOrient;
    
    /**
     * Filled by the row constructor from the tag column; its size drives mTagCount and the rule
     * that clears mNotEdit.
     */
    public ArrayList<PicTagInfo> mTagArray = new ArrayList<PicTagInfo>();
	public PackTaskDataInfo() {
	}
	
	private boolean parseJsonNameList(String mStrInfo) {
		// Always returns true; parse errors are only logged. Each name becomes a tag at position
		// (-1, -1), e.g. {"pic_namelist":"a|b"} yields two tags.
		boolean retBln = true;
		if (mStrInfo != null) {
			try {
				JSONObject tObject = new JSONObject(mStrInfo);
				String tPicNameString = tObject.optString(PIC_CONTENT_TAGLIST);
				if (!TextUtils.isEmpty(tPicNameString)) {
					String[] tArrString = tPicNameString
							.split(PIC_CONTENT_NAME_SEPERATOR);
					for (String tString : tArrString) {
						PicTagInfo tInfo = new PicTagInfo(-1f, -1f,
								tString);
						mTagArray.add(tInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retBln;
	}
	
	
	/**
	 * 
	 * parseJsonPictrueContent(String mPictureContent)   <br>
	 * 填充 picture的内容，主要是经纬度等信息
	 * @param mPictureContent
	 * @return
	 */
	private boolean parseJsonPictrueContent(String mPictureContent) {
		// Returns false only when the string is not valid JSON; missing keys take optString's
		// empty string or optInt's 0.
		boolean retBln = true;
		if (mPictureContent != null) {
			try {
				JSONObject jObject = new JSONObject(mPictureContent);
				mLng = jObject.optString(PIC_CONTENT_LNG);
				mLat = jObject.optString(PIC_CONTENT_LAT);
				mAccuracy = jObject.optInt(PIC_CONTENT_ACCURACY);
				mMode = jObject.optInt(PIC_CONTENT_MODE);
				mShootedOrient = jObject.optString(PIC_CONTENT_ORIENT);
				mRotate = jObject.optInt(PIC_CONTENT_ROTATE);
				mShootAuto = jObject.optInt(PIC_CONTENT_SHOOT_AUTO);
				mRoadEventInfo = jObject.optString(PIC_CONTENT_ROADENVENT_INFO);
				mRoadType = jObject.optString(PIC_CONTENT_ROAD_TYPE);
				mRoadId = jObject.optString(PIC_CONTENT_ROAD_ID);
				// The SDK block is stored as a nested JSON string and parsed separately. Its
				// result is not checked, so on failure this method still returns true and the SDK
				// fields keep their earlier values.
				String tSdkInfoStr = jObject.optString(PIC_CONTENT_SDKINFO);
				parseJsonSdkInfo(tSdkInfoStr);

			} catch (JSONException e) {
				e.printStackTrace();
				retBln = false;
			}

		}
		return retBln;
		
	}

	/** 解析SDK详细数据*/
	public boolean parseJsonSdkInfo(String mStrInfo) {
		boolean retBln = true;
		// A null string leaves the SDK fields untouched and returns true.
		if (mStrInfo != null) {
			try {
				JSONObject tObject = new JSONObject(mStrInfo);
				mSdkLng = tObject.optString(SDK_INFO_LNG);
				mSdkLat = tObject.optString(SDK_INFO_LAT);
				mSdkTime = tObject.optString(SDK_INFO_TIME);
				mSdkIsTrust = tObject.optBoolean(SDK_INFO_IS_TRUST);
				mSdkIsMock = tObject.optBoolean(SDK_INFO_IS_MOCK);
			} catch (JSONException e) {
				e.printStackTrace();
				retBln = false;
			}
		}
		return retBln;
	}
	/**
	 * parseJsonTagList(String mTagList)   <br>
	 * 传入json格式的参数，将其中的内容读取出来
	 * @param mTagList
	 * @return
	 */
	private boolean parseJsonTagList(String mTagList) {
		// Each array element holds its tag's JSON as a string under pic_namelist, and PicTagInfo
		// parses that string. Always returns true.
		boolean retBln = true;
		if (mTagList != null) {
			try {
				JSONArray jArray = new JSONArray(mTagList);
				for (int i = 0, length = jArray.length(); i < length; i++) {
					// getJSONObject throws on a non-object element, and the broad catch then stops
					// the loop, keeping the tags already added.
					JSONObject jsonObject = jArray.getJSONObject(i);
					PicTagInfo tPicTagInfo = new PicTagInfo(jsonObject.optString(PIC_CONTENT_TAGLIST));
					tPicTagInfo.parseJsonTagInfo();
					mTagArray.add(tPicTagInfo);
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retBln;
		
	}

	public PackTaskDataInfo(PackTaskDataSqlInfo mPackTaskDataSqlInfo) {
		this.mTaskId = mPackTaskDataSqlInfo.mTaskId;
		this.mAreaId = mPackTaskDataSqlInfo.mAreaId;
		this.mUserId = mPackTaskDataSqlInfo.mUserId;
		this.mPicTrueId = mPackTaskDataSqlInfo.mPictureId;
		this.mShootedTime = mPackTaskDataSqlInfo.mShootTime;
		this.mRoadEvent = mPackTaskDataSqlInfo.mRoadEvent;
		this.mTagCount = mPackTaskDataSqlInfo.mTagCount;
		this.mNotEdit = mPackTaskDataSqlInfo.mNotEdit;
		this.mStopPoi = mPackTaskDataSqlInfo.mStopPoi;
		this.mStreetGate = mPackTaskDataSqlInfo.mStreetGate;
		// The first character picks the format: '[' is a tag-object array, '{' is a names object.
		// Anything else leaves mTagArray empty.
		if(!TextUtils.isEmpty(mPackTaskDataSqlInfo.mTagArray)){			
			if (mPackTaskDataSqlInfo.mTagArray.startsWith("[")) {
				parseJsonTagList(mPackTaskDataSqlInfo.mTagArray);
			} else if (mPackTaskDataSqlInfo.mTagArray.startsWith("{")) {
				parseJsonNameList(mPackTaskDataSqlInfo.mTagArray);
			} 
		}
		this.mPictruePath = mPackTaskDataSqlInfo.mPicPath;
		this.mPicConfig = mPackTaskDataSqlInfo.mPicConfig;
		// Parsed after the tags, so the mNotEdit check below sees the final tag list.
		parseJsonPictrueContent(mPackTaskDataSqlInfo.mPictureContent);
		//已有标签时清除不可编辑标记
		if(this.mNotEdit == 1 && this.mTagArray.size() > 0){
			this.mNotEdit = 0;
		}
		
		this.mNumber = mPackTaskDataSqlInfo.mNumber;
	}

	/**
	 * 标签相关的
	 * */
	public static class PicTagInfo implements Serializable{
		
		private static final long serialVersionUID = 981052818530463743L;
		public static final String PIC_CONTENT_LOCX = "pic_locx";
		private static final String PIC_CONTENT_LOCY = "pic_locy";
		private static final String PIC_CONTENT_NAME = "pic_name";
		
		/**
		 * 存储标签的json格式信息
		 * */
		private String mJsonTagInfo;
		/**
		 * Set either directly by the three-argument constructor or later by parseJsonTagInfo from
		 * mJsonTagInfo.
		 */
		private float mLocX;
		private float mLocY;
		private String mName;
		public float getmLocX() {
			return mLocX;
		}
		public float getmLocY() {
			return mLocY;
		}
		public String getmName() {
			return mName;
		}
		public void setmName(String mName) {
			this.mName = mName;
		}
		/**
		 * Position and name stay unset until parseJsonTagInfo is called on this string.
		 */
		public PicTagInfo(String tJsonTagInfo) {
			this.mJsonTagInfo = tJsonTagInfo;
		}
		public PicTagInfo(float mPicLocx,float mPicLocy,String mPicName) {
			this.mLocX = mPicLocx;
			this.mLocY = mPicLocy;
			this.mName = mPicName;
		}
		public boolean parseJsonTagInfo(){
			boolean retBln = true;
			try{
				JSONObject jObject = new JSONObject(mJsonTagInfo);
				// optDouble gives NaN for a missing coordinate, and the float cast keeps it as
				// NaN.
				mLocX = (float) jObject.optDouble(PIC_CONTENT_LOCX);
				mLocY = (float) jObject.optDouble(PIC_CONTENT_LOCY);
				mName = jObject.optString(PIC_CONTENT_NAME);
			}catch(JSONException e){
				e.printStackTrace();
				retBln = false;
			}
			return retBln;
		}
		
		public String getJSonTagInfo() {
			JSONObject jObject = new JSONObject();
			try {
				jObject.put(PIC_CONTENT_LOCX, mLocX);
				jObject.put(PIC_CONTENT_LOCY, mLocY);
				jObject.put(PIC_CONTENT_NAME, mName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The cached string is replaced with the current values, so what is stored here is
			// exactly what parseJsonTagInfo reads back.
			mJsonTagInfo = jObject.toString();
			return mJsonTagInfo;
		}
		
	}
	
	/**
	 * 
	 * getJSonSdkInfo()   <br>
	 * 返回图片同步时用的 sdk信息
	 * @return
	 */
	public String getJSonSdkInfo() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put(SDK_INFO_LNG, mSdkLng);
			jObject.put(SDK_INFO_LAT, mSdkLat);
			jObject.put(SDK_INFO_TIME, mSdkTime);
			jObject.put(SDK_INFO_IS_TRUST, mSdkIsTrust);
			jObject.put(SDK_INFO_IS_MOCK, mSdkIsMock);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();

	}

	/**
	 * 
	 * getJSonPictureContent()   <br>
	 * 返回图片同步时用的 相关的参数内容，包括经纬度信息等
	 * @return
	 */
	public String getJSonPictureContent() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put(PIC_CONTENT_LNG, mLng);
			jObject.put(PIC_CONTENT_LAT, mLat);
			jObject.put(PIC_CONTENT_ACCURACY, mAccuracy);
			jObject.put(PIC_CONTENT_MODE, mMode);
			jObject.put(PIC_CONTENT_ORIENT, mShootedOrient);
			jObject.put(PIC_CONTENT_ROTATE, mRotate);
			jObject.put(PIC_CONTENT_SHOOT_AUTO, mShootAuto);
			jObject.put(PIC_CONTENT_ROADENVENT_INFO, mRoadEventInfo);
			jObject.put(PIC_CONTENT_ROAD_TYPE, mRoadType);
			jObject.put(PIC_CONTENT_ROAD_ID, mRoadId);
			// The SDK block is nested as a string rather than an object, matching how
			// parseJsonPictrueContent reads it with optString.
			jObject.put(PIC_CONTENT_SDKINFO, getJSonSdkInfo());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
	
	/**
	 * 
	 * getJSonArrayNameList()   <br>
	 * 返回标签数组，并转换成json格式
	 * @return
	 */
	public String getJSonArrayNameList() {
		// Uses the keys name, loc_x and loc_y rather than the pic_ keys of getJSonTagList, e.g.
		// [{"name":…,"loc_x":…,"loc_y":…}].
		JSONArray tArray = new JSONArray();
		try {
			for (PicTagInfo tInfo : mTagArray) {
				JSONObject jObject = new JSONObject();
				jObject.put("name", tInfo.getmName());
				jObject.put("loc_x", tInfo.getmLocX());
				jObject.put("loc_y", tInfo.getmLocY());
				tArray.put(jObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tArray.toString();
	}
	
	
	
	public String getJSonTagList() {
		JSONArray tArray = new JSONArray();
		try {
			for (PicTagInfo tInfo : mTagArray) {
				JSONObject jObject = new JSONObject();
				// Wraps each tag's JSON string under pic_namelist, the array shape that
				// parseJsonTagList expects when the row is read back.
				jObject.put(PIC_CONTENT_TAGLIST, tInfo.getJSonTagInfo());
				tArray.put(jObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tArray.toString();
	}

	/**
	 * 
	 * getJSonSubmitSdkInfo()   <br>
	 * 返回后台交互数据时用到的sdkinfo字段，跟图片里的有部分
	 * 数据结构区别
	 * @return
	 */
	public String getJSonSubmitSdkInfo() {
		// Holds the same SDK values as getJSonSdkInfo but under keys without the sdk_ prefix.
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("lng", mSdkLng);
			jObject.put("lat", mSdkLat);
			jObject.put("time", mSdkTime);
			jObject.put("is_trust", mSdkIsTrust);
			jObject.put("is_mock", mSdkIsMock);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}

	/**
	 * 
	 * generateSqlInfo()   <br>
	 * 转换成数据库存储的info信息
	 * @return
	 */
	public PackTaskDataSqlInfo generateSqlInfo() {
		//已有标签时清除不可编辑标记
		if(this.mNotEdit == 1 && this.mTagArray.size() > 0){
			this.mNotEdit = 0;
		}
		PackTaskDataSqlInfo tPackTaskDataSqlInfo = new PackTaskDataSqlInfo();
		tPackTaskDataSqlInfo.mTaskId = this.mTaskId;
		tPackTaskDataSqlInfo.mAreaId = this.mAreaId;
		tPackTaskDataSqlInfo.mUserId = this.mUserId;
		tPackTaskDataSqlInfo.mPictureId = this.mPicTrueId;
		tPackTaskDataSqlInfo.mRoadEvent = this.mRoadEvent;
		// The count is recomputed from the list and also written back to this object, replacing
		// any stale mTagCount.
		tPackTaskDataSqlInfo.mTagCount = this.mTagCount = this.mTagArray.size();
		tPackTaskDataSqlInfo.mNotEdit = this.mNotEdit;
		tPackTaskDataSqlInfo.mStopPoi = this.mStopPoi;
		tPackTaskDataSqlInfo.mTagArray = getJSonTagList();
		tPackTaskDataSqlInfo.mPicPath = this.mPictruePath;  
		tPackTaskDataSqlInfo.mPicConfig = this.mPicConfig;
		tPackTaskDataSqlInfo.mPictureContent = getJSonPictureContent();
		tPackTaskDataSqlInfo.mShootTime = this.mShootedTime;
		tPackTaskDataSqlInfo.mStreetGate = this.mStreetGate;
		tPackTaskDataSqlInfo.mNumber =this.mNumber;
		return tPackTaskDataSqlInfo;
	}	
	
}
