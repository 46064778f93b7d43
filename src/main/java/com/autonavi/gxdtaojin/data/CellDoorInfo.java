/*
 * Describes a gate POI: its price, collection state, a bit set of passage kinds, description text
 * and camera zoom, plus parallel lists of picture paths and their zooms. addOnePic places pictures
 * by index so that each path and its zoom share a position, which getZoomByFilePath relies on.
 * Passage bits are set and tested by mask and turned into a semicolon-joined label for submission.
 * Three JSON forms are produced: a short save form, a full local form and a submit form built on
 * the common submit object.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

public class CellDoorInfo extends GTBasePoiInfo implements Serializable {
	/**
	 * Single-bit flags combined in mDoorType; the 0x80 value is used only to build the clearing
	 * mask in setmDoorType.
	 */
	public static final int CELL_DOOR_TYPE_CAR = 0x02; // 2 车通行
	public static final int CELL_DOOR_TYPE_EMERGENCY = 0x04; // 4 紧急通道
	public static final int CELL_DOOR_TYPE_MODULE = 0x80; // 128
	public static final int CELL_DOOR_TYPE_PEOPLE = 0x01; // 1 人通行
	public static final int CELL_DOOR_TYPE_SPECIAL = 0x08; // 8 专用通道
	private static final long serialVersionUID = 1234567891106L;

	private double mPrice; // 价格
	private int mOtherShootedNum; // 他人已采集数目
	private int mDoorType; // 门类型
	private String mModifyText; // 上次修改后信息

	/**
	 * Initial capacity for the picture and zoom lists, taken from getMaxPicNum; it does not limit
	 * how many pictures are added.
	 */
	private int mMaxPicNum;

	public CellDoorInfo() {
		super();

		type = "gate"; // type, 小区门
		mPrice = 0; // 价格,
		mMyShooted = 0; // 我是否已经采集
		mOtherShootedNum = 0; // 他人采集人数
		mDoorType = 0;

		mPics = null; // 图片标识字符串
		mPicFps = null; // 图片文件路径列表
		mCameraZoom = null;
		mModifyText = null; // 描述信息

		mMaxPicNum = getMaxPicNum();
	}

	/**
	 * 拼接门通行类型描述, 以分号分隔
	 * 
	 * @return String
	 */
	private String getGateInfoString() {
		StringBuilder stringBuilder = new StringBuilder();
		// For example, mDoorType 3 gives "人通行;车通行" after the trailing ';' is cut, and no bits set
		// gives an empty string. Bit 0x80 never appears in the label.
		if (getmDoorTypeState(1)) {
			stringBuilder.append("人通行;");
		}
		if (getmDoorTypeState(2)) {
			stringBuilder.append("车通行;");
		}
		if (getmDoorTypeState(4)) {
			stringBuilder.append("紧急通道;");
		}
		if (getmDoorTypeState(8)) {
			stringBuilder.append("专用通道;");
		}
		String string = stringBuilder.toString();
		if (!TextUtils.isEmpty(string)) {
			string = string.substring(0, string.length() - 1);
		}
		return string;
	}

	/**
	 * 返回最大图片个数
	 */
	private int getMaxPicNum() {
		int max = 3;
		// Stays 3 only when the gate config is empty or fails to parse; a parsed config without
		// shoot_num gives 0.
		if (!TextUtils.isEmpty(ConfigDataManager.gate)) {
			try {
				JSONObject jsonObject = new JSONObject(ConfigDataManager.gate);
				max = jsonObject.optInt("shoot_num");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return max;
	}

	/**
	 * 添加一个异步下载的图片到相应的值
	 * 
	 * @param String
	 *            fpathStr 每张图片实际下载完成路径
	 * @param String
	 *            takePhotoZoom 每张图片实际下载完成路径对应的zoom
	 * @return void
	 */
	@Override
	public void addOnePic(int index, String fpathStr, String takePhotoZoom) {
		if (mPicFps == null) {
			mPicFps = new ArrayList<String>(mMaxPicNum);
		}

		if (mZooms == null) {
			mZooms = new ArrayList<String>(mMaxPicNum);
		}

		// An existing slot is removed and then refilled, so the call replaces it. For paths [a,
		// b], index 1 with c gives [a, c]. An index equal to the size appends, and a larger one
		// makes add throw. Both lists are handled alike so path and zoom stay at the same index.
		if (index < mPicFps.size()) {
			mPicFps.remove(index);

		}

		if (index < mZooms.size()) {
			mZooms.remove(index);
		}
		mPicFps.add(index, fpathStr);
		mZooms.add(index, takePhotoZoom);
	}

	/**
	 * 获取所有图片识别码
	 * 
	 * @return String
	 */
	public String getAllPics() {
		return mPics;
	}

	public int getMyShooted() {
		return mMyShooted;
	}

	/**
	 * 获取对应的图片
	 * 
	 * @return String
	 */
	public String getOnePic(int i) {
		if (mPicFps == null) {
			return null;
		}
		return mPicFps.get(i);
	}

	public int getOtherShootedNum() {
		return mOtherShootedNum;
	}

	public ArrayList<String> getPicFps() {
		return mPicFps;
	}

	public double getPrice() {
		return mPrice;
	}

	/**
	 * 根据图片路径获取对应拍照zoom
	 * 
	 * @param path
	 *            图片路径
	 * @return String 拍照时zoom
	 */
	public String getZoomByFilePath(String path) {
		// indexOf finds the first match, so a duplicated path returns the first slot's zoom. The
		// result is null if the path is absent or the zoom list is too short.
		if (mPicFps != null && mPicFps.contains(path)) {
			int index = mPicFps.indexOf(path);
			if (mZooms != null && mZooms.size() > index) {
				return mZooms.get(index);
			}
		}

		return null;
	}

	public String getmCameraZoom() {
		return mCameraZoom;
	}

	public boolean getmDoorTypeState(int mask) {
		// True if any bit of mask is set in mDoorType.
		return (mDoorType & mask) != 0 ? true : false;
	}

	public String getmModifyText() {
		return mModifyText;
	}

	public boolean hasShootedByMe() {
		if (mMyShooted != 0) {
			return true;
		}
		return false;
	}

	public void setAllPics(String pics) {
		mPics = pics;

	}

	public void setMyShooted(boolean b) {
		if (b) {
			mMyShooted = 1;
		} else {
			mMyShooted = 0;
		}
	}

	/**
	 * 设置采集数
	 * 
	 * @param int 他人采集的数目
	 * @return void
	 */
	public void setOtherShootedNum(int shootedNum) {
		mOtherShootedNum = shootedNum;
	}

	/***
	 * 设置价格
	 * 
	 * @param double
	 * @return void
	 */
	public void setPrice(double price) {
		mPrice = price;
	}

	public void setmCameraZoom(String zoom) {
		mCameraZoom = zoom;
	}

	/**
	 * 设置门类型
	 * 
	 * @param int 类型
	 * @param boolean 是否勾选状态
	 */
	public void setmDoorType(int mask, boolean isChecked) {
		if (isChecked) {
			mDoorType |= mask;
		} else {
			// 127 - mask equals the complement of a single-bit mask within the low seven bits. For
			// example, mask 4 gives 123 (1111011), which clears that bit; any bit at 128 or above
			// is cleared too.
			mDoorType &= (CELL_DOOR_TYPE_MODULE - mask - 1);
		}
	}

	public void setmModifyText(String modifyedTest) {
		mModifyText = modifyedTest;
	}

	@Override
	public String toJSaveString() {
		JSONObject json = new JSONObject();
		try {
			json.put("shooted", mMyShooted); // 是否已经采集
			json.put("modify_text", mModifyText); // 描述
		} catch (JSONException e) {
            e.printStackTrace();
        }

		return json.toString();
	}

	@Override
	public String toJString() {
		// Built from a fresh object, so only the keys below appear. mPics is refreshed from the
		// paths only when mPicFps exists; otherwise its current value is written.
		JSONObject json = new JSONObject();
		try {
			json.put("price", mPrice); // 价格
			if (mPicFps != null) {
				picsArray2Str(); // 图片列表转为字符串
			}
			json.put("pics", mPics); // 图片，分析码
			json.put("shooted", mMyShooted); // 是否已经采集
			json.put("shooted_num", mOtherShootedNum); // 他人采集数目
			json.put("cell_door_type", mDoorType); // 门类型
			json.put("modify_text", mModifyText); // 描述
			json.put("camera_zoom", mCameraZoom); // 相机zoom
		} catch (JSONException e) {
            e.printStackTrace();
        }

		return json.toString();
	}

	@Override
	public String toJSubmitString() {
		JSONObject json = super.packCommonSubmitOBJ();
		try {
			json.put("price", mPrice); // 价格
			json.put("modify_text", mModifyText); // 描述
			json.put("shooted", mMyShooted); // 是否已经采集
			// passinfo carries the label text from getGateInfoString, not the raw bits.
			json.put("passinfo", getGateInfoString()); // 门类别
			json.put("camera_zoom", mCameraZoom); // 相机zoom
		} catch (JSONException e) {
            e.printStackTrace();
        }

		return json.toString();
	}

	public CellDoorInfo(String doorJStr) {
		super(doorJStr);
		type = "gate"; // type, 小区门

		try {
			// A missing key gives 0 for the numbers and "" for modify_text. mMaxPicNum is private
			// to this class and is set only if the text parses; otherwise it stays 0.
			JSONObject json1 = new JSONObject(doorJStr);
			mPrice = json1.optDouble("price", 0);
			mMyShooted = json1.optInt("shooted");
			mOtherShootedNum = json1.optInt("shooted_num");
			mDoorType = json1.optInt("cell_door_type");
			mModifyText = json1.optString("modify_text");
			mMaxPicNum = getMaxPicNum();
		} catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
