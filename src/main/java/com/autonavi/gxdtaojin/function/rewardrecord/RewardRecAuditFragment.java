/*
 * Sets the area record list to model 8058 and task type "1". onCreateView builds the view with the
 * parent's initResource and then initListView, and returns the parent's screen view.
 */
package com.autonavi.gxdtaojin.function.rewardrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Area task records: areas under audit (model 8058, audit type 1).
 */
public class RewardRecAuditFragment extends RewardRecFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initResource();
		initListView();
		return getScreenView();
	}

	@Override
	public int getModelType() {
		return 8058;
	}

	@Override
	public String getTaskType() {
		return "1";
	}
}
