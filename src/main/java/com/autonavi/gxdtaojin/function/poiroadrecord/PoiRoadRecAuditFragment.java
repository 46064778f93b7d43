package com.autonavi.gxdtaojin.function.poiroadrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Road task records: roads under audit (model 8099, audit type 1).
 */
public class PoiRoadRecAuditFragment extends PoiRoadRecFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews must run before initList, because initList binds the adapter to the listView
		// that initViews creates.
		initViews();
		initList();

		requestPage(false);

		return this.getRootLayout();
	}

	@Override
	public void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	@Override
	int getListType() {
		// List type 1 makes the shared adapter show the record's info as its task count.
		return 1;
	}

	@Override
	int getRequestType() {
		return 8099;
	}
}
