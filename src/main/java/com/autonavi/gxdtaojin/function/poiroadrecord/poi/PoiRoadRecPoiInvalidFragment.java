package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

/**
 * Poi 任务中的无效点列表 (model 8106, PoiRoadRecPoiInvalidModelManager; audit type 3).
 */
public class PoiRoadRecPoiInvalidFragment extends PoiRoadRecPoiFragment {

	@Override
	int getDataType() {
		return 3;
	}

	@Override
	int getRequestType() {
		return 8106;
	}
}
