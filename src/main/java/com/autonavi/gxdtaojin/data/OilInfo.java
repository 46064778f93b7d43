/*
 * Holds an oil-price task's POI data: a map from oil type number to that type's picture
 * fingerprints joined by '|', plus one unit price and a '_'-joined record of previously shot oils.
 * Photos are added per type by appending (addOnePicFP) or replacing (addOneOilFps). The getters
 * join map keys with '_' to form "shooted" and map values with '_' to form "pics". The JSON
 * constructor reverses this by splitting both strings on '_' and pairing them by position, so keys
 * and values must be written in the same order. The TreeMap keeps types in ascending order unless
 * the boolean constructor asks for descending order.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringNumberUtils;

/**
 * 油价任务的POI信息
 * */
public class OilInfo extends GTBasePoiInfo{	
    /**
     * Keys are oil types and values are that type's fingerprints joined by '|'; iteration follows
     * the map's comparator.
     */
    private Map<Integer, String> mMap = null;
	private double mPrice;
	private String mOtherShootedNum;
	
	public OilInfo() {
		mMap         = null;
	    mMyShooted   = 1;
		type         = "oil";
		mMap         = new TreeMap<Integer, String>();
	}
	
	/**
	 * Passing false replaces the ascending map from this() with a descending one; true keeps
	 * ascending order.
	 */
	public OilInfo(boolean sortMapFlag) {
		this(); 
		if(!sortMapFlag){
			mMap = new TreeMap<Integer, String>(new Comparator<Integer>() {
				@Override
				public int compare(Integer lhs, Integer rhs) {
					return rhs.compareTo(lhs);
				}
			});
		}
	}

	/**
	 * 传入油价详细信息，返回其中所有的fps,格式为:null/a_b_c等,即分隔符号为_
	 * @param wInfo
	 * @return
	 */
	public static String getFpsByOilInfo(OilInfo wInfo){
		// Values are joined in key order, e.g. {92:"a|b", 95:"c"} gives "a|b_c"; an empty map
		// gives null.
		String retStr = null;
		if(wInfo == null){
			return null;
		}
		for(String tItem:wInfo.mMap.values()){
			if(retStr == null){
				retStr = tItem;
			}else{
				retStr = retStr + "_" + tItem;
			}
		}
		return retStr;
	}
	
	public void addOneOilFps(int oilNum,String fps){
	    if(fps == null){
	    	return;
	    }
	    // Replaces any earlier list for this type instead of appending to it.
	    if(mMap.containsKey(oilNum)){
	    	mMap.remove(oilNum);
	    }
	    mMap.put(oilNum, fps);
	}
	
	public void addOnePicFP(int oilNum,String fp){
		if(fp == null){
			return;
		}
		// Appends to the existing list, e.g. "a" plus "b" becomes "a|b".
		if(mMap.containsKey(oilNum)){
			String tempString = mMap.get(oilNum);
			tempString = tempString + "|" + fp;
			mMap.put(oilNum, tempString);
		}else{
			mMap.put(oilNum, fp);
		}
	}
	
	public Integer[] getAllMapKeys(){
		return mMap.keySet().toArray(new Integer[0]);
	}	
	
	public String getAllOilFpsToStr(){
		String retStr = null;
		for(String item:mMap.values()){
			if(retStr == null){
				retStr = item;
			}else{
				retStr = retStr + "_" + item;
			}
		}
		return retStr;
	}
	
	/**
	 * 取得当前所有拍照的oilInfo
	 * */
	public List<SingleOilNumber> getAllSingleOilNumbers(){
		List<SingleOilNumber> tSingleOlList = null;
		// Returns null rather than an empty list when nothing is recorded; every entry gets the
		// same unit price.
		if(mMap.size() > 0){
			tSingleOlList = new ArrayList<SingleOilNumber>();
			for(Map.Entry<Integer, String> item:mMap.entrySet()){
				SingleOilNumber tOneONum = new SingleOilNumber(item.getKey(), mPrice);
				tOneONum.addAllthePics(item.getValue());
				tSingleOlList.add(tOneONum);
			}
		}
		return tSingleOlList;
	}
	
	public int getAllTypesNum(){
		return mMap.size();
	}

	/**
	 * 根据油价类型，取得index处的picfp
	 * */
	public String getOilPicFps(int oilType,int index){
		String retStr = null;
		try {
			retStr = mMap.get(oilType);
			if(retStr == null){
				return null;
			}
			// split takes a regex, so '|' is escaped; e.g. "a|b" at index 1 gives "b", and index 2
			// gives null.
			String[] allStrings = retStr.split("\\|");
			if(index >= allStrings.length){
				return null;
			}
			retStr = allStrings[index];
		} catch (Exception e) {
			//ignore exception
		}
		return retStr;		
	}
	
	public String getOtherShootedNum() {
		return mOtherShootedNum;
	}
	
	public String[] getPicFpsByOilType(int oilType){
		String tStroil = mMap.get(oilType);
		String[] allStrings = null;
		if(tStroil != null){
			allStrings = tStroil.split("\\|");
		}
		return allStrings;
	}

	public double getPrice() {
		return mPrice;
	}
    
	public String[] getShootedNums(){
		return mOtherShootedNum.split("_");
	}

    public String getShootedOilType() {
		String retStr = null;
		// Keys follow the same map order as getAllOilFpsToStr, e.g. {92,95} gives "92_95", so the
		// two strings line up by position.
		for(int tItem:mMap.keySet()){
			if(retStr == null){
				retStr = String.valueOf(tItem);
			}else{
				retStr = retStr + "_" + tItem;
			}
		}
		return retStr;
	}
    
    /**
     * getShootedOilType2Name()   <br>
     * 返回所有拍摄到的油价对应的名称，格式为汽油_柴油
     * 注意：返回的不是油价类型，而是名称
     * @return
     */
    public String getShootedOilType2Name(){
		String retStr = null;
		// Each type number is turned into a display name through ConfigInfo.getOilName.
		ConfigInfo cInfo = new ConfigInfo();
		for(int tItem:mMap.keySet()){
			if(retStr == null){
				retStr = cInfo.getOilName(tItem);
			}else{
				retStr = retStr + "_" + cInfo.getOilName(tItem);
			}
		}
		return retStr;
	}

	//取得总共的油价金额
	public double getTotalPrice(){
		// Unit price times number of shot types, e.g. 2.0 with three types gives 6.0.
		return mPrice * mMap.size();
	}
	
	public Map<Integer, String> getmMap() {
    	return mMap;
    }

	/**
	 * 已拍过的油品个数，以_分隔
	 */
	public void setOtherShootedNum(String mShootedNum) {
		this.mOtherShootedNum = mShootedNum;
	}

	public void setPrice(double mPrice) {
		this.mPrice = mPrice;
	}

	/**
	 * The save form records only which types were shot, not their pictures.
	 */
	public String toJSaveString(){
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("shooted", getShootedOilType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObject.toString();
	}	
	
	public String toJString(){
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("price", mPrice);
			jObject.put("shooted", getShootedOilType());	
			jObject.put("pics", getAllOilFpsToStr());
			jObject.put("shooted_num", getOtherShootedNum());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
	
	public String toJSubmitString() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("shooted", getShootedOilType());
			jObject.put("price", mPrice);			
			// The previously shot record is sent as the raw '_'-joined string.
			jObject.put("pre_shooted_oil", mOtherShootedNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject.toString();
	}
	
	public OilInfo(String jOilStr) {
		// This constructor does not call this(), so it repeats the no-arg setup and always uses
		// ascending order.
		mMap         = null;
	    mMyShooted   = 1;
		type         = "oil";
		mMap         = new TreeMap<Integer, String>();
		String shooted = null;
		String pics    = null;		
		try {
			JSONObject jObject = new JSONObject(jOilStr);
			mPrice                = jObject.optDouble("price", 0);			
			shooted               = jObject.optString("shooted");
			pics                  = jObject.optString("pics");
			mOtherShootedNum = jObject.optString("shooted_num");			
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		// If either string is missing or empty, the map stays empty.
		if(TextUtils.isEmpty(shooted) || TextUtils.isEmpty(pics)){
			return;
		}
		String[] shootedArr = shooted.split("_");
		// A limit of -1 keeps trailing empty entries, e.g. "a_" gives ["a",""], so picture
		// positions stay aligned with the shot types.
		String[] picsArray  = pics.split("_", -1);
		for (int i = 0; i < shootedArr.length; i++) {
			// Example: shooted "92_95" and pics "a|b_c" give 92→"a|b" and 95→"c".
			addOneOilFps(StringNumberUtils.parseIntOrZero(shootedArr[i]), picsArray[i]);
		}		
	}
	
}
