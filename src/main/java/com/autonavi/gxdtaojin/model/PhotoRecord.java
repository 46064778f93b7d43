package com.autonavi.gxdtaojin.model;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.UUID;

/**
 * A POI the older shooting screens work on, and the record they save or submit for it: the POI
 * (id, task, name, address, phone, adcode, category, position, price, how many have verified it)
 * and what the user did there (where, how accurately, in which direction, the note, the photos
 * joined with "|" and their flags). toGoldInfo gives the record in the form the save (8022) and
 * submit (8002) requests and the local gold store take.
 */
public class PhotoRecord implements Serializable {

	private static final long serialVersionUID = 6518722345930218841L;

	/** The record's own id, sent as the save's and submit's uuid and kept as the local row's id. */
	public final String recordId = UUID.randomUUID().toString();

	public String poiId;
	public String taskId;
	public String poiName;
	public String poiAddress;
	public String poiPhone;
	public String poiAdCode;
	public String poiCategory;
	public double poiLatitude;
	public double poiLongitude;
	public double price;
	public int verifiedCount;

	/** What the record is for: 2 for a key verification (重点核实). */
	public int recordType;
	public double latitude;
	public double longitude;
	public float accuracy;
	public int status;
	public String reportFlag;
	public String deviceId;
	public String errorFlag;
	public String modifyFlag;
	public String note;
	public String shootDirection;
	/** The photo paths joined with "|", e.g. "/a.jpg|/b.jpg". */
	public String photoPaths;
	/** "1" when the record has photos, "0" when not. */
	public String photoFlag;
	/** When the saved record expires, as the save's answer gives it (seconds since the epoch). */
	public String expireTime;

	/**
	 * The record as a shot POI (GoldInfo2): the position where it was shot, the user's note and
	 * direction, and its photos as the POI's door photos, taken by this user.
	 */
	public GoldInfo2 toGoldInfo() {
		GoldInfo2 info = new GoldInfo2();
		info.mPoiId = poiId;
		info.mSqlID = recordId;
		info.mShootType = 1;
		info.mLat = latitude;
		info.mLng = longitude;
		info.mUserLat = latitude;
		info.mUserLng = longitude;
		info.mAccuracy = accuracy;
		info.mMode = 0;
		info.mComment = note;
		info.mShootOrient = shootDirection;
		info.mMax_price = price;
		info.mMin_price = price;
		if (!TextUtils.isEmpty(expireTime)) {
			try {
				info.mExpireTime = Long.parseLong(expireTime);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		JSONObject original = new JSONObject();
		try {
			original.put("name", poiName);
			original.put("addr", poiAddress);
			original.put("phone", poiPhone);
			original.put("lat", poiLatitude);
			original.put("lng", poiLongitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		info.mOriginalInfo = original.toString();

		DoorInfo door = new DoorInfo();
		door.setModifyText(note);
		if (!TextUtils.isEmpty(photoPaths)) {
			String[] paths = photoPaths.split("\\|");
			for (int i = 0; i < paths.length; i++) {
				door.addOnePic(i, paths[i]);
			}
			door.setMyShooted(true);
		}
		info.mDoor = door.toJString();
		info.setPoiShootedInfo();
		return info;
	}
}
