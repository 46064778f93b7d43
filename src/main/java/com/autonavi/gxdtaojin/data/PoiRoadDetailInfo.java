/*
 * Holds one road picture record and converts it both ways between this in-memory form and the flat
 * PoiRoadDetailSql row. Location, mode, orientation and rotation are packed into one JSON string
 * for the row's picture-content column. That JSON carries the SDK/GPS data as a nested JSON string
 * rather than an object, so reading it back parses twice. Tags are stored as a JSON array whose
 * elements each wrap one tag's own JSON string under the key in PIC_CONTENT_TAGLIST. Both the
 * loading constructor and generateSqlInfo clear mNotEdit when tags exist, and separate builders
 * produce the differently keyed JSON used at submission.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailSql;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiRoadDetailInfo implements Serializable {
	private final static long serialVersionUID = -8175998915024368043L;
	
	/** 路面表示：未提交 **/
	public static final int ROAD_NOT_SUBMITTED = 0;
	
	/** 路面表示：已提交 **/
	public static final int ROAD_SUBMITTED = 1;

	public String mTaskId;	//数据库索引，任务id
	public String mRoadId;	//数据库索引，道路id
	public String mPoiId;	//POI id
	public String mUserId;	//数据库索引，用户id
	public String mPicTrueId;	//后台返回的图片id
	public long mShootedTime;	//图片拍摄时间
	public long mShootInterval;	//拍摄间隔
	public int mOper;
	public int mTagCount;	//标签数量
	public int mNotEdit;	//不用再编辑 1:true 0:false
	public int mStopPoi;	//结束POI编辑 0:按门址结束 1:NPOI终结点结束 2:无终结点，自由拍
	public int mStreetGate;	//1 表示是奇数，2表示偶数，0表示什么都没拍
	public int mRotate;		//图片的旋转角度
	public int mWidth;		//图片的宽
	public int mHeight;		//图片的高
	public int mTotal;
	public int mShootAuto;
	public int mMode;
	public String mLng;			//图片的经度
	public String mLat;			//图片的纬度
	public int mAccuracy;		//图片的精度
	public int mNumber;		//道路序号
	public String mPictruePath;	//图片的路径
	public String mPicConfig;
	public String mShootedOrient;
	/** 当前提交状态，默认未提交 **/
	@RoadSubmitStatus
	public int mIsSubmitted;
	
	/**
	 * 任务设备状态
	 */
	public GpsInfo mPictureGpsInfo;
	/**
	 * These SDK strings and flags are read from and written to the nested SDK JSON under the sdk_
	 * keys; a record loaded without SDK JSON leaves them null and false.
	 */
	public String mSdkTime;
	public String mSdkLng;
	public String mSdkLat;
	public boolean mSdkIsTrust;
	public boolean mSdkIsMock;
	/**
	 * 传感器矩阵
	 */
	public String mRotationMatrix;
	/**
	 * 水平面夹角，垂直面夹角
	 */
	public float mHorizontalAngle;
	public float mVerticalAngle;
	
	/**
	 * imu 信息
	 */
	public long imuExposureTime;
	public long imuCallbackTime;
	public long imuCallbackTime1970;
	
	public String imuFocusLength;
	public String imuFocusLength35;
	
	public long mActualShootInterval;	//实际拍摄间隔

	public ArrayList<PicTagInfo> mTagArray; //标签列表

	/**
	 * This marker has no elements and constrains nothing at runtime; the int field it marks starts
	 * at 0, which equals ROAD_NOT_SUBMITTED.
	 */
	@Retention(RetentionPolicy.CLASS)
	public @interface RoadSubmitStatus {

	}
	
	/**
	 * Keys of the nested SDK JSON used for storage; getJSonSubmitSdkInfo reuses only the keys from
	 * speed onward and writes the first five without the sdk_ prefix.
	 */
	private static final String SDK_INFO_LNG = "sdk_lng";
	private static final String SDK_INFO_LAT = "sdk_lat";
	private static final String SDK_INFO_TIME = "sdk_time";
	private static final String SDK_INFO_IS_TRUST = "sdk_is_trust";
	private static final String SDK_INFO_IS_MOCK = "sdk_is_mock";
	private static final String SDK_INFO_SPEED = "sdk_speed";
	private static final String SDK_INFO_MOTION_BEARING = "sdk_motion_bearing";
	private static final String SDK_INFO_SATELLITES_NUM = "sdk_satellites_num";
	private static final String SDK_INFO_GPS_STATUS = "sdk_gps_status";
	private static final String SDK_INFO_ROTATION_MATRIX = "sdk_rotation_matrix";
	private static final String SDK_INFO_SNR_INFO = "sdk_snr_info";
	private static final String SDK_INFO_HDOP = "sdk_hdop";
	private static final String SDK_INFO_TIME_STAMP = "sdk_timestamp";
	private static final String SDK_INFO_HORIZONTAL_ANGLE = "sdk_horizontal_angle";
	private static final String SDK_INFO_VERTICAL_ANGLE = "sdk_vertical_angle";
	

	/**
	 * Keys of the picture-content JSON kept in the row's mPictureContent column; the value under
	 * PIC_CONTENT_SDKINFO is the SDK JSON as a string.
	 */
	private static final String PIC_CONTENT_LNG = "pic_lng";
	private static final String PIC_CONTENT_LAT = "pic_lat";
	private static final String PIC_CONTENT_ACCURACY = "pic_accuracy";
	private static final String PIC_CONTENT_MODE = "pic_mode";
	private static final String PIC_CONTENT_ORIENT = "pic_orient";
	private static final String PIC_CONTENT_ROTATE = "pic_rotate";
	private static final String PIC_CONTENT_SHOOT_AUTO = "pic_auto";
	private static final String PIC_CONTENT_SDKINFO = "pic_sdk_info";

	/**
	 * Wrapper key for each element of the stored tag array; the value is a tag's JSON string, not
	 * a nested object.
	 */
	public static final String PIC_CONTENT_TAGLIST = "pic_namelist";
	
	/**
	 * Sets up a fresh record with an empty tag list and a non-null GPS info, so getJSonSdkInfo
	 * writes the GPS block. The -1 angles match the default parseJsonSdkInfo uses for missing
	 * angle keys.
	 */
	public PoiRoadDetailInfo() {
		mStreetGate=0;
		mTagArray = new ArrayList<PicTagInfo>();
		mStopPoi=2; //默认为无终结点模式
		mPictureGpsInfo = new GpsInfo();
		mRotationMatrix = "";
		mHorizontalAngle = -1;
		mVerticalAngle = -1;
	}
	
	/**
	 * Rebuilds a record from a stored row. Tags are parsed only when the stored text starts with
	 * '[', and any other text leaves the list empty. mPictureGpsInfo is not created here; it
	 * becomes non-null only if the nested SDK JSON parses.
	 */
	public PoiRoadDetailInfo(PoiRoadDetailSql infoSql) {
		this.mTaskId=infoSql.mTaskId;
		this.mRoadId=infoSql.mRoadId;
		this.mUserId=infoSql.mUserId;
		this.mPicTrueId=infoSql.mPictureId;
		this.mShootedTime=infoSql.mShootTime;
		this.mShootInterval=infoSql.mShootInterval;
		this.mTagCount=infoSql.mTagCount;
		this.mNotEdit=infoSql.mNotEdit;
		this.mStopPoi=infoSql.mStopPoi;
		this.mStreetGate=infoSql.mStreetGate;
		
		mTagArray = new ArrayList<PicTagInfo>();
		if (infoSql.mTagArray.startsWith("[")) {
			parseJsonTagList(infoSql.mTagArray);
		}
		
		this.mPictruePath=infoSql.mPicPath;
		this.mPicConfig=infoSql.mPicConfig;
		this.mActualShootInterval=infoSql.mActualShootInterval;
		this.mWidth=infoSql.mWidth;
		this.mHeight=infoSql.mHeight;
		// Fills location, mode, orientation, rotation, the auto flag and the SDK fields. A failed
		// parse is ignored, and fields set before the failure keep their values.
		parseJsonPictrueContent(infoSql.mPictureContent);
		
		// This runs after tag parsing because it depends on the tag count: a stored mNotEdit of 1
		// with two tags loads as 0.
		if (mNotEdit == 1) {
			if (mTagArray.size()>0) {//如果有门址标注，不设定为不编辑
				mNotEdit = 0;
			}
		}
		this.mNumber=infoSql.mNumber;
		
		this.mIsSubmitted = infoSql.mIsSubmitted;
		
		this.imuExposureTime = infoSql.imuExposureTime;
		this.imuCallbackTime = infoSql.imuCallbackTime;
		this.imuCallbackTime1970 = infoSql.imuCallbackTime1970;
		this.imuFocusLength = infoSql.imuFocusLength;
		this.imuFocusLength35 = infoSql.imuFocusLength35;
		
	}

	/**
	 * 转成 数据库 表结构
	 * @return
	 */
	public PoiRoadDetailSql generateSqlInfo() {
		// Same rule as on load, applied before copying, so a row never stores 1 alongside tags.
		if (mNotEdit == 1) {
			if (mTagArray.size()>0) {//如果有门址标注，不设定为不编辑
				mNotEdit = 0;
			}
		}
		
		PoiRoadDetailSql infoSql = new PoiRoadDetailSql();
		infoSql.mTaskId=this.mTaskId;
		infoSql.mRoadId=this.mRoadId;
		infoSql.mUserId=this.mUserId;
		infoSql.mPictureId=this.mPicTrueId;
		// The tag count comes from the list size, and the chained assignment updates this object's
		// mTagCount too.
		infoSql.mTagCount=mTagCount=this.mTagArray.size();
		infoSql.mNotEdit=this.mNotEdit;
		infoSql.mStopPoi=this.mStopPoi;
		infoSql.mStreetGate=this.mStreetGate;
		infoSql.mNumber=this.mNumber;
		infoSql.mTagArray=getJSonTagList();
		infoSql.mPicPath=this.mPictruePath;
		infoSql.mPicConfig=this.mPicConfig;
		infoSql.mActualShootInterval = this.mActualShootInterval;
		infoSql.mWidth=mWidth;
		infoSql.mHeight=mHeight;
		infoSql.mPictureContent=getJSonPictureContent();
		infoSql.mShootTime=mShootedTime;
		infoSql.mShootInterval=this.mShootInterval;
		infoSql.mIsSubmitted = this.mIsSubmitted;
		
		infoSql.imuExposureTime = imuExposureTime;
		infoSql.imuCallbackTime = imuCallbackTime;
		infoSql.imuCallbackTime1970 = imuCallbackTime1970;
		infoSql.imuFocusLength = imuFocusLength;
		infoSql.imuFocusLength35 = imuFocusLength35;
		
		return infoSql;
	}
	
	/**
	 * 提交时使用
	 * @return
	 */
	public String getJSonArrayNameList() {
		// Builds the flat submission form with one object per tag holding name, loc_x and loc_y,
		// unlike the wrapped storage form of getJSonTagList. A JSONException stops the loop and
		// returns the tags added so far. A NaN coordinate raises one, because org.json rejects
		// non-finite numbers.
		JSONArray jSonArray = new JSONArray();
		try {
			for (PicTagInfo tagInfo : mTagArray) {
				JSONObject obj = new JSONObject();
				obj.put("name", tagInfo.getmName());
				obj.put("loc_x", tagInfo.getmLocX());
				obj.put("loc_y", tagInfo.getmLocY());
				jSonArray.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jSonArray.toString();
	}
	
	public String getJSonPictureContent() {
		// A null value passed to put removes the key, so a null mLng or mLat is left out and reads
		// back as an empty string through optString. The SDK info goes in as a string, which
		// parseJsonPictrueContent re-parses.
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put(PIC_CONTENT_LNG, mLng);
			jsonobj.put(PIC_CONTENT_LAT, mLat);
			jsonobj.put(PIC_CONTENT_ACCURACY, mAccuracy);
			jsonobj.put(PIC_CONTENT_MODE, mMode);
			jsonobj.put(PIC_CONTENT_ORIENT, mShootedOrient);
			jsonobj.put(PIC_CONTENT_ROTATE, mRotate);
			jsonobj.put(PIC_CONTENT_SHOOT_AUTO, mShootAuto);
			jsonobj.put(PIC_CONTENT_SDKINFO, getJSonSdkInfo());
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	
	public String getJSonSdkInfo() {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put(SDK_INFO_LNG, mSdkLng);
			jsonobj.put(SDK_INFO_LAT, mSdkLat);
			jsonobj.put(SDK_INFO_TIME, mSdkTime);
			jsonobj.put(SDK_INFO_IS_TRUST, mSdkIsTrust);
			jsonobj.put(SDK_INFO_IS_MOCK, mSdkIsMock);
			// The GPS block, including the rotation matrix and both angles, is written only when
			// mPictureGpsInfo is non-null, as it is after the default constructor. A record loaded
			// without SDK JSON writes only the first five keys.
			if (null != mPictureGpsInfo) {
				jsonobj.put(SDK_INFO_SPEED, mPictureGpsInfo.getSpeed());
				jsonobj.put(SDK_INFO_MOTION_BEARING, mPictureGpsInfo.getMotionBearing());
				jsonobj.put(SDK_INFO_SATELLITES_NUM, mPictureGpsInfo.getSatelitesNum());
				jsonobj.put(SDK_INFO_GPS_STATUS, mPictureGpsInfo.getGpsStatus());
				jsonobj.put(SDK_INFO_ROTATION_MATRIX, mRotationMatrix);
				jsonobj.put(SDK_INFO_SNR_INFO, mPictureGpsInfo.getPrnSnrs());
				jsonobj.put(SDK_INFO_HDOP, mPictureGpsInfo.getHdop());
				jsonobj.put(SDK_INFO_TIME_STAMP, mPictureGpsInfo.getGpsTimestamp());
				jsonobj.put(SDK_INFO_HORIZONTAL_ANGLE, mHorizontalAngle);
				jsonobj.put(SDK_INFO_VERTICAL_ANGLE, mVerticalAngle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	
	public String getJSonSubmitSdkInfo() {
		JSONObject jsonobj = new JSONObject();
		try {
			// In this submission form the five keys drop the sdk_ prefix while the GPS keys below
			// keep it, so this output does not round-trip through parseJsonSdkInfo.
			jsonobj.put("lng", mSdkLng);
			jsonobj.put("lat", mSdkLat);
			jsonobj.put("time", mSdkTime);
			jsonobj.put("is_trust", mSdkIsTrust);
			jsonobj.put("is_mock", mSdkIsMock);
			if (null != mPictureGpsInfo) {
				jsonobj.put(SDK_INFO_SPEED, mPictureGpsInfo.getSpeed());
				jsonobj.put(SDK_INFO_MOTION_BEARING, mPictureGpsInfo.getMotionBearing());
				jsonobj.put(SDK_INFO_SATELLITES_NUM, mPictureGpsInfo.getSatelitesNum());
				jsonobj.put(SDK_INFO_GPS_STATUS, mPictureGpsInfo.getGpsStatus());
				jsonobj.put(SDK_INFO_ROTATION_MATRIX, mRotationMatrix);
				jsonobj.put(SDK_INFO_SNR_INFO, mPictureGpsInfo.getPrnSnrs());
				jsonobj.put(SDK_INFO_HDOP, mPictureGpsInfo.getHdop());
				jsonobj.put(SDK_INFO_TIME_STAMP, mPictureGpsInfo.getGpsTimestamp());
				jsonobj.put(SDK_INFO_HORIZONTAL_ANGLE, mHorizontalAngle);
				jsonobj.put(SDK_INFO_VERTICAL_ANGLE, mVerticalAngle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	
	public String getJSonTagList() {
		JSONArray jSonArray = new JSONArray();
		try {
			for (PicTagInfo tagInfo : mTagArray) {
				JSONObject obj = new JSONObject();
				// Each tag is stored as its JSON string under the wrapper key; getJSonTagInfo also
				// caches that string on the tag.
				obj.put(PIC_CONTENT_TAGLIST, tagInfo.getJSonTagInfo());
				jSonArray.put(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jSonArray.toString();
	}
	
	private boolean parseJsonPictrueContent(String pictrueJson) {
		// Null content means nothing was stored; it counts as success and leaves the fields
		// untouched.
		if (null == pictrueJson) {
			return true;
		}
		try {
			JSONObject jsonObject = new JSONObject(pictrueJson);
			mLng = jsonObject.optString(PIC_CONTENT_LNG);
			mLat = jsonObject.optString(PIC_CONTENT_LAT);
			mAccuracy = jsonObject.optInt(PIC_CONTENT_ACCURACY);
			mMode = jsonObject.optInt(PIC_CONTENT_MODE);
			mShootedOrient = jsonObject.optString(PIC_CONTENT_ORIENT);
			mRotate = jsonObject.optInt(PIC_CONTENT_ROTATE);
			mShootAuto = jsonObject.optInt(PIC_CONTENT_SHOOT_AUTO);
			// A missing SDK key yields an empty string, which does not parse as JSON, so the SDK
			// fields and mPictureGpsInfo keep their prior values.
			parseJsonSdkInfo(jsonObject.optString(PIC_CONTENT_SDKINFO));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean parseJsonSdkInfo(String sdkInfo) {
		// Missing numeric keys fall back to -1, missing strings to empty and missing flags to
		// false. On a JSON error the method returns false, and fields assigned before the failure
		// keep their new values.
		if (null == sdkInfo) {
			return true;
		}
		try {
			JSONObject jsonObject = new JSONObject(sdkInfo);
			mSdkLng = jsonObject.optString(SDK_INFO_LNG);
			mSdkLat = jsonObject.optString(SDK_INFO_LAT);
			mSdkTime = jsonObject.optString(SDK_INFO_TIME);
			mSdkIsTrust = jsonObject.optBoolean(SDK_INFO_IS_TRUST);
			mSdkIsMock = jsonObject.optBoolean(SDK_INFO_IS_MOCK);
			// A fresh GpsInfo replaces any existing one, so values absent from the JSON are not
			// carried over from an earlier state.
			mPictureGpsInfo = new GpsInfo();
			mPictureGpsInfo.setSpeed((float) jsonObject.optDouble(
					SDK_INFO_SPEED, -1.0));
			mPictureGpsInfo.setMotionBearing((float) jsonObject.optDouble(
					SDK_INFO_MOTION_BEARING, -1.0));
			mPictureGpsInfo.setSatelitesNum(jsonObject.optInt(
					SDK_INFO_SATELLITES_NUM, -1));
			mPictureGpsInfo.setGpsStatus(jsonObject.optInt(SDK_INFO_GPS_STATUS, -1));
			mRotationMatrix = jsonObject.optString(SDK_INFO_ROTATION_MATRIX);
			mPictureGpsInfo.setPrnSnrs(jsonObject.optString(SDK_INFO_SNR_INFO));
			mPictureGpsInfo.setHdop((float) jsonObject.optDouble(SDK_INFO_HDOP,
					-1.0));
			mPictureGpsInfo.setGpsTimestamp(jsonObject
					.optString(SDK_INFO_TIME_STAMP));
			mHorizontalAngle = (float) jsonObject.optDouble(
					SDK_INFO_HORIZONTAL_ANGLE, -1.0);
			mVerticalAngle = (float) jsonObject.optDouble(
					SDK_INFO_VERTICAL_ANGLE, -1.0);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	private boolean parseJsonTagList(String tagListInfo) {
		if (null == tagListInfo) {
			return true;
		}
		try {
			// Exceptions are caught and the method still returns true. Tags added before a bad
			// element stay in the list, and the elements after it are skipped.
			JSONArray jsonArray = new JSONArray(tagListInfo);
			int iCount = jsonArray.length();
			for (int i = 0; i < iCount; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Each element is an object wrapping the tag's JSON string, which parseJsonTagInfo
				// parses in a second step.
				PicTagInfo tagInfo = new PicTagInfo(
						jsonObject.optString(PIC_CONTENT_TAGLIST));
				tagInfo.parseJsonTagInfo();
				mTagArray.add(tagInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * One tag: a point with a name. It is created either from values or from a JSON string, and in
	 * the second case parseJsonTagInfo must run before the getters return anything but zeros and
	 * null.
	 */
	public static class PicTagInfo implements Serializable {
		private static final long serialVersionUID = 981052818530463743L;

		private float mLocX;
		private float mLocY;
		private String mName;

		private String mJsonTagInfo;
		
		public PicTagInfo(float nLocX, float nLocY, String strName) {
			mLocX = nLocX;
			mLocY = nLocY;
			mName = strName;
		}

		public PicTagInfo(String mJsonTagInfo) {
			this.mJsonTagInfo = mJsonTagInfo;
		}
		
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

		public String getJSonTagInfo() {
			JSONObject jsonobj = new JSONObject();
			try {
				jsonobj.put(PIC_CONTENT_LOCX, mLocX);
				jsonobj.put(PIC_CONTENT_LOCY, mLocY);
				jsonobj.put(PIC_CONTENT_NAME, mName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Caches the serialized form. If mLocX is NaN the first put throws, leaving an empty
			// object.
			mJsonTagInfo = jsonobj.toString();
			return mJsonTagInfo;
		}
		
		public boolean parseJsonTagInfo() {
			try {
				JSONObject jsonObject = new JSONObject(mJsonTagInfo);
				// optDouble gives NaN for a missing key, so a tag stored without coordinates later
				// serializes as an empty object.
				mLocX = (float) jsonObject.optDouble(PIC_CONTENT_LOCX);
				mLocY = (float) jsonObject.optDouble(PIC_CONTENT_LOCY);
				mName = jsonObject.optString(PIC_CONTENT_NAME);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
		
        /**
         * Keys inside a single tag's JSON string, as opposed to the wrapper key in
         * PIC_CONTENT_TAGLIST.
         */
        public static final String PIC_CONTENT_LOCX = "pic_locx";
		private static final String PIC_CONTENT_LOCY = "pic_locy";
		private static final String PIC_CONTENT_NAME = "pic_name";
	}
	
}
