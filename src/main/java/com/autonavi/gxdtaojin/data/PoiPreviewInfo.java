/*
 * Carries one map cell's POI counts, per-category shot counts and an optional merged area string,
 * and turns that string into a cached AMap camera update that frames the area. Callers set
 * mergeRect, check it with isHasMergeRect, then fetch the update with getMergeRectUpdate.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.log.KXLog;

/**
 * poi预览信息
 */
public class PoiPreviewInfo {
	/**
	 * 矩形框的分隔符
	 */
	private final String rectSeparator = ";";

	/**
	 * 坐标的分隔符
	 */
	private final String coordSeparator = ",";

	/** 经度 */
	public double mLng;

	/** 纬度 */
	public double mLat;

	/** 拍摄的水牌照片 */
	public int mWateryShootedNum = 0;

	/** 拍摄的导航照片 */
	public int mNavShootedNum = 0;

	/** 拍摄的电话照片 */
	public int mPhoneShootedNum = 0;

	/** 拍摄的地址 */
	public int mAddrShootedNum = 0;

	/** 拍摄的门照片 */
	public int mDoorShootedNum = 0;

	/** 该格子中一共有多少个POI */
	public int mPoiNum = 0;

	public double mPoiPrice = 0;

	/**
	 * 将多个矩形（彼此连连）合在一起
	 */
	public String mergeRect;

	/**
	 * 框住矩形范围的update
	 */
	private CameraUpdate mergeRectUpdate;

	/**
	 * 默认的构造函数
	 */
	public PoiPreviewInfo() {
		mLng = mLat = 0;
	}

	/**
	 * 构造函数
	 * 
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 * @param poinum
	 *            poi个数
	 */
	public PoiPreviewInfo(double lng, double lat, int poinum) {
		this.mLng = lng;
		this.mLat = lat;
		this.mPoiNum = poinum;
	}

	public PoiPreviewInfo(double lng, double lat, int poinum, int doorNum,
			int addrNum, int telNum, int navNum, int wterNum) {

		mLng = lng;
		mLat = lat;
		mPoiNum = poinum;
		mDoorShootedNum = doorNum;
		mAddrShootedNum = addrNum;
		mPhoneShootedNum = telNum;
		mNavShootedNum = navNum;
		mWateryShootedNum = wterNum;
	}

	/**
	 * 获取或者构造update
	 * 
	 * @return
	 */
	public CameraUpdate getMergeRectUpdate() {
		// The update is built only on the first call that finds mergeRect non-empty, and it is
		// then cached, so later changes to mergeRect are not reflected. While mergeRect is empty,
		// this returns null.
		if (mergeRectUpdate == null
				&& !TextUtils.isEmpty(mergeRect)) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			String[] rectArray = mergeRect.split(rectSeparator);
			String[] coord = null;
			for (String strRect : rectArray) {
				if (TextUtils.isEmpty(strRect)) {
					continue;
				}
				// Each ';'-separated segment is read as 'lng,lat': coord[0] is the longitude,
				// coord[1] is the latitude, and an unparsable number becomes 0.0. For
				// '116.3,39.9;116.4,40.0' the bounds run from (39.9, 116.3) to (40.0, 116.4).
				// Segments with fewer than two parts are skipped.
				coord = strRect.split(coordSeparator);
				if (coord != null && coord.length >= 2) {
					builder.include(new LatLng(StringUtil.valueOfDouble(coord[1], 0.0),
							StringUtil.valueOfDouble(coord[0], 0.0)));
				}
			}
			
			mergeRectUpdate = CameraUpdateFactory
						.newLatLngBounds(GTAMapUtils.amend(builder.build()), 0);
		}

		return mergeRectUpdate;
	}

	public boolean isHasMergeRect() {
		KXLog.d("yyb_map", "mergeRect:" + mergeRect);
		return !TextUtils.isEmpty(mergeRect);
	}
}
