package com.autonavi.gxdtaojin.function.rewardrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Area task records: audited areas with their money and discount (model 8059, audit type 5).
 */
public class RewardRecAuditResultFragment extends RewardRecFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initResource();
		initListView();
		return getScreenView();
	}

	@Override
	public int getModelType() {
		return 8059;
	}

	@Override
	public String getTaskType() {
		return "5";
	}
}
