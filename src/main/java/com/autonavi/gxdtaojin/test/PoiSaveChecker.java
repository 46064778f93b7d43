/*
 * Validates a GoldInfo2 before it is saved, with one static check for newly added points (shoot
 * type 0) and one for verified points (shoot type 1). Neither method stops at the first failure:
 * each rule that fails logs its own error through KXLog.e and clears a shared result flag. The
 * caller gets a single boolean, and the log lists every violation between start and end banners.
 * The only state the methods share is the log tag.
 */
package com.autonavi.gxdtaojin.test;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.alsavio.basic.log.KXLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiSaveChecker {
	private final static String logTag = "PoiSaveChecker";
	
	/**
	 * 保存新增点
	 */
	public static boolean saveNewPoi(GoldInfo2 goldInfo) {
		KXLog.e(logTag, "---------------- saveNewPoi start -----------");
		// bRet starts true and is only ever set to false, never back to true. For example, shoot
		// type 1 with accuracy 0 logs two errors and returns false.
		boolean bRet = true;
		if (goldInfo.mShootType != 0) {
			KXLog.e(logTag, "info.mShootType != 0, mShootType = " + goldInfo.mShootType);
			bRet = false;
		}
		// Both coordinates must be strictly positive, so a value of exactly 0 fails as well as any
		// negative one.
		if (goldInfo.mLat <= 0 || goldInfo.mLng <= 0) {
			KXLog.e(logTag, "用户坐标必须>0, but mLat = " + goldInfo.mLat + ", Lng = " + goldInfo.mLng);
			bRet = false;
		}
		if (goldInfo.mAccuracy <= 0) {
			KXLog.e(logTag, "mAccuracy must > 0, but now = " + goldInfo.mAccuracy);
			bRet = false;
		}
		if (goldInfo.mMode != 0) {
			KXLog.e(logTag, "mMode must == 0, but now = " + goldInfo.mMode);
			bRet = false;
		}
		// Adding a point requires data source exactly 2, while the verify path accepts 0 to 3.
		if (goldInfo.mDataSource != 2) {
			KXLog.e(logTag, "when add new poi, mDataSrouce must be 2, but now = " + goldInfo.mDataSource);
			bRet = false;
		}
		// User coordinates of 0 pass here; the stricter above-zero rule applies only when accuracy
		// exceeds 50, further down.
		if (goldInfo.mUserLat < 0 || goldInfo.mUserLng < 0) {
			KXLog.e(logTag, "mUserLat & mUserLng must >=0, but now mLat = " + goldInfo.mLat + ", mLng = " + goldInfo.mLng);
			bRet = false;
		}
		// Only 0 and 1 pass; a value of 2 or -1 fails.
		if (goldInfo.mMoveCoord < 0 || goldInfo.mMoveCoord > 1) {
			KXLog.e(logTag, "MoveCoord must be 0 or 1, but now = " + goldInfo.mMoveCoord);
			bRet = false;
		}
		if (TextUtils.isEmpty(goldInfo.mPoiId)) {
			KXLog.e(logTag, "mPoiID can't be null");
			bRet = false;
		}
		if (TextUtils.isEmpty(goldInfo.mSqlID)) {
			KXLog.e(logTag, "mSqlID cann't be null");
			bRet = false;
		}
		// Runs only when both ids are non-null, so a null id is reported only by the emptiness
		// checks above. On a new point the two ids must be the same string.
		if (goldInfo.mSqlID != null && goldInfo.mPoiId != null && 
				!goldInfo.mSqlID.equals(goldInfo.mPoiId)) {
			KXLog.e(logTag, "新增时，SqlId == PoiID, but now mSqiID = " + goldInfo.mSqlID + ", mPoiId = " + goldInfo.mPoiId);
			bRet = false;
		}
		// New points need type exactly -2, which lies outside the -1 to 4 range the verify path
		// accepts.
		if (goldInfo.mType != -2) {
			KXLog.e(logTag, "新增时，mType must be -2, but now = " + goldInfo.mType);
			bRet = false;
		}
		// Inclusive range: 1 and 7 pass, while 0 and 8 fail.
		if (goldInfo.mSpecialType < 1
				|| goldInfo.mSpecialType > 7) {
			KXLog.e(logTag, "mSpecialType must be 1->7, but now = " + goldInfo.mSpecialType);
			bRet = false;
		}
		// The text must parse as a JSON object. Malformed text throws JSONException, and so does a
		// JSON array. The parsed object is discarded, because only the parse result matters.
		if (TextUtils.isEmpty(goldInfo.mShootedInfo)) {
			KXLog.e(logTag, "mShootedInfo cann't be null");
			bRet = false;
		} else {
			try {
				new JSONObject(goldInfo.mShootedInfo);
			} catch (JSONException e) {
				e.printStackTrace();
				KXLog.e(logTag, "mShootedInfo is invalid json string : " 
						+ goldInfo.mShootedInfo);
				bRet = false;
			}
		}
		
		// Accuracy 60 with mMoveCoord 1 but user latitude 0 fails, whereas accuracy exactly 50.0
		// skips this block entirely.
		if (goldInfo.mAccuracy > 50.0) {
			if (goldInfo.mMoveCoord == 0) {
				KXLog.e(logTag, "定位精度大于50时触发描点，but Accuracy = " + goldInfo.mAccuracy + ", mMoveCoord = " + goldInfo.mMoveCoord);
				bRet = false;
			}
			if (goldInfo.mUserLat <= 0 || goldInfo.mUserLng <= 0) {
				KXLog.e(logTag, "定位精度大于50时，用户描点坐标不可以小于0， mUserLat = " + goldInfo.mUserLat + ", Lng = " + goldInfo.mUserLng);
				bRet = false;
			}
		}
		KXLog.e(logTag, "---------------- saveNewPoi end -----------");
		return bRet;
	}
	
	/**
	 * 保存验证通过点
	 */
	public static boolean saveVerifyRightPoi(GoldInfo2 goldInfo) {
		// Applies the same rules as saveNewPoi except for shoot type, data source and type, and it
		// has no rule that SqlID must equal PoiId.
		KXLog.e(logTag, "---------------- saveVerifyRightPoi start -----------");
		boolean bRet = true;
		if (goldInfo.mShootType != 1) {
			KXLog.e(logTag, "info.mShootType != 1, mShootType = " + goldInfo.mShootType);
			bRet = false;
		}
		if (goldInfo.mLat <= 0 || goldInfo.mLng <= 0) {
			KXLog.e(logTag, "用户坐标必须>0, but mLat = " + goldInfo.mLat + ", Lng = " + goldInfo.mLng);
			bRet = false;
		}
		if (goldInfo.mAccuracy <= 0) {
			KXLog.e(logTag, "mAccuracy must > 0, but now = " + goldInfo.mAccuracy);
			bRet = false;
		}
		if (goldInfo.mMode != 0) {
			KXLog.e(logTag, "mMode must == 0, but now = " + goldInfo.mMode);
			bRet = false;
		}
		if (goldInfo.mUserLat < 0 || goldInfo.mUserLng < 0) {
			KXLog.e(logTag, "mUserLat & mUserLng must >=0, but now mLat = " + goldInfo.mLat + ", mLng = " + goldInfo.mLng);
			bRet = false;
		}
		if (goldInfo.mMoveCoord < 0 || goldInfo.mMoveCoord > 1) {
			KXLog.e(logTag, "MoveCoord must be 0 or 1, but now = " + goldInfo.mMoveCoord);
			bRet = false;
		}
		if (TextUtils.isEmpty(goldInfo.mPoiId)) {
			KXLog.e(logTag, "mPoiID can't be null");
			bRet = false;
		}
		if (TextUtils.isEmpty(goldInfo.mSqlID)) {
			KXLog.e(logTag, "mSqlID cann't be null");
			bRet = false;
		}
		// Accepts 0 to 3 inclusive; 4 or -1 fails.
		if (goldInfo.mDataSource > 3 || 
				goldInfo.mDataSource < 0) {
			KXLog.e(logTag, "验证时, mDataSrouce must be 0 or 1, but now = " + goldInfo.mDataSource);
			bRet = false;
		}
		// Accepts -1 to 4 inclusive, so the new-point type -2 fails here.
		if (goldInfo.mType > 4 || 
				goldInfo.mType < -1) {
			KXLog.e(logTag, "验证时，mType must be -1 -> 4, but now = " + goldInfo.mType);
			bRet = false;
		}
		if (goldInfo.mSpecialType < 1
				|| goldInfo.mSpecialType > 7) {
			KXLog.e(logTag, "mSpecialType must be 1->7, but now = " + goldInfo.mSpecialType);
			bRet = false;
		}
		if (TextUtils.isEmpty(goldInfo.mShootedInfo)) {
			KXLog.e(logTag, "mShootedInfo cann't be null");
			bRet = false;
		} else {
			try {
				new JSONObject(goldInfo.mShootedInfo);
			} catch (JSONException e) {
				e.printStackTrace();
				KXLog.e(logTag, "mShootedInfo is invalid json string : " 
						+ goldInfo.mShootedInfo);
				bRet = false;
			}
		}
		// Applies the same high-accuracy rule as saveNewPoi: above 50 needs mMoveCoord 1 and user
		// coordinates strictly positive.
		if (goldInfo.mAccuracy > 50.0) {
			if (goldInfo.mMoveCoord == 0) {
				KXLog.e(logTag, "定位精度大于50时触发描点，but Accuracy = " + goldInfo.mAccuracy + ", mMoveCoord = " + goldInfo.mMoveCoord);
				bRet = false;
			}
			if (goldInfo.mUserLat <= 0 || goldInfo.mUserLng <= 0) {
				KXLog.e(logTag, "定位精度大于50时，用户描点坐标不可以小于0， mUserLat = " + goldInfo.mUserLat + ", Lng = " + goldInfo.mUserLng);
				bRet = false;
			}
		}
		KXLog.e(logTag, "---------------- saveVerifyRightPoi end -----------");
		return bRet;
	}
}
