package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Poi 任务中的有效点列表 (model 8105, PoiRoadRecPoiValidModelManager; audit type 2).
 */
public class PoiRoadRecPoiValidFragment extends PoiRoadRecPoiFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews();
		initViews2();
		return getRootLayout();
	}

	@Override
	int getDataType() {
		return 2;
	}

	@Override
	int getRequestType() {
		return 8105;
	}
}
