package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the older search and category lists: a POI of the gold-mine search (GoldInfo2, the
 * 8100 list's row) with, per photo kind, how many photos others already took (count) and whether
 * the user took one ("1") or not ("0" or null, the flag). The plate (水牌) has a score instead of a
 * count: the share, in percent, of the POI's floors that already have plate photos.
 */
public class PhotoRecord implements Serializable {

	private static final long serialVersionUID = 4217365509183620341L;

	public String poiId;
	public String name;
	public String address;
	public int distance;
	public double price;
	public double latitude;
	public double longitude;

	public int doorCount;
	public String doorFlag;
	public int phoneCount;
	public String phoneFlag;
	public int addressCount;
	public String addressFlag;
	public int plateScore;
	public String plateFlag;
	public int naviCount;
	public String naviFlag;

	/** The search row this record was read from. */
	public GoldInfo2 goldInfo;

	public PhotoRecord() {
	}

	/** Reads the record from a row of the gold-mine search (its original and shooted info). */
	public PhotoRecord(GoldInfo2 info) {
		goldInfo = info;
		poiId = info.mPoiId;
		name = info.getNameFromShootedInfo(0);
		if (!TextUtils.isEmpty(info.mOriginalInfo)) {
			OriginalInfo original = new OriginalInfo(info.mOriginalInfo);
			address = original.getAddr();
			latitude = original.getLat();
			longitude = original.getLng();
		}
		distance = (int) info.mDistance;
		price = info.mMax_price;

		// The per-kind strings come from the shooted info; a kind it does not name counts as none
		// taken (GoldInfo2's count getters need the kind's string).
		if (info.mDoor == null && info.mShootedInfo != null) {
			info.setAllPoiProperty();
		}
		if (info.mDoor != null) {
			doorCount = Math.max(info.getDoorShootedNum(), 0);
			doorFlag = String.valueOf(new DoorInfo(info.mDoor).getMyShooted());
		}
		if (info.mPhone != null) {
			phoneCount = Math.max(info.getPhoneShootedNum(), 0);
			phoneFlag = String.valueOf(new PhoneInfo(info.mPhone).getMyShooted());
		}
		if (info.mAddr != null) {
			addressCount = Math.max(info.getAddrShootedNum(), 0);
			addressFlag = String.valueOf(new AddrInfo(info.mAddr).getMyShooted());
		}
		if (info.mNav != null) {
			naviCount = Math.max(info.getNavShootedNum(), 0);
			naviFlag = String.valueOf(new NavInfo(info.mNav).getMyShooted());
		}
		if (info.mWateryFloor != null) {
			WateryInfo watery = new WateryInfo(info.mWateryFloor);
			int floors = watery.getAllFloor() == null ? 0 : watery.getAllFloor().length();
			String shot = info.getWateryShootedNum();
			int shotFloors = TextUtils.isEmpty(shot) ? 0 : shot.split("_").length;
			plateScore = floors == 0 ? 0 : Math.min(100, shotFloors * 100 / floors);
			plateFlag = watery.getTotalFloorNum() > 0 ? "1" : "0";
		}
	}

	/** The records of the rows of a gold-mine search, in its order. */
	public static ArrayList<PhotoRecord> listOf(List<GoldInfo2> infos) {
		ArrayList<PhotoRecord> records = new ArrayList<PhotoRecord>();
		if (infos != null) {
			for (GoldInfo2 info : infos) {
				records.add(new PhotoRecord(info));
			}
		}
		return records;
	}
}
