/*
 * Keeps a POI's photos as three index-aligned lists: paths in mPicFps, zoom strings in mZooms and
 * location records in mPicParamList. mPics and mCameraZoom are the "|"- and "_"-joined string
 * forms of the first two lists. The JSON constructor splits the strings into lists, addOnePic
 * replaces or appends one slot, removeOnePicList drops slots and renumbers ids, and picsArray2Str
 * joins the lists back before packCommonJsonOBJ writes them.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GTBasePoiInfo implements Serializable {

	private static final long serialVersionUID = 7758923887294711592L;
	
	/**
	 * 价格
	 */
public double mPrice;
	
	/**
	 * 门脸
	 */
	public String mPics; // path to photos splited with "|"

	public ArrayList<String> mPicFps; // a list of photo paths
	
	protected int mMaxPicNum;
	
	public String mCameraZoom;
	public int mMyShooted;
	/**
	 * Put into picture ids as "pic_<type>_<index>"; DoorInfo sets it to "door".
	 */
	protected String type;
	public ArrayList<PicParamInfo> mPicParamList;
	public ArrayList<String> mZooms;
	
	public GTBasePoiInfo() {
	}
	
	public GTBasePoiInfo(String commonJStr) {
		// A null string leaves every field unset; optString yields "" for a missing key, which
		// TextUtils.isEmpty treats like null.
		if (commonJStr == null) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(commonJStr);
			mPics = jsonObject.optString("pics");
			mCameraZoom = jsonObject.optString("camera_zoom");
			if (!TextUtils.isEmpty(mPics)) {
				mPicFps = new ArrayList<String>();
				// The bar is escaped because split takes a regex: "a.jpg|b.jpg" gives two paths,
				// and split drops trailing empty parts.
				String[] picStrs = mPics.split("\\|");
				Collections.addAll(mPicFps, picStrs);
			}
			if (!TextUtils.isEmpty(mCameraZoom)) {
				if (mZooms == null) {
					mZooms = new ArrayList<String>();
				}
				String[] zoomStrs = mCameraZoom.split("_");
				Collections.addAll(mZooms, zoomStrs);
			}
			
			JSONArray jsonArray = jsonObject.optJSONArray("pic_param");
			if (jsonArray == null) {
				// Without pic_param the method ends here, after paths and zooms have already been
				// filled.
				return;
			}
			mPicParamList = new ArrayList<PicParamInfo>();
			for (int i = 0; i < jsonArray.length(); ++i) {
				JSONObject tempObject = jsonArray.getJSONObject(i);
				PicParamInfo paramInfo = new PicParamInfo(tempObject);
				mPicParamList.add(paramInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the path at index, or appends when index equals the size; an index beyond the size
	 * makes ArrayList.add throw.
	 */
	public void addOnePic(int index, String fp) {
		if (mPicFps == null) {
			mPicFps = new ArrayList<String>(mMaxPicNum);
		}
		if (index < mPicFps.size()) {
			mPicFps.remove(index);
		}
		mPicFps.add(index, fp);
	}
	
	public void addOnePic(int index, String fp, String zoom) {
		if (mPicFps == null) {
			mPicFps = new ArrayList<String>(mMaxPicNum);
		}
		if (mZooms == null) {
			mZooms = new ArrayList<String>(mMaxPicNum);
		}
		
		if (index < mPicFps.size()) {
			mPicFps.remove(index);
		}
		if (index < mZooms.size()) {
			mZooms.remove(index);
		}
		
		if (zoom == null) {
			zoom = "1";
		}
		
		// Unlike the two-argument form, an index past the end appends, so with one stored path,
		// index 3 lands at position 1.
		if (index >= mPicFps.size()) {
			mPicFps.add(fp);
		} else {
			mPicFps.add(index, fp);
		}
		if (index >= mZooms.size()) {
			mZooms.add(zoom);
		} else {
			mZooms.add(index, zoom);
		}
	}
	
	public void addOnePic(int index, String fp, String zoom, String latStr, String lonStr, String angleStr, String accuracyStr, long picTime) {
		addOnePic(index, fp, zoom);
		if (mPicParamList == null) {
			// With no record list yet, a photo without latitude or longitude gets no record; once
			// the list exists, missing values default to "0".
			if (latStr == null || lonStr == null) {
				return;
			}
			mPicParamList = new ArrayList<PicParamInfo>(mMaxPicNum);
		} 
		if (index < mPicParamList.size()) {
			mPicParamList.remove(index);
		}
		
		if (latStr == null) {
			latStr = "0";
		}
		if (lonStr == null) {
			lonStr = "0";
		}
		if (angleStr == null) {
			angleStr = "0";
		}
		if (accuracyStr == null) {
			accuracyStr = "0";
		}
		
		// For type "door" and index 2 this gives "pic_door_2"; parseDouble throws
		// NumberFormatException on text that is not a number.
		String id = "pic_" + type + "_" + index;
		PicParamInfo paramInfo = new PicParamInfo(id, Double.parseDouble(latStr), Double.parseDouble(lonStr), Double.parseDouble(accuracyStr), Double.parseDouble(angleStr), picTime);
		if (index >= mPicParamList.size()) {
			mPicParamList.add(paramInfo);
		} else {
			mPicParamList.add(index, paramInfo);
		}
	}
	
	public void clearPics() {
		// Only the path list is emptied; zooms, records and the joined mPics string keep their
		// contents.
		if (mPicFps != null) {
			mPicFps.clear();
		}
	}
	
	public PicParamInfo getParamInfo(int index) {
		if (mPicParamList == null) {
			return null;
		}
		PicParamInfo paramInfo = null;
		if (index < mPicParamList.size()) {
			paramInfo = mPicParamList.get(index);
		}
		
		return paramInfo;
	}
	
	// 按图片路径查找对应的缩放值，没有对应缩放值时返回 "1"
	public String getPathToZoom(String path) {
		// The first equal path wins; the result is null when either list is null or no path
		// matches, and "1" only when that path's position is past the end of mZooms.
		String zoom = null;
		if (mPicFps != null && mZooms != null) {
			for (int index = 0; index < mPicFps.size(); ++index) {
				if (mPicFps.get(index).equals(path)) {
					if (index >= mZooms.size()) {
						zoom = "1";
					} else {
						zoom = mZooms.get(index);
					}
					break;
				}
			}
		}
		return zoom;
	}
	
	public String toJString() {
		return null;
	}
	
	public String toJSubmitString() {
		return null;
	}
	
	public String toJSaveString() {
		return null;
	}
	
	public JSONObject packCommonJsonOBJ() {
		JSONObject jsonObject = new JSONObject();
		try {
			if (mPicFps != null) {
				// Refreshes mPics and mCameraZoom from the lists, so packing also changes the
				// object.
				this.picsArray2Str();
			} 
			if (mPics != null) {	
				jsonObject.put("pics", mPics);
			}
			if (mCameraZoom != null) {
				jsonObject.put("camera_zoom", mCameraZoom);
			}
			if (mPicParamList != null && mPicParamList.size() != 0) {
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < mPicParamList.size(); ++i) {
					if (i < mPicParamList.size()) {
						PicParamInfo paramInfo = mPicParamList.get(i);
						jsonArray.put(paramInfo.toJsObject());
					}
				}
				jsonObject.put("pic_param", jsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	public JSONObject packCommonSubmitOBJ() {
		return new JSONObject();
	}
	
	// 将图片路径列表拼成以 "|" 分隔的字符串，缩放值以 "_" 分隔
	public void picsArray2Str() {
		if (mPicFps == null) {
			return;
		}
		mPics = "";
		mCameraZoom = "";
		for (int i = 0; i < mPicFps.size(); ++i) {
			if (i == 0) {
				mPics = mPicFps.get(i);
				if (mZooms != null && mZooms.size() > i) {
					mCameraZoom = mZooms.get(i);
				}
			} else {
				// Empty paths after the first are skipped together with their zoom: paths [a, "",
				// c] with zooms [1, 2, 3] give "a|c" and "1_3".
				if (TextUtils.isEmpty(mPicFps.get(i))) {
					continue;
				}
				mPics += "|";
				mPics += mPicFps.get(i);
				// A zoom is joined only where mZooms has one, so a shorter zoom list yields fewer
				// "_" parts than "|" parts.
				if (mZooms != null && mZooms.size() > i) {
					mCameraZoom += "_";
					mCameraZoom += mZooms.get(i);
				}
			}
		}
	}
	
	public void removeOnePicList(ArrayList<Integer> indexs) {
		if (indexs == null || indexs.size() == 0) {
			return;
		}
		if (mPicFps != null) {
			ArrayList<String> tempPics = new ArrayList<String>();
			for (Integer index : indexs) {
				if (index < mPicFps.size()) {
					tempPics.add(mPicFps.get(index));
				}
			}
			// Removal is by value, so any other slot holding an equal path string goes too;
			// indexes past the end are ignored.
			mPicFps.removeAll(tempPics);
		}
		
		if (mZooms != null) {
			ArrayList<String> tempZooms = new ArrayList<String>();
			for (int i = 0; i < mZooms.size(); ++i) {
				// Zooms are filtered by position instead, keeping every slot whose index is not
				// listed.
				if (!indexs.contains(i)) {
					tempZooms.add(mZooms.get(i));
				}
			}
			mZooms.clear();
			mZooms.addAll(tempZooms);
		}
		
		if (mPicParamList != null) {
			ArrayList<PicParamInfo> tempParams = new ArrayList<PicParamInfo>();
			for (Integer index : indexs) {
				if (index < mPicParamList.size()) {
					tempParams.add(mPicParamList.get(index));
				}
			}
			mPicParamList.removeAll(tempParams);
			// 重新为剩余图片参数编号
			for (int i = 0; i < mPicParamList.size(); ++i) {
				// Ids are rebuilt from the new positions: removing slot 0 of three door pictures
				// leaves ids pic_door_0 and pic_door_1.
				mPicParamList.get(i).setmPicId("pic_" + type + "_" + i);
			}
		}
	}
	
}
