/*
 * Sets the POI record list to model 8062 and task type "3". onCreateView builds the view with the
 * parent's initResource and then initListView, and returns the parent's screen view.
 */
package com.autonavi.gxdtaojin.function.rewardrecord.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Invalid POIs of an area task record (model 8062, audit type 3).
 */
public class RewardRecPoiInvalidFragment extends RewardRecPoiFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initResource();
		initListView();
		return getScreenView();
	}

	@Override
	public int getModelType() {
		return 8062;
	}

	@Override
	public String getTaskType() {
		return "3";
	}
}
