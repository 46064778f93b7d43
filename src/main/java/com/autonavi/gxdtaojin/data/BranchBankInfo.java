package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * Branch-name POI ("branch_name"). Its picture limit comes from ConfigDataManager.branchName.
 */
public class BranchBankInfo extends GTBasePoiInfo {

	private double mPrice;

	/**
	 * Declared here, so every method of this class uses this list, not the same-named list that
	 * GTBasePoiInfo subclasses share.
	 */
	private ArrayList<String> mPicFps; // 图片位置
	private String mModifyText;
	private int mOtherShootedNum;
	private double mTextPrice;

	public BranchBankInfo() {
		super();

		type = "branch_name"; // type, 分行名称
		mPrice = 0; // 价格,

		mPics = null; // 图片标识字符串
		mPicFps = null; // 图片文件路径列表
		mModifyText = null; // 描述信息
		mMyShooted = 0; // 我是否已经采集,1:是 0：否
		mOtherShootedNum = 0; // 他人采集人数
		mMaxPicNum = getMaxPicNum();
	}

	/**
	 * 添加一个异步下载的图片到相应的值
	 * 
	 * @param String
	 * @return void
	 */
	@Override
	public void addOnePic(int index, String fpathStr) {
		if (mPicFps == null) {
			// The capacity is only a size hint, not a limit, so more than mMaxPicNum paths can be
			// stored.
			mPicFps = new ArrayList<String>(mMaxPicNum);
		}

		// Replaces the path at an existing index, appends at index == size, and throws for a
		// larger index.
		if (index < mPicFps.size()) {
			mPicFps.remove(index);
		}

		mPicFps.add(index, fpathStr);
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
	 * 获取最大图片个数
	 * 
	 * @return int
	 */
	public int getMaxPicNum() {
		int max = 3;
		if (!TextUtils.isEmpty(ConfigDataManager.branchName)) {
			try {
				JSONObject jsonObject = new JSONObject(
						ConfigDataManager.branchName);
				// Valid config JSON without "shoot_num" gives 0, not 3.
				max = jsonObject.optInt("shoot_num");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return max;
	}

	/**
	 * 获取描述信息
	 * 
	 * @return String
	 */
	public String getModifyText() {
		return mModifyText;
	}

	/**
	 * 获取我是否采集过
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
		return mPicFps.get(index);
	}

	/**
	 * 获取他人采集的次数
	 * 
	 * @return int
	 */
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
	 * 获取价格
	 * 
	 * @return double
	 */
	public double getPrice() {
		return mPrice;
	}

	/**
	 * 获取文字价格
	 * 
	 * @return double
	 */
	public double getTextPrice() {
		return mTextPrice;
	}

	/**
	 * 我以前是否采集过本POI
	 * 
	 * @return boolear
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
	 * 设置描述信息
	 * 
	 * @param String
	 * @return void
	 */
	public void setModifyText(String modifyText) {
		mModifyText = modifyText;
	}

	/**
	 * 设置是否已采集
	 * 
	 * @param boolean
	 * @return void
	 */
	public void setMyShooted(boolean shooted) {
		if (shooted) {
			mMyShooted = 1;
		} else {
			mMyShooted = 0;
		}
	}

	/**
	 * 设置他人采集的数目
	 * 
	 * @param int
	 * @return void
	 */
	public void setMyShootedNum(int shootedNum) {
		// Writes the same field as setOtherShootedNum.
		mOtherShootedNum = shootedNum;
	}

	/**
	 * 设置他人采集的数目
	 * 
	 * @param int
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

	/**
	 * 设置文字价格
	 * 
	 * @param double
	 * @return void
	 */
	public void setTextPrice(double textPrice) {
		mTextPrice = textPrice;
	}

	/**
	 * 标识为简略信息json
	 * 
	 * @return String
	 */
	@Override
	public String toJSaveString() {
		JSONObject json = new JSONObject();
		try {
			json.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 返回完整的json 信息
	 * 
	 * @return String
	 */
	@Override
	public String toJString() {
		JSONObject json = super.packCommonJsonOBJ();
		try {
			json.put("price", mPrice); // 价格
			// org.json removes a key put with null, so a null description is left out. Read back
			// in the constructor, it becomes "".
			json.put("modify_text", mModifyText); // 描述
			json.put("shooted", mMyShooted); // 是否已经采集
			json.put("shooted_num", mOtherShootedNum);
			// text_price and shooted_num appear only in this full form, not in the submit form.
			json.put("text_price", mTextPrice);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/***
	 * 返回简略的json 字符串，进入提交数据结构
	 * 
	 * @return String
	 */
	@Override
	public String toJSubmitString() {
		JSONObject json = super.packCommonSubmitOBJ();
		try {
			json.put("price", mPrice); // 价格
			json.put("modify_text", mModifyText); // 描述
			json.put("shooted", mMyShooted); // 是否已经采集
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 由json字符串构造
	 * 
	 * @param doorJStr
	 */
	public BranchBankInfo(String doorJStr) {
		super(doorJStr);
		type = "branch_name";

		try {
			JSONObject json1 = new JSONObject(doorJStr);
			mPrice = json1.optDouble("price", 0);
			mModifyText = json1.optString("modify_text");
			mMyShooted = json1.optInt("shooted");
			mOtherShootedNum = json1.optInt("shooted_num");
			// A missing "price" or "text_price" gives 0.
			mTextPrice = json1.optDouble("text_price", 0);
			mMaxPicNum = getMaxPicNum();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
