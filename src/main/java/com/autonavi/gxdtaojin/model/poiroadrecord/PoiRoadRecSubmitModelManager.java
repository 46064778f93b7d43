package com.autonavi.gxdtaojin.model.poiroadrecord;

public class PoiRoadRecSubmitModelManager extends CPPoiRoadRecListModelManager {
	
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
