/*
 * Wraps the inherited POI result list: clearing empties it for any consumer id, and data exists
 * only while it holds entries.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord.poi;

/**
 * POI审核有效的数据model
 * 
 */
@Deprecated
public class PoiRoadRecPoiValidModelManager extends CPPoiRoadRecPoiListModelManager {

	@Override
	public void clear(int nConsumerId) {

		mPoiRoadRecPoiResultInfos.clear();

	}

	@Override
	public boolean hasData() {
		if (mPoiRoadRecPoiResultInfos.size() > 0) {
			return true;
		}
		return false;
	}

}
