package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Poi 任务中的无效点列表 (model 8106, PoiRoadRecPoiInvalidModelManager; audit type 3).
 */
public class PoiRoadRecPoiInvalidFragment extends PoiRoadRecPoiFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews();
		initViews2();
		return getRootLayout();
	}

	@Override
	int getDataType() {
		return 3;
	}

	@Override
	int getRequestType() {
		return 8106;
	}
}
