/*
 * Holds an address-type point record read from a JSON string, adding price, modification text,
 * shot state and others' shot count to the fields the parent constructor handles. It writes these
 * back as JSON in three forms: a full string, a submit string without the others' count, and a
 * save string with only the shot flag. The photo limit comes from a shared config string, read
 * when an instance is constructed.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

public class AddrInfo extends GTBasePoiInfo implements Serializable {
	private double mPrice; // 采集任务价格
	private String mModifyText; // 采集任务修改文案

    private int mOtherShootedNum; // 其它人采集了此门头的数量

    public int getOtherShootedNum() {
        return mOtherShootedNum;
    }

    public void setOtherShootedNum(int otherShootedNum) {
        mOtherShootedNum = otherShootedNum;
    }

    public void setMyShooted(boolean mMyShooted) {
		if (mMyShooted) {
			this.mMyShooted = 1;
		} else {
			this.mMyShooted = 0;
		}
	}

	private double mTextPrice; // 文本采集价格

	public String getModifyText() {
		return mModifyText;
	}

	public void setModifyText(String textInfo) {
		this.mModifyText = textInfo;
	}

	public double getTextPrice() {
		return mTextPrice;
	}

	public void setTextPrice(double textPrice) {
		this.mTextPrice = textPrice;
	}

	/**
	 * 仅保存是否拍摄过的状态
	 * */
	@Override
	public String toJSaveString() {
		JSONObject js = new JSONObject();

		try {
			js.put("shooted", mMyShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return js.toString();
	}

	public AddrInfo(String jString) {
		super(jString);

		type = "addr";

		try {
			JSONObject json = new JSONObject(jString);
			// optDouble yields NaN when "price" is absent, and the JSON writers below then leave
			// the key out.
			mPrice = json.optDouble("price");

			mModifyText = json.optString("modify_text");

			// A missing "shooted" reads as 0, meaning not shot by me; hasShootedByMe treats any
			// nonzero value as shot.
			mMyShooted = json.optInt("shooted");
			mTextPrice = json.optDouble("text_price");

			mOtherShootedNum = json.optInt("shooted_num");

			// Stores the config-driven photo limit once at construction, so later config changes
			// do not reach this instance.
			mMaxPicNum = getMaxPicNum();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException nullPointerExp) {
			nullPointerExp.printStackTrace();
		}

	}

	public AddrInfo() {
		type = "addr";
		mPrice = 0;
		mPics = null;
		mPicFps = null;
		mModifyText = null;
		mMyShooted = 0;
		mTextPrice = 0;
		mOtherShootedNum = 0;
		mMaxPicNum = getMaxPicNum();
	}


	/**
	 * Parses the shared addr config on each call: {"shoot_num":5} gives 5, while an empty config
	 * or a parse error gives 3.
	 */
	public int getMaxPicNum() {
		String addrSetting = ConfigDataManager.addr;
		int shootNum = 3; // 默认上传门头照片数为3
		if (!TextUtils.isEmpty(addrSetting)) {
			try {
				JSONObject obj = new JSONObject(addrSetting);
				// A config without "shoot_num", like an empty or unparsable one, keeps the default 3.
				shootNum = obj.optInt("shoot_num", shootNum);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return shootNum;
	}

	public int getMyShooted() {
		return mMyShooted;
	}

	public boolean hasShootedByMe() {
		return (mMyShooted != 0);
	}

	@Override
	public String toJString() {
		JSONObject js = super.packCommonJsonOBJ();

		try {
			// Skips NaN, such as a price absent from the source JSON, because JSONObject.put
			// rejects non-finite numbers.
			if (!Double.isNaN(mPrice)) {
				js.put("price", mPrice);
			}
			if (mModifyText != null) {
				js.put("modify_text", mModifyText);
			}

			js.put("shooted", mMyShooted);
			if (!Double.isNaN(mTextPrice)) {
				js.put("text_price", mTextPrice);
			}

			js.put("shooted_num", mOtherShootedNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return js.toString();
	}

	public String getAllPics() {
		return mPics;
	}

	public String getOnePic(int picNum) {
		// Indexes the fingerprint list directly, so picNum must lie within its size.
		return mPicFps == null ? null : mPicFps.get(picNum);
	}

	public ArrayList<String> getPicFps() {
		return mPicFps;
	}

	public void setAllPics(String pics) {
		this.mPics = pics;
	}

	public double getPrice() {
		return mPrice;
	}

	public void setPrice(double price) {
		this.mPrice = price;
	}

	@Override
	public String toJSubmitString() {
		// Unlike toJString, this form does not write shooted_num.
		JSONObject json = super.packCommonSubmitOBJ();

		try {
			if (!Double.isNaN(mPrice)) {
				json.put("price", mPrice);
			}
			if (mModifyText != null) {
				json.put("modify_text", mModifyText);
			}

			json.put("shooted", mMyShooted);
			if (!Double.isNaN(mTextPrice)) {
				json.put("text_price", mTextPrice);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}
}
