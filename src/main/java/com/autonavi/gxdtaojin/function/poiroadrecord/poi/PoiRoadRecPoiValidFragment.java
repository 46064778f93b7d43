package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

/**
 * Poi 任务中的有效点列表 (model 8105, PoiRoadRecPoiValidModelManager; audit type 2).
 */
public class PoiRoadRecPoiValidFragment extends PoiRoadRecPoiFragment {

	@Override
	int getDataType() {
		return 2;
	}

	@Override
	int getRequestType() {
		return 8105;
	}
}
