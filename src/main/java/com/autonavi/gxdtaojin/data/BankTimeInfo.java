package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * Opening-hours POI ("open_time"). Its picture limit comes from ConfigDataManager.openTime.
 */
public class BankTimeInfo extends GTBasePoiInfo implements Serializable {

	private double mPrice;

	private String mPics; // 图片识别码
	private int mOtherShootedNum;

	public BankTimeInfo() {
		super();

		type = "open_time"; // type, 营业时间
		mPrice = 0; // 价格,

		mPics = null; // 图片标识字符串
		mPicFps = null; // 图片文件路径列表
		mMyShooted = 0; // 我是否已经采集,1:是 0：否
		mOtherShootedNum = 0; // 他人采集人数
		mMaxPicNum = getMaxPicNum();
	}

	/**
	 * 获取所有图片识别码
	 * 
	 * @return String
	 */
	public String getAllPics() {
		return mPics;
	}

	/**
	 * 返回最大图片个数
	 * 
	 * @return int
	 */
	public int getMaxPicNum() {
		// 3 applies only when the config is empty or not valid JSON. Valid JSON without
		// "shoot_num" gives 0.
		int max = 3;
		if (!TextUtils.isEmpty(ConfigDataManager.openTime)) {
			try {
				JSONObject jsonObject = new JSONObject(
						ConfigDataManager.openTime);
				max = jsonObject.optInt("shoot_num");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return max;
	}

	/**
	 * 我是否已经采集,1:是 0：否
	 * 
	 * @return int
	 */
	public int getMyShooted() {
		return mMyShooted;
	}

	/**
	 * 获取对应的图片
	 * 
	 * @return String
	 */
	public String getOnePic(int index) {
		if (mPicFps == null) {
			return null;
		}
		// Throws for an index outside the list. Null comes back only when no list exists.
		return mPicFps.get(index);
	}

	public int getOtherShootedNum() {
		return mOtherShootedNum;
	}

	/**
	 * 获取图片文件全部路径
	 * 
	 * @return ArrayList<String>
	 */
	public ArrayList<String> getPicFps() {
		return mPicFps;
	}

	/**
	 * 返回价格
	 * 
	 * @return double
	 */
	public double getPrice() {
		return mPrice;
	}

	/**
	 * 判断是否已经采集
	 * 
	 * @return boolean
	 */
	public boolean hasShootedByMe() {
		if (mMyShooted != 0) {
			return true;
		}
		return false;
	}

	/**
	 * 更新全部图片列表
	 * 
	 * @param String
	 * @return void
	 */
	public void setAllPics(String pics) {

		mPics = pics;
	}

	/**
	 * 设置是否已采集
	 * 
	 * @param boolean
	 * @return void
	 */
	public void setMyShooted(boolean b) {
		if (b) {
			mMyShooted = 1;
		} else {
			mMyShooted = 0;
		}
	}

	public void setOtherShootedNum(int shootedNum) {
		mOtherShootedNum = shootedNum;
	}

	/**
	 * 设置价格
	 * 
	 * @param double
	 * @return void
	 */
	public void setPrice(double price) {
		mPrice = price;
	}

	/**
	 * 打包为简略信息json信息
	 * 
	 * @return String
	 */
	@Override
	public String toJSaveString() {
		JSONObject json = new JSONObject();
		try {
			// The short save form carries only the shooted flag.
			json.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 打包为json string
	 * 
	 * @return String
	 */
	@Override
	public String toJString() {
		// The full form adds shooted_num to the common fields, which the submit form leaves out.
		JSONObject json = super.packCommonJsonOBJ();
		try {
			json.put("price", mPrice); // 价格
			json.put("shooted", mMyShooted); // 是否已经采集
			json.put("shooted_num", mOtherShootedNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/***
	 * 转换为提交的json string
	 * 
	 * @return String
	 */
	@Override
	public String toJSubmitString() {
		JSONObject json = super.packCommonSubmitOBJ();
		try {
			json.put("price", mPrice); // 价格
			json.put("shooted", mMyShooted); // 是否已经采集
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 转换json对象
	 * 
	 * @param doorJStr
	 */
	public BankTimeInfo(String doorJStr) {
		super(doorJStr);
		// Set after super so this type wins over anything the base constructor assigned.
		type = "open_time";
		try {
			JSONObject json1 = new JSONObject(doorJStr);
			// A missing "price" gives 0, and missing ints give 0. mMaxPicNum is set only if the
			// text parses.
			mPrice = json1.optDouble("price", 0);
			mMyShooted = json1.optInt("shooted");
			mOtherShootedNum = json1.optInt("shooted_num");
			mMaxPicNum = getMaxPicNum();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
