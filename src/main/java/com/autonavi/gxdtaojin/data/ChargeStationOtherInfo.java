/*
 * Models the photos collected for a charging station, together with the prices and counts the
 * server sends. The photos cover a brand item, a payment item and a list of piles, each pile with
 * a hole part and a power part. parseRequestPropertyInfo fills in the prices. getJSonChargeStation
 * and parseJsonChargeStation save and restore the whole state as JSON, storing each nested part as
 * a JSON string rather than a nested object. For submission, getJsonChargeCommonSubmit and
 * getJsonChargePileSubmit build the upload body and, through generatePicSeq, attach each existing
 * picture file to the request parameters; delPicsAfterSubmit then deletes the local files.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import unnamed.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import unnamed.CryptoUtils;
import unnamed.AssetCopier;
import unnamed.IdGenerator;

public class ChargeStationOtherInfo implements Serializable {
	/**
	 * One photographed item: a shot flag plus the local paths of its pictures.
	 */
	public static class ChargeCommon implements Serializable {
		private static final String CHARGECOMMON_PIC_PATH = "pic_path";
		private static final String CHARGECOMMON_SHOOTED = "shooted";

		/**
		 * Pricing and submission code treat only the value 1 as shot; other values count as not
		 * shot.
		 */
		public int mShooted;
		public ArrayList<String> mPicPath = new ArrayList<String>();

		public String getJSonChargeCommon() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(CHARGECOMMON_SHOOTED, mShooted);
				// pic_path holds the array as text, not as a nested JSONArray, which is why
				// parsing reads it back with optString.
				jsonObject.put(CHARGECOMMON_PIC_PATH, getJSonArrList(mPicPath));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}

		/**
		 * Returns true for null input without changing anything, and false only when the outer
		 * text is not a JSON object. Paths are appended to mPicPath, so parsing into an object
		 * that already has paths duplicates them.
		 */
		public boolean parseJsonChargeCommon(String inputString) {
			if (inputString != null) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(inputString);
					mShooted = jsonObject.optInt(CHARGECOMMON_SHOOTED);
					// A missing pic_path yields "", which parseJsonArrList fails to parse and only
					// logs, leaving the list unchanged.
					parseJsonArrList(jsonObject.optString(CHARGECOMMON_PIC_PATH), mPicPath);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}

			}
			return true;
		}
	}

	public static class ChargePileInfo implements Serializable {
		private static final String CHARGEPILE_HOLE = "hole";
		private static final String CHARGEPILE_POWER = "power";

		public ChargeCommon mChargePileHole = new ChargeCommon(); // 充电桩口信息
		public ChargeCommon mChargePilePower = new ChargeCommon(); // 充电桩功率信息

		public String getJSonChargePile() {
			JSONObject jsonObject = new JSONObject();
			try {
				// Each part is embedded as its own JSON string; parseJsonChargePile reads them
				// back the same way.
				jsonObject.put(CHARGEPILE_HOLE, mChargePileHole.getJSonChargeCommon());
				jsonObject.put(CHARGEPILE_POWER, mChargePilePower.getJSonChargeCommon());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}

		public boolean parseJsonChargePile(String inputString) {
			if (inputString != null) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(inputString);
					// The results of the inner parses are ignored; only a failure of the outer
					// object makes this return false.
					mChargePileHole.parseJsonChargeCommon(jsonObject.optString(CHARGEPILE_HOLE));
					mChargePilePower.parseJsonChargeCommon(jsonObject.optString(CHARGEPILE_POWER));
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}

			}
			return true;
		}

	}

	// 品牌
	public ChargeCommon mChargeBrand = new ChargeCommon(); // 品牌
	// 支付
	public ChargeCommon mChargePay = new ChargeCommon();
	// 充电桩
	public ArrayList<ChargePileInfo> mChargePiles = new ArrayList<ChargePileInfo>();

	/**
	 * Filled by parseRequestPropertyInfo or restored by parseJsonChargeStation; mPilePrice is sent
	 * as the top-level pile price on submit but is not added by getChargeStationPrice.
	 */
	public double mBrandPrice;
	public double mPayPrice;
	public double mPilePrice;
	public double mPileHolePrice;
	public double mPilePowerPrice;

	/**
	 * These take the server's charge_pile limit_num, info and shooted_num values; the brand and
	 * pay counts come from their own sections.
	 */
	public int mLimitPileNum;
	public String mPileInfo;
	public int mShootedBrandNum;
	public int mShootedPayNum;
	public int mShootedPileNum;

	private static final String CHARGESTATION_BRAND = "brand"; // 品牌
	private static final String CHARGESTATION_PAY = "pay"; // 支付信息
	private static final String CHARGESTATION_PILE = "pile"; // 充电桩信息
	private static final String CHARGESTATION_BRAND_PRICE = "brand_price";
	private static final String CHARGESTATION_BRNAD_NUM = "brand_num";
	private static final String CHARGESTATION_PAY_PRICE = "pay_price";
	private static final String CHARGESTATION_PAY_NUM = "pay_num";
	private static final String CHARGESTATION_PILE_PRICE = "pile_price";
	private static final String CHARGESTATION_PILEHOLE_PRICE = "hole_price";
	private static final String CHARGESTATION_PILEPOWER_PRICE = "power_price";

	private static final String CHARGESTATION_PILE_NUM = "pile_num";
	private static final String CHARGESTATION_PILE_INFO = "pile_info";
	private static final String CHARGESTATION_LIMIT_PILE_NUM = "limit_pile_num";

	/**
	 * 将图片路径列表转成以#分隔的图片ID序列，并把图片文件加入请求参数
	 */
	private String generatePicSeq(List<String> list, RequestParams params) {
		// Example: paths "a.jpg" (exists), "" and "b.jpg" (exists) yield "idA#idB", and both files
		// are added to params under those ids. A null or empty list returns "".
		StringBuilder picSeq = new StringBuilder();
		if (list == null || list.size() <= 0) {
			return picSeq.toString();
		}
		for (int i = 0; i < list.size(); i++) {
			String path = list.get(i);
			if (!TextUtils.isEmpty(path)) {
				File file = new File(list.get(i));
				// Empty paths and paths AssetCopier does not report as existing are skipped, so
				// they get no id and nothing is uploaded for them.
				if (AssetCopier.getInstance().exists(path)) {
					// The same id is used as the parameter name for the file, which lets the
					// pic_id text in the body be matched to the uploaded parts.
					String pic_id = CryptoUtils.encrypt(IdGenerator.generateId() + UserInfoManager.getInstance().getUserInfoId() + file.getName());
					picSeq.append(pic_id).append("#");
					try {
						params.put(pic_id, file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Removes the trailing '#', turning "idA#idB#" into "idA#idB"; when no file qualified the
		// builder is empty and nothing is removed.
		if (picSeq.length() > 0) {
			picSeq.deleteCharAt(picSeq.length() - 1);
		}
		return picSeq.toString();
	}

	/**
	 * Produces JSON array text, for example ["x","y"]; an empty list gives "[]".
	 */
	public static String getJSonArrList(ArrayList<String> arrList) {
		JSONArray jsonArray = new JSONArray();
		for (String str : arrList) {
			jsonArray.put(str);
		}
		return jsonArray.toString();
	}

	/**
	 * Appends to arrList rather than replacing it. A parse failure is only logged and the method
	 * still returns true, so callers cannot detect bad input from the result.
	 */
	public static boolean parseJsonArrList(String inputString, ArrayList<String> arrList) {
		if (inputString != null) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(inputString);
				int length = jsonArray.length();
				for (int i = 0; i < length; ++i) {
					arrList.add(jsonArray.optString(i));
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}

		}
		return true;
	}

	/**
	 * 提交后删除图片
	 */
	public void delPicsAfterSubmit() {
		// Only the files are deleted; the path lists keep their entries afterwards.
		if(mChargeBrand.mPicPath.size() > 0){
			AssetCopier.getInstance().deleteFiles(mChargeBrand.mPicPath);
		}

        if(mChargePay.mPicPath.size() > 0){
			AssetCopier.getInstance().deleteFiles(mChargePay.mPicPath);
		}

		if(mChargePiles.size() > 0){
            for(ChargePileInfo info : mChargePiles){
				if(info.mChargePileHole.mPicPath.size() > 0){
					AssetCopier.getInstance().deleteFiles(info.mChargePileHole.mPicPath);
				}

                if(info.mChargePilePower.mPicPath.size() > 0){
					AssetCopier.getInstance().deleteFiles(info.mChargePilePower.mPicPath);
				}
			}
		}
	}

	/**
	 * 获取本次任务的收益
	 */
	public double getChargeStationPrice(){
		// Example: brand shot at 2.0, pay not shot, and two piles both with the hole shot at 1.5
		// and one with power shot at 0.5 give 2.0 + 1.5 + 1.5 + 0.5 = 5.5.
		double mPrice = 0;
		if(mChargeBrand.mShooted == 1){
			mPrice = DoubleArith.add(mPrice, mBrandPrice);
		}
        if(mChargePay.mShooted == 1){
			mPrice = DoubleArith.add(mPrice, mPayPrice);
		}

		// Hole and power prices are added once per pile that has that part shot, so the total
		// grows with the number of piles.
		for(ChargePileInfo info : mChargePiles){
			if(info.mChargePileHole.mShooted == 1){
				mPrice = DoubleArith.add(mPrice, mPileHolePrice);
			}
			if(info.mChargePilePower.mShooted == 1){
				mPrice = DoubleArith.add(mPrice, mPilePowerPrice);
			}
		}

		return mPrice;
	}

	/**
	 * 获取充电桩列表字符串
     */
	public String getJSonChargePileArray() {
		JSONArray jsonArray = new JSONArray();
		for (ChargePileInfo chargePileInfo:mChargePiles) {
			// Each pile goes in as a string element, not an object, matching what
			// parseJsonChargePileArray expects.
			jsonArray.put(chargePileInfo.getJSonChargePile());
		}
		return jsonArray.toString();
	}


	public String getJSonChargeStation() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(CHARGESTATION_BRAND, mChargeBrand.getJSonChargeCommon());
			jsonObject.put(CHARGESTATION_PAY, mChargePay.getJSonChargeCommon());
			// Nested twice as text: the value is an array string whose elements are themselves
			// pile object strings.
			jsonObject.put(CHARGESTATION_PILE, getJSonChargePileArray());

			jsonObject.put(CHARGESTATION_BRNAD_NUM, mShootedBrandNum);
			jsonObject.put(CHARGESTATION_PAY_NUM, mShootedPayNum);
			jsonObject.put(CHARGESTATION_PILE_PRICE, mPilePrice);

			jsonObject.put(CHARGESTATION_BRAND_PRICE, mBrandPrice);
			jsonObject.put(CHARGESTATION_PAY_PRICE, mPayPrice);
			jsonObject.put(CHARGESTATION_PILEHOLE_PRICE, mPileHolePrice);
			jsonObject.put(CHARGESTATION_PILEPOWER_PRICE, mPilePowerPrice);
			jsonObject.put(CHARGESTATION_PILE_NUM, mShootedPileNum);
			jsonObject.put(CHARGESTATION_LIMIT_PILE_NUM, mLimitPileNum);
			jsonObject.put(CHARGESTATION_PILE_INFO, mPileInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	/**
	 * Besides building the {shooted, price, pic_id} object, each call runs generatePicSeq, which
	 * adds the item's existing picture files to params.
	 */
	public JSONObject getJsonChargeCommonSubmit(double price,ChargeCommon chargeCommon, RequestParams params) {
		JSONObject json_charge_brand = new JSONObject();
		try {
			json_charge_brand.put("shooted", chargeCommon.mShooted);
			json_charge_brand.put("price", price);
			json_charge_brand
					.put("pic_id", generatePicSeq(chargeCommon.mPicPath, params));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json_charge_brand;
	}

	public JSONArray getJsonChargePileListSubmit(RequestParams params){
		JSONArray json_charge_pile_list = new JSONArray();
		for (ChargePileInfo chargepileinfo : mChargePiles) {
			JSONObject jsonChargePile = new JSONObject();
			try {
				// Parts not shot are left out, so a pile with neither part shot is still appended
				// as an empty object and list positions stay aligned with mChargePiles.
				if (chargepileinfo.mChargePileHole.mShooted == 1) { // 充电桩口
					jsonChargePile.put("charge_hole",getJsonChargeCommonSubmit(mPileHolePrice, chargepileinfo.mChargePileHole, params));
				}

				if (chargepileinfo.mChargePilePower.mShooted == 1) { // 充电桩功率
					jsonChargePile.put("charge_power", getJsonChargeCommonSubmit(mPilePowerPrice, chargepileinfo.mChargePilePower, params));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			json_charge_pile_list.put(jsonChargePile);

		}

		return json_charge_pile_list;
	}

	public String getJsonChargePileSubmit(RequestParams params) {
		JSONObject json_charge_pile = new JSONObject();
		try {
			// The body takes the form {"price": mPilePrice, "charge_pile_list": [...]}, where each
			// list entry holds optional charge_hole and charge_power objects.
			json_charge_pile.put("price", mPilePrice); // 每个充电桩信息的价格
			json_charge_pile.put("charge_pile_list", getJsonChargePileListSubmit(params));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json_charge_pile.toString();
	}

	/**
	 * Each string element is parsed into a fresh ChargePileInfo and appended; inner parse results
	 * are ignored, and only an invalid outer array returns false.
	 */
	public boolean parseJsonChargePileArray(String inputString, ArrayList<ChargePileInfo> chargePileArray) {
		if (inputString != null) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(inputString);
				int length = jsonArray.length();

				for (int i = 0; i < length; ++i) {
					ChargePileInfo chargePileInfo = new ChargePileInfo();
					chargePileInfo.parseJsonChargePile(jsonArray.optString(i));
					chargePileArray.add(chargePileInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}

		}
		return true;
	}

	public boolean parseJsonChargeStation(String inputString) {
		if (inputString != null) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(inputString);
				mChargeBrand.parseJsonChargeCommon(jsonObject.optString(CHARGESTATION_BRAND));
				mChargePay.parseJsonChargeCommon(jsonObject.optString(CHARGESTATION_PAY));
				// Appends to mChargePiles, so restoring into an instance that already holds piles
				// adds to them rather than replacing them.
				parseJsonChargePileArray(jsonObject.optString(CHARGESTATION_PILE), mChargePiles);

				mShootedBrandNum = jsonObject.optInt(CHARGESTATION_BRNAD_NUM);
				mShootedPayNum = jsonObject.optInt(CHARGESTATION_PAY_NUM);
				// optDouble gives NaN for a missing key, so restored prices absent from the saved
				// JSON become NaN.
				mPilePrice = jsonObject.optDouble(CHARGESTATION_PILE_PRICE);

				mBrandPrice = jsonObject.optDouble(CHARGESTATION_BRAND_PRICE);
				mPayPrice = jsonObject.optDouble(CHARGESTATION_PAY_PRICE);
				mPileHolePrice = jsonObject.optDouble(CHARGESTATION_PILEHOLE_PRICE);
				mPilePowerPrice = jsonObject.optDouble(CHARGESTATION_PILEPOWER_PRICE);

				mShootedPileNum = jsonObject.optInt(CHARGESTATION_PILE_NUM);
				mLimitPileNum = jsonObject.optInt(CHARGESTATION_LIMIT_PILE_NUM);
				mPileInfo = jsonObject.optString(CHARGESTATION_PILE_INFO);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}

		}
		return true;
	}

	/**
	 * 解析服务器返回的价格数据
	 */
	public void parseRequestPropertyInfo(JSONObject json_price) {
		if (json_price == null) {
			return;
		}
		try {
			if (json_price.has("charge_brand")) {
				// getJSONObject throws when the value is not an object; the catch then skips every
				// later section, which keeps its previous values.
				JSONObject charge_brand = json_price.getJSONObject("charge_brand");
				if (charge_brand != null) {
					// A missing price becomes NaN; only the pile price below passes an explicit
					// default of 0.
					this.mBrandPrice = charge_brand.optDouble("price");
					this.mShootedBrandNum = charge_brand.optInt("shooted_num");
				}
			}
			if (json_price.has("charge_pay")) {
				JSONObject charge_pay = json_price.getJSONObject("charge_pay");
				if (charge_pay != null) {
					this.mPayPrice = charge_pay.optDouble("price");
					this.mShootedPayNum = charge_pay.optInt("shooted_num");
				}
			}
			if (json_price.has("charge_pile")) {
				JSONObject charge_pile = json_price.getJSONObject("charge_pile");
				if (charge_pile != null) {
					this.mPilePrice = charge_pile.optDouble("price", 0);
					this.mShootedPileNum = charge_pile.optInt("shooted_num");
					this.mLimitPileNum = charge_pile.optInt("limit_num");
					this.mPileHolePrice = charge_pile.optDouble("hole_price");
					this.mPilePowerPrice = charge_pile.optDouble("power_price");
					this.mPileInfo = charge_pile.optString("info");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Keeps only the shot flag; picture paths are not included.
	 */
	public JSONObject toJSaveStringCommon(ChargeCommon commonInfo) {
		JSONObject jObjElec = new JSONObject();
		try {
			jObjElec.put("shooted", commonInfo.mShooted);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjElec;
	}

	public JSONObject toJSaveStringPile() {
		JSONObject jObjElec = new JSONObject();

		try {
			// Here "shooted" carries the number of piles in the list, not a 0/1 flag.
			jObjElec.put("shooted", mChargePiles.size());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjElec;
	}

}
