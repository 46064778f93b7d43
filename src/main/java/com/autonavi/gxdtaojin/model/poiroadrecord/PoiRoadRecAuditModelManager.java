/*
 * Keeps the inherited record list: clear empties it for any consumer id, and hasData reports
 * whether any entry remains.
 */
package com.autonavi.gxdtaojin.model.poiroadrecord;

public class PoiRoadRecAuditModelManager extends CPPoiRoadRecListModelManager {
	
	@Override
	public void clear(int nConsumerId) {
		mPoiRoadRecResultInfos.clear();
	}

	@Override
	public boolean hasData() {
		if (mPoiRoadRecResultInfos.size() > 0) {
			return true;
		}
		return false;
	}
}
